// Part of the stand-in server for the app's backend, which cannot be had: the old part's study courses and class menu.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cloud courses (index/Course/…) with favourites and watch history (index/Center/…Collect,
 * …History), and the class menu of students and teachers (index/Student/…, index/teacher/…):
 * timetable, sign-in and truancy, homework with the teacher's review, leave and freeze requests.
 *
 * <p>Enrolments (sg_id) tie a student user to a teacher user and a subject with total_class_times
 * and class_times used; lessons (ss_id) are one student's place in one class meeting, sign_in 0
 * open, 1 signed in (one lesson used), 2 leave, 3 truancy. Leave requests: leave_state 1 submitted
 * (the lesson shows as leave). Freeze requests: cf_state 0 pending, 1 approved (the enrolment's
 * service_state becomes 2 frozen), 2 rejected, 3 withdrawn.
 */
final class OldClassApi {
    private OldClassApi() {
    }

    static void register(StubServer r) {
        OldApi.put(r, "index/Course/course", OldClassApi::courses);
        OldApi.put(r, "index/Course/chapter", OldClassApi::chapter);
        OldApi.put(r, "index/Course/courseEvaluat", OldClassApi::evaluats);
        OldApi.put(r, "index/Course/addEvaluat", OldClassApi::addEvaluat);
        OldApi.put(r, "index/Course/notes", OldClassApi::notes);
        OldApi.put(r, "index/Center/addCollect", OldClassApi::addCollect);
        OldApi.put(r, "index/Center/delCollect", OldClassApi::delCollect);
        OldApi.put(r, "index/Center/checkCollect", OldClassApi::collects);
        OldApi.put(r, "index/Center/addHistory", OldClassApi::addHistory);
        OldApi.put(r, "index/Center/checkHistory", OldClassApi::histories);
        OldApi.put(r, "index/Center/delHistory", OldClassApi::delHistory);
        OldApi.put(r, "index/teacher/teacherTodayCourse", OldClassApi::teacherDay);
        OldApi.put(r, "index/teacher/courseTableClass", OldClassApi::teacherMonth);
        OldApi.put(r, "index/Student/studentTodayCourse", OldClassApi::studentDay);
        OldApi.put(r, "index/Student/StudentClassTable", OldClassApi::studentMonth);
        OldApi.put(r, "index/Student/classTime", OldClassApi::classTime);
        OldApi.put(r, "index/Student/studentClassRecord", OldClassApi::classRecord);
        OldApi.put(r, "index/Teacher/reduceClass", OldClassApi::signIn);
        // index/Teacher/truancy is shared with the new layer (index/teacher/truancy): see truancyEither.
        r.put("index/Teacher/truancy", OldClassApi::truancyEither);
        OldApi.put(r, "index/student/chooseCourse", OldClassApi::chooseCourse);
        OldApi.put(r, "index/student/studentAddHomeWork", OldClassApi::addHomework);
        OldApi.put(r, "index/student/studentHomeWorkList", OldClassApi::studentHomework);
        OldApi.put(r, "index/student/homeWorkDetails", OldClassApi::homeworkDetails);
        OldApi.put(r, "index/teacher/teacherHomeWorkList", OldClassApi::teacherHomeworkHistory);
        OldApi.put(r, "index/teacher/teacherHomeWork", OldClassApi::teacherHomework);
        OldApi.put(r, "index/teacher/teacherAddHomeWork", OldClassApi::reviewHomework);
        OldApi.put(r, "index/Student/studentLeave", OldClassApi::leave);
        OldApi.put(r, "index/Student/studentLeaveList", OldClassApi::studentLeaves);
        OldApi.put(r, "index/Teacher/studentLeaveList", OldClassApi::teacherLeaves);
        OldApi.put(r, "index/Student/studentCourseFreeze", OldClassApi::freeze);
        OldApi.put(r, "index/Student/freezeUndo", OldClassApi::freezeUndo);
        OldApi.put(r, "index/Student/studentFreezeList", OldClassApi::studentFreezes);
        OldApi.put(r, "index/Teacher/studentFreezeList", OldClassApi::teacherFreezes);
        OldApi.put(r, "index/Teacher/FreezeHistroy", OldClassApi::teacherFreezeHistory);
        OldApi.put(r, "index/Teacher/studentFreeze", OldClassApi::teacherFreeze);
    }

    private static OldModel m(Req q) {
        return OldApi.m(q);
    }

    // ---- courses

