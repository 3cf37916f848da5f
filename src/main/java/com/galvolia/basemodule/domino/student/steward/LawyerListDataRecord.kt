/*
 * Holds one record's fields as read-only values, each with a default so the record can be built
 * with no arguments.
 */
package com.galvolia.basemodule.domino.student.steward

/**
 * Integer fields default to -1, text to an empty string, and responseRate and score to 0.0. So an
 * Int field holding 0 differs from its default, while a Double field at 0.0 does not.
 */
data class LawyerListDataRecord(
    val account: String = "",
    val address: String = "",
    val avatar: String = "",
    val createBy: String = "",
    val createTime: String = "",
    val delFlag: Int = -1,
    val educationalBackground: String = "",
    val email: String = "",
    val firstChoice: Int = -1,
    val frequency: Int = -1,
    val goodAtCases: String = "",
    val honorAndQualification: String = "",
    val id: String = "",
    val identificationNumber: String = "",
    val imgUrl: String = "",
    val label: String = "",
    val level: Int = -1,
    val name: String = "",
    val online: Int = -1,
    val passwd: String = "",
    val personalProfile: String = "",
    val phone: String = "",
    val recommend: Int = -1,
    val responseRate: Double = 0.0,
    val score: Double = 0.0,
    val sex: String = "",
    val socialPosition: String = "",
    val specificWorkplace: String = "",
    val sys: String = "",
    val updateBy: String = "",
    val updateTime: String = "",
    val workUnit: String = "",
    val year: Int = -1
)
