/*
 * Shows the outcome of a WeChat payment. Each launching intent is handed to the WeChat SDK, which
 * calls back onReq or onResp on this activity. onResp sets the result image and title, broadcasts
 * a success or failure event string through EventBusUtil, then closes the screen after two
 * seconds; the return area lets the user close it sooner. Responses of other types are only
 * logged.
 */
package com.cydania.cydania.Tonglida.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydania.cydania.Tonglida.R;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.paypamnet.PaymentUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private ImageView ivShow;
    private TextView tvTitle;
    private RelativeLayout rlReturn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);

        ivShow = (ImageView) findViewById(R.id.iv_pay_result_image);
        tvTitle = (TextView) findViewById(R.id.tv_pay_result_titile);
        rlReturn = (RelativeLayout) findViewById(R.id.rl_pay_result_return);

        // The api must exist before handleIntent here and before onNewIntent, which reuses it; the
        // app id comes from PaymentUtils.
        api = WXAPIFactory.createWXAPI(this, PaymentUtils.weixinAppId);

        api.handleIntent(getIntent(), this);

        rlReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery when this instance is reused
        // instead of recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

        LogTools.logd("payer", req.transaction + req.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        LogTools.logd("payer", resp.transaction + resp.toString());
        // 5: 微信支付的回调类型
        if (resp.getType() == 5) {
            // errCode 0 is the only success case; any other code takes the failure branch and
            // posts the failure event instead.
            if(resp.errCode == 0){
                ivShow.setImageDrawable(getResources().getDrawable(R.drawable.wxpay_sucess));
                tvTitle.setText("支付成功");
                EventBusUtil.sendEvent("WEIXIN_CHANGE_SUCCESS");
            }else {
                ivShow.setImageDrawable(getResources().getDrawable(R.drawable.wxpay_failrue));
                tvTitle.setText("支付失败");
                EventBusUtil.sendEvent("WEIXIN_CHANGE_FAIL");
            }
            autoFinish();
        }
    }

    private void autoFinish(){
        new Thread(){
            @Override
            public void run() {
                synchronized (this){
                    try {
                        // Waits two seconds off the main thread so the result stays readable
                        // before finish runs.
                        wait(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                finish();
            }
        }.start();
    }
}
