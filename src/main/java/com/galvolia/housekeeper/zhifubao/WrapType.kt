/*
 * Immutable number and nullable code, with the number defaulting to -1.
 */
package com.galvolia.housekeeper.zhifubao

data class WrapType(
    val number: Int = -1,
    val code: String? = ""

)
