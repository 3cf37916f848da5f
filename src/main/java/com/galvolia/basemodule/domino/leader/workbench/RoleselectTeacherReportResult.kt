/*
 * Holds a list of teacher report records alongside paging counters: the Int counters start at -1,
 * the flags start false, and both lists start empty and mutable.
 */
package com.galvolia.basemodule.domino.leader.workbench

data class RoleselectTeacherReportResult(
	var countId: String?="",
	var current: Int=-1,
	var hitCount: Boolean=false,
	var maxLimit: String?="",
	var optimizeCountSql: Boolean=false,
	var orders: MutableList<String> = mutableListOf(),
	var pages: Int=-1,
	var records: MutableList<RoleselectTeacherReportRecord> = mutableListOf(),
	var searchCount: Boolean=false,
	var size: Int=-1,
	var total: Int=-1
)
