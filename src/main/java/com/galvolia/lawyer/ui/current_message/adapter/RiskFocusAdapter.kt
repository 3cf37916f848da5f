/*
 * Binds editable InForm1 rows whose single text field writes typed text back into item.context.
 * The watcher kept in the field's tag is swapped on every bind, so a recycled row only updates the
 * item it currently shows. Both the delete button and the text field are registered as clickable
 * children.
 */
package com.galvolia.lawyer.ui.current_message.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.lawyer.InForm1
import com.galvolia.lawyer.R

class RiskFocusAdapter(
    layoutResId: Int,
    data: MutableList<InForm1>?
) : BaseQuickAdapter<InForm1, BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder?, item: InForm1) {
        val editText = helper?.getView<EditText>(R.id.item_edtext)
        editText!!.hint = item.hint

        //如果editText已存在TextWatcher，将其remove
        if (editText?.tag is TextWatcher) {
            editText.removeTextChangedListener(editText.tag as TextWatcher)
        }
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Empty text is ignored, so clearing the field keeps the previous item.context.
                if (!TextUtils.isEmpty(editable)) {
                    item.context = editable.toString() + ""
                }
            }
        }
        editText?.addTextChangedListener(watcher)
        // Stored so the next bind of this recycled view can detach it.
        editText?.tag = watcher

        helper?.addOnClickListener(R.id.item_delete)

        helper?.addOnClickListener(R.id.item_edtext)
    }

    /**
     * Replaces any listener stored earlier; passing null clears it.
     */
    fun setOnCityClickListener(listener: OnCityClickListener?) {
        onCityClickListener = listener
    }
    private var onCityClickListener: OnCityClickListener? = null

    interface OnCityClickListener {
        fun onCityClick(name: String?)
    }

}
