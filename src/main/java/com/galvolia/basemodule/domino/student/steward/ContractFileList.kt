/*
 * Wraps a contract file list result with a status code, a message and a success flag.
 */
package com.galvolia.basemodule.domino.student.steward

data class ContractFileList(
    val code: Int = -1,
    val message: String = "",
    val result: ContractFileListResult = ContractFileListResult(),
    val success: Boolean = false
)
