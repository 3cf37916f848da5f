package com.galvolia.basemodule.domino.wechat

/**
 * A chat message pushed over the web socket: type 1 is text; date is the send time (millis or
 * date text); clientId sent it, with avatar clientIdAvatar, to the user to.
 */
data class toData(
    var type: Int = -1,
    var date: String? = null,
    var text: String? = null,
    var clientId: String? = null,
    var clientIdAvatar: String? = null,
    var to: String? = null
)
