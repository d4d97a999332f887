/*
 * Drives the account screens as a user would, starting from MainActivity's drawer header. Each
 * test gets a new Backend and granted permissions. The Screens helpers are imported statically to
 * type into fields, move to the next screen and check notices. requestCode asks for an SMS code
 * and reads it back from the backend. Assertions look at the session preferences the app writes,
 * the backend's answered list and the state of buttons and labels.
 */
package com.cydania.cydania.account;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.business.login.view.EditPswActivity;
import com.cydania.cydania.business.login.view.LoginActivity;
import com.cydania.cydania.business.login.view.RegisterActivity;
import com.cydania.cydania.business.login.view.UserPageActivity;
import com.cydania.cydania.business.login.view.VeritifyPswActivity;
import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;
import com.cydania.cydania.model.entity.CustomersEntity;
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
import static com.cydania.cydania.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, set a password, forgot password, user agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Backend backend;
    /**
     * Kept in a field so a test can pause and resume the home screen after logging in.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        // Granted up front so the login isn't held by a permission prompt; loginInputChecks denies
        // the camera on purpose.
        AppTestSupport.grantAppPermissions();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static SharedPreferences session() {
        // The same preferences that signIn writes, read here for "IsLogin", "Phone", "CusToken"
        // and "UserInfo".
        return SharedPreferencesManager.getUserInfoPreferences(RuntimeEnvironment.getApplication());
    }

    /** The home screen, then its drawer header, which opens the login when logged out. */
    private LoginActivity openLogin() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The header opens the login because startBackend left no session.
        tap(main.get(), R.id.lin_nav_header_main);
        return follow(main.get(), LoginActivity.class);
    }

    /** Asks for a code on a screen whose phone is filled in and returns the code the backend sent. */
    private String requestCode(android.app.Activity a, String phone) throws Exception {
        tap(a, R.id.login_get_code_number);
        // Waits for the sent notice so the backend has issued the code before it is read.
        assertTrue(AppTestSupport.idleUntil(() -> noticed("验证码已发送")));
        return backend.smsCode(phone);
    }

    /** The drawer header opens the login; phone and password log in, the session is kept and the drawer shows the user. */
    @Test
    public void passwordLoginFromTheDrawer() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.login_input_phone_number, "13800000001");
        // In the default mode the second field takes the password, "123456" for this account.
        type(login, R.id.login_input_code_number, "123456");
        tap(login, R.id.login_out_bt);
        // The login screen finishing is the sign that the login went through.
        assertTrue(AppTestSupport.idleUntil(login::isFinishing));

        assertEquals("true", session().getString("IsLogin", ""));
        assertEquals("13800000001", session().getString("Phone", ""));
        assertFalse(session().getString("CusToken", "").isEmpty());
        // Pausing and resuming makes MainActivity refresh its drawer, and the name appears once
        // its request returns.
        main.pause().resume();
        TextView name = main.get().findViewById(R.id.tv_activity_main_name);
        assertTrue(AppTestSupport.idleUntil(() -> "张三".equals(name.getText().toString())));
    }

    /** The toggle switches to SMS mode; the code is sent, the countdown runs, and the code logs in. */
    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_login_by_psw);
        // The toggle now offers password login, which shows SMS mode is on.
        assertEquals("密码登录", ((TextView) login.findViewById(R.id.tv_login_by_psw)).getText().toString());
        type(login, R.id.login_input_phone_number, "13800000001");
        String code = requestCode(login, "13800000001");
        assertTrue(((TextView) login.findViewById(R.id.login_tv_get_code)).getText().toString().endsWith("秒后重新获取"));
        type(login, R.id.login_input_code_number, code);
        tap(login, R.id.login_out_bt);
        assertTrue(AppTestSupport.idleUntil(login::isFinishing));
        assertEquals("true", session().getString("IsLogin", ""));
    }

    /** The submit button's length rules, the phone checks on asking for a code, and a refused permission. */
    @Test
    public void loginInputChecks() throws Exception {
        LoginActivity login = openLogin();
        TextView submit = login.findViewById(R.id.login_out_bt);
        TextView code = login.findViewById(R.id.login_input_code_number);
        // A 10-digit phone keeps the button off even with a full 6-character password.
        type(login, R.id.login_input_phone_number, "1380000000");
        type(login, R.id.login_input_code_number, "123456");
        assertFalse(submit.isEnabled());
        type(login, R.id.login_input_phone_number, "13800000001");
        type(login, R.id.login_input_code_number, "12345");
        assertFalse(submit.isEnabled());
        // Seven characters typed leave six, so the field caps at 6, and 11 digits with 6
        // characters enable the button.
        type(login, R.id.login_input_code_number, "1234567");
        assertEquals("123456", code.getText().toString());
        assertTrue(submit.isEnabled());

        // In SMS mode a 4-character code is enough and 3 is not.
        tap(login, R.id.tv_login_by_psw);
        type(login, R.id.login_input_code_number, "123");
        assertFalse(submit.isEnabled());
        type(login, R.id.login_input_code_number, "1234");
        assertTrue(submit.isEnabled());
        type(login, R.id.login_input_phone_number, "");
        tap(login, R.id.login_get_code_number);
        assertTrue(noticed("手机号不能为空"));
        type(login, R.id.login_input_phone_number, "1380000");
        tap(login, R.id.login_get_code_number);
        assertTrue(noticed("手机号码格式有误"));
        // Waits 500 ms so a wrongly sent code request would have reached the backend before the
        // check.
        settle(500);
        assertFalse(backend.answered.contains("SMS/VerificationCode"));

        type(login, R.id.login_input_phone_number, "13800000001");
        type(login, R.id.login_input_code_number, "1234");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tap(login, R.id.login_out_bt);
        // Robolectric shows no prompt to answer, so the test delivers the denial to the screen
        // itself.
        login.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(noticed("请在设置中开启所需权限"));
        // A refused permission must stop the login request from going out.
        assertFalse(backend.answered.contains("Logon/UserLogin"));
    }

    /** Setting a password (the hasPwd branch): an account without a password is sent to set one, and only then logged in. */
    @Test
    public void accountWithoutPasswordSetsOne() throws Exception {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_login_by_psw);
        // An account the backend holds without a password.
        type(login, R.id.login_input_phone_number, "13800000002");
        type(login, R.id.login_input_code_number, requestCode(login, "13800000002"));
        tap(login, R.id.login_out_bt);
        EditPswActivity<?> edit = follow(login, EditPswActivity.class);
        // Still not logged in while the password is being set.
        assertEquals("", session().getString("IsLogin", ""));
        assertEquals("13800000002", ((TextView) edit.findViewById(R.id.tvPhone)).getText().toString());

        assertFalse(edit.findViewById(R.id.loginOut_bt).isEnabled());
        type(edit, R.id.etPsw1, "111111");
        type(edit, R.id.etPsw2, "222222");
        tap(edit, R.id.loginOut_bt);
        assertTrue(noticed("密码不一致"));
        type(edit, R.id.etPsw1, "12345");
        type(edit, R.id.etPsw2, "12345");
        tap(edit, R.id.loginOut_bt);
        // The mismatch and the 5-digit password are refused with notices before anything is sent.
        assertTrue(noticed("密码只能为6位"));
        type(edit, R.id.etPsw1, "246810");
        type(edit, R.id.etPsw2, "246810");
        tap(edit, R.id.loginOut_bt);
        assertTrue(AppTestSupport.idleUntil(edit::isFinishing));
        // Saving the password finishes the login screen too.
        assertTrue(login.isFinishing());
        assertEquals("true", session().getString("IsLogin", ""));
        // Logging in with the new password shows that the backend stored it.
        assertEquals("13800000002", AppTestSupport.signIn("13800000002", "246810").getCusMobile());
    }

    /** Registering a new phone with an SMS code logs it in; a short phone asks for no code. */
    @Test
    public void registerWithSmsCode() throws Exception {
        LoginActivity login = openLogin();
        tap(login, R.id.tvRegister);
        RegisterActivity<?> register = follow(login, RegisterActivity.class);
        // A 10-digit phone must not trigger a code request.
        type(register, R.id.login_input_phone_number, "1390000000");
        tap(register, R.id.login_get_code_number);
        settle(500);
        assertFalse(backend.answered.contains("SMS/VerificationCode"));

        type(register, R.id.login_input_phone_number, "13900000009");
        type(register, R.id.login_input_code_number, "123");
        assertFalse(register.findViewById(R.id.login_out_bt).isEnabled());
        type(register, R.id.login_input_code_number, requestCode(register, "13900000009"));
        tap(register, R.id.login_out_bt);
        assertTrue(AppTestSupport.idleUntil(register::isFinishing));
        assertTrue(login.isFinishing());
        assertEquals("true", session().getString("IsLogin", ""));
        // The stored user JSON must parse back to the registered phone.
        CustomersEntity user = new com.google.gson.Gson().fromJson(session().getString("UserInfo", ""), CustomersEntity.class);
        assertEquals("13900000009", user.getCusMobile());
    }

    /** Forgot password: the phone is checked by SMS code, then a new password is set and logs in. */
    @Test
    public void forgotPassword() throws Exception {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_login_forget_psw);
        // With an empty phone the link shows a notice and opens nothing.
        assertTrue(noticed("请输入正确的手机号"));
        type(login, R.id.login_input_phone_number, "13800000001");
        tap(login, R.id.tv_login_forget_psw);
        VeritifyPswActivity<?> verify = follow(login, VeritifyPswActivity.class);
        // The verify screen shows the phone grouped 3-4-4.
        assertEquals("138 0000 0001", ((TextView) verify.findViewById(R.id.tvPhone)).getText().toString());
        String code = requestCode(verify, "13800000001");
        type(verify, R.id.login_input_code_number, "123");
        assertFalse(verify.findViewById(R.id.login_out_bt).isEnabled());
        type(verify, R.id.login_input_code_number, code);
        tap(verify, R.id.login_out_bt);
        EditPswActivity<?> edit = follow(verify, EditPswActivity.class);
        type(edit, R.id.etPsw1, "135790");
        type(edit, R.id.etPsw2, "135790");
        tap(edit, R.id.loginOut_bt);
        assertTrue(AppTestSupport.idleUntil(edit::isFinishing));
        assertEquals("true", session().getString("IsLogin", ""));
        assertEquals("13800000001", AppTestSupport.signIn("13800000001", "135790").getCusMobile());
    }

    /** The agreement opens in UserPageActivity and in OnlyShowH5Activity, from the backend's page. */
    @Test
    public void userAgreement() throws Exception {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_user_page);
        UserPageActivity<?> page = follow(login, UserPageActivity.class);
        // The agreement URL is built from the backend's base URL, since the app builds it from
        // Common.url.
        String url = backend.baseUrl() + "H5View/tld/pages/serviceAgreement.html";
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());

        tap(login, R.id.login_get_about_app);
        // Only the intent is taken here; the test starts the screen itself.
        Intent next = next(login, OnlyShowH5Activity.class);
        OnlyShowH5Activity h5 = (OnlyShowH5Activity) AppTestSupport.start(next);
        assertEquals(url, shadowOf((WebView) h5.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) h5.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
