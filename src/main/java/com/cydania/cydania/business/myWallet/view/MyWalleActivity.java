/*
 * Wallet screen. It shows the total, principal, gift and card balances, the deposit status and any
 * frozen balance or deposit, and routes taps to the bill, help page, recharge, deposit and hotline
 * screens. initData registers with the event bus and sets up the toolbar. Each onResume reloads
 * the amounts from the presenter, so returning to the screen refreshes them. onEventCome closes
 * the screen when an ActivityFinishEvent lists this class, as FreeDepositActivity sends after a
 * successful waiver. onDestroy unregisters from the bus to match initData.
 */
package com.cydania.cydania.business.myWallet.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.myWallet.presenter.MyWalletPresenter;
import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.H5UrlUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalleActivity extends BaseActivity<MyWalletPresenter> {


    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_question_layout)
    LinearLayout llQuestionLayout;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.iv_recharge)
    ImageView ivRecharge;
    @Bind(R.id.tv_contact)
    TextView tvContact;
    @Bind(R.id.tv_benjinyue)
    TextView tvBenjinyue;
    @Bind(R.id.tv_giftyue)
    TextView tvGiftyue;
    @Bind(R.id.tv_cardyue)
    TextView tvCardyue;
    @Bind(R.id.ll_yajin_layout)
    LinearLayout llYajinLayout;
    @Bind(R.id.tv_yajin)
    TextView tvYajin;
    @Bind(R.id.view_freezeyue_line)
    View viewFreezeyueLine;
    @Bind(R.id.tv_freezeyue)
    TextView tvFreezeyue;
    @Bind(R.id.view_freezeyajin_line)
    View viewFreezeyajinLine;
    @Bind(R.id.tv_freezeyajin)
    TextView tvFreezeyajin;
    @Bind(R.id.ll_freezeyue_layout)
    LinearLayout llFreezeyueLayout;
    @Bind(R.id.ll_freezeyajin_layout)
    LinearLayout llFreezeyajinLayout;


    public int bindLayout() {
        return R.layout.activity_my_walle_new;
    }

    public MyWalletPresenter bindPresenter() {
        return new MyWalletPresenter(this);
    }


    @Override
    public void initData(Bundle bundle) {
        // Registration pairs with the unregister in onDestroy. Without it onEventCome never
        // receives finish requests.
        EventBusUtil.register(this);
        getToolbarTitle().setText("我的钱包");
        // Shows the toolbar's right text as the bill entry. Its click lands in onClick's
        // toolbar_right_tv branch.
        getToolbar_right_Tv().setVisibility(View.VISIBLE);
        getToolbar_right_Tv().setText("账单");

    }

    /**
     * One handler serves the five listed ids. A new clickable view needs both an id in this list
     * and a case in the switch.
     */
    @OnClick({R.id.tv_contact, R.id.ll_yajin_layout, R.id.ll_question_layout, R.id.iv_recharge, R.id.toolbar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contact:
                DialogUtil dialog = new DialogUtil();
                DialogUtil.showCallHotLine(this);
                break;
            case R.id.toolbar_right_tv:
                startMyActivity(FinanceActivity.class);
                break;
            case R.id.ll_question_layout:
                HashMap<String, String> params11 = new HashMap<>();
                // Builds the help-page address from an empty parameter map plus a relative page
                // path. It then passes a title and that address to OnlyShowH5Activity in a bundle.
                startMyActivity(OnlyShowH5Activity.class, BundleUtils.getBundle("Only_H5_show", "余额详情", "only_h5_show_url", H5UrlUtils.getUrl(params11, this, "H5View/tld/pages/yesm.html")));
                break;
            case R.id.iv_recharge:
                startMyActivity(BalanceActivity.class);
                break;
            case R.id.ll_yajin_layout:
                startMyActivity(DepositActivity.class);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的钱包页面");
        MobclickAgent.onResume(this);
        // Loading here, not in initData, refreshes the amounts each time the screen comes back to
        // the foreground.
        showProgressDialog("",false);
        getPresenter().getWalletMoneyData(new OnUIListener<DepositAmountEntity>() {
            @Override
            public void onSuccess(DepositAmountEntity result, int tag) {
                hideProgressDialog();
                // Every amount arrives as a string. If one is null or not numeric, Double.valueOf
                // throws, the catch below only logs it, and views after the failing line keep
                // their previous values.
                try {
                    // The pattern keeps at least one integer digit and exactly two decimals: 12.5
                    // becomes "12.50" and 0.456 becomes "0.46".
                    DecimalFormat df = new DecimalFormat("######0.00");
                    // The total adds balance, card cash and gift balance only; frozen amounts and
                    // the deposit are left out. For example, 10 + 5.5 + 2 gives 17.5, shown as
                    // "17.50".
                    Double allblance = Double.valueOf(result.getBalance()) + Double.valueOf(result.getCardCash()) + Double.valueOf(result.getGiftBalance());
                    tvTotalMoney.setText("" + df.format(allblance));
                    tvBenjinyue.setText(df.format(Double.valueOf(result.getBalance())) + "元");
                    tvGiftyue.setText(df.format(Double.valueOf(result.getGiftBalance())) + "元");
                    tvCardyue.setText(df.format(Double.valueOf(result.getCardCash())) + "元");
                    if (result.isHasAct()) {
                        ivRecharge.setImageResource(R.mipmap.icon_recharge_activity);
                    } else {
                        ivRecharge.setImageResource(R.mipmap.icon_recharge_normal);
                    }

                    // Deposit text follows a fixed precedence. A waiver state of "1" wins even if
                    // a deposit amount is present. Otherwise a positive foregift is shown
                    // formatted, and zero or less falls through to the threshold prompt, so state
                    // "0" with foregift "0" shows the prompt.
                    if ("1" .equals( result.getZhimaFreeState())) {
                        tvYajin.setText("你的信用良好，押金已减免");
                    } else if (Double.parseDouble(result.getForegift()) > 0) {
                        tvYajin.setText(df.format(Double.valueOf(result.getForegift())) + "元");
                    } else {
                        tvYajin.setText("芝麻分650分以上免押金");
                    }

                    //冻结余额
                    if (Double.valueOf(result.getFreezedBalance()) > 0) {
                        // The frozen-balance row and its divider appear only when the amount is
                        // above zero. The amount is shown as sent and not formatted, so "3.5"
                        // reads "3.5元", not "3.50元".
                        llFreezeyueLayout.setVisibility(View.VISIBLE);
                        viewFreezeyueLine.setVisibility(View.VISIBLE);
                        tvFreezeyue.setText(result.getFreezedBalance() + "元");
                    } else {
                        llFreezeyueLayout.setVisibility(View.GONE);
                        viewFreezeyueLine.setVisibility(View.GONE);
                    }
                    //冻结押金
                    if (Double.valueOf(result.getFreezedCash()) > 0) {
                        // Same rule for the frozen deposit: the row and its divider are shown or
                        // hidden together.
                        llFreezeyajinLayout.setVisibility(View.VISIBLE);
                        viewFreezeyajinLine.setVisibility(View.VISIBLE);
                        tvFreezeyajin.setText(result.getFreezedCash() + "元");
                    } else {
                        llFreezeyajinLayout.setVisibility(View.GONE);
                        viewFreezeyajinLine.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result, int tag) {
                // On failure the dialog closes and the error text is shown as a toast. The
                // previous amounts stay on screen.
                hideProgressDialog();
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showToastNormal(MyWalleActivity.this, result);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的钱包页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Runs on the main thread because it may finish the activity. Any posted object can arrive
     * here; objects that are not ActivityFinishEvent are ignored. Only an event whose class-name
     * list contains this class's simple name closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(Object event) {
        if (event instanceof ActivityFinishEvent) {
            ActivityFinishEvent mEvent = (ActivityFinishEvent) event;
            if (event != null && mEvent.getClassNameList().contains(MyWalleActivity.class.getSimpleName())) {
                finish();
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops finish events from reaching a destroyed
        // activity.
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
