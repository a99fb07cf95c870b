// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

import com.google.gson.JsonObject;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

/**
 * The app's shared JSON shapes (app/data/dashboard/*), built from model rows. Keys with Gson
 * alternates are written under one name only (Gson keeps the last one it reads).
 */
final class Views {
    private Views() {
    }

    /** UserInfo for a student. */
    static JsonObject userInfo(Model m, Model.Student s) {
        Model.Campus c = m.campus(s.campusId);
        int total = 0, left = 0;
        for (Model.Enrolment e : m.enrolmentsOf(s)) {
            total += e.totalClassTimes;
            left += e.remaining();
        }
        return J.o("id", s.id, "student_id", s.id, "name", s.name, "user_header_img", s.headerImg,
                "gender", s.gender, "mobile", s.mobile, "age", m.age(s.birthday), "birthday", birthday(s),
                "campus_id", s.campusId, "campus_name", c.name, "campus_mobile", c.mobile, "status", s.status,
                "total_class_times", total, "class_times", left, "residue_num", left, "already_num", total - left,
                "add_time", s.addTime);
    }

    /** The birthday as the app reads it (StuPersonalInfoActivity): epoch seconds of that day's noon, "" when unset. */
    static String birthday(Model.Student s) {
        return s.birthday == null || s.birthday.isEmpty() ? "" : Model.epoch(s.birthday + " 12:00");
    }

    /** UserInfo for a student's place in one class (counts of that enrolment). */
    static JsonObject userInfo(Model m, Model.Enrolment e) {
        JsonObject o = userInfo(m, m.student(e.studentId));
        Model.Grade g = m.grade(e.gradeId);
        return J.put(o, "sg_id", e.id, "class_name", g == null ? "" : g.name, "total_class_times", e.totalClassTimes,
                "class_times", e.remaining(), "residue_num", e.remaining(), "already_num", e.used,
                "class_num", String.valueOf(e.remaining()));
    }

    /** TeacherInfo for a staff member. */
    static JsonObject teacherInfo(Model m, Model.Staff t) {
        if (t == null) return J.o();
        return J.o("teacher_id", t.id, "teacher_name", t.name, "campus_id", String.valueOf(t.campusId),
                "campus_name", m.campusName(t.campusId), "user_header_img", t.headerImg, "add_time", t.addTime,
                "time", greeting());
    }

    /** "早上好" ... by the hour of the day, as the dashboards greet. */
    static String greeting() {
        int h = LocalTime.now().getHour();
        return h < 9 ? "早上好" : h < 12 ? "上午好" : h < 14 ? "中午好" : h < 18 ? "下午好" : "晚上好";
    }

    /** Days from a "yyyy-MM-dd" date to today, as text. */
    static String daysSince(Model m, String date) {
        java.time.LocalDate d = Model.parseDay(date);
        return d == null ? "0" : String.valueOf(ChronoUnit.DAYS.between(d, m.today) + 1);
    }

    /** ClassLevelInfo: a student's row in one lesson. */
    static JsonObject classLevelInfo(Model m, Model.Attendance a) {
        Model.Syllabus s = m.syllabus(a.syllabusId);
        Model.Grade g = m.grade(s.gradeId);
        Model.Staff t = m.staff(s.teacherId);
        Model.Enrolment e = Model.byId(m.enrolments, a.enrolmentId);
        String reject = "";
        for (Model.Application ap : m.applications) {
            if (ap.kind == 1 && ap.ssId == a.id && ap.status == 3 && ap.noContent != null) reject = ap.noContent;
        }
        return J.o("ss_id", String.valueOf(a.id), "sg_id", String.valueOf(a.enrolmentId), "grade_id", String.valueOf(s.gradeId),
                "grade_name", g == null ? "" : g.name, "level_name", g == null ? "" : g.levelName, "class_state", a.state,
                "course_class_num", e == null ? "0" : String.valueOf(e.remaining()),
                "course_class", e == null ? "0" : String.valueOf(e.totalClassTimes),
                "teacher_id", String.valueOf(s.teacherId), "teacher_name", t == null ? "" : t.name,
                "teacher_phone", t == null ? "" : t.mobile, "teacher_header_img", t == null ? "" : t.headerImg,
                "syllabus_date", s.date, "syllabus_time", s.time, "syllabus_weeks", Model.week(s.date),
                "level_content", reject, "level_status", a.state);
    }

