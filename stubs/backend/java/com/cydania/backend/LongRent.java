package com.cydania.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import com.cydania.backend.Call.Fail;

import static com.cydania.backend.Rent.*;
import static com.cydania.backend.Store.*;

/**
 * Long (day) rent: a model is booked at a station for whole days priced by the day (holiday,
 * weekday or base price); the advance is rent + deposit + deductible. Once it is paid a car of the
 * model is assigned; renewals move the return time; a late return bills the extra days.
 */
final class LongRent {

    /** A model's long-rent offer at a station (LongrentInfoListBean), with the city-wide rules. */
    static JsonObject longModel(Store st, JsonObject md, JsonObject sta) {
        JsonObject l = o(md, "long");
        String id = s(md, "id"), at = s(sta, "RLID");
        JsonObject week = new JsonObject();
        for (int d = 1; d <= 7; d++) week.addProperty("week" + d, s(l, "week" + d));
        JsonObject v = obj("id", id, "modelId", id, "longRentPriceId", id, "modelName", s(md, "EVCModelName"), "brandName", s(md, "EVCBNAME"),
                "carModelImg", s(md, "CarModelImg"), "loadNum", s(md, "LoadNum"), "fullMileage", s(md, "FullMileage"), "state", "1",
                "cityNo", s(sta, "CityCode"), "dayCost", s(l, "dayCost"), "deposit", s(l, "deposit"), "weekendCostVo", week,
                "holidayCostVos", a(l, "holidays"), "stock", String.valueOf(stock(st, id, at)),
                "isUsedCount", String.valueOf(filter(st.orders, o -> id.equals(s(o, "model")) && "1".equals(s(o, "biz")) && running(o)).size()));
        for (String k : st.cfg.getAsJsonObject("longrent").keySet()) put(v, k, s(st.cfg.getAsJsonObject("longrent"), k));
        return v;
    }

    /** Free cars of the model at the station less the paid bookings there still waiting for one. */
    static int stock(Store st, String modelId, String rlid) {
        int waiting = filter(st.orders, o -> modelId.equals(s(o, "model")) && rlid.equals(s(o, "pick")) && "00".equals(s(o, "state")) && s(o, "car").isEmpty()).size();
        return Math.max(0, free(st, rlid, modelId) - waiting);
    }

    /** carLongRent/getCityLongRentInfo: a long-rent station and the models offered there. */
    static Object longCars(Call c) {
        JsonObject sta = station(c.st, c.p("pointId"));
        if (sta == null || !"1".equals(s(sta, "longrentState"))) throw new Fail("该网点暂不支持长租");
        List<JsonElement> r = new ArrayList<>();
        for (JsonObject md : c.st.models) if (md.has("long")) r.add(longModel(c.st, md, sta));
        return obj("pointInfo", stationView(c.st, sta), "longrentInfoList", arr(r));
    }

    /** carLongRent/getCityModelLongRentInfo: one model's prices and rules, plus the caller's wallet. */
    static Object longInfo(Call c) {
        JsonObject md = model(c.st, c.p("modelId"));
        if (md == null || !md.has("long")) throw new Fail("车型不存在");
        JsonObject v = longModel(c.st, md, null), u = c.userOrNull();
        return u == null ? v : put(put(put(v, "balance", s(u, "Balance")), "giftBalance", s(u, "GiftBalance")), "cardCash", s(u, "cardCash"));
    }

    /** Day price: a holiday's, else the weekday's (week1 = Monday ... week7 = Sunday), else dayCost. */
    static BigDecimal dayPrice(JsonObject md, long dayMs) {
        JsonObject l = o(md, "long");
        String d = day(dayMs);
        for (JsonElement h : a(l, "holidays"))
            if (Arrays.asList(s(h.getAsJsonObject(), "time").split(",")).contains(d)) return m(h.getAsJsonObject(), "cost");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dayMs);
        String w = s(l, "week" + ((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1));
        return m(w.isEmpty() ? s(l, "dayCost") : w);
    }

