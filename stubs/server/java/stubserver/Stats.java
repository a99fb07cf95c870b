// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Figures the statistics screens show, computed from the records for a period, a campus (0 = all)
 * and an adviser (0 = all): money from contracts, targets, budgets, costs, leads, visits, deals and
 * lessons signed in.
 */
final class Stats {
    private Stats() {
    }

    static List<Model.Payment> payments(Model m, Model.Period p, int campus, int adviser) {
        return Model.where(m.payments, x -> p.has(x.addTime) && (campus == 0 || x.campusId == campus) && (adviser == 0 || x.adviserId == adviser));
    }

    /** Money received (shishou) of one fee kind (0 = all: 1 new, 2 renewal, 3 referral). */
    static double money(Model m, Model.Period p, int campus, int adviser, int feesId) {
        double sum = 0;
        for (Model.Payment x : payments(m, p, campus, adviser)) if (feesId == 0 || x.feesId == feesId) sum += x.shishou;
        return sum;
    }

    static double target(Model m, Model.Period p, int campus, int adviser) {
        double sum = 0;
        for (Model.MonthFigure f : m.targets) {
            if (p.hasMonth(f.month) && (campus == 0 || f.campusId == campus) && f.adviserId == adviser) sum += f.fees;
        }
        return sum;
    }

    static double budget(Model m, Model.Period p, int campus) {
        double sum = 0;
        for (Model.MonthFigure f : m.budgets) if (p.hasMonth(f.month) && (campus == 0 || f.campusId == campus)) sum += f.fees;
        return sum;
    }

    static double cost(Model m, Model.Period p, int campus, int source) {
        double sum = 0;
        for (Model.Cost c : m.costs) {
            if (p.hasMonth(c.month) && (campus == 0 || c.campusId == campus) && (source == 0 || c.sourceId == source)) sum += c.fees;
        }
        return sum;
    }

    static List<Model.Lead> leads(Model m, Model.Period p, int campus, int adviser) {
        return Model.where(m.leads, l -> p.has(l.addTime) && (campus == 0 || l.campusId == campus) && (adviser == 0 || l.adviserId == adviser));
    }

    /** Leads worth following (not marked "no intent", state 14). */
    static int validLeads(Model m, Model.Period p, int campus, int adviser) {
        return Model.count(leads(m, p, campus, adviser), l -> l.infoStatus != 14);
    }

    static List<Model.Visit> visits(Model m, Model.Period p, int campus, int adviser) {
        return Model.where(m.visits, v -> p.has(v.firstVisitTime) && (campus == 0 || v.campusId == campus) && (adviser == 0 || v.adviserId == adviser));
    }

    /** New students signed up (new or referral contracts). */
    static int deals(Model m, Model.Period p, int campus, int adviser) {
        return Model.count(payments(m, p, campus, adviser), x -> x.feesId != 2);
    }

    /** Deals made on the day of the first visit (现场成单). */
    static int dealsOnVisitDay(Model m, Model.Period p, int campus, int adviser) {
        return Model.count(visits(m, p, campus, adviser), v -> v.isOrder == 1 && v.orderTime != null
                && v.orderTime.startsWith(v.firstVisitTime.substring(0, 10)));
    }

    /** Lesson rows signed in (actual) and rows due up to today that are not leave (expected), of a campus. */
    static int[] lessons(Model m, Model.Period p, int campus, int teacher) {
        int actual = 0, expected = 0;
        String today = m.todayText();
        for (Model.Attendance a : m.attendance) {
            Model.Syllabus s = m.syllabus(a.syllabusId);
            Model.Grade g = m.grade(s.gradeId);
            if (!p.has(s.date) || g == null || campus != 0 && g.campusId != campus || teacher != 0 && s.teacherId != teacher) continue;
            if (a.state == 1) actual++;
            if (a.state != 2 && s.date.compareTo(today) <= 0) expected++;
        }
        return new int[]{actual, expected};
    }

    /** Sorts rows by a number, largest first, and writes their rank (1-based) under "rank". */
    static List<JsonObject> rank(List<JsonObject> rows, Function<JsonObject, Double> by) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject o) -> -by.apply(o)));
        for (int i = 0; i < out.size(); i++) out.get(i).addProperty("rank", String.valueOf(i + 1));
        return out;
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(o.get(key).getAsString().replace("%", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static <T> T first(List<T> rows, Predicate<T> p) {
        for (T t : rows) if (p.test(t)) return t;
        return null;
    }

    static List<Model.Staff> staffOf(Model m, String role, int campus) {
        return Model.where(m.staff, s -> role.equals(s.role) && (campus == 0 || s.campusId == campus));
    }
}
