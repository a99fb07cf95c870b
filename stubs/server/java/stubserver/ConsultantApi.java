// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The adviser (consultant) app: index/Consultant/*. Leads move through states (lead_statuses of the
 * seed: visit state 10 not visited, 20 visited); a visit becomes a deal (a new student), and
 * contracts (addClass) sell lessons.
 */
final class ConsultantApi {
    private ConsultantApi() {
    }

    static void register(StubServer r) {
        r.put("index/Consultant/Index", ConsultantApi::index);
        r.put("index/Consultant/statisticalIndex", ConsultantApi::statisticalIndex);
        r.put("index/Consultant/gwtargetPaihang", ConsultantApi::gwtargetPaihang);
        r.put("index/Consultant/guwenZz", ConsultantApi::guwenZz);
        r.put("index/Consultant/infoList", ConsultantApi::infoList);
        r.put("index/Consultant/ajax_info_status", ConsultantApi::ajaxInfoStatus);
        r.put("index/Consultant/uInfoStatus", ConsultantApi::uInfoStatus);
        r.put("index/Consultant/callRecord", ConsultantApi::callRecord);
        r.put("index/Consultant/addCallRecord", ConsultantApi::addCallRecord);
        r.put("index/Consultant/addVisitCallRecord", ConsultantApi::addVisitCallRecord);
        r.put("index/Consultant/setCallTime", ConsultantApi::setCallTime);
        r.put("index/Consultant/visitList", ConsultantApi::visitList);
        r.put("index/Consultant/setTyTeacher", ConsultantApi::setTyTeacher);
        r.put("index/Consultant/setVisitOrder", ConsultantApi::setVisitOrder);
        r.put("index/Consultant/schooldata", ConsultantApi::schooldata);
        r.put("index/Consultant/teacherData", ConsultantApi::teacherData);
        r.put("index/Consultant/teacherClass", ConsultantApi::teacherClass);
        r.put("index/Consultant/classTime", ConsultantApi::classTime);
        r.put("index/Consultant/studentClass", ConsultantApi::studentClass);
        r.put("index/Consultant/addClass", ConsultantApi::addClass);
        r.put("index/Consultant/myStudent", ConsultantApi::myStudent);
        r.put("index/Consultant/xfList", ConsultantApi::xfList);
        r.put("index/Consultant/salesAccount", ConsultantApi::salesAccount);
        r.put("index/Consultant/schoolStudent", ConsultantApi::schoolStudent);
        r.put("index/Consultant/studentSchool", ConsultantApi::studentSchool);
        r.put("index/Consultant/schoolTime", ConsultantApi::schoolTime);
    }

    /** The adviser a call is about: the caller if an adviser, else 0 (all advisers of the caller's campus). */
    static int adviserOf(Model.Staff me) {
        return "adviser".equals(me.role) ? me.id : 0;
    }

    static Model.Lead ownLead(Req q, int id) {
        Model.Lead l = Model.need(q.model.leads, id, "lead");
        Model.Staff me = q.staff();
        if ("adviser".equals(me.role) && l.adviserId != me.id && l.campusId != me.campusId) throw ApiError.bad("not your lead");
        return l;
    }

    // ---- dashboard and statistics

    static JsonObject index(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Period month = Model.Period.month(m.today);
        double money = Stats.money(m, month, 0, me.id, 0), target = Stats.target(m, month, me.campusId, me.id);
        List<JsonObject> advisers = new ArrayList<>();
        for (Model.Staff a : Stats.staffOf(m, "adviser", 0)) {
            advisers.add(J.o("id", a.id, "full_name", a.name, "campus_name", m.campusName(a.campusId), "app_header_img", a.headerImg,
                    "xz_money", J.money(Stats.money(m, month, 0, a.id, 0))));
        }
        List<JsonObject> campuses = new ArrayList<>();
        for (Model.Campus c : m.campuses) {
            campuses.add(J.o("campus_id", c.id, "campus_name", c.name, "wc_money", J.money(Stats.money(m, month, c.id, 0, 0))));
        }
        return J.data(J.o("indexInfo", Views.teacherInfo(m, me), "calendar", AdminApi.todayCard(m),
                "xz_money", J.money(money), "zb", J.pct(money, target), "cdnum", String.valueOf(Stats.deals(m, month, 0, me.id)),
                "smnum", String.valueOf(Stats.visits(m, month, 0, me.id).size()),
                "newInfo", Model.count(m.leads, l -> l.adviserId == me.id && l.infoStatus == 0),
                "gwrank", Stats.rank(advisers, o -> Stats.num(o, "xz_money")),
                "campusrank", Stats.rank(campuses, o -> Stats.num(o, "wc_money"))));
    }

