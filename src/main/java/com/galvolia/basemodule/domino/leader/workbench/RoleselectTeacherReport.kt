/*
 * Wraps a response with a status code, message, success flag and result payload.
 */
package com.galvolia.basemodule.domino.leader.workbench

/**
 * Only message may be null.
 */
data class RoleselectTeacherReport(
    var code: Int= -1,
    var message: String?= "",
    var result: RoleselectTeacherReportResult= RoleselectTeacherReportResult(),
    var success: Boolean= false
)
