/*
 * Sends requests through HttpRequestUtils to a new Backend per test and checks which Answer
 * callback arrives. A known login yields a parsed CustomersEntity and a wrong password an error
 * code. A replaced token logs the user off without reaching the listener. A stopped server takes
 * the failure path.
 */
package com.cydania.cydania;

import android.app.Application;
import android.content.Intent;

import com.cydania.backend.Backend;
import com.cydania.cydania.business.login.view.LoginActivity;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.UserInfoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Requests through HttpRequestUtils and HttpManager against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // startBackend also clears the static state left by earlier tests in this JVM.
        backend = AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private AppTestSupport.Answer login(String phone, String password) throws Exception {
        AppTestSupport.Answer answer = new AppTestSupport.Answer();
        HttpRequestUtils.UserLogin(app, phone, password, false, answer);
        // Returns after a callback or after 10 s, whichever comes first.
        return answer.await();
    }

    @Test
    public void successIsParsedIntoTheRequestedType() throws Exception {
        // The backend knows this phone with password "123456"; the asserted values depend on it.
        AppTestSupport.Answer answer = login("13800000001", "123456");
        assertEquals("success", answer.callback);
        CustomersEntity customer = (CustomersEntity) answer.result;
        assertEquals("13800000001", customer.getCusMobile());
        assertFalse(customer.getCusToken().isEmpty());
    }

    @Test
    public void errorEnvelopeReachesOnRequestError() throws Exception {
        AppTestSupport.Answer answer = login("13800000001", "000000");
        assertEquals("error", answer.callback);
        // The backend's error code is checked as it arrives; this test doesn't interpret it.
        assertEquals("300", answer.errorCode);
        assertFalse(answer.errorMsg.isEmpty());
    }

    @Test
    public void expiredTokenLogsOffAndOpensLogin() throws Exception {
        // Stores the first session in the preferences, with its token.
        AppTestSupport.signIn("13800000001", "123456");
        // Logging in elsewhere replaces the session's token on the server.
        login("13800000001", "123456");

        AppTestSupport.Answer answer = new AppTestSupport.Answer();
        HttpRequestUtils.GetCustomerInfoByID(app, answer);
        // Waits on the session rather than on the Answer, since in this case the listener is never
        // called.
        AppTestSupport.idleUntil(() -> !new UserInfoUtils(app).isSharedLogin());

        assertNull("checkLogin handles the expiry: the listener hears nothing", answer.callback);
        assertFalse(new UserInfoUtils(app).isSharedLogin());
        // Read from the application, since the login screen is started from the app context, not
        // from an activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unreachableServerTakesTheNetworkErrorPath() throws Exception {
        // Stopped before the request, so the connection fails; tearDown stops it again.
        backend.stop();
        AppTestSupport.Answer answer = login("13800000001", "123456");
        assertEquals("failure", answer.callback);
        // Confirms the request went to the local backend and not some other server.
        assertTrue(Common.url.startsWith("http://127.0.0.1:"));
    }
}
