/*
 * Describes one stored file: id, name, url, plus creator, updater and their times, all defaulting
 * to empty.
 */
package com.galvolia.basemodule.domino

data class FileDataResult(
    val createBy: String = "",
    val createTime: String = "",
    val fileName: String = "",
    val id: String = "",
    val updateBy: String = "",
    val updateTime: String = "",
    val url: String = ""
)
