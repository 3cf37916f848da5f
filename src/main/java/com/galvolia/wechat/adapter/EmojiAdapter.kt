/*
 * Binds emoji keys as text into wechat_item_emoji cells; page and pageSize are only kept as
 * properties.
 */
package com.galvolia.wechat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.wechat.R
import com.galvolia.wechat.emoji.EmojiBean

/** One page of the emoji panel: each key shows its emoji, the delete key (id 0) a delete sign. */
class EmojiAdapter(data: List<EmojiBean>, val page: Int, val pageSize: Int) :
    BaseQuickAdapter<EmojiBean, BaseViewHolder>(R.layout.wechat_item_emoji, data) {

    override fun convert(helper: BaseViewHolder, item: EmojiBean) {
        // toChars gives two chars, a surrogate pair, for code points above U+FFFF such as U+1F600.
        helper.setText(R.id.wechat_emoji_text, if (item.id == 0) "⌫" else String(Character.toChars(item.unicodeInt)))
    }
}
