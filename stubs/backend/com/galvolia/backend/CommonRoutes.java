package com.galvolia.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** The backend stand-in's calls every area uses: dictionaries ("dictItems") and file uploads ("file"). */
final class CommonRoutes {

    private CommonRoutes() {
    }

    static void register(Backend b) {
        Store store = b.store;
        // the items of one dictionary, e.g. work_order_type
        b.route("/jeecg-boot/sys/dict/getDictItems/",
                call -> store.where("dictItems", r -> Store.str(r, "dictCode").equals(call.pathValue())));
        // stores each file of the form and answers their addresses, comma-joined
        b.route("/jeecg-boot/sys/oss/file/upload", call -> {
            if (call.files.isEmpty()) throw new Backend.Failure("请选择文件");
            List<String> urls = new ArrayList<>();
            JsonObject last = null;
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("fileName", file.getKey());
                row.addProperty("content", Base64.getEncoder().encodeToString(file.getValue()));
                store.insert("file", row);
                row.addProperty("url", Backend.url() + "jeecg-boot/sys/oss/file/get/" + Store.str(row, "id"));
                urls.add(Store.str(row, "url"));
                last = row;
            }
            JsonObject result = last.deepCopy();
            result.remove("content");
            result.addProperty("url", String.join(",", urls));
            return result;
        });
        b.route("/jeecg-boot/sys/oss/file/get/", call -> {
            JsonObject file = store.find("file", "id", call.pathValue());
            if (file == null) throw new Backend.Failure("文件不存在");
            return Base64.getDecoder().decode(Store.str(file, "content"));
        });
    }
}
