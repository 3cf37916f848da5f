/*
 * Describes one reward payment made to a lawyer, with the payer, the amounts and the trade
 * identifiers.
 */
package com.galvolia.basemodule.domino.lawyer.mine

/**
 * Every field has a default, so a record can be built with no arguments. Unset Int fields default
 * to -1, strings to empty and the Double amounts to 0.0.
 */
data class RewardLawyerListRecord(
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val id: String = "",
    val lawyerId: String = "",
    val outTradeNo: String = "",
    val avatar: String = "",                //打赏人头像
    val paymentType: Int = -1,             //支付方式
    val subject: String = "",
    val totalAmount: Double = 0.0,        //总金额
    val balance: Double = 0.0,             //卡里金额
    val tradeNo: String = "",
    val updateBy: String = "",
    val transAmount: String = "",          //真实的打赏金额
    val updateTime: String = "",
    val userId: String = "",
    val userName: String = "",            //打赏人名字
    val schoolName: String = "",           //学校名字
    val userType: Int = -1                 //打赏人类型
)
