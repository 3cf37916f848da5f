/*
 * Describes one integeral product with its stock, exchange counts, image and audit fields.
 */
package com.galvolia.basemodule.domino.student.mine

/**
 * When omitted, numeric fields default to -1 and text fields to empty strings.
 */
data class IntegeralProductRecord(
    val convertibleNum: Int=-1,
    val createBy: String="",
    val createTime: String="",
    val delFlag: Int=-1,
    val id: String="",
    val imgUrl: String="",
    val integeral: Int=-1,
    val exchangeNum: Int=-1,
    val stock: Int=-1,
    val productIntroduction: String="",
    val productName: String="",
    val updateBy: String="",
    val updateTime: String=""
)
