package com.galvolia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The backend stand-in's lawyer calls: home, work orders posted by students (studentOrder) and
 * their handling, judicial mediations (judicialMediation), question levels, risk signs and
 * reports, chat records, the lawyer's profile, evaluations, rewards, balance and withdrawals.
 * Withdrawal is a payment: it is refused as unpaid unless a paymentGateway row says it accepts
 * (only a test puts one there; no call writes that table).
 */
final class LawyerRoutes {

    /** Order states: handed to a lawyer (in the square), taken, answered by the lawyer. */
    static final int WAITING = 2, TAKEN = 3, ANSWERED = 4;
    /** Mediation states: to handle, investigated, dismissed. */
    static final int TO_HANDLE = 1, INVESTIGATED = 2, DISMISSED = 3;

    private LawyerRoutes() {
    }

    static void register(Backend b) {
        Store store = b.store;
        String base = "/jeecg-boot/sys/";

        // (the home's banners and app versions are StudentHomeRoutes' calls)
        // ---- work orders ----
        b.route(base + "student/order/getStudentOrderAll", call -> {
            List<String> types = typesOf(store, call.str("levelId"));
            String month = call.str("createTime");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.where("studentOrder", row -> matches(row, "state", call.str("state"))
                    && matches(row, "lawyerId", call.str("lawyerId"))
                    && Store.str(row, "createTime").startsWith(month)
                    && (call.str("typeName").isEmpty() ? types == null || types.contains(Store.str(row, "typeName"))
                    : Store.str(row, "typeName").equals(call.str("typeName"))))) {
                rows.add(withImages(row));
            }
            return Store.page(rows, call);
        });
        b.route(base + "student/order/getOrederDetailById", call -> withImages(order(store, call.str("id"))));
        // taking an order (from the details screen or the square): it becomes this lawyer's
        b.route(base + "student/order/pendingStudentOrder", call -> take(store, call));
        b.route(base + "student/order/takeOrder", call -> take(store, call));
        // the lawyer's answer to a taken order; levels 2 to 5 also sign it for risk management
        b.route(base + "student/order/submit", call -> {
            JsonObject lawyer = call.user();
            JsonObject order = order(store, call.str("id"));
            if (!Store.str(order, "lawyerId").equals(Store.str(lawyer, "userId"))) throw new Backend.Failure("不是您接受的工单");
            if (order.get("state").getAsInt() != TAKEN) throw new Backend.Failure("工单当前不能提交");
            int level = call.integer("level", -1);
            if (level < 1 || level > 5) throw new Backend.Failure("请选择问题等级");
            if (call.str("lawAbout").trim().isEmpty() || call.str("lawyerReplay").trim().isEmpty()) {
                throw new Backend.Failure("请填写法律触及类型和相关意见");
            }
            synchronized (store) {
                order.addProperty("lawAbout", call.str("lawAbout"));
                order.addProperty("lawyerReplay", call.str("lawyerReplay"));
                order.addProperty("level", level);
                if (!call.str("typeName").isEmpty() && !"null".equals(call.str("typeName"))) {
                    order.addProperty("typeName", call.str("typeName"));
                }
                order.addProperty("state", ANSWERED);
                order.addProperty("updateTime", Store.now());
            }
            if (level >= 2) sign(store, lawyer, order, level);
            return "提交成功";
        });

        // ---- question levels ----
        b.route(base + "levelToType/getLevelToTypeAll", call -> {
            JsonArray levels = new JsonArray();
            for (JsonObject level : store.table("questionLevel")) {
                JsonObject copy = level.deepCopy();
                JsonArray typeList = new JsonArray();
                for (JsonObject type : store.where("levelToType", t -> Store.str(t, "levelId").equals(Store.str(level, "id")))) {
                    typeList.add(type);
                }
                copy.add("typeList", typeList);
                levels.add(copy);
            }
            return levels;
        });
        // the types of one level, joined by ","
        b.route(base + "levelToType/getLevelToTypeList", call -> {
            List<String> types = typesOf(store, call.str("levelId"));
            return types == null ? "" : String.join(",", types);
        });

