package com.galvolia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/** The backend stand-in's data: named tables of JSON rows, seeded from seed.json. */
public class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    /** A store holding the seed data: every seed*.json beside this file, one per area. */
    public static Store seeded() throws IOException {
        Path dir = Paths.get(System.getProperty("housekeeper.seed", "stubs/backend/com/galvolia/backend"));
        Store store = new Store();
        try (DirectoryStream<Path> seeds = Files.newDirectoryStream(dir, "seed*.json")) {
            for (Path seed : seeds) {
                JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : json.entrySet()) {
                    for (JsonElement row : table.getValue().getAsJsonArray()) store.table(table.getKey()).add(row.getAsJsonObject());
                }
            }
        }
        return store;
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) if (test.test(row)) rows.add(row);
        return rows;
    }

    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) if (value.equals(str(row, key))) return row;
        return null;
    }

    /** Stores the row with a new "id" and the creation time; newest rows come first. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", newId());
        row.addProperty("createTime", now());
        table(table).add(0, row);
        return row;
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String str(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A new login token for the user. */
    public synchronized String login(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(user, "userId"));
        return token;
    }

    public synchronized JsonObject userOfToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : find("users", "userId", userId);
    }

    /** One page of rows, as the app's list models read it (pageNo/pageSize of the call). */
    public static JsonObject page(List<JsonObject> rows, Backend.Call call) {
        int size = Math.max(1, call.integer("pageSize", 10));
        int current = Math.max(1, call.integer("pageNo", 1));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) records.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", rows.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.addProperty("pages", (rows.size() + size - 1) / size);
        return page;
    }
}
