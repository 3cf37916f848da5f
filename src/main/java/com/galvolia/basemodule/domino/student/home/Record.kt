package com.galvolia.basemodule.domino.student.home

/**
 * 排行榜状态
 * accessStudentId	string
 *
 * commentId
 *
 * context	string
 * 评论内容
 *
 * createBy
 *
 * createTime	string
 * 创建时间
 *
 * delFlag	number
 * 状态 1-正常
 *
 * id	string
 * 点赞和赞踩id
 *
 * isAgree	boolean
 * 是否点赞
 *
 * replayNum	number
 * 回复数量
 *
 * schoolHotEventsId	string
 * 学校热点事件id
 *
 * studentId	string
 * 被评论学生id
 *
 * studentName	string
 * 被评论学生名称
 *
 * type
 * 点赞类型 1为赞，2为踩（为点赞热点事件的话则没有该值）
 *
 * updateBy	string
 *
 * updateTime	string
 */
data class Record(
    val accessStudentId:String="",
    val accessStudentName:String="",
    val commentId:String="",
    val context:String="",
    val createBy:String="",
    val createTime:String="",
    val delFlag:Int=-1,
    val agreeNum:Int=-1,// -1未点赞 0 点踩  1 点赞
    val eventsOrStudent:Int=-1,// 0大礼堂  1 学生榜
    val id:String="",
    val isAgree:Boolean=false,
    val replayNum:Int=-1,
    val schoolHotEventsId:String="",
    val studentId:String="",
    val studentName:String="",
    val type:Int=-1,
    val updateBy:String="",
    val updateTime:String="",
)
