/*
 * Stand-in for the app's own backend server (a jeecg-boot service that cannot be had here).
 * A small HTTP server on this machine that stores what the app sends and computes every answer
 * from its stored data, in the JSON envelope the app's interceptor and domino models read:
 * {"success":..,"message":..,"code":200|500,"result":..}. Data that the app reads but never
 * writes comes from seed.json beside this file. Each area's calls are in a *Routes class.
 */
package com.galvolia.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {

    /** One call of the app: answers the "result" of the envelope, or throws Failure. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A refusal the backend explains to the user: code 500 and the message in the envelope. */
    public static class Failure extends RuntimeException {
        public Failure(String message) {
            super(message);
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final HttpServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Every call received, in order: its path and what it carried. */
    // copy-on-write: tests read it while the server threads add to it (a synchronized list threw ConcurrentModificationException)
    public final List<Call> calls = new java.util.concurrent.CopyOnWriteArrayList<>();

    public Backend(int port, Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        TeacherRoutes.register(this);
        LeaderRoutes.register(this);
        PsychologyRoutes.register(this);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        AccountRoutes.register(this);
        CommonRoutes.register(this);
        LawyerRoutes.register(this);
        StewardRoutes.register(this);
        StudentHomeRoutes.register(this);
        TopicCircleRoutes.register(this);
        StudentMineRoutes.register(this);
        ChatSocket.register(this);
    }

    /** Starts a backend with fresh seed data on the port of the housekeeper.url setting. */
    public static Backend start() throws IOException {
        Backend backend = new Backend(URI.create(url()).getPort(), Store.seeded());
        backend.server.start();
        return backend;
    }

    public static String url() {
        return System.getProperty("housekeeper.url", "http://127.0.0.1:7070/");
    }

    public void stop() {
        server.stop(0);
        ChatSocket.stopRunning();
    }

    /** A path, or a path prefix ending in "/" for calls that carry a value in the path. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private Handler find(String path) {
        Handler handler = routes.get(path);
        if (handler != null) return handler;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) return e.getValue();
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Handler handler = find(path);
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            if (handler == null) {
                status = 404;
                answer.addProperty("success", false);
                answer.addProperty("code", 404);
                answer.addProperty("message", "no such call: " + path);
            } else {
                Call call = new Call(this, ex);
                calls.add(call);
                Object result = handler.handle(call);
                if (result instanceof byte[]) {
                    reply(ex, 200, (byte[]) result, "application/octet-stream");
                    return;
                }
                answer.addProperty("success", true);
                answer.addProperty("message", "操作成功");
                answer.addProperty("code", 200);
                answer.add("result", GSON.toJsonTree(result));
            }
        } catch (Failure f) {
            answer.addProperty("success", false);
            answer.addProperty("message", f.getMessage());
            answer.addProperty("code", 500);
        } catch (Exception e) {
            e.printStackTrace();
            answer.addProperty("success", false);
            answer.addProperty("message", String.valueOf(e));
            answer.addProperty("code", 500);
        }
        answer.addProperty("timestamp", System.currentTimeMillis());
        reply(ex, status, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    private static void reply(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** What the app sent: query and form or JSON fields in one object, uploaded files apart. */
    public static class Call {
        public final Backend backend;
        public final String path;
        public final JsonObject params = new JsonObject();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final String token;

        Call(Backend backend, HttpExchange ex) throws IOException {
            this.backend = backend;
            this.path = ex.getRequestURI().getPath();
            this.token = ex.getRequestHeaders().getFirst("X-Access-Token");
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                Multipart.read(body, type, params, files);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else if (body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) params.add(e.getKey(), e.getValue());
                }
            }
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        /** The last segment of the path, for calls that carry a value there. */
        public String pathValue() {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        public String str(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int integer(String name, int otherwise) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The user of the token the app sends back after login. */
        public JsonObject user() {
            JsonObject user = backend.store.userOfToken(token);
            if (user == null) throw new Failure("请先登录");
            return user;
        }

        /** The user of the token, or null when none is logged in. */
        public JsonObject userOrNull() {
            return backend.store.userOfToken(token);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the backend stand-in alone until it is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in on " + url());
        Thread.currentThread().join();
    }
}
