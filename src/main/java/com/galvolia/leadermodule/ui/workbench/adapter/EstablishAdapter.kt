/*
 * Binds task entries to rows with an editable field and writes typed text back into each entry's
 * taskDeatils.
 */
package com.galvolia.leadermodule.ui.workbench.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.leader.workbench.Establish
import com.galvolia.leadermodule.R

class EstablishAdapter: BaseQuickAdapter<Establish, BaseViewHolder> {
    constructor(layoutResId: Int, data: MutableList<Establish>?) : super(layoutResId, data)

    override fun convert(helper: BaseViewHolder?, item: Establish) {
        var edT : EditText =  helper?.getView(R.id.item_edtext)!!
        // taskDeatils is shown as the hint and the field is then cleared, so typed text reappears
        // as hint text once the row is rebound.
        edT.hint = item.taskDeatils
        // drop the watcher left over from the previously bound item
        if(edT.tag is TextWatcher) {
            var textWatcher : TextWatcher = edT.tag as TextWatcher
            edT.removeTextChangedListener(textWatcher)
        }
        edT.setText("")
        var watcher : TextWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Empty text is ignored, so deleting everything in the field leaves the last typed
                // value in taskDeatils.
                if (!TextUtils.isEmpty(editable)) {
                    item.taskDeatils = editable.toString() + ""
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        edT.addTextChangedListener(watcher)
        // The tag keeps this watcher so the next bind of this view can remove it before attaching
        // one for another item.
        edT.setTag(watcher)
        helper?.addOnClickListener(R.id.item_delete)
        helper?.addOnClickListener(R.id.item_assigned_to_name)
    }
}
