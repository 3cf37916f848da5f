/*
 * Holds one profile record as mutable properties. Being a data class, its equals, hashCode, copy
 * and toString cover every property listed.
 */
package com.galvolia.basemodule.domino.student.steward

/**
 * Every parameter has a default, so it can be built with no arguments. An omitted Int then reads
 * -1 and an omitted Double 0.0. An omitted educationalBackground is an empty string, and every
 * other String is null.
 */
data class LawyerDetailByIdResult(
  var account: String? = null,
  var address: String? = null,
  var avatar: String? = null,
  var createBy: String? = null,
  var createTime: String? = null,
  var delFlag: Int = -1,
  var educationalBackground: String = "",
  var email: String? = null,
  var firstChoice: Int = -1,
  var frequency: Double = 0.0,
  var goodAtCases: String? = null,
  var honorAndQualification: String? = null,
  var id: String? = null,
  var identificationNumber: String? = null,
  var imgUrl: String? = null,
  var label: String? = null,
  var level: Int = -1,
  var name: String? = null,
  var online: Int = -1,
  var passwd: String? = null,
  var personalProfile: String? = null,
  var phone: String? = null,
  var recommend: Int = -1,
  var responseRate: Double = 0.0,
  var score: Double = 0.0,
  var sex: Int = -1,
  var socialPosition: String? = null,
  var specificWorkplace: String? = null,
  var sys: Int = -1,
  var updateBy: String? = null,
  var updateTime: String? = null,
  var workUnit: String? = null,
  var year: Int = -1,
)