    /** A course (StudyListBean / MainTopCourse keys). */
    static JsonObject course(JsonObject c) {
        JsonObject o = OldModel.pick(c, "course_id", "course_name", "course_content", "course_img", "speaker", "style_type", "course_time");
        o.addProperty("course_level", OldModel.dbl(c, "course_level"));
        return o;
    }

    /** By style_type (1 calligraphy, 2 brush, 3 painting; 0 all), paged. */
    static JsonObject courses(Req q) {
        OldModel m = m(q);
        int style = q.integer("style_type", 0);
        JsonArray a = new JsonArray();
        for (JsonObject c : OldApi.page(q, m.where("courses", c -> style == 0 || OldModel.integer(c, "style_type") == style))) a.add(course(c));
        return OldApi.ok("course", a);
    }

    private static JsonObject history(OldModel m, long uid, long chapterId) {
        for (JsonObject h : m.rows("histories")) if (OldModel.num(h, "user_id") == uid && OldModel.num(h, "chapter_id") == chapterId) return h;
        return null;
    }

    private static JsonObject collect(OldModel m, long uid, long courseId) {
        for (JsonObject c : m.rows("course_collects")) if (OldModel.num(c, "user_id") == uid && OldModel.num(c, "course_id") == courseId) return c;
        return null;
    }

    /**
     * The course with its chapters; current_chapter is chapter_id when given, else the one last
     * watched, else the first. record is the caller's saved position in each chapter.
     */
    static JsonObject chapter(Req q) {
        OldModel m = m(q);
        JsonObject c = m.need("courses", q.integer("course_id", 0), "课程");
        long cid = OldModel.num(c, "course_id");
        long uid = q.integer("user_id", 0);
        List<JsonObject> chapters = m.where("chapters", x -> OldModel.num(x, "course_id") == cid);
        chapters.sort((a, b) -> OldModel.integer(a, "chapter_sort") - OldModel.integer(b, "chapter_sort"));
        if (chapters.isEmpty()) throw OldApi.fail(1, "课程还没有章节");
        JsonObject current = null;
        int want = q.integer("chapter_id", 0);
        for (JsonObject x : chapters) if (OldModel.num(x, "chapter_id") == want) current = x;
        if (current == null) {
            String last = "";
            for (JsonObject x : chapters) {
                JsonObject h = history(m, uid, OldModel.num(x, "chapter_id"));
                if (h != null && OldModel.str(h, "history_time").compareTo(last) > 0) {
                    last = OldModel.str(h, "history_time");
                    current = x;
                }
            }
        }
        if (current == null) current = chapters.get(0);
        JsonArray dir = new JsonArray();
        for (JsonObject x : chapters) {
            JsonObject h = history(m, uid, OldModel.num(x, "chapter_id"));
            JsonObject o = OldModel.pick(x, "chapter_name", "video_address", "chapter_img");
            o.addProperty("chapter_id", OldModel.str(x, "chapter_id"));
            o.addProperty("record", h == null ? "0" : OldModel.str(h, "record"));
            o.addProperty("isPlaying", x == current);
            dir.add(o);
        }
        JsonObject h = history(m, uid, OldModel.num(current, "chapter_id"));
        JsonObject cur = current.deepCopy();
        cur.addProperty("record", h == null ? "0" : OldModel.str(h, "record"));
        cur.addProperty("history_time", h == null ? "" : OldModel.str(h, "history_time"));
        JsonObject co = course(c);
        JsonObject fav = collect(m, uid, cid);
        co.addProperty("collect_id", fav == null ? 0 : OldModel.integer(fav, "collect_id"));
        return OldApi.ok("course", co, "current_chapter", cur, "directory", dir);
    }

    private static JsonObject evaluatOut(OldModel m, JsonObject e) {
        JsonObject u = m.user(OldModel.num(e, "user_id"));
        JsonObject o = OldModel.pick(e, "evaluat_content", "evaluat_time");
        o.addProperty("evaluat_level", OldModel.dbl(e, "evaluat_level"));
        o.addProperty("user_name", u == null ? "" : OldModel.str(u, "user_name"));
        o.addProperty("head_img", u == null ? "" : OldModel.str(u, "head_img"));
        return o;
    }

    /** The course's reviews (paged, newest first) and the caller's own (is_evaluat, absent if none). */
    static JsonObject evaluats(Req q) {
        OldModel m = m(q);
        long cid = OldModel.num(m.need("courses", q.integer("course_id", 0), "课程"), "course_id");
        long uid = q.integer("user_id", 0);
        List<JsonObject> all = m.where("course_evaluats", e -> OldModel.num(e, "course_id") == cid);
        java.util.Collections.reverse(all);
        JsonArray a = new JsonArray();
        for (JsonObject e : OldApi.page(q, all)) a.add(evaluatOut(m, e));
        JsonObject mine = null;
        for (JsonObject e : all) if (OldModel.num(e, "user_id") == uid) mine = evaluatOut(m, e);
        return OldApi.ok("evaluat", a, "is_evaluat", mine);
    }

