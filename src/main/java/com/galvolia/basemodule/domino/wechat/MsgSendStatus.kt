/*
 * Lists the send states a message can be in.
 */
package com.galvolia.basemodule.domino.wechat

enum class MsgSendStatus {
    /**
     * Ordinals follow this order: DEFAULT is 0, SENT is 3.
     */
    DEFAULT, SENDING, FAILED, SENT
}
