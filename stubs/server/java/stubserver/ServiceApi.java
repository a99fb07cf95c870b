// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/** The service (customer care) app: index/Service/*. Online leads are those of the source named 网络推广. */
final class ServiceApi {
    private ServiceApi() {
    }

    static void register(StubServer r) {
        r.put("index/Service/Index", ServiceApi::index);
    }

    static int onlineSource(Model m) {
        Model.Source s = Stats.first(m.sources, x -> x.name.contains("网络"));
        return s == null ? -1 : s.id;
    }

    /** This month: leads, visits, online deals and money; campuses ranked by all and by online money. */
    static JsonObject index(Req q) {
        Model m = q.model;
        Model.Staff me = q.staff();
        Model.Period month = Model.Period.month(m.today);
        int online = onlineSource(m);
        List<JsonObject> all = new ArrayList<>(), web = new ArrayList<>();
        double onlineFees = 0;
        int onlineNum = 0;
        for (Model.Campus c : m.campuses) {
            double money = 0, webMoney = 0;
            for (Model.Payment x : Stats.payments(m, month, c.id, 0)) {
                money += x.shishou;
                if (x.sourceId == online) {
                    webMoney += x.shishou;
                    onlineNum++;
                }
            }
            onlineFees += webMoney;
            all.add(J.o("campus_id", c.id, "campus_name", c.name, "shishou_fees", J.money(money), "wc_money", J.money(money)));
            web.add(J.o("campus_id", c.id, "campus_name", c.name, "shishou_fees", J.money(webMoney), "wc_money", J.money(webMoney)));
        }
        return J.data(J.o("indexInfo", Views.teacherInfo(m, me), "calendar", AdminApi.todayCard(m),
                "infoNum", String.valueOf(Stats.leads(m, month, 0, 0).size()), "visitNum", String.valueOf(Stats.visits(m, month, 0, 0).size()),
                "onlineNum", String.valueOf(onlineNum), "onlineFees", J.money(onlineFees),
                "campusrank", Stats.rank(all, o -> Stats.num(o, "shishou_fees")),
                "campusOnlinerank", Stats.rank(web, o -> Stats.num(o, "shishou_fees"))));
    }
}
