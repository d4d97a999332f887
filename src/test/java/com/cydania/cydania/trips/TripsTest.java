/*
 * Exercises My Trips under Robolectric: the order list and its refresh, how a tapped order's state
 * picks the next screen, a finished order's detail, a cancelled long rent's bond refund, and
 * parking-fee claims. Each test starts a local backend seeded with orders, and tearDown passes it
 * to finish. Most checks that a request was sent count its name in backend.answered before and
 * after the action. The local tap fails when the view is hidden or disabled, so each tap also
 * checks those states, and it settles the main looper afterwards.
 */
package com.cydania.cydania.trips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.EditText;

import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.business.mySchedule.view.OrderFragment;
import com.cydania.cydania.model.entity.OrderEntityByMyTravel;
import com.cydania.cydania.utils.ButtonUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.cydania.cydania.AppTestSupport.text;
import static com.cydania.cydania.trips.TripsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** My trips, a finished order's detail and the parking-fee claim. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {
    /**
     * Fresh for each test; its answered list records every request name it served.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        finish(backend);
    }

    @Test
    public void myTripsListsTheOrdersAndAFinishedOneOpensItsDetail() throws Exception {
        Activity travel = openMyTrips(backend);
        // Newest first: a cancelled long rent, then the finished trips; all four fit one page.
        for (String start : new String[]{"2024-05-10 09:00", "2024-05-03 14:00", "2024-05-01 09:00", "2024-04-01 09:00"})
            scrollTo(travel, R.id.xRecyclerView, start);
        scrollTo(travel, R.id.xRecyclerView, "没有更多的数据了");

        // Pulling the list down asks for the running orders and the first page again.
        XRecyclerView list = travel.findViewById(R.id.xRecyclerView);
        // Back to the top and settled, so the drag below starts from the first row.
        list.scrollToPosition(0);
        AppTestSupport.settle();
        // Request counts are taken before the gesture, so only the refresh's own requests are
        // compared.
        int pages = java.util.Collections.frequency(backend.answered, "EVCOrderBills/GetEVCOrder_V20");
        int heads = java.util.Collections.frequency(backend.answered, "order/getMyRunningOrders");
        // A down at y=10 and an up at y=400 fifty ms later make a 390 px downward pull.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 400, 0));
        assertTrue(AppTestSupport.idleUntil(() -> java.util.Collections.frequency(backend.answered, "EVCOrderBills/GetEVCOrder_V20") > pages));
        // A refresh asks for exactly one more running-order list; the failure message lists all
        // answered requests.
        assertEquals(backend.answered.toString(), heads + 1, java.util.Collections.frequency(backend.answered, "order/getMyRunningOrders"));

        Activity detail = openDetail(travel, "2024-05-03 14:00");
        assertEquals("订单号:TD202405031400009002", text(detail, R.id.tv_orderNumber));
        assertEquals("长安奔奔EV | 京A10003", text(detail, R.id.tv_carNameWithNumber));
        assertEquals("2024-05-03 14:30:00", text(detail, R.id.tv_returnCar_time));
        assertEquals("9.00元", text(detail, R.id.tv_total_pay));
        assertEquals("9.00元", text(detail, R.id.tv_real_pay));
        // The bond section is hidden on a short rent.
        assertFalse("no bond on a short rent", detail.findViewById(R.id.ll_deposit_layout).isShown());
        // The track's four points go to AMap's trace service, which is out of reach here: it
        // answers with a failure, and the distance and energy end at 0.0.
        assertTrue(AppTestSupport.idleUntil(() -> !"--".equals(text(detail, R.id.tv_this_trip))));
        assertEquals("0.0", text(detail, R.id.tv_this_trip));
        assertEquals("0.0", text(detail, R.id.tv_this_energy));
    }

    @Test
    public void theTappedOrdersStateDecidesWhereItLeads() throws Exception {
        Activity travel = openMyTrips(backend);
        // The first fragment in the activity is the order list, whose click handler is called
        // directly.
        OrderFragment orders = (OrderFragment) ((FragmentActivity) travel).getSupportFragmentManager().getFragments().get(0);
        // Each row holds: order state, business type, expected screen short name, and the extra
        // key that carries id "42". For example, state "15" with type "0" opens OrderPayActivity
        // with orderID=42, while state "20" uses the key OrderID.
        String[][] cases = {{"15", "0", "OrderPayActivity", "orderID"}, {"15", "1", "LongRentOrderPayActivity", "orderID"},
                {"20", "1", "OrderDetailActivity", "OrderID"}, {"99", "1", "OrderCancelDetailActivity", "OrderID"},
                {"99", "0", "OrderCancelDetailActivity", "OrderID"}};
        for (String[] c : cases) {
            orders.onOrderDetailClick(null, order(c[0], c[1]));
            Intent next = shadowOf(travel).getNextStartedActivity();
            // The regex strips everything up to the last dot, leaving the bare class name.
            assertEquals(c[2], next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            assertEquals("42", next.getStringExtra(c[3]));
        }
        // None of these cases closes the list.
        assertFalse(travel.isFinishing());
        // A running order: the list closes, back to the map that shows it.
        orders.onOrderDetailClick(null, order("10", "0"));
        // Drains every started intent and requires that none names a component, so state "10"
        // opens no screen.
        for (Intent i; (i = shadowOf(travel).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
        assertTrue(travel.isFinishing());
    }

    /**
     * Builds an order with only the fields the click handler branches on; the id is fixed at "42".
     */
    private static OrderEntityByMyTravel order(String state, String businessType) {
        OrderEntityByMyTravel o = new OrderEntityByMyTravel();
        o.setOrderID("42");
        o.setOrderState(state);
        o.setBusinessType(businessType);
        return o;
    }

    @Test
    public void aCancelledLongRentOrderAsksForItsBondBack() throws Exception {
        Activity travel = openMyTrips(backend);
        ((View) scrollTo(travel, R.id.xRecyclerView, "2024-05-10 09:00").getParent().getParent()).performClick();
        Activity cancelled = startNext(travel, "OrderCancelDetailActivity");
        // Waits for the invoice request so the order number and total are loaded; the wait's
        // result is not asserted.
        AppTestSupport.idleUntil(() -> backend.answered.contains("EVCOrderBills/OrderBillExpenseInvoice_V305"));
        assertEquals("订单号:LR202405100900009003", text(cancelled, R.id.tv_orderNumber));
        assertEquals("2150.00元", text(cancelled, R.id.tv_total_pay));

        tap(cancelled, R.id.tv_deposit_request);
        Activity refund = startNext(cancelled, "DepositExpenseAccoutActivity");
        // The refund screen shows the 2000.00 bond out of the 2150.00 total.
        assertEquals("保证金：2000.00元", text(refund, R.id.tv_deposit_money));
        ((RadioButton) refund.findViewById(R.id.rb_refund_alipay)).performClick();
        tap(refund, R.id.tv_submit);
        assertTrue(lastDialog().contains("请输入您的支付宝账号"));
        // With Alipay chosen and no account, a dialog asks for one and no refund request is sent.
        assertFalse(backend.answered.contains("longrentRefund/refundBond"));
        ((EditText) refund.findViewById(R.id.et_refund_account)).setText("zhangsan@example.com");
        ButtonUtils.isFastDoubleClick(0);
        tap(refund, R.id.tv_submit);
        // With the account filled in, the submit goes through and the refund screen closes.
        assertTrue(AppTestSupport.idleUntil(refund::isFinishing));
        assertTrue(lastDialog().contains("申请已提交"));

        ((View) scrollTo(travel, R.id.xRecyclerView, "2024-05-10 09:00").getParent().getParent()).performClick();
        Activity again = startNext(travel, "OrderCancelDetailActivity");
        // Reopening the same order shows the refund as pending and hides the request button.
        assertTrue(AppTestSupport.idleUntil(() -> "待审核".equals(text(again, R.id.tv_deposit_state_normal))));
        assertFalse(again.findViewById(R.id.tv_deposit_request).isShown());
    }

    @Test
    public void aRejectedBondRefundIsAskedForAgainFromTheReasonDialog() throws Exception {
        Activity detail = openDetail(openMyTrips(backend), "2024-04-01 09:00");
        assertEquals("审核拒绝", text(detail, R.id.tv_deposit_state_error_content));
        tap(detail, R.id.ll_deposit_state_error);
        // The rejection reason appears in the dialog with "|" separators.
        assertTrue(lastDialog().contains("无法退还|车辆有未处理的违章|"));
        // The dialog's submit opens the refund screen for a second request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit).performClick();
        Activity refund = startNext(detail, "DepositExpenseAccoutActivity");
        ButtonUtils.isFastDoubleClick(0);
        tap(refund, R.id.tv_submit);
        assertTrue(AppTestSupport.idleUntil(refund::isFinishing));
        assertTrue(backend.answered.contains("longrentRefund/refundBond"));
    }

    @Test
    public void parkingFeeClaimFromAFinishedOrdersDetail() throws Exception {
        Activity travel = openMyTrips(backend);
        Activity detail = openDetail(travel, "2024-05-03 14:00");
        // No claim has been made yet on this order.
        assertEquals("0元", text(detail, R.id.tv_apply_for_money));
        tap(detail, R.id.tv_parking_request);
        Activity claim = startNext(detail, "ParkExpenseAccountActivity");
        assertEquals("— 上传停车费发票照片或支付凭证截图(0/4) —", text(claim, R.id.tv_pictureNumber));
        // Submit starts disabled; after an amount is typed, the tap below passes its enabled
        // check.
        assertFalse(claim.findViewById(R.id.btn_submit).isEnabled());

        ((EditText) claim.findViewById(R.id.et_expense_account)).setText("12.5");
        tap(claim, R.id.btn_submit);
        // An amount alone is refused until a photo is picked.
        assertTrue(lastDialog().contains("请至少选择一张图片"));

        addPhotoFromGallery(claim);
        // One picked photo moves the counter from 0/4 to 1/4.
        assertEquals("— 上传停车费发票照片或支付凭证截图(1/4) —", text(claim, R.id.tv_pictureNumber));
        tap(claim, R.id.btn_submit);
        Activity done = startNext(claim, "ParkReimSuccessActivity");
        assertTrue(claim.isFinishing());
        // Submitting uploads the photo, opens the success screen and closes the claim form.
        assertTrue(backend.answered.contains("UpLoad/AppUploadFile"));
        tap(done, R.id.btn_submit);
        assertTrue(done.isFinishing());

        // Back on the order: the claim is under review and can't be made again.
        detail = openDetail(travel, "2024-05-03 14:00");
        // The claimed 12.5 is shown with two decimals as "12.50元".
        assertEquals("12.50元", text(detail, R.id.tv_apply_for_money));
        assertEquals("处理中", text(detail, R.id.tv_real_news_money));
        assertFalse(detail.findViewById(R.id.tv_parking_request).isShown());
    }

    @Test
    public void parkingFeeClaimWhileInUseFromTheHomeTitle() throws Exception {
        // A trip from the paid-parking station is under way.
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.Answer booked = new AppTestSupport.Answer();
        HttpRequestUtils.InsertEVCOrderBill(app, "{\"EVCID\":\"5003\",\"CusID\":\"1001\",\"CheckDeductible\":\"0\",\"EnableLimit\":\"0\"}",
                "E5003", null, "0", booked);
        // The booking's result carries the new order id, which the start-use call and the later
        // claim check use.
        String orderId = ((OrderEntity) booked.await().result).getOrderID();
        AppTestSupport.Answer started = new AppTestSupport.Answer();
        HttpRequestUtils.StartUseEVC(app, orderId, "E5003", "5003", "102", started);
        assertEquals("success", started.await().callback);

        // The local backend answers the first running-order query before the map page has
        // registered for it; the user comes back to the home screen, and the title shows the claim.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.settle();
        home.pause().resume();
        MainActivity main = home.get();
        assertTrue(AppTestSupport.idleUntil(() -> main.findViewById(R.id.tv_title_expense).isShown()));
        tap(main, R.id.tv_title_expense);
        Activity claim = startNext(main, "ParkExpenseAccountActivity");
        ((EditText) claim.findViewById(R.id.et_expense_account)).setText("30");
        addPhotoFromGallery(claim);
        tap(claim, R.id.btn_submit);
        startNext(claim, "ParkReimSuccessActivity");
        assertTrue(backend.answered.contains("ParkReim/ParkReimbusment"));
        // The claim form received the running order's id under the "OrderId" extra.
        assertEquals(orderId, claim.getIntent().getStringExtra("OrderId"));
        // The in-use panel polls the fare every minute until it leaves its window; left open, its
        // poll would reach a later test's backend with this session's token.
        home.pause().stop().destroy();
    }

    private void tap(Activity a, int id) throws Exception {
        View v = a.findViewById(id);
        // Fails on a hidden or disabled view, so every tap also asserts that the view is usable.
        assertTrue(v.isShown() && v.isEnabled());
        v.performClick();
        AppTestSupport.settle();
    }

    private Activity openDetail(Activity travel, String startTime) throws Exception {
        ((View) scrollTo(travel, R.id.xRecyclerView, startTime).getParent().getParent()).performClick();
        // The track request count is taken before the detail starts, so the wait below ends once
        // this detail has asked for its track; its result is not asserted.
        int tracks = java.util.Collections.frequency(backend.answered, "EVCOrderBills/OrderPosHistory");
        Activity detail = startNext(travel, "OrderDetailActivity");
        AppTestSupport.idleUntil(() -> java.util.Collections.frequency(backend.answered, "EVCOrderBills/OrderPosHistory") > tracks);
        return detail;
    }
}
