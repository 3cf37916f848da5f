package com.galvolia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The backend stand-in's calls of the student home tab: banners, app notices, the hot events with
 * their comments, replies, likes and collections, chat records, the school's orders and the reward
 * tasks (emergency and hidden-trouble reports). Hot events come from the seed ("schoolHotEvents"); what
 * students do to them is kept in "hotEventsOperation" (type 1 comment, 2 like, 3 collect, 4 forward)
 * and "hotEventsCommentOperation" (type 1 reply, 2 like of a comment); counts are computed from those.
 */
final class StudentHomeRoutes {

    private static final String EVENTS = "/jeecg-boot/sys/student/schoolHotEvents/";

    private StudentHomeRoutes() {
    }

    static void register(Backend b) {
        Store store = b.store;
        // the home page banners of a type
        b.route("/jeecg-boot/sys/student/config/homePageConfig",
                call -> store.where("homePageConfig", r -> Store.str(r, "type").equals(call.str("type"))));
        // app notices and versions of a type (and toVoid), the newest version first
        b.route("/jeecg-boot/sys/app/notice/getAppNoticeMsgList", call -> {
            List<JsonObject> rows = store.where("appVersion", r -> matches(r, "type", call) && matches(r, "toVoid", call));
            rows.sort(Comparator.comparingInt((JsonObject r) -> num(r, "versionCode")).reversed());
            return Store.page(rows, call);
        });
        // the hot events of the user's school: pinned ones (rankingTop 1, 2) first, then the newest
        b.route(EVENTS + "list", call -> {
            String school = Store.str(call.user(), "schoolId");
            List<JsonObject> rows = events(store, r -> school.equals(Store.str(r, "schoolId")));
            rows.sort(Comparator.comparingInt(StudentHomeRoutes::pin).thenComparing(byNewest()));
            return Store.page(rows, call);
        });
        // hot events of every school or one (schoolId), of a topic type, created between two dates,
        // the newest (hotOrTime 1, the app's "最新") or the hottest (hotOrTime 2, "最热") first
        b.route(EVENTS + "listByParam", call -> {
            call.user();
            String school = call.str("schoolId");
            String topic = topicType(call.params.get("topicType"));
            String start = call.str("startTime");
            String end = call.str("endTime");
            List<JsonObject> rows = events(store, r -> (school.isEmpty() || school.equals(Store.str(r, "schoolId")))
                    && (topic.isEmpty() || topic.equals(Store.str(r, "topicType")))
                    && (start.isEmpty() || day(r).compareTo(start) >= 0)
                    && (end.isEmpty() || day(r).compareTo(end) <= 0));
            rows.sort(!"2".equals(call.str("hotOrTime")) ? byNewest()
                    : Comparator.comparingInt((JsonObject r) -> num(r, "degree")).reversed().thenComparing(byNewest()));
            return Store.page(rows, call);
        });
        // one hot event with its counts and whether the user liked (agreeResult) and collected (careResult) it
        b.route(EVENTS + "getById", call -> {
            String user = Store.str(call.user(), "userId");
            JsonObject row = store.find("schoolHotEvents", "id", call.str("id"));
            if (row == null) throw new Backend.Failure("热点不存在");
            JsonObject event = counted(store, row);
            event.addProperty("agreeResult", did(store, "hotEventsOperation", "schoolHotEventsId", row, user, 2) ? 1 : 0);
            event.addProperty("careResult", did(store, "hotEventsOperation", "schoolHotEventsId", row, user, 3) ? 1 : 0);
            return event;
        });
        // the comments of a hot event, newest first, with their like and reply counts
        b.route(EVENTS + "getCommentList", call -> {
            String user = Store.str(call.user(), "userId");
            String event = call.str("schoolHotEventsId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.where("hotEventsOperation", r -> event.equals(Store.str(r, "schoolHotEventsId")) && type(r) == 1)) {
                JsonObject comment = c.deepCopy();
                List<JsonObject> ops = store.where("hotEventsCommentOperation", r -> Store.str(c, "id").equals(Store.str(r, "commentId")));
                comment.addProperty("agreeNum", ops.stream().filter(r -> type(r) == 2).count());
                comment.addProperty("replayNum", ops.stream().filter(r -> type(r) == 1).count());
                comment.addProperty("isAgree", ops.stream().anyMatch(r -> type(r) == 2 && user.equals(Store.str(r, "studentId"))));
                rows.add(comment);
            }
            return Store.page(rows, call);
        });
        // the replies to a comment, newest first
        b.route(EVENTS + "getCommentReplayList", call -> {
            call.user();
            String comment = call.str("commentId");
            return Store.page(store.where("hotEventsCommentOperation",
                    r -> comment.equals(Store.str(r, "commentId")) && type(r) == 1), call);
        });
        // a student comments on (1), likes (2), collects (3) or forwards (4) a hot event
        b.route(EVENTS + "operationEvents", call -> operate(store, call, "hotEventsOperation", "schoolHotEventsId", "schoolHotEvents"));
        b.route(EVENTS + "forwardHotEvents", call -> {
            call.params.addProperty("type", 4);
            return operate(store, call, "hotEventsOperation", "schoolHotEventsId", "schoolHotEvents");
        });
        // takes back the user's like (2) or collection (3) of a hot event
        b.route(EVENTS + "cancleHotEvents", call -> cancel(store, call, "hotEventsOperation", "schoolHotEventsId"));
        // a student replies to (1) or likes (2) a comment
        b.route(EVENTS + "operationStudents", call -> {
            JsonObject user = call.user();
            String comment = call.str("commentId");
            if (store.find("hotEventsOperation", "id", comment) == null) throw new Backend.Failure("评论不存在");
            int type = call.integer("type", 0);
            if (type == 1 && call.str("context").trim().isEmpty()) throw new Backend.Failure("回复内容不能为空");
            if (type == 2 && !store.where("hotEventsCommentOperation", r -> comment.equals(Store.str(r, "commentId")) && type(r) == 2
                    && Store.str(user, "userId").equals(Store.str(r, "studentId"))).isEmpty()) {
                throw new Backend.Failure("已经点赞");
            }
            if (type != 1 && type != 2) throw new Backend.Failure("操作类型错误");
            JsonObject row = new JsonObject();
            for (String key : new String[]{"commentId", "schoolHotEventsId", "accessStudentId", "accessStudentName", "context"}) {
                row.addProperty(key, call.str(key));
            }
            row.addProperty("studentId", Store.str(user, "userId"));
            row.addProperty("studentName", Store.str(user, "nickName"));
            row.addProperty("type", type);
            store.insert("hotEventsCommentOperation", row);
            return "操作成功";
        });
        // other hot events of the same school as the one shown
        b.route(EVENTS + "recommendOthers", call -> {
            call.user();
            JsonObject shown = store.find("schoolHotEvents", "id", call.str("schoolHotEventsId"));
            String school = shown == null ? "" : Store.str(shown, "schoolId");
            List<JsonObject> rows = events(store, r -> school.equals(Store.str(r, "schoolId"))
                    && !Store.str(r, "id").equals(call.str("schoolHotEventsId")));
            rows.sort(byNewest());
            return Store.page(rows, call);
        });
        // the user's conversations (as client or as the one answering)
        b.route("/jeecg-boot/chatRecord/select", call -> {
            String user = Store.str(call.user(), "userId");
            return store.where("chatRecord", r -> user.equals(Store.str(r, "clientId")) || user.equals(Store.str(r, "userId")));
        });
        // the orders (work orders) of the user's school, newest first
        b.route("/jeecg-boot/sys/student/order/getStudentOrderBySchoolId", call -> {
            String school = Store.str(call.user(), "schoolId");
            List<JsonObject> rows = store.where("studentOrder", r -> school.equals(Store.str(r, "schoolId")));
            rows.sort(byNewest());
            return Store.page(rows, call);
        });
        // a reward task: emergency report (type 1) or hidden trouble (type 2) of a dictionary kind
        b.route("/jeecg-boot/sys/student/offerReWard/saveOfferReward", call -> {
            JsonObject user = call.user();
            if (call.str("address").trim().isEmpty()) throw new Backend.Failure("请输入事发地点");
            if (call.str("context").trim().isEmpty()) throw new Backend.Failure("请输入事件描述");
            int type = call.integer("type", 0);
            String dict = type == 1 ? "emergency_reort" : type == 2 ? "hidden_trouble_investigation" : "";
            JsonObject kind = null;
            for (JsonObject r : store.where("dictItem", r -> dict.equals(Store.str(r, "dictCode")))) {
                if (Store.str(r, "value").equals(call.str("detailType"))) kind = r;
            }
            if (kind == null) throw new Backend.Failure("请选择事件类型");
            JsonObject row = new JsonObject();
            for (String key : new String[]{"address", "context", "imgUrl", "vedioUrl"}) row.addProperty(key, call.str(key));
            row.addProperty("type", type);
            row.addProperty("detailType", call.integer("detailType", 0));
            row.addProperty("detailTypeName", Store.str(kind, "text"));
            row.addProperty("studentId", Store.str(user, "userId"));
            row.addProperty("studentName", Store.str(user, "nickName"));
            row.addProperty("schoolId", Store.str(user, "schoolId"));
            row.addProperty("passOrNot", 1); // 1 being handled, 2 done
            row.addProperty("integeral", "0");
            store.insert("offerReward", row);
            return "发布成功";
        });
        // the reward tasks the user published, of a state (passOrNot), newest first
        b.route("/jeecg-boot/sys/student/offerReWard/getListByUser", call -> {
            String user = Store.str(call.user(), "userId");
            int state = call.integer("passOrNot", -1);
            return Store.page(store.where("offerReward", r -> user.equals(Store.str(r, "studentId"))
                    && (state < 0 || state == num(r, "passOrNot"))), call);
        });
    }

