/*
 * Holds one record's flat fields as mutable properties: numeric counters and flags, text, creator
 * and school identifiers, time strings and media URLs.
 */
package com.galvolia.basemodule.domino.student.topic_circle

/**
 * Every Int defaults to -1 and every String to empty, giving a no-argument constructor; forwardNum
 * is a String while the other *Num fields are Int.
 */
data class TOpicCircleByIdResult(
    var agreeNum: Int = -1,
    var agreeResult: String = "",
    var avatar: String = "",
    var browseNum: Int = -1,
    var careResult: Int = -1,
    var commentsNum: Int = -1,
    var context: String = "",
    var createBy: String = "",
    var createTime: String = "",
    var degree: Int = -1,
    var delFlag: Int = -1,
    var forwardNum: String = "",
    var id: String = "",
    var imgUrl: String = "",
    var label: String = "",
    var name: String = "",
    var operationNum: Int = -1,
    var schoolId: String = "",
    var schoolName: String = "",
    var topicType: Int = -1,
    var updateBy: String = "",
    var updateTime: String = "",
    var vedioUrl: String = ""
)
