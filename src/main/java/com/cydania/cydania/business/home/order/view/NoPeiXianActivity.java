/*
 * Shows an H5 page in the bound WebView, with a Chinese toolbar title. initData first reads
 * MODELID from the launching intent, then opens a progress dialog, builds the page URL with the
 * model id as a parameter, configures the WebView and attaches a MyWebViewClient that is given the
 * dialog. onResume and onPause report the start and end of a named page to Umeng analytics.
 * onDestroy tears the WebView down before the superclass runs.
 */
package com.cydania.cydania.business.home.order.view;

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

import java.util.HashMap;

/**
 * 不计免赔页面
 */
public class NoPeiXianActivity extends BaseActivity {

    @Bind(R.id.ll_add_webview)
    WebView mWebView;
    /**
     * Starts empty and is replaced in intIntent before the URL is built.
     */
    String  modelID="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_no_pei_xian;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before the params map below is filled, since that map reads modelID.
        intIntent();
        getToolbarTitle().setText("不计免赔服务");
        // The dialog is shown here and handed to the web client; this method never dismisses it
        // itself.
        CustomProgressDialog mPregress = new CustomProgressDialog(this, "请稍等");
        mPregress.show();
        MyWebViewClient myWebViewClient = new MyWebViewClient(mPregress,this);

        HashMap<String, String> params = new HashMap<>();
        params.put("MODELID",modelID);
        // The page load is requested before the attributes and client on the following lines are
        // applied.
        mWebView.loadUrl(H5UrlUtils.getUrl(params,this,"H5View/tld/pages/bjmp.html"));

        ViewHelper.setWebViewAttribute(mWebView);
        // Removes JavaScript interfaces that older platform WebViews register by default, so page
        // scripts cannot reach them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.setWebViewClient(myWebViewClient);
    }
    private void intIntent() {
        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing MODELID key yields "".
        modelID=getIntent().getExtras().getString("MODELID","");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one given to onPageEnd in onPause so that Umeng pairs the
        // two calls.
        MobclickAgent.onPageStart("不计免赔规则");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("不计免赔规则");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {

        // Skips teardown when the view was never bound or has already been released.
        if (mWebView != null) {
            ViewHelper.setConfigCallback(null);
            mWebView.removeAllViews();
            // Any Throwable from clearing or destroying is swallowed, so the field is still nulled
            // and super.onDestroy still runs.
            try {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.destroy();
            }catch (Throwable e){
            }
            mWebView = null;
        }
        super.onDestroy();
    }
}
