/*
 * Brings up the signed-in home screen the way the launcher does and feeds the map a location fix,
 * so the stations load as they would on a device. tapStation, book, chooseReturn and inUse build
 * on each other: each later step needs the order that book creates and the panel that back brings
 * up. Private fields and a private inner class are reached through reflection, so renaming them in
 * the app breaks this helper. close must be called once per instance to tear down the screen and
 * then the backend.
 */
package com.cydania.cydania.shortrent;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.map.presenter.MapFragmentPresenter;
import com.cydania.cydania.model.entity.MarkerParam;
import com.cydania.cydania.model.entity.RentalLocationListEntity;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.SharedPreferencesUtils;
import com.cydania.cydania.view.classview.CarInfoView;
import com.cydania.cydania.view.classview.OrderPanelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home screen reached from the launcher, signed in, with a location fix at 国贸站 (station 101). */
class Home {
    /**
     * Owned by this instance and stopped in close.
     */
    final Backend backend;
    /**
     * Kept so that back can pause and resume the screen and close can destroy it.
     */
    final ActivityController<MainActivity> controller;
    final MainActivity main;

    Home(String phone, String password) throws Exception {
        backend = AppTestSupport.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.grantAppPermissions();
        AppTestSupport.signIn(phone, password);
        // Marks the app as used before, so the launcher goes on to MainActivity, as the next line
        // asserts.
        SharedPreferencesUtils.setParam(app, Constant.isFirstUse, false);
        Activity boot = AppTestSupport.start(AppTestSupport.launcherIntent());
        // Waits up to 20 s for the launcher screen to start the next one.
        Intent next = AppTestSupport.awaitNextStarted(boot, 20000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so MainActivity is built and set up from it
        // here.
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        // The location client reports its fix to the map presenter's listener.
        Object presenter = ReflectionHelpers.getField(ReflectionHelpers.getField(main, "mapFragment"), "mPresenter");
        // The location callback is a non-static inner class, so its constructor takes the
        // presenter as its only parameter.
        Constructor<?> k = Class.forName(MapFragmentPresenter.class.getName() + "$MyLocationChangeCallback").getDeclaredConstructor(MapFragmentPresenter.class);
        k.setAccessible(true);
        AMapLocation fix = new AMapLocation("");
        fix.setLatitude(39.90872);
        fix.setLongitude(116.46054);
        fix.setAdCode("110105");
        fix.setCityCode("010");
        fix.setCity("北京市");
        ((AMapLocationListener) k.newInstance(presenter)).onLocationChanged(fix);
        // The fix triggers the station request, and waiting for it means the markers can be
        // tapped.
        AppTestSupport.idleUntil(() -> backend.answered.contains("RentalLocation/GetRentalLocations_V305"));
    }

    /** Taps the station's marker and returns the first car card shown. */
    CarInfoView tapStation(String rlid) throws Exception {
        RentalLocationListEntity station = new RentalLocationListEntity();
        station.setRLID(rlid);
        ((MapFragmentPresenter.OnMapChangeLocationListener) ReflectionHelpers.getField(main, "mapFragment"))
                .onMapNetPointClickCallback(null, new MarkerParam(1, true, station));
        // The car card appears once the station's cars have loaded; the first card found in the
        // window is returned.
        AppTestSupport.idleUntil(() -> AppTestSupport.find(main.getWindow().getDecorView(), CarInfoView.class) != null);
        return AppTestSupport.find(main.getWindow().getDecorView(), CarInfoView.class);
    }

    /** Books the first car of station 101 on the reservation screen and comes back to the map; returns the order panel. */
    OrderPanelView book() throws Exception {
        Activity subscribe = AppTestSupport.start(openFrom(main, tapStation("101").findViewById(R.id.iv_choose)));
        // Submit must wait for the plans to load.
        plansShown(subscribe);
        AppTestSupport.tap(subscribe.findViewById(R.id.tv_submit));
        // The reservation screen closes itself after a successful booking; back then brings the
        // map forward to show the new order's panel.
        AppTestSupport.idleUntil(subscribe::isFinishing);
        return back();
    }

    /** Opens the return-station search from the take/return panel and picks the station; returns the search screen. */
    Activity chooseReturn(String rlid) throws Exception {
        // Needs the take/return view that a booked order shows, so book must have run first.
        View take = AppTestSupport.find(main.getWindow().getDecorView(), com.cydania.cydania.view.classview.TakeOrReturnCarView.class);
        Activity search = AppTestSupport.start(openFrom(main, take.findViewById(R.id.tv_returnCar_place)));
        android.widget.ListView list = search.findViewById(R.id.lv_list);
        AppTestSupport.idleUntil(() -> list.getAdapter().getCount() > 0);
        // Every row whose station id matches is clicked, since the loop doesn't stop at the first
        // match.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (rlid.equals(((com.cydania.cydania.model.entity.SearchEntity) list.getAdapter().getItem(i)).getRLID()))
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // The map keeps the chosen station under the order's id once the backend has taken it.
        String orderId = OrderAbs.getInstance(main).getRunningOrder().getOrderID();
        // Waits until the chosen station is cached under the order's id.
        AppTestSupport.idleUntil(() -> rlid.equals(com.cydania.cydania.utils.ACache.get(main).getAsString(orderId)));
        return search;
    }

    /** Books a car, chooses its return station and starts using it; returns the panel in use. */
    OrderPanelView inUse() throws Exception {
        OrderPanelView panel = book();
        chooseReturn("101");
        // The left button starts use, and submit in the tip dialog confirms it.
        AppTestSupport.tap(panel.findViewById(R.id.ll_left_layout));
        tapDialog(main, com.cydania.cydania.view.dialog.UseCarTipDialog.class.getSimpleName(), R.id.tv_submit);
        // The right button turning into 结束用车 shows that the order is now in use.
        AppTestSupport.idleUntil(() -> "结束用车".equals(AppTestSupport.text(panel, R.id.tv_right_layout_name)));
        return panel;
    }

    /** Waits until the reservation screen lists the car's plans. */
    static void plansShown(Activity subscribe) throws Exception {
        // The adapter is set only once the plans have arrived.
        AppTestSupport.idleUntil(() -> ((android.widget.ListView) subscribe.findViewById(R.id.lv_list)).getAdapter() != null);
    }

    /** Closes the home screen (it leaves the event bus) and stops the backend. */
    void close() {
        // The screen is destroyed before the backend stops.
        controller.pause().stop().destroy();
        backend.stop();
    }

    /** The home screen comes to the front again: it refreshes the running order and shows its panel. */
    OrderPanelView back() throws Exception {
        // Pause followed by resume runs onResume again, which refreshes the running order.
        controller.pause().resume();
        AppTestSupport.idleUntil(() -> {
            OrderPanelView panel = AppTestSupport.find(main.getWindow().getDecorView(), OrderPanelView.class);
            return panel != null && panel.isShown();
        });
        return AppTestSupport.find(main.getWindow().getDecorView(), OrderPanelView.class);
    }

    /** Taps the view and returns the screen the tap opened. */
    static Intent openFrom(Activity activity, View view) throws Exception {
        AppTestSupport.tap(view);
        // Waits up to 10 s for the started intent and fails with a message when none came.
        Intent next = AppTestSupport.awaitNextStarted(activity, 10000);
        assertNotNull("no screen opened", next);
        return next;
    }

    /** Taps a button of the dialog shown under the tag. */
    static void tapDialog(Activity activity, String tag, int id) throws Exception {
        // Waits until the dialog fragment is added under the tag, then taps the view with the
        // given id inside its dialog.
        AppTestSupport.idleUntil(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        AppTestSupport.tap(dialog.getDialog().findViewById(id));
    }

    /** Whether a toast, a tip dialog or any other dialog has shown the text. */
    static boolean shown(String text) {
        // Toasts are matched through ShadowToast.showedToast; dialogs are matched by the exact
        // text of any TextView in their window.
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
            if (org.robolectric.shadows.ShadowToast.showedToast(text)) return true;
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (dialog.getWindow() != null && hasText(dialog.getWindow().getDecorView(), text)) return true;
        return false;
    }

    static boolean hasText(View v, String text) {
        // Needs the whole text to be equal, unlike the substring matching of
        // OrderPayTest.shownTexts.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
