// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** The rector (headmaster) app: index/Headmaster/* (approvals, dashboard, campus statistics and rankings). */
final class HeadmasterApi {
    private HeadmasterApi() {
    }

    static void register(StubServer r) {
        r.put("index/Headmaster/masterIndex", HeadmasterApi::masterIndex);
        r.put("index/Headmaster/activityList", q -> AdminApi.activity(q, false));
        r.put("index/Headmaster/activity", HeadmasterApi::activity);
        r.put("index/Headmaster/csIntoList", q -> list(q, 4, a -> a.status == 4 || a.status > 4 && a.campusId == q.staff().campusId));
        r.put("index/Headmaster/csRollOutList", q -> list(q, 4, a -> a.status == 2 || a.status != 2 && a.oldCampusId == q.staff().campusId));
        r.put("index/Headmaster/delClassTimeList", q -> list(q, 7, a -> true));
        r.put("index/Headmaster/classTimeDel", TeacherApi::confirm);
        r.put("index/Headmaster/statisticalIndex", HeadmasterApi::statisticalIndex);
        r.put("index/Headmaster/campusResultsZB", HeadmasterApi::campusResultsZB);
        r.put("index/Headmaster/classTypeZb", HeadmasterApi::classTypeZb);
        r.put("index/Headmaster/costZB", HeadmasterApi::costZB);
        r.put("index/Headmaster/resultsComplete", HeadmasterApi::resultsComplete);
        r.put("index/Headmaster/totalSales", HeadmasterApi::totalSales);
        r.put("index/Headmaster/xkComplete", HeadmasterApi::xkComplete);
        r.put("index/Headmaster/collect", HeadmasterApi::collect);
    }

    /** Applications of a kind for the rector: type 1 waiting for the caller, 2 the others of the campus; narrowed by a state test. */
    static JsonObject list(Req q, int kind, Predicate<Model.Application> state) {
        Model m = q.model;
        Model.Staff me = q.staff();
        int type = q.integer("type", 1);
        List<Model.Application> out = Model.where(m.applications, a -> a.kind == kind && state.test(a)
                && (type == 1 ? Flows.decidesNow(m, me, a) : !Flows.decidesNow(m, me, a) && Flows.concerns(m, me, a)));
        out.sort(Comparator.comparing((Model.Application a) -> a.addTime).reversed());
        return J.data(J.a(q.page(out), a -> Views.leaveApply(m, a)));
    }

    /** Approves (type 2) or rejects (type 1) an activity. */
    static JsonObject activity(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        if (!"rector".equals(me.role)) throw ApiError.bad("只有校长可以审批活动");
        Model.Activity a = Model.need(m.activities, q.needId("id"), "activity");
        int type = q.needInt("type");
        if (type != 1 && type != 2) throw ApiError.bad("type must be 2 (approve) or 1 (reject)");
        a.approveStatus = type == 2 ? 2 : 3;
        m.notifyStaff(m.staff(a.addUserId), 9, 18, a.id, "活动审批结果", a.name + (type == 2 ? "已通过" : "未通过"));
        return J.ok("approve_status", a.approveStatus);
    }

