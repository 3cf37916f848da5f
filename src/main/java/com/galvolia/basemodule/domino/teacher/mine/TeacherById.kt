/*
 * Wraps one TeacherByIdResult with a code, a message and a success flag, and defaults allow
 * no-argument construction.
 */
package com.galvolia.basemodule.domino.teacher.mine

data class TeacherById(
    val code: Int= -1,
    val message: String= "",
    val result: TeacherByIdResult= TeacherByIdResult(),
    val success: Boolean=false
)
