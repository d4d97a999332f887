/*
 * Shows the outcome of a deposit-waiver request. When the screen is set up, initData shows a
 * progress dialog and asks the presenter to apply. The success callback parses the JSON reply and
 * uses its flag to set the icon, title, text and button label, then attaches the button's click
 * listener. On a positive flag that click also broadcasts finish events for DepositActivity and
 * MyWalleActivity before closing this screen. onResume and onPause report page start and end to
 * the analytics agent.
 */
package com.cydania.cydania.business.myWallet.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.myWallet.presenter.FreeDepositPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.umeng.analytics.MobclickAgent;

public class FreeDepositActivity extends BaseActivity<FreeDepositPresenter> {


    @Bind(R.id.iv_activity_deposit_free)
    ImageView ivActivityDepositFree;
    @Bind(R.id.tv_activity_deposit_free_title)
    TextView tvActivityDepositFreeTitle;
    @Bind(R.id.tv_activity_deposit_free_text)
    TextView tvActivityDepositFreeText;
    @Bind(R.id.tv_activity_deposit_free_btn)
    TextView tvActivityDepositFreeBtn;
    @Bind(R.id.rl_activity_deposit_free_btn)
    RelativeLayout rlActivityDepositFreeBtn;


    /**
     * Assigned from the reply's flag before the click listener is attached, so the listener reads
     * the result of this request.
     */
    private boolean mState;
    private String message;


    public int bindLayout() {
        return R.layout.activity_free_deposit;
    }

    public FreeDepositPresenter bindPresenter() {
        return new FreeDepositPresenter(this);
    }

    @Override
    public void initData(Bundle bundle) {
        showProgressDialog("正在申请中...",false);
        getPresenter().applyDepositDisPay(new OnUIListener<String>() {
            @Override
            public void onSuccess(String result, int tag) {
                hideProgressDialog();
                JSONObject jo = JSONObject.parseObject(result);
                mState = jo.getBoolean("flag");
                message = jo.getString("msg");
                // On success the server's msg is discarded and replaced by the fixed waiver text.
                // On failure msg is shown as sent.
                if (mState){
                    message = "你的芝麻分已达到免押条件，已免押金500元。如押金已缴纳，可申请退还";
                }
                // All of icon, title and button label are chosen from the same flag, so the
                // success and failure looks never mix.
                ivActivityDepositFree.setImageDrawable(ContextCompat.getDrawable(FreeDepositActivity.this,mState?R.mipmap.icon_success:R.mipmap.icon_orange_fail));
                tvActivityDepositFreeText.setText(message);
                tvActivityDepositFreeTitle.setText(mState?"免押金成功":"免押金申请失败");
                tvActivityDepositFreeBtn.setText(mState?"开始用车":"缴纳押金");
                rlActivityDepositFreeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only after a successful waiver are the deposit and wallet screens asked
                        // to close, each through its own event carrying that activity's simple
                        // name. In either case this screen then finishes.
                        if (mState){
                            EventBusUtil.sendEvent(new ActivityFinishEvent(DepositActivity.class.getSimpleName()));
                            EventBusUtil.sendEvent(new ActivityFinishEvent(MyWalleActivity.class.getSimpleName()));
                        }
                        finish();
                    }
                });
            }

            @Override
            public void onError(String result, int tag) {
                // On error only a toast is shown. The views keep their layout defaults and the
                // button gets no listener.
                hideProgressDialog();
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showToastNormal(FreeDepositActivity.this, result);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics agent
        // can pair the two calls.
        MobclickAgent.onPageStart("免押金结果页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("免押金结果页面");
        MobclickAgent.onPause(this);
    }
}
