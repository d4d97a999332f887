/*
 * Base for these tests. Before each test it starts a new backend, grants the app's permissions and
 * clears the first-use flag, and after each test it stops the backend. Tests drive screens through
 * launch and open, which both wait for the intent that a screen starts and then build that screen
 * with start. start keeps each controller so that comeBackTo can later pause and resume the
 * screen. lastToast, hasText and findText read what is currently shown.
 */
package com.cydania.cydania.others;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.SharedPreferencesUtils;
import com.cydania.cydania.utils.win_map.AMapUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;

/** Starts the app from its launcher against a fresh backend, past the first-use guide. */
public abstract class OthersTestBase {
    /**
     * A new backend for each test. Tests read its baseUrl and its answered list of endpoints.
     */
    protected Backend backend;
    protected Application app;

    @Before
    public void startApp() throws Exception {
        backend = AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.grantAppPermissions();
        // This must be set before any launch, or the launcher would not go straight past the
        // guide.
        SharedPreferencesUtils.setParam(app, Constant.isFirstUse, false);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The phone has had a location fix in Beijing (Chaoyang). */
    protected void locatedInBeijing() {
        // Only the city name and ad code are filled in before the location is saved for the app to
        // read.
        AMapLocation beijing = new AMapLocation("");
        beijing.setCity("北京市");
        beijing.setAdCode("110105");
        AMapUtils.saveMapLocation(beijing, app);
    }

    /** Launches the app (signed in as the verified seed user or not) and returns the home screen. */
    protected MainActivity home(boolean signedIn) throws Exception {
        if (signedIn) {
            // Sign-in happens before the launch, so the home screen starts with the user's session
            // already stored.
            AppTestSupport.signIn("13800000001", "123456");
        }
        return (MainActivity) launch();
    }

    /** Starts the launcher and then the screen it goes to. */
    protected Activity launch() throws Exception {
        Activity boot = AppTestSupport.start(AppTestSupport.launcherIntent());
        // The launcher screen itself is not returned. The method waits up to 20 s for the screen
        // it starts and fails if nothing was started.
        Intent next = AppTestSupport.awaitNextStarted(boot, 20000);
        assertNotNull(next);
        return start(next);
    }

    /** Taps the view and starts the screen that the tap opens. */
    protected Activity open(Activity from, int viewId) throws Exception {
        AppTestSupport.tap(from, viewId);
        // Waits up to 10 s for the screen the tap starts. A null result fails the test.
        Intent next = AppTestSupport.awaitNextStarted(from, 10000);
        assertNotNull(next);
        return start(next);
    }

    /**
     * Maps each screen built by start to its controller. JUnit makes a new test object per test,
     * so entries last one test.
     */
    private final java.util.Map<Activity, ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();

    /** Creates, starts and resumes the screen the intent names (kept so that it can be resumed again). */
    @SuppressWarnings("unchecked")
    protected Activity start(Intent intent) throws Exception {
        // setup() runs create, start, post-create, resume and visible, so the returned screen is
        // already on display. The class is loaded by name from the intent's component.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The user comes back to this screen (it is paused and resumed). */
    protected void comeBackTo(Activity activity) {
        // Only screens built by start have a controller here. Any other activity gives null and a
        // NullPointerException.
        controllers.get(activity).pause().resume();
    }

    /** Text of the last tip the app showed (its toast dialog, else a system toast). */
    protected static String lastToast() {
        // The text comes from the latest dialog if it has a txt_prompt view; with no dialog, or no
        // such view, the latest system toast is used. The latest dialog can be an older one still
        // holding an earlier prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tip = dialog == null ? null : dialog.findViewById(R.id.txt_prompt);
        return tip != null ? tip.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** True when a shown TextView in the activity has this text. */
    protected static boolean hasText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The shown TextView under the view that has this text, or null. */
    protected static View findText(View view, String text) {
        // A view that is not VISIBLE is skipped along with everything under it, so only text that
        // is shown can match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search is depth-first, and the first exact match in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