    /** The rector's dashboard: approvals waiting, this month's money and lessons, campus rankings. */
    static JsonObject masterIndex(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        int campus = me.campusId;
        Model.Period month = Model.Period.month(m.today);
        int cc = Model.count(m.applications, a -> a.kind == 3 && Flows.decidesNow(m, me, a));
        int freeze = Model.count(m.applications, a -> a.kind == 2 && Flows.decidesNow(m, me, a));
        int inCs = Model.count(m.applications, a -> a.kind == 4 && a.status == 4 && Flows.decidesNow(m, me, a));
        int outCs = Model.count(m.applications, a -> a.kind == 4 && a.status == 2 && Flows.decidesNow(m, me, a));
        int del = Model.count(m.applications, a -> a.kind == 7 && Flows.decidesNow(m, me, a));
        int acts = Model.count(m.activities, a -> a.approveStatus == 1 && a.isDel == 0 && (a.campusId == 0 || a.campusId == campus));
        int[] lessons = Stats.lessons(m, month, campus, 0);
        List<JsonObject> owed = new ArrayList<>(), refund = new ArrayList<>();
        for (Model.Campus c : m.campuses) {
            double due = 0, paid = 0;
            for (Model.Payment x : Stats.payments(m, month, c.id, 0)) {
                due += x.yingshou;
                paid += x.shishou;
            }
            owed.add(J.o("campus_id", c.id, "campus_name", c.name, "fees", J.money(due), "wc_money", J.money(due - paid)));
            refund.add(J.o("campus_id", c.id, "campus_name", c.name, "fees", J.money(paid), "wc_money", J.money(0)));
        }
        JsonObject data = J.o("indexInfo", Views.teacherInfo(m, me), "calendar", AdminApi.todayCard(m),
                "cc", cc, "freeze", freeze, "inCs", inCs, "incs", inCs, "outCs", outCs, "outcs", outCs,
                "classTimeDelNum", del, "classtimedelnum", del, "activityNum", acts, "activitynum", acts,
                "ysPrice", J.money(Stats.money(m, month, campus, 0, 0)), "zcPrice", J.money(Stats.cost(m, month, campus, 0)),
                "sxNum", lessons[0], "gradeNum", lessons[1], "kbNum", Model.count(Stats.payments(m, month, campus, 0), x -> x.feesId == 3),
                "studentNum", Model.count(m.students, s -> s.campusId == campus),
                "ysRanking", AdminApi.campusMoney(m, month), "qsRanking", Stats.rank(owed, o -> Stats.num(o, "wc_money")),
                "refundRanking", Stats.rank(refund, o -> Stats.num(o, "wc_money")));
        return J.ok("dataInfo", data);
    }

    /** The campus's month: target and completion, budget and cost, sales, money by kind, lessons, contracts, class types. */
    static JsonObject statisticalIndex(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        int campus = me.campusId;
        Model.Period month = Model.Period.month(m.today);
        double target = Stats.target(m, month, campus, 0), done = Stats.money(m, month, campus, 0, 0);
        double budget = Stats.budget(m, month, campus), cost = Stats.cost(m, month, campus, 0);
        List<Model.Payment> pays = Stats.payments(m, month, campus, 0);
        double ys = 0;
        for (Model.Payment x : pays) ys += x.yingshou;
        int[] lessons = Stats.lessons(m, month, campus, 0);
        List<JsonObject> byDone = new ArrayList<>(), bySales = new ArrayList<>(), byLessons = new ArrayList<>();
        for (Model.Campus c : m.campuses) {
            double t = Stats.target(m, month, c.id, 0);
            int[] l = Stats.lessons(m, month, c.id, 0);
            byDone.add(J.o("campus_id", c.id, "v", t == 0 ? 0 : Stats.money(m, month, c.id, 0, 0) / t));
            bySales.add(J.o("campus_id", c.id, "v", Stats.payments(m, month, c.id, 0).size()));
            byLessons.add(J.o("campus_id", c.id, "v", l[1] == 0 ? 0 : (double) l[0] / l[1]));
        }
        JsonObject types = classTypes(m, month, campus, 0);
        List<JsonObject> gw = new ArrayList<>();
        for (Model.Staff a : Stats.staffOf(m, "adviser", campus)) {
            gw.add(J.put(ConsultantApi.conversion(m, month, 0, a.id), "invite_id", a.id, "invite_name", a.name, "campus_name", m.campusName(a.campusId)));
        }
        int quarter = (m.today.getMonthValue() - 1) / 3;
        return J.data(J.o("resultsRarget", J.money(target), "resultsComplete", J.money(done), "resultsPercent", J.pct(done, target),
                "resultsRanding", rankOf(byDone, campus), "budget_fees", J.money(budget), "cost_fees", J.money(cost),
                "zcysPercent", J.pct(cost, budget), "salesFees", J.money(done), "sales_num", String.valueOf(pays.size()),
                "salesPercent", J.pct(done, ys), "salesRanking", rankOf(bySales, campus),
                "xz_money", J.money(Stats.money(m, month, campus, 0, 1)), "xf_money", J.money(Stats.money(m, month, campus, 0, 2)),
                "kb_money", J.money(Stats.money(m, month, campus, 0, 3)), "z_money", J.money(done),
                "sjxk", String.valueOf(lessons[0]), "yjxk", String.valueOf(lessons[1]), "xkPercent", J.pct(lessons[0], lessons[1]),
                "xkRanking", rankOf(byLessons, campus), "mx_num", String.valueOf(pays.size()), "mx_yingshou", J.money(ys),
                "mx_shishou", J.money(done), "mx_youhui", J.money(ys - done), "class_type_num", types,
                "class_num", types.get("class_num").getAsString(), "class_studnet_num", String.valueOf(types.get("student_num").getAsInt()),
                "gw", gw, "mTime", m.today.getYear() + "年" + String.format("%02d", m.today.getMonthValue()) + "月",
                "qTime", m.today.getYear() + "年" + (quarter * 3 + 1) + "-" + (quarter * 3 + 3) + "月", "itemType", 0));
    }

