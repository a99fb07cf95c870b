// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The server's data: plain tables of rows, loaded from seed.json (snake_case keys map onto the
 * camelCase fields) and changed by the handlers. Seed strings "today", "today+3", "today-2 10:00"
 * become dates relative to the day the model is loaded, "month" and "month-2" months ("yyyy-MM").
 */
final class Model {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final String[] WEEK = {"", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /** Reads seed.json into the tables (snake_case keys onto camelCase fields) and writes them back out. */
    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    // ---- rows

    abstract static class Row {
        int id;
    }

    static final class Campus extends Row {
        String name, fullName, mobile, address;
    }

    /** A public or private day school the students attend (nature 1 public, 2 private). */
    static final class School extends Row {
        String name, mobile;
        int nature;
    }

    /** Staff; role is teacher, rector, adviser, education or service. */
    static final class Staff extends Row {
        String name, mobile, role, headerImg, addTime;
        int campusId, gender;

        int typeCode() {
            switch (role) {
                case "rector": return 46;
                case "adviser": return 49;
                case "education": return 50;
                case "service": return 51;
                default: return 47;
            }
        }
    }

    static final class Student extends Row {
        String name, mobile, birthday, headerImg, addTime;
        int gender, campusId, schoolId, adviserId, status = 1;
    }

    /** A subject (calligraphy, painting ...); code rb soft brush, gh painting, yb hard pen (the class-type statistics). */
    static final class Lesson extends Row {
        String name, code;
    }

    /** A class ("grade") of one subject, taught by one teacher at one campus. */
    static final class Grade extends Row {
        String name, levelName;
        int lessonId, teacherId, campusId;
    }

    /** A student's place in a class with its lesson account (the app's "sg"). status 1 normal, 5 frozen. */
    static final class Enrolment extends Row {
        int studentId, gradeId, totalClassTimes, usedBefore, used, status = 1, adviserId, isEnd;
        String serviceBegan, serviceEnd, addTime, freezeStartTime, freezeEndTime;
        double fees;

        int remaining() {
            return totalClassTimes - used;
        }
    }

    /** A weekly lesson time of a campus teacher (the app's "lesson point", sl/st). week 1 = Monday. */
    static final class Slot extends Row {
        int campusId, teacherId, week;
        String time;
    }

    /** A weekly lesson time an enrolment attends (the app's per-student "lesson point"); status 1 in use, 2 deletion asked, 0 deleted. */
    static final class EnrolmentSlot extends Row {
        int sgId, slotId, status = 1;
    }

    /** One scheduled lesson of a class. */
    static final class Syllabus extends Row {
        int gradeId, slotId, teacherId;
        String date, time, remark;
    }

    /** A student's row in one lesson (the app's "ss"). state 0 open, 1 signed in, 2 leave, 3 truancy. */
    static final class Attendance extends Row {
        int syllabusId, studentId, enrolmentId, state;
        String signTime;
    }

    /**
     * A student's (or teacher's) application. kind 1 leave, 2 freeze, 3 transfer class, 4 transfer
     * campus, 7 lesson point deletion. See Flows for the states.
     */
    static final class Application extends Row {
        int kind, studentId, ssId, sgId, campusId, oldCampusId, teacherId, enrolmentSlotId, applicantId, status = 1;
        String content, freezeStartTime, freezeEndTime, className, noContent, addTime;
        /** Seed only: the date of the lesson a leave is for (becomes ssId at load). */
        String lessonDate;
    }

    static final class Activity extends Row {
        String name, img, centerImg, content, starttime, endtime, addTime;
        List<String> contentImg = new ArrayList<>();
        int type, adminId, campusId, approveStatus = 1, status = 1, pv, addUserId, isDel;
    }

    static final class Signup extends Row {
        int activityId, studentId, status;
        String addTime;
    }

    /** A student's artwork; status 1 waiting for review, 2 reviewed (mp3 voice review). */
    static final class Work extends Row {
        int studentId, teacherId, status = 1;
        String img, addTime, mp3;
        long mp3Time;
    }

