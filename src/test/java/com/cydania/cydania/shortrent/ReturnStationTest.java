/*
 * Tests for choosing where a booked car will be returned, under Robolectric. One test shows that
 * starting the car is refused until a return station is cached for the order. It then starts use
 * and reads the panel's new labels. The other test goes from the return-place field to the station
 * search. From there it follows an address tip to the screen that lists stations around that
 * address. Both tests depend on the chosen station being stored in ACache under the order's id.
 */
package com.cydania.cydania.shortrent;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.search.view.RentNetByAddressActivity;
import com.cydania.cydania.model.entity.SearchEntity;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.view.classview.OrderPanelView;
import com.cydania.cydania.view.classview.TakeOrReturnCarView;
import com.cydania.cydania.view.dialog.UseCarTipDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Choose the return station (or one near a searched address), start using the car (only once a return station is chosen). */
@RunWith(RobolectricTestRunner.class)
public class ReturnStationTest {
    private Home home;

    @After
    public void tearDown() {
        if (home != null) home.close();
    }

    @Test
    public void startNeedsAReturnStationThenTheCarIsInUse() throws Exception {
        home = new Home("13800000001", "123456");
        OrderPanelView panel = home.book();
        // The left button, tapped before a return station is chosen, must give only a prompt. The
        // next line checks that no tip dialog fragment was added.
        AppTestSupport.tap(panel.findViewById(R.id.ll_left_layout));
        assertTrue(Home.shown("请先选择还车网点"));
        assertNull(home.main.getFragmentManager().findFragmentByTag(UseCarTipDialog.class.getSimpleName()));

        Activity search = home.chooseReturn("103");
        assertTrue(search.isFinishing());
        // The lookup takes two steps. The order id is cached under "subscribeId", and the chosen
        // station id is cached under that order id.
        String orderId = ACache.get(home.main).getAsString("subscribeId");
        assertEquals("103", ACache.get(home.main).getAsString(orderId));

        // This is the same left button as before. Now that a station is stored, it opens the tip
        // dialog instead of the prompt.
        AppTestSupport.tap(panel.findViewById(R.id.ll_left_layout));
        Home.tapDialog(home.main, UseCarTipDialog.class.getSimpleName(), R.id.tv_submit);
        // The right label changes only after the start request is answered, so it serves as the
        // signal that the order is in use.
        AppTestSupport.idleUntil(() -> "结束用车".equals(AppTestSupport.text(panel, R.id.tv_right_layout_name)));
        assertTrue(home.backend.answered.contains("EVCOrderBills/StartUseEVC_V304"));
        assertEquals("电子钥匙", AppTestSupport.text(panel, R.id.tv_left_layout_name));
        assertEquals("用车时长", AppTestSupport.text(panel, R.id.tv_left_title));
        assertEquals("1分钟", AppTestSupport.text(panel, R.id.tv_time));
    }

    @Test
    public void returnAtAStationNearASearchedAddress() throws Exception {
        home = new Home("13800000001", "123456");
        home.book();
        View take = AppTestSupport.find(home.main.getWindow().getDecorView(), TakeOrReturnCarView.class);
        Activity search = AppTestSupport.start(Home.openFrom(home.main, take.findViewById(R.id.tv_returnCar_place)));
        ListView list = search.findViewById(R.id.lv_list);
        // The station list is allowed to finish its first load before the keyword is searched.
        // This way the count of 1 awaited below comes from the search.
        AppTestSupport.idleUntil(() -> list.getAdapter().getCount() > 0);
        EditText keyword = search.findViewById(R.id.tv_activity_net_search_content);
        keyword.setText("国贸商城");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No station bears the name: the one row is the place from the input tips.
        AppTestSupport.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("北京市朝阳区", ((SearchEntity) list.getAdapter().getItem(0)).getRLAddress());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Clicking the tip row starts the by-address screen. The test waits up to 5000 ms for it.
        RentNetByAddressActivity byAddress = (RentNetByAddressActivity) AppTestSupport.start(AppTestSupport.awaitNextStarted(search, 5000));

        // Around the address, the stations other than the order's own; picking one draws the walk to it.
        AppTestSupport.idleUntil(() -> byAddress.returnHashMap.containsKey("103"));
        assertFalse(byAddress.returnHashMap.containsKey("101"));
        // The station is passed straight from returnHashMap, the map keyed by station id that the
        // screen fills.
        byAddress.swapReturnLocation(byAddress.returnHashMap.get("103"));
        AppTestSupport.idleUntil(() -> byAddress.mWalkRouteResult != null);
        // The walk route must end at station 103's latitude, within 1e-5 degrees.
        assertEquals(39.99644, byAddress.mWalkRouteResult.getTargetPos().getLatitude(), 1e-5);
        // The running order's id is the ACache key under which the submit stores the station.
        String orderId = OrderAbs.getInstance(home.main).getRunningOrder().getOrderID();
        AppTestSupport.tap(byAddress.findViewById(R.id.sub_no_peixian_submit_bt));
        // The station is saved after a request, so the test waits for the cache rather than
        // reading it at once.
        AppTestSupport.idleUntil(() -> "103".equals(ACache.get(home.main).getAsString(orderId)));
        assertEquals("103", ACache.get(home.main).getAsString(orderId));
        assertTrue(byAddress.isFinishing());
    }
}
