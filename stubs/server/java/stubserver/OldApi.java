// Part of the stand-in server for the app's backend, which cannot be had: the old part's login, my area and addresses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The older part's (Retrofit) endpoints for login and registration (index/login/…), the personal
 * centre (index/Center/…) and addresses, plus the helpers the other Old*Api classes share.
 *
 * <p>Envelope: the old part's classes extend BaseBean and check {@code error_code == 0}; their
 * payload keys sit at the top level. Answers carry error_code and msg (plus code/message, which the
 * server's own envelope adds and fastjson ignores). Failures carry the per-call error number of
 * ErrorCodeUtils where the app has one, else 1, with the text under msg.
 *
 * <p>Caller: the old part sends user_id (and sometimes mobile plus a client-made token). A login
 * opens a session for the user (table sessions); calls name their user by user_id, or by the
 * session's token / the mobile when they send no user_id.
 */
final class OldApi {
    private OldApi() {
    }

    static void register(StubServer r) {
        OldModel.attach(r);
        put(r, "index/login/register", OldApi::register);
        put(r, "index/login/passLogin", OldApi::passLogin);
        put(r, "index/Login/startLogin", OldApi::startLogin);
        put(r, "index/Center/updatePassword", OldApi::updatePassword);
        // index/login/login and index/login/mobileCode are shared with the new layer: see loginEither / mobileCodeEither.
        r.put("index/Login/login", OldApi::loginEither);
        r.put("index/Login/mobileCode", OldApi::mobileCodeEither);
        put(r, "index/Center/myCenter", OldApi::myCenter);
        put(r, "index/Center/userUpdate", OldApi::userUpdate);
        put(r, "index/Center/feedback", OldApi::feedback);
        put(r, "index/Center/address", OldApi::addressList);
        put(r, "index/Center/addAddress", OldApi::addAddress);
        put(r, "index/Center/updateAddress", OldApi::updateAddress);
        put(r, "index/Center/delAddress", OldApi::delAddress);
        OldShopApi.register(r);
        OldSocialApi.register(r);
        OldMainApi.register(r);
        OldClassApi.register(r);
    }

    // ---- shared helpers

    /** Registers an old-layer endpoint: failures are answered in the old envelope. */
    static void put(StubServer r, String path, Handler h) {
        r.put(path, old(h));
    }

    static Handler old(Handler h) {
        return q -> {
            try {
                JsonObject o = h.handle(q);
                if (!o.has("msg")) o.addProperty("msg", "ok");
                return o;
            } catch (ApiError e) {
                int code = e.code == 400 || e.code == 1000 ? 1 : e.code;
                return J.o("code", code, "message", e.getMessage(), "error_code", code, "msg", e.getMessage());
            }
        };
    }

    /** An old-layer failure with its error number. */
    static ApiError fail(int code, String message) {
        return new ApiError(code, message);
    }

    /** Success: error_code 0 plus the given top-level keys. */
    static JsonObject ok(Object... kv) {
        JsonObject o = J.ok(kv);
        o.addProperty("error_code", 0);
        o.addProperty("msg", "ok");
        return o;
    }

    static OldModel m(Req q) {
        return OldModel.of(q.server);
    }

    /** The calling user: user_id, else the session's token, else the mobile. Unknown → error 1. */
    static JsonObject user(Req q) {
        OldModel m = m(q);
        Integer id = q.intOrNull("user_id");
        if (id != null && id > 0) {
            JsonObject u = m.user(id);
            if (u == null) throw fail(1, "用户不存在");
            return u;
        }
        String token = q.str("token");
        if (token != null) {
            for (JsonObject s : m.rows("sessions")) {
                if (token.equals(OldModel.str(s, "token"))) return m.user(OldModel.num(s, "user_id"));
            }
        }
        JsonObject u = m.userByMobile(q.str("mobile"));
        if (u == null) throw fail(1, "用户未登录");
        return u;
    }

    static int uid(Req q) {
        return OldModel.integer(user(q), "user_id");
    }

    /** The page of a list: page (1-based) and an optional pagenum (default 10, as the lists show). */
    static <T> List<T> page(Req q, List<T> all) {
        int page = Math.max(1, q.integer("page", 1));
        int size = q.integer("pagenum", 10);
        if (size <= 0) size = 10;
        int from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Stores every uploaded file whose part name starts with one of the prefixes; returns their URLs. */
    static JsonArray store(Req q, String kind, String... prefixes) {
        JsonArray urls = new JsonArray();
        for (java.util.Map.Entry<String, Req.Upload> e : q.fileParts) {
            boolean match = prefixes.length == 0;
            for (String p : prefixes) if (e.getKey().startsWith(p)) match = true;
            if (!match) continue;
            try {
                urls.add(q.server.store(e.getValue(), kind));
            } catch (IOException x) {
                throw new UncheckedIOException(x);
            }
        }
        return urls;
    }

    static String img(String name) {
        return StubServer.HOST + "images/" + name + ".png";
    }

    /** The public face of a user: user_id, user_name, head_img. */
    static JsonObject face(JsonObject u) {
        return OldModel.pick(u, "user_id", "user_name", "head_img");
    }

    // ---- login

    /** New layer sends type (1/2) and a PHPSESSID cookie; the old one sends mobile, code, token. */
    static JsonObject loginEither(Req q) {
        if (q.str("type") != null) return LoginApi.login(q);
        return old(OldApi::smsLogin).handle(q);
    }

    /** New layer sends mobile only; the old one adds state (1 register, 2 login) and its token. */
    static JsonObject mobileCodeEither(Req q) {
        if (q.str("state") == null) return LoginApi.mobileCode(q);
        return old(OldApi::mobileCode).handle(q);
    }

    static JsonObject mobileCode(Req q) {
        OldModel m = m(q);
        String mobile = q.str("mobile", "").trim();
        if (!mobile.matches("1\\d{10}")) throw fail(102, "手机号码格式不正确");
        int state = q.integer("state", 2);
        JsonObject u = m.userByMobile(mobile);
        // Registering an existing number is refused here (REGISTER's code 4); an unknown number at
        // login still gets its code, and the login answers 4 "用户不存在", which the login screen names.
        if (state == 1 && u != null) throw fail(4, "该手机号已注册");
        m.smsCodes.put(mobile, LoginApi.CODE);
        System.out.println("stubserver: old-part SMS code for " + mobile + " is " + LoginApi.CODE);
        return ok("state", state);
    }

    private static void checkCode(OldModel m, String mobile, String code) {
        String sent = m.smsCodes.getOrDefault(mobile, LoginApi.CODE);
        if (!sent.equals(code)) throw fail(2, "手机验证码错误");
    }

    static JsonObject register(Req q) {
        OldModel m = m(q);
        String mobile = q.str("mobile", "").trim();
        if (!mobile.matches("1\\d{10}")) throw fail(1, "电话号错误");
        // state is the agreement box of the register screen: 1 read and accepted.
        if (q.integer("state", 0) != 1) throw fail(3, "请阅读并同意用户协议");
        checkCode(m, mobile, q.str("code", ""));
        if (m.userByMobile(mobile) != null) throw fail(4, "该手机号已注册");
        String password = q.str("password", "");
        if (password.isEmpty()) throw fail(5, "密码为空");
        JsonObject u = J.o("mobile", mobile, "password", password, "user_name", "用户" + mobile.substring(7),
                "head_img", img("head-new"), "money", 0, "user_type", 1, "user_sex", 0,
                "reg_time", (int) (System.currentTimeMillis() / 1000), "first_login", 1);
        m.add("users", u);
        return ok("user_id", OldModel.integer(u, "user_id"));
    }

    static JsonObject smsLogin(Req q) {
        OldModel m = m(q);
        String mobile = q.str("mobile", "").trim();
        if (!mobile.matches("1\\d{10}")) throw fail(1, "电话号错误");
        checkCode(m, mobile, q.str("code", ""));
        JsonObject u = m.userByMobile(mobile);
        if (u == null) throw fail(4, "用户不存在");
        if (OldModel.integer(u, "frozen") == 1) throw fail(6, "用户账号已冻结请联系管理员");
        return loggedIn(q, u);
    }

    static JsonObject passLogin(Req q) {
        OldModel m = m(q);
        String mobile = q.str("mobile", "").trim();
        if (!mobile.matches("1\\d{10}")) throw fail(1, "电话号错误");
        String password = q.str("password", "");
        if (password.isEmpty()) throw fail(4, "登录密码为空");
        JsonObject u = m.userByMobile(mobile);
        if (u == null) throw fail(5, "用户不存在");
        if (!password.equals(OldModel.str(u, "password"))) throw fail(6, "登录密码错误");
        if (OldModel.integer(u, "frozen") == 1) throw fail(7, "用户账号已冻结请联系管理员");
        return loggedIn(q, u);
    }

    /** Opens the user's session (one per user: a new login replaces the old one). */
    private static JsonObject loggedIn(Req q, JsonObject u) {
        OldModel m = m(q);
        int id = OldModel.integer(u, "user_id");
        m.rows("sessions").removeIf(s -> OldModel.num(s, "user_id") == id);
        String token = q.str("token");
        if (token == null || token.isEmpty()) token = UUID.randomUUID().toString().replace("-", "");
        m.add("sessions", J.o("user_id", id, "token", token, "mobile", OldModel.str(u, "mobile"), "login_time", m.now()));
        JsonObject user = OldModel.pick(u, "user_id", "user_name", "head_img", "money", "user_type", "user_sex", "reg_time", "mobile");
        user.addProperty("reg_time", m.joinedDays(u));
        return ok("user", user, "token", token, "session_id", token);
    }

    /** First-login hook: clears the user's first-login mark and gives the welcome coins once. */
    static JsonObject startLogin(Req q) {
        OldModel m = m(q);
        JsonObject u = user(q);
        boolean first = OldModel.integer(u, "first_login") == 1;
        if (first) {
            u.addProperty("first_login", 0);
            m.coins(u, 10, 8, "首次登录");
        }
        return ok("is_add", first ? 1 : 0, "xibi_num", first ? 10 : 0);
    }

    static JsonObject updatePassword(Req q) {
        OldModel m = m(q);
        JsonObject u = user(q);
        String mobile = q.str("mobile", "");
        if (!mobile.equals(OldModel.str(u, "mobile"))) throw fail(6, "手机号不是登录的手机号码");
        checkCode(m, mobile, q.str("code", ""));
        String password = q.str("password", "");
        if (password.isEmpty()) throw fail(5, "新密码不正确");
        if (password.equals(OldModel.str(u, "password"))) throw fail(7, "新密码与原来的密码相同");
        u.addProperty("password", password);
        return ok();
    }

    // ---- personal centre

    static JsonObject myCenter(Req q) {
        OldModel m = m(q);
        JsonObject u = user(q);
        int id = OldModel.integer(u, "user_id");
        JsonObject out = OldModel.pick(u, "user_id", "user_name", "head_img", "reg_time", "money", "user_type", "user_sex", "mobile");
        out.addProperty("reg_time", m.joinedDays(u));
        out.addProperty("care_num", m.count("cares", c -> OldModel.num(c, "user_id") == id));
        out.addProperty("fans_num", m.count("cares", c -> OldModel.num(c, "his_id") == id));
        out.addProperty("postcount", m.count("posts", p -> OldModel.num(p, "user_id") == id));
        return ok("user", out);
    }

    /** Name (form field user_name) or avatar (multipart file part). */
    static JsonObject userUpdate(Req q) {
        JsonObject u = user(q);
        String name = q.str("user_name");
        JsonArray files = store(q, "head");
        if ((name == null || name.trim().isEmpty()) && files.size() == 0) throw fail(8, "没有要修改的内容");
        if (name != null && !name.trim().isEmpty()) u.addProperty("user_name", name.trim());
        if (files.size() > 0) u.add("head_img", files.get(0));
        return ok("head_img", u.get("head_img"), "user_name", u.get("user_name"));
    }

    static JsonObject feedback(Req q) {
        OldModel m = m(q);
        JsonObject u = user(q);
        String text = q.str("feedback_content", "").trim();
        if (text.isEmpty()) throw fail(1, "请输入反馈内容");
        JsonObject f = J.o("user_id", OldModel.integer(u, "user_id"), "mobile", q.str("mobile", OldModel.str(u, "mobile")),
                "feedback_content", text, "feedback_img", store(q, "feedback"), "feedback_time", m.now());
        m.add("feedback", f);
        return ok("feedback_id", OldModel.integer(f, "feedback_id"));
    }

    // ---- addresses (region "province-city-area"; one default per user, listed first)

    static JsonObject addressList(Req q) {
        OldModel m = m(q);
        int id = uid(q);
        List<JsonObject> mine = m.where("addresses", a -> OldModel.num(a, "user_id") == id);
        mine.sort((a, b) -> OldModel.integer(b, "is_default") - OldModel.integer(a, "is_default"));
        JsonArray out = new JsonArray();
        for (JsonObject a : mine) out.add(a.deepCopy());
        return ok("address", out);
    }

    private static void fill(Req q, JsonObject a) {
        String name = q.str("address_name", "").trim();
        String phone = q.str("address_phone", "").trim();
        String region = q.str("address", "").trim();
        String detail = q.str("detailed_address", "").trim();
        if (name.isEmpty()) throw fail(1, "请填写收货人");
        if (!phone.matches("1\\d{10}")) throw fail(2, "手机号不正确");
        if (region.isEmpty() || detail.isEmpty()) throw fail(3, "请填写地址");
        // The region is "province-city-area" as the app's city picker gives it; an unpicked one arrives as "null-null-null".
        String[] parts = region.split("-");
        if (parts.length != 3 || java.util.Arrays.stream(parts).anyMatch(x -> x.trim().isEmpty() || x.trim().equals("null"))) {
            throw fail(3, "请选择所在地区");
        }
        a.addProperty("address_name", name);
        a.addProperty("address_phone", phone);
        a.addProperty("address", region);
        a.addProperty("detailed_address", detail);
    }

    static JsonObject addAddress(Req q) {
        OldModel m = m(q);
        int id = uid(q);
        JsonObject a = J.o("user_id", id);
        fill(q, a);
        boolean first = m.count("addresses", x -> OldModel.num(x, "user_id") == id) == 0;
        boolean makeDefault = first || q.integer("is_default", 0) == 1;
        if (makeDefault) for (JsonObject x : m.where("addresses", x -> OldModel.num(x, "user_id") == id)) x.addProperty("is_default", 0);
        a.addProperty("is_default", makeDefault ? 1 : 0);
        m.add("addresses", a);
        return ok("address_id", OldModel.integer(a, "address_id"));
    }

    static JsonObject updateAddress(Req q) {
        OldModel m = m(q);
        int id = uid(q);
        JsonObject a = m.need("addresses", q.integer("address_id", 0), "地址");
        if (OldModel.num(a, "user_id") != id) throw fail(1, "不是你的地址");
        fill(q, a);
        if (q.integer("is_default", 0) == 1) {
            for (JsonObject x : m.where("addresses", x -> OldModel.num(x, "user_id") == id)) x.addProperty("is_default", 0);
            a.addProperty("is_default", 1);
        }
        return ok();
    }

    /** Sends address_id with mobile + token (no user_id): the owner is the session's user. */
    static JsonObject delAddress(Req q) {
        OldModel m = m(q);
        JsonObject a = m.need("addresses", q.integer("address_id", 0), "地址");
        int owner = OldModel.integer(a, "user_id");
        JsonObject caller = user(q);
        if (OldModel.integer(caller, "user_id") != owner) throw fail(1, "不是你的地址");
        m.remove("addresses", a);
        if (OldModel.integer(a, "is_default") == 1) {
            for (JsonObject x : m.rows("addresses")) {
                if (OldModel.num(x, "user_id") == owner) {
                    x.addProperty("is_default", 1);
                    break;
                }
            }
        }
        return ok();
    }
}
