// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The student app: index/Schedule/* (the server's default path). The caller is the token's student. */
final class StudentApi {
    private StudentApi() {
    }

    static void register(StubServer r) {
        r.put("index/Schedule/studentIndex", StudentApi::studentIndex);
        r.put("index/Schedule/studentIndexWorks", StudentApi::studentIndexWorks);
        r.put("index/Schedule/studentInfo", StudentApi::studentInfo);
        r.put("index/Schedule/studentInfoSet", StudentApi::studentInfoSet);
        r.put("index/Schedule/studentInfoWrite", StudentApi::studentInfoWrite);
        r.put("index/Schedule/studentS", StudentApi::studentS);
        r.put("index/Schedule/studentSday", StudentApi::studentSday);
        r.put("index/Schedule/student_leave", StudentApi::studentLeave);
        r.put("index/Schedule/student_freeze", StudentApi::studentFreeze);
        r.put("index/Schedule/classConversion", StudentApi::classConversion);
        r.put("index/Schedule/schoolConversion", StudentApi::schoolConversion);
        r.put("index/Schedule/apply", StudentApi::apply);
        r.put("index/Schedule/studentAllClass", StudentApi::studentAllClass);
        r.put("index/Schedule/studentClassRecord", StudentApi::studentClassRecord);
        r.put("index/Schedule/monthlyReport", StudentApi::monthlyReport);
        r.put("index/Schedule/studentMessageList", StudentApi::studentMessageList);
        r.put("index/Schedule/studentMessageDetails", StudentApi::studentMessageDetails);
        r.put("index/Schedule/messageNum", StudentApi::messageNum);
        r.put("index/Schedule/activity", StudentApi::activity);
        r.put("index/Schedule/activityPV", StudentApi::activityPv);
        r.put("index/Schedule/activityAddLog", StudentApi::activityAddLog);
        r.put("index/Schedule/pWorkList", StudentApi::pWorkList);
        r.put("index/Schedule/addwork", StudentApi::addWork);
        r.put("index/Schedule/delworks", StudentApi::delWorks);
        r.put("index/Schedule/collect", StudentApi::collect);
        r.put("index/Schedule/teacherList", StudentApi::teacherList);
        r.put("index/Schedule/chooseSchool", StudentApi::chooseSchool);
        r.put("index/Schedule/address", StudentApi::address);
        r.put("index/Schedule/addAddress", StudentApi::addAddress);
        r.put("index/Schedule/updateAddress", StudentApi::updateAddress);
        r.put("index/Schedule/delAddress", StudentApi::delAddress);
        r.put("index/Schedule/help", StudentApi::help);
        r.put("index/Schedule/helpDetails", StudentApi::helpDetails);
        r.put("index/Schedule/indexCalendar", StudentApi::indexCalendar);
        r.put("index/Schedule/course", StudentApi::course);
        r.put("index/Schedule/chapter", StudentApi::chapter);
        r.put("index/Schedule/addHistory", StudentApi::addHistory);
    }

    // ---- helpers

    /** The student's attendance rows, optionally only on one date, in lesson order. */
    static List<Model.Attendance> rows(Model m, Model.Student s, String date) {
        List<Model.Attendance> out = Model.where(m.attendance, a -> a.studentId == s.id
                && (date == null || date.equals(m.syllabus(a.syllabusId).date)));
        out.sort(Comparator.comparing(a -> m.syllabus(a.syllabusId).date + m.syllabus(a.syllabusId).time));
        return out;
    }

    /** Whether an application has reached a final state (see Flows). */
    static boolean finished(Model.Application a) {
        switch (a.kind) {
            case 1: return a.status >= 2;
            case 2: return a.status == 3 || a.status == 4;
            case 3: return a.status >= 4;
            case 4: return a.status >= 5;
            default: return a.status >= 2;
        }
    }

    /** Running, approved, not deleted activities for a campus, newest first. */
    static List<Model.Activity> liveActivities(Model m, int campusId) {
        String now = m.todayText();
        List<Model.Activity> out = Model.where(m.activities, a -> a.isDel == 0 && a.approveStatus == 2
                && (a.campusId == 0 || a.campusId == campusId) && a.endtime.compareTo(now) >= 0);
        out.sort(Comparator.comparing((Model.Activity a) -> a.starttime).reversed());
        return out;
    }

