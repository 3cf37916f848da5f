/*
 * Binds each UserAddressListRecord to one address row of a BaseQuickAdapter list. It fills the
 * name, phone, street and region texts, shows or hides the default badge, and registers child
 * clicks for the delete button, the address text and the card.
 */
package com.galvolia.studentmodule.ui.mine.set_up.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvolia.basemodule.domino.student.mine.UserAddressListRecord
import com.galvolia.studentmodule.R

class AddressManagementAdapter (layoutResId: Int, data: MutableList<UserAddressListRecord>?) : BaseQuickAdapter<UserAddressListRecord, BaseViewHolder>(layoutResId,data) {

    override fun convert(helper: BaseViewHolder?, item: UserAddressListRecord) {
        helper?.setText(R.id.item_name,item.name)
        helper?.setText(R.id.item_phone,item.phone)
        helper?.setText(R.id.item_address,item.address)
        // Province, city and area are joined with no separator in that order, e.g. "A"+"B"+"C"
        // gives "ABC".
        helper?.setText(R.id.item_ctiy,item.province+item.city+item.area)

        // A defaultType other than 0 or 1 leaves item_default as the recycled row last set it.
        when(item.defaultType){
            0 ->{
                // The default address shows the badge.
                helper?.setGone(R.id.item_default,true)
            }
            1 ->{
                helper?.setGone(R.id.item_default,false)
            }
        }

        // These lines only register the views; taps go to whatever item-child-click listener is
        // set on the adapter.
        helper?.addOnClickListener(R.id.item_delete)
        helper?.addOnClickListener(R.id.item_address)
        helper?.addOnClickListener(R.id.item_carview)
    }

}
