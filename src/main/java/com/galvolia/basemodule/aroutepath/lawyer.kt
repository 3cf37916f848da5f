/*
 * Route strings for the lawyer group. The object name is lowercase as declared and must be
 * referenced that way. Some values carry a ui segment after lawyer and some do not, so use each
 * exactly as written.
 */
package com.galvolia.basemodule.aroutepath

object lawyer {
    const val HANDLING_CASES="/lawyer/ui/consultation_square/handling_cases/HandlingCasesActivity"//处理案件
    /**
     * CONTENT_DETAILS and CONTENT_DETAILS_ACTIVITY are different routes. One is
     * consultation_square/content_details and the other home/judicial_mediation/content_details,
     * each with its own activity name.
     */
    const val CONTENT_DETAILS="/lawyer/consultation_square/content_details/ConsultationSquareDetailsActivity"//咨询详情
    const val QUESTION_LEVEL="/lawyer/consultation_square/question_level/QuestionlevelActivity"// 问题等级
    const val TRIAL_OF_CASES="/lawyer/consultation_square/trial_of_cases/TrialOfCasesActivity"//案件审批
    const val ALL_WORK_ORDERS="/lawyer/consultation_square/work_order_message/lawyer/AllWorkOrdersActivity"//所有工单
    const val CONTENT_DETAILS_ACTIVITY="/lawyer/home/judicial_mediation/content_details/ContentDetailsActivity"//工单详情
    const val  LAWYER_MEDIATION="/lawyer/ui/home/judicial_mediation/LawyerJudicialMediationActivity"//律师网络调解
    const val  PEER_LAWYERS="/lawyer/ui/home/peer_lawyers/PeerLawyersActivity"//同行律师
    /**
     * Has the same final segment as Studnet.ALLCASES, and the lawyer group prefix keeps the two
     * routes distinct.
     */
    const val  ALL_CASES="/lawyer/ui/home/all_cases/AllCasesActivity"//所有案件
    const val  PROCESSING_WORK_ORDER="/lawyer/ui/home/processing_work_order/ProcessingWorkOrderActivity"//处理工单
    const val  RISK_MANAGEMENT="/lawyer/ui/consultation_square/risk_management/RiskManagementActivity"//风险管理
    /**
     * INVESTIGATION_OF_THE_CASE and THE_CASE_WAS_DISMISSED nest under home/judicial_mediation, the
     * directory of LAWYER_MEDIATION.
     */
    const val  INVESTIGATION_OF_THE_CASE="/lawyer/ui/home/judicial_mediation/investigation_of_the_case/InvestigationOfTheCaseActivity"//案件调研
    const val  THE_CASE_WAS_DISMISSED="/lawyer/ui/home/judicial_mediation/the_case_was_dismissed/TheCaseWasDismissedActivity"//案件驳回
    const val  OFFICIAL_NEWS="/lawyer/ui/home/official_news/OfficialNewsActivity"//官方信息
    const val  TAGGING="/lawyer/mine/tagging/TaggingActivity"//修改标签
    const val  INFORM_THE_SCHOOL="/lawyer/ui/current_message/inform_the_school/InformTheSchoolActivity"//告知学校
    const val  PROCESSING_PROGRESS="/lawyer/ui/current_message/processing_progress/ProcessingProgressActivity"//处理进度
    /**
     * SELECT_TAG sits under current_message, while TAGGING sits under mine. SELECT_TAG has no ui
     * segment, but its neighbours INFORM_THE_SCHOOL and PROCESSING_PROGRESS do.
     */
    const val  SELECT_TAG="/lawyer/current_message/select_tag/SelectTagActivity"//标签
    const val  PERSONAL_DATA="/lawyer/mine/personal_data/PersonalDataActivity"//个人资料
    const val  LAWYER_SET_UP="/lawyer/mine/lawyer/set_up/LawyerSetUpActivity"//律师设置
    const val  INCOME="/lawyer/ui/mine/income/IncomeActivity"//收入
    const val  RISK_MANAGEMENT_WORK_ORDER="/lawyer/ui/consultation_square/risk_management/work_oder/RiskManagementWorkOrderActivity"//风险管理所有工单
}
