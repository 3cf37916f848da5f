/*
 * Immutable record of one exchanged item, holding product text, image link, express tracking
 * details, postage and status fields.
 */
package com.galvolia.basemodule.domino.student.mine

/**
 * Defaults allow a no-argument instance: empty strings, -1 for integeral and state, 0.0 postage;
 * delFlag here is a String.
 */
data class StudentExchangeDetailListByUserRecord(
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: String = "",
    val expressName: String = "",
    val expressNumber: String = "",
    val id: String = "",
    val imgUrl: String = "",
    val integeral: Int = -1,
    val postage: Double = 0.0,
    val state: Int = -1,
    val productIntroduction: String = "",
    val productName: String = "",
    val updateBy: String = "",
    val updateTime: String = ""
)
