/*
 * Answers the app's message, ad, share, version, location, activity, violation and invoice
 * requests from the JSON lists held in Store, matching records to the caller by CusID; invoices
 * are granted the moment they are asked for.
 */
package com.cydania.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import com.cydania.backend.Call.Fail;

import static com.cydania.backend.Store.*;

/** Messages, ads, share info, app version, location tracking, station activities, violations and invoices. */
final class Misc {

    /** promotion/list: system messages (type 0) or activities (1) for the city (the app sends its first 4 digits); total is a numeric string. */
    static Object messages(Call c) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject msg : c.st.messages)
            if (c.p("type").equals(s(msg, "type")) && (s(msg, "CityCode").isEmpty() || s(msg, "CityCode").startsWith(c.p("CityCode"))))
                r.add(put(put(msg.deepCopy(), "url", c.abs(s(msg, "url"))), "banner", c.abs(s(msg, "banner"))));
        r.sort(Comparator.comparingInt((JsonObject m) -> i(m, "id")).reversed());
        JsonObject pg = page(r, c.n("pageNum", 1), c.n("pageSize", 10));
        return obj("list", pg.get("rows"), "total", String.valueOf(r.size()));
    }

    /** promotion/getNewestIDs: newest message id and the caller's newest coupon id (empty where there is none), for the red dots. */
    static Object newestIds(Call c) {
        int msg = 0, coupon = 0;
        for (JsonObject m : c.st.messages) msg = Math.max(msg, i(m, "id"));
        JsonObject u = c.userOrNull();
        for (JsonObject cp : c.st.coupons) if (u != null && s(cp, "cus").equals(s(u, "CusID"))) coupon = Math.max(coupon, i(cp, "id"));
        return obj("msgId", msg == 0 ? "" : String.valueOf(msg), "couponId", coupon == 0 ? "" : String.valueOf(coupon));
    }

    /** Common/GetAds: a JSON array of ads (every key present) by type, applyType and city. */
    static Object ads(Call c) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject ad : c.st.ads) {
            if (!c.p("type").isEmpty() && !c.p("type").equals(s(ad, "type")) || !c.p("applyType").equals(s(ad, "applyType"))) continue;
            if (!s(ad, "cityNo").isEmpty() && !s(ad, "cityNo").equals(c.p("cityNo"))) continue;
            JsonObject v = new JsonObject();
            for (String k : new String[]{"id", "type", "title", "showTotal", "picture", "applyType", "turnType", "turnUrl"}) v.addProperty(k, s(ad, k));
            r.add(put(put(v, "picture", c.abs(s(ad, "picture"))), "turnUrl", c.abs(s(ad, "turnUrl"))));
        }
        return arr(r);
    }

    /** Common/GetShareInfo: the invitation share, its link carrying the inviter. */
    static Object share(Call c) {
        JsonObject u = c.user(), sh = o(c.st.cfg, "share").deepCopy();
        return put(put(sh, "link", c.abs(s(sh, "link")) + (s(sh, "link").contains("?") ? "&" : "?") + "inviterId=" + s(u, "CusID")), "pic", c.abs(s(sh, "pic")));
    }

    /** Common/AppVersionInfo (GET from the update check, POST from the old screen). */
    static Object version(Call c) {
        JsonObject v = o(c.st.cfg, "version").deepCopy();
        return put(v, "downloadUrl", c.abs(s(v, "downloadUrl")));
    }

    /** Common/getHolidayIcons: the holiday marker set, or null outside holidays. */
    static Object holidayIcons(Call c) { return c.st.cfg.get("holidayIcons"); }

    /** buryingPoint/loc: keeps where and why the app reported its position. */
    static Object trace(Call c) {
        JsonObject u = c.userOrNull();
        c.st.traces.add(obj("cus", u == null ? "" : s(u, "CusID"), "lat", c.p("lat"), "lng", c.p("lng"), "cityCode", c.p("cityCode"),
                "optType", c.p("optType"), "time", fmt(c.st.now())));
        return new JsonObject();
    }

    /** activity/index/activities: promotions running at a station (ActivityTagBean). */
    static Object stationActivities(Call c) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject a : c.st.activities)
            if (s(a, "points").isEmpty() || Arrays.asList(s(a, "points").split(",")).contains(c.p("pointId")))
                r.add(obj("title", s(a, "title"), "content", s(a, "content")));
        return arr(r);
    }

    // ---- violations: BeharviorState 0 to handle, 1 proof sent, 2 handled by us (paid), 3 done, 4 to redo

    static JsonObject violation(Call c, JsonObject u, String lid) {
        JsonObject v = find(c.st.violations, "lID", lid);
        if (v == null || !s(v, "cus").equals(s(u, "CusID"))) throw new Fail("违章记录不存在");
        return v;
    }

    /** Illegal/IllegalList. */
    static Object violations(Call c) {
        JsonObject u = c.user();
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject v : c.st.violations)
            if (s(v, "cus").equals(s(u, "CusID")))
                r.add(obj("ILid", s(v, "lID"), "iLid", s(v, "lID"), "beharvior", s(v, "IllegeBeharvior"), "createTime", s(v, "IllegaTime"),
                        "illegalState", s(v, "BeharviorState"), "illgalPlace", s(v, "Place")));
        JsonObject pg = page(r, c.n("pageNum", 1), c.n("pageSize", 10));
        return obj("list", pg.get("rows"), "total", r.size());
    }

    /** Illegal/IllegalDetail. */
    static Object violationDetail(Call c) {
        JsonObject v = violation(c, c.user(), c.p("Lid")).deepCopy();
        v.remove("cus");
        return put(v, "serviceMoney", num(s(v, "serviceMoney")));
    }

    /** Illegal/SaveRechareIlla: the user's proof of having handled a violation. */
    static Object violationProof(Call c) {
        JsonObject u = c.user(), v = violation(c, u, c.p("Lid"));
        if (!"0".equals(s(v, "BeharviorState")) && !"4".equals(s(v, "BeharviorState"))) throw new Fail("该违章已在处理中");
        if (c.p("imgs").isEmpty()) throw new Fail("请至少选择一张图片");
        Account.checkUploads(c, u, c.p("imgs"), "22");
        put(v, "BeharviorState", "1");
        put(v, "imgs", c.p("imgs"));
        return obj("Lid", c.p("Lid"));
    }

    // ---- invoices: for the real money (balance and channel, not gift or card) paid on finished orders

    private static List<JsonObject> invoiceable(Call c, JsonObject u) {
        return filter(Rent.ordersOf(c.st, u), o -> "20".equals(s(o, "state")) && "1".equals(s(o, "isPay")) && !o.has("invoice") && m(o, "cash").signum() > 0);
    }

    /** invoice/orderList (pageSize = rows, pageNum = page). */
    static Object invoiceOrders(Call c) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : invoiceable(c, c.user()))
            r.add(obj("carOrderId", s(o, "OrderID"), "startTime", fmt(ms(o, "start")), "duration", s(Rent.travelView(c.st, o), "OrderDuration"),
                    "invoiceMoney", s(o, "cash")));
        return page(r, c.n("pageNum", 1), c.n("pageSize", 10));
    }

    private static List<JsonObject> pick(Call c, JsonObject u, String ids) {
        List<JsonObject> all = invoiceable(c, u), r = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject o = find(all, "OrderID", id.trim());
            if (o == null) throw new Fail("订单不可开票");
            r.add(o);
        }
        if (r.isEmpty()) throw new Fail("请选择订单");
        return r;
    }

    /** invoice/checkOrder: the chosen orders and what each adds to the invoice. */
    static Object checkInvoice(Call c) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject o : pick(c, c.user(), c.p("orderIds"))) rows.add(obj("text", "订单" + s(o, "OrderCode"), "money", s(o, "cash")));
        return obj("explain", "开票金额说明", "explainDetail", s(c.st.cfg, "invoiceExplain"), "array", arr(rows));
    }

    /** invoice/invoiceRendering. */
    static Object invoiceInfo(Call c) {
        c.user();
        return c.st.cfg.get("invoiceInfo");
    }

    /** invoice/applyInvoice: issues an e-invoice for the chosen orders; answers its id as RowsEntity<String>. */
    static Object applyInvoice(Call c) {
        JsonObject u = c.user();
        boolean company = "01".equals(c.p("headType"));
        if (!c.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("请填写正确的邮箱");
        if (c.p("company").isEmpty() || company && c.p("invoiceCode").isEmpty()) throw new Fail("请填写发票抬头和税号");
        List<JsonObject> orders = pick(c, u, c.p("orderIds"));
        BigDecimal sum = ZERO;
        for (JsonObject o : orders) sum = sum.add(m(o, "cash"));
        if (sum.subtract(c.money("invoiceMoney")).abs().compareTo(new BigDecimal("0.01")) > 0) throw new Fail("开票金额有误");
        String id = c.st.nextId(), now = fmt(c.st.now());
        JsonObject inv = obj("invoiceId", id, "cus", s(u, "CusID"), "detailType", company ? "1" : "0", "invoiceType", c.p("invoiceType"),
                "companyName", c.p("company"), "taxpayerCode", c.p("invoiceCode"), "contextType", c.p("invoiceContent"), "invoiceAmount", sum,
                "email", c.p("email"), "createTime", now, "invoiceTime", now, "requestCode", "FP" + id, "invoiceState", "1", "invoiceResult", "开票成功");
        List<JsonElement> ids = new ArrayList<>();
        for (JsonObject o : orders) { put(o, "invoice", id); ids.add(new com.google.gson.JsonPrimitive(s(o, "OrderID"))); }
        inv.add("orders", arr(ids));
        c.st.invoices.add(inv);
        // This console line is all that stands for sending the e-invoice, since the method only
        // logs it and mails nothing to the address given; the record was already stored as issued
        // with invoiceState 1.
        System.out.println("[backend] e-invoice " + id + " (" + fm(sum) + ") mailed to " + c.p("email"));
        return obj("rows", arr(Arrays.asList(new com.google.gson.JsonPrimitive(id))), "total", 1);
    }

    private static JsonObject invoiceView(JsonObject inv) {
        JsonObject v = inv.deepCopy();
        v.remove("cus");
        v.remove("orders");
        return put(v, "customerId", s(inv, "cus"));
    }

    /** invoice/invoiceList (pageSize = rows, pageNum = page). */
    static Object invoiceRecords(Call c) {
        JsonObject u = c.user();
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject inv : c.st.invoices) if (s(inv, "cus").equals(s(u, "CusID"))) r.add(0, invoiceView(inv));
        JsonObject pg = page(r, c.n("pageNum", 1), c.n("pageSize", 10));
        return obj("list", pg.get("rows"), "total", r.size());
    }

    /** invoice/invoiceDetail: the invoice and the orders on it. */
    static Object invoiceDetail(Call c) {
        JsonObject u = c.user(), inv = find(c.st.invoices, "invoiceId", c.p("invoiceId"));
        if (inv == null || !s(inv, "cus").equals(s(u, "CusID"))) throw new Fail("发票不存在");
        List<JsonElement> orders = new ArrayList<>();
        for (JsonElement id : a(inv, "orders")) {
            JsonObject o = find(c.st.orders, "OrderID", id.getAsString());
            orders.add(obj("orderVo", put(Rent.travelView(c.st, o), "APTaxInAmount", s(o, "cash"))));
        }
        return put(invoiceView(inv), "orderArray", arr(orders));
    }
}
