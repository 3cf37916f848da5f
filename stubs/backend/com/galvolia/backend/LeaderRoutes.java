package com.galvolia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's calls of the leader screens: question level counts over the teachers' reports
 * and the students' orders of the school, the reports sent to the leader's role, the school's
 * orders, and the tasks a leader assigns to teachers ("taskAssignor").
 */
final class LeaderRoutes {

    private LeaderRoutes() {
    }

    static void register(Backend b) {
        Store store = b.store;
        // per question level (the lawyers' "questionLevel"): how many reports and orders of the school were made in the date range
        b.route("/jeecg-boot/sys/tacher/report/getLevelNum", call -> {
            List<JsonObject> counted = inRange(store, call);
            JsonArray result = new JsonArray();
            for (JsonObject level : levels(store)) {
                int num = 0;
                for (JsonObject row : counted) if (level(row) == level.get("levelValue").getAsInt()) num++;
                JsonObject out = level.deepCopy();
                out.addProperty("num", num);
                result.add(out);
            }
            return result;
        });
        // for one level: the counts per type of event
        b.route("/jeecg-boot/sys/tacher/report/getLevelTypeNum", call -> {
            JsonObject level = level(store, call.str("levelId"));
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject row : inRange(store, call)) {
                if (level(row) != level.get("levelValue").getAsInt()) continue;
                String type = row.has("reportTypeName") ? Store.str(row, "reportTypeName") : Store.str(row, "typeName");
                counts.merge(type.isEmpty() ? "其他" : type, 1, Integer::sum);
            }
            JsonArray result = new JsonArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JsonObject out = level.deepCopy();
                out.addProperty("typeName", e.getKey());
                out.addProperty("num", e.getValue());
                result.add(out);
            }
            return result;
        });
        // the reports teachers sent to the leader's role
        b.route("/jeecg-boot/sys/tacher/report/RoleselectTeacherReport", call -> Store.page(toMyRole(store, call.user()), call));
        b.route("/jeecg-boot/sys/leader/taskAllocatiom/getNeedHandleLeaderTaskAllocation", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject report : toMyRole(store, call.user())) {
                if (report.get("state").getAsInt() != 0) continue;
                JsonObject row = report.deepCopy();
                row.addProperty("roleName", Store.str(report, "reportName"));
                rows.add(row);
            }
            return Store.page(rows, call);
        });
        // emergency handling: the school's student orders this leader has not handled yet
        b.route("/jeecg-boot/sys/tacher/report/selectStudentOrderTeacher", call -> {
            JsonObject user = call.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : TeacherRoutes.schoolOrders(store, Store.str(user, "schoolId"))) {
                if (!TeacherRoutes.handled(store, Store.str(order, "id"), Store.str(user, "userId"))) rows.add(order);
            }
            return Store.page(rows, call);
        });
        // one student order with the lawyer who took it
        b.route("/jeecg-boot/sys/lawyer/report/selectStudentOrderTeacher", call -> {
            JsonObject order = store.find("studentOrder", "id", call.str("Id"));
            if (order == null) throw new Backend.Failure("工单不存在");
            return TeacherRoutes.withLawyer(store, order);
        });
        // the lawyers' reports ("lawyerReport") on one student order
        b.route("/jeecg-boot/sys/leader/taskAllocatiom/getLeaderTaskAllocationById", call -> {
            call.user();
            return Store.page(store.where("lawyerReport", r -> Store.str(r, "orderId").equals(call.str("id"))), call);
        });
        // the leader adds a type of event to a question level (the lawyers' "levelToType" lists)
        b.route("/jeecg-boot/sys/leader/taskAllocatiom/saveLevelToType", call -> {
            call.user();
            JsonObject level = level(store, call.str("levelId"));
            String typeName = text(call, "typeName");
            if (typeName.isEmpty()) throw new Backend.Failure("请输入类型");
            String levelId = Store.str(level, "levelId");
            if (!store.where("levelToType", t -> Store.str(t, "levelId").equals(levelId) && Store.str(t, "typeName").equals(typeName)).isEmpty()) {
                throw new Backend.Failure("该类型已存在");
            }
            JsonObject row = new JsonObject();
            row.addProperty("levelId", levelId);
            row.addProperty("levelName", Store.str(level, "levelName"));
            row.addProperty("typeName", typeName);
            store.insert("levelToType", row);
            return "保存成功";
        });

        // the teachers of the leader's school, to assign tasks to
        b.route("/jeecg-boot/sys/tacher/report/selectTeacher", call -> {
            String school = Store.str(call.user(), "schoolId");
            JsonArray result = new JsonArray();
            for (JsonObject user : store.where("users", u -> Store.str(u, "schoolId").equals(school))) {
                String type = Store.str(user, "userType");
                if (type.equals("3") || type.equals("4")) result.add(TeacherRoutes.person(store, user));
            }
            return result;
        });
        b.route("/jeecg-boot/sys/task/assignor/saveTaskAssignor", call -> {
            JsonObject user = call.user();
            if (text(call, "taskDetails").isEmpty()) throw new Backend.Failure("请描述任务详情");
            if (text(call, "overTime").isEmpty()) throw new Backend.Failure("请选择时间");
            JsonObject main = teacherOf(store, user, text(call, "mainAssignorId"));
            if (main == null) throw new Backend.Failure("请选择负责人");
            JsonObject task = new JsonObject();
            task.addProperty("createTaskId", Store.str(user, "userId"));
            task.addProperty("createTaskName", Store.str(user, "nickName"));
            task.addProperty("mainAssignorId", Store.str(main, "userId"));
            task.addProperty("mainAssignorName", Store.str(main, "nickName"));
            task.addProperty("taskDetails", text(call, "taskDetails"));
            task.addProperty("overTime", text(call, "overTime"));
            for (String key : new String[] {"fileUrl", "pictureUrl", "videoUrl"}) task.addProperty(key, text(call, key));
            task.addProperty("id", store.newId());
            JsonArray parts = new JsonArray();
            JsonElement posted = call.params.get("secondaryAssignor");
            if (posted != null && posted.isJsonArray()) {
                for (JsonElement e : posted.getAsJsonArray()) {
                    JsonObject part = e.getAsJsonObject();
                    JsonObject teacher = teacherOf(store, user, Store.str(part, "teacherId"));
                    if (teacher == null) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("id", store.newId());
                    row.addProperty("taskAssignorId", Store.str(task, "id"));
                    row.addProperty("number", parts.size() + 1);
                    row.addProperty("taskDeatils", Store.str(part, "taskDeatils"));
                    row.addProperty("teacherId", Store.str(teacher, "userId"));
                    row.addProperty("teacherName", Store.str(teacher, "nickName"));
                    row.addProperty("type", 0);
                    parts.add(row);
                }
            }
            task.add("secondaryAssignor", parts);
            task.addProperty("type", 0);
            task.addProperty("time", Store.now());
            return Store.str(store.insert("taskAssignor", task), "id");
        });
        // the tasks this leader assigned: type 0 those the teacher in charge has not finished, otherwise all
        b.route("/jeecg-boot/sys/task/assignor/selectTaskAssignor", call -> {
            String me = Store.str(call.user(), "userId");
            int type = call.integer("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject task : store.where("taskAssignor", t -> Store.str(t, "createTaskId").equals(me))) {
                boolean done = task.get("type").getAsInt() == 1;
                if (type == 0 && done) continue;
                JsonObject row = task.deepCopy();
                row.remove("secondaryAssignor");
                row.addProperty("type", done ? "1" : "0");
                rows.add(row);
            }
            return Store.page(rows, call);
        });
    }

    /** The question levels, lowest first, as the leader's charts read one: levelId, levelName, levelValue. */
    static List<JsonObject> levels(Store store) {
        List<JsonObject> levels = new ArrayList<>();
        for (JsonObject row : store.table("questionLevel")) {
            JsonObject level = new JsonObject();
            level.addProperty("levelId", Store.str(row, "id"));
            level.addProperty("levelName", Store.str(row, "text"));
            level.addProperty("levelValue", Integer.parseInt(Store.str(row, "value")));
            levels.add(level);
        }
        levels.sort((x, y) -> x.get("levelValue").getAsInt() - y.get("levelValue").getAsInt());
        return levels;
    }

    static JsonObject level(Store store, String levelId) {
        for (JsonObject level : levels(store)) if (Store.str(level, "levelId").equals(levelId)) return level;
        throw new Backend.Failure("风险等级不存在");
    }

    /** A posted text, with the app's "null" for an unset value read as empty. */
    static String text(Backend.Call call, String key) {
        String value = call.str(key).trim();
        return value.equals("null") ? "" : value;
    }

    static JsonObject teacherOf(Store store, JsonObject leader, String userId) {
        JsonObject user = store.find("users", "userId", userId);
        if (user == null || !Store.str(user, "schoolId").equals(Store.str(leader, "schoolId"))) return null;
        String type = Store.str(user, "userType");
        return type.equals("3") || type.equals("4") ? user : null;
    }

    static List<JsonObject> toMyRole(Store store, JsonObject user) {
        return store.where("teacherReport", r -> Store.str(r, "roleType").equals(Store.str(user, "roleType"))
                && Store.str(r, "schoolId").equals(Store.str(user, "schoolId")));
    }

    static int level(JsonObject row) {
        JsonElement level = row.get("level");
        return level == null || level.isJsonNull() || Store.str(row, "level").isEmpty() ? 0 : level.getAsInt();
    }

    /** The school's reports and orders made between the two dates of the call (either order, both days included). */
    static List<JsonObject> inRange(Store store, Backend.Call call) {
        String a = call.str("startTime");
        String b = call.str("endTime");
        String from = a.compareTo(b) <= 0 ? a : b;
        String to = a.compareTo(b) <= 0 ? b : a;
        String school = Store.str(call.user(), "schoolId");
        List<JsonObject> rows = new ArrayList<>();
        for (String table : new String[] {"teacherReport", "studentOrder"}) {
            for (JsonObject row : store.where(table, r -> Store.str(r, "schoolId").equals(school))) {
                String day = Store.str(row, "createTime");
                day = day.length() >= 10 ? day.substring(0, 10) : day;
                if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) rows.add(row);
            }
        }
        return rows;
    }
}
