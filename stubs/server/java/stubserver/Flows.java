// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;


/**
 * The approval state machines of applications and what a final approval does.
 * <ul>
 * <li>1 leave: 1 teacher decides, then 2 approved (the lesson row becomes leave) or 3 rejected.
 * <li>2 freeze: 1 teacher, 2 rector, then 4 done (the enrolment is frozen) or 3 rejected.
 * <li>3 transfer class: 1 teacher, 2 rector, then 4 done (moved to another class of the subject) or 5 rejected.
 * <li>4 transfer campus: 1 old teacher, 2 old rector, 3 new teacher, 4 new rector, then 5 done or 6 rejected.
 * <li>7 lesson point deletion (asked by a teacher): 1 rector, then 2 deleted or 3 rejected.
 * </ul>
 * Each step messages the next decider (staff message category 7) and the student (category 6).
 */
final class Flows {
    /** Staff jump type per application kind (TeaMessageActivity). */
    private static final int[] STAFF_JUMP = {0, 2, 3, 4, 5, 0, 0, 7};
    /** Student jump type per application kind (StuMessageActivity). */
    private static final int[] STUDENT_JUMP = {0, 7, 8, 9, 10, 0, 0, 0};
    private static final String[] NAMES = {"", "请假", "冻结", "转班", "转校", "", "", "课点删除"};

    private Flows() {
    }

    /** The role that decides an application in its current state (null when it is final). */
    static String decider(Model.Application a) {
        switch (a.kind) {
            case 1: return a.status == 1 ? "teacher" : null;
            case 2:
            case 3: return a.status == 1 ? "teacher" : a.status == 2 ? "rector" : null;
            case 4: return a.status == 1 || a.status == 3 ? "teacher" : a.status == 2 || a.status == 4 ? "rector" : null;
            case 7: return a.status == 1 ? "rector" : null;
            default: return null;
        }
    }

    /** Whether this staff member decides the application now. */
    static boolean decidesNow(Model m, Model.Staff who, Model.Application a) {
        String role = decider(a);
        if (role == null || !role.equals(who.role)) return false;
        if ("rector".equals(role)) {
            int campus = a.kind == 4 ? (a.status == 2 ? a.oldCampusId : a.campusId) : campusOf(m, a);
            return who.campusId == campus;
        }
        if (a.kind == 4 && a.status == 3) return who.id == a.teacherId;
        Model.Staff t = teacherOf(m, a);
        return t == null || t.id == who.id;
    }

    /** Whether the application concerns this staff member at all (for the processed lists). */
    static boolean concerns(Model m, Model.Staff who, Model.Application a) {
        if ("rector".equals(who.role)) {
            return campusOf(m, a) == who.campusId || a.kind == 4 && (a.oldCampusId == who.campusId || a.campusId == who.campusId);
        }
        Model.Staff t = teacherOf(m, a);
        return t != null && t.id == who.id || a.kind == 4 && a.teacherId == who.id || a.applicantId == who.id;
    }

    /** The class teacher the application is about. */
    static Model.Staff teacherOf(Model m, Model.Application a) {
        if (a.kind == 7) return m.staff(a.applicantId);
        Model.Enrolment e = Model.byId(m.enrolments, a.sgId);
        if (e == null) {
            Model.Attendance at = Model.byId(m.attendance, a.ssId);
            if (at != null) e = Model.byId(m.enrolments, at.enrolmentId);
        }
        Model.Grade g = e == null ? null : m.grade(e.gradeId);
        if (g != null) return m.staff(g.teacherId);
        Model.Student s = m.student(a.studentId);
        return s == null ? null : m.teacherOf(s);
    }

    static int campusOf(Model m, Model.Application a) {
        if (a.kind == 7) {
            Model.Staff t = m.staff(a.applicantId);
            return t == null ? 0 : t.campusId;
        }
        if (a.kind == 4) return a.oldCampusId;
        Model.Student s = m.student(a.studentId);
        return s == null ? 0 : s.campusId;
    }

    /** Messages the first decider of a new application. */
    static void toTeacher(Model m, Model.Application a, String title, String content) {
        Model.Staff t = teacherOf(m, a);
        m.notifyStaff(t, 7, STAFF_JUMP[a.kind], a.id, title, content);
    }

