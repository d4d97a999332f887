/*
 * Launches the app five times in one test to check the daily limit of the launch ad for the city
 * that locatedInBeijing saves. The first launch goes straight home. The next three each show the
 * ad and leave it by a different route: skip, a tap on the image, or waiting out the countdown.
 * The last launch goes home again. Every launch that shows the ad counts toward the limit, so the
 * order of these steps matters.
 */
package com.cydania.cydania.others;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.business.splash.view.AdvertActivity;
import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cydania.cydania.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest extends OthersTestBase {

    /**
     * Waits up to 5000 ms for the next started screen and compares class names, because the
     * recorded intent holds only a component, not an instance.
     */
    private static void assertOpens(Activity from, Class<?> screen) throws Exception {
        Intent next = AppTestSupport.awaitNextStarted(from, 5000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** The city's launch ad shows from the second launch on, at most showTotal (3) times a day; skip, its link, or its countdown lead home. */
    @Test
    public void launchAdAtMostItsDailyCount() throws Exception {
        locatedInBeijing();
        assertEquals(MainActivity.class, launch().getClass());

        Activity ad = launch();
        assertEquals(AdvertActivity.class, ad.getClass());
        assertEquals(backend.baseUrl() + "H5View/tld/images/launch.png", ad.getIntent().getStringExtra("pic"));
        tap(ad, R.id.tv_skip);
        assertOpens(ad, MainActivity.class);

        ad = launch();
        tap(ad, R.id.iv_advert);
        // The ad's page opens over the home screen (the recorded starts come back top first).
        Intent page = AppTestSupport.awaitNextStarted(ad, 5000);
        assertEquals(OnlyShowH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "H5View/tld/pages/guide.html", page.getStringExtra("only_h5_show_url"));
        assertEquals("欢迎使用", page.getStringExtra("Only_H5_show"));
        assertOpens(ad, MainActivity.class);

        ad = launch();
        assertEquals(AdvertActivity.class, ad.getClass());
        // Three seconds of idle time let the ad's countdown run out without any tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpens(ad, MainActivity.class);

        // With the ad already shown three times, this launch goes straight home.
        assertEquals(MainActivity.class, launch().getClass());
    }
}
