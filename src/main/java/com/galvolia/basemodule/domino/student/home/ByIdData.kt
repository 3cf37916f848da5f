/*
 * Groups one record's counters, text, URLs and school fields into a data class where every
 * property has a default (-1 for numbers, empty string for text), so it can be built with no
 * arguments.
 */
package com.galvolia.basemodule.domino.student.home

data class ByIdData(
    val agreeNum: Int = -1,
    val collectionNum: Int = -1,
    val commentsNum: Int = -1,
    val context: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val degree: Int = -1,
    val delFlag: Int = -1,
    var type: Int = -1,
    val forwardNum: Int = -1,
    val id: String = "",
    val imgUrl: String = "",
    val operationNum: Int = -1,
    val rankingTop: Int = -1,
    val schoolId: String = "",
    val schoolName: String = "",
    val title: String = "",
    val topicType: Int = -1,
    val careResult: Int = -1,
    val agreeResult: Int = -1,
    val updateBy: String = "",
    val updateTime: String = "",
    val vedioUrl: String = ""
)
