/*
 * Tests for an order that is booked but not yet in use, run under Robolectric. Each test builds a
 * Home for the same seeded user, books, and taps views of the returned order panel. It then checks
 * two things: what the screen shows, and which request paths appear in the backend's answered
 * list. The home field is shared only so the teardown can close it after every test.
 */
package com.cydania.cydania.shortrent;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.order.view.CancelReasonActivity;
import com.cydania.cydania.view.classview.OrderPanelView;
import com.cydania.cydania.view.dialog.CancleSubDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** While a car is reserved: sound its horn, cancel the reservation (and give a reason). */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {
    private Home home;

    @After
    public void tearDown() {
        // The null check covers a test that fails inside the Home constructor, which leaves the
        // field unset.
        if (home != null) home.close();
    }

    @Test
    public void hornSoundsTheReservedCar() throws Exception {
        home = new Home("13800000001", "123456");
        OrderPanelView panel = home.book();
        AppTestSupport.tap(panel.findViewById(R.id.ll_right_layout));
        // The horn text appears only after the control request is answered, so the test waits for
        // it. The assertion after the wait checks again, so a timeout fails at that line.
        AppTestSupport.idleUntil(() -> Home.shown(home.main.getString(R.string.whistle_ing)));
        assertTrue(home.backend.answered.contains("VehicleManager/EVCControl_V305"));
        assertTrue(Home.shown(home.main.getString(R.string.whistle_ing)));
    }

    @Test
    public void cancelFreesTheCarAndAsksForAReason() throws Exception {
        home = new Home("13800000001", "123456");
        OrderPanelView panel = home.book();
        AppTestSupport.tap(panel.findViewById(R.id.tv_right_title));
        // The dialog is looked up by its class's simple name. The cancel request goes out only
        // after the dialog's submit is tapped, not on the first tap.
        Home.tapDialog(home.main, CancleSubDialog.class.getSimpleName(), R.id.tv_submit);
        // This waits up to 10000 ms for the activity that the main screen starts next.
        Intent next = AppTestSupport.awaitNextStarted(home.main, 10000);
        assertEquals(CancelReasonActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.backend.answered.contains("EVCOrderBills/CancelEVCOrder_V30"));
        // The map is back to browsing: no order panel.
        AppTestSupport.idleUntil(() -> AppTestSupport.find(home.main.getWindow().getDecorView(), OrderPanelView.class) == null);
        assertEquals(null, AppTestSupport.find(home.main.getWindow().getDecorView(), OrderPanelView.class));

        Activity reason = AppTestSupport.start(next);
        // Submitting before any reason is chosen must only show the prompt asserted next, with no
        // request.
        AppTestSupport.tap(reason.findViewById(R.id.tv_submit));
        assertTrue(Home.shown("请选择取消原因"));
        ListView list = reason.findViewById(R.id.lv_list);
        // This builds a fresh view for row 1, the second reason, through the adapter. Tapping its
        // layout triggers the listener the adapter binds there.
        AppTestSupport.tap(list.getAdapter().getView(1, null, list).findViewById(R.id.ll_layout));
        AppTestSupport.tap(reason.findViewById(R.id.tv_submit));
        // The reason screen finishing is the sign that the feedback request was answered.
        AppTestSupport.idleUntil(reason::isFinishing);
        assertTrue(home.backend.answered.contains("Feedback/CustomerFeedback_V30"));
        assertFalse(Home.shown("订单状态异常"));
    }
}