    static List<Model.Work> worksOf(Model m, Model.Student s) {
        List<Model.Work> out = Model.where(m.works, w -> w.studentId == s.id);
        out.sort(Comparator.comparing((Model.Work w) -> w.addTime).reversed());
        return out;
    }

    static List<Model.Collect> collectsOf(Model m, int studentId) {
        List<Model.Collect> out = Model.where(m.collects, c -> c.studentId == studentId);
        out.sort(Comparator.comparing((Model.Collect c) -> c.addTime).reversed());
        return out;
    }

    /** The student's own enrolment, or 404. */
    static Model.Enrolment ownEnrolment(Model m, Model.Student s, int sgId) {
        Model.Enrolment e = Model.need(m.enrolments, sgId, "enrolment");
        if (e.studentId != s.id) throw ApiError.bad("not your class");
        return e;
    }

    static JsonObject studentUser(Model m, Model.Student s) {
        return Views.userInfo(m, s);
    }

    // ---- home

    /** The student's dashboard. */
    static JsonObject studentIndex(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        JsonObject info = J.put(studentUser(m, s), "time", Views.greeting());
        // applications in progress per kind; the home reads queryType 3 as campus and 4 as class transfer
        List<JsonObject> apply = new ArrayList<>();
        int[][] kinds = {{1, 1}, {2, 2}, {4, 3}, {3, 4}};
        for (int[] k : kinds) {
            int n = Model.count(m.applications, a -> a.studentId == s.id && a.kind == k[0] && !finished(a));
            if (n > 0) apply.add(J.o("queryType", k[1], "c", n));
        }
        List<JsonObject> today = new ArrayList<>();
        for (Model.Attendance a : rows(m, s, m.todayText())) today.add(Views.classLevelInfo(m, a));
        List<Model.Activity> live = liveActivities(m, s.campusId);
        Model.Activity startsToday = null;
        for (Model.Activity a : live) if (a.starttime.startsWith(m.todayText())) startsToday = a;
        List<JsonObject> photo = new ArrayList<>();
        for (Model.Collect c : collectsOf(m, s.id)) {
            if (photo.size() < 6) photo.add(J.o("img", c.img, "itemType", 0));
        }
        LocalDate last = m.today.minusMonths(1);
        JsonObject report = J.o("name", s.name, "m", last.getMonthValue(), "is_index", m.today.getDayOfMonth() <= 3 ? 1 : 0);
        Model.CalendarCard card = null;
        for (Model.CalendarCard c : m.calendars) if (m.todayText().equals(c.addday)) card = c;
        return J.ok("indexInfo", info, "apply", apply, "classData", today, "dataNum", totals(m, s, null),
                "activity1", J.a(live.subList(0, Math.min(10, live.size())), a -> Views.activity2(m, a)),
                "activity2", startsToday == null ? null : Views.activity2(m, startsToday),
                "photo", photo, "mReport", report, "calendar", Views.announcement(card));
    }

    /** ClassSummary of a student's lessons (all, or within a period): lessons, hours, works. */
    static JsonObject totals(Model m, Model.Student s, Model.Period p) {
        int lessons = 0, leave = 0, truancy = 0, all = 0;
        double hours = 0;
        for (Model.Attendance a : rows(m, s, null)) {
            Model.Syllabus syl = m.syllabus(a.syllabusId);
            if (p != null && !p.has(syl.date)) continue;
            if (syl.date.compareTo(m.todayText()) > 0) continue;
            all++;
            if (a.state == 1) {
                lessons++;
                hours += Model.hours(syl.time);
            } else if (a.state == 2) {
                leave++;
            } else if (a.state == 3) {
                truancy++;
            }
        }
        int works = Model.count(m.works, w -> w.studentId == s.id && (p == null || p.has(w.addTime)));
        return J.o("classnum", lessons, "classtime", hours, "worksnum", works, "sign_in", lessons, "sign_num", lessons,
                "leave_num", leave, "truancy_num", truancy, "total_num", all, "total", all,
                "no_sign_in", all - lessons - leave - truancy);
    }