    /** [days, rent, deposit, deductible] of renting md from start to end; a renewal pays no deposit. */
    static List<Object> estimate(Store st, JsonObject md, long start, long end, boolean renewal) {
        long days = Math.max(1, (end - start + DAY - 1) / DAY);
        BigDecimal rent = ZERO;
        for (long d = 0; d < days; d++) rent = rent.add(dayPrice(md, start + d * DAY));
        JsonObject l = o(md, "long");
        return Arrays.asList(days, rent, renewal ? ZERO : m(l, "deposit"), m(l, "bjmp").multiply(BigDecimal.valueOf(days)));
    }

    private static long[] span(Call c, String startKey, String endKey) {
        long start = parseTime(c.p(startKey)), end = c.p(endKey).matches("\\d+") ? start + Long.parseLong(c.p(endKey)) * 1000 : parseTime(c.p(endKey));
        if (start < 0 || end < 0) throw new Fail("请选择取还日期");
        if (end <= start) throw new Fail("还车时间须晚于取车时间");
        return new long[]{start, end};
    }

    /** order/estimateLongrent: rent by the day prices, deposit and deductible; with orderId it prices a renewal. */
    static Object estimateCall(Call c) {
        JsonObject md = model(c.st, c.p("carModelId"));
        if (md == null || !md.has("long")) throw new Fail("车型不存在");
        long[] t = span(c, "startTime", "endTime");
        boolean renewal = !c.p("orderId").isEmpty();
        if (renewal) own(c, c.user(), c.p("orderId"));
        List<Object> e = estimate(c.st, md, t[0], t[1], renewal);
        JsonObject cf = c.st.cfg.getAsJsonObject("longrent");
        if (!renewal && ((long) e.get(0) < i(cf, "miniRent") || (long) e.get(0) > i(cf, "maxRent"))) throw new Fail("租期须在" + s(cf, "miniRent") + "到" + s(cf, "maxRent") + "天之间");
        BigDecimal pay = ((BigDecimal) e.get(1)).add((BigDecimal) e.get(2)).add((BigDecimal) e.get(3));
        return obj("longrentAmount", e.get(1), "depositAmount", e.get(2), "deductionAmount", e.get(3), "payMoney", pay, "days", e.get(0));
    }

    /** order/longRentBespeakOrder: books a model at a station; the advance (BillAmount) is paid next. */
    static Object book(Call c) {
        JsonObject u = c.user(), md = model(c.st, c.p("carModelId")), pick = station(c.st, c.p("pickUpId"));
        checkRenter(c, u, false);
        if (md == null || !md.has("long") || pick == null || !"1".equals(s(pick, "longrentState"))) throw new Fail("该网点暂不支持此车型长租");
        if (stock(c.st, s(md, "id"), s(pick, "RLID")) <= 0) throw new Fail("该车型库存不足");
        long[] t = span(c, "startTime", "shouldReturnTime");
        List<Object> e = estimate(c.st, md, t[0], t[1], false);
        BigDecimal rent = (BigDecimal) e.get(1), deposit = (BigDecimal) e.get(2), ded = (BigDecimal) e.get(3);
        String id = c.st.nextId();
        JsonArray lines = new JsonArray();
        lines.add(line("长租租金", e.get(0) + "天", rent, t[0], t[1], s(o(md, "long"), "dayCost") + "元/天起"));
        if (deposit.signum() > 0) lines.add(line("保证金", "", deposit, t[0], t[1], "还车后可申请退还"));
        if (ded.signum() > 0) lines.add(line("不计免赔", e.get(0) + "天", ded, t[0], t[1], s(o(md, "long"), "bjmp") + "元/天"));
        JsonObject o = obj("OrderID", id, "OrderCode", "LR" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(c.st.now()) + id,
                "cus", s(u, "CusID"), "biz", "1", "state", "00", "car", "", "model", s(md, "id"), "pick", s(pick, "RLID"),
                "rt", station(c.st, c.p("returnId")) != null ? c.p("returnId") : s(pick, "RLID"), "apply", c.st.now(), "planStart", t[0], "planEnd", t[1],
                "CheckDeductible", ded.signum() > 0 ? "1" : "0", "isPay", "0", "bill", rent.add(deposit).add(ded), "ded", ded, "deposit", deposit,
                "paid", "0.00", "due", rent.add(deposit).add(ded), "lines", lines, "track", new JsonArray(), "isUseLine", c.p("isUseLine"));
        c.st.orders.add(o);
        return put(travelView(c.st, o), "shouldReturnTime", fmt(t[1]));
    }