    /** A photo record a teacher takes of a student's work in class. */
    static final class Collect extends Row {
        int studentId, teacherId;
        String img, title, addTime;
    }

    /**
     * A message to a student (studentId) or staff member (staffId). typeId is the category the
     * message lists group by, type the screen a tap opens, dataId that screen's record.
     */
    static final class Message extends Row {
        int studentId, staffId, typeId, type, isCheck, isDu, dataId;
        String title, content, addTime;
    }

    static final class Help extends Row {
        String title, content, addTime;
        int pv;
    }

    /** The daily calendar card. */
    static final class CalendarCard extends Row {
        String title, content, img, addday;
        int type;
    }

    static final class Address extends Row {
        int studentId, sex, isDefault;
        String name, phone, address, detailed;
    }

    static final class Chapter extends Row {
        String name, video, duration, img;
    }

    /** A video course; unlockLessons = signed-in lessons a student needs before it opens. */
    static final class Course extends Row {
        String name, img, content, courseTime, speaker;
        int type, unlockLessons;
        List<Chapter> chapters = new ArrayList<>();
    }

    static final class History extends Row {
        int studentId, courseId, chapterId, record, percentage;
        String chapterName, addTime;
    }

    static final class Version {
        long versionCode;
        String versionName, downloadUrl, notes, createTime;
        int isMust;
    }

    /** Lead source tree (layer 1 groups, layer 2 sources). */
    static final class Source extends Row {
        String name, addTime, path;
        int pid, layer, order, status = 1;
    }

    /** A prospective student. kind "cwxy" (self-registered) or "input" (entered by staff). */
    static final class Lead extends Row {
        /** callbackDate: the adviser's next call; visitDate: the visit the lead promised. */
        String name, mobile, age, kind, remark, koubeiStudentName, callbackDate, visitDate, addTime;
        int gender, ageExtent, lessonId, sourceId, campusId, adviserId, addUserId, infoStatus, infoVisit, isOrder,
                tiyanTeacherId, studentId;
    }

    /** A trial visit of a lead (到访); isOrder 1 once it became a deal (成单). */
    static final class Visit extends Row {
        int leadId, campusId, adviserId, tiyanTeacherId, schoolId, isOrder;
        String firstVisitTime, orderTime;
    }

    /** A follow-up call note on a lead (visitId set when made from the visit list). */
    static final class FollowUp extends Row {
        int leadId, visitId, addUserId, infoStatus;
        String callRemark, addTime;
    }

    /** A contract: lessons sold to a student. feesId 1 new, 2 renewal, 3 referral. Amounts in yuan. */
    static final class Payment extends Row {
        int studentId, enrolmentId, adviserId, campusId, sourceId, feesId, priceId, payType, koubeiTeacherId, tiyanTeacherId, nums;
        double yuanjia, yingshou, shishou;
        String cNo, koubeiStudentName, remark, sendId, addTime;
    }

    /** A price option: a number of lessons of a subject for an amount. */
    static final class Price extends Row {
        int lessonId, num;
        double money;
    }

    /** A month's spending of a campus on a lead source (month "yyyy-MM"). */
    static final class Cost extends Row {
        int campusId, sourceId;
        String month, addTime;
        double fees;
    }

    /** A month's money figure of a campus or adviser: a sales target, or a cost budget (month "yyyy-MM"). */
    static final class MonthFigure extends Row {
        int campusId, adviserId;
        String month;
        double fees;
    }

    /** A discount kind with its choices. */
    static final class Active {
        int id;
        List<String> config = new ArrayList<>();
    }

    /** A logged phone call from staff to a student. */
    static final class CallLog extends Row {
        int staffId, studentId;
        String addTime;
    }

    /** Who a token belongs to. */
    static final class Account {
        final Student student;
        final Staff staff;

        Account(Student student, Staff staff) {
            this.student = student;
            this.staff = staff;
        }
    }

