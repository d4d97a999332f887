package com.cydania.cydania.pay;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.order.view.EndUseCarActivity;
import com.cydania.cydania.business.home.pay.view.OrderPayActivity;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.utils.win_map.AMapUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J39: paying a returned short-rent order. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    private Backend backend;
    private Context app;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Reserves car E5001 at 国贸站, drives it for the given minutes and returns it there; answers the order id. */
    static String returnedOrder(Backend backend, Context app, int minutes) throws Exception {
        AppTestSupport.Answer a = new AppTestSupport.Answer();
        HttpRequestUtils.InsertEVCOrderBill(app, "{\"EVCID\":\"5001\"}", "E5001", null, "", a);
        String orderId = ((OrderEntity) a.await().result).getOrderID();
        a = new AppTestSupport.Answer();
        HttpRequestUtils.StartUseEVC(app, orderId, "E5001", "5001", "101", a);
        assertEquals("success", a.await().callback);
        backend.advanceClock(minutes * 60_000L);
        AMapLocation here = new AMapLocation("");
        here.setLatitude(39.908720);
        here.setLongitude(116.460540);
        AMapUtils.saveMapLocation(here, app);
        a = new AppTestSupport.Answer();
        HttpRequestUtils.ReturnEVC_V30(app, "", orderId, "E5001", "京A10001", "01", "", a);
        assertEquals("success", a.await().callback);
        return orderId;
    }

    /** Opens the pay screen the way ReturnCarActivity does and waits for the amount due. */
    static Activity payScreen(String orderId, String due) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class).putExtra("orderID", orderId);
        Activity pay = AppTestSupport.start(intent);
        TextView should = pay.findViewById(R.id.tv_should_money);
        assertTrue(should.getText().toString(), AppTestSupport.idleUntil(() -> (due + "元").contentEquals(should.getText())));
        return pay;
    }

    static DialogFragment openSheet(Activity pay) throws Exception {
        pay.findViewById(R.id.tv_submit).performClick();
        AppTestSupport.idleUntil(() -> pay.getFragmentManager().findFragmentByTag("") != null);
        DialogFragment sheet = (DialogFragment) pay.getFragmentManager().findFragmentByTag("");
        assertNotNull(sheet);
        AppTestSupport.idleUntil(() -> sheet.getView() != null);
        return sheet;
    }

    @Test
    public void paysFromBalanceWithBestDiscountAndCoupon() throws Exception {
        // 40 minutes at 0.50 = 20.00; 会员9折 takes 2.00 and the best coupon with it (10元用车券) 10.00.
        String orderId = returnedOrder(backend, app, 40);
        Activity pay = payScreen(orderId, "8.00");
        assertEquals("20.00元", ((TextView) pay.findViewById(R.id.tv_total_pay)).getText().toString());
        assertEquals("2.00元", ((TextView) pay.findViewById(R.id.cus_huodong_discount).findViewById(R.id.tv_discount_money)).getText().toString());
        assertEquals("10.00元", ((TextView) pay.findViewById(R.id.cus_youhuijuan_discount).findViewById(R.id.tv_discount_money)).getText().toString());

        DialogFragment sheet = openSheet(pay);
        // 200 balance + 20 gift cover it: the balance is chosen and no recharge link shows.
        assertEquals("余额支付（220.0元）", ((TextView) sheet.getView().findViewById(R.id.tv_yue_money)).getText().toString());
        assertFalse(sheet.getView().findViewById(R.id.tv_yue_recharge).isShown());
        assertTrue(sheet.getView().findViewById(R.id.iv_yue_pay_state).isEnabled());
        sheet.getView().findViewById(R.id.tv_submit).performClick();

        Intent next = AppTestSupport.awaitNextStarted(pay, 10000);
        assertEquals(EndUseCarActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("init", true));
        assertEquals(orderId, next.getStringExtra("orderId"));
        assertTrue(pay.isFinishing());

        // The order is settled and the balance paid 8.00.
        AppTestSupport.Answer a = new AppTestSupport.Answer();
        HttpRequestUtils.GetMyRunningOrder_V40(app, a);
        assertEquals(null, a.await().result);
        a = new AppTestSupport.Answer();
        HttpRequestUtils.GetMyAccount(app, a, null);
        assertEquals("192.00", ((com.cydania.cydania.model.entity.DepositAmountEntity) a.await().result).getBalance());
    }
}
