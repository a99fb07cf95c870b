// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The education admin app: index/Administration/* (activities, costs, leads, lesson consumption). */
final class AdminApi {
    private AdminApi() {
    }

    static void register(StubServer r) {
        r.put("index/Administration/Index", AdminApi::index);
        r.put("index/Administration/activity", q -> activity(q, true));
        r.put("index/Administration/activityInfo", AdminApi::activityInfo);
        r.put("index/Administration/addActivity", AdminApi::addActivity);
        r.put("index/Administration/activityDel", AdminApi::activityDel);
        r.put("index/Administration/activityStatus", AdminApi::activityStatus);
        r.put("index/Administration/campusStudent", AdminApi::campusStudent);
        r.put("index/Administration/costType", AdminApi::costType);
        r.put("index/Administration/costList", AdminApi::costList);
        r.put("index/Administration/costAdd", AdminApi::costAdd);
        r.put("index/Administration/infoList", AdminApi::infoList);
        r.put("index/Administration/keshi_mx", AdminApi::keshiMx);
        r.put("index/Administration/salesAccount", ConsultantApi::salesAccount);
        r.put("index/Administration/statisticalIndex", AdminApi::statisticalIndex);
    }

    /** Today's calendar card, or null. */
    static JsonObject todayCard(Model m) {
        for (Model.CalendarCard c : m.calendars) if (m.todayText().equals(c.addday)) return Views.announcement(c);
        return null;
    }

    /** CampusCost rows of every campus for a period: fees = target, wc_money = money received. */
    static List<JsonObject> campusMoney(Model m, Model.Period p) {
        List<JsonObject> rows = new ArrayList<>();
        for (Model.Campus c : m.campuses) {
            rows.add(J.o("campus_id", c.id, "campus_name", c.name, "fees", J.money(Stats.target(m, p, c.id, 0)),
                    "wc_money", J.money(Stats.money(m, p, c.id, 0, 0))));
        }
        return Stats.rank(rows, o -> Stats.num(o, "wc_money"));
    }

    /** The education admin's month: target share reached, visits, new students; campus income and cost rankings. */
    static JsonObject index(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Period month = Model.Period.month(m.today);
        double money = Stats.money(m, month, me.campusId, 0, 0), target = Stats.target(m, month, me.campusId, 0);
        List<JsonObject> costs = new ArrayList<>();
        for (Model.Campus c : m.campuses) {
            costs.add(J.o("campus_id", c.id, "campus_name", c.name, "fees", J.money(Stats.budget(m, month, c.id)),
                    "wc_money", J.money(Stats.cost(m, month, c.id, 0))));
        }
        return J.data(J.o("indexInfo", Views.teacherInfo(m, me), "calendar", todayCard(m), "zb", J.pct(money, target),
                "visitNum", String.valueOf(Stats.visits(m, month, me.campusId, 0).size()),
                "xzNum", String.valueOf(Stats.deals(m, month, me.campusId, 0)),
                "campusrank", campusMoney(m, month), "costrank", Stats.rank(costs, o -> Stats.num(o, "wc_money"))));
    }

    // ---- activities

