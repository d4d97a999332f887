/*
 * Robolectric tests of the identity verification flow against a local backend: driving licence
 * entry and its field checks, the face check, the hand-held ID fallback, and the screen shown for
 * a failed verification. Most tests sign in an unverified seeded user by SMS code, open personal
 * info from the home drawer and follow the verification row. Where the licence step must already
 * be passed, passLicence submits it through SubmitEngine without the UI. OCR of the generated
 * photo fails here, so licence data is typed in by hand, and helpers work the type list and date
 * pickers. Results are checked on screen and by reloading the profile from the backend.
 */
package com.cydania.cydania.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.business.myWallet.view.DepositActivity;
import com.cydania.cydania.business.personCenter.view.AuthenticationFailedActivity;
import com.cydania.cydania.business.personCenter.view.FaceBodyTipActivity;
import com.cydania.cydania.business.personCenter.view.FaceCollectActivity;
import com.cydania.cydania.business.personCenter.view.FaceSubmitSuccessActivity;
import com.cydania.cydania.business.personCenter.view.FaceVertifySuccessActivity;
import com.cydania.cydania.business.personCenter.view.HoldCardVertifyActivity;
import com.cydania.cydania.business.personCenter.view.PersonInformationActivity;
import com.cydania.cydania.business.personCenter.view.RealNameActivity;
import com.cydania.cydania.business.personCenter.view.RealNameOcrActivity;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.model.entity.DriverIdentityData;
import com.cydania.cydania.utils.CacheInfo;
import com.cydania.cydania.utils.SharedPreferencesManager;
import com.cydania.cydania.utils.SubmitEngine;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.cydania.cydania.AppTestSupport.tap;
import static com.cydania.cydania.AppTestSupport.text;
import static com.cydania.cydania.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Driving licence, face check, hand-held ID, failed verification. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    /**
     * An 18-character licence number the backend accepts; tests make invalid or refused variants
     * by dropping or changing its last character.
     */
    private static final String LICENCE = "110101198506123459";
    /**
     * Fresh for each test; it exposes issued SMS codes, the endpoints it answered and a switch for
     * refusing faces.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        AppTestSupport.grantAppPermissions();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Logs in by SMS code (the seed's unverified user has no password) and keeps the session as LoginActivity does. */
    private void smsSignIn(String phone) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The reply is ignored; the wait below runs until the backend has issued a code for the
        // phone.
        HttpRequestUtils.GetMessageCode(app, phone, new AppTestSupport.Answer());
        assertTrue(AppTestSupport.idleUntil(() -> backend.smsCode(phone) != null));
        AppTestSupport.Answer login = new AppTestSupport.Answer();
        // The code with the true flag logs in by SMS; await returns the reply whose result is the
        // user entity.
        HttpRequestUtils.UserLogin(app, phone, backend.smsCode(phone), true, login);
        CustomersEntity user = (CustomersEntity) login.await().result;
        // Stores the user as JSON, with the login flag, token and phone, in one commit; commit is
        // synchronous, so the values are in place before the next line.
        SharedPreferencesManager.getUserInfoPreferences(app).edit().putString("UserInfo", new Gson().toJson(user))
                .putString("IsLogin", "true").putString("CusToken", user.getCusToken()).putString("Phone", user.getCusMobile()).commit();
        // Runs after the commit, so it sees the stored session.
        CacheInfo.setInitUserInfo();
    }

    /** The signed-in user as the backend now has it. */
    private static CustomersEntity profile() throws Exception {
        // Asks the backend again on every call, so a value changed by a flow is read after the
        // change.
        AppTestSupport.Answer info = new AppTestSupport.Answer();
        HttpRequestUtils.GetCustomerInfoByID(RuntimeEnvironment.getApplication(), info);
        return (CustomersEntity) info.await().result;
    }

    /** The home screen's drawer header, then the personal info once it has loaded. */
    private PersonInformationActivity openPerson(String phone) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.lin_nav_header_main);
        PersonInformationActivity person = follow(main, PersonInformationActivity.class);
        // Waits on the phone field because the profile loads asynchronously; the phone tells which
        // seeded user is shown.
        assertTrue(AppTestSupport.idleUntil(() -> phone.equals(text(person, R.id.person_phone_tv))));
        return person;
    }

    /** Personal info → the verification row → the licence photo, which OCR can't read here. */
    private RealNameOcrActivity openOcr() throws Exception {
        PersonInformationActivity person = openPerson("13800000002");
        tap(person, R.id.person_renzheng_ll);
        RealNameActivity realName = follow(person, RealNameActivity.class);
        tap(realName, R.id.btn_takephoto);
        answerCamera(realName);
        RealNameOcrActivity ocr = follow(realName, RealNameOcrActivity.class);
        // The fallback notice means the fields were left for manual entry, and it must appear
        // before the form is used.
        assertTrue(AppTestSupport.idleUntil(() -> noticed("识别失败，您可重新上传，或者手动输入")));
        // No type is chosen yet, so the placeholder shows; the later field checks rely on the type
        // being unset.
        assertEquals("请选择", text(ocr, R.id.tv_driver_type));
        return ocr;
    }

    private static void pickType(Activity ocr, int index) {
        tap(ocr, R.id.ll_driver_type);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // clickOnItem selects the list entry and the positive button confirms it; the tests expect
        // index 5 to show as C1.
        shadowOf(picker).clickOnItem(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDate(Activity ocr, int row, int year, int month, int day) {
        tap(ocr, row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are passed 1-based and DatePicker counts them from 0, so month 3 becomes index 2
        // and shows as 03.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills every field the form checks, with the validity date later than the first-issue date so
     * the date rules pass.
     */
    private static void fill(Activity ocr, String name, String licence, String archive) {
        type(ocr, R.id.et_name, name);
        type(ocr, R.id.et_driver_license_no, licence);
        type(ocr, R.id.et_record_no, archive);
        pickType(ocr, 5);
        pickDate(ocr, R.id.ll_certification_date, 2015, 3, 10);
        pickDate(ocr, R.id.ll_valid_date, 2031, 3, 10);
    }

    /** Photo, OCR falling back to manual entry, pickers, upload and licence check, then the face step. */
    @Test
    public void drivingLicenceByHand() throws Exception {
        smsSignIn("13800000002");
        RealNameOcrActivity ocr = openOcr();
        fill(ocr, "王五", LICENCE, "110100112233");
        assertEquals("C1", text(ocr, R.id.tv_driver_type));
        assertEquals("2015-03-10", text(ocr, R.id.tv_certification_date));
        tap(ocr, R.id.btn_submit);
        follow(ocr, FaceBodyTipActivity.class);
        // The licence screen finishes as the face-step tip opens.
        assertTrue(ocr.isFinishing());
        assertTrue(backend.answered.contains("UpLoad/AppUploadFile"));
        // Both values come from a fresh backend request, which shows the typed data was saved.
        assertEquals("1", profile().getDirState());
        assertEquals("王五", profile().getCusName());
    }

    /** The licence checks on the form, in the order the presenter makes them; nothing is sent until they pass. */
    @Test
    public void licenceFieldChecks() throws Exception {
        smsSignIn("13800000002");
        RealNameOcrActivity ocr = openOcr();
        // Each row holds name, licence number, archive number and the expected notice. Each row
        // fixes one more field, so the notices trace the order of checks. A 17-character licence
        // and an 11-character archive number fail the format checks.
        String[][] steps = {
                {"", "", "", "请填写姓名"},
                {"王五", "", "", "请填写驾照号"},
                {"王五", "11010119850612345", "", "驾照号格式错误"},
                {"王五", LICENCE, "", "请填写档案编号"},
                {"王五", LICENCE, "11010011223", "档案编号格式错误"},
                {"王五", LICENCE, "110100112233", "请选择准驾类型"},
        };
        for (String[] step : steps) {
            type(ocr, R.id.et_name, step[0]);
            type(ocr, R.id.et_driver_license_no, step[1]);
            type(ocr, R.id.et_record_no, step[2]);
            tap(ocr, R.id.btn_submit);
            assertTrue(step[3], noticed(step[3]));
        }
        // Type and dates are set only by picker, and they are checked after the typed fields pass.
        pickType(ocr, 5);
        tap(ocr, R.id.btn_submit);
        assertTrue(noticed("请选择初次认证日期"));
        pickDate(ocr, R.id.ll_certification_date, 2015, 3, 10);
        tap(ocr, R.id.btn_submit);
        assertTrue(noticed("请选择有效期限"));
        // One day before the first-issue date gives the earlier-date notice; the same day, set
        // next, gives the same-date notice.
        pickDate(ocr, R.id.ll_valid_date, 2015, 3, 9);
        tap(ocr, R.id.btn_submit);
        assertTrue(noticed("有效期不能在初次领证日期之前"));
        pickDate(ocr, R.id.ll_valid_date, 2015, 3, 10);
        tap(ocr, R.id.btn_submit);
        assertTrue(noticed("有效期不能和初次领证日期相同"));
        // Real time passes here, so any upload started on another thread would have reached the
        // backend before the check.
        settle(300);
        assertFalse(backend.answered.contains("UpLoad/AppUploadFile"));
    }

    /** The licence step's three-failures branch and the hand-held ID: after a third refused licence the hand-held ID photo goes to review. */
    @Test
    public void threeLicenceFailuresLeadToTheHandHeldId() throws Exception {
        smsSignIn("13800000002");
        RealNameOcrActivity ocr = openOcr();
        // Differs from LICENCE only in its last character, so it gets past the form's checks and
        // is then refused by the backend.
        fill(ocr, "王五", "110101198506123458", "110100112233");
        int warn = ocr.getResources().getColor(R.color.input_warn_color);
        for (int i = 1; i <= 3; i++) {
            // A copy of i that the lambda can capture, since i itself changes.
            int failures = i;
            tap(ocr, R.id.btn_submit);
            // Waits until the number of refusal dialogs equals the attempt number, so each tap
            // must produce a new dialog.
            assertTrue(AppTestSupport.idleUntil(() -> notices("驾驶证号有误") == failures));
            // After each refusal the licence field is drawn in the warning colour.
            assertEquals(warn, ((TextView) ocr.findViewById(R.id.et_driver_license_no)).getCurrentTextColor());
        }
        // After the third refusal a dialog offers the hand-held ID, and its submit leads to
        // HoldCardVertifyActivity.
        assertTrue(noticed("驾驶证核查失败，可拍手持身份证照完成身份认证。"));
        tapInDialog(R.id.tv_dialog_submit);
        HoldCardVertifyActivity hold = follow(ocr, HoldCardVertifyActivity.class);

        // Submit stays disabled until a photo is taken.
        assertFalse(hold.findViewById(R.id.btn_submit).isEnabled());
        tap(hold, R.id.iv_img);
        answerCamera(hold);
        tap(hold, R.id.btn_submit);
        FaceSubmitSuccessActivity done = follow(hold, FaceSubmitSuccessActivity.class);
        assertEquals("提交成功", text(done, R.id.tv_state));
        assertEquals("0", profile().getIdentityAuthFlag());
    }

    /** The licence check passed (as the licence step ends), through the app's SubmitEngine. */
    private void passLicence() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // nanoTime makes the file name unique in the cache directory.
        String photo = writePhoto(new File(app.getCacheDir(), "licence" + System.nanoTime() + ".jpg").getPath());
        // A one-element array lets the anonymous listener set a flag that the lambda below reads.
        boolean[] passed = {false};
        new SubmitEngine(app, 5).SubmitDriverCardOcrSecond("王五", LICENCE, "110100112233", "C1", "2015-03-10", "2031-03-10", "2",
                photo, "", new SubmitEngine.OnSubmitSecondListener() {
                    @Override public void onSubmitSecondSuccess() { passed[0] = true; }
                    // Failure callbacks do nothing, so a refused submit leaves the flag false and
                    // the wait below fails its assertion.
                    @Override public void onSubmitSecondFail(DriverIdentityData data) { }
                    @Override public void onSystemFail(String msg) { }
                });
        assertTrue(AppTestSupport.idleUntil(() -> passed[0]));
    }

    /** Personal info of a user whose licence passed → the verification row → the face step. */
    private FaceBodyTipActivity openFaceStep() throws Exception {
        smsSignIn("13800000002");
        passLicence();
        PersonInformationActivity person = openPerson("13800000002");
        tap(person, R.id.person_renzheng_ll);
        // With the licence passed, the verification row goes straight to the face-step tip instead
        // of the licence photo.
        return follow(person, FaceBodyTipActivity.class);
    }

    /** The face photo passes the check; the success screen leads on to the deposit. */
    @Test
    public void faceCheck() throws Exception {
        FaceBodyTipActivity tip = openFaceStep();
        tap(tip, R.id.btn_submit);
        // The face screen asks for the camera; answering it with a photo makes the tip screen
        // start the success screen.
        answerCamera(follow(tip, FaceCollectActivity.class));
        FaceVertifySuccessActivity success = follow(tip, FaceVertifySuccessActivity.class);
        assertEquals("完成认证", text(success, R.id.tv_state));
        assertEquals("1", profile().getIdentityAuthFlag());
        tap(success, R.id.btn_submit);
        // next only checks the started intent; the deposit screen is not launched.
        next(success, DepositActivity.class);
    }

    /** The face check's failures: no photo, then a refused face offers a retry (or a new licence), and the second the hand-held ID. */
    @Test
    public void faceCheckFailures() throws Exception {
        FaceBodyTipActivity tip = openFaceStep();
        // With 2, the two photo attempts below are both refused.
        backend.rejectFaces(2);
        tap(tip, R.id.btn_submit);
        // A cancelled camera gives the no-face notice rather than a refusal dialog.
        cancelCamera(follow(tip, FaceCollectActivity.class));
        assertTrue(noticed("未捕获到完整人脸照，请重试"));

        tap(tip, R.id.btn_submit);
        answerCamera(follow(tip, FaceCollectActivity.class));
        // First refusal: the dialog offers both uploading the licence again and retrying the face.
        assertTrue(AppTestSupport.idleUntil(() -> noticed("重新上传驾驶证")));
        assertTrue(noticed("重新刷脸"));
        // The retry opens the face screen again from the tip screen.
        tapInDialog(R.id.tv_retry_collect);
        answerCamera(follow(tip, FaceCollectActivity.class));
        assertTrue(AppTestSupport.idleUntil(() -> noticed("上传手持身份证照")));
        // Second refusal: the next-step option is hidden, and the same retry view now leads to the
        // hand-held ID.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_nextStep).getVisibility());
        tapInDialog(R.id.tv_retry_collect);
        follow(tip, HoldCardVertifyActivity.class);
        assertEquals("8", profile().getIdentityAuthFlag());
    }

    /** A failed verification shows the reason, and resubmitting starts over with the licence photo. */
    @Test
    public void failedVerificationShowsWhy() throws Exception {
        // A seeded user with a password and a failed verification signs in with the password.
        AppTestSupport.signIn("13800000003", "654321");
        PersonInformationActivity person = openPerson("13800000003");
        tap(person, R.id.person_renzheng_ll);
        AuthenticationFailedActivity failed = follow(person, AuthenticationFailedActivity.class);
        // The reason loads asynchronously into the message view.
        assertTrue(AppTestSupport.idleUntil(() -> "驾驶证照片不清晰，请重新上传".equals(text(failed, R.id.tv_authention_message))));
        tap(failed, R.id.btn_submit);
        follow(failed, RealNameActivity.class);
        // Resubmitting closes the failure screen as the licence photo screen starts.
        assertTrue(failed.isFinishing());
    }
}
