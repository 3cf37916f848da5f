package com.galvolia.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The backend stand-in's topic circle calls. Topics are kept in "topicCircle" (seeded and published),
 * what students do to them in "topicCircleOperation" (type 1 like, 2 follow, 3 comment, 4 forward),
 * students followed in "studentFollow", labels in "topicCircleLabel". Counts are computed: agreeNum
 * (likes), browseNum (follows), commentsNum, forwardNum, and degree (their sum, the heat).
 */
final class TopicCircleRoutes {

    private static final String TOPICS = "/jeecg-boot/sys/student/topicCircle/";
    private static final String OPS = "topicCircleOperation";

    private TopicCircleRoutes() {
    }

    static void register(Backend b) {
        Store store = b.store;
        // the topics of the user's school: the hottest (type 1) or the newest (type 2) first
        b.route(TOPICS + "getTopicCircleBySchoolId", call -> {
            JsonObject user = call.user();
            String school = Store.str(user, "schoolId");
            List<JsonObject> rows = topics(store, user, r -> school.equals(Store.str(r, "schoolId")));
            if (call.integer("type", 2) == 1) {
                rows.sort(Comparator.comparingInt((JsonObject r) -> StudentHomeRoutes.num(r, "degree")).reversed()
                        .thenComparing(StudentHomeRoutes.byNewest()));
            }
            return Store.page(rows, call);
        });
        // the topics the user follows and those of the students the user follows, newest first
        b.route(TOPICS + "getCareTopicCircle", call -> {
            JsonObject user = call.user();
            String me = Store.str(user, "userId");
            List<String> followed = new ArrayList<>();
            for (JsonObject f : store.where("studentFollow", r -> me.equals(Store.str(r, "studentId")))) {
                followed.add(Store.str(f, "accessStudentId"));
            }
            return Store.page(topics(store, user, r -> followed.contains(Store.str(r, "studentId"))
                    || StudentHomeRoutes.did(store, OPS, "topicCircleId", r, me, 2)), call);
        });
        // the topics the user published, newest first
        b.route(TOPICS + "getTOpicCircleByUser", call -> {
            JsonObject user = call.user();
            return Store.page(topics(store, user, r -> Store.str(user, "userId").equals(Store.str(r, "studentId"))), call);
        });
        // one topic with its counts and the user's like (agreeResult) and follow (careResult)
        b.route(TOPICS + "getTOpicCircleById", call -> {
            JsonObject user = call.user();
            JsonObject row = store.find("topicCircle", "id", call.str("id"));
            if (row == null) throw new Backend.Failure("话题不存在");
            return topic(store, user, row);
        });
        // the likes (1), follows (2), comments (3) or forwards (4) of a topic, newest first
        b.route(TOPICS + "getTopicCircleForward", call -> {
            call.user();
            String topic = call.str("topicCircleId");
            int type = call.integer("type", 3);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : store.where(OPS, r -> topic.equals(Store.str(r, "topicCircleId")) && StudentHomeRoutes.type(r) == type)) {
                JsonObject op = r.deepCopy();
                op.addProperty("agreeNum", 0);
                op.addProperty("agreeResult", 0);
                rows.add(op);
            }
            return Store.page(rows, call);
        });
        // a student likes (1), follows (2), comments on (3) or forwards (4) a topic
        b.route(TOPICS + "operationTopicCircle", call -> StudentHomeRoutes.operate(store, call, OPS, "topicCircleId", "topicCircle"));
        // takes back the user's like (1) or follow (2) of a topic
        b.route(TOPICS + "cancleOperationTopicCircle", call -> StudentHomeRoutes.cancel(store, call, OPS, "topicCircleId"));
        // the user follows a student: the one named (accessStudentId) or the author of the topic
        b.route(TOPICS + "operationStudentTopicCircle", call -> {
            String me = Store.str(call.user(), "userId");
            String other = call.str("accessStudentId");
            if (other.isEmpty()) {
                JsonObject topic = store.find("topicCircle", "id", call.str("topicCircleId"));
                if (topic == null) throw new Backend.Failure("话题不存在");
                other = Store.str(topic, "studentId");
            }
            String followed = other;
            if (followed.equals(me)) throw new Backend.Failure("不能关注自己");
            if (!store.where("studentFollow", r -> me.equals(Store.str(r, "studentId")) && followed.equals(Store.str(r, "accessStudentId"))).isEmpty()) {
                throw new Backend.Failure("已经关注");
            }
            JsonObject row = new JsonObject();
            row.addProperty("studentId", me);
            row.addProperty("accessStudentId", followed);
            store.insert("studentFollow", row);
            return "关注成功";
        });
        // how many comments and likes others gave the user's topics
        b.route(TOPICS + "getTopicCircleToStudentNumber", call -> {
            String me = Store.str(call.user(), "userId");
            int comments = 0;
            int likes = 0;
            for (JsonObject t : store.where("topicCircle", r -> me.equals(Store.str(r, "studentId")))) {
                for (JsonObject op : store.where(OPS, r -> Store.str(t, "id").equals(Store.str(r, "topicCircleId")) && !me.equals(Store.str(r, "studentId")))) {
                    if (StudentHomeRoutes.type(op) == 3) comments++;
                    if (StudentHomeRoutes.type(op) == 1) likes++;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("commentsNumber", comments);
            result.addProperty("degreeNumber", likes);
            return result;
        });
        // a new topic of the user, named (topicType 2) or anonymous (1), with its images or video
        b.route(TOPICS + "publishTopicCircle", call -> {
            JsonObject user = call.user();
            if (call.str("context").trim().isEmpty()) throw new Backend.Failure("说点什么...");
            JsonObject row = new JsonObject();
            for (String key : new String[]{"context", "imgUrl", "vedioUrl", "label"}) row.addProperty(key, call.str(key));
            row.addProperty("topicType", call.integer("topicType", 2) == 1 ? 1 : 2);
            row.addProperty("studentId", Store.str(user, "userId"));
            row.addProperty("name", Store.str(user, "nickName"));
            row.addProperty("avatar", Store.str(user, "avatar"));
            row.addProperty("schoolId", Store.str(user, "schoolId"));
            JsonObject school = store.find("schoolRelation", "id", Store.str(user, "schoolId"));
            row.addProperty("schoolName", school == null ? "" : Store.str(school, "schoolName"));
            store.insert("topicCircle", row);
            return "发布成功";
        });
        // the topic labels whose name holds labelName, with how many topics carry each
        b.route("/jeecg-boot/sys/student/topicCircleLebal/getTopicCircleLebalList", call -> {
            call.user();
            String name = call.str("labelName");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : store.where("topicCircleLabel", r -> Store.str(r, "labelName").contains(name))) {
                JsonObject label = r.deepCopy();
                label.addProperty("joinNum", store.where("topicCircle", t -> Store.str(t, "label").equals(Store.str(r, "labelName"))
                        || Store.str(t, "label").equals(Store.str(r, "id"))).size());
                rows.add(label);
            }
            rows.sort(Comparator.comparingInt((JsonObject r) -> StudentHomeRoutes.num(r, "orderNum")));
            return Store.page(rows, call);
        });
    }