    /**
     * Activities of the campus (approve_status 1 pending, 2 approved, 3 rejected; 0 or none = all). The education
     * admin's list of status 1 is what was submitted and not approved: the rejected ones show there too, to edit.
     */
    static JsonObject activity(Req q, boolean submittedWithRejected) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Integer status = q.intOrNull("approve_status");
        String k = q.str("keyword", "").trim();
        List<Model.Activity> rows = Model.where(m.activities, a -> a.isDel == 0 && (a.campusId == 0 || a.campusId == me.campusId)
                && (status == null || status == 0 || a.approveStatus == status || submittedWithRejected && status == 1 && a.approveStatus == 3) && (k.isEmpty() || a.name.contains(k)));
        rows.sort(Comparator.comparing((Model.Activity a) -> a.addTime).reversed());
        return J.data(J.a(q.page(rows), a -> Views.activityInfo(m, a)));
    }

    /** An activity with the students signed up (is_care 1 waiting, 2 contacted). */
    static JsonObject activityInfo(Req q) {
        Model m = q.model;
        q.account();
        Model.Activity a = Model.need(m.activities, q.needId("id"), "activity");
        List<JsonObject> students = new ArrayList<>();
        for (Model.Signup su : m.signups) {
            if (su.activityId != a.id || m.student(su.studentId) == null) continue;
            students.add(J.put(Views.userInfo(m, m.student(su.studentId)), "id", su.id, "activity_id", a.id,
                    "is_care", su.status == 1 ? 2 : 1, "time", su.addTime));
        }
        return J.data(Views.activity2(m, a), "studentcount", String.valueOf(students.size()), "studentdata", students);
    }

    /** Creates an activity (waiting for the rector), or edits one when id is sent (it then waits again). */
    static JsonObject addActivity(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Integer id = q.intOrNull("id");
        Model.Activity a = id != null && id > 0 ? Model.need(m.activities, id, "activity") : new Model.Activity();
        a.name = q.need("name");
        a.type = q.needInt("type");
        a.starttime = Model.dateTimeFrom(q.need("starttime"));
        String end = q.need("endtime");
        a.endtime = end.trim().length() == 10 ? end.trim() + " 23:59" : Model.dateTimeFrom(end);
        if (a.endtime.compareTo(a.starttime) < 0) throw ApiError.bad("结束时间不能早于开始时间");
        a.img = q.need("img");
        a.centerImg = q.str("center_img", a.centerImg);
        a.content = q.str("content", "");
        a.contentImg = images(q.str("content_img"));
        a.adminId = q.integer("admin_id", me.id);
        a.approveStatus = 1;
        if (a.id == 0) {
            a.campusId = me.campusId;
            a.addUserId = me.id;
            a.addTime = m.now();
            Model.add(m.activities, a);
        }
        m.notifyStaff(m.rectorOf(me.campusId), 9, 10, a.id, "活动审批", me.name + "提交了活动：" + a.name);
        return J.data(J.o("id", a.id));
    }

    /** content_img: a JSON array of URLs (or a comma list). */
    static List<String> images(String text) {
        List<String> out = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return out;
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonArray()) {
                for (JsonElement x : (JsonArray) e) out.add(x.getAsString());
                return out;
            }
        } catch (RuntimeException ignored) {
            // not JSON: a comma list
        }
        for (String s : text.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    static JsonObject activityDel(Req q) {
        q.staff();
        Model.Activity a = Model.need(q.model.activities, q.needId("id"), "activity");
        a.isDel = 1;
        return J.data(null);
    }

    /** Marks a sign-up (id) as contacted. */
    static JsonObject activityStatus(Req q) {
        q.staff();
        Model.Signup su = Model.need(q.model.signups, q.needId("id"), "sign-up");
        su.status = 1;
        return J.ok();
    }

    // ---- students, leads, lessons

    static JsonObject campusStudent(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        String k = q.str("keyword", "").trim();
        List<Model.Student> rows = Model.where(m.students, s -> s.campusId == me.campusId && (k.isEmpty() || s.name.contains(k) || s.mobile.contains(k)));
        return J.data(J.a(q.page(rows), s -> J.put(Views.userInfo(m, s), "class_num", String.valueOf(m.enrolmentsOf(s).size()))));
    }

    /** All leads of the campus, newest first; add_time in epoch seconds, as the education list reads it. */
    static JsonObject infoList(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        String k = q.str("keyword", "").trim();
        List<Model.Lead> rows = Model.where(m.leads, l -> l.campusId == me.campusId && (k.isEmpty() || l.name.contains(k) || l.mobile.contains(k)));
        rows.sort(Comparator.comparing((Model.Lead l) -> l.addTime).reversed());
        return J.data(J.a(q.page(rows), l -> J.put(ConsultantApi.leadInfo(m, l), "add_time", Model.epoch(l.addTime))));
    }

    /** Lessons signed in during the period (by teacher and subject): who, which class, when (epoch seconds). */
    static JsonObject keshiMx(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Period p = q.period();
        int teacher = q.integer("teacher_id", 0), lesson = q.integer("lesson_id", 0);
        List<Model.Attendance> rows = Model.where(m.attendance, a -> {
            Model.Syllabus s = m.syllabus(a.syllabusId);
            Model.Grade g = m.grade(s.gradeId);
            return a.state == 1 && p.has(s.date) && g != null && g.campusId == me.campusId
                    && (teacher == 0 || s.teacherId == teacher) && (lesson == 0 || g.lessonId == lesson);
        });
        rows.sort(Comparator.comparing((Model.Attendance a) -> m.syllabus(a.syllabusId).date).reversed());
        return J.data(J.a(q.page(rows), a -> {
            Model.Syllabus s = m.syllabus(a.syllabusId);
            Model.Student st = m.student(a.studentId);
            return J.o("name", st.name, "mobile", st.mobile, "grade_name", m.gradeName(s.gradeId),
                    "grade_teacher_name", m.staffName(s.teacherId), "add_time", Model.epoch(a.signTime != null ? a.signTime : s.date));
        }));
    }

    // ---- costs

    /** Cost kinds: the lead sources. */
    static JsonObject costType(Req q) {
        q.staff();
        return J.ok("source", J.a(q.model.sources, Views::source));
    }

    /** The campus's costs filtered by year/month and kind, with their total. */
    static JsonObject costList(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Period p = q.period();
        int source = q.integer("source_id", 0);
        List<Model.Cost> rows = Model.where(m.costs, c -> c.campusId == me.campusId && p.hasMonth(c.month) && (source == 0 || c.sourceId == source));
        rows.sort(Comparator.comparing((Model.Cost c) -> c.month).reversed().thenComparingInt(c -> c.sourceId));
        double total = 0;
        for (Model.Cost c : rows) total += c.fees;
        return J.data(J.a(q.page(rows), c -> {
            Model.Source s = Model.byId(m.sources, c.sourceId);
            return J.o("id", c.id, "source_id", c.sourceId, "name", s == null ? "" : s.name, "year", c.month.substring(0, 4),
                    "month", String.valueOf(Integer.parseInt(c.month.substring(5, 7))), "fees", J.money(c.fees), "add_time", c.addTime);
        }), "total", J.money(total));
    }

    /** Adds a month's cost of a kind, or changes one (id). */
    static JsonObject costAdd(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Integer id = q.intOrNull("id");
        Model.Cost c = id != null && id > 0 ? Model.need(m.costs, id, "cost") : new Model.Cost();
        int year = ConsultantApi.parseInt(q.need("year").replaceAll("[^0-9]", ""));
        int month = ConsultantApi.parseInt(q.need("month").replaceAll("[^0-9]", ""));
        if (month < 1 || month > 12) throw ApiError.bad("month must be 1-12");
        c.month = String.format("%04d-%02d", year, month);
        c.sourceId = Model.need(m.sources, q.needId("source_id"), "cost kind").id;
        c.fees = ConsultantApi.parseMoney(q.need("fees"));
        if (c.id == 0) {
            c.campusId = me.campusId;
            c.addTime = m.now();
            Model.add(m.costs, c);
        }
        return J.ok("id", c.id);
    }

    /** The campus's contracts this month (mTime) and the lessons signed in: counts and sums. */
    static JsonObject statisticalIndex(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Period month = Model.Period.month(m.today);
        List<Model.Payment> pays = Stats.payments(m, month, me.campusId, 0);
        double ys = 0, ss = 0;
        for (Model.Payment x : pays) {
            ys += x.yingshou;
            ss += x.shishou;
        }
        int quarter = (m.today.getMonthValue() - 1) / 3;
        return J.data(J.o("mx_num", String.valueOf(pays.size()), "mx_yingshou", J.money(ys), "mx_shishou", J.money(ss),
                "mx_youhui", J.money(ys - ss), "fees", J.money(Stats.cost(m, month, me.campusId, 0)),
                "count", String.valueOf(Stats.lessons(m, month, me.campusId, 0)[0]),
                "mTime", m.today.getYear() + "年" + String.format("%02d", m.today.getMonthValue()) + "月",
                "qTime", m.today.getYear() + "年" + (quarter * 3 + 1) + "-" + (quarter * 3 + 3) + "月", "itemType", 0));
    }
}