    /** A decision (pass or reject with a reason) by who; applies the effect of a final approval. */
    static void decide(Model m, Model.Staff who, Model.Application a, boolean pass, String reason) {
        if (!decidesNow(m, who, a)) throw ApiError.bad("该申请当前不由您审批");
        String name = NAMES[a.kind];
        if (!pass) {
            a.status = a.kind == 3 ? 5 : a.kind == 4 ? 6 : a.kind == 7 ? 3 : 3;
            a.noContent = reason == null ? "" : reason;
            if (a.kind == 7) {
                Model.EnrolmentSlot es = Model.byId(m.enrolmentSlots, a.enrolmentSlotId);
                if (es != null) es.status = 1;
                m.notifyStaff(m.staff(a.applicantId), 7, 7, a.id, name + "申请被拒绝", a.noContent);
            } else {
                m.notifyStudent(a.studentId, 6, STUDENT_JUMP[a.kind], a.id, name + "申请被拒绝", "拒绝理由：" + a.noContent);
            }
            return;
        }
        switch (a.kind) {
            case 1:
                a.status = 2;
                Model.Attendance at = Model.byId(m.attendance, a.ssId);
                if (at != null && at.state == 0) at.state = 2;
                break;
            case 2:
                a.status = a.status == 1 ? 2 : 4;
                if (a.status == 4) {
                    Model.Enrolment e = Model.byId(m.enrolments, a.sgId);
                    if (e != null) {
                        e.status = 5;
                        e.freezeStartTime = a.freezeStartTime;
                        e.freezeEndTime = a.freezeEndTime;
                    }
                }
                break;
            case 3:
                a.status = a.status == 1 ? 2 : 4;
                if (a.status == 4) moveToOtherClass(m, Model.byId(m.enrolments, a.sgId));
                break;
            case 4:
                a.status++;
                if (a.status == 5) {
                    Model.Student s = m.student(a.studentId);
                    if (s != null) s.campusId = a.campusId;
                }
                break;
            case 7:
                a.status = 2;
                Model.EnrolmentSlot es = Model.byId(m.enrolmentSlots, a.enrolmentSlotId);
                if (es != null) {
                    es.status = 0;
                    removeFutureLessons(m, es);
                }
                m.notifyStaff(m.staff(a.applicantId), 7, 7, a.id, name + "申请已通过", "课点已删除");
                return;
            default:
                throw ApiError.bad("unknown application kind " + a.kind);
        }
        String next = decider(a);
        if (next == null) {
            m.notifyStudent(a.studentId, 6, STUDENT_JUMP[a.kind], a.id, name + "申请已通过", "您的" + name + "申请已通过");
        } else {
            Model.Staff to = "teacher".equals(next) ? m.staff(a.teacherId)
                    : m.rectorOf(a.kind == 4 && a.status == 4 ? a.campusId : campusOf(m, a));
            m.notifyStaff(to, 7, STAFF_JUMP[a.kind], a.id, name + "申请待审批", m.studentName(a.studentId) + "的" + name + "申请等待您审批");
            m.notifyStudent(a.studentId, 6, STUDENT_JUMP[a.kind], a.id, name + "申请进度", "您的" + name + "申请已通过" + who.name + "审批");
        }
    }

    /** Moves an enrolment to another class of the same subject and campus, with that class's lesson times. */
    private static void moveToOtherClass(Model m, Model.Enrolment e) {
        if (e == null) return;
        Model.Grade from = m.grade(e.gradeId);
        Model.Grade to = null;
        for (Model.Grade g : m.grades) {
            if (g.id != from.id && g.lessonId == from.lessonId && g.campusId == from.campusId) to = g;
        }
        if (to == null) return;
        String today = m.todayText();
        m.attendance.removeIf(a -> a.enrolmentId == e.id && a.state == 0 && m.syllabus(a.syllabusId).date.compareTo(today) >= 0);
        for (Model.EnrolmentSlot es : m.enrolmentSlots) if (es.sgId == e.id) es.status = 0;
        e.gradeId = to.id;
        java.util.Set<Integer> slotsOfClass = new java.util.LinkedHashSet<>();
        for (Model.Syllabus s : m.syllabi) if (s.gradeId == to.id && s.slotId != 0) slotsOfClass.add(s.slotId);
        for (int slotId : slotsOfClass) {
            Model.EnrolmentSlot es = new Model.EnrolmentSlot();
            es.sgId = e.id;
            es.slotId = slotId;
            Model.add(m.enrolmentSlots, es);
            m.addLessons(e, Model.byId(m.slots, slotId), m.today, m.today.plusWeeks(m.weeksAhead));
        }
    }

    /** Removes an enrolment's open future rows at a deleted lesson point (and lessons left empty). */
    static void removeFutureLessons(Model m, Model.EnrolmentSlot es) {
        String today = m.todayText();
        m.attendance.removeIf(a -> a.enrolmentId == es.sgId && a.state == 0 && m.syllabus(a.syllabusId).slotId == es.slotId
                && m.syllabus(a.syllabusId).date.compareTo(today) > 0);
        m.syllabi.removeIf(s -> s.slotId == es.slotId && s.date.compareTo(today) > 0 && m.attendance.stream().noneMatch(a -> a.syllabusId == s.id));
    }
}
