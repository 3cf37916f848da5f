package com.galvolia.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;

/**
 * The backend stand-in's app configuration and account calls: login (password or SMS code),
 * student and teacher registration, SMS codes, password reset, the school list and the roles.
 */
final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** msgType of an SMS code: what it may be used for. */
    static final String CODE_REGISTER = "1";
    static final String CODE_LOGIN = "2";
    static final String CODE_FORGET = "4";

    private AccountRoutes() {
    }

    static void register(Backend b) {
        Store store = b.store;
        // the launch screen: image or video and how many seconds it shows
        b.route("/jeecg-boot/sys/app/appConfig", call -> store.table("appConfig"));
        // account + password of a channel (type), or phone + SMS code: a new token and the user
        b.route("/jeecg-boot/sys/commonLogin", call -> login(store, call));
        b.route("/jeecg-boot/sys/commonMessageLogin", call -> login(store, call));
        // an SMS code for the phone; the stand-in keeps it in "smsCode" and logs it (no SMS gateway)
        b.route("/jeecg-boot/sys/sendMessage/send", call -> {
            String phone = call.str("phone").trim();
            if (!phone.matches("1\\d{10}")) throw new Backend.Failure("手机号码格式不正确");
            JsonObject row = new JsonObject();
            row.addProperty("phone", phone);
            row.addProperty("msgType", call.str("msgType"));
            row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            store.insert("smsCode", row);
            System.out.println("SMS to " + phone + " (msgType " + call.str("msgType") + "): " + Store.str(row, "code"));
            return "验证码已发送";
        });
        b.route("/jeecg-boot/sys/commonStudentRegist", call -> {
            String phone = call.str("mp").trim();
            String school = school(store, call.str("schoolId"));
            String studentNum = call.str("studentNum").trim();
            required(call.str("name"), "请输入姓名");
            required(studentNum, "请输入学号");
            required(call.str("passwd"), "请输入密码");
            if (!searchRegist(store, phone, school, "studentNum", studentNum).equals("未注册")) {
                throw new Backend.Failure("该手机号或学号已注册");
            }
            checkCode(store, phone, CODE_REGISTER, call.str("code"));
            JsonObject user = newUser(store, studentNum, call.str("passwd"), phone, call.str("name").trim(), school);
            user.addProperty("studentNum", studentNum);
            user.addProperty("roleName", "学生");
            user.addProperty("roleType", 1);
            user.addProperty("userType", 1);
            store.insert("users", user);
            return session(store, user);
        });
        b.route("/jeecg-boot/sys/commonTeacherRegist", call -> {
            String phone = call.str("phone").trim();
            String school = school(store, call.str("schoolId"));
            String jobNum = call.str("jobNum").trim();
            required(jobNum, "请输入工号");
            required(call.str("passwd"), "请输入密码");
            JsonObject role = store.find("teacherRole", "teacherType", call.str("teacherType"));
            if (role == null) throw new Backend.Failure("请选择身份");
            if (!searchRegist(store, phone, school, "jobNum", jobNum).equals("未注册")) {
                throw new Backend.Failure("该手机号或工号已注册");
            }
            checkCode(store, phone, CODE_REGISTER, call.str("code"));
            JsonObject user = newUser(store, jobNum, call.str("passwd"), phone, Store.str(role, "roleName") + jobNum, school);
            user.addProperty("jobNum", jobNum);
            user.addProperty("roleName", Store.str(role, "roleName"));
            user.add("roleType", role.get("roleType"));
            user.add("userType", role.get("teacherType"));
            store.insert("users", user);
            return session(store, user);
        });
        // whether the phone or the student number (at that school) is taken: "已注册" or "未注册"
        b.route("/jeecg-boot/sys/commonStudentSearchRegist", call ->
                searchRegist(store, call.str("mp").trim(), call.str("schoolId"), "studentNum", call.str("studentNum").trim()));
        b.route("/jeecg-boot/sys/commonTeacherSearchRegist", call ->
                searchRegist(store, call.str("phone").trim(), call.str("schoolId"), "jobNum", call.str("jobNum").trim()));
        // a new password with a code sent for it (msgType 4)
        b.route("/jeecg-boot/sys/commonResestPassWord", call -> {
            String phone = call.str("phone").trim();
            JsonObject user = store.find("users", "phone", phone);
            if (user == null) throw new Backend.Failure("该手机号未注册");
            required(call.str("passWord"), "请输入新密码");
            checkCode(store, phone, CODE_FORGET, call.str("verificationCode"));
            synchronized (store) {
                user.addProperty("passWord", call.str("passWord"));
            }
            return "密码修改成功";
        });
        // schools (level 1) and their colleges (level 2), by a part of the name, paged
        b.route("/jeecg-boot/sys/schoolRelation/getSchoolRelationList", call -> {
            String level = call.str("level");
            String name = call.str("schoolName").trim();
            return Store.page(store.where("schoolRelation", r -> (level.isEmpty() || level.equals(Store.str(r, "level")))
                    && Store.str(r, "schoolName").contains(name)), call);
        });
        b.route("/jeecg-boot/sys/school/shoolList", call -> {
            String name = call.str("schoolName").trim();
            return Store.page(store.where("schoolRelation", r -> "1".equals(Store.str(r, "level"))
                    && Store.str(r, "schoolName").contains(name)), call);
        });
        // the roles a teacher can register as, as JSON text (the app reads a string result)
        b.route("/jeecg-boot/sys/selectTeacherRole", call -> Backend.GSON.toJson(store.table("teacherRole")));
    }

    private static JsonObject login(Store store, Backend.Call call) {
        JsonObject user;
        if (call.params.has("code")) {
            String phone = call.str("phone").trim();
            user = store.find("users", "phone", phone);
            if (user == null) throw new Backend.Failure("该手机号未注册");
            checkCode(store, phone, CODE_LOGIN, call.str("code"));
        } else {
            String name = call.str("userName").trim();
            user = store.find("users", "userName", name);
            if (user == null) user = store.find("users", "phone", name);
            if (user == null || !Store.str(user, "passWord").equals(call.str("passworld"))) {
                throw new Backend.Failure("用户名或密码错误");
            }
        }
        // the channel: the teacher channel (3) takes both kinds of teacher (3 and 4)
        String type = call.str("type");
        String userType = Store.str(user, "userType");
        if (!type.isEmpty() && !type.equals(userType) && !(type.equals("3") && userType.equals("4"))) {
            throw new Backend.Failure("该账号不能从此通道登录");
        }
        String school = call.str("schoolId");
        if (!type.isEmpty() && !type.equals("6") && !school.isEmpty() && !school.equals(Store.str(user, "schoolId"))) {
            throw new Backend.Failure("该账号不属于所选学校");
        }
        return session(store, user);
    }

    /** "已注册" when the phone, or the number at that school, belongs to a user already. */
    private static String searchRegist(Store store, String phone, String school, String numberKey, String number) {
        List<JsonObject> taken = store.where("users", u -> (!phone.isEmpty() && phone.equals(Store.str(u, "phone")))
                || (!number.isEmpty() && number.equals(Store.str(u, numberKey)) && school.equals(Store.str(u, "schoolId"))));
        return taken.isEmpty() ? "未注册" : "已注册";
    }

    private static String school(Store store, String id) {
        JsonObject school = store.find("schoolRelation", "id", id);
        if (school == null) throw new Backend.Failure("请选择学校");
        return id;
    }

    private static void required(String value, String message) {
        if (value.trim().isEmpty()) throw new Backend.Failure(message);
    }

    private static JsonObject newUser(Store store, String userName, String password, String phone, String nickName, String school) {
        if (!phone.matches("1\\d{10}")) throw new Backend.Failure("手机号码格式不正确");
        JsonObject user = new JsonObject();
        user.addProperty("userId", "u" + store.newId());
        user.addProperty("userName", userName);
        user.addProperty("passWord", password);
        user.addProperty("phone", phone);
        user.addProperty("nickName", nickName);
        user.addProperty("avatar", "");
        user.addProperty("schoolId", school);
        return user;
    }

    /** Checks (and uses up) the newest code sent to the phone for that use; else refused. */
    static void checkCode(Store store, String phone, String msgType, String code) {
        synchronized (store) {
            List<JsonObject> sent = store.where("smsCode", r -> phone.equals(Store.str(r, "phone")) && msgType.equals(Store.str(r, "msgType")));
            if (sent.isEmpty() || code.trim().isEmpty() || !code.trim().equals(Store.str(sent.get(0), "code"))) {
                throw new Backend.Failure("验证码错误");
            }
            store.table("smsCode").remove(sent.get(0));
        }
    }

    /** What a login answers: a new token and the user's public fields. */
    static JsonObject session(Store store, JsonObject user) {
        JsonObject result = new JsonObject();
        result.addProperty("token", store.login(user));
        result.add("userInfo", user);
        return result;
    }
}
