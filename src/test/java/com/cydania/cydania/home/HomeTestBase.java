/*
 * Shared setup for the home tests: it installs two Robolectric shadows, starts a fresh backend
 * before each test, and destroys the activity and stops the backend after it. Tests call startMain
 * and then use the helpers: feedFix or simulateFix deliver a location, tapStation and the
 * cameraChange field drive the map, camera and framed read where the app moved it, and answered
 * and count inspect the backend's request log. stationMarkers and the tests read MainActivity's
 * map fragments through reflection on private field names, so renaming those fields breaks these
 * helpers. The static listener list is the only state shared across tests and is reset in
 * setUpHome.
 */
package com.cydania.cydania.home;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.TextureMapFragment;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.utils.Constant;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Home screen tests: MainActivity started as the app starts it, with the stand-in backend. AMap
 * can't render or reach its servers here, so shadows stand in for the device: the location
 * client (the stand-in over LocationManager) also keeps the listener the app registers (the test
 * feeds it a fix, or simulates one on LocationManager), the map keeps
 * its marker listener (the test taps a marker through it) and ends camera animations at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HomeTestBase.ShadowLocationClient.class, HomeTestBase.ShadowMap.class})
public abstract class HomeTestBase {
    @Implements(AMapLocationClient.class)
    public static class ShadowLocationClient {
        /**
         * Static because each AMapLocationClient gets its own shadow, while tests need every
         * listener at once. It is cleared before each test so that listeners from an earlier
         * activity are never fed.
         */
        static final List<AMapLocationListener> listeners = new ArrayList<>();
        @RealObject
        AMapLocationClient real;

        @Implementation
        protected void setLocationListener(AMapLocationListener listener) {
            listeners.add(listener);
            // The reflector calls the real setLocationListener, so the client still reports fixes
            // it gets by itself, which simulateFix relies on.
            reflector(ClientReflector.class, real).setLocationListener(listener);
        }
    }

    @ForType(AMapLocationClient.class)
    interface ClientReflector {
        @Direct
        void setLocationListener(AMapLocationListener listener);
    }

    @Implements(AMap.class)
    public static class ShadowMap {
        /**
         * Both listeners stay null until the app sets them; tapStation and the zoom test call them
         * directly.
         */
        AMap.OnMarkerClickListener markerClick;
        AMap.OnCameraChangeListener cameraChange;
        /** Where the camera was sent last (nothing renders, so the map's own position stays). */
        CameraPosition camera;

        @Implementation
        protected void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
            markerClick = listener;
        }

        @Implementation
        protected void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
            cameraChange = listener;
        }

        /** The bounds the camera was fitted to last (a route's two ends). */
        LatLngBounds framed;

        @Implementation
        protected void animateCamera(CameraUpdate update) {
            // Bounds win: an update built from bounds only sets framed and leaves camera as it
            // was, while any other update replaces camera.
            if (update.getCameraUpdateFactoryDelegate().bounds != null) {
                framed = update.getCameraUpdateFactoryDelegate().bounds;
            } else {
                camera = update.getCameraUpdateFactoryDelegate().cameraPosition;
            }
        }

        @Implementation
        protected void animateCamera(CameraUpdate update, long millis, AMap.CancelableCallback callback) {
            // The timed overload records the update the same way and then calls onFinish at once,
            // so code waiting for the animation to end runs synchronously.
            animateCamera(update);
            if (callback != null) callback.onFinish();
        }
    }

    protected Application app;
    protected Backend backend;
    protected ActivityController<MainActivity> controller;

    @Before
    public void setUpHome() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowLocationClient.listeners.clear();
        // The map's zoom level outlives a test too (AppTestSupport clears the rest).
        Constant.ShortIsCityLevel = false;
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDownHome() {
        // A home screen left alive would still hear the event bus in the next test.
        if (controller != null && !controller.get().isDestroyed()) {
            // The activity is driven through pause, stop and destroy in lifecycle order, and only
            // if a test started one and it is not already destroyed.
            controller.pause().stop().destroy();
        }
        // This stops whichever backend is current, including one that offerNewerVersion put in
        // place.
        backend.stop();
    }

    protected void grantAll() {
        AppTestSupport.grantAppPermissions();
    }

    protected MainActivity startMain(Intent intent) throws Exception {
        // setup() runs create through resume. The wait for at least two registered location
        // listeners ensures a later feedFix reaches the app.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        AppTestSupport.idleUntil(() -> ShadowLocationClient.listeners.size() >= 2);
        return main;
    }

    protected MainActivity startMain() throws Exception {
        grantAll();
        return startMain(new Intent(app, MainActivity.class));
    }

    /** A fix in Beijing near 国贸站, delivered to every location listener the app registered. */
    protected void feedFix() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.9080);
        fix.setLongitude(116.4590);
        fix.setAdCode("110105");
        fix.setCityCode("010");
        fix.setCity("北京市");
        // Iterates over a copy, so a listener registered while the fix is being delivered cannot
        // end the loop with ConcurrentModificationException.
        for (AMapLocationListener listener : new ArrayList<>(ShadowLocationClient.listeners)) {
            listener.onLocationChanged(fix);
        }
    }

    /** The same fix, simulated on Robolectric's LocationManager: the location client reports it. */
    protected void simulateFix() {
        // Unlike feedFix, this reaches the app only through the real client code kept by
        // ShadowLocationClient, and it sets no ad code or city.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9080);
        fix.setLongitude(116.4590);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    protected AMap shortMap(Activity main) {
        return ((TextureMapFragment) main.getFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    protected ShadowMap shadowMap(AMap map) {
        return (ShadowMap) Shadow.extract(map);
    }

    /** Taps the short-rent map's marker of a station, through the listener the app set. */
    protected void tapStation(MainActivity main, String rlid) throws Exception {
        shadowMap(shortMap(main)).markerClick.onMarkerClick(stationMarkers(main).get(rlid));
    }

    /** Where the app last sent the short-rent map's camera. */
    protected CameraPosition camera(MainActivity main) {
        return shadowMap(shortMap(main)).camera;
    }

    @SuppressWarnings("unchecked")
    protected Map<String, Marker> stationMarkers(MainActivity main) throws Exception {
        // The map is keyed by station id and is the fragment's live map, so conditions polled
        // later see its updates.
        return (Map<String, Marker>) ReflectionHelpers.getField(ReflectionHelpers.getField(main, "mapFragment"), "mTakerMarkerHashMap");
    }

    /** Like AppTestSupport.idleUntil, but lets the main looper's clock run too (delayed posts). */
    protected static boolean idleAndTickUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds of wall-clock time. Each pass moves the looper clock forward
        // 100 ms, so a post delayed by 300 ms runs on the third pass. On timeout it returns false
        // rather than throwing, so callers must assert afterwards.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    protected boolean answered(String path) {
        // answered lists request paths in the order they were answered, repeats included, which is
        // why count can tally them.
        return backend.answered.contains(path);
    }

    protected int count(String path) {
        int n = 0;
        for (String p : backend.answered) if (p.equals(path)) n++;
        return n;
    }

    /** The text of the app's toast dialog (DialogUtil) shown last, or null. */
    protected String lastTip() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The result is null when no dialog has been shown or the latest one has no txt_prompt
        // view.
        TextView prompt = dialog == null ? null : (TextView) dialog.findViewById(R.id.txt_prompt);
        return prompt == null ? null : prompt.getText().toString();
    }
}
