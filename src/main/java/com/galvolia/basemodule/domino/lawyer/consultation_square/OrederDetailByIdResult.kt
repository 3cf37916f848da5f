/*
 * Holds a flat record of nullable strings and three integers as an immutable value that Android
 * can pass inside a Parcel, such as Intent extras.
 */
package com.galvolia.basemodule.domino.lawyer.consultation_square

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties. Since every property
 * has a default, a no-argument constructor also exists: the Int fields start at -1 and the strings
 * at empty, though callers may still pass null.
 */
@Parcelize
data class OrederDetailByIdResult(
    val auditStatus: Int=-1,
    val avatar: String?="",
    val caseId: String?="",
    val context: String?="",
    val createBy: String?="",
    val createTime: String?="",
    val delFlag: String?="",
    val evaluateContext: String?="",
    val grade: String?="",
    val id: String?="",
    val imgURl: String?="",
    val lawAbout: String?="",
    val lawyerId: String?="",
    val lawyerName: String?="",
    val lawyerReplay: String?="",
    val level: Int=-1,
    val phone: String?="",
    val schoolId: String?="",
    val schoolName: String?="",
    val state: Int=-1,
    val title: String?="",
    val type: String?="",
    val typeName: String?="",
    val updateBy: String?="",
    val updateTime: String?="",
    val username: String?="" ) : Parcelable
