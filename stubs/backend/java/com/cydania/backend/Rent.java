/*
 * Request handlers that take a Call, read its parameters and the shared Store's stations, cars,
 * models, packages and orders as JSON objects, change those objects in place, and answer with
 * views built for the app, or throw Fail with a message for the user. A car is free only while its
 * UseFlag is "0", and reserving, assigning, ending and returning set or clear that flag. Time acts
 * on an order only when it is looked up through own or ordersOf, which call touch first, so
 * reservations lapse at the next request rather than on a timer.
 */
package com.cydania.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import com.cydania.backend.Call.Fail;

import static com.cydania.backend.Store.*;

/**
 * Stations, cars and the order lifecycle. A short (time-share) order goes 00 reserved -> 10 in use ->
 * 15 returned and billed -> 20 paid, or 99 cancelled (also when the reservation runs out). A long
 * (day-rent) order is 00 from booking (isPay 0 until its advance is paid, then a car is assigned)
 * -> 10 -> 15 (overtime billed) -> 20, or 99. Orders keep the app's field names where it has them;
 * cus, biz ("1" long), car, model, pick, rt, apply/start/end, plan, lines, paid, cash and due are the
 * stand-in's own.
 */
final class Rent {
    static final long DAY = 86_400_000L;

    // ---- stations and cars

    static JsonObject station(Store st, String rlid) { return find(st.stations, "RLID", rlid); }

    static JsonObject model(Store st, String id) { return find(st.models, "id", id); }

    static JsonObject carById(Store st, String id) { return find(st.cars, "EVCID", id); }

    static List<JsonObject> parked(Store st, String rlid) { return filter(st.cars, car -> rlid.equals(s(car, "RLID"))); }

    static int free(Store st, String rlid, String modelId) {
        return filter(parked(st, rlid), car -> "0".equals(s(car, "UseFlag")) && (modelId == null || modelId.equals(s(car, "model")))).size();
    }

    /** Cars of running orders bound to return here that are not parked here. */
    static int coming(Store st, String rlid) {
        return filter(st.orders, o -> rlid.equals(s(o, "rt")) && ("00".equals(s(o, "state")) || "10".equals(s(o, "state")))
                && !s(o, "car").isEmpty() && !rlid.equals(s(carById(st, s(o, "car")), "RLID"))).size();
    }

    /** Free parking: spaces minus parked cars minus cars coming back here. */
    static int space(Store st, String rlid) { return i(station(st, rlid), "parkTotal") - parked(st, rlid).size() - coming(st, rlid); }

    /** RentalLocationListEntity / SearchEntity / a long-rent point. */
    static JsonObject stationView(Store st, JsonObject sta) {
        if (sta == null) return null;
        String id = s(sta, "RLID");
        int space = space(st, id), free = free(st, id, null);
        return put(put(put(put(put(sta.deepCopy(), "EVCNumber", free), "rentCarCount", free), "UsableParkingSpace", String.valueOf(space)),
                "evcTotalNumber", i(sta, "parkTotal")), "preReturnCarCount", String.valueOf(coming(st, id)));
    }

    /** Same city: equal codes, or area codes sharing their city part (110105 and the app's 4-digit 1101 are in 110100). */
    static boolean inCity(String cityCode, JsonObject o) {
        String c = s(o, "CityCode");
        return cityCode.isEmpty() || c.equals(cityCode) || c.length() == 6 && cityCode.length() >= 4 && c.startsWith(cityCode.substring(0, 4));
    }

    /** EVCInfoEntity of a car (or of a model alone, for a long-rent order still waiting for its car). */
    static JsonObject carView(Store st, JsonObject car, JsonObject md) {
        JsonObject sta = car == null ? null : station(st, s(car, "RLID"));
        List<JsonObject> pk = new ArrayList<>();
        for (JsonObject p : st.packages)
            if (s(p, "models").isEmpty() || Arrays.asList(s(p, "models").split(",")).contains(s(md, "id")))
                pk.add(obj("id", s(p, "id"), "title", s(p, "title"), "price", s(p, "price"), "period", s(p, "minutes"), "content", s(p, "content"),
                        "packTimePriceView", a(p, "packTimePriceView"), "state", "1"));
        JsonObject v = obj("eVCModelID", s(md, "id"), "EVCModelName", s(md, "EVCModelName"), "EVCBNAME", s(md, "EVCBNAME"), "LoadNum", s(md, "LoadNum"),
                "FullMileage", s(md, "FullMileage"), "CarModelImg", s(md, "CarModelImg"), "TaxInShortPrice", s(md, "TaxInShortPrice"),
                "LimitPrice", s(md, "LimitPrice"), "EnableLimit", "0", "timePriceView", a(md, "timePriceView"), "limitPriceView", a(md, "limitPriceView"),
                "packageTimeActivityVoList", arr(pk), "isActivity", pk.isEmpty() ? "0" : "1", "strata", s(md, "deductible").isEmpty() ? new JsonArray()
                        : arr(java.util.Collections.singletonList(obj("charge", s(md, "deductible"), "timeFrom", "", "timeTo", ""))), "Enable", "1",
                "EVCID", "", "EVCENo", "", "EVCLicense", "", "UseFlag", "1", "BatteryLife", "0", "RLID", "");
        if (car == null) return v;
        for (String k : new String[]{"EVCID", "EVCENo", "EVCLicense", "RLID", "UseFlag", "BatteryLife", "CarColorName", "frameNo"}) put(v, k, s(car, k));
        JsonObject pos = car.has("Latitude_AMap") ? car : sta;
        return put(put(put(put(v, "Latitude_AMap", s(pos, "Latitude_AMap")), "Longitude_AMap", s(pos, "Longitude_AMap")),
                "pointName", s(sta, "RLName")), "cityNo", s(sta, "CityCode"));
    }

