/*
 * Plain mutable holder filled by EmojiDao; both fields start at 0.
 */
package com.galvolia.wechat.emoji

/** One key of the emoji panel: a code point, or id 0 for the delete key. */
class EmojiBean {
    var id: Int = 0
    var unicodeInt: Int = 0
}