    /** The adviser's month: contracts, target, completion and conversion rates. */
    static JsonObject statisticalIndex(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        int adv = adviserOf(me);
        int campus = adv == 0 ? me.campusId : 0;
        Model.Period month = Model.Period.month(m.today);
        List<Model.Payment> pays = Stats.payments(m, month, campus, adv);
        double ys = 0, ss = 0;
        for (Model.Payment x : pays) {
            ys += x.yingshou;
            ss += x.shishou;
        }
        double target = Stats.target(m, month, me.campusId, adv);
        int leads = Stats.leads(m, month, campus, adv).size(), visits = Stats.visits(m, month, campus, adv).size();
        int deals = Stats.deals(m, month, campus, adv);
        return J.data(J.o("mx_num", String.valueOf(pays.size()), "mx_yingshou", J.money(ys), "mx_shishou", J.money(ss),
                "mx_youhui", J.money(ys - ss), "target", J.money(target), "wc_money", J.money(ss), "wc_zb", J.pct(ss, target),
                "xccd", String.valueOf(Stats.dealsOnVisitDay(m, month, campus, adv)), "cdzy", J.pct(deals, leads),
                "smzy", J.pct(visits, leads), "yxzy", J.pct(Stats.validLeads(m, month, campus, adv), leads), "itemType", 0));
    }

    /** Advisers' target completion in the period, best first; mydata is the caller. */
    static JsonObject gwtargetPaihang(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Period p = q.period();
        List<JsonObject> rows = new ArrayList<>();
        for (Model.Staff a : Stats.staffOf(m, "adviser", 0)) {
            double target = Stats.target(m, p, a.campusId, a.id), done = Stats.money(m, p, 0, a.id, 0);
            rows.add(J.o("adviser_id", a.id, "adviser_name", a.name, "campus_name", m.campusName(a.campusId),
                    "fees_target", J.money(target), "wc_money", J.money(done), "wc_zb", J.pct(done, target),
                    "wwc_money", J.money(Math.max(0, target - done)), "wwc_zb", J.pct(Math.max(0, target - done), target), "open", false));
        }
        return J.data(Stats.rank(rows, o -> Stats.num(o, "wc_zb")), "mydata", Views.teacherInfo(m, me));
    }

    /** Advisers' conversion in the period; sort 1 money, 2 students, 3 visits, 4 conversion rate, 5 visit rate, 6 deal rate. */
    static JsonObject guwenZz(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Period p = q.period();
        String[] keys = {"money", "money", "student_num", "visit_num", "zzl", "sml", "cdl"};
        int sort = q.integer("sort", 1);
        String key = keys[sort >= 1 && sort < keys.length ? sort : 1];
        List<JsonObject> rows = new ArrayList<>();
        for (Model.Staff a : Stats.staffOf(m, "adviser", 0)) {
            rows.add(J.put(conversion(m, p, 0, a.id), "id", a.id, "full_name", a.name, "campus_name", m.campusName(a.campusId),
                    "app_header_img", a.headerImg, "open", false));
        }
        return J.data(Stats.rank(rows, o -> Stats.num(o, key)), "mydata", Views.teacherInfo(m, me));
    }

