/*
 * Lists message kinds with lowercase constant names.
 */
package com.galvolia.basemodule.domino.wechat

enum class MsgType {
    /**
     * The lowercase names mean name() returns "text", "image", and so on.
     */
    text, image, voice, system, file
}
