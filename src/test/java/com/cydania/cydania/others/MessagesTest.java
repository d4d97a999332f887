/*
 * Covers the message centre and push notifications. The first test turns notifications off so the
 * settings banner shows, then walks the system messages and the activities of the saved city. The
 * second test relies on comeBackTo resuming the home screen so that its red dots update. The third
 * test feeds custom payloads to the push agent's click handler and reads the screens it starts
 * from the application. Signing in changes where a message_list push leads.
 */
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
import com.cydania.cydania.business.login.view.LoginActivity;
import com.cydania.cydania.business.messageCenter.view.MessageActivity;
import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.cydania.cydania.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends OthersTestBase {

    /** Drawer -> messages: system messages, then the city's activities; an activity with a link opens its page. */
    @Test
    public void messagesAndActivitiesOfMyCity() throws Exception {
        locatedInBeijing();
        MainActivity main = home(true);
        // Notifications are disabled before the messages screen is opened, and the banner is
        // checked as soon as the screen is built.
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
        tap((View) findText(messages.getWindow().getDecorView(), "系统维护通知").getParent());
        assertNull(shadowOf(messages).getNextStartedActivity());

        tap(messages, R.id.id_rb_tab_activity);
        // The activity image exists only once that tab's list has loaded, so the test polls for it
        // before tapping it.
        assertTrue(AppTestSupport.idleUntil(() -> messages.findViewById(R.id.iv_promotion_act_img) != null));
        Activity page = open(messages, R.id.iv_promotion_act_img);
        assertEquals(OnlyShowH5Activity.class, page.getClass());
        assertEquals("充值送好礼", ((android.widget.TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(backend.baseUrl() + "H5View/tld/pages/activity.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The red dots for new coupons and messages go out once each list has been opened. */
    @Test
    public void redDotsClearOnceSeen() throws Exception {
        MainActivity main = home(true);
        // A dot's enabled state stands for whether it is lit, and both dots must light up after
        // launch.
        View couponDot = main.findViewById(R.id.v_menu_coupons), messageDot = main.findViewById(R.id.v_menu_message);
        assertTrue(AppTestSupport.idleUntil(() -> couponDot.isEnabled() && messageDot.isEnabled()));

        Activity messages = open(main, R.id.menu_my_message);
        messages.finish();
        comeBackTo(main);
        assertTrue(AppTestSupport.idleUntil(() -> !messageDot.isEnabled()));
        // Opening messages clears only the message dot. The drawer button's dot stays on while the
        // coupon dot is still on.
        assertTrue(couponDot.isEnabled());
        assertTrue(main.findViewById(R.id.v_title_leftMenu).isEnabled());

        Activity coupons = open(main, R.id.menu_my_copon);
        coupons.finish();
        comeBackTo(main);
        assertTrue(AppTestSupport.idleUntil(() -> !couponDot.isEnabled()));
        // Once both lists have been seen, the drawer button's dot goes out as well.
        assertFalse(main.findViewById(R.id.v_title_leftMenu).isEnabled());
    }

    /** A tapped push notification, through the click handler that App gives the push service. */
    @Test
    public void notificationClickOpensMessagesOrShowsTheText() throws Exception {
        home(false);
        // Drains every start already recorded on the application, so each push below is matched
        // with its own start.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home screen opened itself
        }
        push("{\"jiabei_type\":\"message_list\"}");
        // When signed out, a message_list push leads to the sign-in screen. After signIn, the same
        // push opens the message centre.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.signIn("13800000001", "123456");
        push("{\"jiabei_type\":\"message_list\"}");
        assertEquals(MessageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The app is in front: the text shows in a dialog there.
        push("{\"jiabei_type\":\"message_refund\",\"jiabei_content\":\"押金已退还\"}");
        // A message_refund push shows its jiabei_content text in the latest dialog instead of
        // starting a screen.
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "押金已退还") != null);
    }

    /**
     * Builds a message with only its custom payload set and hands it to the click handler that the
     * push agent holds for app.
     */
    private void push(String custom) {
        UMessage message = new UMessage();
        message.custom = custom;
        PushAgent.getInstance(app).notificationClicked(app, message);
    }
}
