/*
 * Binds editable InForm2 rows, each with a title field and a url field whose typed text is written
 * back into the item. Row views are recycled, so each field keeps its current TextWatcher in its
 * tag. Each bind removes that old watcher before attaching a new one tied to the new item. Without
 * this, typing in a recycled row would also update items the row showed earlier. The delete button
 * is registered as a clickable child.
 */
package com.galvolia.lawyer.ui.current_message.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.lawyer.InForm2
import com.galvolia.lawyer.R

class ReferenceCaseAdapter(
    layoutResId: Int,
    data: MutableList<InForm2>?
) : BaseQuickAdapter<InForm2, BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder?, item: InForm2) {
        val editText = helper?.getView<EditText>(R.id.item_title)
        editText!!.hint = item.hint
        //如果editText已存在TextWatcher，将其remove
        if (editText?.tag is TextWatcher) {
            editText.removeTextChangedListener(editText.tag as TextWatcher)
        }
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Empty text is skipped, so clearing the field leaves the last non-empty value in
            // item.context.
            override fun afterTextChanged(editable: Editable) {
                if (!TextUtils.isEmpty(editable)) {
                    item.context = editable.toString() + ""
                }
            }
        }
        editText?.addTextChangedListener(watcher)
        // Kept on the view so the next bind of this recycled field can find it and remove it.
        editText?.tag = watcher

        val editText2 = helper?.getView<EditText>(R.id.item_url)
        // Same swap for the url field, writing into item.url; an empty field likewise keeps the
        // previous url.
        editText2!!.hint = item.hinturl
        //如果editText已存在TextWatcher，将其remove
        if (editText2?.tag is TextWatcher) {
            editText2.removeTextChangedListener(editText2.tag as TextWatcher)
        }
        val watcher2: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (!TextUtils.isEmpty(editable)) {
                    item.url = editable.toString() + ""
                }
            }
        }
        editText2?.addTextChangedListener(watcher2)
        editText2?.tag = watcher2

        helper?.addOnClickListener(R.id.item_delete)
    }
}
