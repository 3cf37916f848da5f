/*
 * Response envelope for a list result; only message is nullable, defaulting to an empty string.
 */
package com.galvolia.basemodule.domino.lawyer.consultation_square

data class LawyerSignList(
    val code: Int = -1,
    val message: String? = "",
    val result: LawyerSignListResult = LawyerSignListResult(),
    val success: Boolean = false
)
