/*
 * Robolectric tests for the wallet screens. Each starts a fresh backend and resets AuthTask's test
 * authorisation, so one test's grant never carries into the next. wallet signs a seeded user in,
 * opens the drawer's wallet item from home and waits for a numeric total. open taps a view,
 * asserts the class of the screen it starts, and starts that screen. Outcomes are read from shown
 * dialogs, toasts and the answered log, and from account(), which fetches the stored figures
 * directly so they are checked apart from what a screen shows.
 */
package com.cydania.cydania.wallet;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.cydania.backend.Backend;
import com.cydania.cydania.AppTestSupport;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.business.myWallet.view.BalanceActivity;
import com.cydania.cydania.business.myWallet.view.DepositActivity;
import com.cydania.cydania.business.myWallet.view.DepositRefundActivity;
import com.cydania.cydania.business.myWallet.view.DepositSuccessActivity;
import com.cydania.cydania.business.myWallet.view.FinanceActivity;
import com.cydania.cydania.business.myWallet.view.MyWalleActivity;
import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.order.OrderAbs;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.cydania.cydania.AppTestSupport.tap;
import static com.cydania.cydania.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, from the home drawer, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Recreated for each test and stopped in tearDown.
     */
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // Every test starts unauthorised; only the Zhima test grants authorisation, partway
        // through.
        AuthTask.setTestAuthorised(false);
    }

    @After
    public void tearDown() throws Exception {
        // Reset again so a grant never outlives its test.
        AuthTask.setTestAuthorised(false);
        backend.stop();
    }

    /** Signs in, opens the drawer's wallet item on the home screen and waits for the figures. */
    private Activity wallet(String phone, String password) throws Exception {
        AppTestSupport.signIn(phone, password);
        Activity main = AppTestSupport.start(new Intent(app, MainActivity.class));
        Activity wallet = open(main, R.id.menu_my_wallet, MyWalleActivity.class);
        // A total made only of digits and dots means the account answer has arrived; anything else
        // fails the match.
        assertTrue(AppTestSupport.idleUntil(() -> text(wallet, R.id.tv_total_money).matches("[0-9.]+")));
        return wallet;
    }

    /** Taps the view and starts the screen it opens, which must be of the given class. */
    private Activity open(Activity from, int id, Class<?> expected) throws Exception {
        tap(from.findViewById(id));
        // Waits up to 5000 ms for the tap to start a screen.
        Intent next = AppTestSupport.awaitNextStarted(from, 5000);
        // Compares full class names, so a same-named class in another package fails.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Under Robolectric, startActivity only records the intent, so the next screen is started
        // here.
        return AppTestSupport.start(next);
    }

    /** Waits until a dialog on screen (the app's toasts and alerts) shows the text. */
    private static void awaitShown(String text) throws Exception {
        boolean shown = AppTestSupport.idleUntil(() -> shownTexts().contains(text));
        // On failure the message lists what the dialogs did show.
        assertTrue("shows " + text + ", not " + shownTexts(), shown);
    }

    /** The view showing the text in a dialog on screen. */
    private static View shown(String text) {
        // Only an exact match of the whole text counts, and the first match wins.
        for (View v : shownViews()) if (((TextView) v).getText().toString().equals(text)) return v;
        throw new AssertionError("no " + text);
    }

    private static List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (View v : shownViews()) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    private static List<View> shownViews() {
        List<View> views = new ArrayList<>();
        // Goes over every dialog shown so far and skips those already dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) collect(d.getWindow().getDecorView(), views);
        }
        return views;
    }

    private static void collect(View v, List<View> views) {
        // Buttons are TextViews too, so their labels are collected; this is how shown finds a
        // dialog's button.
        if (v instanceof TextView) views.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), views);
        }
    }

    private DepositAmountEntity account() throws Exception {
        AppTestSupport.Answer answer = new AppTestSupport.Answer();
        // Fetches the account straight from the backend, apart from any screen; await blocks until
        // the callback arrives.
        HttpRequestUtils.GetMyAccount(app, answer, null);
        return (DepositAmountEntity) answer.await().result;
    }

    private void installAlipay() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void walletShowsBalancePartsAndDeposit() throws Exception {
        Activity wallet = wallet("13800000001", "123456");
        assertEquals("220.00", text(wallet, R.id.tv_total_money));
        // The 220.00 total is the 200.00 principal plus the 20.00 gift plus the 0.00 card balance.
        assertEquals("200.00元", text(wallet, R.id.tv_benjinyue));
        assertEquals("20.00元", text(wallet, R.id.tv_giftyue));
        assertEquals("0.00元", text(wallet, R.id.tv_cardyue));
        assertEquals("500.00元", text(wallet, R.id.tv_yajin));
        // There is no frozen deposit, so the frozen-deposit row is gone.
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_freezeyajin_layout).getVisibility());
        tap(wallet.findViewById(R.id.tv_contact));
        // The contact tap shows a dialog with the service hours.
        assertTrue(shownTexts().contains(wallet.getString(R.string.service_time)));
    }

    @Test
    public void onlineTopUpEndsOnAlipaysUnpaidAnswer() throws Exception {
        Activity balance = open(wallet("13800000001", "123456"), R.id.iv_recharge, BalanceActivity.class);
        // The server's cash-back options, the third preselected with its rule.
        assertTrue(AppTestSupport.idleUntil(() -> text(balance, R.id.tv_commit).equals("充值余额500元")));
        assertEquals("充500送100", text(balance, R.id.tv_tag_desc));

        // Alipay must be installed before it is chosen, or the payment would not reach the
        // channel.
        installAlipay();
        tap(balance.findViewById(R.id.ll_ali_pay_layout));
        tap(balance.findViewById(R.id.tv_commit));
        // The cancel text marks the unpaid outcome; the balance staying at 200.00 shows nothing
        // was credited.
        awaitShown("取消支付");
        assertTrue(backend.answered.contains("PingPP/getPrivateKey"));
        assertEquals("200.00", account().getBalance());
        assertTrue(!balance.isFinishing());
    }

    @Test
    public void topUpAmountLimits() throws Exception {
        Activity balance = open(wallet("13800000001", "123456"), R.id.iv_recharge, BalanceActivity.class);
        assertTrue(AppTestSupport.idleUntil(() -> text(balance, R.id.tv_commit).equals("充值余额500元")));
        EditText money = balance.findViewById(R.id.et_money);
        View commit = balance.findViewById(R.id.tv_commit);

        // Typing clears the chosen tile; an empty field then has no amount.
        money.setText("2");
        money.setText("");
        tap(commit);
        awaitShown("请先输入或者选择金额");

        money.setText("0.01");
        // 0.01 is accepted into the label but refused when committed.
        assertEquals("充值余额0.01元", text(balance, R.id.tv_commit));
        tap(commit);
        awaitShown(balance.getString(R.string.strong_money));

        // An amount far above the limit is refused with its own message.
        money.setText("99999");
        tap(commit);
        awaitShown(balance.getString(R.string.strong_money_more));
        // None of the refused amounts reached the recharge endpoint.
        assertTrue(!backend.answered.contains("Payment/Recharge_V20"));
    }

    @Test
    public void prepaidCardTopsUpCardCash() throws Exception {
        Activity balance = open(wallet("13800000001", "123456"), R.id.iv_recharge, BalanceActivity.class);
        tap(balance.findViewById(R.id.id_rb_tab_activity));
        // The card fields exist only once the tab's page is built, so their presence is what the
        // wait checks.
        assertTrue(AppTestSupport.idleUntil(() -> balance.findViewById(R.id.et_card_number) != null));
        ((EditText) balance.findViewById(R.id.et_card_number)).setText("8800000001");
        ((EditText) balance.findViewById(R.id.et_card_pwd)).setText("123456");
        tap(balance.findViewById(R.id.tv_card_recharge));
        // A successful card top-up closes the screen with a toast, and the account's card cash
        // becomes 50.00.
        assertTrue(AppTestSupport.idleUntil(balance::isFinishing));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals("50.00", account().getCardCash());
    }

    @Test
    public void financeDetailsListTheRecords() throws Exception {
        Activity wallet = wallet("13800000001", "123456");
        AppTestSupport.Answer card = new AppTestSupport.Answer();
        // A card top-up made directly through the request method gives the finance list one
        // record.
        HttpRequestUtils.CardRecharge(app, "8800000001", "123456", card);
        assertEquals("success", card.await().callback);

        Activity finance = open(wallet, R.id.toolbar_right_tv, FinanceActivity.class);
        assertTrue(AppTestSupport.idleUntil(() -> finance.findViewById(R.id.tv_typeName) != null));
        assertEquals("充值卡充值", text(finance, R.id.tv_typeName));
        assertEquals("+50.00", text(finance, R.id.tv_typeMoney));
    }

    @Test
    public void balanceExplanationOpensItsPage() throws Exception {
        Activity page = open(wallet("13800000001", "123456"), R.id.ll_question_layout, OnlyShowH5Activity.class);
        assertEquals("余额详情", text(page, R.id.toolbar_title));
        WebView web = page.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is loaded from the backend's own base URL with a query string.
        assertTrue(url, url.startsWith(backend.baseUrl() + "H5View/tld/pages/yesm.html?"));
        // The backend serves that page.
        try (java.util.Scanner body = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            // The \A delimiter reads the whole response as one token.
            assertTrue(body.useDelimiter("\\A").next().contains("余额说明"));
        }
    }

    @Test
    public void depositPaymentEndsUnpaid() throws Exception {
        Activity wallet = wallet("13800000003", "654321");
        // This user has paid no deposit, so the row shows the Zhima offer instead of an amount.
        assertEquals("芝麻分650分以上免押金", text(wallet, R.id.tv_yajin));
        Activity deposit = open(wallet, R.id.ll_yajin_layout, DepositActivity.class);
        assertTrue(AppTestSupport.idleUntil(() -> text(deposit, R.id.should_pay_money).equals("应付押金：500.00元")));
        // WeChat, the default, is not installed here: the app says so and the payment fails.
        tap(deposit.findViewById(R.id.chongzhi_money));
        awaitShown("充值失败");

        installAlipay();
        tap(deposit.findViewById(R.id.relativeLayout_deposit_zhifubao_pay));
        tap(deposit.findViewById(R.id.chongzhi_money));
        awaitShown("取消支付");
        // The foregift is still 0.00, so no deposit was recorded.
        assertEquals("0.00", account().getForegift());
    }

    @Test
    public void zhimaCreditSkipsTheDepositOnlyWhenAlipayAuthorises() throws Exception {
        Activity wallet = wallet("13800000003", "654321");
        Activity deposit = open(wallet, R.id.ll_yajin_layout, DepositActivity.class);
        tap(deposit.findViewById(R.id.chongzhi_mianyajin));
        // Without Alipay installed, the credit check cannot start.
        awaitShown("请先安装支付宝APP");

        installAlipay();
        tap(deposit.findViewById(R.id.chongzhi_mianyajin));
        // Installed but not authorised, the authorisation ends cancelled.
        awaitShown("取消授权");

        // Only with the test authorisation does the check pass and the success screen start.
        AuthTask.setTestAuthorised(true);
        tap(deposit.findViewById(R.id.chongzhi_mianyajin));
        Intent next = AppTestSupport.awaitNextStarted(deposit, 5000);
        assertEquals(DepositSuccessActivity.class.getName(), next.getComponent().getClassName());
        Activity success = AppTestSupport.start(next);
        tap(success.findViewById(R.id.tv_activity_deposit_free_btn));
        // The success button closes the deposit, wallet and success screens together.
        assertTrue(AppTestSupport.idleUntil(() -> deposit.isFinishing() && wallet.isFinishing() && success.isFinishing()));
    }

    @Test
    public void depositRefundAsksForAnAlipayAccountForAnOldDeposit() throws Exception {
        Activity wallet = wallet("13800000001", "123456");
        Activity deposit = open(wallet, R.id.ll_yajin_layout, DepositActivity.class);
        assertTrue(AppTestSupport.idleUntil(() -> text(deposit, R.id.tv_deposit_money).equals("500.00")));
        // With the deposit already paid, the pay button is disabled.
        assertTrue("nothing to pay", !deposit.findViewById(R.id.chongzhi_money).isEnabled());
        Activity refund = open(deposit, R.id.toolbar_right_tv, DepositRefundActivity.class);
        assertTrue(AppTestSupport.idleUntil(() -> text(refund, R.id.tv_money).equals("500.00")));

        // The deposit was paid long ago: the server asks for the user's Alipay account.
        tap(refund.findViewById(R.id.tv_submit));
        // The first submit makes the server ask for an account, and the second page of the form
        // becomes visible.
        assertTrue(AppTestSupport.idleUntil(() -> refund.findViewById(R.id.ll_page2_layout).getVisibility() == View.VISIBLE));
        tap(refund.findViewById(R.id.tv_submit));
        // Submitting the second page with an empty account is refused by toast.
        assertEquals("实名认证的支付宝账号不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) refund.findViewById(R.id.et_page2_account)).setText("zhangsan@example.com");
        tap(refund.findViewById(R.id.tv_submit));
        awaitShown("您的退押金申请已提交，我们会尽快处理！");
        // Acknowledging the dialog closes the refund screen.
        tap(shown("我知道了"));
        assertTrue(refund.isFinishing());
        DepositAmountEntity account = account();
        // The 500.00 leaves the foregift and is held as frozen cash while the refund is pending.
        assertEquals("0.00", account.getForegift());
        assertEquals("500.00", account.getFreezedCash());

        // Opened again, the deposit screen has nothing left to refund.
        Activity again = open(wallet, R.id.ll_yajin_layout, DepositActivity.class);
        // Reopened, the deposit screen reads 0.00 and refuses to start a refund.
        assertTrue(AppTestSupport.idleUntil(() -> text(again, R.id.tv_deposit_money).equals("0.00")));
        tap(again.findViewById(R.id.toolbar_right_tv));
        awaitShown("无可退押金");
    }

    @Test
    public void refundIsRefusedWhileAnOrderRuns() throws Exception {
        AppTestSupport.signIn("13800000001", "123456");
        // A car is reserved; the app learns of the running order.
        AppTestSupport.Answer order = new AppTestSupport.Answer();
        // A minimal order body is enough for the backend to reserve the car.
        HttpRequestUtils.InsertEVCOrderBill(app, "{\"EVCID\":\"5001\"}", "E5001", "", "", order);
        assertEquals("success", order.await().callback);
        // Loads the running order into the OrderAbs singleton, which the deposit screen consults.
        // The wait makes sure it is set before that screen starts.
        OrderAbs.getInstance(app).updateRunningOrder(app, "");
        assertTrue(AppTestSupport.idleUntil(() -> OrderAbs.getInstance(app).getRunningOrder() != null));

        Activity deposit = AppTestSupport.start(new Intent(app, DepositActivity.class));
        assertTrue(AppTestSupport.idleUntil(() -> text(deposit, R.id.tv_deposit_money).equals("500.00")));
        tap(deposit.findViewById(R.id.toolbar_right_tv));
        // The leading spaces are part of the message the screen shows.
        awaitShown("  你有一笔正在进行中的订单，请先完成支付。");
        // The refusal starts no screen.
        assertEquals(null, shadowOf(deposit).getNextStartedActivity());
    }
}
