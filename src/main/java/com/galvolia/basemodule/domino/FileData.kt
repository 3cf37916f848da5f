/*
 * Response wrapper shaped like Data, but its result is a nested FileDataResult.
 */
package com.galvolia.basemodule.domino

data class FileData(
    val code: Int = -1,
    val message: String = "",
    val result: FileDataResult = FileDataResult(),
    val success: Boolean = false
)