    /**
     * Money, contracts, new students, visits, leads and the rates between them (CampusRecord /
     * CampusRankInfo keys): zzl leads that became deals, sml leads that visited, cdl visits that
     * became deals, xccdl deals on the visit day, kjdj money per contract.
     */
    static JsonObject conversion(Model m, Model.Period p, int campus, int adviser) {
        double money = Stats.money(m, p, campus, adviser, 0);
        int orders = Stats.payments(m, p, campus, adviser).size(), students = Stats.deals(m, p, campus, adviser);
        int visits = Stats.visits(m, p, campus, adviser).size(), leads = Stats.leads(m, p, campus, adviser).size();
        int valid = Stats.validLeads(m, p, campus, adviser), onDay = Stats.dealsOnVisitDay(m, p, campus, adviser);
        int leadDeals = Model.count(Stats.leads(m, p, campus, adviser), l -> l.isOrder == 1);
        int visitDeals = Model.count(Stats.visits(m, p, campus, adviser), v -> v.isOrder == 1);
        return J.o("money", J.money(money), "order_num", String.valueOf(orders), "cd_num", String.valueOf(students),
                "student_num", String.valueOf(students), "visit_num", String.valueOf(visits), "info_num", String.valueOf(leads),
                "info_yx_num", String.valueOf(valid), "kjdj", J.money(orders == 0 ? 0 : money / orders), "zzl", J.pct(leadDeals, leads),
                "sml", J.pct(visits, leads), "cdl", J.pct(visitDeals, visits), "xccdl", J.pct(onDay, visits));
    }

    // ---- leads

    /** The adviser's leads of one tab (10 untreated, 20 inviting, 30 promised visit, 55 promised but not come), with the tab counts. */
    static JsonObject infoList(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        String today = m.todayText();
        int adv = adviserOf(me);
        List<Model.Lead> mine = Model.where(m.leads, l -> l.infoVisit != 20 && l.isOrder == 0
                && (adv == 0 ? l.campusId == me.campusId : l.adviserId == adv));
        int tab = q.integer("info_type", 10);
        String k = q.str("keyword", "").trim(), sm = q.str("sm_time"), hf = q.str("hf_time");
        List<Model.Lead> rows = Model.where(mine, l -> inTab(l, tab, today) && (k.isEmpty() || l.name.contains(k) || l.mobile.contains(k))
                && (sm == null || sm.isEmpty() || l.visitDate != null && l.visitDate.startsWith(sm))
                && (hf == null || hf.isEmpty() || l.callbackDate != null && l.callbackDate.startsWith(hf)));
        rows.sort(Comparator.comparing((Model.Lead l) -> l.addTime).reversed());
        JsonObject counts = J.o("wcl", String.valueOf(Model.count(mine, l -> inTab(l, 10, today))),
                "dyz", String.valueOf(Model.count(mine, l -> inTab(l, 20, today))),
                "cnsm", String.valueOf(Model.count(mine, l -> inTab(l, 30, today))),
                "cnwsm", String.valueOf(Model.count(mine, l -> inTab(l, 55, today))));
        return J.data(J.a(q.page(rows), l -> leadInfo(m, l)), "infonum", counts);
    }

    static boolean inTab(Model.Lead l, int tab, String today) {
        switch (tab) {
            case 10: return l.infoStatus == 0;
            case 20: return l.infoStatus == 11 || l.infoStatus == 12;
            case 30: return l.infoStatus == 13 && (l.visitDate == null || l.visitDate.compareTo(today) >= 0);
            case 55: return l.infoStatus == 13 && l.visitDate != null && l.visitDate.compareTo(today) < 0;
            default: return true;
        }
    }

    static JsonObject leadInfo(Model m, Model.Lead l) {
        Model.Source src = Model.byId(m.sources, l.sourceId);
        return J.o("id", l.id, "name", l.name, "mobile", l.mobile, "gender", l.gender, "age", l.age, "add_time", Model.epoch(l.addTime),
                "lesson_name", m.lessonName(l.lessonId), "source_name", src == null ? "" : src.name,
                "gw_callback_date", Model.epoch(l.callbackDate), "campus_name", m.campusName(l.campusId),
                "adviser_name", m.staffName(l.adviserId), "is_order", l.isOrder);
    }

