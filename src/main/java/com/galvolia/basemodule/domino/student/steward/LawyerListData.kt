/*
 * Holds a response envelope: status code, message, success flag and nested result.
 */
package com.galvolia.basemodule.domino.student.steward

data class LawyerListData(
    val code: Int = -1,
    val message: String = "",
    val result: LawyerListDataResult = LawyerListDataResult(),
    val success: Boolean = false
)