    /** LeaveApply: one application, whatever its kind. */
    static JsonObject leaveApply(Model m, Model.Application a) {
        Model.Student st = m.student(a.studentId);
        Model.Enrolment e = Model.byId(m.enrolments, a.sgId);
        Model.Attendance att = Model.byId(m.attendance, a.ssId);
        Model.Syllabus syl = att == null ? null : m.syllabus(att.syllabusId);
        if (e == null && att != null) e = Model.byId(m.enrolments, att.enrolmentId);
        Model.Grade g = e != null ? m.grade(e.gradeId) : syl != null ? m.grade(syl.gradeId) : null;
        Model.Staff teacher = a.kind == 4 ? m.staff(a.teacherId) : g != null ? m.staff(g.teacherId) : null;
        Model.Staff applicant = a.applicantId > 0 ? m.staff(a.applicantId) : null;
        JsonObject o = J.o("id", a.id, "uid", a.studentId, "queryType", a.kind, "status", a.status,
                "student_name", st == null ? "" : st.name,
                "user_name", applicant != null ? applicant.name : st == null ? "" : st.name,
                "leave_content", a.content == null ? "" : a.content, "no_content", a.noContent == null ? "" : a.noContent,
                "addtime", a.addTime, "week", Model.week(a.addTime),
                "teacher_id", teacher == null ? "" : String.valueOf(teacher.id), "teacher_name", teacher == null ? "" : teacher.name,
                "lesson_name", g == null ? "" : m.lessonName(g.lessonId), "class_id", g == null ? 0 : g.id,
                "class_name", a.className != null && !a.className.isEmpty() ? a.className : g == null ? "" : g.name,
                "sg_name", g == null ? "" : g.name,
                "total_class_times", e == null ? "0" : String.valueOf(e.totalClassTimes),
                "class_times", e == null ? "0" : String.valueOf(e.remaining()),
                "freeze_start_time", a.freezeStartTime, "freeze_end_time", a.freezeEndTime,
                "campus_id", a.campusId, "campus_name", m.campusName(a.campusId),
                "old_campus_id", a.oldCampusId, "old_campus_name", m.campusName(a.oldCampusId),
                "ss_id", a.ssId);
        if (syl != null) J.put(o, "ss_classtime", syl.date + " " + syl.time, "ss_time", syl.date);
        if (a.kind == 7) {
            Model.EnrolmentSlot es = Model.byId(m.enrolmentSlots, a.enrolmentSlotId);
            Model.Slot sl = es == null ? null : Model.byId(m.slots, es.slotId);
            Model.Enrolment ee = es == null ? null : Model.byId(m.enrolments, es.sgId);
            Model.Grade gg = ee == null ? null : m.grade(ee.gradeId);
            J.put(o, "sl_name", sl == null ? "" : Model.week(java.time.DayOfWeek.of(sl.week)) + " " + sl.time,
                    "sg_name", gg == null ? "" : gg.name, "class_name", gg == null ? "" : gg.name);
        }
        return o;
    }

    /** LessonRecord: one artwork. */
    static JsonObject lessonRecord(Model m, Model.Work w) {
        Model.Student s = m.student(w.studentId);
        return J.o("id", w.id, "uid", w.studentId, "url", w.img, "user_name", s == null ? "" : s.name,
                "header_img", s == null ? "" : s.headerImg, "campus_name", s == null ? "" : m.campusName(s.campusId),
                "status", w.status, "mp3", w.mp3 == null ? "" : w.mp3, "mp3_time", w.mp3Time,
                "teacher_id", String.valueOf(w.teacherId), "teacher_name", m.staffName(w.teacherId),
                "time", w.addTime, "addtime", w.addTime, "daytime", w.addTime == null ? "" : w.addTime.substring(0, 10),
                "week", Model.week(w.addTime));
    }

