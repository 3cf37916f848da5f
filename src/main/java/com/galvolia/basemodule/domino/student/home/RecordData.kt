package com.galvolia.basemodule.domino.student.home

/**
 *
 * • agreeNum
 * o number
 * o 点赞数量
 * • commentsNum	number
 * o 评论数量
 * • context
 * o string
 * o 内容
 * • createBy
 * • createTime
 * o string
 * o 创建时间
 * • degree
 * o string
 * o 程度
 * • delFlag	number
 * o 状态 1-正常
 * • id	string
 * o 记录id
 * • schoolId	string
 * o 学校id
 * • schoolName	string
 * o 学校名称
 * • title	string
 * o 标题
 * • updateBy
 * • updateTime	string
 * • vedioUrl	string
 * o 视频地址
 */
data class RecordData(
    val agreeNum:Int=-1,
    val commentsNum:Int=-1,
    val context:String="",
    val createBy:String="",
    val createTime:String="",
    val degree:String="",
    val delFlag:Int=-1,
    val id:String="",
    val imgUrl:String="",
    val rankingTop:Int=-1,
    val schoolId:String="",
    val schoolName:String="",
    val title:String="",
    val topicType:Int=-1,// 1 热点事件 0 动画短片
    val updateBy:String="",
    val updateTime:String="",
    val vedioUrl:String="",
)
