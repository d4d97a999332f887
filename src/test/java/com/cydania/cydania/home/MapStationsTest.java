/*
 * Exercises the short-rent and long-rent maps: loading station markers after a fix, tapping a
 * station to show its cars, switching between city-level and station-level markers as the camera
 * zoom changes, jumping to the nearest station, and recentring on the user's position. Map
 * interaction goes through HomeTestBase's ShadowMap, which invokes the listeners the app
 * registered and records where the camera was sent. Marker collections are read from the
 * fragments' private fields, and backend.answered shows which requests each action caused. Each
 * test waits on the app's asynchronous loads with idleUntil before asserting.
 */
package com.cydania.cydania.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.view.classview.CarInfoView;
import com.cydania.cydania.view.classview.MapChooseCarView;

import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browse stations and cars, nearest station, recentre. */
public class MapStationsTest extends HomeTestBase {

    @Test
    public void stationMarkersThenTapShowsItsCars() throws Exception {
        MainActivity main = startMain();
        feedFix();
        // Station loading starts from the fed fix, and the wait ends once three markers exist.
        AppTestSupport.idleUntil(() -> stationMarkers(main).size() == 3);
        // Beijing's three stations, not Shanghai's.
        assertEquals(3, stationMarkers(main).size());

        // The marker is looked up by station id "101" and clicked through the listener the app
        // registered on the map.
        tapStation(main, "101");
        LinearLayout bottom = main.findViewById(R.id.ll_bottom_layout);
        AppTestSupport.idleUntil(() -> bottom.getChildCount() == 1);
        // The walking route from the fix to the station is framed on the map.
        AppTestSupport.idleUntil(() -> shadowMap(shortMap(main)).framed != null);
        // The framed bounds must hold both route ends: the fix at 39.9080, 116.4590 and the
        // station at 39.90872, 116.46054.
        assertTrue(shadowMap(shortMap(main)).framed.contains(new LatLng(39.9080, 116.4590)));
        assertTrue(shadowMap(shortMap(main)).framed.contains(new LatLng(39.90872, 116.46054)));
        MapChooseCarView cards = (MapChooseCarView) bottom.getChildAt(0);
        ViewPager pager = cards.findViewById(R.id.view_pager);
        // This station has two cars, so the pager has two pages, and page 0 is the first car's
        // card.
        assertEquals(2, pager.getAdapter().getCount());
        CarInfoView card = (CarInfoView) pager.getChildAt(0);
        assertEquals("京A10001 | 北汽EU5", ((TextView) card.findViewById(R.id.tv_carNumber)).getText().toString());
        assertTrue(answered("buryingPoint/loc"));

        // The card's book button hands the car to the reservation screen.
        card.findViewById(R.id.iv_choose).performClick();
        Intent next = AppTestSupport.awaitNextStarted(main, 5000);
        // The target is checked by class name as a string, since the class is not imported here.
        assertEquals("com.cydania.cydania.business.home.order.view.SubscribeCarActivity", next.getComponent().getClassName());
    }

    @Test
    public void zoomedOutShowsCitiesThenTheStationsOfTheCityZoomedInto() throws Exception {
        MainActivity main = startMain();
        feedFix();
        AppTestSupport.idleUntil(() -> stationMarkers(main).size() == 3);
        AMap.OnCameraChangeListener camera = shadowMap(shortMap(main)).cameraChange;
        // A finished camera change at zoom 6 switches to city-level markers: two city markers
        // appear in takeMarkerList and the station map is emptied.
        camera.onCameraChangeFinish(new CameraPosition(new LatLng(35.0, 118.0), 6, 0, 0));
        @SuppressWarnings("unchecked")
        List<Marker> markers = (List<Marker>) ReflectionHelpers.getField(ReflectionHelpers.getField(main, "mapFragment"), "takeMarkerList");
        AppTestSupport.idleUntil(() -> markers.size() == 2);
        assertEquals(2, markers.size());
        assertTrue(stationMarkers(main).isEmpty());

        // Zoomed into Shanghai: its one station.
        camera.onCameraChangeFinish(new CameraPosition(new LatLng(31.23, 121.47), 14, 0, 0));
        AppTestSupport.idleUntil(() -> stationMarkers(main).size() == 1);
        assertTrue(stationMarkers(main).containsKey("201"));
    }

    @Test
    public void recommendJumpsToNearestStation() throws Exception {
        MainActivity main = startMain();
        feedFix();
        AppTestSupport.idleUntil(() -> stationMarkers(main).size() == 3);
        // The camera lands on latitude 39.90872, the nearest station, rather than the fix's
        // 39.9080, which shows that the nearest-station answer was used.
        main.findViewById(R.id.iv_recommend).performClick();
        LinearLayout bottom = main.findViewById(R.id.ll_bottom_layout);
        AppTestSupport.idleUntil(() -> bottom.getChildCount() == 1);
        assertTrue(answered("RentalLocation/getNearestRentalLocation_V305"));
        assertEquals(39.90872, camera(main).target.latitude, 1e-5);
        assertEquals("北京市朝阳区建国门外大街1号", ((TextView) main.findViewById(R.id.tv_takeCar_place)).getText().toString());
    }

    @Test
    public void recommendInLongRentMode() throws Exception {
        MainActivity main = startMain();
        // Switching to long rent before the fix makes the long-rent map load its own markers, read
        // from longMapFragment's mTakeMarkerMap.
        main.findViewById(R.id.iv_drag_rent_entrance).performClick();
        feedFix();
        @SuppressWarnings("unchecked")
        java.util.Map<String, Marker> longMarkers = (java.util.Map<String, Marker>) ReflectionHelpers.getField(ReflectionHelpers.getField(main, "longMapFragment"), "mTakeMarkerMap");
        // Beijing's long-rent stations: 国贸站 and 望京站.
        AppTestSupport.idleUntil(() -> longMarkers.size() == 2);
        assertEquals(2, longMarkers.size());
        main.findViewById(R.id.longIv_recommend).performClick();
        LinearLayout bottom = main.findViewById(R.id.longLl_bottom_layout);
        AppTestSupport.idleUntil(() -> bottom.getChildCount() == 1);
        assertEquals(1, bottom.getChildCount());
        assertTrue(answered("RentalLocation/getNearestRentalLocation_V305"));
    }

    @Test
    public void recentreNeedsAFixThenReloadsStations() throws Exception {
        MainActivity main = startMain();
        // With no fix yet, recentring shows the gps_ungelivable tip in the app's dialog instead of
        // moving the camera.
        main.findViewById(R.id.iv_fragment_map_location).performClick();
        AppTestSupport.idleUntil(() -> lastTip() != null);
        assertEquals(main.getString(R.string.gps_ungelivable), lastTip());

        simulateFix();
        // The simulated fix causes at least two station loads. The count is then recorded, and the
        // double-click check is reset so that the recentre tap counts.
        AppTestSupport.idleUntil(() -> count("RentalLocation/GetRentalLocations_V305") >= 2);
        int before = count("RentalLocation/GetRentalLocations_V305");
        ButtonUtils.isFastDoubleClick(-1);
        main.findViewById(R.id.iv_fragment_map_location).performClick();
        AppTestSupport.idleUntil(() -> count("RentalLocation/GetRentalLocations_V305") > before);
        assertTrue(count("RentalLocation/GetRentalLocations_V305") > before);
        // Recentring sends the camera to zoom 17 at the fix's latitude and triggers one more
        // station load.
        assertEquals(17, camera(main).zoom, 0);
        assertEquals(39.9080, camera(main).target.latitude, 1e-6);
    }
}