    /** The 1-based place of a campus among rows {campus_id, v}, largest v first. */
    static String rankOf(List<JsonObject> rows, int campus) {
        List<JsonObject> ranked = Stats.rank(rows, o -> o.get("v").getAsDouble());
        for (JsonObject o : ranked) if (o.get("campus_id").getAsInt() == campus) return o.get("rank").getAsString();
        return "0";
    }

    /** Students by subject kind (rb, gh, yb, others) with enrolments that began in the period; source 0 = all. */
    static JsonObject classTypes(Model m, Model.Period p, int campus, int source) {
        int rb = 0, gh = 0, yb = 0, qt = 0;
        java.util.Set<Integer> students = new java.util.HashSet<>();
        for (Model.Enrolment e : m.enrolments) {
            Model.Grade g = m.grade(e.gradeId);
            if (g == null || campus != 0 && g.campusId != campus || !p.has(e.addTime)) continue;
            if (source != 0 && m.payments.stream().noneMatch(x -> x.enrolmentId == e.id && x.sourceId == source)) continue;
            Model.Lesson l = Model.byId(m.lessons, g.lessonId);
            String code = l == null || l.code == null ? "" : l.code;
            if (code.equals("rb")) rb++;
            else if (code.equals("gh")) gh++;
            else if (code.equals("yb")) yb++;
            else qt++;
            students.add(e.studentId);
        }
        int all = rb + gh + yb + qt;
        return J.o("class_num", String.valueOf(all), "student_num", students.size(), "rb_num", String.valueOf(rb), "gh_num", String.valueOf(gh),
                "yb_num", String.valueOf(yb), "qt_num", String.valueOf(qt), "rzb", J.pct(rb, all), "gzb", J.pct(gh, all),
                "yzb", J.pct(yb, all), "qzb", J.pct(qt, all));
    }

    /** Rows per campus built by f, ranked by a key; mydata is the caller's campus row. */
    interface CampusRow {
        JsonObject of(Model.Campus c);
    }

    static JsonObject ranking(Req q, CampusRow f, String key) {
        Model m = q.model;
        Model.Staff me = q.staff();
        List<JsonObject> rows = new ArrayList<>();
        for (Model.Campus c : m.campuses) rows.add(J.put(f.of(c), "open", false));
        List<JsonObject> ranked = Stats.rank(rows, o -> Stats.num(o, key));
        JsonObject mine = Stats.first(ranked, o -> o.get(o.has("campus_id") ? "campus_id" : "id").getAsInt() == me.campusId);
        return J.data(ranked, "mydata", mine);
    }

    /** Each campus's money by kind and its shares (sort 1 new, 2 renewal, 3 referral, else total). */
    static JsonObject campusResultsZB(Req q) {
        Model m = q.model;
        Model.Period p = q.period();
        String[] keys = {"tot_money", "xz_money", "xf_money", "kb_money"};
        int sort = q.integer("sort", 0);
        return ranking(q, c -> {
            double xz = Stats.money(m, p, c.id, 0, 1), xf = Stats.money(m, p, c.id, 0, 2), kb = Stats.money(m, p, c.id, 0, 3);
            double all = Stats.money(m, p, c.id, 0, 0), qt = all - xz - xf - kb;
            return J.o("campus_id", c.id, "campus_name", c.name, "num", String.valueOf(Stats.payments(m, p, c.id, 0).size()),
                    "tot_money", J.money(all), "xz_money", J.money(xz), "xz_money_zb", J.pct(xz, all), "xf_money", J.money(xf),
                    "xf_money_zb", J.pct(xf, all), "kb_money", J.money(kb), "kb_money_zb", J.pct(kb, all), "qt", J.money(qt),
                    "qt_zb", J.pct(qt, all));
        }, keys[sort >= 1 && sort <= 3 ? sort : 0]);
    }

