// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The teacher app: index/teacher/* and index/Teacher/* (staff of every role use some of them). */
final class TeacherApi {
    /** Remaining lessons at or below which a student counts as short of lessons / due for renewal. */
    static final int LOW_LESSONS = 10;

    private TeacherApi() {
    }

    static void register(StubServer r) {
        r.put("index/teacher/messageNum", TeacherApi::messageNum);
        r.put("index/teacher/teacherMessageList", TeacherApi::messageNum);
        r.put("index/teacher/teacherMessageDetails", TeacherApi::teacherMessageDetails);
        r.put("index/Teacher/teacherIndex", TeacherApi::teacherIndex);
        r.put("index/teacher/teacherInfo", TeacherApi::teacherInfo);
        r.put("index/teacher/teacherInfoSet", TeacherApi::teacherInfoSet);
        r.put("index/Teacher/monthlyReport", TeacherApi::monthlyReport);
        r.put("index/teacher/syllabusTag", TeacherApi::syllabusTag);
        r.put("index/teacher/syllabus", TeacherApi::syllabus);
        r.put("index/teacher/schoolTime", TeacherApi::schoolTime);
        r.put("index/teacher/addSyllabus", TeacherApi::addSyllabus);
        r.put("index/teacher/delSyllabus", TeacherApi::delSyllabus);
        r.put("index/teacher/reduceClassTime", TeacherApi::reduceClassTime);
        r.put("index/teacher/leave", TeacherApi::leave);
        r.put("index/teacher/truancy", TeacherApi::truancy);
        r.put("index/teacher/delStudent", TeacherApi::delStudent);
        r.put("index/teacher/classTimeAddStudent", TeacherApi::classTimeAddStudent);
        r.put("index/teacher/gradeStudent", TeacherApi::gradeStudent);
        r.put("index/teacher/shoolTime", TeacherApi::shoolTime);
        r.put("index/teacher/gradeClassTimes", TeacherApi::gradeClassTimes);
        r.put("index/teacher/addGradeClassTimes", TeacherApi::addGradeClassTimes);
        r.put("index/teacher/delGradeClassTimes", TeacherApi::delGradeClassTimes);
        r.put("index/teacher/leaveList", q -> list(q, 1));
        r.put("index/teacher/freezeList", q -> list(q, 2));
        r.put("index/teacher/convertClassList", q -> list(q, 3));
        r.put("index/teacher/convertSchoolList", q -> list(q, 4));
        r.put("index/teacher/leaveConfirm", TeacherApi::confirm);
        r.put("index/teacher/freezeConfirm", TeacherApi::confirm);
        r.put("index/teacher/classConfirm", TeacherApi::confirm);
        r.put("index/teacher/schoolConfirm", TeacherApi::confirm);
        r.put("index/teacher/reviewList", TeacherApi::reviewList);
        r.put("index/teacher/addReview", TeacherApi::addReview);
        r.put("index/teacher/collectAdd", TeacherApi::collectAdd);
        r.put("index/Teacher/collectList", TeacherApi::collectList);
        r.put("index/teacher/myStudentList", TeacherApi::myStudentList);
        r.put("index/teacher/myStudentNum", TeacherApi::myStudentNum);
        r.put("index/teacher/myClassList", TeacherApi::myClassList);
        r.put("index/teacher/renewalList", TeacherApi::renewalList);
        r.put("index/teacher/myStatistical", TeacherApi::myStatistical);
        r.put("index/teacher/iphoneNotice", TeacherApi::iphoneNotice);
        r.put("index/teacher/resourceInput", TeacherApi::resourceInput);
        r.put("index/teacher/checkMolibe", TeacherApi::checkMolibe);
        r.put("Index/Teacher/chooseInvite", TeacherApi::chooseInvite);
    }

    // ---- messages

    /** Unread messages of the caller (student or staff), with one row per category. */
    static JsonObject messageNum(Req q) {
        Model m = q.model;
        Model.Account a = q.account();
        List<Model.Message> mine = Model.where(m.messages, x -> a.student != null ? x.studentId == a.student.id : x.staffId == a.staff.id);
        List<JsonObject> rows = new ArrayList<>();
        int unread = 0;
        for (int type = 1; type <= 9; type++) {
            final int t = type;
            List<Model.Message> of = Model.where(mine, x -> x.typeId == t);
            if (of.isEmpty()) continue;
            int n = Model.count(of, x -> x.isDu == 0);
            unread += n;
            rows.add(J.o("type_id", t, "num", n, "title", of.get(of.size() - 1).title));
        }
        return J.ok("messageNum", unread, "messageInfo", rows);
    }

    /** Staff messages of one category (1 lessons ... 7 approvals, 8 leads, 9 activities), newest first; read on listing. */
    static JsonObject teacherMessageDetails(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        int type = q.integer("type_id", 1);
        List<Model.Message> of = Model.where(m.messages, x -> x.staffId == me.id && x.typeId == type);
        of.sort(Comparator.comparing((Model.Message x) -> x.addTime).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Model.Message x : q.page(of)) {
            out.add(Views.messageDetail(x));
            x.isDu = 1;
        }
        return J.ok("messageDetails", out);
    }

