package com.galvolia.backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The backend stand-in's calls of the psychologist screens: the counselling requests students
 * publish ("psychologicalCounseling", written by the student's legal advice screen) and handling
 * one. The news tab's chat records are StudentHomeRoutes' call.
 */
final class PsychologyRoutes {

    private PsychologyRoutes() {
    }

    static void register(Backend b) {
        Store store = b.store;
        // the requests of a school, newest first
        b.route("/jeecg-boot/sys/school/list", call -> {
            String school = call.str("schoolId").isEmpty() ? Store.str(call.user(), "schoolId") : call.str("schoolId");
            return Store.page(store.where("psychologicalCounseling", r -> Store.str(r, "schoolId").equals(school)), call);
        });
        // all inquiries of the psychologist's school, or those in one state (1: handled)
        b.route("/jeecg-boot/sys/school/getHanddlePyschologicalCounselingByUser", call -> {
            JsonObject user = call.user();
            String state = call.str("state");
            List<JsonObject> rows = store.where("psychologicalCounseling", r -> Store.str(r, "schoolId").equals(Store.str(user, "schoolId"))
                    && (state.isEmpty() || Store.str(r, "state").equals(state)));
            return Store.page(rows, call);
        });
        // the psychologist takes a request in hand: the student sees its new state
        b.route("/jeecg-boot/sys/school/handdlePyschologicalCounseling", call -> {
            JsonObject user = call.user();
            if (!Store.str(user, "userType").equals("5")) throw new Backend.Failure("只有心理老师可以处理咨询");
            JsonObject request = store.find("psychologicalCounseling", "id", call.str("id"));
            if (request == null || !Store.str(request, "schoolId").equals(Store.str(user, "schoolId"))) {
                throw new Backend.Failure("咨询不存在");
            }
            if (Store.str(request, "state").equals("1")) throw new Backend.Failure("该咨询已处理");
            request.addProperty("state", 1);
            request.addProperty("teacherId", Store.str(user, "userId"));
            request.addProperty("teacherName", Store.str(user, "nickName"));
            request.addProperty("updateTime", Store.now());
            return "";
        });
    }
}
