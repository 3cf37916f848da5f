/*
 * Holds one record's fields as mutable properties, each with a default, so a record can be built
 * with no arguments and changed afterwards.
 */
package com.galvolia.basemodule.domino.student.topic_circle

data class TopicCircleForwardRecord(
    var accessStudentName: String = "",
    var access_studentId: String = "",
    var avatar: String = "",
    var commentId: String = "",
    var context: String = "",
    var createBy: String = "",
    var createTime: String = "",
    var delFlag: String = "",
    var eventsOrStudent: Int = -1,
    var id: String = "",
    var studentId: String = "",
    var studentName: String = "",
    var topicCircleId: String = "",
    var agreeNum: Int = -1,
    var agreeResult: Int = -1,
    var type: Int = -1,
    var updateBy: String = "",
    var updateTime: String = ""
)
