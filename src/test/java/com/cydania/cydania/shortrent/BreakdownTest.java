/*
 * Books a car, picks its return station and taps start, then takes the tip dialog's cancel path to
 * the breakdown report. The test then fills the report: the plate comes prefilled, a submit
 * without a problem type is refused, a type is chosen, a description is typed and a gallery photo
 * is added through the photo dialog. The last submit uploads the photo and then sends the
 * feedback. The report screen shows a success message and closes after a delay.
 */
package com.cydania.cydania.shortrent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.suggest.view.CarBreakdownActivity;
import com.cydania.cydania.view.classview.OrderPanelView;
import com.cydania.cydania.view.dialog.UseCarTipDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Before starting, report a fault of the reserved car with a photo from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class BreakdownTest {
    private Home home;

    @After
    public void tearDown() {
        // home stays null when its constructor failed, so there is nothing to close then.
        if (home != null) home.close();
    }

    @Test
    public void reportAFaultWithAPhoto() throws Exception {
        home = new Home("13800000001", "123456");
        OrderPanelView panel = home.book();
        home.chooseReturn("101");
        AppTestSupport.tap(panel.findViewById(R.id.ll_left_layout));
        // Cancel in the tip dialog, unlike submit in Home.inUse, leads to the breakdown report
        // instead of starting the trip.
        Home.tapDialog(home.main, UseCarTipDialog.class.getSimpleName(), R.id.tv_cancel);
        Intent next = AppTestSupport.awaitNextStarted(home.main, 10000);
        assertEquals(CarBreakdownActivity.class.getName(), next.getComponent().getClassName());
        Activity report = AppTestSupport.start(next);
        // The plate 京A10001 is split into its province character and the rest.
        assertEquals("京", AppTestSupport.text(report, R.id.tv_province));
        assertEquals("A10001", AppTestSupport.text(report, R.id.et_car_number));

        AppTestSupport.tap(report.findViewById(R.id.btn_submit));
        // Submitting with no problem type chosen is refused with this message.
        assertTrue(Home.shown("请选择问题类型"));
        GridView types = report.findViewById(R.id.gridview_question_type);
        // Taps the checkbox of a row built from the adapter for the first problem type.
        AppTestSupport.tap(types.getAdapter().getView(0, null, types).findViewById(R.id.cb_type));
        ((EditText) report.findViewById(R.id.et_question_desc)).setText("左前门有划痕");

        // The photo: the add slot, then "从相册选择", then the gallery hands back a picture.
        GridView photos = report.findViewById(R.id.gridview_picture);
        AppTestSupport.tap(photos.getAdapter().getView(0, null, photos).findViewById(R.id.rl_single_img_layout));
        AppTestSupport.idleUntil(() -> report.getFragmentManager().findFragmentByTag("PhotoOperateDialog") != null);
        AlertDialog choose = (AlertDialog) ((DialogFragment) report.getFragmentManager().findFragmentByTag("PhotoOperateDialog")).getDialog();
        // Item 1 of the photo dialog's list is the gallery choice.
        shadowOf(choose).clickOnItem(1);
        // The gallery request is recorded as started for a result, and its intent is a pick.
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(report.getCacheDir(), "door.jpg");
        // Writes a small 40×30 JPEG into the cache to stand as the picture the gallery hands back.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The counter shows one photo of the four allowed.
        assertEquals("— 提供车况照片(1/4) —", AppTestSupport.text(report, R.id.tv_picture_number));

        AppTestSupport.tap(report.findViewById(R.id.btn_submit));
        // The test waits for the feedback request; by then the photo upload has been made as well.
        AppTestSupport.idleUntil(() -> home.backend.answered.contains("Feedback/CustomerFeedback_V30"));
        assertTrue(home.backend.answered.contains("UpLoad/AppUploadFile"));
        AppTestSupport.idleUntil(() -> Home.shown(report.getString(R.string.advice_feedback_success)));
        // Two seconds of main-looper time let the report screen run its delayed close after the
        // success message.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(report.isFinishing());
    }
}
