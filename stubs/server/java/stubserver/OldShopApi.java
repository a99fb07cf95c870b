// Part of the stand-in server for the app's backend, which cannot be had: the old part's gift shop, coins and exchanges.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Gift shop (index/goods/…, index/Payapi/…), coins ("xibi", index/Goods/xibi…) and the coin
 * exchange (index/Index/exchange…, teacherScan…).
 *
 * <p>Order states (goods_order_type): 1 to pay, 2 paid (to collect: the QR code), 3 collected
 * (to review), 4 reviewed (done), 5 cancelled. Totals are computed from the stored format prices ×
 * quantities; goods_order_xibi is the coins the goods are worth (goods_xibi × quantity), which a
 * coin payment (goods_pay_type 3) takes from the balance. Alipay and WeChat are host payments that
 * never complete here: their prepay calls return order strings, and payOrderOk for them answers
 * error 2 (unpaid) because no provider confirmed the payment.
 */
final class OldShopApi {
    private OldShopApi() {
    }

    static void register(StubServer r) {
        OldApi.put(r, "index/goods/goodsList", OldShopApi::goodsList);
        OldApi.put(r, "index/goods/goodsSlide", OldShopApi::goodsSlide);
        OldApi.put(r, "index/goods/goodsType", OldShopApi::goodsType);
        OldApi.put(r, "index/Goods/goodsTypeLevel1", OldShopApi::typeLevel1);
        OldApi.put(r, "index/Goods/goodsTypeLevel2", OldShopApi::typeLevel2);
        OldApi.put(r, "index/goods/typeList", OldShopApi::typeList);
        OldApi.put(r, "index/goods/goodsSearch", OldShopApi::goodsSearch);
        OldApi.put(r, "index/goods/topSearch", OldShopApi::topSearch);
        OldApi.put(r, "index/goods/goodsDetails", OldShopApi::goodsDetails);
        OldApi.put(r, "index/goods/goodsFormat", OldShopApi::goodsFormat);
        OldApi.put(r, "index/goods/goodsEvaluat", OldShopApi::goodsEvaluat);
        OldApi.put(r, "index/goods/goodsAddCollect", OldShopApi::addCollect);
        OldApi.put(r, "index/goods/goodsDelectCollect", OldShopApi::delCollect);
        OldApi.put(r, "index/Center/goodsCollectList", OldShopApi::collectList);
        OldApi.put(r, "index/goods/goodsSopcart", OldShopApi::cart);
        OldApi.put(r, "index/goods/goodsAddSopcart", OldShopApi::addCart);
        OldApi.put(r, "index/goods/SopcartNum", OldShopApi::cartNum);
        OldApi.put(r, "index/goods/goodsDelSopcart", OldShopApi::delCart);
        OldApi.put(r, "index/Goods/goodsOrderAdd", OldShopApi::orderAdd);
        OldApi.put(r, "index/goods/goodsOrderList", OldShopApi::orderList);
        OldApi.put(r, "index/goods/orderDetails", OldShopApi::orderDetails);
        OldApi.put(r, "index/goods/selectOrderState", OldShopApi::orderState);
        OldApi.put(r, "index/goods/updateOrderState", OldShopApi::updateOrderState);
        OldApi.put(r, "index/Goods/orderIsDel", OldShopApi::orderDel);
        OldApi.put(r, "index/goods/goodsAddEvaluat", OldShopApi::addEvaluat);
        OldApi.put(r, "index/Goods/qrCodeOrder", OldShopApi::qrCodeOrder);
        OldApi.put(r, "index/Payapi/zfb", OldShopApi::payZfb);
        OldApi.put(r, "index/Payapi/wx", OldShopApi::payWx);
        OldApi.put(r, "index/Payapi/payOrderOk", OldShopApi::payOrderOk);
        OldApi.put(r, "index/Goods/xibiList", OldShopApi::xibiList);
        OldApi.put(r, "index/Goods/addxibi", OldShopApi::addXibi);
        OldApi.put(r, "index/Goods/xibiTask", OldShopApi::xibiTask);
        OldApi.put(r, "index/Goods/xibidetails", OldShopApi::xibiDetails);
        OldApi.put(r, "index/Index/exchangeZone", OldShopApi::exchangeZone);
        OldApi.put(r, "index/index/exchangeConfirm", OldShopApi::exchangeConfirm);
        OldApi.put(r, "index/Index/myexchange", OldShopApi::myExchange);
        OldApi.put(r, "index/Index/teacherScan", OldShopApi::teacherScan);
        OldApi.put(r, "index/Index/teacherScanOk", OldShopApi::teacherScanOk);
    }

    private static OldModel m(Req q) {
        return OldApi.m(q);
    }

    static String money(double x) {
        return String.format(Locale.ROOT, "%.2f", x);
    }

    // ---- goods

    private static List<JsonObject> formats(OldModel m, long goodsId) {
        return m.where("formats", f -> OldModel.num(f, "goods_id") == goodsId);
    }

