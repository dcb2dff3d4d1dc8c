/*
 * The CMS behind the list, article, comment and meet-up screens (host cms.example). Each request
 * names its action in "enews"; the answers come from the data set under stubs/data/cms.example/
 * (items.json: articles and meet-ups with their sign-ups; pl.json: comments) and what the app
 * posts (comments, sign-ups, complaints) is kept in memory for the run. A request without
 * "enews" is served from the data set as a file (banner.json).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class CmsServices {
    private static final String HOST = "cms.example";
    private static final int PAGE_SIZE = 10;
    private static JsonArray items;
    private static JsonArray comments;
    private static final Set<String> complaints = new HashSet<>();

    private CmsServices() {
    }

    static void register() {
        StubServer.SERVICES.put(HOST, CmsServices::answer);
    }

    private static synchronized byte[] answer(StubServer.Request r) throws IOException {
        if (items == null) {
            items = JsonParser.parseString(StubServer.text(HOST + "/items.json")).getAsJsonArray();
            comments = JsonParser.parseString(StubServer.text(HOST + "/pl.json")).getAsJsonArray();
        }
        String classid = r.param("classid", "");
        JsonObject reply;
        switch (r.param("enews", "")) {
            case "GetList":
                reply = list(classid, Integer.parseInt(r.param("page", "1")));
                break;
            case "GetInfo":
                reply = info(item(classid, r.param("id", "")));
                break;
            case "GetPlList":
                reply = comments(classid, r.param("id", ""));
                break;
            case "AddAppPl":
                reply = addComment(r, classid);
                break;
            case "AddEnter":
            case "ComplaintEnter":
            case "DellEnter":
                reply = meetup(r, item(classid, r.param("aid", "")), r.param("userid", ""));
                break;
            default:
                return StubServer.file(r.host + r.path);
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject item(String classid, String aid) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("classid").getAsString().equals(classid) && o.get("aid").getAsString().equals(aid)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject reply(int zt, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("zt", zt);
        o.addProperty("text", text);
        return o;
    }

    /** One page (1-based, PAGE_SIZE items, newest first) of a class, with the class's item count. */
    private static JsonObject list(String classid, int page) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("classid").getAsString().equals(classid)) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("newstime").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            list.add(found.get(i));
        }
        JsonObject info = new JsonObject();
        info.addProperty("num", String.valueOf(found.size()));
        info.add("list", list);
        JsonObject o = new JsonObject();
        o.add("info", info);
        return o;
    }

    /** An article or a meet-up; a meet-up's sign-up count is that of its list. */
    private static JsonObject info(JsonObject item) {
        if (item == null) {
            return reply(0, "信息不存在");
        }
        JsonObject info = item.deepCopy();
        if (info.has("enterlist")) {
            info.addProperty("truenumber", String.valueOf(info.getAsJsonArray("enterlist").size()));
        }
        JsonObject o = reply(1, "获取成功");
        o.add("info", info);
        return o;
    }

    private static JsonObject comments(String classid, String id) {
        JsonArray list = new JsonArray();
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("classid").getAsString().equals(classid) && c.get("id").getAsString().equals(id)) {
                list.add(c);
            }
        }
        if (list.isEmpty()) {
            return reply(0, "暂无评论");
        }
        JsonObject o = reply(1, "获取成功");
        o.add("list", list);
        return o;
    }

    private static JsonObject addComment(StubServer.Request r, String classid) {
        String saytext = r.param("saytext", "").trim();
        if (saytext.isEmpty()) {
            return reply(0, "评论内容不能为空");
        }
        if (item(classid, r.param("id", "")) == null) {
            return reply(0, "信息不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("classid", classid);
        c.addProperty("id", r.param("id", ""));
        c.addProperty("username", r.param("username", ""));
        c.addProperty("saytext", saytext);
        c.addProperty("saytime", String.valueOf(System.currentTimeMillis() / 1000));
        comments.add(c);
        return reply(1, "评论成功");
    }

    /** The sign-up of userid in a meet-up's list, or null. */
    private static JsonObject entry(JsonObject meetup, String userid) {
        for (JsonElement e : meetup.getAsJsonArray("enterlist")) {
            if (e.getAsJsonObject().get("userid").getAsString().equals(userid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sign-up (AddEnter), complaint (ComplaintEnter) or withdrawal (DellEnter) of userid. */
    private static JsonObject meetup(StubServer.Request r, JsonObject meetup, String userid) {
        if (meetup == null || !meetup.has("enterlist")) {
            return reply(0, "信息不存在");
        }
        String aid = meetup.get("aid").getAsString();
        JsonObject entry = entry(meetup, userid);
        switch (r.param("enews", "")) {
            case "ComplaintEnter":
                return complaints.add(aid + "/" + userid) ? reply(1, "投诉成功") : reply(0, "您已投诉过该运动");
            case "DellEnter":
                if (entry == null) {
                    return reply(0, "您未报名该运动");
                }
                meetup.getAsJsonArray("enterlist").remove(entry);
                return reply(1, "已取消报名");
            default:
                if (entry != null) {
                    return reply(0, "您已报名该运动");
                }
                JsonObject e = new JsonObject();
                e.addProperty("aid", aid);
                e.addProperty("userid", userid);
                for (String key : new String[]{"username", "truename", "phone"}) {
                    e.addProperty(key, r.param(key, ""));
                }
                e.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
                e.addProperty("integral", "0");
                meetup.getAsJsonArray("enterlist").add(e);
                return reply(1, "报名成功");
        }
    }
}