    /** The works feed of the student's campus (plain object, no envelope needed). */
    static JsonObject studentIndexWorks(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        List<Model.Work> all = Model.where(m.works, w -> m.student(w.studentId) != null && m.student(w.studentId).campusId == s.campusId);
        all.sort(Comparator.comparing((Model.Work w) -> w.addTime).reversed());
        return J.ok("worksInfo", J.a(q.page(all), w -> Views.lessonRecord(m, w)));
    }

    // ---- profile

    static JsonObject studentInfo(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        JsonObject u = J.put(studentUser(m, s), "add_time", Views.daysSince(m, s.addTime));
        Model.School school = Model.byId(m.schools, s.schoolId);
        List<Model.Activity> live = liveActivities(m, s.campusId);
        return J.ok("userInfo", u, "teacherData", Views.teacherInfo(m, m.teacherOf(s)),
                "schoolInfo", school == null ? null : J.o("id", school.id, "name", school.name, "mobile", school.mobile),
                "activity", live.isEmpty() ? "" : live.get(0).centerImg != null ? live.get(0).centerImg : live.get(0).img);
    }

    /** Changes name, avatar and/or birthday (only the fields sent). */
    static JsonObject studentInfoSet(Req q) {
        Model.Student s = q.student();
        String name = q.str("user_name"), img = q.str("header_img"), birthday = q.str("birthday");
        if (name == null && img == null && birthday == null) throw ApiError.bad("missing field user_name, header_img or birthday");
        if (name != null) {
            if (name.trim().isEmpty()) throw ApiError.bad("missing field user_name");
            s.name = name.trim();
        }
        if (img != null && !img.isEmpty()) s.headerImg = img;
        if (birthday != null) s.birthday = Model.dateTimeFrom(birthday).substring(0, 10);
        return J.ok();
    }

    /** Sets the birthday asked for after the first login. */
    static JsonObject studentInfoWrite(Req q) {
        Model.Student s = q.student();
        s.birthday = Model.dateTimeFrom(q.need("birthday")).substring(0, 10);
        return J.ok();
    }

    // ---- lessons

    /** Dates ("yyyy-MM-dd") of the month ("yyyy-M") on which the student has lessons. */
    static JsonObject studentS(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        YearMonth month = month(q.need("month"));
        Set<String> days = new LinkedHashSet<>();
        for (Model.Attendance a : rows(m, s, null)) {
            String d = m.syllabus(a.syllabusId).date;
            if (d.startsWith(month.toString())) days.add(d);
        }
        return J.ok("classData", new ArrayList<>(days));
    }

