/*
 * Tests for an order whose car is in use, under Robolectric. Each test gets the order panel from
 * home.inUse() and taps one of its parts. The test then either starts the screen the tap opens or
 * reads the panel's own texts. Screens are reached through Home.openFrom, which gives the intent a
 * tap starts, and AppTestSupport.start. Request checks read the backend's answered list, often
 * only the part after a recorded index.
 */
package com.cydania.cydania.shortrent;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.order.view.BillingDetailActivity;
import com.cydania.cydania.business.home.order.view.CarControlActivity;
import com.cydania.cydania.business.home.order.view.NoPeiXianActivity;
import com.cydania.cydania.business.home.order.view.ReturnCarActivity;
import com.cydania.cydania.business.home.order.view.ShowAssignCarModelActivity;
import com.cydania.cydania.business.home.pay.view.OrderPayActivity;
import com.cydania.cydania.view.classview.OrderPanelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** While the car is in use: the e-key, time/fee and billing rules, the car model, return the car. */
@RunWith(RobolectricTestRunner.class)
public class UseCarTest {
    private Home home;

    @After
    public void tearDown() {
        if (home != null) home.close();
    }

    @Test
    public void eKeyOpensTheCar() throws Exception {
        home = new Home("13800000001", "123456");
        OrderPanelView panel = home.inUse();
        Intent next = Home.openFrom(home.main, panel.findViewById(R.id.ll_left_layout));
        assertEquals(CarControlActivity.class.getName(), next.getComponent().getClassName());
        Activity key = AppTestSupport.start(next);
        // Recording the list's size first lets the checks below look only at requests made after
        // the tap. For example, answered.get(before) is the first of them.
        int before = home.backend.answered.size();
        AppTestSupport.tap(key.findViewById(R.id.ll_open_layout));
        // One command at a time: the next goes out once this one is answered.
        AppTestSupport.idleUntil(() -> (Boolean) ReflectionHelpers.getField(key, "isRequestGetResult"));
        assertEquals("VehicleManager/EVCControl_V305", home.backend.answered.get(before));
        // Locking is also recorded where it happened (track type 5).
        AppTestSupport.tap(key.findViewById(R.id.ll_close_layout));
        // The lock command is the second answered control request. The location report must fall
        // within the requests made after the index recorded earlier.
        AppTestSupport.idleUntil(() -> java.util.Collections.frequency(home.backend.answered, "VehicleManager/EVCControl_V305") == 2
                && home.backend.answered.subList(before, home.backend.answered.size()).contains("buryingPoint/loc"));
        assertEquals(2, java.util.Collections.frequency(home.backend.answered, "VehicleManager/EVCControl_V305"));
        assertTrue(home.backend.answered.subList(before, home.backend.answered.size()).contains("buryingPoint/loc"));
    }

    @Test
    public void feeAndBillingRules() throws Exception {
        home = new Home("13800000001", "123456");
        OrderPanelView panel = home.inUse();
        // The first minute (0.50) and the deductible insurance taken at booking (15.00).
        AppTestSupport.tap(panel.findViewById(R.id.tv_right_title));
        // The fee shows right after the tap, without waiting for any request.
        assertEquals("15.50元", AppTestSupport.text(panel, R.id.tv_time));
        // The fee poll (every 60 s) keeps the unit.
        ((java.util.TimerTask) ReflectionHelpers.getField(panel, "timerTask")).run();
        AppTestSupport.idleUntil(() -> home.backend.answered.contains("EVCOrderBills/CurrentAmount_V305"));
        // Settling lets the fee answer be drawn before the text is read.
        AppTestSupport.settle();
        // The actual text is the failure message. The pattern needs digits, a dot, exactly two
        // decimals and the unit.
        assertTrue(AppTestSupport.text(panel, R.id.tv_time), AppTestSupport.text(panel, R.id.tv_time).matches("\\d+\\.\\d{2}元"));
        // The left title switches the same tv_time view back to the duration.
        AppTestSupport.tap(panel.findViewById(R.id.tv_left_title));
        assertEquals("1分钟", AppTestSupport.text(panel, R.id.tv_time));

        Intent next = Home.openFrom(home.main, panel.findViewById(R.id.ll_rule));
        assertEquals(BillingDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity rules = AppTestSupport.start(next);
        // The order's plan: per minute.
        android.widget.ListView plans = rules.findViewById(R.id.lv_list);
        assertEquals(1, plans.getAdapter().getCount());
        assertEquals("分时用车", ((com.cydania.cydania.model.entity.MyMoneyTypeBean) plans.getAdapter().getItem(0)).getName());
        // This text is the service fee line of the rules screen, checked exactly.
        assertEquals("（15.00元起，不参与优惠折扣）", AppTestSupport.text(rules, R.id.tv_service_money));
        // The deductible insurance terms.
        next = Home.openFrom(rules, rules.findViewById(R.id.ll_question_layout));
        assertEquals(NoPeiXianActivity.class.getName(), next.getComponent().getClassName());
        WebView page = AppTestSupport.start(next).findViewById(R.id.ll_add_webview);
        // The terms page URL must carry MODELID=M1, the order's car model.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().matches(".*H5View/tld/pages/bjmp\\.html\\?.*MODELID=M1.*"));
    }

    @Test
    public void carModelPage() throws Exception {
        home = new Home("13800000001", "123456");
        OrderPanelView panel = home.inUse();
        Intent next = Home.openFrom(home.main, panel.findViewById(R.id.rl_car_layout));
        assertEquals(ShowAssignCarModelActivity.class.getName(), next.getComponent().getClassName());
        WebView page = AppTestSupport.find(AppTestSupport.start(next).getWindow().getDecorView(), WebView.class);
        // The car model page is matched by the eVCModelID parameter in its URL.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("eVCModelID=M1"));
    }

    @Test
    public void returnTheCarOpensThePayScreen() throws Exception {
        home = new Home("13800000001", "123456");
        OrderPanelView panel = home.inUse();
        Intent next = Home.openFrom(home.main, panel.findViewById(R.id.ll_right_layout));
        assertEquals(ReturnCarActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = AppTestSupport.start(next);
        // The touches go to the mark itself, the view that handles the drag.
        swipe(screen.findViewById(R.id.iv_mark));
        // The slider spins for at least 2 s before it reports the answer.
        for (int i = 0; i < 100 && (next = shadowOf(screen).getNextStartedActivity()) == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.backend.answered.contains("EVCOrderBills/ReturnEVC_V304"));
        assertTrue(screen.isFinishing());
    }

    /** Drags the slider's mark all the way to the right and lets go. */
    static void swipe(View mark) {
        long t = SystemClock.uptimeMillis();
        mark.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        mark.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5000, 0, 0));
        mark.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5000, 0, 0));
    }
}
