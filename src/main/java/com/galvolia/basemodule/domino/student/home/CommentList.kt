/*
 * Wraps a response code, message and success flag around one CommentListData result.
 */
package com.galvolia.basemodule.domino.student.home

data class CommentList(
    val code: Int = -1,
    val message: String = "",
    val result: CommentListData = CommentListData(),
    val success: Boolean = false
)
