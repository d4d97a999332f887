/*
 * End-to-end tests of long rent under Robolectric, each against its own Backend: browsing
 * stations, booking through the price calendar, paying, cancelling, starting, extending, reading
 * bills, returning late and letting a booking lapse. Tests drive the UI by clicking views, and
 * they reach the map presenter's inner listener classes by reflection so they can feed location
 * fixes and marker taps. Earlier states (a booking, a paid advance, a car in use) are built
 * directly through HttpRequestUtils with an Answer callback. Tests stay in step with the app
 * through backend.answered: awaitAnswered runs the main looper until a path has been answered
 * enough times. runningOrder, asked of the backend, is the ground truth checked after each UI
 * action. Backend.advanceClock and looper idling make time pass.
 */
package com.cydania.cydania.longrent;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.map.presenter.LongMapFragmentPresenter;
import com.cydania.cydania.business.home.map.view.LongMapFragment;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.LongRentOrderEntity;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.CacheInfo;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.cydania.cydania.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Long rent, from the home screen's long-rent page against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LongRentTest {
    /**
     * Logs every path it answers in answered; count and awaitAnswered read that log, so a new
     * backend per test makes every count start at zero.
     */
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Statics outlive the application between tests.
        Constant.LongIsCityLevel = false;
        // ShadowDialog remembers the latest dialog across tests; resetting it keeps shownText from
        // reading a dialog left over from an earlier test.
        ShadowDialog.reset();
        backend = AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.grantAppPermissions();
        AppTestSupport.signIn("13800000001", "123456");
        SharedPreferencesUtils.setParam(app, Constant.isFirstUse, false);
    }

    @After
    public void tearDown() {
        // Stops this test's backend, so the next setUp starts a new one with an empty answered
        // log.
        backend.stop();
    }

    @Test
    public void browseStationsAndModels() throws Exception {
        MainActivity main = openLongRent();
        // mTakeMarkerMap is private to the fragment and keyed by station RLID; reflection is the
        // only way to reach the markers that were drawn.
        Map<String, Marker> markers = ReflectionHelpers.getField(longMap(main), "mTakeMarkerMap");
        // Only the long-rent stations of the located city are drawn.
        assertEquals(2, markers.size());
        assertTrue(markers.containsKey("101") && markers.containsKey("103"));

        // tapMarker waits for the city long-rent info request, so the card below is filled in
        // before its texts are read.
        tapMarker(main, "101");
        View card = main.findViewById(R.id.longLl_bottom_layout);
        assertEquals("北汽EU5 | 5座", text(card, R.id.tv_carNumber));
        assertEquals("150.00元/天", text(card, R.id.tv_moneyDay));
        assertTrue(card.findViewById(R.id.iv_choose).isEnabled());
    }

    // Dates, estimate, booking, then the advance through the pay sheet (unpaid by WeChat).
    @Test
    public void bookWithDatesAndPayAdvance() throws Exception {
        MainActivity main = openLongRent();
        tapMarker(main, "101");
        main.findViewById(R.id.longLl_bottom_layout).findViewById(R.id.iv_choose).performClick();
        Activity book = next(main);
        // The booking screen asks for an estimate once as it opens; the second estimate after the
        // dates are submitted is what changes the total.
        awaitAnswered("order/estimateLongrent", 1);

        book.findViewById(R.id.cus_chooseDate).performClick();
        Activity calendar = next(book);
        awaitCalendar(calendar);
        // firstCalendar is the earliest take day the calendar offers. Moving one day on and then
        // to the following Monday puts the whole range on weekdays. Returning on the Thursday
        // gives the three days the screen shows: Monday, Tuesday and Wednesday.
        Calendar take = (Calendar) calendar.getIntent().getSerializableExtra("firstCalendar");
        take.add(Calendar.DATE, 1);
        take = monday(take);
        Calendar ret = (Calendar) take.clone();
        ret.add(Calendar.DATE, 3);
        tapDay(calendar, take);
        chooseFirstTime(calendar);
        tapDay(calendar, ret);
        // The return time shows 08:00, not the take time, so the return day's time comes from the
        // calendar, not from the take hour.
        assertEquals(new SimpleDateFormat("MM月dd日 08:00").format(ret.getTime()), text(calendar, R.id.tv_returnCar_time));
        calendar.findViewById(R.id.tv_money_submit).performClick();
        assertTrue(calendar.isFinishing());
        awaitAnswered("order/estimateLongrent", 2);
        assertEquals("共3天", text(book, R.id.tv_day_number));
        // Monday to Wednesday at 150 + deposit 2000 + deductible 3 × 20.
        assertEquals("2510.00", text(book, R.id.tv_total_money));

        book.findViewById(R.id.tv_submit).performClick();
        // The pay sheet is added under the empty tag, which is why awaitDialog is given "".
        DialogFragment pay = awaitDialog(book, "");
        assertEquals("需支付2510.00元", text(pay.getView(), R.id.tv_submit));
        // Submitting the booking creates the order on the backend at once; it stays unpaid until a
        // payment settles.
        LongRentOrderEntity order = runningOrder();
        assertEquals("0", order.getOrderInfo().getIsPay());

        // The balance (220) is short, so WeChat is chosen; WeChat is not on this device.
        pay.getView().findViewById(R.id.tv_submit).performClick();
        // One PingPP/getPrivateKey call shows the pay attempt reached the backend even though no
        // payment followed.
        awaitAnswered("PingPP/getPrivateKey", 1);
        assertEquals("请先安装微信APP", shownText());
        assertEquals("0", runningOrder().getOrderInfo().getIsPay());

        pay.getView().findViewById(R.id.iv_close).performClick();
        DialogFragment confirm = awaitDialog(book, "");
        // The confirm dialog's title id comes from the com.cydania.cydania.Tonglida R class, not
        // from the app's own R.
        assertEquals("确认取消支付吗", text(confirm.getView(), com.cydania.cydania.Tonglida.R.id.tv_title));
        confirm.getView().findViewById(R.id.tv_cancel).performClick();
        // Choosing cancel in the confirmation closes the booking screen, and the unpaid order
        // stays as it was.
        assertTrue(book.isFinishing());
    }

    @Test
    public void readBookingRules() throws Exception {
        MainActivity main = openLongRent();
        tapMarker(main, "101");
        main.findViewById(R.id.longLl_bottom_layout).findViewById(R.id.iv_choose).performClick();
        Activity book = next(main);
        book.findViewById(R.id.tv_rule).performClick();
        Activity rules = next(book);
        assertEquals("预约规则", text(rules, R.id.toolbar_title));
        String url = shadowOf((android.webkit.WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl();
        // The rules page is loaded from Common.url, the same base the backend serves, so the next
        // check can open it over HTTP.
        assertTrue(url, url.startsWith(Common.url + "H5View/tld/pages/orderCarNotice.html?"));
        // The page the web view loads is served.
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        // A real HTTP request to the loaded URL must return 200, so the rules page exists on the
        // backend and not only in the app's string.
        assertEquals(200, page.getResponseCode());
    }

    // The reservation's pay button pays the advance; with the balance topped up it is paid in full.
    @Test
    public void payPendingReservation() throws Exception {
        // book() leaves an unpaid order of 2340, the amount the reservation's pay button shows.
        String orderId = book();
        // Tops the balance up so it covers the advance and the pay sheet uses the balance instead
        // of the external channel.
        topUp("3000");
        MainActivity main = openLongRent();
        View panel = main.findViewById(R.id.longLl_bottom_layout);
        assertEquals("立即支付2340.00", text(panel, R.id.tv_submit));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_title_cancel_car_long).getVisibility());

        panel.findViewById(R.id.tv_submit).performClick();
        DialogFragment pay = awaitDialog(main, "");
        assertEquals("余额支付（3320.0元）", text(pay.getView(), R.id.tv_yue_money));
        // Taking the count before the click makes the wait below look for a new refresh, not one
        // that came earlier.
        int refreshes = count("order/getMyRunningLongrentOrder");
        pay.getView().findViewById(R.id.tv_submit).performClick();
        awaitAnswered("order/getMyRunningLongrentOrder", refreshes + 1);

        LongRentOrderEntity order = runningOrder();
        assertEquals(orderId, order.getOrderInfo().getOrderID());
        assertEquals("1", order.getOrderInfo().getIsPay());
        // A car was assigned, so the map shows the pick-up panel.
        assertEquals("京A10001", text(panel, R.id.tv_carNumber));
        assertEquals("开始用车", text(panel, R.id.tv_left_layout_name));
    }

    // Cancelling a paid booking: the pick-up panel's cancel opens the cancel screen with the refund and penalty.
    @Test
    public void cancelPaidReservation() throws Exception {
        String orderId = book();
        // payAdvance settles the advance directly, so the page opens on the paid state with a car
        // and the pick-up panel.
        payAdvance(orderId);
        MainActivity main = openLongRent();
        View panel = main.findViewById(R.id.longLl_bottom_layout);
        assertEquals("取消用车", text(panel, R.id.tv_right_title));
        panel.findViewById(R.id.tv_right_title).performClick();
        Activity cancel = next(main);
        // The cancel screen's amounts come from getCancelOrderPenaltyInfo, so they are read only
        // after it is answered.
        awaitAnswered("order/getCancelOrderPenaltyInfo", 1);
        assertEquals("2340.00", text(cancel, R.id.tv_had_pay_money));
        // More than a day before pick-up: no penalty, all of it comes back.
        assertEquals("2340.00", text(cancel, R.id.tv_should_return_money));
        assertEquals("0.00", text(cancel, R.id.tv_break_money));
        // The cancel rules list has two rows.
        assertEquals(2, ((ViewGroup) cancel.findViewById(R.id.ll_cancel_order_rule)).getChildCount());

        cancel.findViewById(R.id.tv_cancel_useCar).performClick();
        awaitAnswered("EVCOrderBills/CancelEVCOrder_V30", 1);
        assertEquals("取消预约成功", shownText());
        assertEquals(null, runningOrder());
        // The cancel screen finishes on a delay after the success tip, so two seconds of looper
        // time are run before checking.
        idle(2000);
        assertTrue(cancel.isFinishing());
    }

    // Cancelling an unpaid booking: the title's cancel cancels at once and the map goes back to the stations.
    @Test
    public void cancelUnpaidReservation() throws Exception {
        book();
        MainActivity main = openLongRent();
        View title = main.findViewById(R.id.tv_title_cancel_car_long);
        // Taking the count before the click means the wait ends only when a refresh caused by the
        // cancel has been answered.
        int refreshes = count("order/getMyRunningLongrentOrder");
        title.performClick();
        awaitAnswered("order/getMyRunningLongrentOrder", refreshes + 1);
        assertEquals("取消预约成功", shownText());
        assertEquals(null, runningOrder());
        assertEquals(View.GONE, title.getVisibility());
        // With no order, the bottom area is emptied and the stations can be browsed again.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.longLl_bottom_layout)).getChildCount());
    }

    // A return station must be chosen first; then the tip dialog starts the rent.
    @Test
    public void startUsingCar() throws Exception {
        String orderId = book();
        payAdvance(orderId);
        MainActivity main = openLongRent();
        View panel = main.findViewById(R.id.longLl_bottom_layout);
        // The left button is the start action; without a return station it only shows a tip.
        panel.findViewById(R.id.ll_left_layout).performClick();
        assertEquals("请先选择还车网点", shownText());

        View places = main.findViewById(R.id.longLl_take_return_car_layout);
        places.findViewById(R.id.tv_returnCar_place).performClick();
        Activity search = next(main);
        awaitAnswered("RentalLocation/searchRentalLocation_V305", 1);
        android.widget.ListView list = search.findViewById(R.id.lv_list);
        // Scans the search results for station 103 and clicks its row, because the list order
        // comes from the backend.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("103".equals(((com.cydania.cydania.model.entity.SearchEntity) list.getAdapter().getItem(i)).getRLID())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // Picking a station sends it to the backend with SendReturnRL; the address shown is read
        // only after that is answered.
        awaitAnswered("EVCOrderBills/SendReturnRL", 1);
        assertEquals("北京市朝阳区望京街10号", text(places, R.id.tv_returnCar_place));

        // A while later (the button ignores a second tap within a second).
        ReflectionHelpers.setStaticField(ButtonUtils.class, "lastButtonId", -1);
        // Clearing lastButtonId makes ButtonUtils treat this tap as a new button, so it is not
        // dropped as a double tap.
        panel.findViewById(R.id.ll_left_layout).performClick();
        // The start tip is the one dialog here with its own tag, UseCarTipDialog.
        DialogFragment tip = awaitDialog(main, "UseCarTipDialog");
        int refreshes = count("order/getMyRunningLongrentOrder");
        tip.getView().findViewById(R.id.tv_submit).performClick();
        awaitAnswered("EVCOrderBills/StartUseEVC_V304", 1);
        awaitAnswered("order/getMyRunningLongrentOrder", refreshes + 1);
        LongRentOrderEntity order = runningOrder();
        // State "10" is in use; the return point is 103, the station chosen above.
        assertEquals("10", order.getOrderInfo().getOrderState());
        assertEquals("103", order.getReturnPoint().getRLID());
        // The in-use panel shows remaining time and the electronic-key action instead of the start
        // action.
        assertEquals("可用时长", text(panel, R.id.tv_left_title));
        assertEquals("电子钥匙", text(panel, R.id.tv_left_layout_name));
    }

    // The in-use panel's 续租 picks a later return day and pays the renewal from the balance.
    @Test
    public void extendRent() throws Exception {
        LongRentOrderEntity order = inUse();
        MainActivity main = openLongRent();
        View panel = main.findViewById(R.id.longLl_bottom_layout);
        assertEquals("续租", text(panel, R.id.tv_right_title));
        panel.findViewById(R.id.tv_right_title).performClick();
        Activity calendar = next(main);
        awaitAnswered("carLongRent/getCityModelLongRentInfo", 1);
        awaitCalendar(calendar);

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar end = Calendar.getInstance();
        // inUse builds on book(), so the end is Wednesday 10:00, and one day on makes the
        // extension end Thursday 10:00.
        end.setTime(f.parse(order.getOrderInfo().getOrderEndTime()));
        // The date check: the booked return day and days past the longest rent (30 days) can't be picked.
        Calendar tooLate = (Calendar) end.clone();
        // 31 days past the end is beyond the 30-day longest rent.
        tooLate.add(Calendar.DATE, 31);
        // Neither tap counts: the booked end day and a day past the limit are both refused, so
        // submitting shows only the date tip.
        tapDay(calendar, end);
        tapDay(calendar, tooLate);
        calendar.findViewById(R.id.tv_money_submit).performClick();
        assertEquals("请选择续租还车日期", shownText());

        end.add(Calendar.DATE, 1);
        tapDay(calendar, end);
        // The extension keeps the end's time of day, unlike a new booking's fixed 08:00.
        assertEquals(new SimpleDateFormat("MM月dd日 HH:mm").format(end.getTime()), text(calendar, R.id.tv_returnCar_time));
        calendar.findViewById(R.id.tv_money_submit).performClick();
        awaitAnswered("order/estimateLongrent", 1);
        DialogFragment pay = awaitDialog(calendar, "");
        // Thursday's rent and deductible, within the balance (220).
        assertEquals("需支付170.00元", text(pay.getView(), R.id.tv_submit));
        pay.getView().findViewById(R.id.tv_submit).performClick();
        // Recharge_V20 is the payment call; once it is answered the calendar closes and the
        // backend holds the new end time.
        awaitAnswered("Payment/Recharge_V20", 1);

        assertTrue(calendar.isFinishing());
        // The stored end time must be the day chosen, in the backend's yyyy-MM-dd HH:mm:ss form.
        assertEquals(f.format(end.getTime()), runningOrder().getOrderInfo().getOrderEndTime());
    }

    @Test
    public void viewFeeDetails() throws Exception {
        LongRentOrderEntity order = inUse();
        MainActivity main = openLongRent();
        main.findViewById(R.id.longLl_bottom_layout).findViewById(R.id.ll_rule).performClick();
        Activity bill = next(main);
        // The bill screen loads its lines from OrderBillExpenseInvoice_V305 and is read only after
        // that is answered.
        awaitAnswered("EVCOrderBills/OrderBillExpenseInvoice_V305", 1);
        assertEquals("订单号:" + order.getOrderInfo().getOrderCode(), text(bill, R.id.tv_orderNumber));
        assertEquals("北汽EU5 | 京A10001", text(bill, R.id.tv_carNameWithNumber));
        // Rent, deposit and deductible.
        assertEquals(3, ((android.widget.ListView) bill.findViewById(R.id.lv_cost_detail)).getAdapter().getCount());
        // The total paid so far is book()'s 2340.
        assertEquals("2340.00元", text(bill, R.id.tv_total_pay));
    }

    // Returned a few hours late, the extra day is billed and the balance pays it.
    @Test
    public void returnAndPayBalance() throws Exception {
        LongRentOrderEntity order = inUse();
        long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.getOrderInfo().getOrderEndTime()).getTime();
        // Moves the backend's clock to two hours past the order's end. For example, if the end is
        // 50 hours away, the clock moves on 52 hours, so the return is late.
        backend.advanceClock(end - System.currentTimeMillis() + 2 * 3600_000L);
        MainActivity main = openLongRent();
        main.findViewById(R.id.longLl_bottom_layout).findViewById(R.id.ll_right_layout).performClick();
        Activity returning = next(main);
        View mark = returning.findViewById(R.id.iv_mark);
        // The slider's track is two levels above the mark; its width is how far the drag must go
        // to count as a full slide.
        int width = ((View) mark.getParent().getParent()).getWidth();
        // A down, move and up at the track's full width act as a complete slide, which triggers
        // ReturnEVC_V304.
        mark.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        mark.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, width, 0, 0));
        mark.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, width, 0, 0));
        idle(100);
        awaitAnswered("EVCOrderBills/ReturnEVC_V304", 1);
        // The slider spins for at least two seconds (wall clock) before it reports.
        Intent started = null;
        // Polls at most 100 times with 100 ms of real sleep and 100 ms of looper time each, so
        // about ten seconds, because the slider's minimum spin runs on the wall clock.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(100);
            idle(100);
            started = shadowOf(returning).getNextStartedActivity();
        }
        assertTrue("nothing started from the return screen", started != null);
        Activity pay = AppTestSupport.start(started);
        // The pay screen fetches the bill itself, so its expense call is the first one in this
        // test.
        awaitAnswered("EVCOrderBills/OrderBillExpenseInvoice_V305", 1);
        // Rent, deposit, deductible and the late day.
        assertEquals(4, ((android.widget.ListView) pay.findViewById(R.id.lv_cost_detail)).getAdapter().getCount());
        // One Wednesday's rent.
        String due = text(pay, R.id.tv_should_money);
        assertEquals("150.00", due);

        pay.findViewById(R.id.tv_submit).performClick();
        DialogFragment sheet = awaitDialog(pay, "");
        // The sheet asks for exactly the amount due that the pay screen showed.
        assertEquals("需支付" + due + "元", text(sheet.getView(), R.id.tv_submit));
        sheet.getView().findViewById(R.id.tv_submit).performClick();
        awaitAnswered("Payment/Recharge_V20", 1);
        assertTrue(pay.isFinishing());
        // Paying the late balance closes the order, so the backend reports no running order.
        assertEquals(null, runningOrder());
    }

    // Booking checks the renter first: a failed verification goes to its page and books nothing.
    @Test
    public void bookingNeedsVerifiedRenter() throws Exception {
        // Signs in as another user, in place of setUp's user, to get a renter whose verification
        // fails.
        AppTestSupport.signIn("13800000003", "654321");
        MainActivity main = openLongRent();
        tapMarker(main, "101");
        main.findViewById(R.id.longLl_bottom_layout).findViewById(R.id.iv_choose).performClick();
        Activity book = next(main);
        awaitAnswered("order/estimateLongrent", 1);
        book.findViewById(R.id.tv_submit).performClick();
        Intent next = AppTestSupport.awaitNextStarted(book, 5000);
        assertEquals("com.cydania.cydania.business.personCenter.view.AuthenticationFailedActivity", next.getComponent().getClassName());
        // A zero count proves the booking request was never sent.
        assertEquals(0, count("order/longRentBespeakOrder"));
    }

    // An unpaid reservation is held for 15 minutes; when the countdown ends it is gone.
    @Test
    public void unpaidReservationLapses() throws Exception {
        book();
        MainActivity main = openLongRent();
        View steps = ((ViewGroup) main.findViewById(R.id.longLl_bottom_layout)).getChildAt(0);
        // The countdown already reads 14 minutes because some time passed between booking and
        // drawing.
        assertTrue(text(steps, R.id.tv_process_content), text(steps, R.id.tv_process_content).startsWith("14分"));
        // The backend drops the booking once its clock passes 15 minutes; the app's own countdown
        // runs on looper time.
        backend.advanceClock(15 * 60_000L);
        int refreshes = count("order/getMyRunningLongrentOrder");
        // Running 15 minutes of looper time lets the app's countdown end, and it then asks for the
        // running order again.
        idle(15 * 60_000L);
        awaitAnswered("order/getMyRunningLongrentOrder", refreshes + 1);
        assertEquals(null, runningOrder());
        assertEquals(View.GONE, main.findViewById(R.id.tv_title_cancel_car_long).getVisibility());
    }

    // Picking the take and return days in the price calendar.
    @Test
    public void calendarPickRules() throws Exception {
        MainActivity main = openLongRent();
        tapMarker(main, "101");
        main.findViewById(R.id.longLl_bottom_layout).findViewById(R.id.iv_choose).performClick();
        Activity book = next(main);
        book.findViewById(R.id.cus_chooseDate).performClick();
        Activity calendar = next(book);
        awaitCalendar(calendar);
        // first is the earliest take day, the day the first take time is offered on.
        Calendar first = (Calendar) calendar.getIntent().getSerializableExtra("firstCalendar");
        Calendar take = (Calendar) first.clone();
        take.add(Calendar.DATE, 1);

        // A new take day clears the return day, and the range can't be submitted without one.
        tapDay(calendar, take);
        chooseFirstTime(calendar);
        // After only a take day, the return time stays blank, so the range is incomplete.
        assertEquals("", text(calendar, R.id.tv_returnCar_time));
        calendar.findViewById(R.id.tv_money_submit).performClick();
        assertEquals("请选择取还日期", ShadowToast.getTextOfLatestToast());

        // A day before the take day picks a new take time instead; on the first day the times start at the earliest take time.
        tapDay(calendar, first);
        // The time wheel is a DialogFragment under the tag CalendarPriceSubAdapterTemp; its first
        // value on the first day is first's own time.
        DialogFragment wheel = (DialogFragment) calendar.getFragmentManager().findFragmentByTag("CalendarPriceSubAdapterTemp");
        assertEquals(new SimpleDateFormat("HH:mm").format(first.getTime()),
                ((android.widget.NumberPicker) wheel.getView().findViewById(R.id.wheelview)).getDisplayedValues()[0]);
        wheel.getView().findViewById(R.id.tv_cancel).performClick();
        // Lets the cancelled wheel close before the next tap.
        idle(100);

        // The rent is at most 30 days: later days are greyed out and ignore taps.
        Calendar ret = (Calendar) take.clone();
        // take plus 31 days lies beyond 30 days, so the tap is ignored and the return stays blank;
        // take plus 30 is accepted.
        ret.add(Calendar.DATE, 31);
        tapDay(calendar, ret);
        assertEquals("", text(calendar, R.id.tv_returnCar_time));
        ret.add(Calendar.DATE, -1);
        tapDay(calendar, ret);
        assertEquals(new SimpleDateFormat("MM月dd日 08:00").format(ret.getTime()), text(calendar, R.id.tv_returnCar_time));

        // With a range chosen, a new take day must be within 30 days of the first one.
        Calendar lateTake = (Calendar) first.clone();
        // first plus 30 days is rejected as a new take day with the maximum take time tip.
        lateTake.add(Calendar.DATE, 30);
        tapDay(calendar, lateTake);
        assertEquals("超过了最大取车时间", shownText());
    }

    // The order's state and payment choose what the long-rent page shows.
    @Test
    public void orderStateChoosesPanel() throws Exception {
        book();
        // Changes below apply only to this local copy, sent in broadcasts; the backend still holds
        // the unpaid booking.
        LongRentOrderEntity order = runningOrder();
        MainActivity main = openLongRent();
        ViewGroup bottom = main.findViewById(R.id.longLl_bottom_layout);
        View cancel = main.findViewById(R.id.tv_title_cancel_car_long);

        // Booked, unpaid: the steps with the pay button, and the title's cancel.
        assertTrue(bottom.getChildAt(0) instanceof com.cydania.cydania.view.classview.CusLongRentProccessView);
        assertEquals(View.VISIBLE, bottom.getChildAt(0).findViewById(R.id.tv_submit).getVisibility());
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // Paid, no car yet: the steps, waiting for a car, no pay button.
        order.getOrderInfo().setIsPay("1");
        // An empty EVCID stands for no car assigned yet.
        order.getOrderInfo().setEVCID("");
        broadcast(order);
        assertTrue(bottom.getChildAt(0) instanceof com.cydania.cydania.view.classview.CusLongRentProccessView);
        assertEquals(View.INVISIBLE, bottom.getChildAt(0).findViewById(R.id.tv_submit).getVisibility());
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // Paid with a car: the pick-up panel; its own button cancels.
        order.getOrderInfo().setEVCID("5001");
        // With a car, the steps view is replaced by the pick-up panel, and the title's cancel
        // hides.
        broadcast(order);
        assertEquals("开始用车", text(bottom, R.id.tv_left_layout_name));
        assertEquals(View.GONE, cancel.getVisibility());

        // In use.
        order.getOrderInfo().setOrderState("10");
        // State "10" is in use, the same code startUsingCar reaches.
        broadcast(order);
        assertEquals("电子钥匙", text(bottom, R.id.tv_left_layout_name));

        // Returned, unpaid: the banner leads to the bill.
        order.getOrderInfo().setOrderState("15");
        // State "15" is returned and unpaid: the bottom area is emptied and the banner appears.
        broadcast(order);
        assertEquals(0, bottom.getChildCount());
        View banner = main.findViewById(R.id.longNewNotifyView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        Intent bill = AppTestSupport.awaitNextStarted(main, 3000);
        assertEquals("com.cydania.cydania.business.home.order.view.LongRentOrderPayActivity", bill.getComponent().getClassName());
        // The banner opens the pay screen for this order's id.
        assertEquals(order.getOrderInfo().getOrderID(), bill.getStringExtra("orderID"));

        // Finished: back to browsing.
        order.getOrderInfo().setOrderState("20");
        // State "20" is finished; the banner hides again.
        broadcast(order);
        assertEquals(View.GONE, banner.getVisibility());
    }

    // ---- helpers ----

    /**
     * Books model M1 at 国贸 for Monday and Tuesday (2 × 150 + deposit 2000 + deductible 2 × 20 = 2340) from
     * 10:00 of a Monday at least two days ahead, as the booking screen does; returns the order id.
     */
    private String book() throws Exception {
        // Worked example: on a Thursday, two days on is Saturday, and monday moves that to the
        // next Monday. The start is 10:00 that Monday and the end is Wednesday 10:00. That two-day
        // span is Monday and Tuesday.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 2);
        start = monday(start);
        start.set(Calendar.HOUR_OF_DAY, 10);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DATE, 2);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        AppTestSupport.Answer answer = new AppTestSupport.Answer();
        // Station 101 is both the take and return station, and the user id is the signed-in
        // user's.
        HttpRequestUtils.longRentBespeakOrder(app, "101", "101", "M1", "1101", f.format(end.getTime()), "1",
                f.format(start.getTime()), CacheInfo.getUserID(app), answer);
        // The callback's result is the created order's info; await blocks until it arrives.
        return ((OrderDetailEntity.OrderInfoBean) answer.await().result).getOrderID();
    }

    /** Announces a running long-rent order the way OrderController does after loading it. */
    private void broadcast(LongRentOrderEntity order) throws Exception {
        // The order is sent as Gson JSON under the LongRentOrder extra, the key the long map's
        // receiver reads.
        Intent intent = new Intent(Constant.BROADCAST_ACTION_LONG_MAIN_BROAD);
        intent.putExtra("LongRentOrder", new com.google.gson.Gson().toJson(order));
        app.sendBroadcast(intent);
        // Ten rounds of 20 ms real sleep and a looper pass let the receiver run and any work it
        // posts to finish before the caller asserts.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            idle(0);
        }
    }

    /** A booked, paid and started long rent (returning at 国贸), as the backend holds it. */
    private LongRentOrderEntity inUse() throws Exception {
        String orderId = book();
        payAdvance(orderId);
        LongRentOrderEntity order = runningOrder();
        AppTestSupport.Answer answer = new AppTestSupport.Answer();
        // Starts the paid order with the car the backend assigned and return station 101, so the
        // state reaches in use without any screens.
        HttpRequestUtils.StartUseEVC(app, orderId, order.getCarInfo().getEVCENo(), order.getCarInfo().getEVCID(), "101", answer);
        assertEquals("success", answer.await().callback);
        // Fetched again so the caller gets the state and end time after the start.
        return runningOrder();
    }

    /** The first Monday on or after the day. */
    private static Calendar monday(Calendar day) {
        // Works on a clone, so the caller's Calendar is untouched; a Monday comes back as the same
        // day, and a Sunday moves on one day.
        Calendar c = (Calendar) day.clone();
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) c.add(Calendar.DATE, 1);
        return c;
    }

    /** Recharges the balance by WeChat, settled the way the provider's notice would. */
    private void topUp(String money) throws Exception {
        // Business type "01" with no related order tops up the balance by the given amount.
        payByWeChat("01", "", money, "1");
    }

    /** Pays the booked order's advance by WeChat, settled the way the provider's notice would. */
    private void payAdvance(String orderId) throws Exception {
        // Business type "05" pays the booked order its full bill amount as the backend reports it.
        payByWeChat("05", orderId, runningOrder().getOrderInfo().getBillAmount(), "0");
    }

    private void payByWeChat(String bizType, String relationId, String money, String balanceType) throws Exception {
        AppTestSupport.Answer answer = new AppTestSupport.Answer();
        // money is put into the JSON as it stands, so it must be plain numeric text or the channel
        // list is not valid JSON.
        HttpRequestUtils.PayCharge_V20(app, bizType, relationId, "[{\"key\":\"wx\",\"money\":" + money + "}]",
                "{\"order_no\":\"A\"}", balanceType, answer);
        // The result is a JSON string whose id names the charge; settle completes it on the
        // backend and returns true, and the assertion fails the test if it cannot.
        String id = new com.google.gson.JsonParser().parse((String) answer.await().result).getAsJsonObject().get("id").getAsString();
        assertTrue(backend.settle(id));
    }

    /** Launches the app signed in, switches the home screen to long rent and gives the map a fix at 国贸. */
    private MainActivity openLongRent() throws Exception {
        // The launcher screen starts MainActivity on its own; up to 20 s is allowed for that.
        Activity boot = AppTestSupport.start(AppTestSupport.launcherIntent());
        MainActivity main = (MainActivity) AppTestSupport.start(AppTestSupport.awaitNextStarted(boot, 20000));
        // The home screen first checks for a running short-rent order; waiting for it keeps that
        // answer from mixing with the long-rent requests.
        awaitAnswered("EVCOrderBills/GetMyRunningOrder_V304", 1);
        main.findViewById(R.id.iv_drag_rent_entrance).performClick();
        awaitAnswered("order/getMyRunningLongrentOrder", 1);
        // Counted before the fix, so the wait below needs a new station query caused by this fix.
        int stations = count("RentalLocation/GetRentalLocations_V305");
        feedFix(main, 39.908720, 116.460540);
        // The station query is awaited only when no order is running; with an order, the page
        // shows the order instead.
        if (runningOrder() == null) {
            awaitAnswered("RentalLocation/GetRentalLocations_V305", stations + 1);
        }
        return main;
    }

    private LongMapFragment longMap(MainActivity main) {
        // Returns the first LongMapFragment among the support fragments, and fails the test if the
        // home screen has none.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LongMapFragment) return (LongMapFragment) f;
        }
        throw new AssertionError("no long-rent map");
    }

    /** A location fix, handed to the long map's location listener the way the location client does. */
    private void feedFix(MainActivity main, double lat, double lng) throws Exception {
        // Fixed values place the fix in Beijing; error code 0 marks a successful fix, the case the
        // listener acts on.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAdCode("110105");
        fix.setCityCode("010");
        fix.setCity("北京市");
        fix.setErrorCode(0);
        ((AMapLocationListener) inner(longMap(main).getPresenter(), "MyLocationChangeCallback")).onLocationChanged(fix);
        // Runs what the listener posted, so markers or requests start before the caller continues.
        idle(0);
    }

    /** Taps a pick-up station marker the way the map reports a marker tap. */
    private void tapMarker(MainActivity main, String rlid) throws Exception {
        // Markers are looked up by RLID; a missing RLID passes null to the listener.
        Map<String, Marker> markers = ReflectionHelpers.getField(longMap(main), "mTakeMarkerMap");
        int cars = count("carLongRent/getCityLongRentInfo");
        ((AMap.OnMarkerClickListener) inner(longMap(main).getPresenter(), "MyMarkerClickListener")).onMarkerClick(markers.get(rlid));
        // A new getCityLongRentInfo answer means the tap loaded the station's models.
        awaitAnswered("carLongRent/getCityLongRentInfo", cars + 1);
    }

    private static Object inner(LongMapFragmentPresenter presenter, String name) throws Exception {
        // The listeners are inner classes of the presenter, so their constructor takes the
        // presenter as its only argument; setAccessible opens a private constructor, and each call
        // makes a new listener.
        Constructor<?> c = Class.forName(LongMapFragmentPresenter.class.getName() + "$" + name).getDeclaredConstructor(LongMapFragmentPresenter.class);
        c.setAccessible(true);
        return c.newInstance(presenter);
    }

    /** Taps a day of a price calendar (either one), then lets it redraw. */
    private void tapDay(Activity calendar, Calendar day) {
        ViewGroup months = calendar.findViewById(R.id.ll_calendarLayout);
        // Month titles use an unpadded month, such as -3 for March, matching the calendar's title
        // text.
        String title = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1);
        for (int i = 0; i < months.getChildCount(); i++) {
            if (!title.equals(text(months.getChildAt(i), R.id.month_title))) continue;
            ViewGroup grid = months.getChildAt(i).findViewById(R.id.month_recycler);
            for (int j = 0; j < grid.getChildCount(); j++) {
                // Days are matched by the shown number inside the right month, so padding cells
                // and other months' days are skipped.
                if (String.valueOf(day.get(Calendar.DAY_OF_MONTH)).equals(text(grid.getChildAt(j), R.id.day))) {
                    grid.getChildAt(j).findViewById(R.id.ll_child_content).performClick();
                    // 2100 ms of looper time covers the calendar's delayed redraw after a tap; if
                    // no cell matches, the test fails with the date.
                    idle(2100);
                    return;
                }
            }
        }
        throw new AssertionError("day not shown: " + day.getTime());
    }

    /** Waits for a price calendar to build its months. */
    private void awaitCalendar(Activity calendar) throws Exception {
        // The months are built after a delay; the first idle starts that work and idleUntil waits
        // for at least one month.
        idle(600);
        ViewGroup months = calendar.findViewById(R.id.ll_calendarLayout);
        assertTrue(idleUntil(() -> months.getChildCount() > 0));
        // A further 2100 ms lets the days finish drawing before any tap.
        idle(2100);
    }

    /** Confirms the first pick-up time offered by the time wheel. */
    private void chooseFirstTime(Activity calendar) {
        DialogFragment wheel = (DialogFragment) calendar.getFragmentManager().findFragmentByTag("CalendarPriceSubAdapterTemp");
        // Submitting without scrolling confirms the wheel's first value, the earliest time
        // offered.
        wheel.getView().findViewById(R.id.tv_submit).performClick();
        idle(2100);
    }

    private DialogFragment awaitDialog(Activity activity, String tag) throws Exception {
        // A dialog counts only once it is a DialogFragment with a view, so callers can look inside
        // it at once.
        idleUntil(() -> activity.getFragmentManager().findFragmentByTag(tag) instanceof DialogFragment
                && ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getView() != null);
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** The text of the last tip the app showed (its tips are small dialogs or toasts). */
    private static String shownText() {
        // Collects every non-empty text in the latest dialog and takes the last one found, the
        // deepest one in the view tree; with no dialog texts it falls back to the latest toast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        if (dialog != null && dialog.getWindow() != null) collect(dialog.getWindow().getDecorView(), texts);
        return texts.isEmpty() ? ShadowToast.getTextOfLatestToast() : texts.get(texts.size() - 1);
    }

    private static void collect(View v, List<String> texts) {
        // Pre-order walk: a TextView's own text comes before any of its children's.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    private Activity next(Activity from) throws Exception {
        // Waits up to 5000 ms and fails naming the screen, so a missing start does not become a
        // later NullPointerException.
        Intent intent = AppTestSupport.awaitNextStarted(from, 5000);
        assertTrue("nothing started from " + from, intent != null);
        return AppTestSupport.start(intent);
    }

    /** The signed-in user's running long-rent order as the backend answers it, or null. */
    private LongRentOrderEntity runningOrder() throws Exception {
        AppTestSupport.Answer answer = new AppTestSupport.Answer();
        HttpRequestUtils.GetMyLongRentRunningOrder(app, answer);
        LongRentOrderEntity order = (LongRentOrderEntity) answer.await().result;
        // The backend may answer with an entity that has no order info; both that and null mean no
        // running order.
        return order == null || order.getOrderInfo() == null ? null : order;
    }

    private int count(String path) {
        int n = 0;
        // Counts exact path matches across every answer this backend has given.
        for (String p : backend.answered) if (p.equals(path)) n++;
        return n;
    }

    private void awaitAnswered(String path, int times) throws Exception {
        // The condition is at least times, so answers from earlier also count; callers pass a
        // count taken before their action plus one.
        assertTrue(path + " not answered", idleUntil(() -> count(path) >= times));
        // The answer reaches the app's callback on the main looper a moment later.
        AppTestSupport.settle();
        idle(0);
    }

    private static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        return AppTestSupport.idleUntil(condition);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task that falls due; 0 runs
        // only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

}
