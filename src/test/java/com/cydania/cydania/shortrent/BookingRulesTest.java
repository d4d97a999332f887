/*
 * Checks the client-side gates before booking. A renter whose verification failed is sent to its
 * result screen before any account or order request is made. After three cancels in a row, tapping
 * a car's card shows a cool-down message instead of opening the reservation screen.
 */
package com.cydania.cydania.shortrent;

import android.app.Activity;
import android.content.Intent;

import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.R;
import com.cydania.cydania.business.personCenter.view.AuthenticationFailedActivity;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.OrderEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The checks before a car is reserved: the renter's verification (Common.isSureUseCar) and the cool-down after cancels. */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest {
    private Home home;

    @After
    public void tearDown() {
        // home stays null when its constructor failed, so there is nothing to close then.
        if (home != null) home.close();
    }

    @Test
    public void aRenterWhoseVerificationFailedIsSentToItsResult() throws Exception {
        // A second account, one whose verification failed.
        home = new Home("13800000003", "654321");
        Activity subscribe = AppTestSupport.start(Home.openFrom(home.main, home.tapStation("101").findViewById(R.id.iv_choose)));
        Home.plansShown(subscribe);
        Intent next = Home.openFrom(subscribe, subscribe.findViewById(R.id.tv_submit));
        assertEquals(AuthenticationFailedActivity.class.getName(), next.getComponent().getClassName());
        // The verification check stops the flow before the account lookup and the order request
        // are made.
        assertFalse(home.backend.answered.contains("Payment/GetMyAccount"));
        assertFalse(home.backend.answered.contains("EVCOrderBills/InsertEVCOrderBill_V40"));
    }

    @Test
    public void afterThreeCancelsTheCardSaysWhenBookingIsPossibleAgain() throws Exception {
        home = new Home("13800000001", "123456");
        // The bill sent three times: the same car and renter each time, without the deductible.
        String bill = "{\"EVCID\":\"5001\",\"CusID\":\"1001\",\"CheckDeductible\":\"0\",\"EnableLimit\":\"0\"}";
        for (int i = 0; i < 3; i++) {
            AppTestSupport.Answer created = new AppTestSupport.Answer();
            // Each order is created and cancelled straight through the HTTP helpers, so three
            // cancels add up on the backend before the card is tapped.
            HttpRequestUtils.InsertEVCOrderBill(home.main, bill, "E5001", null, "10", created);
            AppTestSupport.Answer cancelled = new AppTestSupport.Answer();
            HttpRequestUtils.CancelUseEVC(home.main, ((OrderEntity) created.await().result).getOrderID(), cancelled);
            assertEquals("success", cancelled.await().callback);
        }
        // 30 minutes of cool-down have just begun: 1799 s left give 29 + 1 minutes.
        AppTestSupport.tap(home.tapStation("101").findViewById(R.id.iv_choose));
        AppTestSupport.idleUntil(() -> Home.shown("由于您多次取消预约，需要在30分钟后才可预约用车"));
        assertTrue(Home.shown("由于您多次取消预约，需要在30分钟后才可预约用车"));
        // The card opened no screen, so the reservation was blocked before it started.
        assertNull(org.robolectric.Shadows.shadowOf(home.main).getNextStartedActivity());
    }
}
