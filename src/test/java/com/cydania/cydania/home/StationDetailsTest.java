/*
 * Tests the home map's station card against the backend: a station's promotions, the choice of an
 * outside navigation app, and the photo gallery of the station where a reserved car waits. Each
 * test reaches a station through the inherited start, location-fix and marker helpers, then clicks
 * views on the card. Robolectric only records the Intents that clicks start, so each test checks
 * the Intent and then starts that activity itself to look inside it.
 */
package com.cydania.cydania.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.order.view.ActivityDescriptionActivity;
import com.cydania.cydania.business.home.order.view.MyNetImageGalleryActivity;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.ActivityTagBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Station photos, navigation in an outside map app, a station's promotions. */
public class StationDetailsTest extends HomeTestBase {

    /**
     * Returns a MainActivity with station rlid selected. Three markers means the stations loaded
     * after the fix, and a single child in ll_bottom_layout means the station card is drawn;
     * idleUntil runs the looper until each condition holds.
     */
    private MainActivity mainWithStation(String rlid) throws Exception {
        MainActivity main = startMain();
        feedFix();
        AppTestSupport.idleUntil(() -> stationMarkers(main).size() == 3);
        tapStation(main, rlid);
        LinearLayout bottom = main.findViewById(R.id.ll_bottom_layout);
        AppTestSupport.idleUntil(() -> bottom.getChildCount() == 1);
        return main;
    }

    @Test
    public void promotionsOfTheSelectedStation() throws Exception {
        MainActivity main = mainWithStation("101");
        main.findViewById(R.id.ll_net_preferential_bg).performClick();
        // awaitNextStarted waits up to 5000 ms for the Intent the click starts; its pointId extra
        // must match the station tapped, or the promotions would be for another station.
        Intent next = AppTestSupport.awaitNextStarted(main, 5000);
        assertEquals(ActivityDescriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("pointId"));
        Activity promotions = AppTestSupport.start(next);
        ListView list = promotions.findViewById(R.id.lv_list);
        // The promotions list fills asynchronously from the backend, so its count is polled until
        // the one expected entry arrives, and only then is its title read.
        AppTestSupport.idleUntil(() -> list.getCount() == 1);
        assertEquals("国贸站还车立减", ((ActivityTagBean) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void navigationNeedsTheMapAppInstalled() throws Exception {
        // With no packages installed, the dialog labels the map app as not installed, and both
        // choices only show a toast and leave the dialog open.
        MainActivity main = mainWithStation("103");
        main.findViewById(R.id.ll_takeCar_distance_layout).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("未安装", ((TextView) choice.findViewById(R.id.liner_dialog_map_gaode_status)).getText().toString());
        choice.findViewById(R.id.liner_dialog_map_gaode).performClick();
        assertEquals(main.getString(R.string.there_is_not_gaode_App), ShadowToast.getTextOfLatestToast());
        choice.findViewById(R.id.liner_dialog_map_baidu).performClick();
        assertEquals(main.getString(R.string.there_is_not_baidu_App), ShadowToast.getTextOfLatestToast());
        assertTrue(choice.isShowing());

        // Registering a PackageInfo with the shadow package manager makes the app's installed
        // check pass, so the same tap now starts an Intent aimed at that package, with the
        // station's coordinates in its data URI.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(gaode);
        choice.findViewById(R.id.liner_dialog_map_gaode).performClick();
        Intent navi = shadowOf(main).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getDataString().contains("lat=39.99644&lon=116.4807"));
    }

    @Test
    public void photosOfTheReservedCarsStation() throws Exception {
        // The car is reserved through HttpRequestUtils before any screen exists, so the home
        // screen finds a running order when it loads; await blocks until the callback, and
        // "success" confirms the booking of car 5004.
        AppTestSupport.signIn("13800000001", "123456");
        AppTestSupport.Answer reserved = new AppTestSupport.Answer();
        HttpRequestUtils.InsertEVCOrderBill(app, "{\"EVCID\":\"5004\"}", "E5004", null, "0", reserved);
        assertEquals("success", reserved.await().callback);

        MainActivity main = startMain();
        // The running order came back before the map page was built; coming back to the home
        // screen refreshes it.
        controller.pause().resume();
        feedFix();
        // The location picture only shows once the running order's station is placed, so the test
        // waits for it to be visible instead of counting markers.
        AppTestSupport.idleUntil(() -> main.findViewById(R.id.iv_take_point_location_picture).isShown());
        main.findViewById(R.id.iv_take_point_location_picture).performClick();
        Intent next = AppTestSupport.awaitNextStarted(main, 5000);
        assertEquals(MyNetImageGalleryActivity.class.getName(), next.getComponent().getClassName());
        Activity gallery = AppTestSupport.start(next);
        // The gallery is titled with the reserved car's station, and its pager holds that
        // station's two photos.
        assertEquals("望京站", gallery.<TextView>findViewById(R.id.toolbar_title).getText().toString());
        assertEquals(2, gallery.<ViewPager>findViewById(R.id.vp_image).getAdapter().getCount());
    }
}