    /** The lead states for a visit state (10 not visited, 20 visited). */
    static JsonObject ajaxInfoStatus(Req q) {
        q.staff();
        Map<String, String> states = q.model.leadStatuses.get(String.valueOf(q.integer("info_visit", 10)));
        if (states == null) throw ApiError.bad("info_visit must be 10 or 20");
        return J.ok("info_status", states);
    }

    /** Changes a lead's state with a note; a visited state records the visit, a promise stores the visit date. */
    static JsonObject uInfoStatus(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Lead l = ownLead(q, q.needId("id"));
        int visit = q.needInt("info_visit"), state = q.needId("info_status");
        Map<String, String> states = m.leadStatuses.get(String.valueOf(visit));
        if (states == null || !states.containsKey(String.valueOf(state))) throw ApiError.bad("unknown info_status " + state);
        l.infoVisit = visit;
        l.infoStatus = state;
        String date = q.str("tiyan_date");
        if (date != null && !date.trim().isEmpty()) l.visitDate = Model.dateTimeFrom(date).substring(0, 10);
        if (visit == 20 && m.visits.stream().noneMatch(v -> v.leadId == l.id)) {
            Model.Visit v = new Model.Visit();
            v.leadId = l.id;
            v.campusId = l.campusId;
            v.adviserId = l.adviserId;
            v.firstVisitTime = m.now();
            Model.add(m.visits, v);
        }
        followUp(m, me, l.id, 0, state, q.str("call_remark", states.get(String.valueOf(state))));
        return J.ok();
    }

    static void followUp(Model m, Model.Staff me, int leadId, int visitId, int state, String remark) {
        Model.FollowUp f = new Model.FollowUp();
        f.leadId = leadId;
        f.visitId = visitId;
        f.addUserId = me.id;
        f.infoStatus = state;
        f.callRemark = remark;
        f.addTime = m.now();
        Model.add(m.followUps, f);
    }

    /** A lead's follow-up notes, newest first. */
    static JsonObject callRecord(Req q) {
        Model m = q.model;
        Model.Lead l = ownLead(q, q.needId("id"));
        List<Model.FollowUp> rows = Model.where(m.followUps, f -> f.leadId == l.id);
        rows.sort(Comparator.comparing((Model.FollowUp f) -> f.addTime).reversed());
        return J.data(J.a(rows, f -> J.o("id", f.id, "add_time", Model.epoch(f.addTime), "add_user_id", f.addUserId,
                "add_user_name", m.staffName(f.addUserId), "call_remark", f.callRemark, "info_status", f.infoStatus)));
    }

    static JsonObject addCallRecord(Req q) {
        Model.Lead l = ownLead(q, q.needId("id"));
        followUp(q.model, q.staff(), l.id, 0, l.infoStatus, q.need("call_remark"));
        return J.data(null);
    }

    /** A note made from the visit list (id is the visit). */
    static JsonObject addVisitCallRecord(Req q) {
        Model.Visit v = Model.need(q.model.visits, q.needId("id"), "visit");
        Model.Lead l = ownLead(q, v.leadId);
        followUp(q.model, q.staff(), l.id, v.id, l.infoStatus, q.need("call_remark"));
        return J.data(null);
    }

    /** Sets the date of the next call. */
    static JsonObject setCallTime(Req q) {
        Model.Lead l = ownLead(q, q.needId("id"));
        l.callbackDate = Model.dateTimeFrom(q.need("date")).substring(0, 10);
        return J.data(null);
    }

    // ---- visits

