/*
 * Shows the wallet screen: balance, gift balance, frozen amount and the deposit state, plus
 * entries to bills, balance details, recharge, deposit payment and the hotline. initData sets the
 * toolbar and creates WallePresenter, and onResume asks it for the amounts every time the screen
 * comes back. The presenter answers through WalleSuccess, which hands the entity to ach to format
 * amounts and switch views between the deposit-waived and deposit-due layouts. onClick routes the
 * five bound ids to H5 pages, other activities or a dialog.
 */
package com.cydania.cydania.view.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.H5UrlUtils;
import com.cydania.cydania.view.base.BaseActivity;
import com.cydania.cydania.view.contract.WalleContract;
import com.cydania.cydania.view.presenter.WallePresenter;

import java.text.DecimalFormat;
import java.util.HashMap;

public class MyWalleActivity extends BaseActivity implements WalleContract.walleView {

    @Bind(R.id.iv_waller_my_all_money)
    TextView ivWallerMyAllMoney;
    @Bind(R.id.iv_waller_my_benjin_money)
    TextView ivWallerMyBenjinMoney;
    @Bind(R.id.iv_waller_my_zensong_money)
    TextView ivWallerMyZensongMoney;
    @Bind(R.id.tv_waller_weijiaonai)
    TextView tvWallerWeijiaonai;
    @Bind(R.id.ll_waller_weijiaonai)
    TextView llWallerWeijiaonai;
    @Bind(R.id.ll_get_customer_phone1)
    TextView llGetCustomerPhone1;
    @Bind(R.id.iv_waller_my_dongjie_money_1)
    TextView ivWallerMyDongjieMoney1;
    @Bind(R.id.iv_waller_my_dongjie_money)
    TextView ivWallerMyDongjieMoney;
    @Bind(R.id.er1)
    TextView er1;
    @Bind(R.id.tv_wallet_content)
    TextView tvWalletContent;
    @Bind(R.id.iv_waller_my_yajin_money)
    TextView ivWallerMyYajinMoney;
    @Bind(R.id.iv_waller_yajin_zensong_money)
    TextView ivWallerYajinZensongMoney;
    @Bind(R.id.iv_waller_my_zensong_money_1)
    TextView ivWallerMyZensongMoney1;
    @Bind(R.id.tv_waller_weijiaonai1)
    TextView tvWallerWeijiaonai1;
    WallePresenter wallepresenter;
    /**
     * Set to the most recently created instance in onCreate so other classes can reach it.
     */
    public static MyWalleActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_walle;
    }

    @Override
    public void initData() {
        getToolbarTitle().setText("我的钱包");
        // The right toolbar text is shown and labelled here; its clicks arrive in onClick under
        // toolbar_right_tv.
        getToolbar_right_Tv().setVisibility(View.VISIBLE);
        getToolbar_right_Tv().setText("账单");
        // Paint.setFlags replaces the whole flag set with just the underline flag.
        llGetCustomerPhone1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Only constructs the presenter; the first request is made by onResume.
        wallepresenter = new WallePresenter(this, this);
    }

    @OnClick({R.id.ll_get_customer_phone, R.id.toolbar_right_tv, R.id.iv_waller_detal, R.id.iv_waller_chongzhi_money, R.id.ll_waller_weijiaonai})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_tv: //账单
                // Both H5 entries build the page URL from an empty parameter map and a relative
                // page path, passing the title under "Only_H5_show" and the URL under
                // "only_h5_show_url".
                startMyActivity(OnlyShowH5Activity.class, BundleUtils.getBundle("Only_H5_show",
                        "账务明细", "only_h5_show_url", H5UrlUtils.getUrl(new HashMap<String, String>(), this, "H5View/tld/accountBanlance.html")));
                break;
            case R.id.iv_waller_detal: //详情
                startMyActivity(OnlyShowH5Activity.class, BundleUtils.getBundle("Only_H5_show",
                        "余额详情", "only_h5_show_url", H5UrlUtils.getUrl(new HashMap<String, String>(), this, "H5View/tld/myBalance.html")));
                break;
            case R.id.iv_waller_chongzhi_money: //充值
                startMyActivity(BalanceActivity.class);
                break;
            case R.id.ll_waller_weijiaonai: //缴纳押金
                startMyActivity(DepositActivity.class);
                break;
            case R.id.ll_get_customer_phone: //拨打电话
                DialogUtil dialogUtil = new DialogUtil();
                // After the dialog is shown, control runs on into default, which only breaks.
                dialogUtil.showCallHotLine(this);
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        showProgerssDialog("请求中");
    }

    @Override
    public void dissLoading() {
        hideProgerssDialog();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display as well as on each return, so the amounts reload after recharge or
        // deposit screens.
        wallepresenter.WalleGetMoneyData(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wallepresenter.onDestroyView();
    }

    @Override
    public void WalleSuccess(DepositAmountEntity depositAmountEntity) {
        this.ach(depositAmountEntity);
    }

    private void ach(DepositAmountEntity depositAmountEntity) {
        // Every amount is parsed with Double.valueOf, so a null or non-numeric string throws; the
        // exception is printed, views set before it keep their new text and the rest keep their
        // old text.
        try {
            // Always two decimals and at least one integer digit: 12.5 becomes "12.50" and 0.456
            // becomes "0.46".
            DecimalFormat df = new DecimalFormat("######0.00");
            // The total is balance plus gift balance, with no "¥ " prefix: "10.5" and "2" give
            // "12.50".
            ivWallerMyAllMoney.setText("" + df.format(Double.valueOf(depositAmountEntity.getBalance()) + Double.valueOf(depositAmountEntity.getGiftBalance())));
            ivWallerMyBenjinMoney.setText("¥ " + df.format(Double.valueOf(depositAmountEntity.getBalance())));
            ivWallerMyZensongMoney.setText("¥ " + df.format(Double.valueOf(depositAmountEntity.getGiftBalance())));
            // A frozen amount of 0 or less hides both frozen views; 0.01 shows "¥ 0.01".
            if (Double.valueOf(depositAmountEntity.getFreezedBalance()) <= 0) {
                ivWallerMyDongjieMoney1.setVisibility(View.GONE);
                ivWallerMyDongjieMoney.setVisibility(View.GONE);
            } else {
                ivWallerMyDongjieMoney1.setVisibility(View.VISIBLE);
                ivWallerMyDongjieMoney.setText("¥ " + df.format(Double.valueOf(depositAmountEntity.getFreezedBalance())));
                ivWallerMyDongjieMoney.setVisibility(View.VISIBLE);
            }
            //1代表 已免押金
            if ("1".equals(depositAmountEntity.getZhimaFreeState())) {
                // The action text is blanked with spaces rather than hidden.
                llWallerWeijiaonai.setText("          ");
                er1.setVisibility(View.GONE);
                tvWallerWeijiaonai1.setText("你的信用良好，押金已减免");
                tvWallerWeijiaonai1.setVisibility(View.VISIBLE);
                tvWallerWeijiaonai.setVisibility(View.GONE);
                tvWalletContent.setText("押金余额");
                ivWallerMyYajinMoney.setText("¥ " + df.format(Double.valueOf(depositAmountEntity.getForegift())));
                ivWallerMyYajinMoney.setVisibility(View.VISIBLE);
                //押金赠送资金大于0
                if (Double.valueOf(depositAmountEntity.getFreezedCash()) > 0) {
                    ivWallerYajinZensongMoney.setText("¥ " + df.format(Double.valueOf(depositAmountEntity.getFreezedCash())));
                    ivWallerYajinZensongMoney.setVisibility(View.VISIBLE);
                    ivWallerMyZensongMoney1.setVisibility(View.VISIBLE);
                } else {
                    ivWallerYajinZensongMoney.setVisibility(View.GONE);
                    ivWallerMyZensongMoney1.setVisibility(View.GONE);
                }
            } else {
                ivWallerYajinZensongMoney.setVisibility(View.GONE);
                ivWallerYajinZensongMoney.setVisibility(View.GONE);
                //押金赠送资金
                ivWallerMyZensongMoney1.setVisibility(View.GONE);

                // In the deposit-due layout the deposit is shown without the "¥ " prefix.
                tvWallerWeijiaonai.setText(df.format(Double.valueOf(depositAmountEntity.getForegift())));
                tvWallerWeijiaonai.setVisibility(View.VISIBLE);
                tvWallerWeijiaonai1.setVisibility(View.GONE);
                //新增押金大于0时提示芝麻分650免押金
                if (Double.valueOf(depositAmountEntity.getAddForegift()) <= 0) {
                    tvWalletContent.setText("押金在订单完成后可随时申请退回");
                    llWallerWeijiaonai.setText("          ");
                } else {
                    tvWalletContent.setText("芝麻分650分以上免押金");
                    llWallerWeijiaonai.setText("缴纳押金 ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
