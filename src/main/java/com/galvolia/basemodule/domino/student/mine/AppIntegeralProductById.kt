package com.galvolia.basemodule.domino.student.mine

/**
 * 商品详情
 * @property code Int
 * @property message String
 * @property result AppIntegeralProductByIdResult
 * @property success Boolean
 */
data class AppIntegeralProductById(
    val code: Int = -1,
    val message: String = "",
    val result: AppIntegeralProductByIdResult = AppIntegeralProductByIdResult(),
    val success: Boolean = false
)