    // ---- helpers

    static List<Model.Grade> gradesOf(Model m, Model.Staff t) {
        return Model.where(m.grades, g -> g.teacherId == t.id);
    }

    static List<Model.Syllabus> lessonsOf(Model m, Model.Staff t, String date) {
        List<Model.Syllabus> out = Model.where(m.syllabi, s -> s.teacherId == t.id && (date == null || date.equals(s.date)));
        out.sort(Comparator.comparing(s -> s.date + s.time));
        return out;
    }

    static List<Model.Attendance> rowsOf(Model m, Model.Syllabus s) {
        return Model.where(m.attendance, a -> a.syllabusId == s.id);
    }

    /** The lesson, which must be one of the caller's. */
    static Model.Syllabus ownLesson(Model m, Model.Staff t, int id) {
        Model.Syllabus s = Model.need(m.syllabi, id, "lesson");
        if (s.teacherId != t.id && !"rector".equals(t.role)) throw ApiError.bad("not your lesson");
        return s;
    }

    static Model.Attendance ownRow(Model m, Model.Staff t, int ssId) {
        Model.Attendance a = Model.need(m.attendance, ssId, "lesson row");
        ownLesson(m, t, a.syllabusId);
        return a;
    }

    /** UserInfo of a student's row in a lesson. */
    static JsonObject rowInfo(Model m, Model.Attendance a) {
        Model.Enrolment e = Model.byId(m.enrolments, a.enrolmentId);
        JsonObject o = e == null ? Views.userInfo(m, m.student(a.studentId)) : Views.userInfo(m, e);
        return J.put(o, "ss_id", a.id, "class_state", a.state);
    }

    /** ClassSummary of one lesson: signed in, leave, open, truancy. */
    static JsonObject lessonCounts(Model m, Model.Syllabus s) {
        List<Model.Attendance> rows = rowsOf(m, s);
        int signed = Model.count(rows, a -> a.state == 1), leave = Model.count(rows, a -> a.state == 2);
        int open = Model.count(rows, a -> a.state == 0), truancy = Model.count(rows, a -> a.state == 3);
        return J.o("sign_in", signed, "leave_num", leave, "no_sign_in", open, "truancy_num", truancy, "total", rows.size(),
                "student_num", rows.size());
    }

    /** SyllabusItem2: one lesson with its students and counts. */
    static JsonObject lessonItem(Model m, Model.Syllabus s) {
        List<Model.Attendance> rows = rowsOf(m, s);
        List<JsonObject> students = new ArrayList<>();
        for (Model.Attendance a : rows) students.add(rowInfo(m, a));
        return J.o("syllabus_id", s.id, "time", s.time, "date", s.date, "week", Model.week(s.date),
                "grade_id", s.gradeId, "grade_name", m.gradeName(s.gradeId), "teacher_name", m.staffName(s.teacherId),
                "class_times", String.valueOf(Model.hours(s.time)), "student_num", rows.size(),
                "sign_in_num", Model.count(rows, a -> a.state == 1), "level_num", Model.count(rows, a -> a.state == 2),
                "no_sign_in_num", Model.count(rows, a -> a.state == 0), "truancy_num", Model.count(rows, a -> a.state == 3),
                "studentInfo", students);
    }

    /** Sets a row's state, keeping the enrolment's used lessons right; signing in needs a lesson left. */
    static void setState(Model m, Model.Attendance a, int state) {
        if (a.state == state) return;
        Model.Enrolment e = Model.byId(m.enrolments, a.enrolmentId);
        if (state == 1) {
            if (e != null && e.status == 5) throw ApiError.bad(m.studentName(a.studentId) + "的课程已冻结");
            if (e != null && e.remaining() <= 0) throw ApiError.bad(m.studentName(a.studentId) + "课次不足");
        }
        if (a.state == 1 && e != null) e.used--;
        a.state = state;
        a.signTime = null;
        if (state == 1) {
            a.signTime = m.now();
            if (e == null) return;
            e.used++;
            Model.Syllabus s = m.syllabus(a.syllabusId);
            m.notifyStudent(a.studentId, 1, 11, a.id, "消课提醒", m.gradeName(s.gradeId) + " " + s.date + " " + s.time
                    + " 已消课，剩余" + e.remaining() + "次");
            if (e.remaining() == LOW_LESSONS || e.remaining() == 0) {
                m.notifyStudent(a.studentId, 5, 0, e.id, "课次不足提醒", m.gradeName(e.gradeId) + "仅剩" + e.remaining() + "次课");
                Model.Grade g = m.grade(e.gradeId);
                m.notifyStaff(g == null ? null : m.staff(g.teacherId), 4, 0, e.id, "学员课次不足",
                        m.studentName(a.studentId) + "的" + m.gradeName(e.gradeId) + "仅剩" + e.remaining() + "次课");
            }
        }
    }

