/*
 * Drives MainActivity through the home screen's outer flows: the launch ad, the version-update
 * dialog, switching between short and long rent, the drawer header, the hotline and back-press
 * exit. Each test builds the activity through HomeTestBase.startMain, then clicks views directly
 * with performClick and checks dialogs found by fragment tag, started intents, view visibility and
 * which backend request paths were answered. The update tests first swap the running backend for
 * one seeded with a newer version, so that offerNewerVersion must run before startMain. Backend
 * start and stop and activity teardown come from HomeTestBase's per-test setup.
 */
package com.cydania.cydania.home;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.business.personCenter.view.RealNameActivity;
import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home ad, update check, short/long switch, drawer header, hotline, exit. */
public class HomeShellTest extends HomeTestBase {

    @Test
    public void homeAdFromTheLaunchOpensItsPage() throws Exception {
        // With the first-use flag cleared, the test expects the launcher activity to start
        // MainActivity, and it allows up to 20 seconds for that.
        SharedPreferencesUtils.setParam(app, Constant.isFirstUse, false);
        Activity boot = AppTestSupport.start(AppTestSupport.launcherIntent());
        Intent next = AppTestSupport.awaitNextStarted(boot, 20000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Permissions are granted after the launcher has run and before MainActivity is built,
        // because startMain(Intent) does not grant them itself.
        grantAll();
        MainActivity main = startMain(next);

        // The ad dialog is found by its fragment tag. The seeded backend offers exactly one ad, so
        // the pager has one page, and clicking it opens OnlyShowH5Activity with the ad's URL and
        // title as extras.
        DialogFragment ad = (DialogFragment) main.getFragmentManager().findFragmentByTag("HomeAdviseDialog");
        ViewPager pages = ad.getView().findViewById(R.id.vp_advise);
        assertEquals(1, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        Intent page = AppTestSupport.awaitNextStarted(main, 5000);
        assertEquals(OnlyShowH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(Common.url + "H5View/tld/pages/activity.html", page.getStringExtra("only_h5_show_url"));
        assertEquals("充值送好礼", page.getStringExtra("Only_H5_show"));

        // Closing the dialog removes the fragment only once the main looper runs, so the looper is
        // idled before checking that the tag is gone.
        ad.getView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getFragmentManager().findFragmentByTag("HomeAdviseDialog"));
    }

    /** Restarts the backend with a newer version 3.0.3 on offer. */
    private void offerNewerVersion(String forceUpdate, String downloadUrl) throws Exception {
        // The current backend is stopped first because a new one is started in its place. The
        // seed's config.version object is then rewritten to version code 3030000 (3.0.3), with the
        // given force flag and download URL.
        backend.stop();
        JsonObject seed = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject version = seed.getAsJsonObject("config").getAsJsonObject("version");
        version.addProperty("versionCode", "3030000");
        version.addProperty("versionName", "3.0.3");
        version.addProperty("msg", "修复已知问题");
        version.addProperty("forceUpdate", forceUpdate);
        version.addProperty("downloadUrl", downloadUrl);
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The property points startBackend at the rewritten temp file. It is cleared in finally,
        // so any later backend reads the default seed again, even if startup throws. The field is
        // reassigned so that tearDownHome stops the new backend.
        System.setProperty("backend.seed", file.getPath());
        try {
            backend = AppTestSupport.startBackend();
        } finally {
            System.clearProperty("backend.seed");
        }
    }

    /**
     * Idles until the version check has shown the update dialog and then returns it. It only
     * succeeds if offerNewerVersion ran before startMain.
     */
    private DialogFragment updateDialog(MainActivity main) throws Exception {
        AppTestSupport.idleUntil(() -> main.getFragmentManager().findFragmentByTag("UpdateVersionDialog") != null);
        return (DialogFragment) main.getFragmentManager().findFragmentByTag("UpdateVersionDialog");
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // The stand-in has no package to offer; any file it serves stands for one.
        offerNewerVersion("0", "H5View/tld/pages/guide.html");
        MainActivity main = startMain();
        DialogFragment dialog = updateDialog(main);
        assertEquals("发现新版本 3.0.3", ((TextView) dialog.getView().findViewById(R.id.txt_title)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.getView().findViewById(R.id.txt_content)).getText().toString());
        // Tapping the update-now button starts the download and finishes the activity. The loop
        // then skips earlier started activities until it reaches the one with ACTION_VIEW, which
        // is the install request.
        dialog.getView().findViewById(R.id.txt_now).performClick();
        AppTestSupport.idleUntil(main::isFinishing);
        Intent install = shadowOf(main).getNextStartedActivity();
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(main).getNextStartedActivity();
        }
        // The install intent carries the Android package MIME type and points at the downloaded
        // file, whose length must be above zero.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void refusingAForcedUpdateExits() throws Exception {
        // Force flag "1" with an empty URL: the cancel button now reads as exiting the app, and
        // clicking it finishes MainActivity synchronously, with no looper idle needed.
        offerNewerVersion("1", "");
        MainActivity main = startMain();
        TextView refuse = updateDialog(main).getView().findViewById(R.id.txt_cancle);
        assertEquals("退出应用", refuse.getText().toString());
        refuse.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void switchBetweenShortAndLongRent() throws Exception {
        // A signed-in user is needed so that the long-rent page requests the running long-rent
        // order, which the test waits for below.
        AppTestSupport.signIn("13800000001", "123456");
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.vp_content_main);
        View entrance = main.findViewById(R.id.iv_drag_rent_entrance);
        // The entrance moves the content pager from page 0 (short rent) to page 1 (long rent) and
        // swaps which right-hand layout is visible.
        entrance.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_long_right_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_short_right_layout).getVisibility());
        AppTestSupport.idleUntil(() -> answered("order/getMyRunningLongrentOrder"));
        assertTrue(answered("order/getMyRunningLongrentOrder"));

