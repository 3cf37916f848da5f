/*
 * Binds each InForm3 item to a row with two EditTexts and a delete control, and writes what the
 * user types back into that item. Rows are recycled, so each field keeps its current TextWatcher
 * in its view tag. The next bind can then detach that watcher before it attaches one for the new
 * item. Without this, typing in one row would update several items.
 */
package com.galvolia.lawyer.ui.current_message.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.lawyer.InForm3
import com.galvolia.lawyer.R

class SuggestedDecisionAdapter(layoutResId: Int, data: MutableList<InForm3>) : BaseQuickAdapter<InForm3, BaseViewHolder>(layoutResId, data) {

    /**
     * Runs on every bind, including rebinds of a recycled row, so each step must undo the previous
     * item's setup before it applies this one.
     */
    override fun convert(helper: BaseViewHolder?, item: InForm3) {
        val itemTitle = helper?.getView<EditText>(R.id.item_title)
        val itemUrl = helper?.getView<EditText>(R.id.item_url)


        itemTitle!!.hint = item.hint
        // The tag holds the watcher added by the last bind of this row; removing it stops typing
        // here from updating the item the row showed before.
        if (itemTitle!!.tag is TextWatcher) {
            itemTitle!!.removeTextChangedListener(itemTitle!!.tag as TextWatcher)
        }

        val formTextWatcher1 = object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                //在文本框输入后赋值内容给对象
                if (!TextUtils.isEmpty(editable)) {
                    // Only non-empty text is copied. For example, typing "ab" and then deleting
                    // both characters leaves item.context as "a", because the final empty edit is
                    // skipped.
                    item!!.context = "$editable"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        }

        itemTitle!!.addTextChangedListener(formTextWatcher1)
        // Stored so the next bind of this row can find and remove this watcher.
        itemTitle!!.setTag(formTextWatcher1)

        itemUrl!!.hint = item.hinturl
        if (itemUrl!!.tag is TextWatcher) {
            itemUrl!!.removeTextChangedListener(itemUrl!!.tag as TextWatcher)
        }

        val formTextWatcher2 = object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                //在文本框输入后赋值内容给对象
                if (!TextUtils.isEmpty(editable)) {
                    // Same rule as the title: an emptied field keeps the last non-empty url.
                    item!!.url = "$editable"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        }

        itemUrl!!.addTextChangedListener(formTextWatcher2)
        itemUrl!!.setTag(formTextWatcher2)


        // Replaces the hint taken from item.hint above with the item's context, so after a rebind
        // the typed title appears as the hint.
        itemTitle.setHint(item.context)
        itemUrl.setHint(item.hinturl)

        // Sends taps on the delete view to the adapter's child-click listener; nothing in this
        // method removes the item.
        helper?.addOnClickListener(R.id.item_delete)


    }
}
