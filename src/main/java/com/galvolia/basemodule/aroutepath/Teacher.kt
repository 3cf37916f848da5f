/*
 * Route strings for the teacher group, each a const val so @Route annotations can take them. Class
 * names repeated in other groups, such as IncidentReportingActivity in leader, stay separate
 * routes because the first segment differs.
 */
package com.galvolia.basemodule.aroutepath

object Teacher {
    const val EMERGENCY_TREATMENT="/teacher/ui/workbench/emergency_treatment/EmergencyTreatmentActivity"//紧急处理
    /**
     * The directory says special_line_for_leaders but the last segment is
     * SpecialLineForTeacherActivity. The leader group's constant of the same name ends in
     * SpecialLineForLeadersActivity.
     */
    const val SPECIAL_LINE_FOR_LEADERS="/teacher/ui/workbench/special_line_for_leaders/SpecialLineForTeacherActivity"//辅导员领导特殊通道
    const val INCIDENT_REPORTING="/teacher/ui/workbench/incident_reporting/IncidentReportingActivity"//辅导员紧急事件上报
    const val REPORT_DETAILS="/teacher/ui/workbench/special_line_for_leaders/report_details/ReportDetailsActivity"//辅导员上报 详情
    const val EVENT_DETAILS="/teacher/ui/workbench/event_details/EventDetailsActivity"//事件详情
    const val MY_MISSION="/teacher/ui/workbench/my_mission/MyMissionActivity"//我的任务
    const val ALL_ESCALATION="/teacher/ui/workbench/special_line_for_leaders/all_escalation/AllEscalationActivity"//问题上报
    const val MISSION_DETAILS="/teacher/ui/workbench/mission_details/MissionDetailsActivity"//任务详情
    const val STUDENT_MANAGEMENT="/teacher/ui/workbench/student_management/StudentManagementActivity"//学生管理
    const val LATESTTASKS="/teacher/ui/workbench/latest_tasks/LatestTasksActivity"//最新任务
    const val EMERGENCY="/teacher/ui/workbench/emergency/EmergencyActivity"//紧急上报
    const val ADDNEWS="/teacher/ui/workbench/addnews/AddNewsActivity"//辅导员吧
}
