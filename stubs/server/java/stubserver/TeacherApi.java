// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/** The teacher app: index/teacher/* and index/Teacher/* (staff of every role use some of them). */
final class TeacherApi {
    private TeacherApi() {
    }

    static void register(StubServer r) {
        r.put("index/teacher/messageNum", TeacherApi::messageNum);
    }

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
}
