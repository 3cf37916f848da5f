/*
 * Holds one report entry as an immutable data class. It combines the description fields with
 * nested lists of cases, submission suggestions and risks.
 */
package com.galvolia.basemodule.domino.leader.workbench

/**
 * Every property has a default, so an instance can be built with no arguments. Numbers then read
 * -1, text reads an empty string, and each list starts as an empty ArrayList rather than null.
 */
data class LawyerReportByTeacherIdRecord(
    val casesList: List<LawyerReportByTeacherIdCases> = ArrayList(),//案例集合
    val context: String = "", //情况描述
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val id: String = "",
    val legalTouch: String = "",
    val levelId: String = "",
    val lossPrediction: String = "", //损失预测
    val peopleNum: Int = -1, //涉及教职工人数
    //宣传部处理结果 0:待处理   1:通过      2:驳回
    val publicityDepartmentResult: Int = -1,
    //报告问题类型(1.重大安全稳定事故  2.其他影响校园网络安全、正常教学和重要活动事故)
    val questionType: String = "",

    //报送建议集合
    val reportSuggestList: List<LawyerReportByTeacherIdSuggest> = ArrayList(),
    val reportingLevel: String = "",  //情况级别：1.特急 2.加急 3.普通
    val riskList: List<LawyerReportByTeacherIdRisk> = ArrayList(),
    val schoolId: String = "",
    val schoolName: String = "",
    val signId: String = "",
    val tagType: Int = -1,
    val updateBy: String = "",
    val updateTime: String = ""
)
