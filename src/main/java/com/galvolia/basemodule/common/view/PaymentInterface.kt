/*
 * Item tap callback carrying position, order info, order id and the product detail.
 */
package com.galvolia.basemodule.common.view

import com.galvolia.basemodule.domino.student.mine.AppIntegeralProductByIdDetail

interface PaymentInterface {
    fun OnItemClickListener(position: Int, orderInfo: String, orderId: String, Detail: AppIntegeralProductByIdDetail)
}
