/*
 * Bundles a status code, message, success flag and a list of ResultData.
 */
package com.galvolia.basemodule.domino.student.home

data class HomeBanner (
    val code: Int = -1,
    val message: String = "",
    val result: List<ResultData> = mutableListOf(),
    val success: Boolean = false
)
