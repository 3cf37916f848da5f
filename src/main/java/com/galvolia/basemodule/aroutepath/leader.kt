/*
 * Route strings for the leader group, with the object name lowercase as declared and each value a
 * const val for use in annotations. Activity names shared with teacher, such as
 * IncidentReportingActivity, stay separate routes through this group prefix.
 */
package com.galvolia.basemodule.aroutepath

object leader {
    const val SPECIAL_LINE_FOR_LEADERS="/leader/ui/workbench/special_line_for_leaders/SpecialLineForLeadersActivity"//领导特殊通道
    /**
     * Sits in the event_details directory, although the class is EmergencyHandlingDetailsActivity.
     */
    const val EMERGENCYHANDLINGDETAILS="/leader/ui/workbench/event_details/EmergencyHandlingDetailsActivity"//紧急处理详情
    const val SELECT_REPORT="/leader/ui/workbench/special_line_for_leaders/select_report/SelectReportActivity"//选择上报
    const val ESTABLISH_TASK="/leader/ui/workbench/establish_task/EstablishTaskActivity"//建立任务
    /**
     * TASK_ALLOCATION and LEADER_TASK_ALLOCATION share a trailing comment but use different
     * directories. TASK_ALLOCATION_DETAILS and ALLOCATE_ALL nest under the leader_task_allocation
     * directory.
     */
    const val TASK_ALLOCATION="/leader/ui/workbench/task_allocation/TaskAllocationActivity"//任务分配
    const val STATISTICAL_CHART="/leader/ui/home/statistical_chart/StatisticalChartActivity"//统计图表
    const val LEADER_TASK_ALLOCATION="/leader/ui/workbench/leader_task_allocation/LeaderTaskAllocationActivity"//任务分配
    const val  TASK_ALLOCATION_DETAILS="/leader/ui/workbench/leader_task_allocation/details/AllocateAllDetailsActivity"//allDetails
    const val  ALLOCATE_ALL="/leader/ui/workbench/leader_task_allocation/allocate_all/AllocateAllActivity"//分配所有
    const val MORELIST="/leader/ui/workbench/more_list/MoreListActivity"//更多扩展
    const val LEADER_LEADER_INCIDENT_REPORTING="/leader/ui/workbench/special_line_for_leaders/incident_reporting/IncidentReportingActivity"//辅导员上报
    const val CASE_INQUIRY="/leader/ui/home/case_inquiry/CaseInquiryActivity"//案件查询
    const val SET_UP_TASKS="/leader/ui/workbench/set_up_tasks/SetUpTasksActivity"//问题发布
}