    /** The lowest format price of the goods ("pricse" in the list rows). */
    private static double minPrice(OldModel m, JsonObject g) {
        double min = Double.MAX_VALUE;
        for (JsonObject f : formats(m, OldModel.num(g, "goods_id"))) min = Math.min(min, OldModel.dbl(f, "format_price"));
        return min == Double.MAX_VALUE ? 0 : min;
    }

    private static String firstImg(JsonObject g) {
        JsonElement e = g.get("goods_img");
        if (e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0) return e.getAsJsonArray().get(0).getAsString();
        return e == null || e.isJsonArray() ? "" : e.getAsString();
    }

    /** A list row: GiftMessageListBean keys. */
    private static JsonObject listRow(OldModel m, JsonObject g) {
        JsonObject t = m.byId("goods_types", OldModel.num(g, "goods_type_id"));
        JsonObject o = OldModel.pick(g, "goods_id", "goods_name", "goods_type_id", "payment_num", "goods_xibi");
        o.addProperty("goods_img", firstImg(g));
        o.addProperty("pricse", minPrice(m, g));
        if (t != null) {
            o.add("goods_type_name", t.get("goods_type_name"));
            o.add("goods_type_img", t.get("goods_type_img"));
        }
        return o;
    }

    private static JsonArray listRows(OldModel m, List<JsonObject> goods) {
        JsonArray a = new JsonArray();
        for (JsonObject g : goods) a.add(listRow(m, g));
        return a;
    }

    static JsonObject goodsList(Req q) {
        OldModel m = m(q);
        List<JsonObject> all = new ArrayList<>(m.rows("goods"));
        all.sort(Comparator.comparingLong(g -> -OldModel.num(g, "payment_num")));
        return OldApi.ok("goodsdata", listRows(m, all));
    }

