/*
 * Shows an H5 page in a WebView. initData reads the "EVCID" extra, sets the toolbar title and
 * shows a progress dialog. It then passes the id in a map to H5UrlUtils.getUrl with the page path
 * and loads the resulting URL, handing the dialog to MyWebViewClient. onDestroy tears the WebView
 * down before the base class is destroyed.
 */
package com.cydania.cydania.view.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;

import com.cydania.cydania.R;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.H5UrlUtils;
import com.cydania.cydania.utils.MyWebViewClient;
import com.cydania.cydania.utils.ViewHelper;
import com.cydania.cydania.view.base.BaseActivity;

import java.util.HashMap;

public class NoPeiXianActivity extends BaseActivity {
    String EVCID = "";
    @Bind(R.id.ll_add_webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_no_pei_xian;
    }

    @Override
    public void initData() {
        intIntent();
        getToolbarTitle().setText("不计免赔服务");
        CustomProgressDialog mPregress = new CustomProgressDialog(this, "请稍等");
        mPregress.show();
        MyWebViewClient myWebViewClient = new MyWebViewClient(mPregress, this);
        HashMap<String, String> map = new HashMap<>();
        map.put("EVCID",EVCID);
        // The URL is loaded before ViewHelper's attributes and the client are set on the view.
        mWebView.loadUrl(H5UrlUtils.getUrl(map,this,"H5View/tld/insurance.html"));
        ViewHelper.setWebViewAttribute(mWebView);
        mWebView.setWebViewClient(myWebViewClient);
    }
    private void intIntent() {
        // Reads through getExtras(), so the activity must be started with extras.
        EVCID = getIntent().getExtras().getString("EVCID");
    }

    @Override
    protected void onDestroy() {
        // Each teardown call sits inside the try, so any Throwable is swallowed and the field is
        // still nulled before super.onDestroy runs.
        if (mWebView != null) {
            ViewHelper.setConfigCallback(null);
            mWebView.removeAllViews();
            try {
                mWebView.clearHistory();
                mWebView.clearCache(true);
                mWebView.destroy();
            } catch (Throwable e) {
                // ignore
            }
            mWebView = null;
        }
        super.onDestroy();
    }
}