    /** The topics that pass the test, newest first, each as the user sees it. */
    private static List<JsonObject> topics(Store store, JsonObject user, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.where("topicCircle", test)) rows.add(topic(store, user, r));
        rows.sort(StudentHomeRoutes.byNewest());
        return rows;
    }

    private static JsonObject topic(Store store, JsonObject user, JsonObject row) {
        JsonObject topic = row.deepCopy();
        String me = Store.str(user, "userId");
        int[] n = new int[5];
        for (JsonObject op : store.where(OPS, r -> Store.str(row, "id").equals(Store.str(r, "topicCircleId")))) {
            n[Math.min(4, Math.max(0, StudentHomeRoutes.type(op)))]++;
        }
        topic.addProperty("agreeNum", n[1]);
        topic.addProperty("browseNum", n[2]);
        topic.addProperty("commentsNum", n[3]);
        topic.addProperty("forwardNum", n[4]);
        topic.addProperty("operationNum", n[1] + n[2] + n[3] + n[4]);
        topic.addProperty("degree", n[1] + n[2] + n[3] + n[4]);
        topic.addProperty("agreeResult", StudentHomeRoutes.did(store, OPS, "topicCircleId", row, me, 1) ? 1 : 0);
        topic.addProperty("careResult", StudentHomeRoutes.did(store, OPS, "topicCircleId", row, me, 2) ? 1 : 0);
        topic.addProperty("labelName", Store.str(row, "label"));
        if (StudentHomeRoutes.num(row, "topicType") == 1) { // anonymous
            topic.addProperty("name", "匿名用户");
            topic.addProperty("avatar", "");
        }
        return topic;
    }
}
