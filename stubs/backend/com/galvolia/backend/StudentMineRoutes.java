/*
 * Registers the routes of the student "mine" tab on `Backend`, each working on rows of the shared
 * Store. A route finds its caller through call.user(), and a row counts as the caller's when its
 * userId, studentId or createBy equals the caller's userId. The own helper refuses any other row
 * with "记录不存在". The points account is created with 0 points on first use. An exchange checks the
 * balance and changes the account and the product stock inside one lock on the Store.
 */
package com.galvolia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The backend stand-in's calls of the student "mine" tab: profile and counters, personal center,
 * teacher profile, security, suggestions, points and the points mall, exchanges, addresses and
 * the details of the student's own work orders. It counts rows that other student screens post:
 * "topicCircle", "topicCircleOperation" (type 2 follow), "studentFollow", "offerReward",
 * "judicialMediation" and "complaintsReport"; a row belongs to the user named by its userId,
 * studentId or createBy. The topic lists, the work order lists and payments are the calls of
 * TopicCircleRoutes, StudentHomeRoutes and StewardRoutes.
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
        // the topics the "I care" list shows: those the user follows and those of followed students
        b.route(P + "student/getCareNum", call -> {
            String uid = uid(call);
            List<String> followed = new ArrayList<>();
            for (JsonObject f : s.where("studentFollow", r -> uid.equals(Store.str(r, "studentId")))) followed.add(Store.str(f, "accessStudentId"));
            return String.valueOf(s.where("topicCircle", t -> followed.contains(Store.str(t, "studentId"))
                    || !s.where("topicCircleOperation", o -> Store.str(t, "id").equals(Store.str(o, "topicCircleId"))
                    && num(o, "type") == 2 && uid.equals(Store.str(o, "studentId"))).isEmpty()).size());
        });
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
        // fans: the students following the user; cares: the students the user follows
        b.route(P + "student/getFansAndCareNum", call -> {
            String uid = uid(call);
            JsonObject r = new JsonObject();
            r.addProperty("fannsNum", s.where("studentFollow", f -> uid.equals(Store.str(f, "accessStudentId"))).size());
            r.addProperty("careNum", s.where("studentFollow", f -> uid.equals(Store.str(f, "studentId"))).size());
            return r;
        });
        b.route(P + "teacher/getTeacherById", call -> {
            JsonObject u = s.find("users", "userId", call.str("id"));
            if (u == null) throw new Backend.Failure("用户不存在");
            JsonObject r = open(s, u);
            r.addProperty("birthday", Store.str(u, "birthDay"));
            // the job number the teacher's mine tab shows: the login name, as TeacherRoutes.person gives it
            if (!u.has("jobNum")) r.addProperty("jobNum", Store.str(u, "userName"));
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
            if (call.str("address").isEmpty()) throw new Backend.Failure("请选择收货地址");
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
        b.route(P + "student/offerReWard/getOfferRewardById", call -> own(s, "offerReward", call));
        // the student's own request; a lawyer (userType 6), who handles them, may read any
        b.route(P + "student/judicialMediation/getJudicialMediationById", call -> withSchool(s,
                Store.str(call.user(), "userType").equals("6") ? LawyerRoutes.mediation(s, call.str("id")) : own(s, "judicialMediation", call)));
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

    private static void copy(Backend.Call call, JsonObject row, String... keys) {
        for (String k : keys) if (call.params.has(k)) row.addProperty(k, call.str(k));
    }

    private static String schoolName(Store s, String schoolId) {
        JsonObject school = s.find("schoolRelation", "id", schoolId);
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
