package com.galvolia.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The chat web socket of the backend stand-in, at the path of the app's Constant.ws followed by the
 * user's id (address: the housekeeper.ws setting). Each message the app sends ({clientId, date,
 * text, to}) is relayed to the other party's sockets as the app reads it ({type: 1, date, text,
 * clientId, clientIdAvatar, to}) and stored in "chatRecord" for the chat-record call.
 */
final class ChatSocket extends WebSocketServer {

    private static ChatSocket running;

    private final Store store;
    private final String path;
    private final CountDownLatch started = new CountDownLatch(1);

    private ChatSocket(Store store, URI address) {
        super(new InetSocketAddress(address.getHost(), address.getPort()));
        this.store = store;
        this.path = address.getPath();
        setReuseAddr(true);
    }

    static String url() {
        return System.getProperty("housekeeper.ws", "ws://127.0.0.1:7071/jeecg-boot/webSocketSend/");
    }

    /** Starts the chat socket of this backend (in place of the last backend's). */
    static synchronized void register(Backend backend) {
        stopRunning();
        running = new ChatSocket(backend.store, URI.create(url()));
        running.start();
        try {
            running.started.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static synchronized void stopRunning() {
        if (running == null) return;
        try {
            running.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        running = null;
    }

    /** The user whose socket this is: the last segment of the path it opened. */
    private static String userOf(WebSocket socket) {
        String resource = socket.getResourceDescriptor();
        return resource.substring(resource.lastIndexOf('/') + 1);
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        String resource = handshake.getResourceDescriptor();
        if (!resource.startsWith(path) || store.find("users", "userId", userOf(socket)) == null) {
            socket.close(1008, "unknown user");
        }
    }

    @Override
    public void onMessage(WebSocket socket, String message) {
        JsonObject sent = JsonParser.parseString(message).getAsJsonObject();
        String from = userOf(socket);
        String to = Store.str(sent, "to");
        String text = Store.str(sent, "text");
        JsonObject sender = store.find("users", "userId", from);
        JsonObject receiver = store.find("users", "userId", to);
        if (sender == null || receiver == null || text.trim().isEmpty()) return;

        JsonObject relayed = new JsonObject();
        relayed.addProperty("type", 1);
        relayed.addProperty("date", Store.now());
        relayed.addProperty("text", text);
        relayed.addProperty("clientId", from);
        relayed.addProperty("clientIdAvatar", Store.str(sender, "avatar"));
        relayed.addProperty("to", to);
        List<WebSocket> targets = new ArrayList<>();
        for (WebSocket other : getConnections()) if (to.equals(userOf(other))) targets.add(other);
        broadcast(Backend.GSON.toJson(relayed), targets);

        JsonObject record = new JsonObject();
        record.addProperty("clientId", from);
        record.addProperty("clientName", Store.str(sender, "nickName"));
        record.addProperty("clientIdAvatart", Store.str(sender, "avatar"));
        record.addProperty("userId", to);
        record.addProperty("userName", Store.str(receiver, "nickName"));
        record.addProperty("userIdAvatart", Store.str(receiver, "avatar"));
        record.addProperty("text", text);
        record.addProperty("time", Store.now());
        record.addProperty("type", 1);
        record.addProperty("typeName", "文字");
        store.insert("chatRecord", record);
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
