/*
 * Drives the coupon screens end to end with Robolectric against the backend that OthersTestBase
 * starts. The drawer item opens the coupon list, and the list's toolbar button opens the exchange
 * screen. The test reads the tab counts through tabTitle and redeems a code. It then returns to
 * the list with comeBackTo and checks that the same code is refused a second time. The steps must
 * run in this order because the second redemption only fails once the first one has succeeded.
 */
package com.cydania.cydania.others;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.business.discountCoupon.view.CouponsExchangeActivity;
import com.cydania.cydania.business.discountCoupon.view.CouponsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cydania.cydania.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends OthersTestBase {

    /**
     * Each tab has its own custom view with its own title TextView, so the caller passes the id
     * that matches that tab. A wrong id makes findViewById return null, and getText then throws a
     * NullPointerException.
     */
    private String tabTitle(Activity list, int index, int id) {
        TabLayout tabs = list.findViewById(R.id.coupon_tab_indicator);
        return ((TextView) tabs.getTabAt(index).getCustomView().findViewById(id)).getText().toString();
    }

    /** Drawer -> my coupons (counts per tab, the usable list) -> redeem a code -> one more usable. */
    @Test
    public void myCouponsAndRedeemACode() throws Exception {
        MainActivity main = home(true);
        Activity list = open(main, R.id.menu_my_copon);
        assertEquals(CouponsListActivity.class, list.getClass());
        // The counts arrive asynchronously, so this polls until the first tab reads 3 unused. The
        // other two tabs are then read once, without polling.
        assertTrue(AppTestSupport.idleUntil(() -> tabTitle(list, 0, R.id.tv_no_use_coupons_title).equals("未使用(3)")));
        assertEquals("已使用(1)", tabTitle(list, 1, R.id.tv_has_use_coupons_title));
        assertEquals("已过期(1)", tabTitle(list, 2, R.id.tv_use_less_coupons_title));
        assertTrue(AppTestSupport.idleUntil(() -> hasText(list, "10元用车券") && hasText(list, "8折券")
                && hasText(list, "5元用车券") && hasText(list, "春节15元券")));

        Activity exchange = open(list, R.id.toolbar_right_tv);
        assertEquals(CouponsExchangeActivity.class, exchange.getClass());
        // Submitting while the code field is still empty must give a prompt and leave the exchange
        // screen open.
        tap(exchange, R.id.tv_submit);
        assertEquals("请输入兑换码", lastToast());
        ((EditText) exchange.findViewById(R.id.et_coupon_code)).setText("WELCOME10");
        tap(exchange, R.id.tv_submit);
        assertTrue(AppTestSupport.idleUntil(exchange::isFinishing));
        assertEquals("兑换成功", lastToast());
        // The list is paused and resumed before the test polls for the unused count to go from 3
        // to 4.
        comeBackTo(list);
        assertTrue(AppTestSupport.idleUntil(() -> tabTitle(list, 0, R.id.tv_no_use_coupons_title).equals("未使用(4)")));

        // A code is redeemed once per user.
        Activity again = open(list, R.id.toolbar_right_tv);
        ((EditText) again.findViewById(R.id.et_coupon_code)).setText("WELCOME10");
        tap(again, R.id.tv_submit);
        assertTrue(AppTestSupport.idleUntil(() -> "该兑换码已使用".equals(lastToast())));
        // A rejected code keeps the exchange screen open, unlike the successful redemption above.
        assertFalse(again.isFinishing());
    }
}