    /** An SMS code sent for a PHP session. */
    static final class SmsCode {
        final String mobile, code;

        SmsCode(String mobile, String code) {
            this.mobile = mobile;
            this.code = code;
        }
    }

    /** A year / quarter / month window of the statistics filters. */
    static final class Period {
        final LocalDate from, to; // inclusive

        Period(LocalDate from, LocalDate to) {
            this.from = from;
            this.to = to;
        }

        static Period of(LocalDate today, String year, String quarter, String month) {
            int y = digits(year, today.getYear());
            int m = digits(month, 0);
            int q = digits(quarter, 0);
            if (m > 100) { // "2024-05" or "202405"
                y = m / 100;
                m = m % 100;
            }
            if (m >= 1 && m <= 12) {
                LocalDate f = LocalDate.of(y, m, 1);
                return new Period(f, f.plusMonths(1).minusDays(1));
            }
            if (q >= 1 && q <= 4) {
                LocalDate f = LocalDate.of(y, (q - 1) * 3 + 1, 1);
                return new Period(f, f.plusMonths(3).minusDays(1));
            }
            return new Period(LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31));
        }

        static Period month(LocalDate day) {
            LocalDate f = day.withDayOfMonth(1);
            return new Period(f, f.plusMonths(1).minusDays(1));
        }

        /** Whether a "yyyy-MM" month starts in the window. */
        boolean hasMonth(String month) {
            return month != null && month.length() >= 7 && has(month.substring(0, 7) + "-01");
        }

        /** Whether a "yyyy-MM-dd..." text falls in the window. */
        boolean has(String date) {
            LocalDate d = parseDay(date);
            return d != null && !d.isBefore(from) && !d.isAfter(to);
        }

        private static int digits(String s, int def) {
            if (s == null) return def;
            String d = s.replaceAll("[^0-9]", "");
            if (d.isEmpty()) return def;
            try {
                return Integer.parseInt(d);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    // ---- tables (filled from seed.json)

    List<Campus> campuses = new ArrayList<>();
    List<School> schools = new ArrayList<>();
    List<Staff> staff = new ArrayList<>();
    List<Student> students = new ArrayList<>();
    List<Lesson> lessons = new ArrayList<>();
    List<Grade> grades = new ArrayList<>();
    List<Enrolment> enrolments = new ArrayList<>();
    List<Slot> slots = new ArrayList<>();
    List<EnrolmentSlot> enrolmentSlots = new ArrayList<>();
    List<Syllabus> syllabi = new ArrayList<>();
    List<Attendance> attendance = new ArrayList<>();
    List<Application> applications = new ArrayList<>();
    List<Activity> activities = new ArrayList<>();
    List<Signup> signups = new ArrayList<>();
    List<Work> works = new ArrayList<>();
    List<Collect> collects = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Help> help = new ArrayList<>();
    List<CalendarCard> calendars = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    List<Course> courses = new ArrayList<>();
    List<History> histories = new ArrayList<>();
    List<Source> sources = new ArrayList<>();
    Map<String, String> ageExtent = new LinkedHashMap<>();
    List<Lead> leads = new ArrayList<>();
    List<CallLog> callLogs = new ArrayList<>();
    List<Visit> visits = new ArrayList<>();
    List<FollowUp> followUps = new ArrayList<>();
    List<Payment> payments = new ArrayList<>();
    List<Price> prices = new ArrayList<>();
    List<Cost> costs = new ArrayList<>();
    List<MonthFigure> targets = new ArrayList<>();
    List<MonthFigure> budgets = new ArrayList<>();
    /** Lead states by visit state: "10" not visited, "20" visited; each maps a state id to its label. */
    Map<String, Map<String, String>> leadStatuses = new LinkedHashMap<>();
    Map<String, String> feeTypes = new LinkedHashMap<>();
    Map<String, String> payTypes = new LinkedHashMap<>();
    /** Discount kinds for contracts: id 1 rates, id 2 amounts off. */
    List<Active> actives = new ArrayList<>();
    /** Gifts handed out with a contract. */
    List<Lesson> supplies = new ArrayList<>();
    Version version = new Version();
    /** Weeks of lessons generated from the class lesson points, before and after today. */
    int weeksBack = 9, weeksAhead = 5;

    transient LocalDate today;
    transient Map<String, Account> sessions = new HashMap<>();
    transient Map<String, SmsCode> smsCodes = new HashMap<>();

    Model() {
    }

    // ---- loading

    static Model load(InputStream seed, LocalDate today) {
        JsonElement tree = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8));
        tree = resolveDates(tree, today);
        Model m = GSON.fromJson(tree, Model.class);
        m.today = today;
        m.sessions = new HashMap<>();
        m.smsCodes = new HashMap<>();
        m.generateLessons();
        for (Cost c : m.costs) c.month = c.month.substring(0, 7);
        for (MonthFigure f : m.targets) f.month = f.month.substring(0, 7);
        for (MonthFigure f : m.budgets) f.month = f.month.substring(0, 7);
        return m;
    }

