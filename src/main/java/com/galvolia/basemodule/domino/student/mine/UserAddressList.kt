/*
 * Wraps one UserAddressListResult with a status code, message and success flag, all mutable with
 * defaults.
 */
package com.galvolia.basemodule.domino.student.mine

data class UserAddressList(
    var code: Int = -1,
    var message: String = "",
    var result: UserAddressListResult = UserAddressListResult(),
    var success: Boolean = false
)
