package com.cydania.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.cydania.backend.Call.Fail;

import static com.cydania.backend.Store.*;

/**
 * Stand-in for the app's backend (the real one can't be had): an HTTP server on 127.0.0.1 that
 * answers the app's API paths from in-memory state seeded from seed.json. Every answer uses the
 * app's envelope {"state","errcode","errmsg","data"}: state "1"/errcode "100" on success, state "0"
 * with an errcode and errmsg otherwise ("999" for an unknown or expired token). The request sign is
 * not checked (its key is a placeholder). SMS codes are printed to stdout instead of being sent.
 *
 * <p>Start: {@code java -Dbackend.port=8089 [-Dbackend.seed=file] com.cydania.backend.Backend}, or
 * {@link #start(int)} in-process (port 0 = any free port) and {@link #baseUrl()}.
 */
public final class Backend {
    private interface Endpoint { Object run(Call c); }

    private final Store store;
    /** Each API path answered, in order (for tests). */
    public final java.util.List<String> answered = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final Map<String, Endpoint> routes = new HashMap<>();

    private Backend(Store store, int port) throws IOException {
        this.store = store;
        on("SMS/VerificationCode", Account::sendCode);
        on("Logon/UserLogin", Account::login);
        on("CustomerManager/GetCustomerInfoByID", Account::info);
        on("CustomerManager/verifyMobile", Account::verifyMobile);
        on("CustomerManager/setpwd", Account::setPassword);
        on("CustomerManager/setMobile", Account::setMobile);
        on("UpLoad/AppUploadFile", Account::upload);
        on("CustomerManager/getIdentityAuthByUserID", Account::licence);
        on("CustomerManager/personVerify", Account::personVerify);
        on("CustomerManager/personVerify2", Account::personVerify2);
        on("CustomerManager/GetIdentityAuthByUserID_V20", Account::authState);

        on("RentalLocation/GetCities", Rent::cities);
        on("RentalLocation/GetRentalLocations_V305", Rent::stations);
        on("RentalLocation/getNearestRentalLocation_V305", Rent::nearest);
        on("RentalLocation/searchRentalLocation_V305", Rent::search);
        on("VehicleManager/GetEVCInfoByRLID_V20", Rent::stationCars);
        on("VehicleManager/GetEVCInfoDetailByID", Rent::carDetail);
        on("VehicleManager/GetTimeToFindCar", Rent::seekTime);
        on("EVCOrderBills/InsertEVCOrderBill_V40", Rent::create);
        on("EVCOrderBills/GetMyRunningOrder_V304", Rent::runningShort);
        on("EVCOrderBills/StartUseEVC_V304", Rent::start);
        on("EVCOrderBills/CancelEVCOrder_V30", Rent::cancel);
        on("EVCOrderBills/ReturnEVC_V304", Rent::returnCar);
        on("EVCOrderBills/SendReturnRL", Rent::setReturn);
        on("VehicleManager/EVCControl_V305", Rent::control);
        on("EVCOrderBills/CurrentAmount_V305", Rent::amount);
        on("EVCOrderBills/OrderBillExpenseInvoice_V305", Rent::detail);
        on("EVCOrderBills/OrderPosHistory", Rent::track);
        on("EVCOrderBills/GetEVCOrder_V20", Rent::ended);
        on("order/getMyRunningOrders", Rent::runningAll);
        on("customerEvaluate/orderEvaluation", Rent::evaluate);
        on("Feedback/CustomerFeedback_V30", Rent::feedback);
        on("ParkReim/ParkReimbusment", Rent::parkReim);
        on("carLongRent/getCityLongRentInfo", LongRent::longCars);
        on("carLongRent/getCityModelLongRentInfo", LongRent::longInfo);
        on("order/estimateLongrent", LongRent::estimateCall);
        on("order/longRentBespeakOrder", LongRent::book);
        on("order/getMyRunningLongrentOrder", LongRent::runningLong);
        on("order/getCancelOrderPenaltyInfo", LongRent::penaltyInfo);
        on("longrentRefund/refundBond", LongRent::refundBond);

        on("Payment/GetMyAccount", Pay::account);
        on("Payment/Recharge_V20", Pay::pay);
        on("PingPP/getPrivateKey", Pay::keys);
        on("Payment/returnCash", Pay::returnCash);
        on("zhima/freeze", Pay::zhimaFreeze);
        on("Payment/BalanceDetail", Pay::balanceDetail);
        on("activity/cashback/options", Pay::cashOptions);
        on("activity/cashback/custom", Pay::cashCustom);
        on("RechargeCard/Recharge", Pay::card);
        on("coupon/calc", Pay::couponCount);
        on("Preference/GetVouchersListByUserID", Pay::coupons);
        on("Preference/GetBestResultForPreference", Pay::bestCoupon);
        on("activity/discount/default", Pay::bestDiscount);
        on("activity/discount/list", Pay::discounts);
        on("Vouchers/updateUseBind", Pay::bindCoupon);

        on("promotion/list", Misc::messages);
        on("promotion/getNewestIDs", Misc::newestIds);
        on("Common/GetAds", Misc::ads);
        on("Common/GetShareInfo", Misc::share);
        on("Common/AppVersionInfo", Misc::version);
        on("Common/getHolidayIcons", Misc::holidayIcons);
        on("buryingPoint/loc", Misc::trace);
        on("activity/index/activities", Misc::stationActivities);
        on("Illegal/IllegalList", Misc::violations);
        on("Illegal/IllegalDetail", Misc::violationDetail);
        on("Illegal/SaveRechareIlla", Misc::violationProof);
        on("invoice/orderList", Misc::invoiceOrders);
        on("invoice/checkOrder", Misc::checkInvoice);
        on("invoice/invoiceRendering", Misc::invoiceInfo);
        on("invoice/applyInvoice", Misc::applyInvoice);
        on("invoice/invoiceList", Misc::invoiceRecords);
        on("invoice/invoiceDetail", Misc::invoiceDetail);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void on(String path, Endpoint e) { routes.put(path, e); }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with a fresh state from the seed. */
    public static Backend start(int port) throws IOException {
        return new Backend(new Store(Store.loadSeed()), port);
    }

    /** Starts on -Dbackend.port (default 8089). */
    public static Backend start() throws IOException { return start(Integer.getInteger("backend.port", 8089)); }

    /** The base URL the app joins its paths to, e.g. "http://127.0.0.1:8089/". */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    /** The SMS code last issued to a phone and not yet used, or null (the log shows it too). */
    public synchronized String smsCode(String phone) {
        JsonObject sent = store.sms.get(phone);
        return sent == null ? null : s(sent, "code");
    }

    /**
     * What the payment provider's notification would do: marks a pending Alipay/WeChat payment paid
     * and applies it. Only a test calls this; nothing in the stand-in pays by itself.
     */
    public synchronized boolean settle(String paymentId) {
        JsonObject pay = find(store.payments, "id", paymentId);
        if (pay == null || !"unpaid".equals(s(pay, "state"))) return false;
        try { Pay.settle(store, pay); return true; } catch (Fail f) { return false; }
    }

    /**
     * What the face-comparison service would answer for faces that don't match the licence: the
     * next n face checks (personVerify type 0) fail. Only a test calls this.
     */
    public synchronized void rejectFaces(int n) { store.cfg.addProperty("faceRejects", n); }

    /** Moves the server's clock forward (reservation time-outs, trip length). */
    public synchronized void advanceClock(long millis) { store.clockOffset += millis; }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // The raw target: "//path" (base URL ending in "/" joined to "/path") must not read as a host.
            String path = ex.getRequestURI().toString().split("\\?")[0].replaceFirst("^[a-z]+://[^/]+", "")
                    .replaceAll("/+", "/").replaceFirst("^/", "");
            Endpoint e = routes.get(path);
            if (e == null) { staticContent(ex, path); return; }
            Call c = new Call(store, ex);
            JsonObject env;
            synchronized (this) {
                try {
                    Object data = e.run(c);
                    env = envelope("1", "100", "成功", data == null ? null : Store.GSON.toJsonTree(data));
                } catch (Fail f) {
                    env = envelope("0", f.code, f.getMessage(), f.data != null ? f.data : new JsonPrimitive(""));
                } catch (RuntimeException err) {
                    err.printStackTrace();
                    env = envelope("0", "500", "系统繁忙，请稍后再试", new JsonPrimitive(""));
                }
            }
            System.out.println("[backend] " + path + " -> " + s(env, "errcode") + ("1".equals(s(env, "state")) ? "" : " " + s(env, "errmsg")));
            send(ex, 200, "application/json;charset=UTF-8", Store.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            answered.add(path);
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(String state, String code, String msg, JsonElement data) {
        JsonObject env = obj("state", state, "errcode", code, "errmsg", msg);
        if (data != null) env.add("data", data);
        return env;
    }

    /** Uploaded images, the seed's pictures (ads) and the H5 pages the app shows in web views; anything else is 404. */
    private void staticContent(HttpExchange ex, String path) throws IOException {
        byte[] img;
        synchronized (this) { img = path.startsWith("UpLoad/files/") ? store.files.get(path.replaceAll("^UpLoad/files/|\\.jpg$", "")) : null; }
        String page = s(o(store.cfg, "pages"), path), picture = s(o(store.cfg, "pictures"), path);
        if (img != null) send(ex, 200, "image/jpeg", img);
        else if (!picture.isEmpty()) send(ex, 200, "image/png", java.util.Base64.getDecoder().decode(picture));
        else if (!page.isEmpty())
            send(ex, 200, "text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                    + "content=\"width=device-width\"></head><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8));
        else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    public static void main(String[] args) throws IOException {
        Backend b = start();
        System.out.println("[backend] listening on " + b.baseUrl());
    }
}