    /** Stores what a user does to an item: a comment needs text; likes, collections and follows are done once. */
    static String operate(Store store, Backend.Call call, String table, String key, String items) {
        JsonObject user = call.user();
        String item = call.str(key);
        if (store.find(items, "id", item) == null) throw new Backend.Failure("内容不存在");
        int type = call.integer("type", 0);
        if (type < 1 || type > 4) throw new Backend.Failure("操作类型错误");
        if (isComment(table, type) && call.str("context").trim().isEmpty()) throw new Backend.Failure("评论内容不能为空");
        if (!isComment(table, type) && type != 4 && did(store, table, key, store.find(items, "id", item), Store.str(user, "userId"), type)) {
            throw new Backend.Failure("请勿重复操作");
        }
        JsonObject row = new JsonObject();
        row.addProperty(key, item);
        row.addProperty("type", type);
        row.addProperty("context", call.str("context"));
        row.addProperty("studentId", Store.str(user, "userId"));
        row.addProperty("studentName", Store.str(user, "nickName"));
        row.addProperty("avatar", Store.str(user, "avatar"));
        store.insert(table, row);
        return "操作成功";
    }

    /** Hot events comment with type 1, topics with type 3. */
    private static boolean isComment(String table, int type) {
        return table.equals("hotEventsOperation") ? type == 1 : type == 3;
    }

