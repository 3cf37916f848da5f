/*
 * Carries two counts, careNum and fannsNum, each defaulting to -1 when not supplied.
 */
package com.galvolia.basemodule.domino.student.mine

data class FansAndCareNumData(
    val careNum: Int = -1,
    val fannsNum: Int = -1
)
