/*
 * Pays a 40-minute order through OrderPayTest's helpers and then follows EndUseCarActivity. The
 * summary first opens the rating screen, whose submit stores the rating on the backend. Once the
 * rating's result comes back, the summary shows its banner and trip figure. The banner's first
 * page opens the H5 page screen with the title and the URL it carries, and the home button closes
 * the summary.
 */
package com.cydania.cydania.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.order.view.CarEvaluateActivity;
import com.cydania.cydania.business.home.order.view.EndUseCarActivity;
import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;
import com.cydania.cydania.http.HttpRequestUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trip summary and the rating after paying. */
@RunWith(RobolectricTestRunner.class)
public class TripEndTest {
    private Backend backend;
    private Context app;

    /**
     * The same setup as OrderPayTest, so that its static helpers find a running backend and a
     * signed-in renter.
     */
    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void ratesTheTripThenShowsTheSummary() throws Exception {
        String orderId = OrderPayTest.returnedOrder(backend, app, 40);
        Activity pay = OrderPayTest.payScreen(orderId, "8.00");
        AppTestSupport.tap(OrderPayTest.openSheet(pay).getView().findViewById(R.id.tv_submit));
        // 8.00 is due, as in OrderPayTest, and paying it leads to the summary's intent.
        Intent paid = AppTestSupport.awaitNextStarted(pay, 10000);

        // After paying, the summary first asks for a rating.
        ActivityController<EndUseCarActivity> end = Robolectric.buildActivity(EndUseCarActivity.class, paid).setup();
        // The summary opens the rating screen as soon as it is set up.
        Intent rate = AppTestSupport.awaitNextStarted(end.get(), 5000);
        assertEquals(CarEvaluateActivity.class.getName(), rate.getComponent().getClassName());
        Activity evaluate = AppTestSupport.start(rate);
        AppTestSupport.tap(evaluate.findViewById(R.id.ll_general_layout));
        // Taps the fourth child of one rating row and the fifth child of the other.
        AppTestSupport.tap(((ViewGroup) evaluate.findViewById(R.id.rating_car_situation)).getChildAt(3));
        AppTestSupport.tap(((ViewGroup) evaluate.findViewById(R.id.rating_car_health)).getChildAt(4));
        ((EditText) evaluate.findViewById(R.id.et_advise)).setText("车很干净");
        AppTestSupport.tap(evaluate.findViewById(R.id.tv_submit));
        // Submitting closes the rating screen at once, but the request reaches the backend later,
        // so the test waits for it.
        assertTrue(evaluate.isFinishing());
        assertTrue(AppTestSupport.idleUntil(() -> backend.answered.contains("customerEvaluate/orderEvaluation")));
        // The rating is kept: the order can't be rated twice.
        AppTestSupport.Answer again = new AppTestSupport.Answer();
        // A second rating sent directly is refused with this message, which shows that the first
        // one was stored.
        HttpRequestUtils.InsertOrderEvaluation(app, orderId, "1", "5", "5", "", again);
        assertEquals("该订单已评价", again.await().errorMsg);

        // Back on the summary: no track worth tracing yet, and the banner's ad opens its page.
        shadowOf(end.get()).receiveResult(rate, Activity.RESULT_OK, null);
        // The banner's first child is its ViewPager, which has pages only after the ads have
        // loaded.
        ViewPager pager = (ViewPager) ((ViewGroup) end.get().findViewById(R.id.banner)).getChildAt(0);
        assertTrue(AppTestSupport.idleUntil(() -> pager.getChildCount() > 0));
        assertEquals("--", ((TextView) end.get().findViewById(R.id.tv_this_trip)).getText().toString());
        AppTestSupport.tap(pager.getChildAt(0));
        Intent ad = AppTestSupport.awaitNextStarted(end.get(), 5000);
        assertEquals(OnlyShowH5Activity.class.getName(), ad.getComponent().getClassName());
        assertEquals("充值送好礼", ad.getStringExtra("Only_H5_show"));
        // The page URL sits under the backend's base URL, so the link comes from the backend's ad
        // data.
        assertEquals(backend.baseUrl() + "H5View/tld/pages/activity.html", ad.getStringExtra("only_h5_show_url"));
        Activity page = AppTestSupport.start(ad);
        assertEquals("充值送好礼", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        // The shadow WebView records the last URL it was asked to load.
        assertEquals(backend.baseUrl() + "H5View/tld/pages/activity.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        AppTestSupport.tap(end.get().findViewById(R.id.tv_backHome));
        // The home button finishes the summary.
        assertTrue(end.get().isFinishing());
    }
}