        // ---- risk management: signs and reports ----
        b.route(base + "lawyer/sign/getLawyerSignList", call -> {
            String lawyerId = Store.str(call.user(), "userId");
            return Store.page(store.where("lawyerSign", row -> Store.str(row, "lawyerId").equals(lawyerId)
                    && matches(row, "reportState", call.str("reportState"))), call);
        });
        b.route(base + "lawyer/sign/lawyerSign", call -> {
            JsonObject order = order(store, call.str("orderId"));
            int level = call.integer("questionLevel", order.has("level") ? order.get("level").getAsInt() : 1);
            sign(store, call.user(), order, level);
            return "标记成功";
        });
        b.route(base + "lawyer/report/lawyer_report", call -> {
            JsonObject lawyer = call.user();
            JsonObject order = order(store, call.str("orderId"));
            for (String field : new String[]{"context", "legalTouch", "lossPrediction"}) {
                if (call.str(field).trim().isEmpty()) throw new Backend.Failure("请填写完整的报告内容");
            }
            JsonObject report = call.params.deepCopy();
            report.addProperty("lawyerId", Store.str(lawyer, "userId"));
            report.addProperty("orderTitle", Store.str(order, "title"));
            store.insert("lawyerReport", report);
            synchronized (store) {
                for (JsonObject sign : store.where("lawyerSign", s -> Store.str(s, "orderId").equals(Store.str(order, "id"))
                        && Store.str(s, "lawyerId").equals(Store.str(lawyer, "userId")))) {
                    sign.addProperty("reportState", 2);
                }
            }
            return "上报成功";
        });

        // ---- judicial mediation ----
        b.route(base + "student/judicialMediation/getNeedHandleJudicialMediationListNum", call ->
                String.valueOf(store.where("judicialMediation", row -> Store.str(row, "state").equals(String.valueOf(TO_HANDLE))).size()));
        b.route(base + "student/judicialMediation/judicialMediationList", call -> {
            int type = call.integer("questionType", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.where("judicialMediation", row -> (type <= 0 || Store.str(row, "questionType").equals(String.valueOf(type)))
                    && matches(row, "schoolName", call.str("schoolName")) && matches(row, "state", call.str("state")))) {
                JsonObject copy = row.deepCopy();
                copy.addProperty("questiontitle", mediationType(store, row));
                rows.add(copy);
            }
            return Store.page(rows, call);
        });
        // (a mediation by id is StudentMineRoutes' call, which lets lawyers read any)
        // investigate (state 2, with the legal touch) or dismiss (state 3) a mediation, with a reply
        b.route(base + "student/judicialMediation/handleJudicialMediation", call -> {
            JsonObject lawyer = call.user();
            JsonObject row = mediation(store, call.str("id"));
            int state = call.integer("state", -1);
            if (state != INVESTIGATED && state != DISMISSED) throw new Backend.Failure("处理状态不正确");
            if (call.str("replay").trim().isEmpty()) {
                throw new Backend.Failure(state == DISMISSED ? "请输入驳回原因" : "请输入处理说明");
            }
            if (state == INVESTIGATED && call.str("legalTouch").trim().isEmpty()) throw new Backend.Failure("请输入法律触及类型");
            synchronized (store) {
                if (row.get("state").getAsInt() != TO_HANDLE) throw new Backend.Failure("该调解已处理");
                row.addProperty("state", state);
                row.addProperty("handleUserId", Store.str(lawyer, "userId"));
                row.addProperty("legalTouch", call.str("legalTouch"));
                row.addProperty("replay", call.str("replay"));
                row.addProperty("updateTime", Store.now());
            }
            return "处理成功";
        });

        // ---- lawyers ----
        b.route(base + "lawyer/recommendLawyerList", call ->
                store.where("lawyer", row -> Store.str(row, "recommend").equals("1")));
        b.route(base + "lawyer/lawyerList", call -> {
            List<JsonObject> rows = store.where("lawyer", row -> Store.str(row, "name").contains(call.str("name"))
                    && Store.str(row, "phone").contains(call.str("phone")) && Store.str(row, "address").contains(call.str("address")));
            // 1 sorts high to low, 2 low to high; online 1 puts those online first
            sort(rows, "score", call.str("score"));
            sort(rows, "frequency", call.str("frequency"));
            sort(rows, "online", call.str("online"));
            return Store.page(rows, call);
        });
        b.route(base + "lawyer/getLawyerDetailById", call -> lawyer(store, call.str("id")));
        b.route(base + "lawyer/getLawyerDetail", call -> lawyer(store, Store.str(call.user(), "userId")));
        b.route(base + "lawyer/getLawyerLabelList", call -> Store.str(lawyer(store, call.str("lawyerId")), "label"));
        // the lawyer's own data: fields sent empty keep their value
        b.route(base + "lawyer/lawyerPerfect", call -> {
            JsonObject user = call.user();
            if (!call.str("id").equals(Store.str(user, "userId"))) throw new Backend.Failure("只能修改自己的资料");
            JsonObject row = lawyer(store, call.str("id"));
            String phone = call.str("phone");
            if (!phone.isEmpty() && !phone.matches("1\\d{10}")) throw new Backend.Failure("手机号格式不正确");
            synchronized (store) {
                for (String field : new String[]{"avatar", "email", "goodAtCases", "identificationNumber", "imgUrl", "label",
                        "personalProfile", "phone", "workUnit"}) {
                    String value = call.str(field).trim();
                    if (!value.isEmpty() && !"null".equals(value)) row.addProperty(field, value);
                }
                if (!call.str("sex").isEmpty()) row.addProperty("sex", call.integer("sex", 0));
                row.addProperty("updateTime", Store.now());
                if (!call.str("avatar").isEmpty()) user.addProperty("avatar", call.str("avatar"));
            }
            return "保存成功";
        });
        // evaluations students gave and rewards they paid, of one lawyer (the chat records are StudentHomeRoutes')
        b.route(base + "lawyer/getEvaluateLawyerList", call ->
                Store.page(store.where("lawyerEvaluate", row -> Store.str(row, "lawyerId").equals(call.str("lawyerId"))), call));
        b.route(base + "lawyer/reward/getRewardLawyerList", call ->
                Store.page(store.where("rewardLawyer", row -> Store.str(row, "lawyerId").equals(call.str("lawyerId"))), call));

