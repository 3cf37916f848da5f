/*
 * Holds one teacher report entry as a mutable data class: each String property is nullable and
 * starts as an empty string, and each Int property starts at -1, not 0.
 */
package com.galvolia.basemodule.domino.leader.workbench

/**
 * As a data class, equals, hashCode, toString and copy cover all nineteen properties, and the
 * defaults allow a no-argument constructor.
 */
data class RoleselectTeacherReportRecord(
	var context: String?="",
	var createBy: String?="",
	var createTime: String?="",
	var delFlag: String?="",
	var fileUrl: String?="",
	var id: String?="",
	var idType: Int=-1,
	var imgUrl: String?="",
	var reportId: String?="",
	var reportName: String?="",
	var reportType: String?="",
	var reportTypeName: String?="",
	var roleType: Int=-1,
	var state: Int=-1,
	var number: Int=-1,
	var teacherId: String?="",
	var teacherName: String?="",
	var updateBy: String?="",
	var updateTime: String?=""
)
