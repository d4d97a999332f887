package com.cydania.cydania.others;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.business.messageCenter.view.MessageActivity;
import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cydania.cydania.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends OthersTestBase {

    /** J75: drawer -> messages: system messages, then the city's activities; an activity with a link opens its page. */
    @Test
    public void messagesAndActivitiesOfMyCity() throws Exception {
        locatedInBeijing();
        MainActivity main = home(true);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity messages = open(main, R.id.menu_my_message);
        assertEquals(MessageActivity.class, messages.getClass());
        // Notifications are off: a banner leads to this app's system settings.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.rl_push_state_layout).getVisibility());
        tap(messages, R.id.tv_push_state_open);
        Intent settings = shadowOf(messages).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(AppTestSupport.idleUntil(() -> hasText(messages, "系统维护通知")));
        // A message without a link opens nothing.
        findText(messages.getWindow().getDecorView(), "系统维护通知").performClick();
        assertNull(shadowOf(messages).getNextStartedActivity());

        tap(messages, R.id.id_rb_tab_activity);
        assertTrue(AppTestSupport.idleUntil(() -> messages.findViewById(R.id.iv_promotion_act_img) != null));
        Activity page = open(messages, R.id.iv_promotion_act_img);
        assertEquals(OnlyShowH5Activity.class, page.getClass());
        assertEquals("充值送好礼", ((android.widget.TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(backend.baseUrl() + "H5View/tld/pages/activity.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** J6/J73/J75: the red dots for new coupons and messages go out once each list has been opened. */
    @Test
    public void redDotsClearOnceSeen() throws Exception {
        MainActivity main = home(true);
        View couponDot = main.findViewById(R.id.v_menu_coupons), messageDot = main.findViewById(R.id.v_menu_message);
        assertTrue(AppTestSupport.idleUntil(() -> couponDot.isEnabled() && messageDot.isEnabled()));

        Activity messages = open(main, R.id.menu_my_message);
        messages.finish();
        comeBackTo(main);
        assertTrue(AppTestSupport.idleUntil(() -> !messageDot.isEnabled()));
        assertTrue(couponDot.isEnabled());
        assertTrue(main.findViewById(R.id.v_title_leftMenu).isEnabled());

        Activity coupons = open(main, R.id.menu_my_copon);
        coupons.finish();
        comeBackTo(main);
        assertTrue(AppTestSupport.idleUntil(() -> !couponDot.isEnabled()));
        assertFalse(main.findViewById(R.id.v_title_leftMenu).isEnabled());
    }
}
