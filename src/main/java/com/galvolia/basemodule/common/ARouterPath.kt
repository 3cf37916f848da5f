/*
 * Groups route path constants in nested objects, so callers name a screen as ARouterPath.Mine or
 * ARouterPath.Lawyer plus a constant instead of repeating the literal path.
 */
package com.galvolia.basemodule.common

/** Route paths named by group; the same paths as in the teacher route group. */
object ARouterPath {
    object Mine {
        const val TEACHER_MISSION_DETAILS_ACTIVITY = "/teacher/ui/workbench/mission_details/MissionDetailsActivity"
        const val TEACHER_EVENT_DETAILS_ACTIVITY = "/teacher/ui/workbench/event_details/EventDetailsActivity"
        const val TEACHER_MY_MISSION_ACTIVITY = "/teacher/ui/workbench/my_mission/MyMissionActivity"
    }

    object Lawyer {
        const val TEACHER_EVENT_TASK_ACTIVITY = "/teacher/ui/workbench/latest_tasks/LatestTasksActivity"
    }
}
