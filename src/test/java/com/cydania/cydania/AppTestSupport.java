/*
 * Shared helpers for Robolectric tests. Screens are built from intents and advanced by running the
 * main looper; taps first clear the app's tap guards. startBackend gives each test a new Backend,
 * but only after requests of earlier tests have ended and static state has been cleared. Waiting
 * is done by polling: idle the main looper, check, sleep 20 ms, until a deadline. Answer records
 * which ACXResponseListener callback a request reached, and signIn uses it to store a session the
 * way LoginActivity does.
 */
package com.cydania.cydania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydania.backend.Backend;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.utils.Common;
import com.lidroid.xutils.exception.HttpException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** Starts screens the way the app does and waits for the next one that a screen starts. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** The manifest's launcher intent for this package. */
    public static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, since the class is loaded by the name it
        // holds.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // on screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper until the activity starts another screen of the app, or the time is up
     * (then null). System requests such as the runtime-permission prompt are passed over.
     */
    public static Intent awaitNextStarted(Activity activity, long millis) throws InterruptedException {
        // Wall-clock deadline: StartApp and StartTest pass 20000 for a boot screen and 5000 after
        // a tap.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Running the queued main-looper tasks lets work the screen posted happen before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so a skipped one is not seen
            // again.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component, such as the system's permission request, are skipped
            // and polling goes on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            // The pause gives background threads, such as HTTP requests, time to post their
            // results to the main looper.
            Thread.sleep(20);
        }
        // StartApp ends its loop on this null.
        return null;
    }

    /**
     * Starts a fresh stand-in backend on a free port and points the app at it, once the requests of
     * earlier tests in this JVM have ended and the static state they left behind is cleared.
     */
    public static Backend startBackend() throws Exception {
        // Must come before resetAppState, which empties the running-request list; requests still
        // under way could otherwise call back into state just cleared for the new test.
        settle(); // requests that screens of an earlier test still have under way
        resetAppState();
        Backend backend = Backend.start(0);
        // From here on the app sends every request to this backend.
        Common.url = backend.baseUrl();
        return backend;
    }

    /**
     * Static state outlives a test: butterknife's click debouncing (off after a last click), the
     * default EventBus (with screens of earlier tests still registered), OrderAbs' first context,
     * the last location fix, the double-tap guards and the cached session.
     */
    public static void resetAppState() {
        clearClickGuards();
        // With the default instance nulled, the next EventBus.getDefault() builds a new bus, so
        // subscribers registered by earlier screens receive nothing.
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // The next OrderAbs.getInstance call then builds a new instance with the context it is
        // given.
        ReflectionHelpers.setStaticField(com.cydania.cydania.model.order.OrderAbs.class, "instance", null);
        ReflectionHelpers.setStaticField(com.cydania.cydania.utils.win_map.AMapUtils.class, "mLocation", null);
        com.cydania.cydania.utils.CacheInfo.setInitUserInfo();
        // The same list that settle waits on; clearing it drops entries left behind.
        runningRequests().clear();
    }

    /** The guards an earlier tap leaves set: butterknife's debouncing, ButtonUtils and NoDoubleClickUtils. */
    private static void clearClickGuards() {
        // Butterknife turns enabled off after a click and turns it back on with a post; setting it
        // true lets the next click through at once.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Resets the last button id and click time so the next tap is not taken for a repeat.
        ReflectionHelpers.setStaticField(com.cydania.cydania.utils.ButtonUtils.class, "lastButtonId", -1);
        ReflectionHelpers.setStaticField(com.cydania.cydania.utils.NoDoubleClickUtils.class, "lastClickTime", 0L);
    }

    /** A user's tap, past the guards of an earlier one; the main looper runs what it posted. */
    public static void tap(View view) {
        // Idling before the click lets pending posts settle; idling after runs what the click
        // posted, so assertions see its effect.
        shadowOf(Looper.getMainLooper()).idle();
        clearClickGuards();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // not found.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The first view of this type in the tree, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View v, Class<T> type) {
        // Depth-first and in child order, with the root itself checked first.
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static java.util.List<?> runningRequests() {
        // HttpManager's private static list, read by reflection; settle and resetAppState work on
        // this same object.
        return ReflectionHelpers.getStaticField(com.cydania.cydania.http.HttpManager.class, "sRunning");
    }

    /** Runs the main looper until no request sent through HttpManager is under way. */
    public static void settle() throws Exception {
        java.util.List<?> running = runningRequests();
        // settle returns either way when idleUntil ends, at the latest after 10 s.
        idleUntil(() -> {
            synchronized (running) {
                return running.isEmpty();
            }
        });
    }

    /** Grants the runtime permissions that the app asks for (storage, location, camera, phone). */
    public static void grantAppPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CALL_PHONE);
    }

    /** Runs the main looper until the condition holds or 10 s have passed. */
    public static boolean idleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Fixed 10000 ms limit; the false result only tells the caller that the condition never
        // held.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Records which callback of a request came, and with what. */
    public static class Answer implements ACXResponseListener {
        /**
         * volatile so the polling in await sees a write made on another thread.
         */
        public volatile String callback;
        public Object result;
        public String errorCode;
        public String errorMsg;

        /** Waits for the request's outcome on the main looper. */
        public Answer await() throws Exception {
            // If no callback comes within 10 s, callback stays null, which callers can check.
            idleUntil(() -> callback != null);
            return this;
        }

        /**
         * Start and loading leave callback unset, so await keeps waiting through them.
         */
        @Override public boolean onRequestStart(Object caller) { return false; }
        @Override public boolean onRequestLoading(Object caller, long total, long current, boolean up) { return false; }
        @Override public boolean onRequestCancelled(Object caller) { callback = "cancelled"; return false; }
        @Override public boolean onRequestSuccess(Object caller, Object result) {
            this.result = result;
            callback = "success";
            return false;
        }
        @Override public boolean onRequestError(Object caller, String errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
            callback = "error";
            return false;
        }
        @Override public boolean onRequestFailure(Object caller, HttpException error, String msg) {
            // A failure keeps only its message; errorCode stays null.
            errorMsg = msg;
            callback = "failure";
            return false;
        }
    }

    /**
     * Logs the user in on the backend and keeps the session in the preferences the way
     * LoginActivity does, so screens start logged in.
     */
    public static com.cydania.cydania.model.entity.CustomersEntity signIn(String phone, String password) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Answer answer = new Answer();
        com.cydania.cydania.http.HttpRequestUtils.UserLogin(app, phone, password, false, answer);
        com.cydania.cydania.model.entity.CustomersEntity customer =
                (com.cydania.cydania.model.entity.CustomersEntity) answer.await().result;
        // The keys are the ones the tests read back; commit writes at once, so setInitUserInfo
        // below sees them.
        com.cydania.cydania.utils.SharedPreferencesManager.getUserInfoPreferences(app).edit()
                .putString("UserInfo", new com.google.gson.Gson().toJson(customer))
                .putString("IsLogin", "true")
                .putString("CusToken", customer.getCusToken())
                .putString("Phone", customer.getCusMobile())
                .commit();
        com.cydania.cydania.utils.CacheInfo.setInitUserInfo();
        return customer;
    }
}
