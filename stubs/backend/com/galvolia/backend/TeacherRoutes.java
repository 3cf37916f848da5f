package com.galvolia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's calls of the teacher screens: home, incident reports ("teacherReport"),
 * the students' orders a teacher handles ("studentOrder" and the per-teacher state in
 * "studentOrderTeacher"), the tasks a leader assigned ("taskAssignor"), lawyers and the teacher's
 * own data. Helpers here are shared with LeaderRoutes and PsychologyRoutes. The home banner, hot
 * events, app versions, dictionaries and uploads are StudentHomeRoutes' and CommonRoutes' calls,
 * the lawyers StewardRoutes', the teacher's own data and points StudentMineRoutes'.
 */
final class TeacherRoutes {

    private TeacherRoutes() {
    }

    static void register(Backend b) {
        Store store = b.store;
        b.route("/jeecg-boot/sys/tacher/role/getSchoolTeacherRoleList", call -> Store.page(store.table("teacherRole"), call));

        // incident reporting: the reporter, the type (its level comes from the type's dictionary item) and the role reported to
        b.route("/jeecg-boot/sys/tacher/report/saveTeacherReport", call -> {
            JsonObject user = call.user();
            if (call.str("context").trim().isEmpty()) throw new Backend.Failure("请输入上报内容");
            JsonObject role = null;
            for (JsonObject r : store.where("teacherRole", r -> Store.str(r, "roleType").equals(call.str("roleType")))) {
                if (role == null || Store.str(r, "roleName").equals(call.str("roleName"))) role = r;
            }
            if (role == null) throw new Backend.Failure("请选择上报对象");
            JsonObject type = store.find("dictItem", "id", call.str("reportTypeId"));
            if (type == null) throw new Backend.Failure("请选择上报类型");
            JsonObject report = new JsonObject();
            report.addProperty("context", call.str("context").trim());
            report.addProperty("imgUrl", call.str("imgUrl"));
            report.addProperty("roleType", Integer.parseInt(Store.str(role, "roleType")));
            report.addProperty("teacherName", Store.str(role, "roleName"));
            report.addProperty("reportType", Store.str(type, "id"));
            report.addProperty("reportTypeName", Store.str(type, "text"));
            report.addProperty("level", type.get("level").getAsInt());
            report.addProperty("reportId", Store.str(user, "userId"));
            report.addProperty("reportName", Store.str(user, "nickName"));
            report.addProperty("teacherId", Store.str(user, "userId"));
            report.addProperty("schoolId", Store.str(user, "schoolId"));
            report.addProperty("state", 0);
            report.addProperty("idType", 0);
            return Store.str(store.insert("teacherReport", report), "id");
        });
        // all escalation: the reports this teacher made
        b.route("/jeecg-boot/sys/tacher/report/selectTeacherReport", call -> {
            String me = Store.str(call.user(), "userId");
            return Store.page(store.where("teacherReport", r -> Store.str(r, "reportId").equals(me)), call);
        });
        b.route("/jeecg-boot/sys/tacher/report/selectTeacherReportDetail", call -> report(store, call.str("id")));
        // the role a report went to marks it handled
        b.route("/jeecg-boot/sys/tacher/report/uptateTeacherReportIdType", call -> {
            JsonObject report = report(store, call.str("id"));
            if (!Store.str(report, "roleType").equals(Store.str(call.user(), "roleType"))) {
                throw new Backend.Failure("该上报不是发给您的");
            }
            report.addProperty("idType", 1);
            report.addProperty("state", 1);
            return "";
        });

        // the school's student orders, pending (type 0) or handled (type 1) by this teacher
        b.route("/jeecg-boot/sys/tacherRole/orderType/getTeacherRoleOrderType", call -> {
            JsonObject user = call.user();
            String teacherId = call.str("teacherId").isEmpty() ? Store.str(user, "userId") : call.str("teacherId");
            int type = call.integer("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : schoolOrders(store, Store.str(user, "schoolId"))) {
                int state = handled(store, Store.str(order, "id"), teacherId) ? 1 : 0;
                if (state != type) continue;
                JsonObject row = withLawyer(store, order);
                row.addProperty("studentOrderTeacherType", state);
                rows.add(row);
            }
            return Store.page(rows, call).get("records");
        });
        // a teacher or leader marks a student order handled
        b.route("/jeecg-boot/sys/tacherRole/orderType/updateStudentOrderTeacherType", call -> {
            JsonObject user = call.user();
            JsonObject order = store.find("studentOrder", "id", call.str("studentOrderId"));
            if (order == null) throw new Backend.Failure("工单不存在");
            String teacherId = call.str("teacherId").isEmpty() ? Store.str(user, "userId") : call.str("teacherId");
            if (!handled(store, Store.str(order, "id"), teacherId)) {
                JsonObject row = new JsonObject();
                row.addProperty("studentOrderId", Store.str(order, "id"));
                row.addProperty("teacherId", teacherId);
                row.addProperty("type", 1);
                store.insert("studentOrderTeacher", row);
            }
            return "";
        });

        // the tasks a leader assigned to this teacher: type 0 those still to do, otherwise all
        b.route("/jeecg-boot/sys/task/assignor/AssignorSelect", call -> {
            String me = Store.str(call.user(), "userId");
            int type = call.integer("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject task : store.table("taskAssignor")) {
                boolean done = task.get("type").getAsInt() == 1;
                for (JsonElement part : task.getAsJsonArray("secondaryAssignor")) {
                    JsonObject assigned = part.getAsJsonObject();
                    if (!Store.str(assigned, "teacherId").equals(me)) continue;
                    if (type == 0 && assigned.get("type").getAsInt() == 1) continue;
                    rows.add(mission(task, Store.str(assigned, "id"), Store.str(assigned, "taskDeatils"), Store.str(assigned, "type")));
                }
                // the teacher in charge of the whole task
                if (Store.str(task, "mainAssignorId").equals(me) && !(type == 0 && done)) {
                    rows.add(mission(task, Store.str(task, "id"), Store.str(task, "taskDetails"), done ? "1" : "0"));
                }
            }
            return Store.page(rows, call);
        });
        // the teacher marks an assigned part done, or the teacher in charge the whole task
        b.route("/jeecg-boot/sys/task/assignor/AssignorUpdate", call -> {
            String me = Store.str(call.user(), "userId");
            for (JsonObject task : store.table("taskAssignor")) {
                if (Store.str(task, "id").equals(call.str("id"))) {
                    if (!Store.str(task, "mainAssignorId").equals(me)) throw new Backend.Failure("该任务不是分配给您的");
                    task.addProperty("type", 1);
                    return "";
                }
                for (JsonElement part : task.getAsJsonArray("secondaryAssignor")) {
                    JsonObject assigned = part.getAsJsonObject();
                    if (!Store.str(assigned, "id").equals(call.str("id"))) continue;
                    if (!Store.str(assigned, "teacherId").equals(me)) throw new Backend.Failure("该任务不是分配给您的");
                    assigned.addProperty("type", 1);
                    return "";
                }
            }
            throw new Backend.Failure("任务不存在");
        });
        // a task, by its id or the id of a teacher's part of it (the teacher's missions list parts)
        b.route("/jeecg-boot/sys/task/assignor/TaskAssignorDetail", call -> {
            for (JsonObject task : store.table("taskAssignor")) {
                if (Store.str(task, "id").equals(call.str("id"))) return task;
                for (JsonElement part : task.getAsJsonArray("secondaryAssignor")) {
                    if (Store.str(part.getAsJsonObject(), "id").equals(call.str("id"))) return task;
                }
            }
            throw new Backend.Failure("任务不存在");
        });

    }

