/*
 * Route strings for group psychology, both under ui/home, each a const val for annotation use.
 */
package com.galvolia.basemodule.aroutepath

object Psychology {
    const val ALL_INQUIRIES="/psychology/ui/home/all_inquiries/AllInquiriesActivity"//所有咨询
    const val CONSULTATION_DETAILS="/psychology/ui/home/consultation_details/ConsultationDetailsActivity"//咨询详情
}