    static YearMonth month(String text) {
        String[] p = text.trim().split("[-/年月]");
        try {
            return YearMonth.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (RuntimeException e) {
            throw ApiError.bad("month must be yyyy-M");
        }
    }

    /** The student's lessons on classDay (yyyy-MM-dd). */
    static JsonObject studentSday(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        LocalDate day = Model.parseDay(q.need("classDay"));
        if (day == null) throw ApiError.bad("classDay must be yyyy-MM-dd");
        List<JsonObject> out = new ArrayList<>();
        for (Model.Attendance a : rows(m, s, day.format(Model.DAY))) out.add(Views.classLevelInfo(m, a));
        return J.ok("classData", out, "syllabusInfo", new ArrayList<>());
    }

    /** Asks for leave from one lesson (ss_id); the class teacher decides. */
    static JsonObject studentLeave(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        Model.Attendance a = Model.need(m.attendance, q.needId("ss_id"), "lesson");
        if (a.studentId != s.id) throw ApiError.bad("not your lesson");
        Model.Syllabus syl = m.syllabus(a.syllabusId);
        if (a.state != 0 || syl.date.compareTo(m.todayText()) < 0) throw ApiError.bad("这节课已不能请假");
        for (Model.Application x : m.applications) {
            if (x.kind == 1 && x.ssId == a.id && x.status == 1) throw ApiError.bad("已提交过请假申请");
        }
        Model.Application ap = newApplication(m, s, 1, q.need("leave_content"));
        ap.ssId = a.id;
        ap.sgId = a.enrolmentId;
        Flows.toTeacher(m, ap, "请假申请", s.name + "申请请假：" + syl.date + " " + syl.time);
        return J.ok();
    }

    /** Asks to freeze an enrolment between two dates. */
    static JsonObject studentFreeze(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        Model.Enrolment e = ownEnrolment(m, s, q.needId("sg_id"));
        String from = Model.dateTimeFrom(q.need("freeze_start_time")).substring(0, 10);
        String to = Model.dateTimeFrom(q.need("freeze_end_time")).substring(0, 10);
        if (to.compareTo(from) < 0) throw ApiError.bad("结束时间不能早于开始时间");
        Model.Application ap = newApplication(m, s, 2, q.need("leave_content"));
        ap.sgId = e.id;
        ap.freezeStartTime = from;
        ap.freezeEndTime = to;
        Flows.toTeacher(m, ap, "冻结申请", s.name + "申请冻结课程：" + from + " 至 " + to);
        return J.ok();
    }

    /** Asks to move an enrolment to another class. */
    static JsonObject classConversion(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        Model.Enrolment e = ownEnrolment(m, s, q.needId("sg_id"));
        Model.Application ap = newApplication(m, s, 3, q.need("content"));
        ap.sgId = e.id;
        ap.className = q.str("class_name", m.gradeName(e.gradeId));
        Flows.toTeacher(m, ap, "转班申请", s.name + "申请转班");
        return J.ok();
    }

    /** Asks to move to another campus (campus_id) with a new teacher (teacher_id). */
    static JsonObject schoolConversion(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        Model.Campus c = Model.need(m.campuses, q.needId("campus_id"), "campus");
        if (c.id == s.campusId) throw ApiError.bad("已在该校区");
        Model.Staff t = Model.need(m.staff, q.needId("teacher_id"), "teacher");
        Model.Application ap = newApplication(m, s, 4, q.need("content"));
        ap.oldCampusId = s.campusId;
        ap.campusId = c.id;
        ap.teacherId = t.id;
        Flows.toTeacher(m, ap, "转校申请", s.name + "申请转到" + c.name);
        return J.ok();
    }

    static Model.Application newApplication(Model m, Model.Student s, int kind, String content) {
        Model.Application ap = new Model.Application();
        ap.kind = kind;
        ap.studentId = s.id;
        ap.content = content;
        ap.addTime = m.now();
        ap.status = 1;
        return Model.add(m.applications, ap);
    }

    /** The student's applications of one kind (1 leave, 2 freeze, 3 class, 4 campus), newest first. */
    static JsonObject apply(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        int kind = q.integer("type", 1);
        List<Model.Application> list = Model.where(m.applications, a -> a.studentId == s.id && a.kind == kind);
        list.sort(Comparator.comparing((Model.Application a) -> a.addTime).reversed());
        return J.ok("dataInfo", J.a(list, a -> Views.leaveApply(m, a)));
    }

    /** The student's enrolments with their lesson accounts. */
    static JsonObject studentAllClass(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        List<JsonObject> out = new ArrayList<>();
        for (Model.Enrolment e : m.enrolmentsOf(s)) {
            Model.Grade g = m.grade(e.gradeId);
            out.add(J.o("sg_id", e.id, "service_began", e.serviceBegan, "service_end", e.serviceEnd,
                    "course_class", e.totalClassTimes, "course_class_num", e.remaining(),
                    "teacher_id", g.teacherId, "teacher_name", m.staffName(g.teacherId),
                    "class_id", g.id, "class_name", g.name, "grade_id", g.id, "group_name", g.name,
                    "lesson_name", m.lessonName(g.lessonId), "status", e.status));
        }
        return J.ok("classData", out);
    }

    /** Past lessons, newest first, with counts. */
    static JsonObject studentClassRecord(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        List<Model.Attendance> past = Model.where(rows(m, s, null), a -> m.syllabus(a.syllabusId).date.compareTo(m.todayText()) <= 0);
        java.util.Collections.reverse(past);
        return J.ok("userInfo", studentUser(m, s), "allNum", totals(m, s, null),
                "classData", J.a(q.page(past), a -> Views.classLevelInfo(m, a)));
    }

    /** Last month's report: lessons, hours, works and photo records of that month. */
    static JsonObject monthlyReport(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        Model.Period p = Model.Period.month(m.today.minusMonths(1));
        JsonObject t = totals(m, s, p);
        List<Model.Work> works = Model.where(worksOf(m, s), w -> p.has(w.addTime));
        List<Model.Collect> photos = Model.where(collectsOf(m, s.id), c -> p.has(c.addTime));
        return J.ok("name", s.name, "month", p.from.getMonthValue(), "classnum", t.get("classnum"),
                "classtime", (int) Math.round(t.get("classtime").getAsDouble()), "worksnum", works.size(),
                "works", J.a(works, w -> Views.lessonRecord(m, w)), "collect", J.a(photos, Views::imageTitleItem),
                "collectNum", photos.size(), "chengdanNum", 0, "koubeiNum", 0, "tiyanNum", 0);
    }

    // ---- messages

    /** One row per message category (type_id) the student has, with its unread count. */
    static JsonObject studentMessageList(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        List<JsonObject> out = new ArrayList<>();
        int unread = 0;
        for (int type = 1; type <= 6; type++) {
            final int t = type;
            List<Model.Message> of = Model.where(m.messages, x -> x.studentId == s.id && (t == 6 ? x.typeId >= 6 : x.typeId == t));
            if (of.isEmpty()) continue;
            int n = Model.count(of, x -> x.isDu == 0);
            unread += n;
            out.add(J.o("type_id", t, "num", n, "title", of.get(of.size() - 1).title));
        }
        return J.ok("messageInfo", out, "messageNum", unread);
    }

    /** The messages of one category, newest first; listing marks them read. */
    static JsonObject studentMessageDetails(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        int type = q.integer("type_id", 1);
        List<Model.Message> of = Model.where(m.messages, x -> x.studentId == s.id && (type == 6 ? x.typeId >= 6 : x.typeId == type));
        of.sort(Comparator.comparing((Model.Message x) -> x.addTime).reversed());
        List<Model.Message> page = q.page(of);
        List<JsonObject> out = new ArrayList<>();
        for (Model.Message x : page) {
            out.add(Views.messageDetail(x));
            x.isDu = 1;
        }
        return J.ok("messageDetails", out, "messageInfo", out);
    }

    static JsonObject messageNum(Req q) {
        return TeacherApi.messageNum(q);
    }

    // ---- activities

    static JsonObject activity(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        return J.data(J.a(q.page(liveActivities(m, s.campusId)), a -> Views.activity2(m, a)));
    }

    /** Counts one view of an activity. */
    static JsonObject activityPv(Req q) {
        Model.Activity a = Model.need(q.model.activities, q.needId("id"), "activity");
        a.pv++;
        return J.ok("PV", a.pv);
    }

    /** Signs the student up for an activity. */
    static JsonObject activityAddLog(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        Model.Activity a = Model.need(m.activities, q.needId("id"), "activity");
        if (a.approveStatus != 2 || a.isDel != 0) throw ApiError.bad("活动未开放报名");
        for (Model.Signup x : m.signups) if (x.activityId == a.id && x.studentId == s.id) throw ApiError.bad("您已报名");
        Model.Signup su = new Model.Signup();
        su.activityId = a.id;
        su.studentId = s.id;
        su.addTime = m.now();
        Model.add(m.signups, su);
        return J.ok();
    }

    // ---- works and photo records

    /** The student's own works (plain object). */
    static JsonObject pWorkList(Req q) {
        Model m = q.model;
        return J.ok("workInfo", J.a(q.page(worksOf(m, q.student())), w -> Views.lessonRecord(m, w)));
    }

    /** Adds a work (img = an uploaded file's URL) for a teacher to review. */
    static JsonObject addWork(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        Model.Work w = new Model.Work();
        w.studentId = s.id;
        w.img = q.need("img");
        Model.Staff t = q.intOrNull("teacher_id") != null && q.integer("teacher_id", 0) > 0
                ? Model.need(m.staff, q.integer("teacher_id", 0), "teacher") : m.teacherOf(s);
        w.teacherId = t == null ? 0 : t.id;
        w.addTime = m.now();
        w.status = 1;
        Model.add(m.works, w);
        m.notifyStaff(t, 1, 1, w.id, "作品点评", s.name + "上传了新作品，等待点评");
        return J.ok();
    }

    static JsonObject delWorks(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        Model.Work w = Model.need(m.works, q.needId("work_id"), "work");
        if (w.studentId != s.id) throw ApiError.bad("not your work");
        m.works.remove(w);
        return J.ok();
    }

    /** The student's photo records, newest first. */
    static JsonObject collect(Req q) {
        Model m = q.model;
        return J.ok("collectInfo", J.a(q.page(collectsOf(m, q.student().id)), Views::scheduleItem));
    }

    /** All teachers (key "theacher" as the app spells it); plain object. */
    static JsonObject teacherList(Req q) {
        Model m = q.model;
        q.account();
        return J.ok("theacher", J.a(Model.where(m.staff, t -> "teacher".equals(t.role)), t -> Views.teacherInfo(m, t)));
    }

    /** The campuses (a transfer's target, a lead's campus). */
    static JsonObject chooseSchool(Req q) {
        q.account();
        return J.ok("schoolInfo", J.a(q.model.campuses, Views::campusOption));
    }

    // ---- addresses

    static JsonObject address(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        return J.ok("addressInfo", J.a(Model.where(m.addresses, a -> a.studentId == s.id), Views::address));
    }

    static JsonObject addAddress(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        Model.Address a = new Model.Address();
        a.studentId = s.id;
        fillAddress(q, a);
        a.isDefault = Model.count(m.addresses, x -> x.studentId == s.id) == 0 ? 1 : 0;
        Model.add(m.addresses, a);
        return J.ok("address_id", a.id);
    }

    static JsonObject updateAddress(Req q) {
        Model.Address a = ownAddress(q);
        fillAddress(q, a);
        return J.ok();
    }

    static JsonObject delAddress(Req q) {
        Model.Address a = ownAddress(q);
        q.model.addresses.remove(a);
        return J.ok();
    }

    private static Model.Address ownAddress(Req q) {
        Model.Student s = q.student();
        Model.Address a = Model.need(q.model.addresses, q.needId("address_id"), "address");
        if (a.studentId != s.id) throw ApiError.bad("not your address");
        return a;
    }

    private static void fillAddress(Req q, Model.Address a) {
        a.name = q.need("address_name");
        a.phone = q.need("address_phone");
        a.address = q.need("address");
        a.detailed = q.need("detailed_address");
        a.sex = q.integer("address_sex", 0);
    }

    // ---- help, calendar

    static JsonObject help(Req q) {
        Model m = q.model;
        List<Model.Help> list = new ArrayList<>(m.help);
        list.sort(Comparator.comparing((Model.Help h) -> h.addTime).reversed());
        return J.ok("dataInfo", J.a(q.page(list), h -> J.o("id", h.id, "title", h.title, "addtime", h.addTime, "pv", String.valueOf(h.pv))));
    }

    /** One help article; reading it counts a view. */
    static JsonObject helpDetails(Req q) {
        Model.Help h = Model.need(q.model.help, q.needId("id"), "article");
        h.pv++;
        return J.ok("dataInfo", J.o("id", h.id, "title", h.title, "content", h.content, "addtime", h.addTime, "pv", String.valueOf(h.pv)));
    }

    /** Today's calendar card (none on days without one). */
    static JsonObject indexCalendar(Req q) {
        Model m = q.model;
        Model.CalendarCard card = null;
        for (Model.CalendarCard c : m.calendars) if (m.todayText().equals(c.addday)) card = c;
        return J.ok("calendar", Views.announcement(card), "dataInfo", Views.announcement(card));
    }

    // ---- video courses

    static int signedLessons(Model m, Model.Student s) {
        return Model.count(m.attendance, a -> a.studentId == s.id && a.state == 1);
    }

    static JsonObject courseJson(Model m, Model.Student s, Model.Course c) {
        int sum = 0;
        for (Model.Chapter ch : c.chapters) sum += progress(m, s, c, ch);
        int pct = c.chapters.isEmpty() ? 0 : sum / c.chapters.size();
        return J.o("course_id", c.id, "course_name", c.name, "course_content", c.content, "course_img", c.img,
                "course_time", c.courseTime, "class_times", String.valueOf(c.unlockLessons), "style_type", String.valueOf(c.type),
                "speaker", c.speaker, "total_class_num", String.valueOf(c.chapters.size()), "percentage", String.valueOf(pct),
                "is_unlock", signedLessons(m, s) >= c.unlockLessons ? 1 : 2, "itemType", 0, "status", "1");
    }

    static Model.History history(Model m, Model.Student s, Model.Course c, Model.Chapter ch) {
        for (Model.History h : m.histories) {
            if (h.studentId == s.id && h.courseId == c.id && h.chapterId == ch.id) return h;
        }
        return null;
    }

    static int progress(Model m, Model.Student s, Model.Course c, Model.Chapter ch) {
        Model.History h = history(m, s, c, ch);
        return h == null ? 0 : h.percentage;
    }

    /** Courses of a type (1 brush, 2 pen), each with the student's progress and lock state. */
    static JsonObject course(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        int type = q.integer("course_type", 1);
        List<Model.Course> list = Model.where(m.courses, c -> type == 0 || c.type == type);
        list.sort(Comparator.comparingInt(c -> c.unlockLessons));
        return J.ok("courseInfo", J.a(list, c -> courseJson(m, s, c)));
    }

    /** A course with its chapters; the current chapter is chapter_id, else the last watched, else the first. */
    static JsonObject chapter(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        Model.Course c = Model.need(m.courses, q.needId("course_id"), "course");
        if (signedLessons(m, s) < c.unlockLessons) throw ApiError.bad("完成" + c.unlockLessons + "次消课即可解锁课程哦～");
        if (c.chapters.isEmpty()) throw ApiError.notFound("chapters of course " + c.id);
        Model.Chapter current = Model.byId(c.chapters, q.integer("chapter_id", 0));
        if (current == null) {
            Model.History last = null;
            for (Model.History h : m.histories) {
                if (h.studentId == s.id && h.courseId == c.id && (last == null || h.addTime.compareTo(last.addTime) >= 0)) last = h;
            }
            current = last == null ? null : Model.byId(c.chapters, last.chapterId);
            if (current == null) current = c.chapters.get(0);
        }
        Model.History ch0 = history(m, s, c, current);
        List<JsonObject> dir = new ArrayList<>();
        for (Model.Chapter ch : c.chapters) {
            Model.History h = history(m, s, c, ch);
            dir.add(J.o("chapter_id", ch.id, "chapter_name", ch.name, "chapter_img", ch.img, "video_address", ch.video,
                    "duration", ch.duration, "percentage", h == null ? 0 : h.percentage, "record", h == null ? 0 : h.record));
        }
        return J.ok("courseInfo", J.o("course", courseJson(m, s, c),
                "current_chapter", J.o("chapter_id", current.id, "chapter_name", current.name, "course_id", String.valueOf(c.id),
                        "video_address", current.video, "chapter_img", current.img, "record", ch0 == null ? 0 : ch0.record),
                "directory", dir));
    }

    /** Stores how far (record, ms) the student watched a chapter; percentage from the chapter's duration (s). */
    static JsonObject addHistory(Req q) {
        Model m = q.model;
        Model.Student s = q.student();
        Model.Course c = Model.need(m.courses, q.needId("course_id"), "course");
        Model.Chapter ch = Model.need(c.chapters, q.needId("chapter_id"), "chapter");
        int record = q.needInt("record");
        Model.History h = history(m, s, c, ch);
        if (h == null) {
            h = new Model.History();
            h.studentId = s.id;
            h.courseId = c.id;
            h.chapterId = ch.id;
            Model.add(m.histories, h);
        }
        h.chapterName = ch.name;
        h.record = record;
        int seconds = 0;
        try {
            seconds = Integer.parseInt(ch.duration);
        } catch (NumberFormatException ignored) {
            // not a number of seconds: keep 0
        }
        Integer sent = q.intOrNull("percentage");
        h.percentage = sent != null ? sent : seconds <= 0 ? 0 : Math.min(100, record / 10 / seconds);
        h.addTime = m.now();
        return J.ok("percentage", h.percentage);
    }
}
