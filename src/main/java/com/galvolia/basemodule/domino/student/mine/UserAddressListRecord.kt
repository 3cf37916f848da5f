/*
 * Holds one user address and its audit fields as mutable properties, each with a default.
 */
package com.galvolia.basemodule.domino.student.mine

data class UserAddressListRecord(
    var address: String = "",
    var area: String = "",
    var city: String = "",
    var createBy: String = "",
    var createTime: String = "",
    var defaultType: Int = -1,
    var delFlag: Int = -1,
    var id: String = "",
    var name:String = "",
    var phone:String = "",
    var province: String = "",
    var updateBy: String = "",
    var updateTime: String = "",
    var userType: Int = -1
)
