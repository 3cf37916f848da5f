/*
 * Registers twelve teacher workbench screens as activity routes in the "teacher" group by filling
 * the map the router passes to loadInto. Each entry maps a mixed-case path to a RouteMeta. The
 * RouteMeta names the activity class, a lowercase copy of the path, the group, an optional map
 * from parameter names to type codes, and two integers. The class keeps no state between calls.
 * Each call puts the same twelve entries again, and Map.put replaces any entry already stored
 * under the same key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galvolia.teachermodule.ui.workbench.addnews.AddNewsActivity;
import com.galvolia.teachermodule.ui.workbench.emergency.EmergencyActivity;
import com.galvolia.teachermodule.ui.workbench.emergency_treatment.EmergencyTreatmentActivity;
import com.galvolia.teachermodule.ui.workbench.event_details.EventDetailsActivity;
import com.galvolia.teachermodule.ui.workbench.incident_reporting.IncidentReportingActivity;
import com.galvolia.teachermodule.ui.workbench.latest_tasks.LatestTasksActivity;
import com.galvolia.teachermodule.ui.workbench.mission_details.MissionDetailsActivity;
import com.galvolia.teachermodule.ui.workbench.my_mission.MyMissionActivity;
import com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.SpecialLineForTeacherActivity;
import com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.all_escalation.AllEscalationActivity;
import com.galvolia.teachermodule.ui.workbench.special_line_for_teacher.report_details.ReportDetailsActivity;
import com.galvolia.teachermodule.ui.workbench.student_management.StudentManagementActivity;

import java.util.Map;

public class ARouter$$Group$$teacher implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // RouteMeta.build takes, in order: route type, destination class, path, group, parameter
        // types, priority and extra. The parameter types are null here, so this route declares no
        // parameters. Priority is -1 and extra is Integer.MIN_VALUE, and every entry below uses
        // the same two values.
        atlas.put("/teacher/ui/workbench/addnews/AddNewsActivity", RouteMeta.build(RouteType.ACTIVITY, AddNewsActivity.class, "/teacher/ui/workbench/addnews/addnewsactivity", "teacher", null, -1, Integer.MIN_VALUE));
        // The double-brace HashMap is an anonymous subclass whose instance initializer fills it.
        // Here "role" and "page" both carry type code 3. The library reads these codes; this class
        // does not.
        atlas.put("/teacher/ui/workbench/emergency/EmergencyActivity", RouteMeta.build(RouteType.ACTIVITY, EmergencyActivity.class, "/teacher/ui/workbench/emergency/emergencyactivity", "teacher", new java.util.HashMap<String, Integer>() {{put("role", 3); put("page", 3); }}, -1, Integer.MIN_VALUE));
        atlas.put("/teacher/ui/workbench/emergency_treatment/EmergencyTreatmentActivity", RouteMeta.build(RouteType.ACTIVITY, EmergencyTreatmentActivity.class, "/teacher/ui/workbench/emergency_treatment/emergencytreatmentactivity", "teacher", null, -1, Integer.MIN_VALUE));
        // A single parameter "id" is declared with code 8. LatestTasksActivity below declares the
        // same name and code.
        atlas.put("/teacher/ui/workbench/event_details/EventDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, EventDetailsActivity.class, "/teacher/ui/workbench/event_details/eventdetailsactivity", "teacher", new java.util.HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/teacher/ui/workbench/incident_reporting/IncidentReportingActivity", RouteMeta.build(RouteType.ACTIVITY, IncidentReportingActivity.class, "/teacher/ui/workbench/incident_reporting/incidentreportingactivity", "teacher", null, -1, Integer.MIN_VALUE));
        atlas.put("/teacher/ui/workbench/latest_tasks/LatestTasksActivity", RouteMeta.build(RouteType.ACTIVITY, LatestTasksActivity.class, "/teacher/ui/workbench/latest_tasks/latesttasksactivity", "teacher", new java.util.HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/teacher/ui/workbench/mission_details/MissionDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, MissionDetailsActivity.class, "/teacher/ui/workbench/mission_details/missiondetailsactivity", "teacher", null, -1, Integer.MIN_VALUE));
        atlas.put("/teacher/ui/workbench/my_mission/MyMissionActivity", RouteMeta.build(RouteType.ACTIVITY, MyMissionActivity.class, "/teacher/ui/workbench/my_mission/mymissionactivity", "teacher", new java.util.HashMap<String, Integer>() {{put("page", 3); }}, -1, Integer.MIN_VALUE));
        // The key and path use the segment special_line_for_leaders, but the activity lives in a
        // special_line_for_teacher package. Callers must use this exact string rather than build
        // it from the package name.
        atlas.put("/teacher/ui/workbench/special_line_for_leaders/SpecialLineForTeacherActivity", RouteMeta.build(RouteType.ACTIVITY, SpecialLineForTeacherActivity.class, "/teacher/ui/workbench/special_line_for_leaders/speciallineforteacheractivity", "teacher", null, -1, Integer.MIN_VALUE));
        atlas.put("/teacher/ui/workbench/special_line_for_leaders/all_escalation/AllEscalationActivity", RouteMeta.build(RouteType.ACTIVITY, AllEscalationActivity.class, "/teacher/ui/workbench/special_line_for_leaders/all_escalation/allescalationactivity", "teacher", null, -1, Integer.MIN_VALUE));
        // This screen declares two parameters with different codes: "id" has 8 and "type" has 3.
        atlas.put("/teacher/ui/workbench/special_line_for_leaders/report_details/ReportDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ReportDetailsActivity.class, "/teacher/ui/workbench/special_line_for_leaders/report_details/reportdetailsactivity", "teacher", new java.util.HashMap<String, Integer>() {{put("id", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
        // The map key keeps the class name's capitals, such as StudentManagementActivity, but the
        // stored path is all lowercase. A Map lookup finds the entry only by the exact key string.
        atlas.put("/teacher/ui/workbench/student_management/StudentManagementActivity", RouteMeta.build(RouteType.ACTIVITY, StudentManagementActivity.class, "/teacher/ui/workbench/student_management/studentmanagementactivity", "teacher", null, -1, Integer.MIN_VALUE));
    }
}
