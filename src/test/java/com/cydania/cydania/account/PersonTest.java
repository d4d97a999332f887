/*
 * Drives the personal-center screens under Robolectric against a local backend that is started
 * before each test and stopped after it. Each test first signs in the fixed account 13800000001 /
 * 123456. It then opens the home screen and taps the drawer header to reach personal info, and
 * from there the account, phone and password screens. openPerson stores the home screen in the
 * main field, so a test can check the drawer header after the personal screen has closed. The
 * session preferences are read to check whether IsLogin and CusToken survive a logout or a change.
 */
package com.cydania.cydania.account;

import android.content.SharedPreferences;

import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.business.login.view.LoginActivity;
import com.cydania.cydania.business.personCenter.view.AccountManageActivity;
import com.cydania.cydania.business.personCenter.view.CheckAccountPermissionActivity;
import com.cydania.cydania.business.personCenter.view.FaceCollectActivity;
import com.cydania.cydania.business.personCenter.view.PersonInformationActivity;
import com.cydania.cydania.business.personCenter.view.SetPhoneActivity;
import com.cydania.cydania.business.personCenter.view.SetPwdActivity;
import com.cydania.cydania.business.personCenter.view.SetPwdConfirmActivity;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.FaceVertifyBean;
import com.cydania.cydania.utils.CacheInfo;
import com.cydania.cydania.utils.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.cydania.cydania.AppTestSupport.tap;
import static com.cydania.cydania.AppTestSupport.text;
import static com.cydania.cydania.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info, log out, change phone, change password. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {
    /**
     * The tests read this backend's answered request list and the SMS codes it issued.
     */
    private Backend backend;
    /**
     * Set only by openPerson; logOut reads the drawer header through it after the personal screen
     * has finished.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // The backend comes first, then permissions, then the sign-in that every test here relies
        // on.
        backend = AppTestSupport.startBackend();
        AppTestSupport.grantAppPermissions();
        AppTestSupport.signIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        // Each test gets its own backend, so the one from this test is stopped here.
        backend.stop();
    }

    /**
     * The user-info preferences hold IsLogin and CusToken; reading them with a "" default passes a
     * logout check whether a key was removed or emptied.
     */
    private static SharedPreferences session() {
        return SharedPreferencesManager.getUserInfoPreferences(RuntimeEnvironment.getApplication());
    }

    /** The home screen, then its drawer header, which opens the personal info when logged in. */
    private PersonInformationActivity openPerson() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The header opens personal info only because setUp has already signed in.
        tap(main.get(), R.id.lin_nav_header_main);
        PersonInformationActivity person = follow(main.get(), PersonInformationActivity.class);
        // Returns only once the profile has loaded and shows the name, so callers can read the
        // other fields right away.
        assertTrue(AppTestSupport.idleUntil(() -> "张三".equals(text(person, R.id.person_name_tv))));
        return person;
    }

    private AccountManageActivity<?> openAccount() throws Exception {
        PersonInformationActivity person = openPerson();
        // The account row leads to the screen with the phone and password rows.
        tap(person, R.id.person_account_rel);
        return follow(person, AccountManageActivity.class);
    }

    /** The drawer header shows the profile; the account row shows the phone and that a password is set. */
    @Test
    public void personalInfoAndAccount() throws Exception {
        PersonInformationActivity person = openPerson();
        assertEquals("13800000001", text(person, R.id.person_phone_tv));
        assertEquals("2024-01-05 10:00:00", text(person, R.id.person_time_tv));
        // For this account the person_renzheng_ll row must not respond to taps.
        assertFalse(person.findViewById(R.id.person_renzheng_ll).isClickable());
        tap(person, R.id.person_account_rel);
        AccountManageActivity<?> account = follow(person, AccountManageActivity.class);
        assertEquals("13800000001", text(account, R.id.tv_set_phone));
        assertEquals("已设置", text(account, R.id.tv_set_psw));
    }

    /** Logging out after the confirm clears the session and resets the drawer header. */
    @Test
    public void logOut() throws Exception {
        PersonInformationActivity person = openPerson();
        tap(person, R.id.login_out_bt);
        // The logout needs the confirm in the dialog; without it the session would stay.
        tapInDialog(R.id.tv_submit);
        assertTrue(person.isFinishing());
        // Both the login flag and the token must be gone.
        assertEquals("", session().getString("IsLogin", ""));
        assertEquals("", session().getString("CusToken", ""));
        // The header falls back to its logged-out label on the home screen that is still open.
        assertEquals("登录/注册", text(main.get(), R.id.tv_activity_main_name));
    }

    /** With a car booked, logging out is refused and the screen closes. */
    @Test
    public void logOutRefusedWithARunningOrder() throws Exception {
        AppTestSupport.Answer booked = new AppTestSupport.Answer();
        // Books car 5001 straight through the HTTP layer, so the backend has a running order
        // before any screen opens.
        HttpRequestUtils.InsertEVCOrderBill(RuntimeEnvironment.getApplication(), "{\"EVCID\":\"5001\"}", "E5001", null, "0", booked);
        assertEquals("success", booked.await().callback);
        PersonInformationActivity person = openPerson();
        tap(person, R.id.login_out_bt);
        assertTrue(noticed("您有进行中的订单，暂不能退出登录"));
        // The screen closes only after the 1500 ms delay, and the login flag is still "true".
        later(1500);
        assertTrue(person.isFinishing());
        assertEquals("true", session().getString("IsLogin", ""));
    }

    /** The face check, then an SMS code to the new phone, changes the phone and logs out. */
    @Test
    public void changePhone() throws Exception {
        AccountManageActivity<?> account = openAccount();
        tap(account, R.id.rl_set_phone);
        CheckAccountPermissionActivity check = follow(account, CheckAccountPermissionActivity.class);
        tap(check, R.id.btn_submit);
        FaceCollectActivity face = follow(check, FaceCollectActivity.class);
        // After the camera result, the face screen finishes and the check screen starts the phone
        // screen; the backend must have answered personVerify2.
        answerCamera(face);
        assertTrue(face.isFinishing());
        SetPhoneActivity phone = follow(check, SetPhoneActivity.class);
        assertTrue(backend.answered.contains("CustomerManager/personVerify2"));

        tap(phone, R.id.tv_getNumber);
        // Validation order: an empty number first, then a 7-digit one, then a valid 11-digit
        // number shown grouped 3-4-4 as "139 0000 0011".
        assertTrue(noticed("手机号不能为空"));
        type(phone, R.id.et_phoneNumber, "1390000");
        tap(phone, R.id.tv_getNumber);
        assertTrue(noticed("手机号码格式有误"));
        type(phone, R.id.et_phoneNumber, "13900000011");
        assertEquals("139 0000 0011", text(phone, R.id.et_phoneNumber));
        tap(phone, R.id.tv_getNumber);
        assertTrue(AppTestSupport.idleUntil(() -> noticed("验证码已发送")));
        // Commit stays disabled until a code is typed.
        assertFalse(phone.findViewById(R.id.tv_commit).isEnabled());
        // The code is read back from the backend for the new number.
        type(phone, R.id.et_checkNumber, backend.smsCode("13900000011"));
        tap(phone, R.id.tv_commit);
        assertTrue(AppTestSupport.idleUntil(() -> noticed("更换成功,重新登录")));
        later(2000);
        next(phone, LoginActivity.class);
        assertEquals("", session().getString("IsLogin", ""));
        // Signing in with the new number succeeds and returns it, so the change was kept on the
        // backend.
        assertEquals("13900000011", AppTestSupport.signIn("13900000011", "123456").getCusMobile());
    }

    /** A face-check answer without the passing code "1" opens no phone change. */
    @Test
    public void aFaceCheckWithoutAPassingCodeChangesNothing() throws Exception {
        AccountManageActivity<?> account = openAccount();
        tap(account, R.id.rl_set_phone);
        CheckAccountPermissionActivity check = follow(account, CheckAccountPermissionActivity.class);
        // A bare FaceVertifyBean has no passing code, so the check screen shows the failure,
        // starts nothing and stays open.
        check.onFaceSubmitSuccessListener(new FaceVertifyBean());
        assertTrue(noticed("认证失败"));
        assertNull(shadowOf(check).getNextStartedActivity());
        assertFalse(check.isFinishing());
    }

    /** An SMS code to the current phone, then a new password, which logs out. */
    @Test
    public void changePassword() throws Exception {
        AccountManageActivity<?> account = openAccount();
        tap(account, R.id.rl_set_psw);
        SetPwdActivity pwd = follow(account, SetPwdActivity.class);
        // The current phone is shown grouped 3-4-4.
        assertEquals("138 0000 0001", text(pwd, R.id.tv_phoneNumber));
        tap(pwd, R.id.tv_getNumber);
        assertTrue(AppTestSupport.idleUntil(() -> noticed("验证码已发送")));
        // A single space counts as an empty code.
        type(pwd, R.id.et_checkNumber, " ");
        tap(pwd, R.id.tv_nextStep);
        assertTrue(noticed("验证码不能为空"));
        type(pwd, R.id.et_checkNumber, backend.smsCode("13800000001"));
        tap(pwd, R.id.tv_nextStep);
        SetPwdConfirmActivity confirm = follow(pwd, SetPwdConfirmActivity.class);

        type(confirm, R.id.et_pass_one, "112233");
        type(confirm, R.id.et_pass_two, "112234");
        tap(confirm, R.id.tv_commit);
        // The mismatch is checked first; equal five-character passwords then fail on length, so
        // exactly six characters are needed.
        assertTrue(noticed("密码不一致"));
        type(confirm, R.id.et_pass_one, "11223");
        type(confirm, R.id.et_pass_two, "11223");
        tap(confirm, R.id.tv_commit);
        assertTrue(noticed("密码只能为6位"));
        type(confirm, R.id.et_pass_one, "112233");
        type(confirm, R.id.et_pass_two, "112233");
        tap(confirm, R.id.tv_commit);
        assertTrue(AppTestSupport.idleUntil(() -> noticed("更换成功,重新登录")));
        later(2000);
        next(confirm, LoginActivity.class);
        assertEquals("", session().getString("IsLogin", ""));
        // The old password is replaced: signing in with 112233 works.
        assertEquals("13800000001", AppTestSupport.signIn("13800000001", "112233").getCusMobile());
    }
}