    /** One assignment of a task as the teacher's mission list reads it. */
    static JsonObject mission(JsonObject task, String id, String details, String type) {
        JsonObject row = task.deepCopy();
        row.remove("secondaryAssignor");
        row.addProperty("id", id);
        row.addProperty("taskAssignorId", Store.str(task, "id"));
        row.addProperty("taskDetails", details);
        row.addProperty("type", type);
        return row;
    }

    static JsonObject report(Store store, String id) {
        JsonObject report = store.find("teacherReport", "id", id);
        if (report == null) throw new Backend.Failure("上报不存在");
        return report;
    }

        /** A teacher as the teacher screens read one: id, name, job number, school. */
    static JsonObject person(Store store, JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Store.str(user, "userId"));
        row.addProperty("name", Store.str(user, "nickName"));
        row.addProperty("nickName", Store.str(user, "nickName"));
        row.addProperty("avatar", Store.str(user, "avatar"));
        row.addProperty("phone", Store.str(user, "phone"));
        row.addProperty("jobNum", Store.str(user, "userName"));
        row.addProperty("roleName", Store.str(user, "roleName"));
        row.addProperty("roleType", Store.str(user, "roleType"));
        row.addProperty("teacherType", Store.str(user, "userType"));
        row.addProperty("schoolId", Store.str(user, "schoolId"));
        JsonObject school = store.find("schoolRelation", "schoolId", Store.str(user, "schoolId"));
        row.addProperty("schoolName", school == null ? "" : Store.str(school, "schoolName"));
        return row;
    }

    /** The student orders of a school, newest first. */
    static List<JsonObject> schoolOrders(Store store, String schoolId) {
        return store.where("studentOrder", r -> Store.str(r, "schoolId").equals(schoolId));
    }

    static boolean handled(Store store, String orderId, String teacherId) {
        return !store.where("studentOrderTeacher", r -> Store.str(r, "studentOrderId").equals(orderId)
                && Store.str(r, "teacherId").equals(teacherId) && Store.str(r, "type").equals("1")).isEmpty();
    }

    /** A copy of the order with the name and picture of the lawyer who took it. */
    static JsonObject withLawyer(Store store, JsonObject order) {
        JsonObject row = order.deepCopy();
        JsonObject lawyer = store.find("lawyer", "id", Store.str(order, "lawyerId"));
        if (lawyer == null) lawyer = store.find("users", "userId", Store.str(order, "lawyerId"));
        if (lawyer != null) {
            row.addProperty("lawyerName", lawyer.has("name") ? Store.str(lawyer, "name") : Store.str(lawyer, "nickName"));
            row.addProperty("lawyerAvatar", Store.str(lawyer, "avatar"));
        }
        row.addProperty("studentOrderId", Store.str(order, "id"));
        return row;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(row);
        return array;
    }
}
