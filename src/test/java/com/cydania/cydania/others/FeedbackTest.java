/*
 * Covers the two feedback forms reached from the map screen's service button: a suggestion and a
 * car problem. Each test fills its form in the order the validation checks it, so every early
 * submit gives the next expected prompt. It then adds one photo by answering the system request
 * that addPhoto captures, and writePhoto supplies a real JPEG file for it. The final submit must
 * call the upload endpoint before the feedback endpoint. After one second of idle time it must
 * have closed both the form and the type screen.
 */
package com.cydania.cydania.others;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.suggest.view.AdviseFeedbackActivity;
import com.cydania.cydania.business.home.suggest.view.CarBreakdownActivity;
import com.cydania.cydania.business.home.suggest.view.MyAdviseTypeActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.cydania.cydania.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends OthersTestBase {

    /** Writes a small JPEG where the camera or the gallery would have put the photo. */
    private static void writePhoto(File file) throws Exception {
        // ImageIO.write does not create directories, so the parent is made first. A blank 64x48
        // RGB image is enough to produce a readable JPEG.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /** Taps the grid's add-photo slot and picks "拍照" (0) or "从相册选择" (1); returns the system request. */
    private static ShadowActivity.IntentForResult addPhoto(Activity screen, int source) {
        GridView grid = screen.findViewById(R.id.gridview_picture);
        // The add-photo slot is taken to be the grid's last child, so the click goes to whatever
        // is drawn last.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.rl_single_img_layout).performClick();
        // Idling the main looper lets the source-choice dialog appear before it is fetched as the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // The item index picks the source: 0 leads to the camera capture action and 1 to the
        // gallery pick action, as the two tests check.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(source);
        // Returns the next activity started for result, or null if the choice started nothing.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /**
     * Toggles the checkbox of the grid child at index. getChildAt counts only the children the
     * grid currently has laid out.
     */
    private static void check(Activity screen, int gridId, int index) {
        GridView grid = screen.findViewById(gridId);
        ((CheckBox) grid.getChildAt(index).findViewById(R.id.cb_type)).performClick();
    }

    /** Map's service button -> feedback type -> suggestion with a photo from the gallery; upload, then the feedback. */
    @Test
    public void suggestionWithAPhoto() throws Exception {
        MainActivity main = home(true);
        Activity type = open(main, R.id.iv_fragment_map_sevice);
        assertEquals(MyAdviseTypeActivity.class, type.getClass());
        Activity advise = open(type, R.id.tv_advise);
        assertEquals(AdviseFeedbackActivity.class, advise.getClass());

        assertFalse(advise.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) advise.findViewById(R.id.et_question_desc)).setText("  ");
        // A description of two spaces is treated as missing. The first prompt concerns the type,
        // and the description prompt comes only after a type is checked.
        tap(advise, R.id.btn_submit);
        assertEquals("请选择问题类型", lastToast());
        check(advise, R.id.gridview_question_type, 2);
        tap(advise, R.id.btn_submit);
        assertEquals("请输入问题描述", lastToast());
        ((EditText) advise.findViewById(R.id.et_question_desc)).setText("希望增加网点");

        ShadowActivity.IntentForResult pick = addPhoto(advise, 1);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(app.getCacheDir(), "gallery.jpg");
        writePhoto(picked);
        // The gallery answer is a file URI in the result data. The counter then reports one photo
        // out of at most four.
        shadowOf(advise).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("— 提供车况照片(1/4) —", ((android.widget.TextView) advise.findViewById(R.id.tv_picture_number)).getText().toString());

        // Clearing the recorded calls leaves only the requests made by this submit, which the
        // final assertion compares in order.
        backend.answered.clear();
        tap(advise, R.id.btn_submit);
        assertTrue(AppTestSupport.idleUntil(() -> app.getString(R.string.advice_feedback_success).equals(lastToast())));
        // The screens are only expected to be closing after this second of idle time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(type.isFinishing());
        assertTrue(advise.isFinishing());
        assertEquals(Arrays.asList("UpLoad/AppUploadFile", "Feedback/CustomerFeedback_V30"), backend.answered);
    }

    /** Feedback type -> car problem with a photo from the camera; the plate, a type and a description are needed. */
    @Test
    public void carProblemWithACameraPhoto() throws Exception {
        MainActivity main = home(true);
        Activity type = open(main, R.id.iv_fragment_map_sevice);
        Activity car = open(type, R.id.tv_car_problem);
        assertEquals(CarBreakdownActivity.class, car.getClass());

        assertFalse(car.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) car.findViewById(R.id.et_car_number)).setText(" ");
        tap(car, R.id.btn_submit);
        assertEquals("请输入车牌号", lastToast());
        ((EditText) car.findViewById(R.id.et_car_number)).setText("A10001");
        ((EditText) car.findViewById(R.id.et_question_desc)).setText("左后轮胎气不足");
        tap(car, R.id.btn_submit);
        // With the plate and description filled in, the missing type is reported next. Two types
        // are then checked, which shows that several can be chosen.
        assertEquals("请选择问题类型", lastToast());
        check(car, R.id.gridview_question_type, 1);
        check(car, R.id.gridview_question_type, 4);

        ShadowActivity.IntentForResult capture = addPhoto(car, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture request carries an EXTRA_OUTPUT URI, so the test writes the JPEG at that
        // path and answers with null data.
        writePhoto(new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(car).receiveResult(capture.intent, Activity.RESULT_OK, null);

        backend.answered.clear();
        tap(car, R.id.btn_submit);
        assertTrue(AppTestSupport.idleUntil(() -> app.getString(R.string.advice_feedback_success).equals(lastToast())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(type.isFinishing());
        assertTrue(car.isFinishing());
        // Same two calls in the same order as in the suggestion test: the photo upload comes
        // before the feedback.
        assertEquals(Arrays.asList("UpLoad/AppUploadFile", "Feedback/CustomerFeedback_V30"), backend.answered);
    }
}
