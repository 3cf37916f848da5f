/*
 * Pairs an order id with a nested RecondOrderList and audit fields; the list defaults to a new
 * no-argument instance.
 */
package com.galvolia.basemodule.domino.student.steward

data class SaveOrderResult(
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val orderId: String = "",
    val recondOrderList: RecondOrderList = RecondOrderList(),
    val updateBy: String = "",
    val updateTime: String = ""
)