    /** Students taught by the teacher (any enrolment in one of the teacher's classes). */
    static List<Model.Student> myStudents(Model m, Model.Staff t, String keyword) {
        List<Model.Student> out = "rector".equals(t.role) || "education".equals(t.role)
                ? Model.where(m.students, s -> s.campusId == t.campusId) : m.studentsOfTeacher(t);
        if (keyword != null && !keyword.trim().isEmpty()) {
            String k = keyword.trim();
            out = Model.where(out, s -> s.name.contains(k) || s.mobile.contains(k));
        }
        return out;
    }

    static List<Model.Enrolment> myEnrolments(Model m, Model.Staff t) {
        return Model.where(m.enrolments, e -> {
            Model.Grade g = m.grade(e.gradeId);
            return g != null && ("rector".equals(t.role) || "education".equals(t.role) ? g.campusId == t.campusId : g.teacherId == t.id);
        });
    }

    /** Signed-in rows of the teacher's lessons in a period. */
    static int signedIn(Model m, Model.Staff t, Model.Period p) {
        int n = 0;
        for (Model.Attendance a : m.attendance) {
            Model.Syllabus s = m.syllabus(a.syllabusId);
            if (a.state == 1 && s.teacherId == t.id && p.has(s.date)) n++;
        }
        return n;
    }