    private static final Pattern TODAY = Pattern.compile("^today(?:([+-])(\\d+))?(.*)$");
    private static final Pattern MONTH = Pattern.compile("^month(?:([+-])(\\d+))?$");

    private static JsonElement resolveDates(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), resolveDates(en.getValue(), today));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolveDates(x, today));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TODAY.matcher(e.getAsString());
            if (m.matches()) {
                int days = m.group(2) == null ? 0 : Integer.parseInt(m.group(2)) * ("-".equals(m.group(1)) ? -1 : 1);
                return new JsonPrimitive(today.plusDays(days).format(DAY) + m.group(3));
            }
            Matcher mm = MONTH.matcher(e.getAsString());
            if (mm.matches()) {
                int months = mm.group(2) == null ? 0 : Integer.parseInt(mm.group(2)) * ("-".equals(mm.group(1)) ? -1 : 1);
                return new JsonPrimitive(today.plusMonths(months).format(DAY).substring(0, 7));
            }
        }
        return e;
    }

    /**
     * Weekly lessons from weeksBack weeks ago to weeksAhead weeks ahead for every lesson point in
     * use, one per class and time (plus any listed in the seed), each with a row per attending
     * student. Past rows are signed in (a few leave or truancy) and count as used lessons.
     */
    private void generateLessons() {
        for (EnrolmentSlot es : enrolmentSlots) {
            if (es.status != 0) addLessons(byId(enrolments, es.sgId), byId(slots, es.slotId), today.minusWeeks(weeksBack), today.plusWeeks(weeksAhead));
        }
        syllabi.sort((a, b) -> (a.date + a.time).compareTo(b.date + b.time));
        for (Syllabus s : syllabi) {
            if (s.slotId != 0) continue; // extra lessons from the seed: the whole class attends
            for (Enrolment e : enrolments) {
                if (e.gradeId == s.gradeId && (e.serviceBegan == null || e.serviceBegan.compareTo(s.date) <= 0)) attend(s, e);
            }
        }
        for (Attendance a : attendance) {
            Syllabus s = syllabus(a.syllabusId);
            if (s.date.compareTo(today.format(DAY)) < 0) {
                int k = (s.id * 7 + a.studentId * 3) % 17;
                a.state = k == 0 ? 2 : k == 5 ? 3 : 1;
                if (a.state == 1) a.signTime = s.date + " " + s.time.substring(0, 5);
            }
        }
        for (Application ap : applications) {
            if (ap.ssId != 0 || ap.lessonDate == null) continue;
            for (Attendance a : attendance) {
                if (a.enrolmentId == ap.sgId && ap.lessonDate.equals(syllabus(a.syllabusId).date)) ap.ssId = a.id;
            }
            Attendance a = byId(attendance, ap.ssId);
            if (a != null && ap.kind == 1 && ap.status == 2) {
                a.state = 2;
                a.signTime = null;
            }
        }
        for (Enrolment e : enrolments) {
            e.used = e.usedBefore + (int) attendance.stream().filter(a -> a.enrolmentId == e.id && a.state == 1).count();
        }
    }

    /** Lessons of the enrolment's class at the slot's weekday and time between two days, with the enrolment's rows. */
    void addLessons(Enrolment e, Slot slot, LocalDate from, LocalDate to) {
        if (e == null || slot == null) return;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (d.getDayOfWeek().getValue() != slot.week) continue;
            String date = d.format(DAY);
            if (e.serviceBegan != null && e.serviceBegan.compareTo(date) > 0) continue;
            Syllabus s = null;
            for (Syllabus x : syllabi) if (x.gradeId == e.gradeId && x.slotId == slot.id && date.equals(x.date)) s = x;
            if (s == null) {
                s = new Syllabus();
                s.gradeId = e.gradeId;
                s.slotId = slot.id;
                Grade g = grade(e.gradeId);
                s.teacherId = g == null ? slot.teacherId : g.teacherId;
                s.date = date;
                s.time = slot.time;
                add(syllabi, s);
            }
            attend(s, e);
        }
    }

    /** The enrolment's row in a lesson (made if missing). */
    Attendance attend(Syllabus s, Enrolment e) {
        for (Attendance a : attendance) if (a.syllabusId == s.id && a.enrolmentId == e.id) return a;
        Attendance a = new Attendance();
        a.syllabusId = s.id;
        a.studentId = e.studentId;
        a.enrolmentId = e.id;
        return add(attendance, a);
    }

    // ---- helpers

    static <T extends Row> T byId(List<T> rows, int id) {
        for (T r : rows) if (r.id == id) return r;
        return null;
    }

    /** The row with that id, or a 404 error naming the table. */
    static <T extends Row> T need(List<T> rows, int id, String what) {
        T r = byId(rows, id);
        if (r == null) throw ApiError.notFound(what + " " + id);
        return r;
    }

    /** Appends the row with the next free id. */
    static <T extends Row> T add(List<T> rows, T row) {
        int max = 0;
        for (T r : rows) max = Math.max(max, r.id);
        row.id = max + 1;
        rows.add(row);
        return row;
    }

    static <T> List<T> where(List<T> rows, Predicate<T> p) {
        return rows.stream().filter(p).collect(Collectors.toList());
    }

    static <T> int count(List<T> rows, Predicate<T> p) {
        return (int) rows.stream().filter(p).count();
    }

    String now() {
        return LocalDateTime.of(today, LocalTime.now()).format(MINUTE);
    }

    String todayText() {
        return today.format(DAY);
    }

    static LocalDate parseDay(String s) {
        if (s == null || s.length() < 8) return null;
        String d = s.trim();
        if (d.length() > 10) d = d.substring(0, 10);
        try {
            return LocalDate.parse(d, DAY);
        } catch (RuntimeException e) {
            try {
                return LocalDate.parse(d, DateTimeFormatter.ofPattern("yyyy-M-d"));
            } catch (RuntimeException e2) {
                return null;
            }
        }
    }

    /** Epoch seconds (as text) of a "yyyy-MM-dd[ HH:mm]" text in the JVM's zone, as the app reads them. */
    static String epoch(String dateTime) {
        if (dateTime == null || dateTime.isEmpty()) return "0";
        if (dateTime.matches("\\d{9,}")) return dateTime;
        LocalDateTime t = dateTime.length() >= 16 ? LocalDateTime.parse(dateTime.substring(0, 16), MINUTE)
                : parseDay(dateTime).atStartOfDay();
        return String.valueOf(t.atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
    }

    /** A date the app sends: epoch seconds or millis, or "yyyy-MM-dd[ HH:mm]"; returned as "yyyy-MM-dd HH:mm". */
    static String dateTimeFrom(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        if (s.matches("\\d{9,}")) {
            long v = Long.parseLong(s);
            if (v > 100_000_000_000L) v /= 1000;
            return LocalDateTime.ofEpochSecond(v, 0, java.time.ZoneId.systemDefault().getRules()
                    .getOffset(java.time.Instant.ofEpochSecond(v))).format(MINUTE);
        }
        if (s.length() >= 16) return s.substring(0, 16);
        LocalDate d = parseDay(s);
        if (d == null) throw ApiError.bad("not a date: " + s);
        return d.format(DAY) + " 00:00";
    }

    /** "星期一" ... for a "yyyy-MM-dd..." text ("" when it does not parse). */
    static String week(String date) {
        LocalDate d = parseDay(date);
        return d == null ? "" : WEEK[d.getDayOfWeek().getValue()];
    }

    static String week(DayOfWeek d) {
        return WEEK[d.getValue()];
    }

    /** Whole years from a birthday to today, as text ("" when unknown). */
    String age(String birthday) {
        LocalDate b = parseDay(birthday);
        return b == null ? "" : String.valueOf(ChronoUnit.YEARS.between(b, today));
    }

    /** Hours of a "09:00-10:30" lesson time (1.5). */
    static double hours(String time) {
        try {
            String[] p = time.split("-");
            LocalTime a = LocalTime.parse(p[0].trim()), b = LocalTime.parse(p[1].trim());
            return ChronoUnit.MINUTES.between(a, b) / 60.0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    Campus campus(int id) {
        Campus c = byId(campuses, id);
        if (c == null) {
            c = new Campus();
            c.name = "";
        }
        return c;
    }

    String campusName(int id) {
        return campus(id).name;
    }

    Staff staff(int id) {
        return byId(staff, id);
    }

    String staffName(int id) {
        Staff s = byId(staff, id);
        return s == null ? "" : s.name;
    }

    Student student(int id) {
        return byId(students, id);
    }

    String studentName(int id) {
        Student s = byId(students, id);
        return s == null ? "" : s.name;
    }

    Grade grade(int id) {
        return byId(grades, id);
    }

    String lessonName(int lessonId) {
        Lesson l = byId(lessons, lessonId);
        return l == null ? "" : l.name;
    }

    String gradeName(int gradeId) {
        Grade g = grade(gradeId);
        return g == null ? "" : g.name;
    }

    List<Enrolment> enrolmentsOf(Student s) {
        return where(enrolments, e -> e.studentId == s.id);
    }

    /** The students with at least one enrolment in a class of this teacher. */
    List<Student> studentsOfTeacher(Staff t) {
        return where(students, s -> enrolments.stream().anyMatch(e -> e.studentId == s.id && grade(e.gradeId) != null && grade(e.gradeId).teacherId == t.id));
    }

    /** The teacher of the student's first class, or null. */
    Staff teacherOf(Student s) {
        for (Enrolment e : enrolmentsOf(s)) {
            Grade g = grade(e.gradeId);
            if (g != null) return staff(g.teacherId);
        }
        return null;
    }

    Staff rectorOf(int campusId) {
        for (Staff s : staff) if ("rector".equals(s.role) && s.campusId == campusId) return s;
        return null;
    }

    Syllabus syllabus(int id) {
        return byId(syllabi, id);
    }

    /** Sends a message to a student. */
    Message notifyStudent(int studentId, int typeId, int type, int dataId, String title, String content) {
        Message m = new Message();
        m.studentId = studentId;
        m.typeId = typeId;
        m.type = type;
        m.dataId = dataId;
        m.isCheck = type == 0 ? 1 : 2;
        m.title = title;
        m.content = content;
        m.addTime = now();
        return add(messages, m);
    }

    /** Sends a message to a staff member. */
    Message notifyStaff(Staff to, int typeId, int type, int dataId, String title, String content) {
        if (to == null) return null;
        Message m = new Message();
        m.staffId = to.id;
        m.typeId = typeId;
        m.type = type;
        m.dataId = dataId;
        m.isCheck = type == 0 ? 1 : 2;
        m.title = title;
        m.content = content;
        m.addTime = now();
        return add(messages, m);
    }
}
