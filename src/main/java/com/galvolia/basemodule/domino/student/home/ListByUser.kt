/*
 * Wraps one ListByUserData result with code, message and a success flag.
 */
package com.galvolia.basemodule.domino.student.home

data class ListByUser (
    val code: Int = -1,
    val message: String = "",
    val result: ListByUserData = ListByUserData(),
    val success: Boolean = false
    )
