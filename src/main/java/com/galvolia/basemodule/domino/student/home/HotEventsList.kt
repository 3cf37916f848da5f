/*
 * Wraps one HotEventsListData with code, message and success, defaulting code to -1.
 */
package com.galvolia.basemodule.domino.student.home

data class HotEventsList (
    val code: Int = -1,
    val message: String = "",
    val result: HotEventsListData = HotEventsListData(),
    val success: Boolean = false
)
