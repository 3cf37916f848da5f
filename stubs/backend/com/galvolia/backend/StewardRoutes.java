package com.galvolia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's calls of the student's steward tab (lawyers, counselling, work orders,
 * evaluations, unpaid rewards, contracts, complaints, mediation). The lawyers ("lawyer", "rewardLawyer"
 * seeds), their lists, details, evaluations and rewards, the order details and the lawyers'
 * mediation list are LawyerRoutes' calls, which these screens read too. The tables written here,
 * which other areas read:
 * <ul>
 * <li>"studentOrder": a student's work order: id, userId, username, avatar, phone, schoolId,
 *     schoolName, title, context, typeName, type (work_order_type value), level (the type's
 *     dictionary level, else the one sent), state, publishOrNot, jurisdiction (1 public, 2 not),
 *     keyWord, imgUrl, vedioUrl, linkUrl, lawyerId, lawyerName, lawAbout, lawyerReplay, grade,
 *     evaluateContext, delFlag, createTime, updateTime. States: 1 new (the steward's answer),
 *     2 handed to the lawyers (waits for one to accept), 3 a lawyer took it, 4 the lawyer replied,
 *     5 done, 6 waits for the student's evaluation, 7 evaluated.</li>
 * <li>"psychologicalCounseling": a counselling request: userId, schoolId, type, context, state
 *     (0 waiting, 1 handled), teacherId, delFlag.</li>
 * <li>"lawyerEvaluate": studentOrderId, lawyerId, userId, name, avatar, schoolName, score, label,
 *     context, type (1: by a student).</li>
 * <li>"tradeNum": the payment numbers handed out: outTradeNo, userId, payType, type.</li>
 * <li>"contractFile" (seed): titile, contractType (contract_file value), fileUrl, imgUrl, downNum,
 *     content (the file's text).</li>
 * <li>"complaintsReport": userId, phone, sponsorSchoolName, schoolId, schoolName, teacherName (who
 *     is reported), reportType, context, imgUrl, vedioUrl, state (1 in hand, 2 done), handleUserId.</li>
 * <li>"judicialMediation": userId, card, phone, mediation (where), context, questionType,
 *     questiontitle, schoolName, imgUrl, vedioUrl, state (1 to handle, 2 investigated, 3 dismissed),
 *     handleUserId, replay, legalTouch.</li>
 * </ul>
 */
final class StewardRoutes {

    private StewardRoutes() {
    }

    static void register(Backend b) {
        Store store = b.store;
        orders(b, store);
        payments(b, store);
        records(b, store);
    }

    private static void orders(Backend b, Store store) {
        b.route("/jeecg-boot/sys/school/publishPsychologicalCounseling", call -> {
            JsonObject user = call.user();
            if (call.str("context").trim().isEmpty()) throw new Backend.Failure("请输入事件原有");
            JsonObject row = new JsonObject();
            row.addProperty("userId", Store.str(user, "userId"));
            row.addProperty("createBy", Store.str(user, "userName"));
            row.addProperty("schoolId", call.str("schoolId").isEmpty() ? Store.str(user, "schoolId") : call.str("schoolId"));
            row.addProperty("type", call.integer("type", 1));
            row.addProperty("context", call.str("context").trim());
            row.addProperty("state", 0);
            row.addProperty("teacherId", "");
            row.addProperty("delFlag", 0);
            row.addProperty("updateTime", Store.now());
            store.insert("psychologicalCounseling", row);
            return "发布成功";
        });
        b.route("/jeecg-boot/sys/school/getPyschologicalCounselingByUser",
                call -> Store.page(mine(store, "psychologicalCounseling", call.user()), call));

        // a new work order; it first gets the steward's answer (state 1)
        b.route("/jeecg-boot/sys/student/order/saveOrder", call -> {
            JsonObject user = call.user();
            if (call.str("context").trim().isEmpty()) throw new Backend.Failure("请输入事件描述");
            if (call.str("title").trim().isEmpty()) throw new Backend.Failure("请输入主题");
            JsonObject row = new JsonObject();
            row.addProperty("userId", Store.str(user, "userId"));
            row.addProperty("username", Store.str(user, "nickName"));
            row.addProperty("avatar", Store.str(user, "avatar"));
            row.addProperty("phone", Store.str(user, "phone"));
            row.addProperty("schoolId", Store.str(user, "schoolId"));
            row.addProperty("schoolName", schoolName(store, user));
            for (String key : new String[]{"title", "context", "typeName", "keyWord", "imgUrl", "vedioUrl", "linkUrl"}) {
                row.addProperty(key, call.str(key).trim());
            }
            JsonObject type = store.where("dictItem", r -> Store.str(r, "dictCode").equals("work_order_type")
                    && Store.str(r, "text").equals(call.str("typeName"))).stream().findFirst().orElse(null);
            row.addProperty("type", type == null ? "" : Store.str(type, "value"));
            row.addProperty("level", type != null && type.has("level") ? type.get("level").getAsInt() : call.integer("level", 1));
            row.addProperty("jurisdiction", call.integer("jurisdiction", 2));
            row.addProperty("publishOrNot", call.integer("publishOrNot", 0));
            row.addProperty("state", 1);
            for (String key : new String[]{"lawyerId", "lawyerName", "lawAbout", "lawyerReplay", "caseId", "grade", "evaluateContext"}) {
                row.addProperty(key, "");
            }
            for (String key : new String[]{"delFlag", "auditStatus", "generationStatus", "agreeNum", "browseNum", "forwardNum", "joinNum"}) {
                row.addProperty(key, 0);
            }
            row.addProperty("updateTime", Store.now());
            store.insert("studentOrder", row);
            JsonObject result = new JsonObject();
            result.addProperty("orderId", Store.str(row, "id"));
            result.addProperty("createTime", Store.str(row, "createTime"));
            result.add("recondOrderList", Store.page(mine(store, "studentOrder", user), call));
            return result;
        });
        // the student's orders, in one state when "state" is given
        b.route("/jeecg-boot/sys/student/order/getStudentOrderByUserId", call -> {
            String state = call.str("state");
            String published = call.str("publishOrNot");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : mine(store, "studentOrder", call.user())) {
                if ((state.isEmpty() || Store.str(row, "state").equals(state))
                        && (published.isEmpty() || Store.str(row, "publishOrNot").equals(published))) rows.add(row);
            }
            return Store.page(rows, call);
        });
        // the student's answer to the steward: state 2 hands the order to the lawyers
        b.route("/jeecg-boot/sys/student/order/studentHandleOrder", call -> {
            JsonObject order = own(store, call);
            int state = Integer.parseInt(Store.str(order, "state"));
            if (call.integer("state", -1) != 2) throw new Backend.Failure("不支持的操作");
            if (state != 1 && state != 2) throw new Backend.Failure("该工单已由律师处理");
            order.addProperty("state", 2);
            order.addProperty("updateTime", Store.now());
            return "操作成功";
        });
        b.route("/jeecg-boot/sys/student/order/SelectEvaluateLawyer", call -> {
            call.user();
            JsonObject evaluation = store.find("lawyerEvaluate", "studentOrderId", call.str("studentOrderId"));
            if (evaluation == null) throw new Backend.Failure("该工单还没有评价");
            JsonObject row = evaluation.deepCopy();
            row.addProperty("lawyerName", Store.str(lawyerRow(store, Store.str(row, "lawyerId")), "name"));
            return row;
        });
        // the student rates the lawyer of an order the lawyer has answered
        b.route("/jeecg-boot/sys/student/order/evaluateLawyer", call -> {
            JsonObject user = call.user();
            JsonObject order = own(store, call.str("studentOrderId"), user);
            int state = Integer.parseInt(Store.str(order, "state"));
            if (state == 7) throw new Backend.Failure("该工单已评价");
            if (state < 4 || Store.str(order, "lawyerId").isEmpty()) throw new Backend.Failure("工单尚未完成，不能评价");
            if (call.str("context").trim().isEmpty()) throw new Backend.Failure("请输入评价");
            double score;
            try {
                score = Double.parseDouble(call.str("score"));
            } catch (NumberFormatException e) {
                score = 0;
            }
            if (score < 1 || score > 5) throw new Backend.Failure("评分应在1到5分之间");
            JsonObject row = new JsonObject();
            row.addProperty("studentOrderId", Store.str(order, "id"));
            row.addProperty("lawyerId", Store.str(order, "lawyerId"));
            row.addProperty("userId", Store.str(user, "userId"));
            row.addProperty("name", Store.str(user, "nickName"));
            row.addProperty("avatar", Store.str(user, "avatar"));
            row.addProperty("schoolName", schoolName(store, user));
            row.addProperty("score", score);
            row.addProperty("label", call.str("label"));
            row.addProperty("context", call.str("context").trim());
            row.addProperty("type", 1);
            row.addProperty("evaluateType", 1);
            row.addProperty("delFlag", 0);
            store.insert("lawyerEvaluate", row);
            order.addProperty("state", 7);
            order.addProperty("grade", String.valueOf(score));
            order.addProperty("evaluateContext", call.str("context").trim());
            order.addProperty("updateTime", Store.now());
            return "评价成功";
        });
    }

    private static void payments(Backend b, Store store) {
        // a new payment number for a reward (kept, so the payment call can check it)
        b.route("/jeecg-boot/sys/app/alipay/generateNum", call -> {
            JsonObject user = call.user();
            JsonObject row = new JsonObject();
            row.addProperty("outTradeNo", "R" + System.currentTimeMillis() + store.newId());
            row.addProperty("userId", Store.str(user, "userId"));
            row.addProperty("payType", call.str("payType"));
            row.addProperty("type", call.str("type"));
            store.insert("tradeNum", row);
            return Store.str(row, "outTradeNo");
        });
        // paying is a billing service that cannot be reached here: the reward is not paid
        b.route("/jeecg-boot/sys/app/alipay/rewardLawyer", call -> {
            JsonObject user = call.user();
            lawyerRow(store, call.str("lawyerId"));
            if (store.where("tradeNum", r -> Store.str(r, "outTradeNo").equals(call.str("outTradeNo"))
                    && Store.str(r, "userId").equals(Store.str(user, "userId"))).isEmpty()) {
                throw new Backend.Failure("订单号无效");
            }
            amount(call.str("totalAmount"));
            throw new Backend.Failure("支付宝支付不可用，打赏未支付");
        });
        b.route("/jeecg-boot/sys/app/pay/wx/rewardLawyer", call -> {
            call.user();
            lawyerRow(store, call.str("lawyerId"));
            amount(call.str("totalFee"));
            // Like the Alipay route above, this stub never reaches WeChat Pay: it checks the
            // lawyer and the amount, then always fails, so no payment is started and nothing is
            // paid.
            throw new Backend.Failure("微信支付不可用，打赏未支付");
        });
    }

    private static void records(Backend b, Store store) {
        // the contracts of one type (0 or none: all), with the address of their file
        b.route("/jeecg-boot/sys/contractFile/contractFileList", call -> {
            int type = call.integer("contractType", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.where("contractFile", r -> type == 0 || num(r, "contractType") == type)) {
                JsonObject copy = row.deepCopy();
                copy.remove("content");
                copy.addProperty("fileUrl", Backend.url() + "jeecg-boot/sys/contractFile/download/" + Store.str(row, "id"));
                rows.add(copy);
            }
            return Store.page(rows, call);
        });
        // a contract's file; each download is counted
        b.route("/jeecg-boot/sys/contractFile/download/", call -> {
            JsonObject row = store.find("contractFile", "id", call.pathValue());
            if (row == null) throw new Backend.Failure("文件不存在");
            synchronized (store) {
                row.addProperty("downNum", (int) num(row, "downNum") + 1);
            }
            return Store.str(row, "content").getBytes(StandardCharsets.UTF_8);
        });
        b.route("/jeecg-boot/sys/complaintsReport/publishComplaintsReport", call -> {
            JsonObject user = call.user();
            if (call.str("teacherName").trim().isEmpty()) throw new Backend.Failure("请输入姓名");
            if (call.str("context").trim().isEmpty()) throw new Backend.Failure("描述事件发生时间、地点、事件经过。");
            JsonObject row = new JsonObject();
            row.addProperty("userId", Store.str(user, "userId"));
            row.addProperty("phone", Store.str(user, "phone"));
            row.addProperty("sponsorSchoolName", schoolName(store, user));
            boolean school = !call.str("schoolId").isEmpty();
            row.addProperty("schoolId", school ? call.str("schoolId") : Store.str(user, "schoolId"));
            row.addProperty("schoolName", school ? call.str("schoolName") : schoolName(store, user));
            for (String key : new String[]{"teacherName", "context", "imgUrl", "vedioUrl"}) row.addProperty(key, call.str(key).trim());
            row.addProperty("reportType", call.integer("reportType", -1));
            row.addProperty("state", 1);
            row.addProperty("handleUserId", "");
            row.addProperty("delFlag", 0);
            row.addProperty("updateTime", Store.now());
            store.insert("complaintsReport", row);
            return "发布成功";
        });
        // the student's reports, in one state when "state" is given
        b.route("/jeecg-boot/sys/complaintsReport/complaintsReportList",
                call -> Store.page(inState(mine(store, "complaintsReport", call.user()), call.str("state")), call));
        b.route("/jeecg-boot/sys/student/judicialMediation/publishJudicialMediation", call -> {
            JsonObject user = call.user();
            for (String key : new String[]{"mediation", "card", "phone", "context"}) {
                if (call.str(key).trim().isEmpty()) throw new Backend.Failure("请填写完整的调解信息");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", Store.str(user, "userId"));
            row.addProperty("schoolName", schoolName(store, user));
            for (String key : new String[]{"card", "phone", "mediation", "context", "imgUrl", "vedioUrl"}) {
                row.addProperty(key, call.str(key).trim());
            }
            row.addProperty("questionType", call.integer("questionType", 1));
            row.addProperty("questiontitle", call.str("question"));
            row.addProperty("state", 1);
            for (String key : new String[]{"handleUserId", "replay", "legalTouch"}) row.addProperty(key, "");
            row.addProperty("delFlag", 0);
            row.addProperty("updateTime", Store.now());
            store.insert("judicialMediation", row);
            return "发布成功";
        });
        // the student's own requests, in one state when "state" is given
        b.route("/jeecg-boot/sys/student/judicialMediation/getJudicialMediationByUser",
                call -> Store.page(inState(mine(store, "judicialMediation", call.user()), call.str("state")), call));
    }

    private static JsonObject lawyerRow(Store store, String id) {
        JsonObject row = store.find("lawyer", "id", id);
        if (row == null) throw new Backend.Failure("律师不存在");
        return row;
    }

    private static JsonObject order(Store store, String id) {
        JsonObject order = store.find("studentOrder", "id", id);
        if (order == null || num(order, "delFlag") != 0) throw new Backend.Failure("工单不存在");
        return order;
    }

    private static JsonObject own(Store store, Backend.Call call) {
        return own(store, call.str("id"), call.user());
    }

    private static JsonObject own(Store store, String id, JsonObject user) {
        JsonObject order = order(store, id);
        if (!Store.str(order, "userId").equals(Store.str(user, "userId"))) throw new Backend.Failure("工单不存在");
        return order;
    }

    /** The user's rows of a table, newest first. */
    private static List<JsonObject> mine(Store store, String table, JsonObject user) {
        String userId = Store.str(user, "userId");
        return store.where(table, r -> Store.str(r, "userId").equals(userId) && num(r, "delFlag") == 0);
    }

    private static List<JsonObject> inState(List<JsonObject> rows, String state) {
        if (state.isEmpty() || state.equals("-1")) return rows;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) if (Store.str(row, "state").equals(state)) out.add(row);
        return out;
    }

    static String schoolName(Store store, JsonObject user) {
        if (!Store.str(user, "schoolName").isEmpty()) return Store.str(user, "schoolName");
        JsonObject school = store.find("schoolRelation", "id", Store.str(user, "schoolId"));
        return school == null ? "" : Store.str(school, "schoolName");
    }

    private static void amount(String text) {
        try {
            if (Double.parseDouble(text) > 0) return;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Backend.Failure("打赏金额不正确");
    }

    static double num(JsonObject row, String key) {
        JsonElement e = row.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }
}
