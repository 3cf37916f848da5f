/*
 * Holds a list of level counts along with a code, a message and a success flag.
 */
package com.galvolia.basemodule.domino.leader.home

data class LevelNum(
    val code: Int = -1,
    val message: String = "",
    val result: List<LevelNumResult> = ArrayList(),
    val success: Boolean = false
)
