/*
 * Follows the first launch from StartBootActivity to WelcomeActivity and checks which backend
 * requests the boot made and in what order. It then leaves the guide for MainActivity and launches
 * again to see the guide skipped. Both launches run in one test, so what the first run stored is
 * still there for the second.
 */
package com.cydania.cydania;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.cydania.backend.Backend;
import com.cydania.cydania.business.splash.view.StartBootActivity;
import com.cydania.cydania.business.splash.view.WelcomeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsWelcomeOnFirstUseThenMain() throws Exception {
        Backend backend = AppTestSupport.startBackend();
        Intent launch = AppTestSupport.launcherIntent();
        // The manifest's launcher must be StartBootActivity for the rest of the test to apply.
        assertEquals(StartBootActivity.class.getName(), launch.getComponent().getClassName());

        Activity boot = AppTestSupport.start(launch);
        Intent next = AppTestSupport.awaitNextStarted(boot, 20000);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The launch asked the backend for the holiday icons, then for the ads.
        assertEquals(Arrays.asList("Common/getHolidayIcons", "Common/GetAds"), backend.answered);

        Activity welcome = AppTestSupport.start(next);
        ((ViewPager) welcome.findViewById(R.id.vp_Pager)).setCurrentItem(2);
        welcome.findViewById(R.id.tv_submit).performClick();
        // The jump after the tap gets a shorter wait than the boot, 5 s.
        next = AppTestSupport.awaitNextStarted(welcome, 5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The first use is over: the launcher now goes straight to the home screen.
        boot = AppTestSupport.start(AppTestSupport.launcherIntent());
        next = AppTestSupport.awaitNextStarted(boot, 20000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        backend.stop();
    }
}