        // A second tap within a second is ignored.
        shadowOf(Looper.getMainLooper()).idle();
        entrance.performClick();
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        // The tap after this call switches back to page 0, so the call lets the next click through
        // ButtonUtils' fast-double-click check.
        ButtonUtils.isFastDoubleClick(-1);
        entrance.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_short_right_layout).getVisibility());
    }

    @Test
    public void drawerHeaderAfterSigningIn() throws Exception {
        // Signed out, the header shows the sign-in prompt and the cus_redbag view is gone.
        MainActivity main = startMain();
        TextView name = main.findViewById(R.id.tv_activity_main_name);
        assertEquals("登录/注册", name.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.cus_redbag).getVisibility());

        // 13800000003's verification failed: a failed badge and the verification prompt.
        AppTestSupport.signIn("13800000003", "654321");
        // Pausing and resuming the activity makes it show the newly signed-in user. The wait
        // requires both the name and the enabled message dot before any assertion runs.
        controller.pause().resume();
        AppTestSupport.idleUntil(() -> "李四".equals(name.getText().toString()) && main.findViewById(R.id.v_menu_message).isEnabled());
        assertEquals("李四", name.getText().toString());
        assertEquals(R.mipmap.icon_menu_certification_fail,
                shadowOf(((android.widget.ImageView) main.findViewById(R.id.iv_activity_main_name)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cus_redbag).getVisibility());
        // First fetch: the messages that exist count as new; 李四 has no coupons, so no coupon dot.
        assertTrue(main.findViewById(R.id.v_menu_message).isEnabled());
        assertFalse(main.findViewById(R.id.v_menu_coupons).isEnabled());
        assertTrue(main.findViewById(R.id.v_title_leftMenu).isEnabled());

        // Tapping this layout for the failed-verification user opens RealNameActivity.
        main.findViewById(R.id.ll_redbag_layout).performClick();
        Intent next = AppTestSupport.awaitNextStarted(main, 5000);
        assertEquals(RealNameActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void hotlineAsksForCallPermissionFirst() throws Exception {
        // startMain(Intent) is called directly, so permissions are not granted yet. The loop
        // drains the activities started during start-up so that the checks below see only what the
        // hotline tap starts.
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the map's own permission requests at start
        }
        main.findViewById(R.id.lin_activity_main_hot_call).performClick();
        // Without the call permission, the tap requests CALL_PHONE, and the loop checks that none
        // of the activities it started is a dial intent.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_DIAL.equals(started.getAction()));
        }
        shadowOf(Looper.getMainLooper()).idle();

        // Once permissions are granted, the same tap goes straight to an ACTION_DIAL intent with a
        // tel URI.
        grantAll();
        main.findViewById(R.id.lin_activity_main_hot_call).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }

    @Test
    public void secondBackPressExits() throws Exception {
        MainActivity main = startMain();
        // The first back press is consumed (onKeyDown returns true) and only shows the toast. The
        // second press, sent with no delay, finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
