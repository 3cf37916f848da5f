/*
 * Immutable holder of an id, a number and a nullable code, where defaults let callers omit any
 * field.
 */
package com.galvolia.basemodule.zhifubao

data class MessageWrap(
    val id: Int = -1,
    val number: Int = -1,
    val code: String? = ""
)
