/*
 * Books the first car of station 101 through Home and checks the submit label of the reservation
 * screen. It then checks that the booking request reached the backend, brings the map back and
 * reads the reservation panel's buttons, plate and countdown.
 */
package com.cydania.cydania.shortrent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.order.view.SubscribeCarActivity;
import com.cydania.cydania.view.classview.OrderPanelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Book a car from its card; the map then shows the reservation panel with its countdown. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {
    private Home home;

    @After
    public void tearDown() {
        // home stays null when its constructor failed, so there is nothing to close then.
        if (home != null) home.close();
    }

    @Test
    public void bookACarShowsTheReservationPanelWithItsCountdown() throws Exception {
        home = new Home("13800000001", "123456");
        Intent subscribe = Home.openFrom(home.main, home.tapStation("101").findViewById(R.id.iv_choose));
        assertEquals(SubscribeCarActivity.class.getName(), subscribe.getComponent().getClassName());
        Activity screen = AppTestSupport.start(subscribe);
        assertEquals("预约15分钟取车", AppTestSupport.text(screen, R.id.tv_submit));
        // The plans must have loaded before submit is tapped.
        Home.plansShown(screen);
        AppTestSupport.tap(screen.findViewById(R.id.tv_submit));
        // The reservation screen closes itself once the booking has gone through.
        com.cydania.cydania.AppTestSupport.idleUntil(screen::isFinishing);
        assertTrue(home.backend.answered.contains("EVCOrderBills/InsertEVCOrderBill_V40"));

        OrderPanelView panel = home.back();
        assertEquals("取消预约", AppTestSupport.text(panel, R.id.tv_right_title));
        assertEquals("开始用车", AppTestSupport.text(panel, R.id.tv_left_layout_name));
        assertEquals("京A10001", AppTestSupport.text(panel, R.id.tv_carNumber));
        // The countdown starts at 15 minutes, so just after booking it reads 15:00 or 14:xx; the
        // failure message is the text that was shown.
        assertTrue(AppTestSupport.text(panel, R.id.tv_time), AppTestSupport.text(panel, R.id.tv_time).matches("1[45]:\\d\\d"));
    }
}
