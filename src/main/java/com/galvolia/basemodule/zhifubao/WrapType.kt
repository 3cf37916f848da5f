/*
 * Immutable holder of a number and a nullable code, where defaults let callers omit either.
 */
package com.galvolia.basemodule.zhifubao

data class WrapType(
    val number: Int = -1,
    val code: String? = ""
)
