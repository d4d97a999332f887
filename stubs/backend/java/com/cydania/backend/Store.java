package com.cydania.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * In-memory state of the stand-in backend, seeded from seed.json (users, cities, stations, car
 * models, cars, coupons, messages, violations, ads, app config ...), plus the JSON, money and time
 * helpers the endpoint classes share. Every field of a stored object keeps the name the app reads,
 * where there is one.
 */
final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject cfg;
    final List<JsonObject> users, cities, stations, models, packages, cars, coupons, couponCodes, discounts,
            messages, violations, ads, activities, cashback, cards, orders, invoices;
    final List<JsonObject> ledger = new ArrayList<>(), payments = new ArrayList<>(), uploads = new ArrayList<>(),
            feedback = new ArrayList<>(), traces = new ArrayList<>();
    /** token -> {cus, exp}; phone -> {code, exp}; upload id -> bytes. */
    final Map<String, JsonObject> tokens = new HashMap<>(), sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    long clockOffset;
    private int seq = 10000;

    Store(JsonObject seed) {
        cfg = seed.getAsJsonObject("config");
        users = list(seed, "users");
        cities = list(seed, "cities");
        stations = list(seed, "stations");
        models = list(seed, "models");
        packages = list(seed, "packages");
        cars = list(seed, "cars");
        coupons = list(seed, "coupons");
        couponCodes = list(seed, "couponCodes");
        discounts = list(seed, "discounts");
        messages = list(seed, "messages");
        violations = list(seed, "violations");
        ads = list(seed, "ads");
        activities = list(seed, "activities");
        cashback = list(seed, "cashback");
        cards = list(seed, "cards");
        orders = list(seed, "orders");
        invoices = list(seed, "invoices");
    }

    /** Reads the seed from -Dbackend.seed, else seed.json on the class path, else stubs/backend/seed.json. */
    static JsonObject loadSeed() throws java.io.IOException {
        String file = System.getProperty("backend.seed");
        InputStream in = file != null ? Files.newInputStream(Paths.get(file))
                : Store.class.getClassLoader().getResourceAsStream("seed.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/backend/seed.json"));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    long now() { return System.currentTimeMillis() + clockOffset; }

    String nextId() { return String.valueOf(++seq); }

    JsonObject user(String cusId) { return find(users, "CusID", cusId); }

    /** Appends a wallet record as the finance list shows it: status = what, change = +/-amount, type = how. */
    void record(JsonObject u, String what, BigDecimal change, String type, String tag) {
        ledger.add(obj("cus", s(u, "CusID"), "status", what, "change", (change.signum() >= 0 ? "+" : "") + fm(change),
                "type", type, "tag", tag, "recordTime", fmt(now())));
    }

    // ---- JSON helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        try { return Integer.parseInt(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static JsonObject o(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) put(o, (String) kv[n], kv[n + 1]);
        return o;
    }

    static JsonObject put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof BigDecimal) o.addProperty(k, fm((BigDecimal) v));
        else if (v != null) o.add(k, GSON.toJsonTree(v));
        return o;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonObject find(List<JsonObject> l, String k, String v) {
        for (JsonObject o : l) if (!v.isEmpty() && v.equals(s(o, k))) return o;
        return null;
    }

    static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) if (p.test(o)) r.add(o);
        return r;
    }

    /** One page ({rows,total}) of a list; page numbers start at 1. */
    static JsonObject page(List<? extends JsonElement> all, int page, int rows) {
        if (rows <= 0) rows = 10;
        int from = Math.max(0, (Math.max(page, 1) - 1) * rows);
        return obj("rows", arr(all.subList(Math.min(from, all.size()), Math.min(from + rows, all.size()))), "total", all.size());
    }

    // ---- money, time and distance

    static final BigDecimal ZERO = m("0");

    static BigDecimal m(String v) {
        try { return new BigDecimal(v.trim()).setScale(2, RoundingMode.HALF_UP); } catch (RuntimeException e) { return BigDecimal.ZERO.setScale(2); }
    }

    static BigDecimal m(JsonObject o, String k) { return m(s(o, k)); }

    static String fm(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String fmt(long ms) { return ms <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ms); }

    static String day(long ms) { return new SimpleDateFormat("yyyy-MM-dd").format(ms); }

    /** A time stored as epoch ms or as a date text; 0 when unset. */
    static long ms(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return 0;
        return e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : parseTime(e.getAsString());
    }

    /** Parses the app's date texts (yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm, yyyy-MM-dd, yyyy/MM/dd, yyyyMMdd); -1 if none fits. */
    static long parseTime(String t) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd"}) {
            SimpleDateFormat sdf = new SimpleDateFormat(f);
            sdf.setLenient(false);
            java.text.ParsePosition pos = new java.text.ParsePosition(0);
            java.util.Date d = sdf.parse(t.trim(), pos);
            if (d != null && pos.getIndex() == t.trim().length()) return d.getTime();
        }
        return -1;
    }

    static double num(String v) {
        try { return Double.parseDouble(v.trim()); } catch (RuntimeException e) { return Double.NaN; }
    }

    /** Great-circle distance in metres. */
    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static double dist(JsonObject station, double lat, double lng) {
        return dist(num(s(station, "Latitude_AMap")), num(s(station, "Longitude_AMap")), lat, lng);
    }
}