    /** TeacherRanking rows of the campus teachers by signed-in rows this month, best first. */
    static List<JsonObject> ranking(Model m, int campusId) {
        Model.Period p = Model.Period.month(m.today);
        List<Model.Staff> teachers = Model.where(m.staff, s -> "teacher".equals(s.role) && s.campusId == campusId);
        teachers.sort(Comparator.comparingInt((Model.Staff s) -> -signedIn(m, s, p)).thenComparingInt(s -> s.id));
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < teachers.size(); i++) {
            Model.Staff t = teachers.get(i);
            out.add(J.o("teacher_id", t.id, "teacher_name", t.name, "app_header_img", t.headerImg, "campus_name", m.campusName(t.campusId),
                    "num", signedIn(m, t, p), "ranknum", i + 1, "sort", i + 1));
        }
        return out;
    }

    /** Leads a teacher brought (referrals), had on trial, and of those that signed up, in a period. */
    static int[] leadCounts(Model m, Model.Staff t, Model.Period p) {
        int koubei = Model.count(m.leads, l -> l.addUserId == t.id && p.has(l.addTime));
        int tiyan = Model.count(m.leads, l -> l.tiyanTeacherId == t.id && p.has(l.addTime));
        int chengdan = Model.count(m.leads, l -> l.tiyanTeacherId == t.id && l.isOrder == 1 && p.has(l.addTime));
        return new int[]{koubei, tiyan, chengdan};
    }

    /** Approvals waiting for this staff member, by kind (0 = lesson point deletions count under 7). */
    static int waiting(Model m, Model.Staff me, int kind) {
        return Model.count(m.applications, a -> a.kind == kind && Flows.decidesNow(m, me, a));
    }

    static LocalDate day(String text) {
        LocalDate d = Model.parseDay(text);
        if (d == null) throw ApiError.bad("not a date (yyyy-MM-dd): " + text);
        return d;
    }

    // ---- dashboard and profile

    static JsonObject teacherIndex(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Period month = Model.Period.month(m.today);
        String today = m.todayText();
        int expected = 0, actual = 0, unfinished = 0;
        for (Model.Syllabus s : lessonsOf(m, me, null)) {
            if (!month.has(s.date) || s.date.compareTo(today) > 0) continue;
            for (Model.Attendance a : rowsOf(m, s)) {
                if (a.state != 2) expected++;
                if (a.state == 1) actual++;
            }
        }
        for (Model.Syllabus s : lessonsOf(m, me, null)) {
            if (s.date.compareTo(today) < 0 && rowsOf(m, s).stream().anyMatch(a -> a.state == 0)) unfinished++;
        }
        List<JsonObject> rank = ranking(m, me.campusId);
        JsonObject mine = null;
        for (JsonObject r : rank) if (r.get("teacher_id").getAsInt() == me.id) mine = r;
        int[] leads = leadCounts(m, me, month);
        int low = Model.count(myEnrolments(m, me), e -> e.remaining() <= LOW_LESSONS);
        Model.CalendarCard card = null;
        for (Model.CalendarCard c : m.calendars) if (today.equals(c.addday)) card = c;
        JsonObject data = J.o("indexInfo", Views.teacherInfo(m, me), "classNum", lessonsOf(m, me, today).size(),
                "worksNum", Model.count(m.works, w -> w.teacherId == me.id && w.status == 1),
                "ranking", mine, "courseNum", m.studentsOfTeacher(me).size(), "gradeNum", gradesOf(m, me).size(),
                "shixiaoNum", actual, "yingxiaoNum", expected, "kecibuzuNum", low,
                "koubeiNum", leads[0], "tiyanNum", leads[1], "chengdanNum", leads[2],
                "xiaokeRanking", rank, "reduceClassNum", unfinished, "userName", me.name,
                "mReport", J.o("name", me.name, "m", m.today.minusMonths(1).getMonthValue(), "is_index", m.today.getDayOfMonth() <= 3 ? 1 : 0),
                "calendar", Views.announcement(card));
        return J.ok("dataInfo", data);
    }

    /** The staff "mine" page: profile plus approvals waiting, per kind. */
    static JsonObject teacherInfo(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        JsonObject info = J.put(Views.teacherInfo(m, me), "add_time", Views.daysSince(m, me.addTime), "mobile", me.mobile);
        int inSchool = Model.count(m.applications, a -> a.kind == 4 && a.status == 4 && Flows.decidesNow(m, me, a));
        int outSchool = Model.count(m.applications, a -> a.kind == 4 && a.status == 2 && Flows.decidesNow(m, me, a));
        return J.ok("userInfo", info, "leaveNum", waiting(m, me, 1), "freezeNum", waiting(m, me, 2),
                "classNum", waiting(m, me, 3), "schoolNum", waiting(m, me, 4), "inSchoolNum", inSchool, "outSchoolNum", outSchool,
                "classTimeNum", waiting(m, me, 7),
                "activityNum", "rector".equals(me.role) ? Model.count(m.activities, a -> a.approveStatus == 1 && a.isDel == 0
                        && (a.campusId == 0 || a.campusId == me.campusId)) : 0,
                "worksNum", Model.count(m.works, w -> w.teacherId == me.id && w.status == 1));
    }

    static JsonObject teacherInfoSet(Req q) {
        Model.Staff me = q.staff();
        String name = q.str("user_name"), img = q.str("header_img");
        if (name == null && img == null) throw ApiError.bad("missing field user_name or header_img");
        if (name != null) {
            if (name.trim().isEmpty()) throw ApiError.bad("missing field user_name");
            me.name = name.trim();
        }
        if (img != null && !img.isEmpty()) me.headerImg = img;
        return J.ok();
    }

    /** Last month's report of the teacher: lessons, hours, reviews, photo records, leads and the students whose birthday falls in that month. */
    static JsonObject monthlyReport(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Period p = Model.Period.month(m.today.minusMonths(1));
        int lessons = 0;
        double hours = 0;
        for (Model.Syllabus s : lessonsOf(m, me, null)) {
            if (!p.has(s.date)) continue;
            List<Model.Attendance> signed = Model.where(rowsOf(m, s), a -> a.state == 1);
            if (signed.isEmpty()) continue;
            lessons++;
            hours += Model.hours(s.time);
        }
        List<Model.Work> works = Model.where(m.works, w -> w.teacherId == me.id && p.has(w.addTime));
        List<Model.Collect> photos = Model.where(m.collects, c -> c.teacherId == me.id && p.has(c.addTime));
        List<JsonObject> students = new ArrayList<>();
        for (Model.Student s : m.studentsOfTeacher(me)) {
            LocalDate b = Model.parseDay(s.birthday);
            if (b != null && b.getMonthValue() == p.from.getMonthValue()) {
                // the birthday as the report's list shows it (TeaStudentBirthdayAdapter prints it as sent)
                students.add(J.put(Views.userInfo(m, s), "birthday", b.getMonthValue() + "月" + b.getDayOfMonth() + "日"));
            }
        }
        int[] leads = leadCounts(m, me, p);
        return J.ok("name", me.name, "month", p.from.getMonthValue(), "classnum", lessons, "classtime", (int) Math.round(hours),
                "worksnum", works.size(), "works", J.a(works, w -> Views.lessonRecord(m, w)),
                "collectNum", photos.size(), "collect", J.a(photos, Views::imageTitleItem),
                "koubeiNum", leads[0], "tiyanNum", leads[1], "chengdanNum", leads[2], "studentInfo", students);
    }

    // ---- lessons

    /** Dates of the month ("yyyy-M") on which the teacher has lessons. */
    static JsonObject syllabusTag(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        YearMonth month = StudentApi.month(q.need("month"));
        Set<String> days = new LinkedHashSet<>();
        for (Model.Syllabus s : lessonsOf(m, me, null)) if (s.date.startsWith(month.toString())) days.add(s.date);
        return J.ok("classData", new ArrayList<>(days));
    }

    /** The teacher's lessons on classDay with their students. */
    static JsonObject syllabus(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        String day = day(q.need("classDay")).format(Model.DAY);
        return J.ok("syllabusInfo", J.a(lessonsOf(m, me, day), s -> lessonItem(m, s)), "classData", new ArrayList<>());
    }

    /** For adding a lesson on a date: the teacher's lesson times on that weekday and the teacher's classes. */
    static JsonObject schoolTime(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        LocalDate d = day(q.need("date"));
        List<JsonObject> times = new ArrayList<>();
        for (Model.Slot sl : m.slots) {
            if (sl.teacherId == me.id && sl.week == d.getDayOfWeek().getValue()) {
                times.add(J.o("st_id", sl.id, "time", sl.time, "week", Model.week(d.getDayOfWeek())));
            }
        }
        List<JsonObject> grades = new ArrayList<>();
        for (Model.Grade g : gradesOf(m, me)) grades.add(J.o("grade_id", g.id, "grade_name", g.name));
        return J.ok("classTime", times, "grade", grades);
    }

    /** Adds a lesson of a class at a lesson time on a date; the class's students (or student_id list) attend. */
    static JsonObject addSyllabus(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Slot sl = Model.need(m.slots, q.needId("st_id"), "lesson time");
        Model.Grade g = Model.need(m.grades, q.needId("grade_id"), "class");
        if (g.teacherId != me.id) throw ApiError.bad("not your class");
        String date = day(q.need("date")).format(Model.DAY);
        for (Model.Syllabus x : m.syllabi) {
            if (x.teacherId == me.id && date.equals(x.date) && x.time.equals(sl.time)) throw ApiError.bad("该时间已有课程");
        }
        Model.Syllabus s = new Model.Syllabus();
        s.gradeId = g.id;
        s.slotId = sl.id;
        s.teacherId = me.id;
        s.date = date;
        s.time = sl.time;
        s.remark = q.str("remark");
        Model.add(m.syllabi, s);
        Set<Integer> only = new LinkedHashSet<>();
        for (String id : q.str("student_id", "").split("[,，\\s]+")) if (id.matches("\\d+")) only.add(Integer.parseInt(id));
        for (Model.Enrolment e : m.enrolments) {
            if (e.gradeId == g.id && e.status != 5 && (only.isEmpty() || only.contains(e.studentId))) m.attend(s, e);
        }
        for (Model.Attendance a : rowsOf(m, s)) {
            m.notifyStudent(a.studentId, 4, 0, s.id, "上课提醒", g.name + " " + date + " " + s.time + " 上课");
        }
        return J.ok("syllabus_id", s.id, "messageInfo", new ArrayList<>(), "messageNum", 0);
    }

    /** Deletes a lesson; signed-in lessons are given back. */
    static JsonObject delSyllabus(Req q) {
        Model m = q.model;
        Model.Syllabus s = ownLesson(m, q.staff(), q.needId("syllabus_id"));
        for (Model.Attendance a : rowsOf(m, s)) setState(m, a, 0);
        m.attendance.removeIf(a -> a.syllabusId == s.id);
        m.syllabi.remove(s);
        return J.ok();
    }

    /** Signs in one student (ss_id) or every open row of a lesson (syllabus_id): one lesson each is used. */
    static JsonObject reduceClassTime(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        int ssId = q.integer("ss_id", 0);
        if (ssId > 0) {
            Model.Attendance a = ownRow(m, me, ssId);
            setState(m, a, 1);
            return J.ok("studentInfo", rowInfo(m, a), "statistical", lessonCounts(m, m.syllabus(a.syllabusId)));
        }
        Model.Syllabus s = ownLesson(m, me, q.needId("syllabus_id"));
        for (Model.Attendance a : rowsOf(m, s)) if (a.state == 0) setState(m, a, 1);
        return J.ok("statistical", lessonCounts(m, s));
    }

    /** Marks a student on leave for a lesson (a signed-in lesson is given back). */
    static JsonObject leave(Req q) {
        return mark(q, 2);
    }

    /** Marks a student absent (no lesson is used). */
    static JsonObject truancy(Req q) {
        return mark(q, 3);
    }

    private static JsonObject mark(Req q, int state) {
        Model m = q.model;
        Model.Attendance a = ownRow(m, q.staff(), q.needId("ss_id"));
        setState(m, a, state);
        return J.ok("studentInfo", rowInfo(m, a), "statistical", lessonCounts(m, m.syllabus(a.syllabusId)));
    }

    /** Removes a student from a lesson. */
    static JsonObject delStudent(Req q) {
        Model m = q.model;
        Model.Attendance a = ownRow(m, q.staff(), q.needId("ss_id"));
        setState(m, a, 0);
        m.attendance.remove(a);
        return J.data(lessonCounts(m, m.syllabus(a.syllabusId)));
    }

    /** Adds a student to a lesson (a make-up lesson: it uses the student's enrolment in that subject). */
    static JsonObject classTimeAddStudent(Req q) {
        Model m = q.model;
        Model.Syllabus s = ownLesson(m, q.staff(), q.needId("syllabus_id"));
        Model.Student st = Model.need(m.students, q.needId("student_id"), "student");
        Model.Grade g = m.grade(s.gradeId);
        Model.Enrolment use = null;
        for (Model.Enrolment e : m.enrolmentsOf(st)) {
            Model.Grade eg = m.grade(e.gradeId);
            if (e.gradeId == s.gradeId || use == null && eg != null && g != null && eg.lessonId == g.lessonId) use = e;
        }
        if (use == null) throw ApiError.bad(st.name + "没有报读该课程");
        for (Model.Attendance a : rowsOf(m, s)) if (a.studentId == st.id) throw ApiError.bad(st.name + "已在本节课中");
        Model.Attendance a = m.attend(s, use);
        return J.ok("studentInfo", rowInfo(m, a), "statistical", lessonCounts(m, s));
    }

    /** Students who may join a lesson of the class: enrolled in its subject at its campus. */
    static JsonObject gradeStudent(Req q) {
        Model m = q.model;
        q.staff();
        Model.Grade g = Model.need(m.grades, q.needId("grade_id"), "class");
        List<JsonObject> out = new ArrayList<>();
        for (Model.Enrolment e : m.enrolments) {
            Model.Grade eg = m.grade(e.gradeId);
            if (eg != null && eg.lessonId == g.lessonId && eg.campusId == g.campusId && e.status != 5) out.add(Views.userInfo(m, e));
        }
        return J.ok("studentInfo", out);
    }

    // ---- lesson points (weekly times of an enrolment)

    /** The teacher's lesson times grouped by weekday (picker: weekday, then time). */
    static JsonObject shoolTime(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        List<JsonObject> days = new ArrayList<>();
        for (int w = 1; w <= 7; w++) {
            final int wd = w;
            List<JsonObject> times = new ArrayList<>();
            for (Model.Slot sl : m.slots) {
                if (sl.teacherId == me.id && sl.week == wd) {
                    times.add(J.o("id", sl.id, "syllabus_week_name", Model.WEEK[wd], "syllabus_time", sl.time, "status", 1,
                            "count", String.valueOf(Model.count(m.enrolmentSlots, es -> es.slotId == sl.id && es.status != 0))));
                }
            }
            if (!times.isEmpty()) days.add(J.o("id", wd, "syllabus_week_name", Model.WEEK[wd], "info", times));
        }
        return J.ok("dataInfo", days, "info", days);
    }

    /** An enrolment's lesson points (status 1 in use, 2 deletion waiting for approval). */
    static JsonObject gradeClassTimes(Req q) {
        Model m = q.model;
        q.staff();
        Model.Enrolment e = Model.need(m.enrolments, q.needId("sg_id"), "enrolment");
        List<JsonObject> out = new ArrayList<>();
        for (Model.EnrolmentSlot es : m.enrolmentSlots) {
            if (es.sgId != e.id || es.status == 0) continue;
            Model.Slot sl = Model.byId(m.slots, es.slotId);
            out.add(J.o("id", es.id, "syllabus_week_name", Model.WEEK[sl.week], "syllabus_time", sl.time, "status", es.status));
        }
        return J.ok("info", out, "dataInfo", out);
    }

    /** Gives an enrolment a weekly lesson time; its lessons for the coming weeks are scheduled. */
    static JsonObject addGradeClassTimes(Req q) {
        Model m = q.model;
        q.staff();
        Model.Enrolment e = Model.need(m.enrolments, q.needId("sg_id"), "enrolment");
        Model.Slot sl = Model.need(m.slots, q.needId("sl_id"), "lesson time");
        for (Model.EnrolmentSlot x : m.enrolmentSlots) {
            if (x.sgId == e.id && x.slotId == sl.id && x.status != 0) throw ApiError.bad("已有该课点");
        }
        Model.EnrolmentSlot es = new Model.EnrolmentSlot();
        es.sgId = e.id;
        es.slotId = sl.id;
        Model.add(m.enrolmentSlots, es);
        m.addLessons(e, sl, m.today, m.today.plusWeeks(m.weeksAhead));
        return J.ok("id", es.id);
    }

    /** Asks the rector to delete an enrolment's lesson point (application kind 7). */
    static JsonObject delGradeClassTimes(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.EnrolmentSlot es = Model.need(m.enrolmentSlots, q.needId("id"), "lesson point");
        if (es.status != 1) throw ApiError.bad("该课点已在审批中");
        es.status = 2;
        Model.Enrolment e = Model.byId(m.enrolments, es.sgId);
        Model.Application ap = new Model.Application();
        ap.kind = 7;
        ap.applicantId = me.id;
        ap.studentId = e == null ? 0 : e.studentId;
        ap.sgId = es.sgId;
        ap.enrolmentSlotId = es.id;
        ap.content = "删除课点";
        ap.addTime = m.now();
        Model.add(m.applications, ap);
        m.notifyStaff(m.rectorOf(me.campusId), 7, 7, ap.id, "课点删除申请", me.name + "申请删除" + m.studentName(ap.studentId) + "的课点");
        return J.ok();
    }

    // ---- approvals

    /** Applications of one kind: type 1 those waiting for the caller, type 2 the others that concern the caller. */
    static JsonObject list(Req q, int kind) {
        Model m = q.model;
        Model.Staff me = q.staff();
        int type = q.integer("type", 1);
        List<Model.Application> out = Model.where(m.applications, a -> a.kind == kind
                && (type == 1 ? Flows.decidesNow(m, me, a) : !Flows.decidesNow(m, me, a) && Flows.concerns(m, me, a)));
        out.sort(Comparator.comparing((Model.Application a) -> a.addTime).reversed());
        return J.data(J.a(q.page(out), a -> Views.leaveApply(m, a)));
    }

    /** Decides an application: type 1 pass, 2 reject with content as the reason. */
    static JsonObject confirm(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Application a = Model.need(m.applications, q.needId("id"), "application");
        int type = q.needInt("type");
        if (type != 1 && type != 2) throw ApiError.bad("type must be 1 (pass) or 2 (reject)");
        if (type == 2 && (q.str("content") == null || q.str("content").trim().isEmpty())) throw ApiError.bad("missing field content");
        Flows.decide(m, me, a, type == 1, q.str("content"));
        return J.ok("status", a.status);
    }

    // ---- works and photo records

    /** Works sent to the teacher: type 1 waiting for review, 2 reviewed. */
    static JsonObject reviewList(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        int type = q.integer("type", 1);
        List<Model.Work> out = Model.where(m.works, w -> w.teacherId == me.id && (type == 2 ? w.status == 2 : w.status == 1));
        out.sort(Comparator.comparing((Model.Work w) -> w.addTime).reversed());
        return J.ok("workInfo", J.a(q.page(out), w -> Views.lessonRecord(m, w)));
    }

    /** Reviews a work with a voice message (mp3 = an uploaded file's URL). */
    static JsonObject addReview(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Work w = Model.need(m.works, q.needId("id"), "work");
        w.mp3 = q.need("mp3");
        w.mp3Time = q.integer("mp3_time", 0);
        w.status = 2;
        w.teacherId = me.id;
        m.notifyStudent(w.studentId, 2, 6, w.id, "作品点评", me.name + "点评了你的作品");
        return J.ok();
    }

    /** Stores photo records of a student: collectData is a JSON array of {title, img}. */
    static JsonObject collectAdd(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Student st = Model.need(m.students, q.needId("student_id"), "student");
        JsonElement data;
        try {
            data = JsonParser.parseString(q.need("collectData"));
        } catch (RuntimeException e) {
            throw ApiError.bad("collectData is not JSON");
        }
        if (!data.isJsonArray() || data.getAsJsonArray().size() == 0) throw ApiError.bad("collectData is empty");
        JsonArray items = data.getAsJsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            String img = o.has("img") && !o.get("img").isJsonNull() ? o.get("img").getAsString() : null;
            String title = o.has("title") && !o.get("title").isJsonNull() ? o.get("title").getAsString() : null;
            if (img == null || img.isEmpty()) throw ApiError.bad("a photo without img");
            if (title == null || title.trim().isEmpty()) throw ApiError.bad("a photo without title");
            Model.Collect c = new Model.Collect();
            c.studentId = st.id;
            c.teacherId = me.id;
            c.img = img;
            c.title = title.trim();
            c.addTime = m.now();
            Model.add(m.collects, c);
        }
        return J.ok("count", items.size());
    }

    /** A student's photo records, newest first. */
    static JsonObject collectList(Req q) {
        Model m = q.model;
        q.staff();
        int id = q.needId("student_id");
        return J.ok("collectInfo", J.a(q.page(StudentApi.collectsOf(m, id)), Views::scheduleItem));
    }

    // ---- students

    /** The teacher's students; is_collect says whether they have a photo record this month. */
    static JsonObject myStudentList(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Period month = Model.Period.month(m.today);
        List<JsonObject> out = new ArrayList<>();
        for (Model.Student s : q.page(myStudents(m, me, q.str("keyword")))) {
            boolean collected = m.collects.stream().anyMatch(c -> c.studentId == s.id && month.has(c.addTime));
            JsonObject u = Views.userInfo(m, s);
            out.add(J.put(u, "is_collect", collected ? 1 : 0, "class_num", u.get("residue_num").getAsString()));
        }
        return J.ok("myStudent", out);
    }

    /** Students, and how many have / have not a photo record this month. */
    static JsonObject myStudentNum(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Period month = Model.Period.month(m.today);
        List<Model.Student> all = myStudents(m, me, null);
        int done = Model.count(all, s -> m.collects.stream().anyMatch(c -> c.studentId == s.id && month.has(c.addTime)));
        return J.ok("collectNum", J.o("total", all.size(), "hascollected", done, "notcollected", all.size() - done,
                "student_num", all.size()));
    }

    /** The teacher's enrolments (one row per student and class). */
    static JsonObject myClassList(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        String k = q.str("keyword", "").trim();
        List<Model.Enrolment> list = Model.where(myEnrolments(m, me), e -> k.isEmpty() || m.studentName(e.studentId).contains(k)
                || m.gradeName(e.gradeId).contains(k));
        return J.ok("myStudent", J.a(q.page(list), e -> Views.userInfo(m, e)));
    }

    /** Enrolments with few lessons left (renewal due), fewest first. */
    static JsonObject renewalList(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        String k = q.str("keyword", "").trim();
        List<Model.Enrolment> list = Model.where(myEnrolments(m, me), e -> e.remaining() <= LOW_LESSONS
                && (k.isEmpty() || m.studentName(e.studentId).contains(k)));
        list.sort(Comparator.comparingInt(Model.Enrolment::remaining));
        return J.ok("myStudent", J.a(q.page(list), e -> Views.userInfo(m, e)));
    }

    /** The leads behind a dashboard counter: type 1 trial, 2 signed up, 3 referral; between start_time and end_time. */
    static JsonObject myStatistical(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        int type = q.integer("type", 1);
        LocalDate from = Model.parseDay(q.str("start_time")), to = Model.parseDay(q.str("end_time"));
        Model.Period p = from != null && to != null ? new Model.Period(from, to) : Model.Period.month(m.today);
        List<Model.Lead> list = Model.where(m.leads, l -> p.has(l.addTime) && (type == 3 ? l.addUserId == me.id
                : l.tiyanTeacherId == me.id && (type == 1 || l.isOrder == 1)));
        list.sort(Comparator.comparing((Model.Lead l) -> l.addTime).reversed());
        return J.ok("dataInfo", J.a(q.page(list), l -> J.o("id", l.id, "name", l.name, "gender", l.gender, "mobile", l.mobile,
                "age", l.age, "time", l.addTime.substring(0, 10), "add_time", l.addTime, "campus_name", m.campusName(l.campusId))));
    }

    /** Logs a phone call to a student. */
    static JsonObject iphoneNotice(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Student s = Model.need(m.students, q.needId("student_id"), "student");
        Model.CallLog c = new Model.CallLog();
        c.staffId = me.id;
        c.studentId = s.id;
        c.addTime = m.now();
        Model.add(m.callLogs, c);
        return J.ok();
    }

    // ---- leads

    /** A teacher enters a lead (a referral); the adviser (invite_id) gets a message. */
    static JsonObject resourceInput(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Lead l = new Model.Lead();
        l.name = q.need("name");
        l.mobile = q.need("moblie");
        if (leadExists(m, l.mobile)) throw ApiError.bad("该资源已存在");
        l.gender = q.integer("gender", 0);
        l.age = q.str("age", "");
        l.ageExtent = q.integer("age_extent", 0);
        l.campusId = q.integer("campus_id", me.campusId);
        if (l.campusId <= 0) l.campusId = me.campusId;
        l.adviserId = q.integer("invite_id", 0);
        l.lessonId = q.integer("lesson_id", 0);
        l.sourceId = q.integer("source_id", 0);
        l.koubeiStudentName = q.str("koubei_student_name", "");
        l.remark = q.str("remark", "");
        l.kind = "input";
        l.addUserId = me.id;
        l.infoStatus = 1;
        l.addTime = m.now();
        Model.add(m.leads, l);
        m.notifyStaff(m.staff(l.adviserId), 8, 8, l.id, "新资源", me.name + "录入了新资源：" + l.name);
        return J.ok("id", l.id);
    }

    static boolean leadExists(Model m, String mobile) {
        return m.leads.stream().anyMatch(l -> mobile.equals(l.mobile)) || m.students.stream().anyMatch(s -> mobile.equals(s.mobile));
    }

    /** 200 when the number is new; 400 with the message when a lead or student has it. */
    static JsonObject checkMolibe(Req q) {
        q.staff();
        if (leadExists(q.model, q.need("mobile"))) throw ApiError.bad("该资源已存在");
        return J.ok();
    }

    /** The advisers of a campus with their conversion figures. */
    static JsonObject chooseInvite(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        int campus = q.integer("campus_id", me.campusId);
        List<JsonObject> out = new ArrayList<>();
        for (Model.Staff a : m.staff) {
            if (!"adviser".equals(a.role) || a.campusId != campus) continue;
            int leads = Model.count(m.leads, l -> l.adviserId == a.id);
            int deals = Model.count(m.leads, l -> l.adviserId == a.id && l.isOrder == 1);
            out.add(J.o("invite_id", a.id, "invite_name", a.name, "campus_name", m.campusName(a.campusId),
                    "cd_num", String.valueOf(deals), "info_yx_num", String.valueOf(leads), "zzl", J.pct(deals, leads) + "%"));
        }
        return J.ok("dataInfo", out);
    }
}
