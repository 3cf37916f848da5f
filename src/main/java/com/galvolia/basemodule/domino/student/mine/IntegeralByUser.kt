/*
 * Wraps a code and message around an IntegeralByUserResult; unlike FansAndCareNum, it has no
 * success flag.
 */
package com.galvolia.basemodule.domino.student.mine

data class IntegeralByUser(
    val code: Int = -1,
    val message: String = "",
    val result: IntegeralByUserResult = IntegeralByUserResult()
)