        // ---- income and withdrawal ----
        // the lawyer's two accounts: WeChat (records[0], paymentType 2) and Alipay (records[1], 1)
        b.route(base + "lawyer/account/getLawyerWithdrawalList", call -> {
            JsonArray records = new JsonArray();
            for (int type : new int[]{2, 1}) {
                JsonObject account = new JsonObject();
                account.addProperty("id", call.str("lawyerId") + "-" + type);
                account.addProperty("lawyer_id", call.str("lawyerId"));
                account.addProperty("accountType", type);
                account.addProperty("balance", balance(store, call.str("lawyerId"), type));
                records.add(account);
            }
            JsonObject page = new JsonObject();
            page.add("records", records);
            page.addProperty("total", records.size());
            return page;
        });
        b.route(base + "lawyer/withdrawal/getLawyerWithdrawalList", call ->
                Store.page(store.where("lawyerWithdrawal", row -> Store.str(row, "lawyerId").equals(call.str("lawyerId"))), call));
        // the Alipay authorisation string the app hands to the Alipay SDK
        b.route(base + "app/alipay/getALlipayConfig", call -> {
            call.user();
            return "apiname=com.alipay.account.auth&app_id=stand-in&method=alipay.open.auth.sdk.code.get&target_id="
                    + store.newId() + "&scope=kuaijie&auth_type=AUTHACCOUNT";
        });
        // an Alipay withdrawal: the SMS code and the amount are checked, then the payment is asked for
        b.route(base + "app/alipay/lawyerWithdrawalValid", call -> {
            JsonObject lawyer = call.user();
            CommonRoutes.checkCode(store, Store.str(lawyer, "phone"), call.str("code"));
            return withdraw(store, lawyer, call.str("transAmount"), 1);
        });
        // a WeChat withdrawal (transfer to the authorised openid)
        b.route(base + "app/pay/wx/transferAccounts", call -> {
            if (call.str("openid").isEmpty()) throw new Backend.Failure("微信授权失败");
            return withdraw(store, call.user(), call.str("amount"), 2);
        });
    }

    /** An empty filter matches every row. */
    private static boolean matches(JsonObject row, String key, String value) {
        return value.isEmpty() || Store.str(row, key).equals(value);
    }

    private static JsonObject order(Store store, String id) {
        JsonObject order = store.find("studentOrder", "id", id);
        if (order == null) throw new Backend.Failure("工单不存在");
        return order;
    }

    /** An order as the lawyer's screens read it: its images under "imgURl". */
    private static JsonObject withImages(JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.addProperty("imgURl", Store.str(order, "imgUrl"));
        return copy;
    }

    static JsonObject mediation(Store store, String id) {
        JsonObject row = store.find("judicialMediation", "id", id);
        if (row == null) throw new Backend.Failure("调解不存在");
        return row;
    }

    private static JsonObject lawyer(Store store, String id) {
        JsonObject row = store.find("lawyer", "id", id);
        if (row == null) throw new Backend.Failure("律师不存在");
        return row;
    }

    /** The type names of a question level, or null for no level. */
    private static List<String> typesOf(Store store, String levelId) {
        if (levelId.isEmpty()) return null;
        List<String> types = new ArrayList<>();
        for (JsonObject row : store.where("levelToType", t -> Store.str(t, "levelId").equals(levelId))) types.add(Store.str(row, "typeName"));
        return types;
    }

    /** The title of a mediation's type, from the judicial_mediation dictionary (or the one it was sent with). */
    private static String mediationType(Store store, JsonObject row) {
        for (JsonObject item : store.where("dictItem", d -> Store.str(d, "dictCode").equals("judicial_mediation"))) {
            if (Store.str(item, "value").equals(Store.str(row, "questionType"))) return Store.str(item, "text");
        }
        return Store.str(row, "questiontitle").isEmpty() ? Store.str(row, "question") : Store.str(row, "questiontitle");
    }

    private static Object take(Store store, Backend.Call call) {
        JsonObject lawyer = call.user();
        JsonObject order = order(store, call.str("id"));
        synchronized (store) {
            if (order.get("state").getAsInt() != WAITING) throw new Backend.Failure("该工单已被接受");
            order.addProperty("state", TAKEN);
            order.addProperty("lawyerId", Store.str(lawyer, "userId"));
            order.addProperty("lawyerName", Store.str(lawyer, "nickName"));
            order.addProperty("phone", Store.str(lawyer, "phone"));
            order.addProperty("updateTime", Store.now());
        }
        return "接单成功";
    }

    /** Marks an order for risk management (once per lawyer and order). */
    private static void sign(Store store, JsonObject lawyer, JsonObject order, int level) {
        String lawyerId = Store.str(lawyer, "userId");
        if (!store.where("lawyerSign", s -> Store.str(s, "orderId").equals(Store.str(order, "id"))
                && Store.str(s, "lawyerId").equals(lawyerId)).isEmpty()) return;
        JsonObject sign = new JsonObject();
        sign.addProperty("orderId", Store.str(order, "id"));
        sign.addProperty("lawyerId", lawyerId);
        sign.addProperty("questionLevel", level);
        sign.addProperty("reportState", 1);
        sign.addProperty("type", 0);
        sign.addProperty("context", Store.str(order, "title"));
        sign.addProperty("userId", Store.str(order, "userId"));
        sign.addProperty("userName", Store.str(order, "username"));
        sign.addProperty("schoolId", Store.str(order, "schoolId"));
        sign.addProperty("delFlag", 0);
        store.insert("lawyerSign", sign);
    }

    private static void sort(List<JsonObject> rows, String key, String direction) {
        Comparator<JsonObject> byValue = Comparator.comparingDouble(row -> number(row, key));
        if ("1".equals(direction)) rows.sort(byValue.reversed());
        else if ("2".equals(direction)) rows.sort(byValue);
    }

    private static double number(JsonObject row, String key) {
        try {
            return Double.parseDouble(Store.str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Rewards paid in by that payment type less what was withdrawn through it. */
    static BigDecimal balance(Store store, String lawyerId, int paymentType) {
        BigDecimal sum = BigDecimal.ZERO;
        Predicate<JsonObject> mine = row -> Store.str(row, "lawyerId").equals(lawyerId)
                && Store.str(row, "paymentType").equals(String.valueOf(paymentType));
        for (JsonObject row : store.where("rewardLawyer", mine)) sum = sum.add(new BigDecimal(Store.str(row, "totalAmount")));
        for (JsonObject row : store.where("lawyerWithdrawal", mine)) sum = sum.subtract(new BigDecimal(Store.str(row, "balance")));
        return sum;
    }

    private static Object withdraw(Store store, JsonObject lawyer, String amountText, int paymentType) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(amountText.trim());
        } catch (NumberFormatException e) {
            throw new Backend.Failure("请输入正确的提现金额");
        }
        String lawyerId = Store.str(lawyer, "userId");
        synchronized (store) {
            if (amount.signum() <= 0) throw new Backend.Failure("请输入正确的提现金额");
            if (amount.compareTo(balance(store, lawyerId, paymentType)) > 0) throw new Backend.Failure("提现金额超出可提现余额");
            // a payment: refused unless the gateway stand-in was told (by a test) to accept
            JsonElement accepts = store.table("paymentGateway").isEmpty() ? null : store.table("paymentGateway").get(0).get("accepts");
            if (accepts == null || !accepts.getAsBoolean()) throw new Backend.Failure("提现失败：支付服务未开通，未到账");
            JsonObject row = new JsonObject();
            row.addProperty("lawyerId", lawyerId);
            row.addProperty("paymentType", paymentType);
            row.addProperty("balance", amount);
            row.addProperty("outTradeNo", store.newId());
            store.insert("lawyerWithdrawal", row);
        }
        return "提现成功";
    }
}
