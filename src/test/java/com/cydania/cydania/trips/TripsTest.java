package com.cydania.cydania.trips;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cydania.cydania.trips.TripsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My trips (J54), a finished order's detail (J55) and the parking-fee claim (J43). */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void myTripsListsTheOrdersAndAFinishedOneOpensItsDetail() throws Exception {
        Activity travel = openMyTrips(backend);
        String list = texts(travel.findViewById(R.id.xRecyclerView));
        System.out.println("LIST " + list);

        Activity detail = openDetail(travel, "2024-05-03 14:00");
        boolean d = AppTestSupport.idleUntil(() -> !"--".equals(text(detail, R.id.tv_this_trip)));
        System.out.println("DIST " + d + " " + text(detail, R.id.tv_this_trip) + " " + text(detail, R.id.tv_this_energy));
        System.out.println("DETAIL " + texts(detail.getWindow().getDecorView()));
    }

    @Test
    public void parkingFeeClaimFromAFinishedOrdersDetail() throws Exception {
        Activity travel = openMyTrips(backend);
        Activity detail = openDetail(travel, "2024-05-03 14:00");
        assertEquals("0元", text(detail, R.id.tv_apply_for_money));
        tap(detail, R.id.tv_parking_request);
        Activity claim = startNext(detail, "ParkExpenseAccountActivity");
        assertEquals("— 上传停车费发票照片或支付凭证截图(0/4) —", text(claim, R.id.tv_pictureNumber));
        assertFalse(claim.findViewById(R.id.btn_submit).isEnabled());

        ((EditText) claim.findViewById(R.id.et_expense_account)).setText("12.5");
        tap(claim, R.id.btn_submit);
        assertTrue(lastDialog().contains("请至少选择一张图片"));

        addPhotoFromGallery(claim);
        assertEquals("— 上传停车费发票照片或支付凭证截图(1/4) —", text(claim, R.id.tv_pictureNumber));
        tap(claim, R.id.btn_submit);
        Activity done = startNext(claim, "ParkReimSuccessActivity");
        assertTrue(claim.isFinishing());
        assertTrue(backend.answered.contains("UpLoad/AppUploadFile"));
        tap(done, R.id.btn_submit);
        assertTrue(done.isFinishing());

        // Back on the order: the claim is under review and can't be made again.
        detail = openDetail(travel, "2024-05-03 14:00");
        assertEquals("12.50元", text(detail, R.id.tv_apply_for_money));
        assertEquals("处理中", text(detail, R.id.tv_real_news_money));
        assertFalse(detail.findViewById(R.id.tv_parking_request).isShown());
    }

    private void tap(Activity a, int id) throws Exception {
        View v = a.findViewById(id);
        assertTrue(v.isShown() && v.isEnabled());
        v.performClick();
        AppTestSupport.idleUntil(() -> true);
    }

    private Activity openDetail(Activity travel, String startTime) throws Exception {
        ((View) scrollTo(travel, R.id.xRecyclerView, startTime).getParent().getParent()).performClick();
        int tracks = java.util.Collections.frequency(backend.answered, "EVCOrderBills/OrderPosHistory");
        Activity detail = startNext(travel, "OrderDetailActivity");
        AppTestSupport.idleUntil(() -> java.util.Collections.frequency(backend.answered, "EVCOrderBills/OrderPosHistory") > tracks);
        return detail;
    }
}
