// Part of the stand-in server for the app's backend, which cannot be had: the old part's home, search and messages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Home page (index/index/index), search, daily reading, news, works showcase, study videos,
 * weather, and messages (index/Message/…).
 *
 * <p>Messages have three kinds, as the message list tells them apart (messageType): 1 official
 * (one row for every user; each user's read/deleted marks in message_reads), 2 system (to one
 * user), 3 post (to a post's author, made when someone comments on or likes the post).
 */
final class OldMainApi {
    private OldMainApi() {
    }

    static void register(StubServer r) {
        OldApi.put(r, "index/index/index", OldMainApi::home);
        OldApi.put(r, "index/index/topSearch", OldMainApi::topSearch);
        OldApi.put(r, "index/index/search", OldMainApi::search);
        OldApi.put(r, "index/Index/everyDayReading", OldMainApi::everyDayReading);
        OldApi.put(r, "index/index/tmstudyList", OldMainApi::tmstudyList);
        OldApi.put(r, "index/Index/ximoNews", OldMainApi::news);
        OldApi.put(r, "index/Index/ximoNewsDetails", OldMainApi::newsDetails);
        OldApi.put(r, "index/Index/worksList", OldMainApi::worksList);
        OldApi.put(r, "index/Index/dateWeather", OldMainApi::weather);
        OldApi.put(r, "index/Message/isUnread", OldMainApi::unread);
        OldApi.put(r, "index/Message/meesageList", OldMainApi::messageList);
        OldApi.put(r, "index/Message/postMessage", OldMainApi::postMessages);
        OldApi.put(r, "index/Message/postMessageIsdu", OldMainApi::postRead);
        OldApi.put(r, "index/Message/systemMDel", OldMainApi::systemDel);
        OldApi.put(r, "index/Message/postMDel", OldMainApi::postDel);
        OldApi.put(r, "index/Message/officialMDel", OldMainApi::officialDel);
        OldApi.put(r, "index/Message/officiaMDetails", OldMainApi::officialDetails);
        OldApi.put(r, "index/Message/officialMessage", OldMainApi::officialList);
    }

    private static OldModel m(Req q) {
        return OldApi.m(q);
    }

    // ---- search keywords

    /** The hot keywords of a table, most searched first. */
    static JsonArray hot(OldModel m, String table) {
        List<JsonObject> rows = new ArrayList<>(m.rows(table));
        rows.sort((a, b) -> Long.compare(OldModel.num(b, "cont"), OldModel.num(a, "cont")));
        JsonArray a = new JsonArray();
        for (JsonObject r : rows.subList(0, Math.min(10, rows.size()))) a.add(r.deepCopy());
        return a;
    }

    static void countSearch(OldModel m, String table, String key) {
        for (JsonObject r : m.rows(table)) {
            if (key.equals(OldModel.str(r, "search_content"))) {
                r.addProperty("cont", OldModel.integer(r, "cont") + 1);
                return;
            }
        }
        m.add(table, J.o("search_content", key, "cont", 1));
    }

    // ---- home

    static JsonObject home(Req q) {
        OldModel m = m(q);
        JsonArray slides = new JsonArray();
        for (JsonObject s : m.rows("slides")) slides.add(s.deepCopy());
        List<JsonObject> courses = new ArrayList<>(m.rows("courses"));
        courses.sort((a, b) -> OldModel.integer(b, "recommend") - OldModel.integer(a, "recommend"));
        JsonArray top = new JsonArray();
        for (JsonObject c : courses.subList(0, Math.min(4, courses.size()))) top.add(OldClassApi.course(c));
        int unread = 0;
        JsonObject u = m.userByMobile(q.str("mobile"));
        if (u != null) unread = unreadCounts(m, OldModel.integer(u, "user_id"))[3];
        return OldApi.ok("slide", slides, "course", top, "message", unread);
    }

    static JsonObject topSearch(Req q) {
        return OldApi.ok("topSearch", hot(m(q), "top_search"));
    }

    /** Courses whose name, speaker or content holds the keyword (conditions), paged. */
    static JsonObject search(Req q) {
        OldModel m = m(q);
        String key = q.str("conditions", "").trim();
        if (key.isEmpty()) throw OldApi.fail(1, "请输入搜索内容");
        countSearch(m, "top_search", key);
        List<JsonObject> hits = m.where("courses", c -> OldModel.str(c, "course_name").contains(key)
                || OldModel.str(c, "speaker").contains(key) || OldModel.str(c, "course_content").contains(key));
        JsonArray a = new JsonArray();
        for (JsonObject c : OldApi.page(q, hits)) a.add(OldClassApi.course(c));
        return OldApi.ok("course", a);
    }

    static JsonObject everyDayReading(Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject r : OldApi.page(q, m(q).rows("readings"))) a.add(r.deepCopy());
        return OldApi.ok("everydaydata", a);
    }

    static JsonObject tmstudyList(Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject r : OldApi.page(q, m(q).rows("tmstudy"))) a.add(r.deepCopy());
        return OldApi.ok("tmsData", a);
    }

    static JsonObject news(Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject r : OldApi.page(q, m(q).rows("news"))) {
            JsonObject o = r.deepCopy();
            o.remove("xn_content");
            a.add(o);
        }
        return OldApi.ok("data", a);
    }

    /** One news item (its HTML content also at the top level, xn_content); each read counts (xn_views). */
    static JsonObject newsDetails(Req q) {
        JsonObject n = m(q).need("news", q.integer("xn_id", 0), "资讯");
        n.addProperty("xn_views", OldModel.integer(n, "xn_views") + 1);
        return OldApi.ok("data", n.deepCopy(), "xn_content", n.get("xn_content"));
    }

    static JsonObject worksList(Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject r : m(q).rows("works")) a.add(r.deepCopy());
        return OldApi.ok("worksdata", a);
    }

    /**
     * Weather for a province and city (provinceZh, leaderZh). The stand-in has no weather source:
     * it answers a fixed fair-weather day for the place asked, marked as such.
     */
    static JsonObject weather(Req q) {
        OldModel m = m(q);
        String city = q.str("leaderZh", q.str("provinceZh", ""));
        return OldApi.ok("dateWeather", J.o("city", city, "province", q.str("provinceZh", ""), "date", m.todayText(),
                "week", Model.week(m.todayText()), "weather", "晴", "temperature", "18~26℃", "wind", "微风", "source", "stand-in"));
    }

    // ---- messages

    private static JsonObject mark(OldModel m, int uid, long officialId) {
        for (JsonObject r : m.rows("message_reads")) {
            if (OldModel.num(r, "user_id") == uid && OldModel.num(r, "officM_id") == officialId) return r;
        }
        return null;
    }

    private static List<JsonObject> officials(OldModel m, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : m.rows("official_messages")) {
            JsonObject r = mark(m, uid, OldModel.num(o, "officM_id"));
            if (r != null && OldModel.integer(r, "is_del") == 1) continue;
            JsonObject x = o.deepCopy();
            x.remove("officM_content");
            x.addProperty("is_du", r != null && OldModel.integer(r, "is_du") == 1 ? 1 : 0);
            out.add(x);
        }
        return out;
    }

    private static List<JsonObject> systems(OldModel m, int uid) {
        return m.where("system_messages", s -> OldModel.num(s, "user_id") == uid && OldModel.integer(s, "is_del") == 0);
    }

    private static List<JsonObject> posts(OldModel m, int uid) {
        return m.where("post_messages", p -> OldModel.num(p, "recipient_id") == uid);
    }

    /** {official, post, system, all} unread counts. */
    static int[] unreadCounts(OldModel m, int uid) {
        int o = 0, p = 0, s = 0;
        for (JsonObject x : officials(m, uid)) if (OldModel.integer(x, "is_du") == 0) o++;
        for (JsonObject x : posts(m, uid)) if (OldModel.integer(x, "is_du") == 0) p++;
        for (JsonObject x : systems(m, uid)) if (OldModel.integer(x, "is_du") == 0) s++;
        return new int[] {o, p, s, o + p + s};
    }

    static JsonObject unread(Req q) {
        int[] c = unreadCounts(m(q), OldApi.uid(q));
        return OldApi.ok("officialm", c[0], "postm", c[1], "systemm", c[2]);
    }

    /** All three kinds, newest first, with messageType 1 official, 2 system, 3 post. */
    static JsonObject messageList(Req q) {
        OldModel m = m(q);
        int uid = OldApi.uid(q);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : officials(m, uid)) {
            o.addProperty("messageType", 1);
            o.addProperty("time", OldModel.str(o, "officM_time"));
            all.add(o);
        }
        for (JsonObject s : systems(m, uid)) {
            JsonObject o = s.deepCopy();
            o.addProperty("messageType", 2);
            o.addProperty("time", OldModel.str(s, "systemM_time"));
            all.add(o);
        }
        for (JsonObject p : posts(m, uid)) {
            JsonObject o = postMessage(m, p);
            o.addProperty("messageType", 3);
            o.addProperty("time", OldModel.str(p, "postM_time"));
            all.add(o);
        }
        all.sort((a, b) -> OldModel.str(b, "time").compareTo(OldModel.str(a, "time")));
        // The list asks for "page" next time it loads more: answer the page after this one.
        return OldApi.ok("data", OldApi.page(q, all), "page", q.integer("page", 1) + 1);
    }

    private static JsonObject postMessage(OldModel m, JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonObject from = m.user(OldModel.num(p, "user_id"));
        JsonObject to = m.user(OldModel.num(p, "recipient_id"));
        if (from != null) {
            o.add("user_name", from.get("user_name"));
            o.add("head_img", from.get("head_img"));
            o.add("user_id_content", from.get("user_name"));
        }
        if (to != null) o.add("recipient_id_content", to.get("user_name"));
        return o;
    }

    static JsonObject postMessages(Req q) {
        OldModel m = m(q);
        int uid = OldApi.uid(q);
        JsonArray a = new JsonArray();
        for (JsonObject p : OldApi.page(q, posts(m, uid))) a.add(postMessage(m, p));
        return OldApi.ok("data", a);
    }

    static JsonObject postRead(Req q) {
        JsonObject p = m(q).need("post_messages", q.integer("postM_id", 0), "消息");
        p.addProperty("is_du", 1);
        return OldApi.ok();
    }

    static JsonObject postDel(Req q) {
        OldModel m = m(q);
        List<Long> ids = OldShopApi.ids(q.str("postM_id", ""));
        if (!m.rows("post_messages").removeIf(p -> ids.contains(OldModel.num(p, "postM_id")))) throw OldApi.fail(1, "消息不存在");
        return OldApi.ok();
    }

    static JsonObject systemDel(Req q) {
        OldModel m = m(q);
        int uid = OldApi.uid(q);
        int n = 0;
        for (long id : OldShopApi.ids(q.str("systemM_id", ""))) {
            JsonObject s = m.byId("system_messages", id);
            if (s != null && OldModel.num(s, "user_id") == uid) {
                s.addProperty("is_del", 1);
                n++;
            }
        }
        if (n == 0) throw OldApi.fail(1, "消息不存在");
        return OldApi.ok();
    }

    private static JsonObject ownMark(OldModel m, int uid, long id) {
        JsonObject r = mark(m, uid, id);
        if (r == null) r = m.add("message_reads", J.o("user_id", uid, "officM_id", id, "is_du", 0, "is_del", 0));
        return r;
    }

    static JsonObject officialDel(Req q) {
        OldModel m = m(q);
        int uid = OldApi.uid(q);
        int n = 0;
        for (long id : OldShopApi.ids(q.str("officM_id", ""))) {
            if (m.byId("official_messages", id) == null) continue;
            ownMark(m, uid, id).addProperty("is_del", 1);
            n++;
        }
        if (n == 0) throw OldApi.fail(1, "消息不存在");
        return OldApi.ok();
    }

    /** Reading an official message marks it read for the caller. */
    static JsonObject officialDetails(Req q) {
        OldModel m = m(q);
        int uid = OldApi.uid(q);
        JsonObject o = m.need("official_messages", q.integer("officM_id", 0), "消息");
        ownMark(m, uid, OldModel.num(o, "officM_id")).addProperty("is_du", 1);
        return OldApi.ok("officialdata", o.deepCopy());
    }

    static JsonObject officialList(Req q) {
        OldModel m = m(q);
        return OldApi.ok("data", OldApi.page(q, officials(m, OldApi.uid(q))));
    }
}
