/*
 * Route strings for group routepat. LOGIN and SELECTLANDINGCHANNEL share the login directory but
 * stay separate routes.
 */
package com.galvolia.basemodule.aroutepath

object RoutePath {
    const val  LAUNCH="/routepat/launch/LaunchActivity"//欢迎页面
    const val  LOGIN="/routepat/login/LoginActivity"//登录
    const val  SELECTLANDINGCHANNEL="/routepat/login/SelectLandingChannelActivity"//选择登录渠道
    const val  WITHDRAWAL_OF_INCOME="/routepat/ui/withdrawal_of_income/WithdrawalOfIncomeActivity"//提现页面
}
