/*
 * Describes one contract file entry with its URLs, download count, deletion flag and audit fields.
 */
package com.galvolia.basemodule.domino.student.steward

/**
 * Integer fields default to -1 and strings to empty.
 */
data class ContractFileListRecord(
    val contractType: Int = -1,
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val downNum: Int = -1,
    val fileUrl: String = "",
    val id: String = "",
    val imgUrl: String = "",
    val titile: String = "",
    val updateBy: String = "",
    val updateTime: String = ""
)
