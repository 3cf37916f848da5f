/*
 * Response envelope pairing a status code, nullable message and success flag with one page of
 * notice records.
 */
package com.galvolia.basemodule.domino.student.home

data class AppNoticeMsgList(
    val code: Int = -1,
    val message: String?="",
    val result: AppNoticeMsgListesult = AppNoticeMsgListesult(),
    val success: Boolean = false
)