    static JsonObject goodsSlide(Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject s : m(q).rows("gift_slides")) a.add(s.deepCopy());
        return OldApi.ok("slide", a);
    }

    /** The level-1 categories with their goods count and first goods id. */
    static JsonObject goodsType(Req q) {
        OldModel m = m(q);
        JsonArray a = new JsonArray();
        for (JsonObject t : m.where("goods_types", t -> OldModel.num(t, "pid") == 0)) {
            JsonObject o = OldModel.pick(t, "goods_type_id", "goods_type_name", "goods_type_img");
            List<Long> ids = typeIds(m, OldModel.num(t, "goods_type_id"));
            List<JsonObject> goods = m.where("goods", g -> ids.contains(OldModel.num(g, "goods_type_id")));
            o.addProperty("goods_num", goods.size());
            if (!goods.isEmpty()) o.add("goods_id", goods.get(0).get("goods_id"));
            a.add(o);
        }
        return OldApi.ok("type", a);
    }

    /** The category and its sub-categories. */
    private static List<Long> typeIds(OldModel m, long typeId) {
        List<Long> ids = new ArrayList<>();
        ids.add(typeId);
        for (JsonObject t : m.rows("goods_types")) if (OldModel.num(t, "pid") == typeId) ids.add(OldModel.num(t, "goods_type_id"));
        return ids;
    }

    static JsonObject typeLevel1(Req q) {
        OldModel m = m(q);
        JsonArray a = new JsonArray();
        for (JsonObject t : m.where("goods_types", t -> OldModel.num(t, "pid") == 0)) a.add(OldModel.pick(t, "goods_type_id", "goods_type_name", "goods_type_img"));
        return OldApi.ok("type", a);
    }

    static JsonObject typeLevel2(Req q) {
        OldModel m = m(q);
        int pid = q.integer("goods_type_id", 0);
        m.need("goods_types", pid, "分类");
        JsonArray a = new JsonArray();
        for (JsonObject t : m.where("goods_types", t -> OldModel.num(t, "pid") == pid)) a.add(OldModel.pick(t, "goods_type_id", "goods_type_name", "goods_type_img", "pid"));
        return OldApi.ok("type", a);
    }

    /** Goods of a category (and its sub-categories), paged. */
    static JsonObject typeList(Req q) {
        OldModel m = m(q);
        int typeId = q.integer("goods_type_id", 0);
        List<Long> ids = typeIds(m, typeId);
        List<JsonObject> goods = m.where("goods", g -> typeId == 0 || ids.contains(OldModel.num(g, "goods_type_id")));
        return OldApi.ok("goodsdata", listRows(m, OldApi.page(q, goods)));
    }

    /** By keyword (field conditions or goods_name), paged; counts the keyword in the hot list. */
    static JsonObject goodsSearch(Req q) {
        OldModel m = m(q);
        String key = q.str("conditions", q.str("goods_name", "")).trim();
        List<JsonObject> goods = m.where("goods", g -> OldModel.str(g, "goods_name").contains(key));
        if (!key.isEmpty()) OldMainApi.countSearch(m, "goods_top_search", key);
        return OldApi.ok("goodsdata", listRows(m, OldApi.page(q, goods)));
    }

    static JsonObject topSearch(Req q) {
        return OldApi.ok("topSearch", OldMainApi.hot(m(q), "goods_top_search"));
    }

    static JsonObject goodsDetails(Req q) {
        OldModel m = m(q);
        JsonObject g = m.need("goods", q.integer("goods_id", 0), "礼品");
        long gid = OldModel.num(g, "goods_id");
        int uid = q.integer("user_id", 0);
        JsonObject o = OldModel.pick(g, "goods_id", "goods_type_id", "goods_name", "goods_img", "goods_content_b", "payment_num");
        o.addProperty("goods_xibi", OldModel.str(g, "goods_xibi"));
        double min = Double.MAX_VALUE, max = 0, pmin = Double.MAX_VALUE, pmax = 0;
        for (JsonObject f : formats(m, gid)) {
            min = Math.min(min, OldModel.dbl(f, "format_price"));
            max = Math.max(max, OldModel.dbl(f, "format_price"));
            pmin = Math.min(pmin, OldModel.dbl(f, "platform_price"));
            pmax = Math.max(pmax, OldModel.dbl(f, "platform_price"));
        }
        o.addProperty("format_price_min", money(min == Double.MAX_VALUE ? 0 : min));
        o.addProperty("format_price_max", money(max));
        o.addProperty("platform_price_min", money(pmin == Double.MAX_VALUE ? 0 : pmin));
        o.addProperty("platform_price_max", money(pmax));
        // is_care: 0 no user (the app asks to log in), 1 collected, 2 not collected.
        o.addProperty("is_care", uid == 0 ? 0 : m.count("goods_collects", c -> OldModel.num(c, "goods_id") == gid && OldModel.num(c, "user_id") == uid) > 0 ? 1 : 2);
        List<JsonObject> evs = m.where("goods_evaluats", e -> OldModel.num(e, "goods_id") == gid);
        o.addProperty("total", evs.size());
        if (!evs.isEmpty()) {
            JsonObject last = evs.get(evs.size() - 1);
            JsonObject u = m.user(OldModel.num(last, "user_id"));
            o.add("user_name", u == null ? null : u.get("user_name"));
            o.add("head_img", u == null ? null : u.get("head_img"));
            o.add("goods_evaluat_content", last.get("goods_evaluat_content"));
            o.add("goods_evaluat_img", last.get("goods_evaluat_img"));
        }
        return OldApi.ok("goodsdata", o);
    }

    static JsonObject goodsFormat(Req q) {
        OldModel m = m(q);
        m.need("goods", q.integer("goods_id", 0), "礼品");
        JsonArray a = new JsonArray();
        for (JsonObject f : formats(m, q.integer("goods_id", 0))) {
            JsonObject o = OldModel.pick(f, "goods_format_id", "format_name", "format_img", "goods_id");
            o.addProperty("format_price", money(OldModel.dbl(f, "format_price")));
            o.addProperty("platform_price", money(OldModel.dbl(f, "platform_price")));
            a.add(o);
        }
        return OldApi.ok("formatdata", a);
    }

    static JsonObject goodsEvaluat(Req q) {
        OldModel m = m(q);
        int gid = q.integer("goods_id", 0);
        List<JsonObject> evs = m.where("goods_evaluats", e -> gid == 0 || OldModel.num(e, "goods_id") == gid);
        java.util.Collections.reverse(evs);
        JsonArray a = new JsonArray();
        for (JsonObject e : OldApi.page(q, evs)) {
            JsonObject o = e.deepCopy();
            JsonObject u = m.user(OldModel.num(e, "user_id"));
            if (u != null) {
                o.add("user_name", u.get("user_name"));
                o.add("head_img", u.get("head_img"));
            }
            a.add(o);
        }
        return OldApi.ok("evaluat", a);
    }

    // ---- favourites

    static JsonObject addCollect(Req q) {
        OldModel m = m(q);
        int uid = OldApi.uid(q);
        JsonObject g = m.need("goods", q.integer("goods_id", 0), "礼品");
        long gid = OldModel.num(g, "goods_id");
        if (m.count("goods_collects", c -> OldModel.num(c, "goods_id") == gid && OldModel.num(c, "user_id") == uid) > 0) throw OldApi.fail(3, "已收藏");
        m.add("goods_collects", J.o("user_id", uid, "goods_id", gid, "collect_time", m.now()));
        return OldApi.ok();
    }

    static JsonObject delCollect(Req q) {
        OldModel m = m(q);
        int uid = OldApi.uid(q);
        List<Long> ids = ids(q.str("goods_id", ""));
        boolean removed = m.rows("goods_collects").removeIf(c -> ids.contains(OldModel.num(c, "goods_id")) && OldModel.num(c, "user_id") == uid);
        if (!removed) throw OldApi.fail(1, "未收藏");
        return OldApi.ok();
    }

    static JsonObject collectList(Req q) {
        OldModel m = m(q);
        int uid = OldApi.uid(q);
        JsonArray a = new JsonArray();
        for (JsonObject c : OldApi.page(q, m.where("goods_collects", c -> OldModel.num(c, "user_id") == uid))) {
            JsonObject g = m.byId("goods", OldModel.num(c, "goods_id"));
            if (g == null) continue;
            JsonObject o = listRow(m, g);
            o.add("collect_id", c.get("id"));
            a.add(o);
        }
        return OldApi.ok("goodscollect", a);
    }

    /** A comma-separated id list. */
    static List<Long> ids(String s) {
        List<Long> out = new ArrayList<>();
        for (String p : s.split("[,，\\s]+")) {
            if (p.isEmpty()) continue;
            try {
                out.add(Long.parseLong(p.trim()));
            } catch (NumberFormatException e) {
                throw OldApi.fail(1, "编号不正确: " + p);
            }
        }
        return out;
    }

    // ---- cart

    private static JsonObject cartRow(OldModel m, JsonObject c) {
        JsonObject g = m.byId("goods", OldModel.num(c, "goods_id"));
        JsonObject f = m.byId("formats", OldModel.num(c, "goods_format_id"));
        JsonObject o = OldModel.pick(c, "goods_sopcart_id", "goods_id", "goods_format_id", "goods_sopcart_num");
        o.add("goods_name", g == null ? null : g.get("goods_name"));
        o.add("format_name", f == null ? null : f.get("format_name"));
        o.addProperty("format_price", f == null ? "0.00" : money(OldModel.dbl(f, "format_price")));
        o.add("format_img", f == null ? null : f.get("format_img"));
        o.addProperty("isEdit", false);
        return o;
    }

    static JsonObject cart(Req q) {
        OldModel m = m(q);
        int uid = OldApi.uid(q);
        List<JsonObject> mine = m.where("carts", c -> OldModel.num(c, "user_id") == uid);
        JsonArray a = new JsonArray();
        for (JsonObject c : OldApi.page(q, mine)) a.add(cartRow(m, c));
        return OldApi.ok("sopcartdata", a, "sopcartnum", mine.size());
    }

    static JsonObject addCart(Req q) {
        OldModel m = m(q);
        int uid = OldApi.uid(q);
        JsonObject g = m.need("goods", q.integer("goods_id", 0), "礼品");
        long gid = OldModel.num(g, "goods_id");
        int fid = q.integer("goods_format_id", 0);
        JsonObject f = m.byId("formats", fid);
        if (f == null || OldModel.num(f, "goods_id") != gid) throw OldApi.fail(2, "请选择规格");
        int n = q.integer("goods_sopcart_num", 1);
        if (n < 1) throw OldApi.fail(3, "数量不正确");
        for (JsonObject c : m.rows("carts")) {
            if (OldModel.num(c, "user_id") == uid && OldModel.num(c, "goods_format_id") == fid) {
                c.addProperty("goods_sopcart_num", OldModel.integer(c, "goods_sopcart_num") + n);
                return OldApi.ok("goods_sopcart_id", c.get("goods_sopcart_id"), "sopcartnum", m.count("carts", x -> OldModel.num(x, "user_id") == uid));
            }
        }
        JsonObject c = m.add("carts", J.o("user_id", uid, "goods_id", gid, "goods_format_id", fid, "goods_sopcart_num", n, "add_time", m.now()));
        return OldApi.ok("goods_sopcart_id", c.get("goods_sopcart_id"), "sopcartnum", m.count("carts", x -> OldModel.num(x, "user_id") == uid));
    }

    static JsonObject cartNum(Req q) {
        OldModel m = m(q);
        JsonObject c = m.need("carts", q.integer("goods_sopcart_id", 0), "购物车记录");
        int n = q.integer("goods_num", 0);
        if (n < 1) throw OldApi.fail(3, "数量不能小于1");
        c.addProperty("goods_sopcart_num", n);
        return OldApi.ok("goods_sopcart_num", n);
    }

    static JsonObject delCart(Req q) {
        OldModel m = m(q);
        List<Long> ids = ids(q.str("goods_sopcart_id", ""));
        if (ids.isEmpty()) throw OldApi.fail(1, "请选择要删除的礼品");
        int before = m.rows("carts").size();
        m.rows("carts").removeIf(c -> ids.contains(OldModel.num(c, "goods_sopcart_id")));
        if (m.rows("carts").size() == before) throw OldApi.fail(1, "购物车记录不存在");
        return OldApi.ok("deleted", before - m.rows("carts").size());
    }

    // ---- orders

    /**
     * goodsdata: a JSON array of {goods_id, goods_format_id, goods_num, …}; names and prices are
     * taken from the stored goods, not from the list. The computed total is the order's price.
     */
    static JsonObject orderAdd(Req q) {
        OldModel m = m(q);
        JsonObject u = OldApi.user(q);
        JsonArray items;
        try {
            items = JsonParser.parseString(q.str("goodsdata", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw OldApi.fail(1, "goodsdata 不是礼品列表");
        }
        if (items.size() == 0) throw OldApi.fail(1, "没有礼品");
        JsonArray goods = new JsonArray();
        double total = 0;
        int coins = 0;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            JsonObject f = m.byId("formats", OldModel.num(it, "goods_format_id"));
            JsonObject g = m.byId("goods", OldModel.num(it, "goods_id"));
            if (f == null || g == null || OldModel.num(f, "goods_id") != OldModel.num(g, "goods_id")) throw OldApi.fail(2, "礼品不存在或已下架");
            int n = OldModel.integer(it, "goods_num");
            if (n < 1) throw OldApi.fail(1, "数量不正确");
            double price = OldModel.dbl(f, "format_price");
            total += price * n;
            coins += OldModel.integer(g, "goods_xibi") * n;
            goods.add(J.o("goods_id", g.get("goods_id"), "goods_name", g.get("goods_name"), "goods_format_id", f.get("goods_format_id"),
                    "goods_format_name", f.get("format_name"), "goods_format_img", f.get("format_img"), "goods_price", price,
                    "goods_num", n, "goods_total_price", Math.round(price * n * 100) / 100.0, "evaluate", "", "is_evaluat", 0));
        }
        total = Math.round(total * 100) / 100.0;
        int delivery = q.integer("delivery_type", 1);
        JsonObject o = J.o("user_id", u.get("user_id"), "goods_order_time", m.now(), "goods_order_price", total,
                "goods_order_xibi", coins, "goods_order_type", 1, "delivery_type", delivery, "goods", goods);
        if (delivery == 2) {
            JsonObject addr = null;
            for (JsonObject a : m.rows("addresses")) if (OldModel.num(a, "user_id") == OldModel.num(u, "user_id") && (addr == null || OldModel.integer(a, "is_default") == 1)) addr = a;
            if (addr == null) throw OldApi.fail(3, "请先添加收货地址");
            o.add("address", addr.deepCopy());
        }
        m.add("orders", o);
        double sent = OldModel.dbl(J.o("p", q.str("goods_order_price", "0")), "p");
        if (Math.abs(sent - total) > 0.005) System.out.println("stubserver: order " + o.get("goods_order_id") + " priced " + total + " (the app sent " + sent + ")");
        return OldApi.ok("order_id", o.get("goods_order_id"), "goods_order_id", o.get("goods_order_id"), "goods_order_price", total, "goods_order_xibi", coins);
    }

    private static JsonObject orderOut(JsonObject o) {
        JsonObject x = OldModel.pick(o, "goods_order_time", "goods_order_type", "delivery_type", "goods", "address", "goods_pay_type", "pay_time");
        x.addProperty("goods_order_id", OldModel.str(o, "goods_order_id"));
        x.addProperty("goods_order_price", OldModel.dbl(o, "goods_order_price"));
        x.addProperty("goods_order_xibi", OldModel.dbl(o, "goods_order_xibi"));
        return x;
    }

    /** order_type 1 to pay, 2 to collect, 3 to review, 4 done; 0/absent all (cancelled included). */
    static JsonObject orderList(Req q) {
        OldModel m = m(q);
        int uid = OldApi.uid(q);
        int type = q.integer("order_type", 0);
        List<JsonObject> mine = m.where("orders", o -> OldModel.num(o, "user_id") == uid && (type == 0 || OldModel.integer(o, "goods_order_type") == type));
        java.util.Collections.reverse(mine);
        JsonArray a = new JsonArray();
        for (JsonObject o : OldApi.page(q, mine)) a.add(orderOut(o));
        return OldApi.ok("orderData", a);
    }

    private static JsonObject order(Req q) {
        OldModel m = m(q);
        String id = q.str("goods_order_id", q.str("out_trade_no", "")).trim();
        if (!id.matches("\\d+")) throw OldApi.fail(1, "订单号不正确");
        return m.need("orders", Long.parseLong(id), "订单");
    }

    static JsonObject orderDetails(Req q) {
        JsonObject o = order(q);
        return OldApi.ok("data", o.get("goods").deepCopy(), "orderData", orderOut(o));
    }

    static JsonObject orderState(Req q) {
        JsonObject o = order(q);
        return OldApi.ok("order_type", o.get("goods_order_type"));
    }

    /** After the review: a collected order (3) becomes done (4). */
    static JsonObject updateOrderState(Req q) {
        JsonObject o = order(q);
        int t = OldModel.integer(o, "goods_order_type");
        if (t != 3 && t != 4) throw OldApi.fail(1, "订单不是待评价状态");
        o.addProperty("goods_order_type", 4);
        return OldApi.ok("order_type", 4);
    }

    /** Deletes an unpaid, done or cancelled order of the caller; an unpaid one is cancelled first. */
    static JsonObject orderDel(Req q) {
        OldModel m = m(q);
        JsonObject o = order(q);
        if (OldModel.num(o, "user_id") != OldApi.uid(q)) throw OldApi.fail(1, "不是你的订单");
        int t = OldModel.integer(o, "goods_order_type");
        if (t == 2 || t == 3) throw OldApi.fail(1, "订单已支付，不能删除");
        m.remove("orders", o);
        return OldApi.ok();
    }

    /** A review of one goods of a collected order (multipart; photos evaluat_img[]). */
    static JsonObject addEvaluat(Req q) {
        OldModel m = m(q);
        int uid = OldApi.uid(q);
        JsonObject o = order(q);
        if (OldModel.num(o, "user_id") != uid) throw OldApi.fail(1, "不是你的订单");
        int t = OldModel.integer(o, "goods_order_type");
        if (t != 3) throw OldApi.fail(1, t < 3 ? "订单还未领取，不能评价" : "订单已评价");
        long gid = q.integer("goods_id", 0);
        JsonObject item = null;
        for (JsonElement e : o.getAsJsonArray("goods")) if (OldModel.num(e.getAsJsonObject(), "goods_id") == gid) item = e.getAsJsonObject();
        if (item == null) throw OldApi.fail(1, "订单里没有这个礼品");
        String text = q.str("evaluat_content", "").trim();
        if (text.isEmpty()) throw OldApi.fail(1, "请填写评价");
        JsonArray imgs = OldApi.store(q, "evaluat", "evaluat_img", "photo", "file");
        m.add("goods_evaluats", J.o("goods_id", gid, "user_id", uid, "goods_order_id", o.get("goods_order_id"), "goods_evaluat_content", text,
                "goods_evaluat_type", q.str("evaluat_type", "5"), "goods_evaluat_img", imgs, "goods_evaluat_time", m.now()));
        item.addProperty("evaluate", text);
        item.addProperty("is_evaluat", 1);
        boolean all = true;
        for (JsonElement e : o.getAsJsonArray("goods")) if (OldModel.integer(e.getAsJsonObject(), "is_evaluat") != 1) all = false;
        if (all) o.addProperty("goods_order_type", 4);
        return OldApi.ok("order_type", o.get("goods_order_type"));
    }

    /** The buyer confirms collection (QR code): a paid order (2) becomes collected (3). */
    static JsonObject qrCodeOrder(Req q) {
        JsonObject o = order(q);
        int t = OldModel.integer(o, "goods_order_type");
        if (t == 1) throw OldApi.fail(1, "订单未支付");
        if (t != 2) throw OldApi.fail(1, "订单已领取");
        o.addProperty("goods_order_type", 3);
        o.addProperty("collect_time", m(q).now());
        return OldApi.ok("order_type", 3);
    }

    // ---- payment

    private static JsonObject unpaidOrder(Req q, String amountKey) {
        JsonObject o = order(q);
        if (OldModel.integer(o, "goods_order_type") != 1) throw OldApi.fail(1, "订单不是待支付状态");
        String amount = q.str(amountKey);
        if (amount != null && Math.abs(OldModel.dbl(J.o("a", amount), "a") - OldModel.dbl(o, "goods_order_price")) > 0.005) {
            throw OldApi.fail(1, "金额与订单不符");
        }
        return o;
    }

    /** Alipay: returns the order string for the pay SDK; the payment stays unpaid. */
    static JsonObject payZfb(Req q) {
        OldModel m = m(q);
        JsonObject o = unpaidOrder(q, "total_amount");
        String id = OldModel.str(o, "goods_order_id");
        String price = money(OldModel.dbl(o, "goods_order_price"));
        m.add("payments", J.o("goods_order_id", o.get("goods_order_id"), "channel", "alipay", "amount", price, "state", "unpaid", "time", m.now()));
        // Alipay's app payment expects an order string with the merchant's RSA signature and with
        // out_trade_no, total_amount and subject sent inside biz_content, next to charset,
        // sign_type, timestamp and version. This one is flat and carries a fixed placeholder where
        // the signature goes, so Alipay would reject it.
        String credentials = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + id + "&total_amount=" + price
                + "&subject=" + q.str("subject", "gift") + "&sign=unsigned-stand-in";
        return OldApi.ok("credentials", credentials, "orderData", orderOut(o));
    }

    /** WeChat: returns the prepay record for the pay SDK; the payment stays unpaid. */
    static JsonObject payWx(Req q) {
        OldModel m = m(q);
        JsonObject o = unpaidOrder(q, "total_fee");
        String nonce = Long.toHexString(System.nanoTime());
        JsonObject p = m.add("payments", J.o("goods_order_id", o.get("goods_order_id"), "channel", "wechat",
                "amount", money(OldModel.dbl(o, "goods_order_price")), "state", "unpaid", "noncestr", nonce, "time", m.now()));
        // In WeChat app payment, prepayid comes from WeChat's unified order call and sign is
        // computed with the merchant key. Here both are made up locally: the prepay id is built
        // from the new payments row's id, and sign is a fixed string. The timestamp is epoch
        // seconds, as WeChat expects.
        JsonObject c = J.o("partnerid", "stub-partner", "prepayid", "wx-prepay-" + p.get("id").getAsString(), "noncestr", nonce,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "packagevalue", "Sign=WXPay", "sign", "unsigned-stand-in",
                "goods_order_id", OldModel.str(o, "goods_order_id"), "goods_order_price", money(OldModel.dbl(o, "goods_order_price")));
        return OldApi.ok("credentials", c);
    }

    /**
     * goods_pay_type 1 WeChat, 2 Alipay: completes only a payment a provider confirmed, which never
     * happens here → error 2 (unpaid). goods_pay_type 3 (coins): pays with the balance.
     */
    static JsonObject payOrderOk(Req q) {
        OldModel m = m(q);
        JsonObject u = OldApi.user(q);
        JsonObject o = order(q);
        if (OldModel.num(o, "user_id") != OldModel.num(u, "user_id")) throw OldApi.fail(1, "不是你的订单");
        if (OldModel.integer(o, "goods_order_type") != 1) throw OldApi.fail(1, "订单不是待支付状态");
        int type = q.integer("goods_pay_type", 0);
        if (type == 3) {
            int coins = OldModel.integer(o, "goods_order_xibi");
            if (OldModel.integer(u, "money") < coins) throw OldApi.fail(2, "熙币不足");
            m.coins(u, -coins, 9, "兑换礼品");
            paid(m, o, 3);
            return OldApi.ok("order_type", 2, "money", u.get("money"));
        }
        long oid = OldModel.num(o, "goods_order_id");
        // With Alipay and WeChat, a payment reaches the merchant server as an asynchronous
        // notification from the provider. No such call reaches this stub, and payZfb and payWx
        // store their rows as unpaid. So for pay types 1 and 2 this answers error 2 unless some
        // payments row for the order has its state set to paid.
        for (JsonObject p : m.rows("payments")) {
            if (OldModel.num(p, "goods_order_id") == oid && "paid".equals(OldModel.str(p, "state"))) {
                paid(m, o, type);
                return OldApi.ok("order_type", 2);
            }
        }
        throw OldApi.fail(2, "订单未支付");
    }

    private static void paid(OldModel m, JsonObject o, int type) {
        o.addProperty("goods_order_type", 2);
        o.addProperty("goods_pay_type", type);
        o.addProperty("pay_time", m.now());
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = m.byId("goods", OldModel.num(e.getAsJsonObject(), "goods_id"));
            if (g != null) g.addProperty("payment_num", OldModel.integer(g, "payment_num") + OldModel.integer(e.getAsJsonObject(), "goods_num"));
        }
    }

    // ---- coins

    static JsonObject xibiList(Req q) {
        OldModel m = m(q);
        JsonObject u = OldApi.user(q);
        int uid = OldModel.integer(u, "user_id");
        String day = m.todayText();
        boolean signed = m.count("xibi_details", d -> OldModel.num(d, "user_id") == uid && OldModel.integer(d, "xibidetails_type") == 7
                && OldModel.str(d, "xibidetails_time").startsWith(day)) > 0;
        return OldApi.ok("data", J.o("user_id", uid, "user_name", u.get("user_name"), "head_img", u.get("head_img"), "money", u.get("money"), "is_daka", signed ? 1 : 0));
    }

    private static int doneToday(OldModel m, int uid, int type) {
        String day = m.todayText();
        return m.count("xibi_details", d -> OldModel.num(d, "user_id") == uid && OldModel.integer(d, "xibidetails_type") == type
                && OldModel.str(d, "xibidetails_time").startsWith(day));
    }

    /** Awards the task's coins (xibi_type 1..7) while today's count is under the task's limit. */
    static JsonObject addXibi(Req q) {
        OldModel m = m(q);
        JsonObject u = OldApi.user(q);
        if (m.byId("xibi_tasks", q.integer("xibi_type", 0)) == null) throw OldApi.fail(1, "没有这个任务");
        int n = award(m, u, q.integer("xibi_type", 0));
        return OldApi.ok("is_add", n > 0 ? 1 : 0, "xibi_num", n, "money", u.get("money"));
    }

    /** Gives the task's coins unless today's limit is reached; returns the coins given (0 if none). */
    static int award(OldModel m, JsonObject u, int type) {
        JsonObject task = m.byId("xibi_tasks", type);
        if (task == null) return 0;
        int uid = OldModel.integer(u, "user_id");
        if (doneToday(m, uid, type) >= OldModel.integer(task, "total_num")) return 0;
        int n = OldModel.integer(task, "xibi_num");
        m.coins(u, n, type, OldModel.str(task, "xibi_name"));
        return n;
    }

    static JsonObject xibiTask(Req q) {
        OldModel m = m(q);
        int uid = OldApi.uid(q);
        JsonArray a = new JsonArray();
        for (JsonObject t : m.rows("xibi_tasks")) {
            int done = doneToday(m, uid, OldModel.integer(t, "xibi_type"));
            JsonObject o = OldModel.pick(t, "xibi_name", "xibi_type", "xibi_num", "total_num");
            o.addProperty("xibicount", done);
            o.addProperty("complete", done >= OldModel.integer(t, "total_num") ? 1 : 0);
            a.add(o);
        }
        return OldApi.ok("data", a);
    }

    static JsonObject xibiDetails(Req q) {
        OldModel m = m(q);
        int uid = OldApi.uid(q);
        List<JsonObject> mine = m.where("xibi_details", d -> OldModel.num(d, "user_id") == uid);
        java.util.Collections.reverse(mine);
        JsonArray a = new JsonArray();
        for (JsonObject d : OldApi.page(q, mine)) a.add(d.deepCopy());
        return OldApi.ok("data", a);
    }

    // ---- coin exchange (xbexchange catalogue; exchanges are the redemptions, exco_id their QR code)

    static JsonObject exchangeZone(Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject x : OldApi.page(q, m(q).rows("xbexchange"))) a.add(x.deepCopy());
        return OldApi.ok("xbexchange", a);
    }

    /**
     * One of the catalogue's gifts (xbexc_id): its price comes off the balance. The catalogue's price
     * (xbexc_num) and stock (total_num) that the app sends back are read from the catalogue. The
     * exchange keeps the price as xbexc_num (the exchange lists show it as the price), its coins as total_num.
     */
    static JsonObject exchangeConfirm(Req q) {
        OldModel m = m(q);
        JsonObject u = OldApi.user(q);
        JsonObject x = m.need("xbexchange", q.integer("xbexc_id", 0), "兑换礼品");
        int stock = OldModel.integer(x, "total_num");
        if (stock < 1) throw OldApi.fail(1, "库存不足");
        int cost = OldModel.integer(x, "xbexc_num");
        if (OldModel.integer(u, "money") < cost) throw OldApi.fail(2, "熙币不足");
        m.coins(u, -cost, 10, "兑换" + OldModel.str(x, "xbexc_name"));
        x.addProperty("total_num", String.valueOf(stock - 1));
        JsonObject e = m.add("exchanges", J.o("user_id", u.get("user_id"), "xbexc_id", x.get("xbexc_id"), "xbexc_name", x.get("xbexc_name"),
                "xbexc_img", x.get("xbexc_img"), "xbexc_num", x.get("xbexc_num"), "total_num", String.valueOf(cost), "xbexc_state", "1", "exco_time", m.now()));
        return OldApi.ok("exco_id", OldModel.str(e, "exco_id"), "money", u.get("money"));
    }

    private static JsonObject exchangeOut(JsonObject e) {
        JsonObject o = OldModel.pick(e, "xbexc_id", "xbexc_name", "xbexc_img", "xbexc_num", "total_num", "xbexc_state", "exco_time");
        o.addProperty("exco_id", OldModel.str(e, "exco_id"));
        return o;
    }

    static JsonObject myExchange(Req q) {
        OldModel m = m(q);
        int uid = OldApi.uid(q);
        List<JsonObject> mine = m.where("exchanges", e -> OldModel.num(e, "user_id") == uid);
        java.util.Collections.reverse(mine);
        JsonArray a = new JsonArray();
        for (JsonObject e : OldApi.page(q, mine)) a.add(exchangeOut(e));
        return OldApi.ok("orderData", a);
    }

    private static JsonObject exchange(Req q) {
        String id = q.str("exco_id", "").trim();
        if (!id.matches("\\d+")) throw OldApi.fail(1, "兑换码不正确");
        return m(q).need("exchanges", Long.parseLong(id), "兑换记录");
    }

    static JsonObject teacherScan(Req q) {
        JsonArray a = new JsonArray();
        a.add(exchangeOut(exchange(q)));
        return OldApi.ok("orderData", a);
    }

    /** A teacher (user_type 2) hands the exchanged gift over: state 1 → 2. */
    static JsonObject teacherScanOk(Req q) {
        JsonObject t = OldApi.user(q);
        if (OldModel.integer(t, "user_type") != 2) throw OldApi.fail(1, "只有老师可以确认兑换");
        JsonObject e = exchange(q);
        if (!"1".equals(OldModel.str(e, "xbexc_state"))) throw OldApi.fail(1, "已兑换");
        e.addProperty("xbexc_state", "2");
        e.add("teacher_id", t.get("user_id"));
        e.addProperty("scan_time", m(q).now());
        return OldApi.ok();
    }
}
