/*
 * Walks the app's start chain: it starts the launcher activity, prints its class, and waits up to
 * 20 s for the next started screen, repeating until none comes. WelcomeActivity only moves on
 * after a tap on the last guide page, so the loop does that. Nothing is asserted; the printed
 * screens are the result.
 */
package com.cydania.cydania;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cydania.cydania.business.splash.view.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the manifest's launcher under Robolectric and prints each
 * screen that the app moves on to, against an in-process stand-in backend. On the guide it turns to the last page and taps its button,
 * as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startBackend();
        Intent intent = AppTestSupport.launcherIntent();
        while (intent != null) {
            Activity screen = AppTestSupport.start(intent);
            System.out.println("screen: " + screen.getClass().getName());
            if (screen instanceof WelcomeActivity) {
                ((ViewPager) screen.findViewById(R.id.vp_Pager)).setCurrentItem(2);
                View submit = screen.findViewById(R.id.tv_submit);
                System.out.println("  last guide page, tapping: " + ((android.widget.TextView) submit).getText());
                submit.performClick();
            }
            // A null after 20 s ends the loop, so the run always waits that long on the last
            // screen.
            intent = AppTestSupport.awaitNextStarted(screen, 20000);
        }
        System.out.println("no further screen: the app rests here");
    }
}