    /** Each campus's students by subject kind in the period (source_id narrows to one lead source). */
    static JsonObject classTypeZb(Req q) {
        Model m = q.model;
        Model.Period p = q.period();
        int source = q.integer("source_id", 0);
        return ranking(q, c -> J.put(classTypes(m, p, c.id, source), "id", c.id, "name", c.name,
                "student_num", String.valueOf(classTypes(m, p, c.id, source).get("student_num").getAsInt())), "class_num");
    }

    /** Each campus's cost against its budget. */
    static JsonObject costZB(Req q) {
        Model m = q.model;
        Model.Period p = q.period();
        return ranking(q, c -> {
            double budget = Stats.budget(m, p, c.id), cost = Stats.cost(m, p, c.id, 0);
            return J.o("id", c.id, "name", c.name, "cost_budget", J.money(budget), "cost_fees", J.money(cost), "zb", J.pct(cost, budget));
        }, "zb");
    }

    /** Each campus's target completion. */
    static JsonObject resultsComplete(Req q) {
        Model m = q.model;
        Model.Period p = q.period();
        return ranking(q, c -> {
            double target = Stats.target(m, p, c.id, 0), done = Stats.money(m, p, c.id, 0, 0), left = Math.max(0, target - done);
            return J.o("campus_id", c.id, "campus_name", c.name, "fees_target", J.money(target), "wc_money", J.money(done),
                    "wc_zb", J.pct(done, target), "wwc_money", J.money(left), "wwc_zb", J.pct(left, target));
        }, "wc_zb");
    }

    /** Each campus's sales: money, students, visits, leads and the rates. */
    static JsonObject totalSales(Req q) {
        Model m = q.model;
        Model.Period p = q.period();
        return ranking(q, c -> J.put(ConsultantApi.conversion(m, p, c.id, 0), "id", c.id, "name", c.name), "money");
    }

    /** Teachers' lesson consumption in the period: actual (sj) against due (tot_num); totdata sums the campus. */
    static JsonObject xkComplete(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Period p = q.period();
        List<JsonObject> rows = new ArrayList<>();
        for (Model.Staff t : Stats.staffOf(m, "teacher", me.campusId)) {
            int[] l = Stats.lessons(m, p, 0, t.id);
            rows.add(J.o("teacher_id", t.id, "teacher_name", t.name, "campus_id", t.campusId, "campus_name", m.campusName(t.campusId),
                    "app_header", t.headerImg, "sj", String.valueOf(l[0]), "tot_num", String.valueOf(l[1]), "zb", J.pct(l[0], l[1]),
                    "year", q.str("year", String.valueOf(m.today.getYear())), "quarter", q.str("quarter", "")));
        }
        int[] all = Stats.lessons(m, p, me.campusId, 0);
        return J.data(Stats.rank(rows, o -> Stats.num(o, "zb")), "totdata", J.o("teacher_name", m.campusName(me.campusId),
                "campus_id", me.campusId, "campus_name", m.campusName(me.campusId), "sj", String.valueOf(all[0]),
                "tot_num", String.valueOf(all[1]), "zb", J.pct(all[0], all[1]), "rank", "0"));
    }

    /** Per teacher of the campus: students, photo records in the period, students with and without one. */
    static JsonObject collect(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Period p = q.str("month") == null && q.str("year") == null ? Model.Period.month(m.today) : q.period();
        List<JsonObject> rows = new ArrayList<>();
        for (Model.Staff t : Stats.staffOf(m, "teacher", me.campusId)) {
            List<Model.Student> mine = m.studentsOfTeacher(t);
            List<Model.Collect> photos = Model.where(m.collects, c -> c.teacherId == t.id && p.has(c.addTime));
            int done = Model.count(mine, s -> photos.stream().anyMatch(c -> c.studentId == s.id));
            rows.add(J.o("id", t.id, "full_name", t.name, "app_header_img", t.headerImg, "studentnum", String.valueOf(mine.size()),
                    "photonum", String.valueOf(photos.size()), "completenum", String.valueOf(done),
                    "unfinishednum", String.valueOf(mine.size() - done)));
        }
        return J.data(rows);
    }
}