    /** Visits of the adviser, filtered by first visit day, deal (is_order 1) and source. */
    static JsonObject visitList(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        int adv = adviserOf(me);
        String day = q.str("first_visit_time", ""), k = q.str("keyword", "").trim();
        Integer order = q.intOrNull("is_order"), source = q.intOrNull("source_id");
        List<Model.Visit> rows = Model.where(m.visits, v -> {
            Model.Lead l = m.leads.stream().filter(x -> x.id == v.leadId).findFirst().orElse(null);
            return l != null && (adv == 0 ? v.campusId == me.campusId : v.adviserId == adv)
                    && (day.isEmpty() || v.firstVisitTime.startsWith(day)) && (order == null || v.isOrder == order)
                    && (source == null || source == 0 || l.sourceId == source) && (k.isEmpty() || l.name.contains(k) || l.mobile.contains(k));
        });
        rows.sort(Comparator.comparing((Model.Visit v) -> v.firstVisitTime).reversed());
        return J.data(J.a(q.page(rows), v -> visitInfo(m, v)));
    }

    static JsonObject visitInfo(Model m, Model.Visit v) {
        Model.Lead l = Model.byId(m.leads, v.leadId);
        Model.Source src = Model.byId(m.sources, l.sourceId);
        return J.o("id", v.id, "info_id", l.id, "visit_name", l.name, "tel", l.mobile, "age", l.age, "gender", l.gender,
                "source_name", src == null ? "" : src.name, "first_visit_time", Model.epoch(v.firstVisitTime), "order_time", v.orderTime == null ? "" : Model.epoch(v.orderTime),
                "tiyan_teacher_id", v.tiyanTeacherId, "tiyan_teacher_name", m.staffName(v.tiyanTeacherId), "is_order", v.isOrder);
    }

    /** Picks the trial teacher of a visit. */
    static JsonObject setTyTeacher(Req q) {
        Model m = q.model;
        Model.Visit v = Model.need(m.visits, q.needId("id"), "visit");
        Model.Staff t = Model.need(m.staff, q.needId("teacher_id"), "teacher");
        v.tiyanTeacherId = t.id;
        Model.Lead l = Model.byId(m.leads, v.leadId);
        if (l != null) l.tiyanTeacherId = t.id;
        m.notifyStaff(t, 3, 0, v.id, "体验课", "请为" + (l == null ? "" : l.name) + "安排体验课");
        return J.data(null);
    }

    /** Marks a visit as a deal on cd_time with the child's school: the lead becomes a student of the campus. */
    static JsonObject setVisitOrder(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Visit v = Model.need(m.visits, q.needId("id"), "visit");
        Model.Lead l = Model.need(m.leads, v.leadId, "lead");
        v.isOrder = 1;
        v.orderTime = Model.dateTimeFrom(q.need("cd_time")).substring(0, 10);
        v.schoolId = q.integer("school_id", 0);
        l.isOrder = 1;
        if (l.studentId == 0) {
            Model.Student s = Stats.first(m.students, x -> l.mobile.equals(x.mobile));
            if (s == null) {
                s = new Model.Student();
                s.name = l.name;
                s.mobile = l.mobile;
                s.gender = l.gender;
                s.birthday = "";
                s.campusId = l.campusId;
                s.schoolId = v.schoolId;
                s.adviserId = l.adviserId == 0 ? me.id : l.adviserId;
                s.headerImg = StubServer.HOST + "images/student-new.png";
                s.addTime = m.todayText();
                Model.add(m.students, s);
            }
            l.studentId = s.id;
        }
        return J.data(J.o("student_id", l.studentId));
    }

    // ---- lookups

    /** The day schools. */
    static JsonObject schooldata(Req q) {
        q.staff();
        return J.data(J.a(q.model.schools, s -> J.o("id", s.id, "name", s.name)));
    }

    /** The teachers of the caller's campus. */
    static JsonObject teacherData(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        return J.data(J.a(Stats.staffOf(m, "teacher", me.campusId), t -> Views.teacherInfo(m, t)));
    }

    /** A teacher's classes with their student counts. */
    static JsonObject teacherClass(Req q) {
        Model m = q.model;
        q.staff();
        Model.Staff t = Model.need(m.staff, q.needId("teacher_id"), "teacher");
        return J.data(J.a(TeacherApi.gradesOf(m, t), g -> J.o("id", g.id, "grade_name", g.name, "lesson_id", g.lessonId,
                "count", String.valueOf(Model.count(m.enrolments, e -> e.gradeId == g.id && e.isEnd == 0)))));
    }