    static JsonObject carView(Store st, JsonObject car) { return carView(st, car, model(st, s(car, "model"))); }

    /** RentalLocation/GetCities: a JSON array of cities. */
    static Object cities(Call c) {
        return arr(filter(c.st.cities, ct -> inCity(c.p("CityCode"), ct)));
    }

    /** RentalLocation/GetRentalLocations_V305: the city's stations (long-rent ones for isLongrent=1). */
    static Object stations(Call c) {
        List<JsonElement> r = new ArrayList<>();
        for (JsonObject sta : c.st.stations)
            if (inCity(c.p("CityCode"), sta) && (!"1".equals(c.p("isLongrent")) || "1".equals(s(sta, "longrentState"))))
                r.add(stationView(c.st, sta));
        return arr(r);
    }

    /** Stations of the city matching the filters, nearest to the user (or to RLID) first, with Distance in km. */
    private static List<JsonObject> near(Call c, boolean withCars) {
        double lat = num(c.p("UserLa")), lng = num(c.p("UserLo"));
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            JsonObject from = station(c.st, c.p("RLID"));
            lat = num(s(from, "Latitude_AMap"));
            lng = num(s(from, "Longitude_AMap"));
        }
        boolean lr = "1".equals(c.p("isLongrent"));
        String key = c.p("RlKeyWord");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject sta : c.st.stations) {
            if (!inCity(c.p("CityCode"), sta) || lr && !"1".equals(s(sta, "longrentState"))) continue;
            if (!c.p("isCharge").isEmpty() && !c.p("isCharge").equals(s(sta, "isCharge"))) continue;
            if (!key.isEmpty() && !s(sta, "RLName").contains(key) && !s(sta, "RLAddress").contains(key)) continue;
            if (withCars && free(c.st, s(sta, "RLID"), null) == 0) continue;
            double d = Double.isNaN(lat) ? 0 : dist(sta, lat, lng);
            r.add(put(stationView(c.st, sta), "Distance", String.format(java.util.Locale.ROOT, "%.2f", d / 1000)));
        }
        r.sort(Comparator.comparingDouble(o -> num(s(o, "Distance"))));
        return r;
    }

    /** RentalLocation/searchRentalLocation_V305. */
    static Object search(Call c) { return arr(near(c, false)); }

    /** RentalLocation/getNearestRentalLocation_V305: the nearest station with a free car. */
    static Object nearest(Call c) {
        List<JsonObject> r = near(c, true);
        if (r.isEmpty()) throw new Fail("附近暂无可用车辆");
        return r.get(0);
    }

    /** VehicleManager/GetEVCInfoByRLID_V20: the station and the cars parked there. */
    static Object stationCars(Call c) {
        JsonObject sta = station(c.st, c.p("RLID"));
        if (sta == null) throw new Fail("网点不存在");
        List<JsonElement> cars = new ArrayList<>();
        for (JsonObject car : parked(c.st, c.p("RLID"))) cars.add(carView(c.st, car));
        return obj("RentalLocation", stationView(c.st, sta), "EVCInfo", arr(cars), "strata", new JsonArray(), "returnRentalLocation", "");
    }

    /** VehicleManager/GetEVCInfoDetailByID: the car with its plans; stratum is the deductible insurance price. */
    static Object carDetail(Call c) {
        JsonObject car = carById(c.st, c.p("EVCID"));
        if (car == null || !c.p("RLID").isEmpty() && !c.p("RLID").equals(s(car, "RLID"))) throw new Fail("车辆不存在");
        String ded = s(model(c.st, s(car, "model")), "deductible");
        return obj("EVCInfo", carView(c.st, car), "stratum", ded.isEmpty() ? null : obj("charge", ded, "timeFrom", "", "timeTo", ""));
    }

    // ---- reservation limits

    /** Seconds left of the cool-down after too many cancelled reservations today, else 0. */
    static long coolDown(Store st, JsonObject u) {
        JsonArray cancels = a(u, "cancels");
        String today = day(st.now());
        int n = 0;
        long last = 0;
        for (JsonElement e : cancels) if (day(e.getAsLong()).equals(today)) { n++; last = Math.max(last, e.getAsLong()); }
        long left = last + st.cfg.get("cancelCoolDown").getAsLong() * 1000 - st.now();
        return n >= st.cfg.get("cancelLimit").getAsInt() && left > 0 ? left / 1000 : 0;
    }

    /** VehicleManager/GetTimeToFindCar: the reservation hold time, or 0 and the cool-down left. */
    static Object seekTime(Call c) {
        long left = coolDown(c.st, c.user());
        return obj("SerchEvcTime", left > 0 ? 0 : c.st.cfg.get("seekEvcTime").getAsInt(), "TimeRuns", left);
    }

    // ---- orders

    /** Lets time act on an order: an unclaimed reservation or an unpaid long booking lapses; a paid booking gets its car. */
    static void touch(Store st, JsonObject o) {
        String state = s(o, "state");
        long now = st.now();
        if ("0".equals(s(o, "biz")) && "00".equals(state) && now >= ms(o, "apply") + i(o, "seek") * 1000L) {
            end(st, o, "99");
        } else if ("1".equals(s(o, "biz")) && "00".equals(state) && !"1".equals(s(o, "isPay"))
                && now >= ms(o, "apply") + i(st.cfg.getAsJsonObject("longrent"), "paymentReserve") * 60_000L) {
            end(st, o, "99");
        } else if ("1".equals(s(o, "biz")) && "00".equals(state) && s(o, "car").isEmpty()) {
            assignCar(st, o);
        }
    }

    /** Ends a reservation: frees its car and records when; a short one counts against its owner's cancel limit. */
    private static void end(Store st, JsonObject o, String state) {
        long now = st.now();
        JsonObject car = carById(st, s(o, "car"));
        if (car != null && !s(car, "RLID").isEmpty()) put(car, "UseFlag", "0");
        put(o, "state", state);
        o.addProperty("end", now);
        if (!"0".equals(s(o, "biz"))) return;
        JsonObject u = st.user(s(o, "cus"));
        if (!u.has("cancels")) u.add("cancels", new JsonArray());
        u.getAsJsonArray("cancels").add(now);
    }

    /** Gives a paid long-rent booking a free car of its model at its pick-up station, if there is one. */
    static void assignCar(Store st, JsonObject o) {
        if (!"1".equals(s(o, "isPay")) || !s(o, "car").isEmpty()) return;
        for (JsonObject car : parked(st, s(o, "pick")))
            if ("0".equals(s(car, "UseFlag")) && s(o, "model").equals(s(car, "model"))) {
                put(car, "UseFlag", "1");
                put(o, "car", s(car, "EVCID"));
                return;
            }
    }

    static List<JsonObject> ordersOf(Store st, JsonObject u) {
        List<JsonObject> r = filter(st.orders, o -> s(o, "cus").equals(s(u, "CusID")));
        for (JsonObject o : r) touch(st, o);
        r.sort(Comparator.comparingLong((JsonObject o) -> ms(o, "apply")).reversed());
        return r;
    }

    static boolean running(JsonObject o) { return Arrays.asList("00", "10", "15").contains(s(o, "state")); }

    static JsonObject runningOf(Store st, JsonObject u, String biz) {
        for (JsonObject o : ordersOf(st, u)) if (running(o) && (biz == null || biz.equals(s(o, "biz")))) return o;
        return null;
    }

    /** The caller's order by id (after time has acted on it). */
    static JsonObject own(Call c, JsonObject u, String id) {
        JsonObject o = find(c.st.orders, "OrderID", id);
        if (o == null || !s(o, "cus").equals(s(u, "CusID"))) throw new Fail("订单不存在");
        touch(c.st, o);
        return o;
    }

    /** Who may rent: verified identity, the deposit paid or waived (short rent; long rent has its own) and no other order open. */
    static void checkRenter(Call c, JsonObject u, boolean deposit) {
        if (!"1".equals(s(u, "IdentityAuthFlag"))) throw new Fail("请先完成实名认证");
        if (deposit && !"1".equals(s(u, "zhimaFreeState")) && m(u, "Foregift").compareTo(Pay.depositDue(c.st, "")) < 0) throw new Fail("请先缴纳押金");
        JsonObject open = runningOf(c.st, u, null);
        if (open != null) throw new Fail("15".equals(s(open, "state")) ? "您有未支付的订单，请先支付" : "您有进行中的订单");
    }

    /** EVCOrderBills/InsertEVCOrderBill_V40: reserves a car (per-minute, daily or package plan). */
    static Object create(Call c) {
        JsonObject u = c.user();
        JsonObject bill = Store.GSON.fromJson(c.p("EVCOrderBill"), JsonObject.class);
        JsonObject car = carById(c.st, s(bill, "EVCID"));
        checkRenter(c, u, true);
        if (coolDown(c.st, u) > 0) throw new Fail("由于您多次取消预约，请稍后再预约用车");
        if (car == null || !s(car, "EVCENo").equals(c.p("EVCENo"))) throw new Fail("车辆不存在");
        if (!"0".equals(s(car, "UseFlag"))) throw new Fail("1".equals(s(car, "UseFlag")) ? "车辆已被占用" : "车辆不可用");
        String plan = "1".equals(s(bill, "EnableLimit")) ? "day" : s(bill, "packageTimeId").isEmpty() ? "min" : s(bill, "packageTimeId");
        if (!plan.equals("min") && !plan.equals("day")) {
            JsonObject pk = find(c.st.packages, "id", plan);
            if (pk == null || !s(pk, "models").isEmpty() && !Arrays.asList(s(pk, "models").split(",")).contains(s(car, "model")))
                throw new Fail("套餐不可用");
        }
        String id = c.st.nextId();
        JsonObject o = obj("OrderID", id, "OrderCode", "TD" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(c.st.now()) + id,
                "cus", s(u, "CusID"), "biz", "0", "state", "00", "car", s(car, "EVCID"), "model", s(car, "model"), "pick", s(car, "RLID"),
                "rt", s(car, "RLID"), "apply", c.st.now(), "seek", c.st.cfg.get("seekEvcTime").getAsInt(), "plan", plan,
                "CheckDeductible", "1".equals(s(bill, "CheckDeductible")) ? "1" : "0", "Apart", c.p("Apart"), "isPay", "0", "track", new JsonArray());
        put(car, "UseFlag", "1");
        c.st.orders.add(o);
        return shortView(c.st, o);
    }

    /** A track point [lat, lng]. */
    static JsonElement point(String lat, String lng) { return Store.GSON.toJsonTree(new String[]{lat, lng}); }

    static JsonObject line(String name, String time, BigDecimal amount, long st, long et, String remark) {
        return obj("Name", name, "Time", time, "Amount", amount, "ST", fmt(st), "ET", fmt(et), "remark", remark);
    }

    /** Cost lines of a short trip from its start to end: plan price (time x price), deductible per day, and the return fee once returned. */
    static List<JsonObject> shortLines(Store st, JsonObject o, long end, boolean returned) {
        JsonObject md = model(st, s(o, "model"));
        long start = ms(o, "start");
        long sec = Math.max(0, (end - start) / 1000);
        long minutes = Math.max(1, (sec + 59) / 60), days = Math.max(1, (sec + DAY / 1000 - 1) / (DAY / 1000));
        BigDecimal perMin = m(md, "TaxInShortPrice"), perDay = m(md, "LimitPrice");
        List<JsonObject> lines = new ArrayList<>();
        JsonObject pk = find(st.packages, "id", s(o, "plan"));
        if ("day".equals(s(o, "plan"))) {
            lines.add(line("日租用车", days + "天", perDay.multiply(BigDecimal.valueOf(days)), start, end, perDay + "元/天"));
        } else if (pk != null) {
            lines.add(line(s(pk, "title"), s(pk, "minutes") + "分钟", m(pk, "price"), start, end, s(pk, "price") + "元"));
            long over = minutes - i(pk, "minutes");
            if (over > 0) lines.add(line("超时计费", over + "分钟", perMin.multiply(BigDecimal.valueOf(over)), start, end, perMin + "元/分钟"));
        } else {
            lines.add(line("分时计费", minutes + "分钟", perMin.multiply(BigDecimal.valueOf(minutes)), start, end, perMin + "元/分钟"));
        }
        if ("1".equals(s(o, "CheckDeductible")))
            lines.add(line("不计免赔", days + "天", m(md, "deductible").multiply(BigDecimal.valueOf(days)), start, end, s(md, "deductible") + "元/天"));
        JsonObject rt = station(st, s(o, "rt"));
        if (returned && "1".equals(s(rt, "isCharge")) && m(rt, "returnFee").signum() > 0)
            lines.add(line("调度费", "", m(rt, "returnFee"), start, end, "调度费" + s(rt, "dispatchFee") + "元，限时减免后"));
        return lines;
    }

    static BigDecimal total(List<JsonObject> lines, boolean deductibleOnly) {
        BigDecimal t = ZERO;
        for (JsonObject l : lines) if (!deductibleOnly || "不计免赔".equals(s(l, "Name"))) t = t.add(m(l, "Amount"));
        return t;
    }

    /** Cost lines so far: the billed ones once returned, else worked out up to now. */
    static List<JsonObject> lines(Store st, JsonObject o) {
        if (o.has("lines") || "1".equals(s(o, "biz"))) {
            List<JsonObject> r = new ArrayList<>();
            for (JsonElement e : a(o, "lines")) r.add(e.getAsJsonObject());
            return r;
        }
        return "10".equals(s(o, "state")) ? shortLines(st, o, st.now(), false) : new ArrayList<>();
    }

    /** The order's bill once set, else the cost so far. */
    static String bill(Store st, JsonObject o) { return o.has("bill") ? s(o, "bill") : fm(total(lines(st, o), false)); }

    /** The order's deductible once set, else the deductible so far. */
    static String ded(Store st, JsonObject o) { return o.has("ded") ? s(o, "ded") : fm(total(lines(st, o), true)); }

    /** OrderEntity. DurationTime runs from the reservation; SeekEVCTime is the hold time while reserved, then the time taken to start. */
    static JsonObject shortView(Store st, JsonObject o) {
        String state = s(o, "state");
        long apply = ms(o, "apply"), start = ms(o, "start"), end = ms(o, "end");
        long until = end > 0 ? end : st.now();
        JsonObject pick = station(st, s(o, "pick")), rt = station(st, s(o, "rt"));
        return obj("OrderID", s(o, "OrderID"), "OrderCode", s(o, "OrderCode"), "OrderState", state, "businessType", "0",
                "OrderApplyTime", fmt(apply), "OrderStartTime", fmt(start), "ReturnEvcTime", fmt(end),
                "DurationTime", (int) ((until - apply) / 1000), "SeekEVCTime", start > 0 ? (int) ((start - apply) / 1000) : i(o, "seek"),
                "CalPriceTime", start > 0 ? (int) ((until - start) / 1000) : 0, "SercheEvcTime", s(o, "seek"), "TimeRuns", "0",
                "billAmount", bill(st, o), "indemnityFree", ded(st, o),
                "rtRLId", s(rt, "RLID"), "rtRLName", s(rt, "RLName"), "rtRLAddress", s(rt, "RLAddress"),
                "rtRLLatitude", num(s(rt, "Latitude_AMap")), "rtRLLongitude", num(s(rt, "Longitude_AMap")),
                "rtRLDistance", rt == null || pick == null ? 0 : (int) dist(rt, num(s(pick, "Latitude_AMap")), num(s(pick, "Longitude_AMap"))),
                "RentalLocation", stationView(st, pick), "rtRentalLocation", stationView(st, rt),
                "EVCInfo", planOf(st, o));
    }

    /** The order's car with only the order's own plan (daily sets EnableLimit, a package keeps itself) and its deductible if taken. */
    static JsonObject planOf(Store st, JsonObject o) {
        JsonObject car = carView(st, carById(st, s(o, "car")), model(st, s(o, "model")));
        JsonArray pk = new JsonArray();
        for (JsonElement e : a(car, "packageTimeActivityVoList")) if (s(e.getAsJsonObject(), "id").equals(s(o, "plan"))) pk.add(e);
        car.add("packageTimeActivityVoList", pk);
        if (!"1".equals(s(o, "CheckDeductible"))) car.add("strata", new JsonArray());
        return put(car, "EnableLimit", "day".equals(s(o, "plan")) ? "1" : "0");
    }

    /** EVCOrderBills/GetMyRunningOrder_V304: the short order that is reserved, in use or unpaid; none gives null. */
    static Object runningShort(Call c) {
        JsonObject o = runningOf(c.st, c.user(), "0");
        return o == null ? null : shortView(c.st, o);
    }

    /** EVCOrderBills/StartUseEVC_V304: picks the car up; answers OrderStartTime. */
    static Object start(Call c) {
        JsonObject u = c.user(), o = own(c, u, c.p("OrderID"));
        JsonObject car = carById(c.st, s(o, "car"));
        if (!"00".equals(s(o, "state"))) throw new Fail("订单状态异常");
        if (car == null) throw new Fail("车辆尚未准备好");
        if (!s(car, "EVCENo").equals(c.p("EVCENo")) || !s(car, "EVCID").equals(c.p("EVCID"))) throw new Fail("车辆信息不符");
        if ("1".equals(s(o, "biz")) && !"1".equals(s(o, "isPay"))) throw new Fail("请先支付订单");
        // The app sends the return point it loaded with the order; one chosen since (SendReturnRL) stands.
        if (s(o, "rt").isEmpty() && station(c.st, c.p("ReturnRLID")) != null) put(o, "rt", c.p("ReturnRLID"));
        JsonObject sta = station(c.st, s(car, "RLID"));
        a(o, "track").add(point(s(sta, "Latitude_AMap"), s(sta, "Longitude_AMap")));
        put(car, "RLID", "");
        put(o, "state", "10");
        o.addProperty("start", c.st.now());
        return obj("OrderID", s(o, "OrderID"), "OrderStartTime", "1".equals(s(o, "biz")) ? fmt(ms(o, "planStart")) : fmt(c.st.now()));
    }

    /** EVCOrderBills/CancelEVCOrder_V30: cancels a reservation; a paid long booking is refunded less its penalty. */
    static Object cancel(Call c) {
        JsonObject u = c.user(), o = own(c, u, c.p("OrderID"));
        if (!"00".equals(s(o, "state"))) throw new Fail("10".equals(s(o, "state")) ? "用车中的订单无法取消" : "订单状态异常");
        if ("1".equals(s(o, "biz"))) {
            BigDecimal penalty = LongRent.penalty(c.st, o), refund = m(o, "paid").subtract(penalty);
            if (refund.signum() > 0) {
                put(u, "Balance", m(u, "Balance").add(refund));
                c.st.record(u, "长租取消退款", refund, "余额", "");
            }
            put(o, "paid", penalty);
            put(o, "bill", penalty);
            put(o, "Reason", "APP取消预约");
        }
        end(c.st, o, "99");
        return obj("OrderID", s(o, "OrderID"));
    }

    /** EVCOrderBills/ReturnEVC_V304: returns the car at the chosen station (within reach of it) and bills the trip. */
    static Object returnCar(Call c) {
        JsonObject u = c.user(), o = own(c, u, c.p("OrderID"));
        JsonObject car = carById(c.st, s(o, "car")), rt = station(c.st, s(o, "rt"));
        if (!"10".equals(s(o, "state"))) throw new Fail("订单状态异常");
        if (!s(car, "EVCENo").equals(c.p("EVCENo"))) throw new Fail("车辆信息不符");
        if (rt == null) throw new Fail("请先选择还车网点");
        if (space(c.st, s(rt, "RLID")) <= 0) throw new Fail("还车网点车位已满");
        double lat = num(c.p("UserLa")), lng = num(c.p("UserLo"));
        if (!Double.isNaN(lat) && !Double.isNaN(lng) && dist(rt, lat, lng) > c.st.cfg.get("returnRadius").getAsDouble())
            throw new Fail("请在还车网点范围内还车");
        long now = c.st.now();
        a(o, "track").add(Double.isNaN(lat) ? point(s(rt, "Latitude_AMap"), s(rt, "Longitude_AMap")) : point(c.p("UserLa"), c.p("UserLo")));
        for (String k : new String[]{"Latitude_AMap", "Longitude_AMap"}) put(car, k, s(rt, k));
        put(car, "RLID", s(rt, "RLID"));
        put(car, "UseFlag", "0");
        o.addProperty("end", now);
        put(o, "state", "15");
        if ("1".equals(s(o, "biz"))) {
            long late = now - ms(o, "planEnd") - i(c.st.cfg.getAsJsonObject("longrent"), "returnBuffer") * 60_000L;
            BigDecimal over = ZERO;
            if (late > 0) {
                over = (BigDecimal) LongRent.estimate(c.st, model(c.st, s(o, "model")), ms(o, "planEnd"), now, true).get(1);
                a(o, "lines").add(line("超时租金", (late + DAY - 1) / DAY + "天", over, ms(o, "planEnd"), now, "按日租价格计费"));
            }
            put(o, "bill", m(o, "bill").add(over));
            put(o, "due", over);
        } else {
            List<JsonObject> lines = shortLines(c.st, o, now, true);
            o.add("lines", arr(lines));
            put(o, "bill", total(lines, false));
            put(o, "ded", total(lines, true));
            put(o, "due", total(lines, false));
            put(o, "reimState", "2".equals(s(station(c.st, s(o, "pick")), "parkFeeType")) && !o.has("examSate") ? "1" : "0");
        }
        return obj("OrderID", s(o, "OrderID"), "BillAmount", s(o, "bill"));
    }

    /** EVCOrderBills/SendReturnRL: changes where a running order will return its car. */
    static Object setReturn(Call c) {
        JsonObject u = c.user(), o = own(c, u, c.p("orderId")), sta = station(c.st, c.p("returnRLId"));
        if (!"00".equals(s(o, "state")) && !"10".equals(s(o, "state"))) throw new Fail("订单状态异常");
        if (sta == null || "1".equals(s(o, "biz")) && !"1".equals(s(sta, "longrentState"))) throw new Fail("该网点不可还车");
        if (!c.p("returnRLId").equals(s(o, "rt")) && space(c.st, c.p("returnRLId")) <= 0) throw new Fail("该网点车位已满");
        put(o, "rt", c.p("returnRLId"));
        return obj("returnRLId", c.p("returnRLId"));
    }

    /** VehicleManager/EVCControl_V305: no car is commanded; the order's state decides what may be done. */
    static Object control(Call c) {
        JsonObject u = c.user(), o = own(c, u, c.p("OrderID"));
        String cmd = c.p("Order");
        if (!Arrays.asList("OPEN", "CLOSE", "WHISTLE", "FLASHERS").contains(cmd)) throw new Fail("指令错误");
        JsonObject car = carById(c.st, s(o, "car"));
        if (car == null || !s(car, "EVCENo").equals(c.p("EVCENo"))) throw new Fail("车辆信息不符");
        boolean findOnly = "WHISTLE".equals(cmd) || "FLASHERS".equals(cmd);
        if ("00".equals(s(o, "state")) && !findOnly) throw new Fail("请先开始用车");
        if (!"10".equals(s(o, "state")) && !"00".equals(s(o, "state"))) throw new Fail("订单状态异常");
        if ("10".equals(s(o, "state")) && !Double.isNaN(num(c.p("UserLa"))) && !Double.isNaN(num(c.p("UserLo"))))
            a(o, "track").add(point(c.p("UserLa"), c.p("UserLo")));
        System.out.println("[backend] car " + c.p("EVCENo") + " <- " + cmd);
        return obj("EVCENo", c.p("EVCENo"), "Order", cmd);
    }

    /** EVCOrderBills/CurrentAmount_V305: time in use (s) and the cost so far. */
    static Object amount(Call c) {
        JsonObject o = own(c, c.user(), c.p("OrderID"));
        long start = ms(o, "start"), until = ms(o, "end") > 0 ? ms(o, "end") : c.st.now();
        return obj("time", start > 0 ? (int) ((until - start) / 1000) : 0, "money", bill(c.st, o));
    }

    /** EVCOrderBills/OrderBillExpenseInvoice_V305: the bill (OrderDetailEntity). */
    static Object detail(Call c) {
        JsonObject o = own(c, c.user(), c.p("OrderID"));
        List<JsonObject> lines = lines(c.st, o);
        JsonObject pick = station(c.st, s(o, "pick")), rt = station(c.st, s(o, "rt")), md = model(c.st, s(o, "model"));
        JsonObject car = carById(c.st, s(o, "car")), u = c.st.user(s(o, "cus"));
        JsonObject info = travelView(c.st, o);
        for (Object[] kv : new Object[][]{{"deductibleAmount", ded(c.st, o)},
                {"needPayAmountInTax", m(o, "due")}, {"depositState", s(o, "depositState")}, {"Reason", s(o, "Reason")},
                {"reimState", s(o, "reimState")}, {"examSate", s(o, "examSate")}, {"reimMoney", s(o, "reimMoney")}, {"realMoney", s(o, "realMoney")},
                {"pickLatitude", s(pick, "Latitude_AMap")}, {"pickLongitute", s(pick, "Longitude_AMap")},
                {"returnLatitude", s(rt, "Latitude_AMap")}, {"returnLongitute", s(rt, "Longitude_AMap")},
                {"CarModelImg", s(md, "CarModelImg")}, {"EVCBName", s(md, "EVCBNAME")}, {"EVCMName", s(md, "EVCModelName")},
                {"EVCLicense", s(car, "EVCLicense")}, {"BeginRLName", s(pick, "RLName")}, {"BeginRLAddress", s(pick, "RLAddress")},
                {"EndRLName", s(rt, "RLName")}, {"EndRLAddress", s(rt, "RLAddress")}, {"CheckDeductible", s(o, "CheckDeductible")},
                {"carModelId", s(o, "model")}, {"cityNo", s(pick, "CityCode")}, {"parkFeeType", s(pick, "parkFeeType")},
                {"shouldReturnTime", fmt(ms(o, "planEnd"))}, {"depositMoney", s(o, "deposit")}, {"name", s(u, "CusName")}, {"mobile", s(u, "CusMobile")}})
            put(info, (String) kv[0], kv[1]);
        return obj("OrderInfo", info, "ExpenseInvoice", arr(lines), "Deduction", a(o, "deductions"),
                "PayMoney", "1".equals(s(o, "isPay")) ? s(o, "paid") : o.has("due") ? s(o, "due") : fm(total(lines, false)));
    }

    /** EVCOrderBills/OrderPosHistory: where the car was seen during the trip. */
    static Object track(Call c) {
        List<JsonElement> r = new ArrayList<>();
        for (JsonElement p : a(own(c, c.user(), c.p("OrderID")), "track"))
            r.add(obj("gcjGPSPoint", obj("lat", p.getAsJsonArray().get(0).getAsString(), "lng", p.getAsJsonArray().get(1).getAsString())));
        return arr(r);
    }

    /** OrderEntityByMyTravel (also the base of the bill's OrderInfo). */
    static JsonObject travelView(Store st, JsonObject o) {
        long start = ms(o, "start"), end = ms(o, "end");
        return obj("OrderID", s(o, "OrderID"), "OrderCode", s(o, "OrderCode"), "OrderState", s(o, "state"), "businessType", s(o, "biz"),
                "CusID", s(o, "cus"), "EVCID", s(o, "car"), "pickUpId", s(o, "pick"), "returnId", s(o, "rt"), "isPay", "1".equals(s(o, "isPay")) ? "1" : "0",
                "OrderApplyTime", fmt(ms(o, "apply")), "OrderStartTime", fmt("1".equals(s(o, "biz")) ? ms(o, "planStart") : start),
                "OrderEndTime", fmt("1".equals(s(o, "biz")) && end == 0 ? ms(o, "planEnd") : end), "ReturnEvcTime", fmt(end),
                "OrderDuration", String.valueOf(start > 0 ? ((end > 0 ? end : st.now()) - start) / 60_000 : 0),
                "BillAmount", bill(st, o), "APTaxInAmount", o.has("paid") ? s(o, "paid") : "0.00");
    }

    /** EVCOrderBills/GetEVCOrder_V20: finished and cancelled orders, newest first, paged. */
    static Object ended(Call c) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : ordersOf(c.st, c.user())) if (!running(o)) r.add(travelView(c.st, o));
        return page(r, c.n("Page", 1), c.n("Rows", 10));
    }

    /** order/getMyRunningOrders: open orders of both kinds. */
    static Object runningAll(Call c) {
        List<JsonElement> r = new ArrayList<>();
        for (JsonObject o : ordersOf(c.st, c.user())) if (running(o)) r.add(travelView(c.st, o));
        return arr(r);
    }

    /** customerEvaluate/orderEvaluation: once per finished order. */
    static Object evaluate(Call c) {
        JsonObject o = own(c, c.user(), c.p("orderId"));
        if (!"20".equals(s(o, "state"))) throw new Fail("订单未完成");
        if (o.has("evaluation")) throw new Fail("该订单已评价");
        o.add("evaluation", obj("experience", c.p("experience"), "condition", c.p("condition"), "hygiene", c.p("hygiene"), "leaveWord", c.p("leaveWord")));
        return obj("orderId", c.p("orderId"));
    }

    /** Feedback/CustomerFeedback_V30: faults, suggestions and cancel reasons. */
    static Object feedback(Call c) {
        JsonObject u = c.user();
        if (c.p("descr").isEmpty() && c.p("proType").isEmpty()) throw new Fail("请填写反馈内容");
        Account.checkUploads(c, u, c.p("imgPaths"), "4");
        JsonObject f = obj("cus", s(u, "CusID"), "time", fmt(c.st.now()));
        for (String k : new String[]{"orderCode", "evcLicense", "feedType", "proType", "descr", "imgPaths"}) put(f, k, c.p(k));
        c.st.feedback.add(f);
        return obj("time", s(f, "time"));
    }

    /** ParkReim/ParkReimbusment: a parking-fee claim for a trip from a paid-parking station, while in use or once paid (again after a rejection). */
    static Object parkReim(Call c) {
        JsonObject u = c.user(), o = own(c, u, c.p("OrderID"));
        boolean inUse = "10".equals(s(o, "state")) && "2".equals(s(station(c.st, s(o, "pick")), "parkFeeType")) && !o.has("examSate");
        if (!inUse && !"1".equals(s(o, "reimState")) && !"2".equals(s(o, "examSate"))) throw new Fail("该订单不可申请停车费报销");
        if (!inUse && !"1".equals(s(o, "isPay"))) throw new Fail("请先支付订单");
        if (c.money("decMoney").signum() <= 0) throw new Fail("请填写报销金额");
        if (c.p("imgs").isEmpty()) throw new Fail("请至少选择一张图片");
        Account.checkUploads(c, u, c.p("imgs"), "21");
        put(o, "reimState", "0");
        put(o, "examSate", "0");
        put(o, "reimMoney", c.money("decMoney"));
        put(o, "reimImgs", c.p("imgs"));
        return obj("OrderID", s(o, "OrderID"));
    }
}