    /** Takes back the user's operation of the call's type on the item. */
    static String cancel(Store store, Backend.Call call, String table, String key) {
        String user = Store.str(call.user(), "userId");
        String item = call.str(key);
        int type = call.integer("type", 0);
        List<JsonObject> mine = store.where(table, r -> item.equals(Store.str(r, key)) && type(r) == type
                && user.equals(Store.str(r, "studentId")));
        if (mine.isEmpty()) throw new Backend.Failure("尚未操作");
        synchronized (store) {
            store.table(table).removeAll(mine);
        }
        return "取消成功";
    }

    static boolean did(Store store, String table, String key, JsonObject item, String user, int type) {
        String id = Store.str(item, "id");
        return !store.where(table, r -> id.equals(Store.str(r, key)) && type(r) == type && user.equals(Store.str(r, "studentId"))).isEmpty();
    }

    static int type(JsonObject row) {
        return num(row, "type");
    }

    /** A number field of a row, 0 when it is absent or not a number. */
    static int num(JsonObject row, String key) {
        try {
            return Integer.parseInt(Store.str(row, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The events that pass the test, each a copy with its counts. */
    private static List<JsonObject> events(Store store, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.where("schoolHotEvents", test)) rows.add(counted(store, r));
        return rows;
    }

    private static JsonObject counted(Store store, JsonObject row) {
        JsonObject event = row.deepCopy();
        List<JsonObject> ops = store.where("hotEventsOperation", r -> Store.str(row, "id").equals(Store.str(r, "schoolHotEventsId")));
        int[] n = new int[5];
        for (JsonObject op : ops) n[Math.min(4, Math.max(0, type(op)))]++;
        event.addProperty("commentsNum", n[1]);
        event.addProperty("agreeNum", n[2]);
        event.addProperty("collectionNum", n[3]);
        event.addProperty("forwardNum", n[4]);
        event.addProperty("operationNum", ops.size());
        event.addProperty("degree", num(row, "degree") + ops.size());
        return event;
    }

    /** The chosen topic type: the app sends the dictionary item itself, or its value. */
    private static String topicType(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonObject()) return Store.str(e.getAsJsonObject(), "value");
        return e.getAsString();
    }

    private static boolean matches(JsonObject row, String key, Backend.Call call) {
        return call.str(key).isEmpty() || call.str(key).equals(Store.str(row, key));
    }

    private static int pin(JsonObject row) {
        int top = num(row, "rankingTop");
        return top == 1 || top == 2 ? top : 3;
    }

    private static String day(JsonObject row) {
        String time = Store.str(row, "createTime");
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    static Comparator<JsonObject> byNewest() {
        return Comparator.comparing((JsonObject r) -> Store.str(r, "createTime")).reversed();
    }
}
