/*
 * Holds a list of chat entries along with a code, a message and a success flag.
 */
package com.galvolia.basemodule.domino.lawyer.news

data class ChatRecord(
    val code: Int = -1,
    val message: String = "",
    val result: MutableList<ChatRecordResult> = mutableListOf(),
    val success: Boolean =false
)
