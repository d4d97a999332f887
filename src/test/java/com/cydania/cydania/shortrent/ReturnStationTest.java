package com.cydania.cydania.shortrent;

import android.app.Activity;

import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.R;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.view.classview.OrderPanelView;
import com.cydania.cydania.view.dialog.UseCarTipDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J34 choose the return station, J35 start using the car (only once a return station is chosen). */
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
        Home.click(panel.findViewById(R.id.ll_left_layout));
        assertTrue(Home.shown("请先选择还车网点"));
        assertNull(home.main.getFragmentManager().findFragmentByTag(UseCarTipDialog.class.getSimpleName()));

        Activity search = home.chooseReturn("103");
        assertTrue(search.isFinishing());
        String orderId = ACache.get(home.main).getAsString("subscribeId");
        assertEquals("103", ACache.get(home.main).getAsString(orderId));

        Home.click(panel.findViewById(R.id.ll_left_layout));
        Home.tapDialog(home.main, UseCarTipDialog.class.getSimpleName(), R.id.tv_submit);
        AppTestSupport.idleUntil(() -> "结束用车".equals(Home.text(panel, R.id.tv_right_layout_name)));
        assertTrue(home.backend.answered.contains("EVCOrderBills/StartUseEVC_V304"));
        assertEquals("电子钥匙", Home.text(panel, R.id.tv_left_layout_name));
        assertEquals("用车时长", Home.text(panel, R.id.tv_left_title));
        assertEquals("1分钟", Home.text(panel, R.id.tv_time));
    }
}
