/*
 * Robolectric tests for the violations tab of the trip screen, each against a fresh backend.
 * openViolations switches to the tab and waits for a known row. openViolation clicks a row by its
 * behaviour text and waits for that detail's request, counted beforehand so an earlier detail's
 * request cannot end the wait. The tests then read the detail's buttons, run the proof-of-handling
 * upload and begin an agency payment, checking screen texts and the backend's answered log.
 */
package com.cydania.cydania.trips;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cydania.cydania.AppTestSupport.text;
import static com.cydania.cydania.trips.TripsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Violations: the list, a violation's detail, proof of handling, paying the agency. */
@RunWith(RobolectricTestRunner.class)
public class ViolationsTest {
    /**
     * Recreated for each test; its answered log shows which endpoints the screens called.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        finish(backend);
    }

    private Activity openViolations() throws Exception {
        Activity travel = openMyTrips(backend);
        ((RadioButton) travel.findViewById(R.id.id_rb_tab_illegal)).performClick();
        // A row with that behaviour text means the tab's list has loaded.
        AppTestSupport.idleUntil(() -> rowWith(travel, "违反禁止标线指示") != null);
        return travel;
    }

    private Activity openViolation(Activity travel, String behaviour) throws Exception {
        int details = java.util.Collections.frequency(backend.answered, "Illegal/IllegalDetail");
        ((View) rowWith(travel, behaviour).getParent()).performClick();
        Activity detail = startNext(travel, "IllegalDetailActivity");
        AppTestSupport.idleUntil(() -> java.util.Collections.frequency(backend.answered, "Illegal/IllegalDetail") > details);
        // Settles once more after the request, so the fields are filled from the answer before
        // they are read.
        AppTestSupport.settle();
        return detail;
    }

    @Test
    public void violationsListOpensEachDetailWithTheButtonsItsStateAllows() throws Exception {
        Activity travel = openViolations();
        View list = travel.findViewById(R.id.id_fragment_container);
        // Each row is checked as its address, time, behaviour and state in order, separated by
        // "|". On failure the list's full text is the message.
        assertTrue(texts(list), texts(list).contains("北京市西城区西单北大街|2024-05-01 09:20:00|违反禁止标线指示|未处理|"));
        assertTrue(texts(list).contains("北京市西城区灵境胡同|2024-05-01 09:35:00|机动车违反规定停放|已处理|"));

        // Not handled, no points, the agency may handle it: both ways are offered.
        Activity open = openViolation(travel, "违反禁止标线指示");
        assertEquals("罚款200元", text(open, R.id.tv_illegal_money));
        assertEquals("扣0分", text(open, R.id.tv_illegal_score));
        // The chassis number is shown with its leading characters masked.
        assertEquals("******000002", text(open, R.id.tv_illegal_chassis_number));
        assertEquals("申请让通利达处理违章", text(open, R.id.tv_apply_for_others));
        assertEquals("自行处理", text(open, R.id.tv_apply_for_self));
        assertTrue(open.findViewById(R.id.tv_apply_for_self).isShown());

        // Handled: nothing left to do.
        Activity handled = openViolation(travel, "机动车违反规定停放");
        assertEquals("已处理", text(handled, R.id.tv_apply_for_others));
        assertFalse(handled.findViewById(R.id.tv_apply_for_others).isEnabled());
        assertFalse(handled.findViewById(R.id.tv_apply_for_self).isShown());
    }

    @Test
    public void proofOfHandlingTakesOneToFourPhotosAndMarksTheViolation() throws Exception {
        Activity travel = openViolations();
        Activity detail = openViolation(travel, "违反禁止标线指示");
        detail.findViewById(R.id.tv_apply_for_self).performClick();
        Activity proof = startNext(detail, "IllegalProcessActivity");
        // With no photo yet, submit is disabled.
        assertFalse(proof.findViewById(R.id.tv_submit).isEnabled());

        // Four photos fill the grid and the add cell goes away, so four children remain.
        for (int i = 0; i < 4; i++) addPhotoFromGallery(proof);
        ViewGroup grid = proof.findViewById(R.id.gridview_picture);
        assertEquals("4 photos and no add cell", 4, grid.getChildCount());
        assertEquals("— 上传已处理凭证如单据、截图等证明(4/4) —", text(proof, R.id.tv_picture_number));
        // Removing the first photo brings the add cell back: three photos plus that cell make four
        // children again.
        grid.getChildAt(0).findViewById(R.id.iv_clear_img).performClick();
        AppTestSupport.settle();
        assertEquals("— 上传已处理凭证如单据、截图等证明(3/4) —", text(proof, R.id.tv_picture_number));
        assertEquals("the add cell is back", 4, grid.getChildCount());

        assertTrue(proof.findViewById(R.id.tv_submit).isEnabled());
        proof.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppTestSupport.idleUntil(proof::isFinishing));
        // Only the three remaining photos are uploaded, and then the proof is saved.
        assertEquals(3, java.util.Collections.frequency(backend.answered, "UpLoad/AppUploadFile"));
        assertTrue(backend.answered.contains("Illegal/SaveRechareIlla"));
        // The detail and the list hear of it: it waits for the result to be confirmed.
        assertEquals("等待确认处理结果", text(detail, R.id.tv_apply_for_others));
        assertFalse(detail.findViewById(R.id.tv_apply_for_others).isEnabled());
        // The list row changes state as well, without being reopened.
        assertTrue(texts(travel.findViewById(R.id.id_fragment_container)).contains("违反禁止标线指示|确认中|"));
    }

    @Test
    public void payingTheAgencyThroughAlipayEndsUnpaid() throws Exception {
        // Registering the Alipay package with the shadow package manager makes the app treat
        // Alipay as installed.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        Activity detail = openViolation(openViolations(), "违反禁止标线指示");
        detail.findViewById(R.id.tv_apply_for_others).performClick();
        AppTestSupport.settle();
        DialogFragment pay = (DialogFragment) detail.getFragmentManager().findFragmentByTag("");
        View sheet = pay.getView();
        // The sheet's total of 220.0 is read from its views with the separators removed; it
        // differs from the 200 fine on the detail.
        assertEquals("220.0元", texts(sheet.findViewById(R.id.tv_total_money)).replace("|", ""));
        assertEquals("确认支付220.0元", texts(sheet.findViewById(R.id.btn_submit)).replace("|", ""));
        sheet.findViewById(R.id.ll_ali_pay).performClick();
        AppTestSupport.settle();
        sheet.findViewById(R.id.btn_submit).performClick();
        // The key request shows the payment reached the channel step.
        assertTrue(AppTestSupport.idleUntil(() -> backend.answered.contains("PingPP/getPrivateKey")));
        AppTestSupport.settle();
        // The channel payment is left unpaid: the sheet stays open to pay again, and the violation
        // still waits for handling.
        assertTrue(pay.isVisible());
        assertEquals("申请让通利达处理违章", text(detail, R.id.tv_apply_for_others));
        assertTrue(detail.findViewById(R.id.tv_apply_for_others).isEnabled());
    }
}
