/*
 * Drives the short-rent pay screen against the test backend. returnedOrder creates, starts and
 * returns an order through the HTTP helpers, payScreen opens OrderPayActivity for it and waits for
 * the amount due, and openSheet taps submit to bring up the payment-method sheet. The tests then
 * check how the activity discount and the coupon shape the sum, which pay channel the sheet
 * allows, and what the backend holds afterwards. Every test signs in the same renter, so each
 * amount rests on that account's 220.0 and on the backend's rent rate. The helpers are
 * package-visible statics so TripEndTest can reuse the same flow.
 */
package com.cydania.cydania.pay;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.order.view.EndUseCarActivity;
import com.cydania.cydania.business.home.pay.view.DiscountActivity;
import com.cydania.cydania.business.home.pay.view.MyCouponsForDiscountActivity;
import com.cydania.cydania.business.home.pay.view.OrderPayActivity;
import com.cydania.cydania.business.myWallet.view.BalanceActivity;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.utils.win_map.AMapUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.cydania.cydania.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a returned short-rent order. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    /**
     * A new backend for each test; the static helpers take it as a parameter because they only
     * advance its clock.
     */
    private Backend backend;
    private Context app;

    @Before
    public void setUp() throws Exception {
        // The backend is started before signIn so that the sign-in request has something to answer
        // it.
        backend = AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        // Stops the backend so that it doesn't outlive the test that started it.
        backend.stop();
    }

    /** Reserves car E5001 at 国贸站, drives it for the given minutes and returns it there; answers the order id. */
    static String returnedOrder(Backend backend, Context app, int minutes) throws Exception {
        return returnedOrder(backend, app, minutes, "0");
    }

    /** The same, with the deductible insurance (不计免赔) bought or not ("1"/"0"). */
    static String returnedOrder(Backend backend, Context app, int minutes, String deductible) throws Exception {
        // A new Answer is made for each request, since each one is awaited once and then read for
        // its callback, result or error.
        AppTestSupport.Answer a = new AppTestSupport.Answer();
        // The bill JSON names the car and the deductible flag; the new order's id is read back
        // from the OrderEntity it delivers.
        HttpRequestUtils.InsertEVCOrderBill(app, "{\"EVCID\":\"5001\",\"CheckDeductible\":\"" + deductible + "\"}", "E5001", null, "", a);
        String orderId = ((OrderEntity) a.await().result).getOrderID();
        a = new AppTestSupport.Answer();
        HttpRequestUtils.StartUseEVC(app, orderId, "E5001", "5001", "101", a);
        assertEquals("success", a.await().callback);
        // The backend clock is moved instead of waiting, so the rent covers exactly the given
        // minutes: 40 minutes advance it by 2 400 000 ms.
        backend.advanceClock(minutes * 60_000L);
        // A fix at the station's spot is saved before ReturnEVC_V30 is called, so the car is
        // returned from there.
        AMapLocation here = new AMapLocation("");
        here.setLatitude(39.908720);
        here.setLongitude(116.460540);
        AMapUtils.saveMapLocation(here, app);
        a = new AppTestSupport.Answer();
        HttpRequestUtils.ReturnEVC_V30(app, "", orderId, "E5001", "京A10001", "01", "", a);
        // After a successful return the order waits for payment, which is the state the pay tests
        // start from.
        assertEquals("success", a.await().callback);
        return orderId;
    }

    /** Opens the pay screen the way ReturnCarActivity does and waits for the amount due. */
    static Activity payScreen(String orderId, String due) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class).putExtra("orderID", orderId);
        Activity pay = AppTestSupport.start(intent);
        TextView should = pay.findViewById(R.id.tv_should_money);
        // getText is a CharSequence, so it is compared with contentEquals against the due sum plus
        // 元; idleUntil runs the looper until the bill has loaded, and the assert fails if it never
        // does.
        assertTrue(AppTestSupport.idleUntil(() -> (due + "元").contentEquals(should.getText())));
        return pay;
    }

    static DialogFragment openSheet(Activity pay) throws Exception {
        // Submitting on the pay screen shows the sheet as a DialogFragment. The helper waits until
        // the fragment is added and then until its view exists, because callers read the sheet's
        // fields as soon as it returns.
        tap(pay.findViewById(R.id.tv_submit));
        AppTestSupport.idleUntil(() -> pay.getFragmentManager().findFragmentByTag("") != null);
        DialogFragment sheet = (DialogFragment) pay.getFragmentManager().findFragmentByTag("");
        // The first wait is not asserted; this check fails the test when the sheet never appeared.
        assertNotNull(sheet);
        AppTestSupport.idleUntil(() -> sheet.getView() != null);
        return sheet;
    }

    @Test
    public void paysFromBalanceWithBestDiscountAndCoupon() throws Exception {
        // 40 minutes at 0.50 = 20.00; 会员9折 takes 2.00 and the best coupon with it (10元用车券) 10.00.
        String orderId = returnedOrder(backend, app, 40);
        // The due sum is 20.00 less 2.00 and 10.00, which gives 8.00.
        Activity pay = payScreen(orderId, "8.00");
        assertEquals("20.00元", ((TextView) pay.findViewById(R.id.tv_total_pay)).getText().toString());
        assertEquals("2.00元", ((TextView) pay.findViewById(R.id.cus_huodong_discount).findViewById(R.id.tv_discount_money)).getText().toString());
        assertEquals("10.00元", ((TextView) pay.findViewById(R.id.cus_youhuijuan_discount).findViewById(R.id.tv_discount_money)).getText().toString());

        DialogFragment sheet = openSheet(pay);
        // 200 balance + 20 gift cover it: the balance is chosen and no recharge link shows.
        assertEquals("余额支付（220.0元）", ((TextView) sheet.getView().findViewById(R.id.tv_yue_money)).getText().toString());
        // With enough balance the balance row is the enabled choice and the recharge link stays
        // hidden.
        assertFalse(sheet.getView().findViewById(R.id.tv_yue_recharge).isShown());
        assertTrue(sheet.getView().findViewById(R.id.iv_yue_pay_state).isEnabled());
        tap(sheet.getView().findViewById(R.id.tv_submit));

        // Robolectric records started activities instead of running them, so the next screen is
        // judged from its intent, waited for up to 10 s.
        Intent next = AppTestSupport.awaitNextStarted(pay, 10000);
        assertEquals(EndUseCarActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to true here, so an intent without it would fail as well.
        assertFalse(next.getBooleanExtra("init", true));
        assertEquals(orderId, next.getStringExtra("orderId"));
        // The pay screen finishes itself once it has handed over to the summary.
        assertTrue(pay.isFinishing());

        // The order is settled and the balance paid 8.00.
        AppTestSupport.Answer a = new AppTestSupport.Answer();
        HttpRequestUtils.GetMyRunningOrder_V40(app, a);
        // A settled order leaves no running order, so the result is null.
        assertEquals(null, a.await().result);
        a = new AppTestSupport.Answer();
        HttpRequestUtils.GetMyAccount(app, a, null);
        // 200.00 less the 8.00 due gives 192.00, so the 20 gift was not touched.
        assertEquals("192.00", ((DepositAmountEntity) a.await().result).getBalance());
    }

    /** Opens the picker the row starts, taps the list item with the given name, and leaves with Back. */
    static void pick(Activity pay, int row, Class<? extends Activity> picker, int itemId, String name) throws Exception {
        // Tapping the discount row opens its picker; the started intent is checked against the
        // expected picker class.
        tap(pay.findViewById(row));
        Intent intent = AppTestSupport.awaitNextStarted(pay, 5000);
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        // The picker is built from the recorded intent because Robolectric does not launch it on
        // its own; setup takes it through create to resume.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(picker, intent).setup();
        ListView list = c.get().findViewById(R.id.lv_list);
        // Waits until the picker's list has loaded its first rows.
        assertTrue(AppTestSupport.idleUntil(() -> list.getChildCount() > 0));
        // Rows below the fold aren't laid out here: each row is taken from the list's adapter.
        View item = null;
        // The loop ends at the first row whose name matches, and getView with no convertView
        // builds each row afresh.
        for (int i = 0; i < list.getAdapter().getCount() && item == null; i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (name.contentEquals(((TextView) v.findViewById(itemId)).getText())) {
                item = v;
            }
        }
        // The name is the failure message, so a missing choice shows which one it was.
        assertNotNull(name, item);
        ((View) item.findViewById(itemId).getParent()).performClick();
        // Back leaves the picker with the choice made, and the controller is then torn down so
        // that the picker doesn't stay alive.
        c.get().onBackPressed();
        c.pause().stop().destroy();
    }

    @Test
    public void choosingAnotherCouponOrNoDiscountChangesWhatIsDue() throws Exception {
        String orderId = returnedOrder(backend, app, 40);
        // The same 40-minute order as above, with 8.00 due before any change.
        Activity pay = payScreen(orderId, "8.00");
        TextView coupon = pay.findViewById(R.id.cus_youhuijuan_discount).findViewById(R.id.tv_discount_money);
        TextView should = pay.findViewById(R.id.tv_should_money);

        // The coupons that go with 会员9折: the 8折券 takes 20% of the 18.00 left, 3.60.
        pick(pay, R.id.cus_youhuijuan_discount, MyCouponsForDiscountActivity.class, R.id.tv_name, "8折券");
        // 20% of 18.00 is 3.60 and 18.00 less 3.60 is 14.40; the pay screen has updated by the
        // time pick returns.
        assertEquals("3.60元", coupon.getText().toString());
        assertEquals("14.40元", should.getText().toString());

        // Unchecking the activity drops its 2.00 and takes the best coupon on the full 20.00 again.
        pick(pay, R.id.cus_huodong_discount, DiscountActivity.class, R.id.tv_zhekou_name, "会员9折");
        // Without the activity, the best coupon takes 10.00 of 20.00, leaving 10.00; the test
        // waits because the sum is worked out again.
        assertTrue(AppTestSupport.idleUntil(() -> "10.00元".contentEquals(should.getText())));
        assertEquals("0.00元", ((TextView) pay.findViewById(R.id.cus_huodong_discount).findViewById(R.id.tv_discount_money)).getText().toString());

        // With no activity the coupons come from the server, worked out on the full 20.00.
        pick(pay, R.id.cus_youhuijuan_discount, MyCouponsForDiscountActivity.class, R.id.tv_name, "8折券");
        // 20% of 20.00 is 4.00, which leaves 16.00.
        assertEquals("16.00元", should.getText().toString());

        // The backend takes the same sum for that choice.
        tap(openSheet(pay).getView().findViewById(R.id.tv_submit));
        // Reaching the summary means that the backend accepted the chosen 16.00 payment.
        assertEquals(EndUseCarActivity.class.getName(), AppTestSupport.awaitNextStarted(pay, 10000).getComponent().getClassName());
    }

    /** The texts of the toast-like dialogs shown so far, in order. */
    static String shownTexts() {
        // Covers every dialog shown so far, in the order shown, with each TextView's text followed
        // by '|'. Callers therefore match with contains or endsWith, where endsWith tests the
        // latest text.
        StringBuilder sb = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            texts(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    /**
     * A depth-first walk: text views are appended, groups are walked child by child, and any other
     * view adds nothing.
     */
    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    @Test
    public void channelPaymentsStayUnpaidWhenTheBalanceIsShort() throws Exception {
        // 12 hours: 360.00, less 36.00 (会员9折) and 64.80 (8折券 on 324.00) leaves 259.20 > 220.00.
        String orderId = returnedOrder(backend, app, 720);
        // 360.00 less 36.00 is 324.00, and 20% of that is 64.80, so 259.20 is due, more than the
        // 220.00 on the account.
        Activity pay = payScreen(orderId, "259.20");
        View sheet = openSheet(pay).getView();
        // A short balance shows the recharge link, hides the balance check mark and leaves WeChat
        // as the chosen channel.
        assertTrue(sheet.findViewById(R.id.tv_yue_recharge).isShown());
        assertFalse(sheet.findViewById(R.id.iv_yue_pay_state).isShown());
        assertTrue(sheet.findViewById(R.id.iv_wx_pay_state).isEnabled());
        tap(sheet.findViewById(R.id.ll_yue_pay));
        assertTrue("the short balance can't be chosen", sheet.findViewById(R.id.iv_wx_pay_state).isEnabled());

        // WeChat is not on this device.
        tap(sheet.findViewById(R.id.tv_submit));
        // Robolectric's package manager has no WeChat package, so the app gives this message and
        // does not pay.
        assertTrue(AppTestSupport.idleUntil(() -> shownTexts().contains("支付失败|请先安装微信APP|")));

        // Alipay answers that the user left without paying.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registering the package in the shadow package manager makes the app treat Alipay as
        // installed.
        shadowOf(app.getPackageManager()).installPackage(alipay);
        tap(sheet.findViewById(R.id.ll_ali_pay));
        tap(sheet.findViewById(R.id.tv_submit));
        assertTrue(AppTestSupport.idleUntil(() -> shownTexts().endsWith("取消支付|")));
        // Neither failed payment opened any screen.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        AppTestSupport.Answer a = new AppTestSupport.Answer();
        HttpRequestUtils.GetMyRunningOrder_V40(app, a);
        // The order is still the running one, in state "15", so nothing was settled.
        assertEquals("15", ((OrderEntity) a.await().result).getOrderState());

        // The recharge link opens the balance screen; a 50.00 card there makes the balance enough.
        tap(sheet.findViewById(R.id.tv_yue_recharge));
        Intent recharge = AppTestSupport.awaitNextStarted(pay, 5000);
        assertEquals(BalanceActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge is made through the HTTP helper, with the balance screen as its context,
        // instead of through that screen's form.
        ActivityController<? extends Activity> balance = Robolectric.buildActivity(BalanceActivity.class, recharge).setup();
        a = new AppTestSupport.Answer();
        HttpRequestUtils.CardRecharge(balance.get(), "8800000001", "123456", a);
        assertEquals("success", a.await().callback);
        balance.pause().stop().destroy();
        TextView yue = sheet.findViewById(R.id.tv_yue_money);
        // 220.0 plus the 50.0 card gives 270.0, which covers the 259.20 due; the sheet, still
        // open, shows the new balance and enables the balance choice.
        assertTrue(AppTestSupport.idleUntil(() -> "余额支付（270.0元）".contentEquals(yue.getText())));
        assertTrue(sheet.findViewById(R.id.iv_yue_pay_state).isEnabled());
        tap(sheet.findViewById(R.id.tv_submit));
        assertEquals(EndUseCarActivity.class.getName(), AppTestSupport.awaitNextStarted(pay, 10000).getComponent().getClassName());
    }

    @Test
    public void discountsNeverTakeTheDeductible() throws Exception {
        // 10 minutes: 5.00 rent + 15.00 deductible. 会员9折 takes 0.50 and the 10元 coupon the 4.50
        // left of the rent, so only the deductible is due.
        String orderId = returnedOrder(backend, app, 10, "1");
        // The 10元 coupon is held to the 4.50 of rent that is left, so 20.00 less 0.50 and 4.50
        // leaves the 15.00 deductible.
        Activity pay = payScreen(orderId, "15.00");
        assertEquals("20.00元", ((TextView) pay.findViewById(R.id.tv_total_pay)).getText().toString());
        assertEquals("4.50元", ((TextView) pay.findViewById(R.id.cus_youhuijuan_discount).findViewById(R.id.tv_discount_money)).getText().toString());
        tap(openSheet(pay).getView().findViewById(R.id.tv_submit));
        assertEquals(EndUseCarActivity.class.getName(), AppTestSupport.awaitNextStarted(pay, 10000).getComponent().getClassName());
    }

    @Test
    public void aBillThatFailsToLoadIsToldAndTheScreenCloses() throws Exception {
        // The backend answers the bill request for this order id with 订单不存在.
        Activity pay = AppTestSupport.start(new Intent(app, OrderPayActivity.class).putExtra("orderID", "404"));
        assertTrue(AppTestSupport.idleUntil(() -> shownTexts().endsWith("订单不存在|")));
        // The message comes first and the screen is still open; two seconds of main-looper time
        // then run its delayed close.
        assertFalse(pay.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(pay.isFinishing());
    }
}