    static JsonObject addEvaluat(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        long cid = OldModel.num(m.need("courses", q.integer("course_id", 0), "课程"), "course_id");
        String text = q.str("evaluat_content", "").trim();
        if (text.isEmpty()) throw OldApi.fail(1, "请填写评论");
        double level = OldModel.dbl(J.o("l", q.str("evaluat_level", "5")), "l");
        if (level < 0 || level > 5) throw OldApi.fail(1, "评分在0到5之间");
        if (m.count("course_evaluats", e -> OldModel.num(e, "course_id") == cid && OldModel.num(e, "user_id") == uid) > 0) throw OldApi.fail(2, "已评论过");
        m.add("course_evaluats", J.o("course_id", cid, "user_id", uid, "evaluat_content", text, "evaluat_level", level, "evaluat_time", m.now()));
        double sum = 0;
        List<JsonObject> all = m.where("course_evaluats", e -> OldModel.num(e, "course_id") == cid);
        for (JsonObject e : all) sum += OldModel.dbl(e, "evaluat_level");
        JsonObject c = m.byId("courses", cid);
        c.addProperty("course_level", Math.round(sum / all.size() * 10) / 10.0);
        return OldApi.ok("course_level", c.get("course_level"));
    }

    static JsonObject notes(Req q) {
        OldModel m = m(q);
        long chapter = OldModel.num(m.need("chapters", q.integer("chapter_id", 0), "章节"), "chapter_id");
        JsonArray a = new JsonArray();
        for (JsonObject n : m.where("notes", n -> OldModel.num(n, "chapter_id") == chapter)) a.add(OldModel.pick(n, "notes_title", "notes_content", "notes_img"));
        return OldApi.ok("notes", a);
    }

    static JsonObject addCollect(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        long cid = OldModel.num(m.need("courses", q.integer("course_id", 0), "课程"), "course_id");
        if (collect(m, uid, cid) != null) throw OldApi.fail(3, "已收藏");
        JsonObject c = m.add("course_collects", J.o("user_id", uid, "course_id", cid, "collect_time", m.now()));
        return OldApi.ok("collect_id", c.get("collect_id"));
    }

    /** collect_id: one id or a comma list. */
    static JsonObject delCollect(Req q) {
        OldModel m = m(q);
        List<Long> ids = OldShopApi.ids(q.str("collect_id", ""));
        if (ids.isEmpty() || !m.rows("course_collects").removeIf(c -> ids.contains(OldModel.num(c, "collect_id")))) throw OldApi.fail(1, "收藏不存在");
        return OldApi.ok();
    }

    static JsonObject collects(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        JsonArray a = new JsonArray();
        for (JsonObject c : OldApi.page(q, m.where("course_collects", c -> OldModel.num(c, "user_id") == uid))) {
            JsonObject course = m.byId("courses", OldModel.num(c, "course_id"));
            if (course == null) continue;
            JsonObject o = course(course);
            o.addProperty("collect_id", OldModel.str(c, "collect_id"));
            a.add(o);
        }
        return OldApi.ok("course", a);
    }

    /** Saves the caller's position (record, percentage) in a chapter: one row per chapter. */
    static JsonObject addHistory(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        JsonObject ch = m.need("chapters", q.integer("chapter_id", 0), "章节");
        long chapterId = OldModel.num(ch, "chapter_id");
        JsonObject h = history(m, uid, chapterId);
        if (h == null) h = m.add("histories", J.o("user_id", uid, "chapter_id", chapterId, "course_id", ch.get("course_id")));
        h.addProperty("record", Math.max(0, Long.parseLong(q.str("record", "0").replaceAll("\\..*", "").trim().isEmpty() ? "0" : q.str("record", "0").replaceAll("\\..*", "").trim())));
        h.addProperty("percentage", q.str("percentage", "0"));
        h.add("chapter_name", ch.get("chapter_name"));
        h.add("chapter_img", ch.get("chapter_img"));
        h.addProperty("history_time", m.now());
        return OldApi.ok("history_id", h.get("history_id"));
    }