    /** Contract options for a student and subject: fee kind, price options, referral teachers, the lead source. */
    static JsonObject classTime(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Student s = Model.need(m.students, q.needId("student_id"), "student");
        Integer lessonId = q.intOrNull("lesson_id");
        Model.Grade g = q.intOrNull("id") == null ? null : m.grade(q.integer("id", 0));
        int lesson = lessonId != null && lessonId > 0 ? lessonId : g == null ? 0 : g.lessonId;
        Model.Lead lead = Stats.first(m.leads, l -> l.studentId == s.id);
        int fees = m.payments.stream().anyMatch(x -> x.studentId == s.id) ? 2 : lead != null && lead.koubeiStudentName != null
                && !lead.koubeiStudentName.isEmpty() ? 3 : 1;
        Model.Source src = Model.byId(m.sources, lead == null ? 0 : lead.sourceId);
        if (src == null && !m.sources.isEmpty()) src = m.sources.get(0);
        List<JsonObject> prices = new ArrayList<>();
        for (Model.Price p : m.prices) {
            if (lesson == 0 || p.lessonId == lesson) prices.add(J.o("id", p.id, "num", String.valueOf(p.num), "money", J.money(p.money)));
        }
        return J.data(J.o("fees", J.o("id", fees, "name", m.feeTypes.get(String.valueOf(fees))), "price", prices,
                "koubei_teacher", J.a(Stats.staffOf(m, "teacher", me.campusId), t -> Views.teacherInfo(m, t)),
                "source", src == null ? null : Views.source(src)));
    }

    /** A student's enrolments (is_end 1 running, 2 ended, as the class list reads it) with the contract options (discounts, gifts, pay types, referral, trial teacher). */
    static JsonObject studentClass(Req q) {
        Model m = q.model;
        q.staff();
        Model.Student s = Model.need(m.students, q.needId("student_id"), "student");
        List<JsonObject> rows = new ArrayList<>();
        for (Model.Enrolment e : m.enrolmentsOf(s)) {
            Model.Grade g = m.grade(e.gradeId);
            Model.Payment first = Stats.first(m.payments, x -> x.enrolmentId == e.id);
            rows.add(J.o("id", e.id, "student_id", s.id, "name", s.name, "mobile", s.mobile, "lesson_name", m.lessonName(g.lessonId),
                    "teacher_id", g.teacherId, "teacher_name", m.staffName(g.teacherId), "service_began", e.serviceBegan,
                    "service_end", e.serviceEnd, "is_end", e.isEnd + 1, "class_times", String.valueOf(e.remaining()),
                    "total_class_times", String.valueOf(e.totalClassTimes), "add_time", Model.epoch(e.addTime), "status", e.status,
                    "koubei_student_name", first == null ? "" : first.koubeiStudentName,
                    "koubei_teacher_name", first == null ? "" : m.staffName(first.koubeiTeacherId)));
        }
        Model.Lead lead = Stats.first(m.leads, l -> l.studentId == s.id);
        Model.Staff trial = lead == null ? null : m.staff(lead.tiyanTeacherId);
        return J.data(rows, "active", J.a(m.actives, x -> J.o("id", x.id, "config", x.config)), "supplies", J.a(m.supplies, x -> J.o("id", x.id, "name", x.name)), "pay", m.payTypes,
                "koubei", J.o("student_name", lead == null || lead.koubeiStudentName == null ? "" : lead.koubeiStudentName),
                "tiyan_teacher", trial == null ? J.o() : Views.teacherInfo(m, trial));
    }

