// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Login (index/Login), uploads (index/Upload), the app version and the app/info lookups. */
final class LoginApi {
    /** The SMS code every number gets. */
    static final String CODE = "123456";

    private LoginApi() {
    }

    static void register(StubServer r) {
        r.put("index/Login/mobileCode", LoginApi::mobileCode);
        r.put("index/Login/login", LoginApi::login);
        r.put("index/Login/cwxy", LoginApi::cwxy);
        r.put("index/Upload/upload_img", LoginApi::uploadImg);
        r.put("index/Upload/upload_audio", LoginApi::uploadAudio);
        r.put("index/index/version", LoginApi::version);
        r.put("app/info/dataInfo", LoginApi::dataInfo);
        r.put("app/info/source", LoginApi::source);
    }

    /** Sends the code: remembers it for a new PHP session and returns that session's id. */
    static JsonObject mobileCode(Req q) {
        String mobile = q.need("mobile");
        String session = UUID.randomUUID().toString().replace("-", "");
        q.model.smsCodes.put(session, new Model.SmsCode(mobile, CODE));
        System.out.println("stubserver: SMS code for " + mobile + " is " + CODE);
        return J.ok("session_id", session);
    }

    /** mobile + code + type (1 student, 2 staff), Cookie PHPSESSID=<session_id>: returns the token. */
    static JsonObject login(Req q) {
        Model m = q.model;
        String mobile = q.need("mobile");
        String code = q.need("code");
        int type = q.needInt("type");
        Model.SmsCode sent = m.smsCodes.get(sessionId(q.headers.getFirst("Cookie")));
        if (sent != null ? !sent.code.equals(code) || !sent.mobile.equals(mobile) : !CODE.equals(code)) {
            throw ApiError.bad("验证码错误");
        }
        Model.Account account = null;
        if (type == 1) {
            for (Model.Student s : m.students) if (mobile.equals(s.mobile)) account = new Model.Account(s, null);
        } else if (type == 2) {
            for (Model.Staff s : m.staff) if (mobile.equals(s.mobile)) account = new Model.Account(null, s);
        } else {
            throw ApiError.bad("field type must be 1 (student) or 2 (staff)");
        }
        if (account == null) throw ApiError.bad("该手机号未注册");
        Model.Account signedIn = account;
        // One session per account: logging in on another client signs the older one out.
        m.sessions.values().removeIf(a -> a.student == signedIn.student && a.staff == signedIn.staff);
        String token = UUID.randomUUID().toString().replace("-", "");
        m.sessions.put(token, account);
        if (account.student != null) {
            Model.Student s = account.student;
            boolean noBirthday = s.birthday == null || s.birthday.isEmpty();
            return J.ok("token", token, "type", 1, "type_code", 0, "app_alias", "student_" + s.id,
                    "tag", "campus_" + s.campusId, "campus", s.campusId, "is_birthday", noBirthday ? 1 : 0);
        }
        Model.Staff s = account.staff;
        return J.ok("token", token, "type", 2, "type_code", s.typeCode(), "app_alias", "staff_" + s.id,
                "tag", "campus_" + s.campusId, "campus", s.campusId, "is_birthday", 0);
    }

    private static String sessionId(String cookie) {
        if (cookie == null) return "";
        for (String part : cookie.split(";")) {
            part = part.trim();
            if (part.startsWith("PHPSESSID=")) return part.substring(10);
        }
        return "";
    }

    /** "Become a student": name, mobile, type (gender) make a new lead; no login needed. */
    static JsonObject cwxy(Req q) {
        Model m = q.model;
        Model.Lead l = new Model.Lead();
        l.name = q.need("name");
        l.mobile = q.need("mobile");
        l.gender = q.integer("type", 0);
        for (Model.Lead x : m.leads) {
            if (l.mobile.equals(x.mobile)) throw ApiError.bad("该手机号已提交过申请");
        }
        l.kind = "cwxy";
        l.addTime = m.now();
        l.campusId = m.campuses.isEmpty() ? 0 : m.campuses.get(0).id;
        Model.add(m.leads, l);
        return J.ok("id", l.id);
    }

    static JsonObject uploadImg(Req q) {
        return upload(q, q.str("type", "img"));
    }

    static JsonObject uploadAudio(Req q) {
        return upload(q, q.str("type", "audio"));
    }

    /** Multipart: the part "file" is stored and its URL returned as filename. */
    private static JsonObject upload(Req q, String kind) {
        Req.Upload f = q.files.get("file");
        if (f == null && !q.files.isEmpty()) f = q.files.values().iterator().next();
        if (f == null) throw ApiError.bad("missing field file");
        try {
            return J.ok("filename", q.server.store(f, kind));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The current app version (os 2 = Android). */
    static JsonObject version(Req q) {
        Model.Version v = q.model.version;
        return J.data(J.o("id", 1, "versionCode", v.versionCode, "versionName", v.versionName, "downloadUrl", v.downloadUrl,
                "isMust", v.isMust, "notes", v.notes, "createTime", v.createTime));
    }

    /** Lead form lookups: age ranges, sources, subjects. */
    static JsonObject dataInfo(Req q) {
        Model m = q.model;
        List<JsonObject> lessons = new ArrayList<>();
        for (Model.Lesson l : m.lessons) lessons.add(J.o("id", l.id, "name", l.name));
        return J.ok("age_extent", m.ageExtent, "lesson", lessons, "source", J.a(m.sources, Views::source));
    }

    static JsonObject source(Req q) {
        return J.ok("source", J.a(q.model.sources, Views::source));
    }
}