    /** LongRentOrderEntity. */
    static JsonObject longView(Store st, JsonObject o) {
        JsonObject cf = st.cfg.getAsJsonObject("longrent").deepCopy();
        put(cf, "deposit", s(o, "deposit"));
        JsonObject md = model(st, s(o, "model")), car = carById(st, s(o, "car"));
        JsonObject info = put(put(put(put(put(travelView(st, o), "shouldReturnTime", fmt(ms(o, "planEnd"))), "EVCLicense", s(car, "EVCLicense")),
                "EVCMName", s(md, "EVCModelName")), "EVCBName", s(md, "EVCBNAME")), "carModelId", s(o, "model"));
        put(put(info, "BeginRLName", s(station(st, s(o, "pick")), "RLName")), "EndRLName", s(station(st, s(o, "rt")), "RLName"));
        return obj("longrentConfig", cf, "orderInfo", info, "pickPoint", stationView(st, station(st, s(o, "pick"))),
                "returnPoint", stationView(st, station(st, s(o, "rt"))), "carInfo", carView(st, car, md));
    }

    /** order/getMyRunningLongrentOrder: the open long-rent order, or null. */
    static Object runningLong(Call c) {
        JsonObject o = runningOf(c.st, c.user(), "1");
        return o == null ? null : longView(c.st, o);
    }

    /** Cancelling a paid booking within penaltyHours of its start costs its first day's rent. */
    static BigDecimal penalty(Store st, JsonObject o) {
        if (!"1".equals(s(o, "isPay")) || st.now() < ms(o, "planStart") - st.cfg.get("penaltyHours").getAsLong() * 3_600_000L) return ZERO;
        return dayPrice(model(st, s(o, "model")), ms(o, "planStart")).min(m(o, "paid"));
    }

    /** order/getCancelOrderPenaltyInfo. */
    static Object penaltyInfo(Call c) {
        JsonObject o = own(c, c.user(), c.p("orderId"));
        BigDecimal penalty = penalty(c.st, o);
        String h = c.st.cfg.get("penaltyHours").getAsString();
        return obj("penaltyAmount", penalty, "refundAmount", m(o, "paid").subtract(penalty),
                "penaltyDesc", Store.GSON.toJsonTree(new String[]{"取车时间" + h + "小时前取消，全额退款", "取车前" + h + "小时内取消，扣除首日租金"}),
                "orderInfo", travelView(c.st, o));
    }

    /** longrentRefund/refundBond: asks for the deposit of a finished or cancelled long-rent order back, while it is still held. */
    static Object refundBond(Call c) {
        JsonObject o = own(c, c.user(), c.p("orderId"));
        if (!"1".equals(s(o, "biz")) || !"20".equals(s(o, "state")) && !"99".equals(s(o, "state")) || m(o, "deposit").signum() <= 0
                || m(o, "paid").compareTo(m(o, "deposit")) < 0) throw new Fail("该订单无可退保证金");
        if (!s(o, "depositState").isEmpty() && !"2".equals(s(o, "depositState"))) throw new Fail("已申请退还保证金");
        put(o, "depositState", "0");
        put(o, "refundBondType", c.p("refundBondType"));
        put(o, "refundAccount", c.p("refundAccount"));
        return obj("OrderID", s(o, "OrderID"), "depositState", "0", "msg", "申请已提交");
    }
}
