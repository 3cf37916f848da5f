/*
 * Wraps one page of log records with a status code, message and success flag.
 */
package com.galvolia.basemodule.domino.student.mine

data class IntegeralLogs(
    val code: Int = -1,
    val message: String = "",
    val result: IntegeralLogsResult = IntegeralLogsResult(),
    val success: Boolean = false
)
