/*
 * Immutable id, number and nullable code, with id and number defaulting to -1.
 */
package com.galvolia.housekeeper.zhifubao

data class MessageWrap(
    val id: Int = -1,
    val number: Int = -1,
    val code: String? = ""

)