    /** Activity2: the full activity (times as epoch seconds, as the app parses them). */
    static JsonObject activity2(Model m, Model.Activity a) {
        Model.Staff admin = m.staff(a.adminId);
        return J.o("id", a.id, "type", a.type, "name", a.name, "PV", String.valueOf(a.pv),
                "admin_id", a.adminId, "admin_name", admin == null ? "" : admin.name, "admin_tel", admin == null ? "" : admin.mobile,
                "admin_header_img", admin == null ? "" : admin.headerImg, "campus_id", a.campusId, "campus_name", m.campusName(a.campusId),
                "img", a.img, "status", activityState(m, a), "add_user_id", a.addUserId, "add_user_name", m.staffName(a.addUserId),
                "add_time", Model.epoch(a.addTime), "is_del", a.isDel, "center_img", a.centerImg, "content", a.content,
                "starttime", Model.epoch(a.starttime), "endtime", Model.epoch(a.endtime), "approve_status", a.approveStatus, "content_img", a.contentImg);
    }

    /** ActivityInfo: an activity list row. */
    static JsonObject activityInfo(Model m, Model.Activity a) {
        return J.o("id", a.id, "name", a.name, "type", a.type, "img", a.img, "status", activityState(m, a),
                "approve_status", a.approveStatus, "starttime", Model.epoch(a.starttime), "endtime", Model.epoch(a.endtime),
                "add_time", Model.epoch(a.addTime));
    }

    /** Announcement: the daily calendar card. */
    static JsonObject announcement(Model.CalendarCard c) {
        if (c == null) return null;
        return J.o("id", c.id, "title", c.title, "content", c.content, "img", c.img, "type", c.type,
                "addday", c.addday, "addtime", c.addday, "status", "1");
    }

    /** ScheduleItem: one photo record. */
    static JsonObject scheduleItem(Model.Collect c) {
        return J.o("id", c.id, "uid", c.studentId, "img", c.img, "title", c.title, "daytime", c.addTime.substring(0, 10),
                "addtime", c.addTime, "week", Model.week(c.addTime), "teacher_id", String.valueOf(c.teacherId),
                "itemType", 0, "status", 1);
    }

    /** ImageTitleItem: a photo record with its title. */
    static JsonObject imageTitleItem(Model.Collect c) {
        return J.o("id", c.id, "title", c.title, "editTitle", false, "img", c.img);
    }

    /**
     * MessageDetail: one message. A student's message names the screen it opens by type
     * (StuMessageActivity); a staff message says by type 2 that it opens one, named by data.type
     * (TeaMessageActivity).
     */
    static JsonObject messageDetail(Model.Message msg) {
        int type = msg.staffId > 0 ? (msg.type == 0 ? 1 : 2) : msg.type;
        return J.o("id", msg.id, "title", msg.title, "content", msg.content, "addtime", msg.addTime,
                "week", Model.week(msg.addTime), "type", type, "type_id", msg.typeId, "is_check", msg.isCheck,
                "is_du", msg.isDu, "status", msg.isDu, "user_id", msg.studentId > 0 ? msg.studentId : msg.staffId,
                "data", J.o("id", msg.dataId, "type", msg.type));
    }

    /** SchoolOption for a campus. */
    static JsonObject campusOption(Model.Campus c) {
        return J.o("id", c.id, "name", c.name, "mobile", c.mobile);
    }

    /** AddressItem. */
    static JsonObject address(Model.Address a) {
        return J.o("address_id", a.id, "user_id", a.studentId, "address_name", a.name, "address_phone", a.phone,
                "address_sex", a.sex, "address", a.address, "detailed_address", a.detailed, "default", a.isDefault);
    }

    /** MenuItem / CategoryEntry / CategoryNode: a lead source. */
    static JsonObject source(Model.Source s) {
        return J.o("id", s.id, "name", s.name, "layer", s.layer, "pid", s.pid, "path", s.path, "order", s.order,
                "status", s.status, "add_time", s.addTime);
    }

    /** An activity's state from its dates: 1 under way, 2 ended, 3 not started yet. */
    static int activityState(Model m, Model.Activity a) {
        String now = m.now();
        return now.compareTo(a.endtime) > 0 ? 2 : now.compareTo(a.starttime) < 0 ? 3 : 1;
    }
}
