package com.galvolia.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** The backend stand-in's calls that every area uses: dictionaries, file upload, SMS codes. */
final class CommonRoutes {

    private static final Random RANDOM = new Random();

    private CommonRoutes() {
    }

    static void register(Backend b) {
        Store store = b.store;
        // a dictionary's items (dictItems rows of that dictCode), in seed order
        b.route("/jeecg-boot/sys/dict/getDictItems/", call ->
                store.where("dictItems", row -> Store.str(row, "dictCode").equals(call.pathValue())));
        // uploads: each file is kept and served back at its URL; the answer carries the URLs joined by ","
        b.route("/jeecg-boot/sys/oss/file/upload", call -> {
            if (call.files.isEmpty()) throw new Backend.Failure("请选择文件");
            List<String> urls = new ArrayList<>();
            JsonObject last = null;
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("id", store.newId());
                row.addProperty("fileName", file.getKey());
                row.addProperty("size", file.getValue().length);
                row.addProperty("data", Base64.getEncoder().encodeToString(file.getValue()));
                row.addProperty("url", Backend.url() + "jeecg-boot/sys/common/static/" + Store.str(row, "id") + "/" + file.getKey());
                last = store.insert("files", row);
                urls.add(Store.str(row, "url"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("id", Store.str(last, "id"));
            result.addProperty("fileName", Store.str(last, "fileName"));
            result.addProperty("createTime", Store.str(last, "createTime"));
            result.addProperty("url", String.join(",", urls));
            return result;
        });
        b.route("/jeecg-boot/sys/common/static/", call -> {
            String id = call.path.substring("/jeecg-boot/sys/common/static/".length()).split("/")[0];
            JsonObject row = store.find("files", "id", id);
            if (row == null) throw new Backend.Failure("文件不存在");
            return Base64.getDecoder().decode(Store.str(row, "data"));
        });
        // an SMS code: kept for the phone (newest first) and logged, as a gateway would text it
        b.route("/jeecg-boot/sys/sendMessage/send", call -> {
            String phone = call.str("phone");
            if (!phone.matches("1\\d{10}")) throw new Backend.Failure("手机号格式不正确");
            JsonObject row = new JsonObject();
            row.addProperty("phone", phone);
            row.addProperty("msgType", call.str("msgType"));
            row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            store.insert("smsCodes", row);
            System.out.println("SMS to " + phone + ": " + Store.str(row, "code"));
            return "发送成功";
        });
    }

    /** Whether the code is the last one sent to the phone. */
    static boolean smsCodeMatches(Store store, String phone, String code) {
        JsonObject last = store.find("smsCodes", "phone", phone);
        return last != null && !code.isEmpty() && Store.str(last, "code").equals(code);
    }
}
