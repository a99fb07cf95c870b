// Part of the stand-in server for the app's backend, which cannot be had: the old part's data store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

/**
 * The data of the app's older part (gift shop, groups, self circle, study courses, my area, class
 * menu), which the Retrofit layer reaches. It shares nothing with {@link Model}: tables of rows
 * loaded from seed-old.json, each row a JSON object whose keys are already the wire names the
 * app's fastjson classes read (so rows are answered as stored, plus computed keys). Every table
 * has an integer id key, given in {@link #ID_KEYS}. Seed strings "today", "today+3 10:00" are
 * dates relative to the model's day, as in seed.json.
 */
public final class OldModel {
    /** The id key of each table. */
    static final Map<String, String> ID_KEYS = new LinkedHashMap<>();

    static {
        String[][] keys = {
            {"users", "user_id"}, {"goods_types", "goods_type_id"}, {"goods", "goods_id"}, {"formats", "goods_format_id"},
            {"gift_slides", "gSlide_id"}, {"slides", "slide_id"}, {"carts", "goods_sopcart_id"}, {"orders", "goods_order_id"},
            {"goods_evaluats", "goods_evaluat_id"}, {"goods_collects", "id"}, {"addresses", "address_id"},
            {"posts", "post_id"}, {"comments", "comments_id"}, {"post_praises", "id"}, {"comment_praises", "id"},
            {"cares", "id"}, {"courses", "course_id"}, {"chapters", "chapter_id"}, {"course_collects", "collect_id"},
            {"histories", "history_id"}, {"course_evaluats", "id"}, {"notes", "id"}, {"official_messages", "officM_id"},
            {"system_messages", "systemM_id"}, {"post_messages", "postM_id"}, {"message_reads", "id"},
            {"xibi_details", "xibidetails_id"}, {"xibi_tasks", "xibi_type"}, {"xbexchange", "xbexc_id"},
            {"exchanges", "exco_id"}, {"top_search", "topsearch_id"}, {"goods_top_search", "topsearch_id"},
            {"works", "works_id"}, {"tmstudy", "tms_id"}, {"readings", "edr_id"}, {"news", "xn_id"},
            {"enrolments", "sg_id"}, {"lessons", "ss_id"}, {"homework", "homework_id"}, {"leaves", "leave_id"},
            {"freezes", "cf_id"}, {"feedback", "feedback_id"}, {"sessions", "id"}, {"sms", "id"}, {"payments", "id"},
        };
        for (String[] k : keys) ID_KEYS.put(k[0], k[1]);
    }

    /** The model of each running server (the area classes reach it through their request's server). */
    private static final Map<StubServer, OldModel> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    final LocalDate today;
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** SMS codes sent, by mobile. */
    final Map<String, String> smsCodes = new HashMap<>();

    private OldModel(LocalDate today) {
        this.today = today;
    }

