/*
 * emojiBean maps each code point of a fixed range to a key numbered from 1, leaving id 0 free for
 * the delete key; the single shared instance holds no state.
 */
package com.galvolia.wechat.emoji

/** The emoji of the chat panel: the Unicode emoticons block, U+1F600 to U+1F64F. */
class EmojiDao private constructor() {

    /** A new list on every call (the chat screen adds delete keys to the list it gets). */
    val emojiBean: MutableList<EmojiBean>
        get() = (FIRST..LAST).mapIndexedTo(ArrayList()) { i, codePoint ->
            EmojiBean().apply {
                // 0x1F600 at index 0 gets id 1, and 0x1F64F at index 79 gets id 80.
                id = i + 1
                unicodeInt = codePoint
            }
        }

    companion object {
        private const val FIRST = 0x1F600
        private const val LAST = 0x1F64F
        private val instance = EmojiDao()

        @JvmStatic
        fun getInstance(): EmojiDao = instance
    }
}