    /** A contract: lessons of a class for a student (new enrolment, or more lessons on the existing one) and its payment. */
    static JsonObject addClass(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Student s = Model.need(m.students, q.needId("student_id"), "student");
        Model.Grade g = Model.need(m.grades, q.needId("grade_id"), "class");
        Model.Price price = q.integer("price_id", 0) > 0 ? Model.need(m.prices, q.integer("price_id", 0), "price") : null;
        int nums = price != null ? price.num : parseInt(q.need("nums"));
        if (nums <= 0) throw ApiError.bad("nums must be positive");
        double shishou = parseMoney(q.need("shishou"));
        Model.Enrolment e = Stats.first(m.enrolmentsOf(s), x -> x.gradeId == g.id && x.isEnd == 0);
        boolean renew = e != null;
        if (e == null) {
            e = new Model.Enrolment();
            e.studentId = s.id;
            e.gradeId = g.id;
            e.adviserId = me.id;
            e.serviceBegan = Model.dateTimeFrom(q.str("starttime", m.todayText())).substring(0, 10);
            e.serviceEnd = Model.dateTimeFrom(q.str("endtime", m.today.plusYears(1).toString())).substring(0, 10);
            e.addTime = m.now();
            Model.add(m.enrolments, e);
        }
        e.totalClassTimes += nums;
        e.fees += shishou;
        Model.Payment p = new Model.Payment();
        p.studentId = s.id;
        p.enrolmentId = e.id;
        p.adviserId = me.id;
        p.campusId = g.campusId;
        p.sourceId = q.integer("source_id", 0);
        p.feesId = q.integer("fees_id", renew ? 2 : 1);
        p.priceId = price == null ? 0 : price.id;
        p.nums = nums;
        p.yuanjia = parseMoney(q.str("yuanjia", price == null ? "0" : String.valueOf(price.money)));
        p.yingshou = parseMoney(q.str("yingshou", String.valueOf(shishou)));
        p.shishou = shishou;
        p.payType = q.integer("pay_type", 0);
        p.koubeiTeacherId = q.integer("koubei_teacher_id", 0);
        p.koubeiStudentName = q.str("koubei_student_name", "");
        p.tiyanTeacherId = q.integer("tiyan_teacher_id", 0);
        p.cNo = q.str("c_no", "");
        p.sendId = q.str("send_id", "");
        p.remark = q.str("fees_remark", "");
        p.addTime = m.now();
        Model.add(m.payments, p);
        m.notifyStaff(m.staff(g.teacherId), 6, 0, e.id, renew ? "学员续费" : "新学员", s.name + (renew ? "续费" : "报读") + g.name + nums + "次课");
        return J.data(J.o("sg_id", e.id, "payment_id", p.id));
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("not a number: " + s);
        }
    }

    static double parseMoney(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("not an amount: " + s);
        }
    }

    // ---- students

    static List<Model.Student> adviserStudents(Model m, Model.Staff me, String keyword) {
        String k = keyword == null ? "" : keyword.trim();
        return Model.where(m.students, s -> ("adviser".equals(me.role) ? s.adviserId == me.id : s.campusId == me.campusId)
                && (k.isEmpty() || s.name.contains(k) || s.mobile.contains(k)));
    }

    static JsonObject myStudent(Req q) {
        Model m = q.model;
        return J.data(J.a(q.page(adviserStudents(m, q.staff(), q.str("keyword"))), s -> J.put(Views.userInfo(m, s),
                "class_num", String.valueOf(m.enrolmentsOf(s).size()), "add_time", s.addTime)));
    }

    /** The adviser's enrolments due for renewal. */
    static JsonObject xfList(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        List<Model.Student> mine = adviserStudents(m, me, q.str("keyword"));
        List<Model.Enrolment> due = Model.where(m.enrolments, e -> e.remaining() <= TeacherApi.LOW_LESSONS && mine.stream().anyMatch(s -> s.id == e.studentId));
        due.sort(Comparator.comparingInt(Model.Enrolment::remaining));
        return J.ok("myStudent", J.a(q.page(due), e -> Views.userInfo(m, e)));
    }

    /** Contracts in the period (keyword on student name); mydata sums them. */
    static JsonObject salesAccount(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Period p = q.period();
        int adv = adviserOf(me);
        String k = q.str("keyword", "").trim();
        int campus = "rector".equals(me.role) || "education".equals(me.role) ? me.campusId : 0;
        List<Model.Payment> rows = Model.where(Stats.payments(m, p, campus, adv), x -> k.isEmpty() || m.studentName(x.studentId).contains(k));
        rows.sort(Comparator.comparing((Model.Payment x) -> x.addTime).reversed());
        double sum = 0;
        int nums = 0;
        for (Model.Payment x : rows) {
            sum += x.shishou;
            nums += x.nums;
        }
        return J.data(J.a(q.page(rows), x -> consultInfo(m, x)), "mydata", J.o("datanum", String.valueOf(rows.size()),
                "nums", String.valueOf(nums), "shishou_fees", J.money(sum), "name", me.name, "open", false));
    }

    /** ConsultInfo: one contract (add_time as epoch seconds, as the sales adapters parse it). */
    static JsonObject consultInfo(Model m, Model.Payment x) {
        Model.Student s = m.student(x.studentId);
        Model.Enrolment e = Model.byId(m.enrolments, x.enrolmentId);
        Model.Source src = Model.byId(m.sources, x.sourceId);
        return J.o("id", x.id, "name", s == null ? "" : s.name, "mobile", s == null ? "" : s.mobile,
                "header_img", s == null ? "" : s.headerImg, "lesson_name", e == null ? "" : m.lessonName(m.grade(e.gradeId).lessonId),
                "adviser_name", m.staffName(x.adviserId), "add_time", Model.epoch(x.addTime), "nums", String.valueOf(x.nums),
                "shishou_fees", J.money(x.shishou), "source_name", src == null ? "" : src.name, "datanum", "1", "open", false);
    }

    /** Students of a day school (id), with their count. */
    static JsonObject schoolStudent(Req q) {
        Model m = q.model;
        q.staff();
        int id = q.needId("id");
        String k = q.str("keyword", "").trim();
        List<Model.Student> rows = Model.where(m.students, s -> s.schoolId == id && (k.isEmpty() || s.name.contains(k)));
        return J.data(J.a(rows, s -> J.o("id", s.id, "name", s.name, "header_img", s.headerImg)),
                "sutdentnum", String.valueOf(Model.count(m.students, s -> s.schoolId == id)));
    }

    /** Day schools (name search) with how many students attend them. */
    static JsonObject studentSchool(Req q) {
        Model m = q.model;
        q.staff();
        String k = q.str("schoolname", "").trim();
        return J.data(J.a(Model.where(m.schools, s -> k.isEmpty() || s.name.contains(k)), s -> J.o("id", s.id, "name", s.name,
                "nature", s.nature, "count", String.valueOf(Model.count(m.students, x -> x.schoolId == s.id)))));
    }

    /** A teacher's lesson times on a weekday, each with the classes and students attending. */
    static JsonObject schoolTime(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        int week = q.needInt("week");
        int teacher = q.integer("teacher_id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (Model.Slot sl : m.slots) {
            if (sl.week != week || (teacher > 0 ? sl.teacherId != teacher : sl.campusId != me.campusId)) continue;
            List<JsonObject> grades = new ArrayList<>();
            for (Model.Grade g : m.grades) {
                List<JsonObject> students = new ArrayList<>();
                for (Model.EnrolmentSlot es : m.enrolmentSlots) {
                    Model.Enrolment e = Model.byId(m.enrolments, es.sgId);
                    if (es.slotId == sl.id && es.status != 0 && e != null && e.gradeId == g.id) students.add(Views.userInfo(m, e));
                }
                if (!students.isEmpty()) {
                    grades.add(J.o("grade_id", g.id, "grade_name", g.name, "count", String.valueOf(students.size()), "student", students, "open", false));
                }
            }
            out.add(J.o("id", sl.id, "syllabus_time", sl.time, "grade", grades));
        }
        if (out.isEmpty()) throw ApiError.bad("该老师" + Model.WEEK[Math.max(1, Math.min(7, week))] + "没有课点");
        return J.data(out);
    }
}
