/*
 * Envelope of a status code, message, success flag and a CommentReplayData result, each with a
 * default.
 */
package com.galvolia.basemodule.domino.student.home

data class CommentReplay(
    val code: Int = -1,
    val message: String = "",
    val result: CommentReplayData = CommentReplayData(),
    val success: Boolean = false
)