    /** Loads seed-old.json for the server (once) and returns its model. */
    static OldModel attach(StubServer server) {
        OldModel m = new OldModel(server.model.today);
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed-old.json")) {
            if (in == null) throw new IOException("stubserver/seed-old.json is not on the class path");
            JsonObject tree = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : tree.entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement x : e.getValue().getAsJsonArray()) rows.add(dates(x, m.today).getAsJsonObject());
                m.tables.put(e.getKey(), rows);
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        for (String t : ID_KEYS.keySet()) m.tables.computeIfAbsent(t, k -> new ArrayList<>());
        BY_SERVER.put(server, m);
        return m;
    }

    static OldModel of(StubServer server) {
        OldModel m = BY_SERVER.get(server);
        if (m == null) throw new IllegalStateException("the old part's model is not attached");
        return m;
    }

    /**
     * One table as JSON (a copy), for tests that check what a screen sent, e.g.
     * {@code OldModel.table(server, "orders")}; names are seed-old.json's keys.
     */
    public static JsonArray table(StubServer server, String name) {
        OldModel m = of(server);
        synchronized (server.model) {
            JsonArray a = new JsonArray();
            for (JsonObject r : m.rows(name)) a.add(r.deepCopy());
            return a;
        }
    }

    private static JsonElement dates(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), dates(en.getValue(), today));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(dates(x, today));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            // Every "today±N" in the text (a period reads "today-40 至 today-33").
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("today(?:([+-])(\\d+))?").matcher(s);
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                int days = m.group(2) == null ? 0 : Integer.parseInt(m.group(2)) * ("-".equals(m.group(1)) ? -1 : 1);
                m.appendReplacement(out, today.plusDays(days).format(Model.DAY));
            }
            if (out.length() > 0) return new com.google.gson.JsonPrimitive(m.appendTail(out).toString());
        }
        return e;
    }

    // ---- rows

    List<JsonObject> rows(String table) {
        List<JsonObject> r = tables.get(table);
        if (r == null) throw new IllegalArgumentException("no table " + table);
        return r;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(table)) if (p.test(r)) out.add(r);
        return out;
    }

    int count(String table, Predicate<JsonObject> p) {
        return where(table, p).size();
    }

    JsonObject byId(String table, long id) {
        String key = ID_KEYS.get(table);
        for (JsonObject r : rows(table)) if (r.has(key) && num(r, key) == id) return r;
        return null;
    }

    /** The row, or an old-layer error naming what is missing. */
    JsonObject need(String table, long id, String what) {
        JsonObject r = byId(table, id);
        if (r == null) throw OldApi.fail(404, what + "不存在");
        return r;
    }

    /** Appends the row with the next free id under the table's id key. */
    JsonObject add(String table, JsonObject row) {
        String key = ID_KEYS.get(table);
        long max = 0;
        for (JsonObject r : rows(table)) if (r.has(key)) max = Math.max(max, num(r, key));
        row.addProperty(key, max + 1);
        rows(table).add(row);
        return row;
    }

    boolean remove(String table, JsonObject row) {
        return rows(table).remove(row);
    }

    // ---- values

    static long num(JsonObject r, String key) {
        JsonElement e = r.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return (long) Double.parseDouble(e.getAsString());
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    static int integer(JsonObject r, String key) {
        return (int) num(r, key);
    }

    static double dbl(JsonObject r, String key) {
        JsonElement e = r.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return Double.parseDouble(e.getAsString());
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    static String str(JsonObject r, String key) {
        JsonElement e = r.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy of the row with only the keys given (missing ones left out). */
    static JsonObject pick(JsonObject r, String... keys) {
        JsonObject o = new JsonObject();
        if (r == null) return o;
        for (String k : keys) if (r.has(k)) o.add(k, r.get(k).deepCopy());
        return o;
    }

    static JsonObject copy(JsonObject r, Set<String> without) {
        JsonObject o = r.deepCopy();
        for (String k : without) o.remove(k);
        return o;
    }

    String now() {
        return LocalDateTime.of(today, LocalTime.now().withNano(0)).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    String todayText() {
        return today.format(Model.DAY);
    }

    /** The days a user has been with the school (stored reg_time: epoch seconds), the day of joining counted: what the screens show as reg_time. */
    int joinedDays(JsonObject u) {
        LocalDate joined = java.time.Instant.ofEpochSecond(num(u, "reg_time")).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        return (int) java.time.temporal.ChronoUnit.DAYS.between(joined, today) + 1;
    }

    // ---- users

    JsonObject user(long id) {
        return byId("users", id);
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : rows("users")) if (mobile != null && mobile.equals(str(u, "mobile"))) return u;
        return null;
    }

    /** Adds to (or takes from) the user's coins and writes a ledger row. */
    void coins(JsonObject user, int delta, int type, String typeName) {
        user.addProperty("money", integer(user, "money") + delta);
        JsonObject d = new JsonObject();
        d.addProperty("user_id", integer(user, "user_id"));
        d.addProperty("xibi_num", (delta >= 0 ? "+" : "") + delta);
        d.addProperty("xibidetails_type", type);
        d.addProperty("xibidetails_type_name", typeName);
        d.addProperty("xibidetails_time", now());
        add("xibi_details", d);
    }
}
