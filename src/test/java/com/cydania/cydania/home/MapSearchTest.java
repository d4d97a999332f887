/*
 * Checks station search from the home screen. After feedFix loads Beijing's three station markers,
 * a NetSearchActivity is built from the intent MainActivity starts, or from one built by hand, a
 * keyword is submitted through the editor's search action, and a result row is clicked. Picking a
 * station is expected to open its card in the short-rent bottom layout and move the camera to it.
 * Picking a plain address only moves the camera. Backend checks look only at requests made after
 * the click, using a sublist that starts at the log size recorded just before it.
 */
package com.cydania.cydania.home;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.search.view.NetSearchActivity;
import com.cydania.cydania.model.entity.SearchEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search a station, and the map selects it. */
public class MapSearchTest extends HomeTestBase {

    @Test
    public void searchedStationIsSelectedOnTheMap() throws Exception {
        MainActivity main = startMain();
        feedFix();
        AppTestSupport.idleUntil(() -> stationMarkers(main).size() == 3);

        main.findViewById(R.id.iv_title_search).performClick();
        Intent next = AppTestSupport.awaitNextStarted(main, 5000);
        assertEquals(NetSearchActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records started activities but does not launch them, so the search screen is
        // built here from the captured intent.
        Activity search = Robolectric.buildActivity(NetSearchActivity.class, next).setup().get();
        ListView list = search.findViewById(R.id.lv_list);
        AppTestSupport.idleUntil(() -> list.getCount() == 3);
        // Nearest first: 国贸站 is next to the fix.
        assertEquals("国贸站", ((SearchEntity) list.getAdapter().getItem(0)).getRLName());

        EditText keyword = search.findViewById(R.id.tv_activity_net_search_content);
        keyword.setText("望京");
        // onEditorAction with IME_ACTION_SEARCH runs the same handler as the keyboard's search
        // key.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.idleUntil(() -> list.getCount() == 1);
        assertEquals("望京站", ((SearchEntity) list.getAdapter().getItem(0)).getRLName());

        int before = backend.answered.size();
        shadowOf(list).performItemClick(0);
        assertTrue(search.isFinishing());
        // The map selects the station 300 ms after its camera move.
        LinearLayout bottom = main.findViewById(R.id.ll_bottom_layout);
        // Plain idling does not advance the looper clock, so the delayed selection only runs under
        // idleAndTickUntil.
        idleAndTickUntil(() -> bottom.getChildCount() == 1);
        // Only the short-rent map hears a short-rent pick.
        assertFalse(backend.answered.subList(before, backend.answered.size()).contains("carLongRent/getCityLongRentInfo"));
        assertEquals("北京市朝阳区望京街10号", ((TextView) main.findViewById(R.id.tv_takeCar_place)).getText().toString());
        // The camera target is the chosen station's latitude, within 1e-4.
        assertEquals(39.99644, camera(main).target.latitude, 1e-4);
    }

    @Test
    public void searchedAddressOnlyMovesTheCamera() throws Exception {
        MainActivity main = startMain();
        feedFix();
        AppTestSupport.idleUntil(() -> stationMarkers(main).size() == 3);
        // Built by hand with short-rent extras, so the screen opens for short-rent stations only.
        Intent intent = new Intent(main, NetSearchActivity.class).putExtra("isShortRent", true).putExtra("needLongRent", false);
        Activity search = Robolectric.buildActivity(NetSearchActivity.class, intent).setup().get();
        ListView list = search.findViewById(R.id.lv_list);
        AppTestSupport.idleUntil(() -> list.getCount() == 3);
        EditText keyword = search.findViewById(R.id.tv_activity_net_search_content);
        keyword.setText("SOHO");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No station matches; the place from the input tips follows the (empty) station results.
        AppTestSupport.idleUntil(() -> list.getCount() == 1);
        assertEquals("望京SOHO", ((SearchEntity) list.getAdapter().getItem(0)).getRLName());

        int before = backend.answered.size();
        shadowOf(list).performItemClick(0);
        // Zoom 13 marks the move to the address. The bottom layout stays empty and no car-info
        // request follows, because no station was chosen.
        AppTestSupport.idleUntil(() -> camera(main).zoom == 13);
        assertEquals(39.9963, camera(main).target.latitude, 1e-4);
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.ll_bottom_layout)).getChildCount());
        assertFalse(backend.answered.subList(before, backend.answered.size()).contains("VehicleManager/GetEVCInfoByRLID_V20"));
    }
}
