/*
 * Callback for an item tap that reports its position and business id.
 */
package com.galvolia.basemodule.common.view

interface CostInterface {
    fun OnItemClickListener(position: Int, businessId: String)
}
