/*
 * One chat message between a client and a user, with its text, time and type.
 */
package com.galvolia.basemodule.domino.lawyer.news

/**
 * Every parameter has a default: strings are empty and the type is -1.
 */
data class ChatRecordResult(
    // 客户ID
    val clientId: String = "",
    val clientIdAvatart: String = "",
    val clientName: String = "",
    val id: String = "",
    val text: String = "",
    val time: String = "",
    val type: Int = -1,
    val typeName: String = "",
    // 律师ID
    val userId: String = "",
    val userIdAvatart: String = "",
    val userName: String = ""
)
