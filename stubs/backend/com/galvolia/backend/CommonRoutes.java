package com.galvolia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

/** The backend stand-in's calls that every area shares: file upload, SMS codes, dictionaries. */
final class CommonRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private CommonRoutes() {
    }

    static void register(Backend b) {
        Store store = b.store;
        // uploads: each file is kept in "ossFile"; the answer is the last one's row, its url all urls comma-joined
        b.route("/jeecg-boot/sys/oss/file/upload", call -> {
            if (call.files.isEmpty()) throw new Backend.Failure("请选择文件");
            JsonObject answer = null;
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                String id = store.newId();
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("fileName", file.getKey());
                row.addProperty("url", Backend.url() + "jeecg-boot/sys/oss/file/view/" + id);
                String urls = answer == null ? "" : Store.str(answer, "url") + ",";
                answer = row.deepCopy();
                answer.addProperty("url", urls + Store.str(row, "url"));
                row.addProperty("data", Base64.getEncoder().encodeToString(file.getValue()));
                store.insert("ossFile", row);
            }
            return answer;
        });
        // the bytes of an uploaded file, by the id at the end of its url
        b.route("/jeecg-boot/sys/oss/file/view/", call -> {
            JsonObject row = store.find("ossFile", "id", call.pathValue());
            if (row == null) throw new Backend.Failure("文件不存在");
            return Base64.getDecoder().decode(Store.str(row, "data"));
        });
        // SMS codes (sendMessage/send, kept in "smsCode"): AccountRoutes, which also logs them
        // the items of a dictionary ("dictItem" rows of that dictCode), as {text, title, value}
        b.route("/jeecg-boot/sys/dict/getDictItems/", call -> {
            JsonArray items = new JsonArray();
            for (JsonObject row : store.where("dictItem", r -> call.pathValue().equals(Store.str(r, "dictCode")))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.str(row, "id"));
                item.addProperty("text", Store.str(row, "text"));
                item.addProperty("title", Store.str(row, "text"));
                item.addProperty("value", Store.str(row, "value"));
                items.add(item);
            }
            return items;
        });
    }

    /** Checks (and uses up) the newest code sent to the phone; a wrong or missing code is refused. */
    static void checkCode(Store store, String phone, String code) {
        JsonObject sent = store.find("smsCode", "phone", phone);
        if (sent == null || code.isEmpty() || !code.equals(Store.str(sent, "code"))) {
            throw new Backend.Failure("验证码错误");
        }
        synchronized (store) {
            store.table("smsCode").remove(sent);
        }
    }
}
