/*
 * Holds one label record with its id, name, image, counts and audit fields; missing numbers
 * default to -1 and missing strings to empty.
 */
package com.galvolia.basemodule.domino.student.mine

data class TopicCircleLebalListRecord(
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: String = "",
    val id: String = "",
    val imgUrl: String = "",
    val joinNum: Int = -1,
    val labelName: String = "",
    val orderNum: Int = -1,
    val topResult: Int = -1,
    val type: Int = -1,
    val updateBy: String = "",
    val updateTime: String = ""
)
