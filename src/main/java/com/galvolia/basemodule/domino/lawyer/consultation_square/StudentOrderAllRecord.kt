package com.galvolia.basemodule.domino.lawyer.consultation_square

/**
 * Only auditStatus has no default, so a record can't be built without it. The state default of -1
 * is the same value the field uses for "pending acceptance", so a record built without a state
 * reads as waiting to be accepted.
 */
data class StudentOrderAllRecord(
    val auditStatus: Int,//审核状态（0 未审核  1 已审核）
    val avatar: String? = null,//头像
    val caseId: String? = null,
    val context: String? = null,//问题简述
    val createBy: String? = null,
    val createTime: String? = null,
    val delFlag: String? = null,
    val evaluateContext: String? = null,//评价内容
    val grade: String? = null,//评分
    val id: String? = null,
    val imgURl: String? = null,//项目logo
    val lawAbout: String? = null,//事宜
    val typeName: String? = null,//类型
    val lawyerId: String? = null,//律师Id
    val lawyerName: String? = null,
    val lawyerReplay: String? = null,//律师回复
    val level: String? = null,//是否加急 0 不加急 1加急
    val phone: String? = null,//律师联系方式
    val schoolId: String? = null,//学校
    val schoolName: String? = null,//学校所属姓名
    val state: Int = -1,//状态（0 进行中 1 已完成 2 已取消 -1 待受理）
    val title: String? = null,//标题
    val type: String? = null,//机构（0 大赛 1 服协）
    val updateBy: String? = null,
    val updateTime: String? = null,
    val username: String? = null//用户名字
)
