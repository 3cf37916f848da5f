package com.galvolia.basemodule.domino.student.mine

/**
 * @property describeDetail String
 * @property id String
 * @property imgUrl String
 * @property isCheck Boolean
 * @property num Int
 */
data class AppIntegeralProductByIdDetail(
    val describeDetail: String = "",
    val id: String = "",
    val imgUrl: String = "",
    var isCheck: Boolean = false,
    val num: Int = -1
)
