/*
 * Shows the invoicing rules page inside a WebView. initData opens a progress dialog, loads the
 * page URL built by H5UrlUtils, applies the shared WebView settings and installs a MyWebViewClient
 * that is given the dialog. The screen has no presenter, and onDestroy tears the WebView down
 * before the activity itself is destroyed.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.H5UrlUtils;
import com.cydania.cydania.utils.MyWebViewClient;
import com.cydania.cydania.utils.ViewHelper;
import com.umeng.analytics.MobclickAgent;

public class InvoiceRulerActivity extends BaseActivity {

    @Bind(R.id.ll_add_webview)
    WebView mWebView;
    @Override
    protected int bindLayout() {
        return R.layout.activity_invoice_ruler;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        getToolbarTitle().setText("开票规则");
        // The dialog is passed to MyWebViewClient; this method keeps no other reference to it once
        // it returns.
        CustomProgressDialog mPregress = new CustomProgressDialog(this, "请稍等");
        mPregress.show();
        MyWebViewClient mMyWebViewClient = new MyWebViewClient(mPregress,this);
        mWebView.loadUrl(H5UrlUtils.getUrl(null, this, "H5View/tld/pages/kpgz.html"));
        ViewHelper.setWebViewAttribute(mWebView);
        mWebView.setWebViewClient(mMyWebViewClient);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("开票规则");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("开票规则");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null){
            ViewHelper.setConfigCallback(null);
            mWebView.removeAllViews();
            // Any Throwable from these calls is ignored, so the field is still set to null and
            // super.onDestroy still runs.
            try{
                mWebView.clearHistory();
                mWebView.clearCache(true);
                mWebView.destroy();
            }catch (Throwable ex){

            }
            mWebView = null;
        }
        super.onDestroy();
    }
}
