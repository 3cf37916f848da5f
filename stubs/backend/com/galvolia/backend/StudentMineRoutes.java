package com.galvolia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The backend stand-in's calls of the student "mine" tab: profile and counters, personal center,
 * teacher profile, security, suggestions, app versions, points and the points mall, exchanges,
 * addresses, cared and published topics, and the student's own work orders. Rows that other
 * student screens post are read from "topicCircle", "topicCircleOperation" (type 1 like, 2 care,
 * 4 forward), "offerReward", "judicialMediation" and "complaintsReport"; a row belongs to the
 * user named by its userId, studentId or createBy.
 */
final class StudentMineRoutes {

    private static final String P = "/jeecg-boot/sys/";

    private StudentMineRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store;
        profile(b, s);
        security(b, s);
        points(b, s);
        addresses(b, s);
        workOrders(b, s);
    }

    private static void profile(Backend b, Store s) {
        b.route(P + "student/studentInfo", call -> studentInfo(s, call.user()));
        // the profile edits of the student screens: only these fields of the user row change
        b.route(P + "student/perfectStudentInfo", call -> {
            copy(call, call.user(), "nickName", "name", "avatar", "autograph", "birthDay", "sex", "address", "email");
            return "修改成功";
        });
        b.route(P + "student/updateAutograph", call -> {
            copy(call, call.user(), "autograph");
            return "修改成功";
        });
        b.route(P + "student/publishNum", call -> String.valueOf(mine(s, "topicCircle", uid(call)).size()));
        b.route(P + "student/getCareNum", call -> String.valueOf(cares(s, uid(call)).size()));
        // work orders of the student still being handled
        b.route(P + "student/getNeedHandle", call -> {
            String uid = uid(call);
            int n = 0;
            for (String table : new String[]{"offerReward", "judicialMediation", "complaintsReport"}) {
                String key = table.equals("offerReward") ? "passOrNot" : "state";
                for (JsonObject row : mine(s, table, uid)) if (!done(num(row, key))) n++;
            }
            return String.valueOf(n);
        });
        // fans: other users caring about the student's topics; cares: topics the student cares about
        b.route(P + "student/getFansAndCareNum", call -> {
            String uid = uid(call);
            List<String> topics = new ArrayList<>();
            for (JsonObject t : mine(s, "topicCircle", uid)) topics.add(Store.str(t, "id"));
            List<String> fans = new ArrayList<>();
            for (JsonObject op : operations(s, 2)) {
                String who = Store.str(op, "studentId");
                if (topics.contains(Store.str(op, "topicCircleId")) && !who.equals(uid) && !fans.contains(who)) fans.add(who);
            }
            JsonObject r = new JsonObject();
            r.addProperty("fannsNum", fans.size());
            r.addProperty("careNum", cares(s, uid).size());
            return r;
        });
        b.route(P + "student/topicCircle/getTOpicCircleByUser", call -> topics(s, call, mine(s, "topicCircle", uid(call))));
        b.route(P + "student/topicCircle/getCareTopicCircle", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : cares(s, uid(call))) {
                JsonObject t = s.find("topicCircle", "id", id);
                if (t != null) rows.add(t);
            }
            return topics(s, call, rows);
        });
        b.route(P + "teacher/getTeacherById", call -> {
            JsonObject u = s.find("users", "userId", call.str("id"));
            if (u == null) throw new Backend.Failure("用户不存在");
            JsonObject r = open(s, u);
            r.addProperty("birthday", Store.str(u, "birthDay"));
            return r;
        });
        // the teacher form (a query or a JSON body): the caller's own row only
        b.route(P + "teacher/updateByTeacher", call -> {
            JsonObject u = call.user();
            if (!call.str("id").equals(Store.str(u, "userId"))) throw new Backend.Failure("只能修改本人的信息");
            if (!call.str("birthdayTime").isEmpty()) u.addProperty("birthDay", call.str("birthdayTime"));
            copy(call, u, "nickName", "name", "avatar", "sex");
            return "修改成功";
        });
        b.route(P + "student/suggest/publishStudetSuggest", call -> {
            if (call.str("context").trim().isEmpty()) throw new Backend.Failure("请输入反馈内容");
            JsonObject row = new JsonObject();
            row.addProperty("userId", uid(call));
            for (String k : new String[]{"title", "context", "titleType"}) row.addProperty(k, call.str(k));
            s.insert("studentSuggest", row);
            return "提交成功";
        });
        // app versions of one client type (newest first), as the update checks read them
        b.route(P + "app/notice/getAppNoticeMsgList", call -> {
            List<JsonObject> rows = s.where("appVersion", r -> matches(call, r, "type") && matches(call, r, "toVoid"));
            rows.sort((x, y) -> num(y, "versionCode") - num(x, "versionCode"));
            return Store.page(rows, call);
        });
    }

    private static void security(Backend b, Store s) {
        // the old password and the SMS code sent to the user's phone are checked
        b.route(P + "updatePassWord", call -> {
            JsonObject u = call.user();
            if (!call.str("oldPassWord").equals(Store.str(u, "passWord"))) throw new Backend.Failure("原密码错误");
            if (call.str("passWord").trim().length() < 6) throw new Backend.Failure("新密码至少6位");
            CommonRoutes.checkCode(s, Store.str(u, "phone"), call.str("verificationCode"));
            u.addProperty("passWord", call.str("passWord").trim());
            return "修改成功";
        });
        // the new number comes as "passWord"; the code is the one sent to the current number
        b.route(P + "updateUserPhone", call -> {
            JsonObject u = call.user();
            String phone = call.str("passWord").trim();
            if (!phone.matches("1\\d{10}")) throw new Backend.Failure("手机号码格式不正确");
            JsonObject other = s.find("users", "phone", phone);
            if (other != null && other != u) throw new Backend.Failure("该手机号码已被使用");
            CommonRoutes.checkCode(s, Store.str(u, "phone"), call.str("verificationCode"));
            u.addProperty("phone", phone);
            return "修改成功";
        });
    }

    private static void points(Backend b, Store s) {
        b.route(P + "student/integeral/getIntegeralByUser", call -> account(s, call.user()));
        b.route(P + "student/integeral/getIntegeralLogs", call -> Store.page(mine(s, "integeralLog", uid(call)), call));
        b.route(P + "integeralProduct/getIntegeralProductList", call ->
                Store.page(s.where("integeralProduct", r -> matches(call, r, "recommend") && matches(call, r, "delFlag")), call));
        b.route(P + "integeralProduct/geAppIntegeralProductById", call -> product(s, call.str("id")));
        // takes exchangeNum x the product's points off the account and records the exchange
        b.route(P + "integeralProduct/exchangeIntegeralProduct", call -> {
            JsonObject user = call.user();
            JsonObject product = product(s, call.str("integeralProductId"));
            int count = call.integer("exchangeNum", 0);
            if (count < 1) throw new Backend.Failure("请输入兑换数量");
            if (call.str("address").isEmpty() || call.str("address").equals("null")) throw new Backend.Failure("请选择收货地址");
            if (num(product, "stock") < count) throw new Backend.Failure("库存不足");
            if (Double.parseDouble(Store.str(product, "postage")) > 0) throw new Backend.Failure("邮费未支付");
            JsonObject detail = null;
            for (JsonElement d : product.getAsJsonArray("detailList")) {
                if (Store.str(d.getAsJsonObject(), "id").equals(call.str("detailId"))) detail = d.getAsJsonObject();
            }
            if (detail == null) throw new Backend.Failure("请选择商品款式");
            int cost = count * num(product, "integeral");
            synchronized (s) {
                JsonObject account = account(s, user);
                if (num(account, "integral") < cost) throw new Backend.Failure("积分不足，无法兑换");
                account.addProperty("integral", num(account, "integral") - cost);
                product.addProperty("stock", num(product, "stock") - count);
                product.addProperty("exchangeNum", num(product, "exchangeNum") + count);
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", uid(call));
            row.addProperty("integeralProductId", Store.str(product, "id"));
            row.addProperty("productName", Store.str(product, "productName"));
            row.addProperty("productIntroduction", Store.str(detail, "describeDetail"));
            row.addProperty("imgUrl", Store.str(detail, "imgUrl"));
            row.addProperty("integeral", cost);
            row.addProperty("postage", 0.0);
            row.addProperty("state", 1);
            for (String k : new String[]{"detailId", "exchangeNum", "province", "city", "area", "address"}) row.addProperty(k, call.str(k));
            s.insert("integeralProductStudent", row);
            return "兑换成功";
        });
        // the student's exchanges; state 1 to ship, 2 shipped, 3 received
        b.route(P + "integeralProductStudent/getStudentExchangeDetailListByUser", call -> Store.page(
                mine(s, "integeralProductStudent", uid(call), r -> matches(call, r, "state")), call));
        b.route(P + "integeralProduct/updateStateArrive", call -> {
            JsonObject row = own(s, "integeralProductStudent", call);
            if (num(row, "state") != 2) throw new Backend.Failure("商品尚未发货");
            row.addProperty("state", 3);
            return "已确认收货";
        });
        // the order number of a payment; the payments themselves are not open in the stand-in
        b.route(P + "app/alipay/generateNum", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("userId", uid(call));
            row.addProperty("outTradeNo", "NO" + System.currentTimeMillis() + s.newId());
            row.addProperty("payType", call.str("payType"));
            row.addProperty("type", call.str("type"));
            row.addProperty("state", "unpaid");
            return Store.str(s.insert("payOrder", row), "outTradeNo");
        });
        b.route(P + "app/alipay/rewardLawyer", call -> {
            throw new Backend.Failure("支付宝支付未开通，订单未支付");
        });
        b.route(P + "app/pay/wx/rewardLawyer", call -> {
            throw new Backend.Failure("微信支付未开通，订单未支付");
        });
    }

    private static void addresses(Backend b, Store s) {
        b.route(P + "student/userAddress/getUserAddressList", call -> Store.page(mine(s, "userAddress", uid(call)), call));
        b.route(P + "student/userAddress/saveUserAddress", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("userId", uid(call));
            row.addProperty("userType", Store.str(call.user(), "userType"));
            address(s, call, row);
            s.insert("userAddress", row);
            return "保存成功";
        });
        b.route(P + "student/userAddress/updateUserAddress", call -> {
            address(s, call, own(s, "userAddress", call));
            return "修改成功";
        });
        b.route(P + "student/userAddress/removeUserAddress", call -> {
            JsonObject row = own(s, "userAddress", call);
            synchronized (s) {
                s.table("userAddress").remove(row);
            }
            return "删除成功";
        });
    }

    private static void workOrders(Backend b, Store s) {
        // the list filters: 1 = still being handled, 2 = finished (reward tasks: reviewed)
        b.route(P + "student/offerReWard/getListByUser", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : mine(s, "offerReward", uid(call), r -> phase(call, "passOrNot", r, "passOrNot"))) {
                JsonObject r = row.deepCopy();
                String dict = num(row, "type") == 2 ? "hidden_trouble_investigation" : "emergency_reort";
                JsonObject item = s.where("dictItem", d -> dict.equals(Store.str(d, "dictCode"))
                        && Store.str(d, "value").equals(Store.str(row, "detailType"))).stream().findFirst().orElse(null);
                r.addProperty("detailTypeName", item == null ? "" : Store.str(item, "text"));
                rows.add(r);
            }
            return Store.page(rows, call);
        });
        b.route(P + "student/offerReWard/getOfferRewardById", call -> own(s, "offerReward", call));
        b.route(P + "student/judicialMediation/getJudicialMediationByUser", call ->
                Store.page(mine(s, "judicialMediation", uid(call), r -> phase(call, "state", r, "state")), call));
        b.route(P + "student/judicialMediation/getJudicialMediationById", call -> withSchool(s, own(s, "judicialMediation", call)));
        b.route(P + "complaintsReport/complaintsReportList", call ->
                Store.page(mine(s, "complaintsReport", uid(call), r -> phase(call, "state", r, "state")), call));
        b.route(P + "complaintsReport/getComplaintsReportListById", call -> {
            JsonObject r = withSchool(s, own(s, "complaintsReport", call));
            JsonObject teacher = s.find("users", "userId", Store.str(r, "handleUserId"));
            if (teacher != null && Store.str(r, "teacherName").isEmpty()) r.addProperty("teacherName", Store.str(teacher, "nickName"));
            return r;
        });
    }

    // ---- helpers ----

    static String uid(Backend.Call call) {
        return Store.str(call.user(), "userId");
    }

    private static boolean owns(JsonObject row, String uid) {
        return uid.equals(Store.str(row, "userId")) || uid.equals(Store.str(row, "studentId")) || uid.equals(Store.str(row, "createBy"));
    }

    private static List<JsonObject> mine(Store s, String table, String uid) {
        return s.where(table, r -> owns(r, uid));
    }

    private static List<JsonObject> mine(Store s, String table, String uid, Predicate<JsonObject> and) {
        return s.where(table, r -> owns(r, uid) && and.test(r));
    }

    /** The caller's row of the table with the call's id; another user's row is refused. */
    private static JsonObject own(Store s, String table, Backend.Call call) {
        JsonObject row = s.find(table, "id", call.str("id"));
        if (row == null || !owns(row, uid(call))) throw new Backend.Failure("记录不存在");
        return row;
    }

    static int num(JsonObject row, String key) {
        try {
            return (int) Double.parseDouble(Store.str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the call does not filter on key, or the row has the asked value. */
    private static boolean matches(Backend.Call call, JsonObject row, String key) {
        return call.str(key).isEmpty() || call.str(key).equals(Store.str(row, key));
    }

    private static boolean done(int state) {
        return state >= 2;
    }

    private static boolean phase(Backend.Call call, String param, JsonObject row, String key) {
        return call.str(param).isEmpty() || (call.integer(param, 1) >= 2) == done(num(row, key));
    }

    private static void copy(Backend.Call call, JsonObject row, String... keys) {
        for (String k : keys) if (call.params.has(k)) row.addProperty(k, call.str(k));
    }

    private static List<JsonObject> operations(Store s, int type) {
        return s.where("topicCircleOperation", r -> num(r, "type") == type);
    }

    /** Ids of the topics the user cares about. */
    private static List<String> cares(Store s, String uid) {
        List<String> ids = new ArrayList<>();
        for (JsonObject op : operations(s, 2)) {
            if (uid.equals(Store.str(op, "studentId")) && !ids.contains(Store.str(op, "topicCircleId"))) ids.add(Store.str(op, "topicCircleId"));
        }
        return ids;
    }

    /** One page of topics, each with the counts of its operations and the caller's own like/care. */
    private static JsonObject topics(Store s, Backend.Call call, List<JsonObject> rows) {
        String uid = uid(call);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            JsonObject r = t.deepCopy();
            String id = Store.str(t, "id");
            int[] counts = new int[5];
            int[] mineOps = new int[5];
            for (JsonObject op : s.where("topicCircleOperation", o -> id.equals(Store.str(o, "topicCircleId")))) {
                int type = Math.max(0, Math.min(4, num(op, "type")));
                counts[type]++;
                if (uid.equals(Store.str(op, "studentId"))) mineOps[type] = 1;
            }
            r.addProperty("agreeNum", counts[1]);
            r.addProperty("browseNum", counts[2]);
            r.addProperty("forwardNum", counts[4]);
            r.addProperty("operationNum", counts[1] + counts[2] + counts[4]);
            r.addProperty("agreeResult", mineOps[1]);
            r.addProperty("careResult", mineOps[2]);
            if (!r.has("commentsNum")) r.addProperty("commentsNum", 0);
            out.add(r);
        }
        return Store.page(out, call);
    }

    private static String schoolName(Store s, String schoolId) {
        JsonObject school = s.find("school", "id", schoolId);
        return school == null ? "" : Store.str(school, "schoolName");
    }

    private static JsonObject withSchool(Store s, JsonObject row) {
        JsonObject r = row.deepCopy();
        if (Store.str(r, "schoolName").isEmpty()) r.addProperty("schoolName", schoolName(s, Store.str(r, "schoolId")));
        return r;
    }

    /** A user's row without the password, with the names the profile screens read. */
    private static JsonObject open(Store s, JsonObject u) {
        JsonObject r = u.deepCopy();
        r.remove("passWord");
        String nick = Store.str(u, "nickName");
        r.addProperty("id", Store.str(u, "userId"));
        r.addProperty("name", Store.str(u, "name").isEmpty() ? nick : Store.str(u, "name"));
        if (Store.str(u, "schoolName").isEmpty()) r.addProperty("schoolName", schoolName(s, Store.str(u, "schoolId")));
        return r;
    }

    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private static JsonObject studentInfo(Store s, JsonObject u) {
        JsonObject r = open(s, u);
        r.addProperty("username", Store.str(u, "nickName"));
        r.addProperty("mp", Store.str(u, "phone"));
        String birth = Store.str(u, "birthDay");
        if (birth.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            int month = Integer.parseInt(birth.substring(5, 7));
            int day = Integer.parseInt(birth.substring(8, 10));
            r.addProperty("constellation", SIGNS[day < SIGN_START[month - 1] ? month - 1 : month]);
        }
        return r;
    }

    /** The user's points account, opened with 0 points at the first call. */
    private static JsonObject account(Store s, JsonObject user) {
        synchronized (s) {
            JsonObject account = s.find("integeral", "userId", Store.str(user, "userId"));
            if (account != null) return account;
            account = new JsonObject();
            account.addProperty("userId", Store.str(user, "userId"));
            account.addProperty("userType", Store.str(user, "userType"));
            account.addProperty("integral", 0);
            return s.insert("integeral", account);
        }
    }

    private static JsonObject product(Store s, String id) {
        JsonObject product = s.find("integeralProduct", "id", id);
        if (product == null) throw new Backend.Failure("商品不存在");
        return product;
    }

    /** Fills an address row from the call; each field is needed. */
    private static void address(Store s, Backend.Call call, JsonObject row) {
        String[][] fields = {{"name", "请输入收货人姓名"}, {"phone", "请填写收货人手机号码"},
                {"province", "请选择地址"}, {"city", "请选择地址"}, {"address", "请输入详细地址"}};
        for (String[] f : fields) {
            String v = call.str(f[0]).trim();
            if (v.isEmpty() || v.equals("null")) throw new Backend.Failure(f[1]);
        }
        for (String k : new String[]{"name", "phone", "province", "city", "area", "address"}) row.addProperty(k, call.str(k).trim());
        // 0 is the default address: the user's other addresses stop being the default
        int type = call.integer("defaultType", 1) == 0 ? 0 : 1;
        if (type == 0) {
            for (JsonObject other : mine(s, "userAddress", Store.str(call.user(), "userId"))) other.addProperty("defaultType", 1);
        }
        row.addProperty("defaultType", type);
    }
}
