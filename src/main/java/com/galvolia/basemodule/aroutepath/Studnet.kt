/*
 * Route strings for the studnet group. ARouter reads the first segment as the group and loads a
 * group's routes together, so changing that segment moves a route to another group. Values must
 * stay const val because @Route and other annotation arguments accept only compile-time constants.
 * Lookup matches the whole string, so two values ending in the same activity name still name
 * separate routes.
 */
package com.galvolia.basemodule.aroutepath

object Studnet {
    /**
     * Shares the contract_download directory with CONTRACT_DOWNLOAD below. The two strings differ
     * only in the final segment.
     */
    const val TBSACTIVITY="/studnet/steward/contract_download/TBSActivity"//展示文档
    const val WEBVIEW="/studnet/webview/WebViewActivity" //展示webview
    const val GIVE_SUGGESTION="/studnet/mine/GiveMeASuggestionActivity"//ui/我要建议
    const val EXCHANGE_RECORD="/studnet//mine/exchange_record/ExchangeRecordActivity"//兑换记录列表
    const val ALL_GOOD_GIFTS="/studnet/mine/integral/all_good_gifts/AllGoodGiftsActivity"//所有商品
    const val INTEGRAL="/studnet/mine/integral/IntegralActivity"//积分界面
    /**
     * NEW_ADDRESS and ADDRESS_MANAGEMENT both sit under mine/set_up, the same directory that holds
     * SET_UP.
     */
    const val NEW_ADDRESS="/studnet/mine/set_up/new_address/NewAddressActivity"//新建地址
    const val ADDRESS_MANAGEMENT="/studnet/mine/set_up/address_management/AddressManagementActivity"//地址管理
    const val HOT_NEWS="/studnet/home/hot_news/HotNewsActivity"//热点新闻
    const val PRODUCT_DETAILS="/studnet/mine/integral/product_details/ProductDetailsActivity"//商品详情
    const val EXCHANGE_CONFIRMATION="/studnet/mine/integral/exchange_confirmation/ExchangeConfirmationActivity"//确认兑换
    const val REWARD_TASK="/studnet/home/reward_task/RewardTaskActivity"//悬赏任务页面
    const val WANT_TO_SAY="/studnet/topic_circle/want_to_say/WantToSayActivity"//我想说页面
    const val CONSULTATIONANDNEWS="/studnet/home/consultationandnews/ConsultationAndNewsActivity"//咨询页面
    const val COMPLAINTS_REPORT="/studnet/steward/complaints_report/ComplaintsReportActivity"//投诉举报
    /**
     * ALLCASES and CASE_DETAILS nest under steward/consultation/related_cases, a branch below the
     * steward/consultation directory of CONSULTATION.
     */
    const val ALLCASES="/studnet/steward/consultation/related_cases/AllCasesActivity"//所有案件
    const val ENTERPRISE_REDIT_REFERENCE="/studnet/steward/enterprise_redit_reference/EnterpriseReditReferenceActivity"//企征调词
    const val CASE_DETAILS="/studnet/steward/consultation/related_cases/case_details/CaseDetailsActivity"//案件详情
    const val CONTRACT_DOWNLOAD="/studnet/steward/contract_download/ContractDownloadActivity"//合同下载
    /**
     * Sits in the legal_advice directory next to LEGAL_ADVICE, but is a separate route.
     */
    const val CONSULTING_HISTORY="/studnet/steward/legal_advice/ConsultingHistoryActivity"//咨询历史
    const val HOT_EVENTS="/studnet/home/university_events/hot_events/HotEventsActivity"//热点事件
    const val UNIVERSITY_EVENTS="/studnet/home/university_events/UniversityEventsActivity"//大学事件
    const val NEWS="/studnet/home/news/NewsActivity"//新闻主页面
    const val JUDICIAL_MEDIATION="/studnet/steward/judicial_mediation/JudicialMediationActivity"//网络调解
    const val LEGAL_ADVICE="/studnet/steward/legal_advice/LegalAdviceActivity"//法律咨询
    const val EMERGENCY_REPORT="/studnet/home/reward_task/emergency_report/EmergencyReportActivity"//紧急上报
    const val CREATE_WORK_ORDER="/studnet/home/consultationandnews/fragment/create_work_order/CreateWorkOrderActivity"//新建工单
    const val I_CARE="/studnet/mine/i_care/ICareActivity"//我的问答
    const val USING_HELP="/studnet/mine/using_help/UsingHelpActivity"//使用帮助
    /**
     * Ends in AcceptWorkOrderActivity, as MINE_ACCEPT_WORK_ORDER does. Only the middle segments,
     * home/consultationandnews/fragment versus mine, tell the two routes apart.
     */
    const val ACCEPT_WORK_ORDER="/studnet/home/consultationandnews/fragment/accept_work_order/AcceptWorkOrderActivity"//接到工单
    const val INTERACTIVE_NOTIFICATION="/studnet/home/consultationandnews/fragment/interactive_notification/InteractiveNotificationActivity"//互动通知
    const val SAVED_DRAFTS="/studnet/home/consultationandnews/fragment/saved_drafts/SavedDraftsActivity"//保存草稿
    const val APPRAISAL_LAWYER="/studnet/home/consultationandnews/fragment/appraisal_lawyer/AppraisalLawyerActivity"//评价律师
    const val PERSONAL_CENTER="/studnet/mine/personal_center/PersonalCenterActivity"//个人中心
    const val TOPIC_TEXT="/studnet/topic_circle/topic_text/TopicTextActivity"//我要说页面
    /**
     * Nested under want_to_say, the directory of WANT_TO_SAY, not under topic_text.
     */
    const val LABEL="/studnet/topic_circle/want_to_say/label/LabelActivity"//新建标签
    /**
     * SET_UP and SYSTEM_SETTINGS carry the same trailing comment but point to different paths,
     * set_up versus set_up/system_settings. Choose between them by path, not by comment.
     */
    const val SET_UP="/studnet/mine/set_up/SetUpActivity"//系统设置
    const val MINE_ACCEPT_WORK_ORDER="/studnet/mine/accept_work_order/AcceptWorkOrderActivity"//接单工单
    /**
     * Nested under mine/accept_work_order, the directory of MINE_ACCEPT_WORK_ORDER.
     */
    const val SPEED_OF_PROGRESS="/studnet/mine/accept_work_order/speed_of_progress/SpeedOfProgressActivity"//进度
    const val LAWYER_PROFILE="/studnet/steward/lawyer_profile/LawyerProfileActivity"//律师档案
    const val EDITORSCONSCIOUSNESS="/studnet/mine/personal_center/editors_consciousness/EditorsConsciousnessActivity"//编辑简介
    const val VERSION_INFORMATION="/studnet/mine/set_up/version_information/VersionInformationActivity"//版本信息
    const val CHANGE_PASSWORD="/studnet/mine/security_center/change_password/ChangePasswordActivity"//修改密码
    const val SECURITY_CENTER="/studnet/mine/security_center/SecurityCenterActivity"//安全中心
    const val MODIFICATION_OF_INFORMATION="/studnet/mine/modification_of_information/ModificationOfInformationActivity"//修改信息
    const val CONSULTATION="/studnet/steward/consultation/ConsultationActivity"//申请咨询
    const val SYSTEM_SETTINGS="/studnet/mine/set_up/system_settings/SystemSettingsActivity"//系统设置
    /**
     * ORDER_CONTENT_DETAILS, SMILAR_CASES and SMILAR_CASES_DETAILS have a ui segment after studnet
     * that the other values here lack. A typed-out string without that segment would not match
     * these routes.
     */
    const val ORDER_CONTENT_DETAILS="/studnet/ui/steward/consultation/content_details/OrderContentDetailsActivity"//工单详情
    const val SMILAR_CASES="/studnet/ui/steward/consultation/smilar_cases/SmilarCasesActivity"//类似问题列表
    const val CONSULTATION_RECORD="/studnet/mine/consultation_record/ConsultationRecordActivity"//咨询记录
    const val PUBLISHED="/studnet/mine/mine_published/MinePublishedActivity"//mine_published
    const val SMILAR_CASES_DETAILS="/studnet/ui/steward/consultation/smilar_cases/SmilarCasesDetailsActivity"//类似问题详情
}
