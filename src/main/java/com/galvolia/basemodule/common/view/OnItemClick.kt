/*
 * Callback for item taps, passing a possibly null view and the position.
 */
package com.galvolia.basemodule.common.view

import android.view.View

interface OnItemClick {
    fun OnItemClickListener(view: View?, position: Int)
}
