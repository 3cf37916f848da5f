package com.galvolia.backend;

import com.google.gson.JsonObject;

/** The backend stand-in's app configuration and account calls. */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Backend b) {
        Store store = b.store;
        // the launch screen: image or video and how many seconds it shows
        b.route("/jeecg-boot/sys/app/appConfig", call -> store.table("appConfig"));
        // account + password: answers the token and the user that the screens store
        b.route("/jeecg-boot/sys/commonLogin", call -> {
            JsonObject user = store.find("users", "userName", call.str("userName"));
            if (user == null) user = store.find("users", "phone", call.str("userName"));
            if (user == null || !Store.str(user, "passWord").equals(call.str("passworld"))) {
                throw new Backend.Failure("用户名或密码错误");
            }
            return session(store, user);
        });
    }

    /** What a login answers: a new token and the user's public fields. */
    static JsonObject session(Store store, JsonObject user) {
        JsonObject result = new JsonObject();
        result.addProperty("token", store.login(user));
        result.add("userInfo", user);
        return result;
    }
}
