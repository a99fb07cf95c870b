// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Collection;
import java.util.Map;
import java.util.function.Function;

/** Small JSON builders: o("key", value, ...), arrays, and the response envelope. */
final class J {
    private J() {
    }

    /** An object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        put(o, kv);
        return o;
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], v(kv[i + 1]));
            }
        }
        return o;
    }

    static JsonElement v(Object x) {
        if (x == null) return JsonNull.INSTANCE;
        if (x instanceof JsonElement) return (JsonElement) x;
        if (x instanceof Number) return new JsonPrimitive((Number) x);
        if (x instanceof Boolean) return new JsonPrimitive((Boolean) x);
        if (x instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) x) a.add(v(e));
            return a;
        }
        if (x instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) x).entrySet()) o.add(String.valueOf(e.getKey()), v(e.getValue()));
            return o;
        }
        return new JsonPrimitive(String.valueOf(x));
    }

    /** Maps each item through f into an array. */
    static <T> JsonArray a(Collection<T> items, Function<T, ? extends JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(f.apply(t));
        return a;
    }

    /** Success envelope with extra top-level keys: {"code":200,"message":"ok", ...}. */
    static JsonObject ok(Object... kv) {
        JsonObject o = o("code", 200, "message", "ok");
        return put(o, kv);
    }

    /** Success envelope with a payload under "data" plus extra top-level keys. */
    static JsonObject data(Object data, Object... kv) {
        JsonObject o = ok(kv);
        o.add("data", v(data));
        return o;
    }

    static JsonObject error(int code, String message) {
        return o("code", code, "message", message);
    }

    /** Percentage text with one decimal ("37.5"), "0" when the base is 0. */
    static String pct(double part, double whole) {
        if (whole == 0) return "0";
        return String.format(java.util.Locale.ROOT, "%.1f", part * 100.0 / whole);
    }

    /** Money text with two decimals. */
    static String money(double x) {
        return String.format(java.util.Locale.ROOT, "%.2f", x);
    }
}