    static JsonObject histories(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        List<JsonObject> mine = m.where("histories", h -> OldModel.num(h, "user_id") == uid);
        mine.sort((a, b) -> OldModel.str(b, "history_time").compareTo(OldModel.str(a, "history_time")));
        JsonArray a = new JsonArray();
        for (JsonObject h : OldApi.page(q, mine)) a.add(h.deepCopy());
        return OldApi.ok("history", a);
    }

    static JsonObject delHistory(Req q) {
        OldModel m = m(q);
        List<Long> ids = OldShopApi.ids(q.str("history_id", ""));
        if (ids.isEmpty() || !m.rows("histories").removeIf(h -> ids.contains(OldModel.num(h, "history_id")))) throw OldApi.fail(1, "记录不存在");
        return OldApi.ok();
    }

    // ---- timetable

    private static JsonObject enrolment(OldModel m, JsonObject lesson) {
        return m.byId("enrolments", OldModel.num(lesson, "sg_id"));
    }

    private static List<JsonObject> lessonsOfStudent(OldModel m, long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : m.rows("lessons")) {
            JsonObject e = enrolment(m, l);
            if (e != null && OldModel.num(e, "student_id") == uid) out.add(l);
        }
        out.sort((a, b) -> (OldModel.str(a, "class_date") + OldModel.str(a, "class_time")).compareTo(OldModel.str(b, "class_date") + OldModel.str(b, "class_time")));
        return out;
    }

    private static List<JsonObject> lessonsOfTeacher(OldModel m, long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : m.rows("lessons")) {
            JsonObject e = enrolment(m, l);
            if (e != null && OldModel.num(e, "teacher_id") == uid) out.add(l);
        }
        out.sort((a, b) -> (OldModel.str(a, "class_date") + OldModel.str(a, "class_time")).compareTo(OldModel.str(b, "class_date") + OldModel.str(b, "class_time")));
        return out;
    }

    /** "2026-5" or "2026-05" (or a day in it) as "2026-05". */
    private static String month(String s) {
        String[] p = s.trim().split("-");
        if (p.length < 2 || !p[0].matches("\\d{4}") || !p[1].matches("\\d{1,2}")) throw OldApi.fail(1, "class_time 应为 年-月");
        return p[0] + "-" + (p[1].length() == 1 ? "0" + p[1] : p[1]);
    }

    private static String day(String s) {
        String[] p = s.trim().split("-");
        if (p.length < 3 || !p[2].matches("\\d{1,2}")) throw OldApi.fail(1, "class_time 应为 年-月-日");
        return month(s) + "-" + (p[2].length() == 1 ? "0" + p[2] : p[2]);
    }

    /** Marks per day of the month: class_time the day number, sign_in 0 to come, 1 all done, 2 some leave/truancy. */
    private static JsonArray monthMarks(OldModel m, List<JsonObject> lessons, String month) {
        Map<String, Integer> days = new LinkedHashMap<>();
        String today = m.todayText();
        for (JsonObject l : lessons) {
            String d = OldModel.str(l, "class_date");
            if (!d.startsWith(month)) continue;
            int s = OldModel.integer(l, "sign_in");
            int mark = s == 2 || s == 3 ? 2 : s == 1 || d.compareTo(today) < 0 ? 1 : 0;
            days.merge(d, mark, (a, b) -> a == 2 || b == 2 ? 2 : a == 0 || b == 0 ? 0 : 1);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Integer> e : days.entrySet()) a.add(J.o("class_time", String.valueOf(Integer.parseInt(e.getKey().substring(8))), "sign_in", e.getValue(), "date", e.getKey()));
        return a;
    }

    static JsonObject studentMonth(Req q) {
        OldModel m = m(q);
        return OldApi.ok("classData", monthMarks(m, lessonsOfStudent(m, OldApi.uid(q)), month(q.str("class_time", ""))));
    }

    static JsonObject teacherMonth(Req q) {
        OldModel m = m(q);
        return OldApi.ok("classData", monthMarks(m, lessonsOfTeacher(m, OldApi.uid(q)), month(q.str("class_time", ""))));
    }

    /** The student's lessons of a day; is_leave 1 = leave can still be asked (an open lesson not yet past). */
    static JsonObject studentDay(Req q) {
        OldModel m = m(q);
        String d = day(q.str("class_time", ""));
        JsonArray a = new JsonArray();
        for (JsonObject l : lessonsOfStudent(m, OldApi.uid(q))) {
            if (!d.equals(OldModel.str(l, "class_date"))) continue;
            JsonObject e = enrolment(m, l);
            JsonObject t = m.user(OldModel.num(e, "teacher_id"));
            boolean canLeave = OldModel.integer(l, "sign_in") == 0 && d.compareTo(m.todayText()) >= 0 && OldModel.integer(e, "service_state") == 1;
            a.add(J.o("sg_id", e.get("sg_id"), "ss_id", l.get("ss_id"), "lesson_name", e.get("lesson_name"), "teacher_id", e.get("teacher_id"),
                    "teacher_name", t == null ? "" : OldModel.str(t, "user_name"), "service_began", e.get("service_began"), "service_end", e.get("service_end"),
                    "syllabus_time", l.get("class_time"), "course_class", e.get("class_times"), "course_class_num", e.get("total_class_times"),
                    "is_leave", canLeave ? 1 : 0, "sign_in", l.get("sign_in"), "class_name", e.get("class_name")));
        }
        return OldApi.ok("classData", a);
    }

    /** The teacher's lessons of a day, grouped by class and time, with each student's row. */
    static JsonObject teacherDay(Req q) {
        OldModel m = m(q);
        String d = day(q.str("class_time", ""));
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject l : lessonsOfTeacher(m, OldApi.uid(q))) {
            if (!d.equals(OldModel.str(l, "class_date"))) continue;
            JsonObject e = enrolment(m, l);
            String key = OldModel.str(e, "class_name") + " " + OldModel.str(l, "class_time");
            JsonObject g = groups.computeIfAbsent(key, k -> J.o("type", OldModel.str(e, "class_name"), "time", OldModel.str(l, "class_time"), "data", new JsonArray()));
            JsonObject s = m.user(OldModel.num(e, "student_id"));
            g.getAsJsonArray("data").add(J.o("student_id", OldModel.str(e, "student_id"), "student_name", s == null ? "" : OldModel.str(s, "user_name"),
                    "user_head_img", s == null ? "" : OldModel.str(s, "head_img"), "ss_id", l.get("ss_id"), "sign_in", l.get("sign_in")));
        }
        JsonArray a = new JsonArray();
        groups.values().forEach(a::add);
        return OldApi.ok("classData", a);
    }

    /** Open lessons still to come of an enrolment (id = sg_id), for the leave form. */
    static JsonObject classTime(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        long sg = q.integer("id", q.integer("sg_id", 0));
        JsonArray a = new JsonArray();
        for (JsonObject l : lessonsOfStudent(m, uid)) {
            if (sg != 0 && OldModel.num(l, "sg_id") != sg) continue;
            if (OldModel.integer(l, "sign_in") != 0 || OldModel.str(l, "class_date").compareTo(m.todayText()) < 0) continue;
            a.add(J.o("ss_id", l.get("ss_id"), "classtime", OldModel.str(l, "class_date") + " " + OldModel.str(l, "class_time")));
        }
        return OldApi.ok("data", a);
    }

    /** The lessons the student signed in to, newest first. */
    static JsonObject classRecord(Req q) {
        OldModel m = m(q);
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject l : lessonsOfStudent(m, OldApi.uid(q))) if (OldModel.integer(l, "sign_in") == 1) done.add(l);
        java.util.Collections.reverse(done);
        JsonArray a = new JsonArray();
        for (JsonObject l : OldApi.page(q, done)) {
            JsonObject e = enrolment(m, l);
            a.add(J.o("grade_name", e.get("class_name"), "syllabus_date", l.get("class_date"), "syllabus_time", l.get("class_time"), "ss_id", l.get("ss_id")));
        }
        return OldApi.ok("classData", a);
    }

    /** The teacher's own open lesson row for the student (ss_id, student_id). */
    private static JsonObject teacherRow(Req q) {
        OldModel m = m(q);
        JsonObject t = OldApi.user(q);
        JsonObject l = m.byId("lessons", q.integer("ss_id", 0));
        if (l == null) throw OldApi.fail(1, "课程不存在");
        JsonObject e = enrolment(m, l);
        if (OldModel.num(e, "teacher_id") != OldModel.num(t, "user_id")) throw OldApi.fail(2, "不是你的学生");
        String sid = q.str("student_id");
        if (sid != null && !sid.trim().isEmpty() && !sid.trim().equals(OldModel.str(e, "student_id"))) throw OldApi.fail(2, "学生与课程不符");
        if (OldModel.integer(l, "sign_in") != 0) throw OldApi.fail(3, "该学生这节课已处理");
        return l;
    }

    /** Signs the student in: uses one lesson of the enrolment. */
    static JsonObject signIn(Req q) {
        OldModel m = m(q);
        JsonObject l = teacherRow(q);
        JsonObject e = enrolment(m, l);
        int used = OldModel.integer(e, "class_times");
        if (used >= OldModel.integer(e, "total_class_times")) throw OldApi.fail(4, "课时已用完");
        if (OldModel.integer(e, "service_state") != 1) throw OldApi.fail(4, "课程已冻结");
        l.addProperty("sign_in", 1);
        l.addProperty("sign_time", m.now());
        e.addProperty("class_times", used + 1);
        return OldApi.ok("class_times", used + 1, "total_class_times", e.get("total_class_times"));
    }

    /** The new layer (token header, no user_id) goes to TeacherApi; the old part sends user_id and student_id. */
    static JsonObject truancyEither(Req q) {
        if (q.str("user_id") == null && q.str("student_id") == null) return TeacherApi.truancy(q);
        return OldApi.old(OldClassApi::truancy).handle(q);
    }

    static JsonObject truancy(Req q) {
        JsonObject l = teacherRow(q);
        l.addProperty("sign_in", 3);
        l.addProperty("sign_time", m(q).now());
        return OldApi.ok();
    }

    // ---- homework

    static JsonObject chooseCourse(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        JsonArray a = new JsonArray();
        for (JsonObject e : m.where("enrolments", e -> OldModel.num(e, "student_id") == uid)) {
            JsonObject t = m.user(OldModel.num(e, "teacher_id"));
            JsonObject o = e.deepCopy();
            o.addProperty("teacher_name", t == null ? "" : OldModel.str(t, "user_name"));
            a.add(o);
        }
        return OldApi.ok("courseInfo", a);
    }

    /** Multipart: user_id, teacher_id, student_id, lesson_name and photos homework_img[]. */
    static JsonObject addHomework(Req q) {
        OldModel m = m(q);
        JsonObject u = OldApi.user(q);
        long uid = OldModel.num(u, "user_id");
        long teacher = q.integer("teacher_id", 0);
        String lesson = q.str("lesson_name", "").trim();
        JsonObject e = null;
        for (JsonObject x : m.rows("enrolments")) {
            if (OldModel.num(x, "student_id") == uid && OldModel.num(x, "teacher_id") == teacher && (lesson.isEmpty() || lesson.equals(OldModel.str(x, "lesson_name")))) e = x;
        }
        if (e == null) throw OldApi.fail(1, "没有这门课");
        JsonArray imgs = OldApi.store(q, "homework", "homework_img", "piclist", "file");
        if (imgs.size() == 0) throw OldApi.fail(2, "请选择作业图片");
        JsonObject h = m.add("homework", J.o("student_id", uid, "teacher_id", teacher, "sg_id", e.get("sg_id"), "lesson_name", e.get("lesson_name"),
                "homework_img", imgs, "homework_time", m.now(), "is_review", 0, "homework_content", "", "homework_mp3", ""));
        int n = OldShopApi.award(m, u, 3);
        return OldApi.ok("homework_id", h.get("homework_id"), "is_add", n > 0 ? 1 : 0, "xibi_num", n);
    }

    /** Homework of a month grouped by day: [{time, data:[{homework_id, homework_img, is_review}]}]. */
    private static JsonArray byDay(List<JsonObject> rows, String month) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> OldModel.str(b, "homework_time").compareTo(OldModel.str(a, "homework_time")));
        for (JsonObject h : sorted) {
            String t = OldModel.str(h, "homework_time");
            if (!t.startsWith(month)) continue;
            JsonArray imgs = h.getAsJsonArray("homework_img");
            days.computeIfAbsent(t.substring(0, 10), k -> new JsonArray()).add(J.o("homework_id", OldModel.str(h, "homework_id"),
                    "homework_img", imgs.size() > 0 ? imgs.get(0).getAsString() : "", "is_review", h.get("is_review")));
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) a.add(J.o("time", e.getKey(), "data", e.getValue()));
        return a;
    }

    static JsonObject studentHomework(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        return OldApi.ok("homework", byDay(m.where("homework", h -> OldModel.num(h, "student_id") == uid), month(q.str("homework_time", ""))));
    }

    static JsonObject teacherHomeworkHistory(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        return OldApi.ok("data", byDay(m.where("homework", h -> OldModel.num(h, "teacher_id") == uid && OldModel.integer(h, "is_review") == 1),
                month(q.str("homework_time", ""))));
    }

    static JsonObject homeworkDetails(Req q) {
        OldModel m = m(q);
        JsonObject h = m.need("homework", q.integer("homework_id", 0), "作业");
        JsonObject s = m.user(OldModel.num(h, "student_id"));
        JsonObject o = OldModel.pick(h, "homework_mp3", "homework_content", "lesson_name", "is_review", "homework_img", "homework_time");
        o.addProperty("homework_id", OldModel.str(h, "homework_id"));
        o.addProperty("student_name", s == null ? "" : OldModel.str(s, "user_name"));
        return OldApi.ok("homework", o);
    }

    /** Homework waiting for the teacher's review, oldest first, paged. */
    static JsonObject teacherHomework(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        JsonArray a = new JsonArray();
        for (JsonObject h : OldApi.page(q, m.where("homework", h -> OldModel.num(h, "teacher_id") == uid && OldModel.integer(h, "is_review") == 0))) {
            JsonObject s = m.user(OldModel.num(h, "student_id"));
            a.add(J.o("homework_id", h.get("homework_id"), "name", s == null ? "" : OldModel.str(s, "user_name"), "lesson_name", h.get("lesson_name"),
                    "time", h.get("homework_time"), "homework_img", h.get("homework_img")));
        }
        return OldApi.ok("homework", a);
    }

    /** The review: text, and optionally a voice note (multipart homework_mp3). */
    static JsonObject reviewHomework(Req q) {
        OldModel m = m(q);
        JsonObject h = m.need("homework", q.integer("homework_id", 0), "作业");
        String text = q.str("homework_content", "").trim();
        JsonArray mp3 = OldApi.store(q, "review", "homework_mp3", "file");
        if (text.isEmpty() && mp3.size() == 0) throw OldApi.fail(1, "请填写批阅内容");
        h.addProperty("homework_content", text);
        if (mp3.size() > 0) h.add("homework_mp3", mp3.get(0));
        h.addProperty("is_review", 1);
        h.addProperty("review_time", m.now());
        m.add("system_messages", J.o("user_id", h.get("student_id"), "systemM_content", "你的作业（" + OldModel.str(h, "lesson_name") + "）已批阅",
                "systemM_time", m.now(), "is_du", 0, "is_del", 0));
        return OldApi.ok();
    }

    // ---- leave

    static JsonObject leave(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        JsonObject l = m.byId("lessons", q.integer("ss_id", 0));
        if (l == null) throw OldApi.fail(1, "请选择请假的课");
        JsonObject e = enrolment(m, l);
        if (OldModel.num(e, "student_id") != uid) throw OldApi.fail(1, "不是你的课");
        if (OldModel.integer(l, "sign_in") == 2) throw OldApi.fail(3, "该课程已请假");
        if (OldModel.integer(l, "sign_in") != 0) throw OldApi.fail(4, "这节课已签到");
        if (OldModel.str(l, "class_date").compareTo(m.todayText()) < 0) throw OldApi.fail(4, "课程已结束");
        l.addProperty("sign_in", 2);
        JsonObject r = m.add("leaves", J.o("student_id", uid, "teacher_id", e.get("teacher_id"), "ss_id", l.get("ss_id"), "sg_id", e.get("sg_id"),
                "leave_class_name", q.str("leave_class_name", OldModel.str(e, "class_name")),
                "class_time", q.str("class_time", OldModel.str(l, "class_date") + " " + OldModel.str(l, "class_time")),
                "leave_time", m.now(), "leave_state", 1, "isCancel", 0));
        m.add("system_messages", J.o("user_id", e.get("teacher_id"), "systemM_content", OldModel.str(m.user(uid), "user_name") + " 请假：" + OldModel.str(r, "class_time"),
                "systemM_time", m.now(), "is_du", 0, "is_del", 0));
        return OldApi.ok("leave_id", r.get("leave_id"));
    }

    static JsonObject studentLeaves(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        List<JsonObject> mine = m.where("leaves", l -> OldModel.num(l, "student_id") == uid);
        java.util.Collections.reverse(mine);
        JsonArray a = new JsonArray();
        for (JsonObject l : OldApi.page(q, mine)) a.add(l.deepCopy());
        return OldApi.ok("data", a);
    }

    static JsonObject teacherLeaves(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        List<JsonObject> mine = m.where("leaves", l -> OldModel.num(l, "teacher_id") == uid);
        java.util.Collections.reverse(mine);
        JsonArray a = new JsonArray();
        for (JsonObject l : OldApi.page(q, mine)) {
            JsonObject o = l.deepCopy();
            JsonObject s = m.user(OldModel.num(l, "student_id"));
            o.addProperty("student_name", s == null ? "" : OldModel.str(s, "user_name"));
            a.add(o);
        }
        return OldApi.ok("data", a);
    }

    // ---- freeze

    static JsonObject freeze(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        JsonObject e = m.byId("enrolments", q.integer("sg_id", 0));
        if (e == null || OldModel.num(e, "student_id") != uid) throw OldApi.fail(1, "没有这门课");
        String start = q.str("start_time", "").trim(), end = q.str("end_time", "").trim();
        if (!start.matches("\\d{4}-\\d{2}-\\d{2}.*") || !end.matches("\\d{4}-\\d{2}-\\d{2}.*")) throw OldApi.fail(3, "请选择冻结时间");
        if (end.compareTo(start) < 0) throw OldApi.fail(3, "结束时间不能早于开始时间");
        long sg = OldModel.num(e, "sg_id");
        if (m.count("freezes", f -> OldModel.num(f, "sg_id") == sg && OldModel.integer(f, "cf_state") == 0) > 0) throw OldApi.fail(3, "已有待审批的冻结申请");
        JsonObject f = m.add("freezes", J.o("student_id", uid, "teacher_id", e.get("teacher_id"), "sg_id", sg, "class_name", q.str("class_name", OldModel.str(e, "class_name")),
                "start_time", start, "end_time", end, "add_time", m.now(), "cf_time", start + " 至 " + end, "cf_state", 0, "cf_content", ""));
        return OldApi.ok("cf_id", f.get("cf_id"));
    }

    static JsonObject freezeUndo(Req q) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        JsonObject f = m.need("freezes", q.integer("cf_id", 0), "冻结申请");
        if (OldModel.num(f, "student_id") != uid) throw OldApi.fail(1, "不是你的申请");
        if (OldModel.integer(f, "cf_state") != 0) throw OldApi.fail(2, "申请已审批，不能撤销");
        f.addProperty("cf_state", 3);
        return OldApi.ok();
    }

    private static JsonObject freezeOut(OldModel m, JsonObject f) {
        JsonObject o = f.deepCopy();
        JsonObject s = m.user(OldModel.num(f, "student_id"));
        o.addProperty("student_name", s == null ? "" : OldModel.str(s, "user_name"));
        o.addProperty("is_open", OldModel.integer(f, "cf_state") == 0 ? 1 : 0);
        return o;
    }

    private static JsonObject freezeList(Req q, String who, boolean pendingOnly, boolean doneOnly) {
        OldModel m = m(q);
        long uid = OldApi.uid(q);
        List<JsonObject> rows = m.where("freezes", f -> OldModel.num(f, who) == uid
                && (!pendingOnly || OldModel.integer(f, "cf_state") == 0) && (!doneOnly || OldModel.integer(f, "cf_state") != 0));
        java.util.Collections.reverse(rows);
        JsonArray a = new JsonArray();
        for (JsonObject f : OldApi.page(q, rows)) a.add(freezeOut(m, f));
        return OldApi.ok("data", a);
    }

    static JsonObject studentFreezes(Req q) {
        return freezeList(q, "student_id", false, false);
    }

    /** The teacher's students' requests (all states, newest first); FreezeHistroy: only decided ones. */
    static JsonObject teacherFreezes(Req q) {
        return freezeList(q, "teacher_id", false, false);
    }

    static JsonObject teacherFreezeHistory(Req q) {
        return freezeList(q, "teacher_id", false, true);
    }

    /** type 1 approve (the enrolment is frozen), 2 reject with cf_content as the reason. */
    static JsonObject teacherFreeze(Req q) {
        OldModel m = m(q);
        JsonObject f = m.need("freezes", q.integer("cf_id", 0), "冻结申请");
        if (OldModel.integer(f, "cf_state") != 0) throw OldApi.fail(2, "申请已处理");
        int type = q.integer("type", 0);
        if (type != 1 && type != 2) throw OldApi.fail(1, "type 应为 1 同意 或 2 拒绝");
        f.addProperty("cf_state", type);
        f.addProperty("cf_content", q.str("cf_content", ""));
        f.addProperty("check_time", m.now());
        if (type == 1) {
            JsonObject e = m.byId("enrolments", OldModel.num(f, "sg_id"));
            if (e != null) e.addProperty("service_state", 2);
        }
        m.add("system_messages", J.o("user_id", f.get("student_id"), "systemM_content", "你的冻结申请" + (type == 1 ? "已同意" : "被拒绝"),
                "systemM_time", m.now(), "is_du", 0, "is_del", 0));
        return OldApi.ok("cf_state", type);
    }
}
