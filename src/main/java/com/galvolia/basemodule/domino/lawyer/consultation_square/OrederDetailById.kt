/*
 * Wraps an OrederDetailByIdResult with code, nullable message and success flag, all defaulted.
 */
package com.galvolia.basemodule.domino.lawyer.consultation_square

data class OrederDetailById(
    val code:Int=-1,
    val message:String?="",
    val result:OrederDetailByIdResult= OrederDetailByIdResult(),
    val success:Boolean=false
) {
}
