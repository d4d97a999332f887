/*
 * Shows one web page in a WebView, with its title in the toolbar. initData takes the title and
 * address from the intent and passes them to loadPage. loadPage records the title as the analytics
 * page name, shows a progress dialog, applies the shared WebView settings, installs a
 * MyWebViewClient holding that dialog, and loads the address. onDestroy tears the WebView down
 * before the base class runs.
 */
package com.cydania.cydania.business.userGuide.view;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.MyWebViewClient;
import com.cydania.cydania.utils.ViewHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 通用 H5 页面：标题取 extra "Only_H5_show"，地址取 extra "only_h5_show_url"。
 * 固定页面的子类在 initData 里直接调用 loadPage。
 */
public class OnlyShowH5Activity extends BaseActivity {

    @Bind(R.id.webView)
    WebView mWebView;
    private String mTitle;

    @Override
    protected int bindLayout() {
        return R.layout.activity_only_show_h5;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadPage(getIntent().getStringExtra("Only_H5_show"), getIntent().getStringExtra("only_h5_show_url"));
    }

    protected void loadPage(String title, String url) {
        mTitle = title;
        getToolbarTitle().setText(title);
        // A new dialog is made on each call and handed to MyWebViewClient; it is not dismissed
        // here.
        CustomProgressDialog mPregress = new CustomProgressDialog(this, "请稍等");
        mPregress.show();
        ViewHelper.setWebViewAttribute(mWebView);
        mWebView.setWebViewClient(new MyWebViewClient(mPregress, this));
        mWebView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mTitle is the same string in onPageStart and onPageEnd, so the two calls pair up.
        MobclickAgent.onPageStart(mTitle);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mTitle);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ViewHelper.setConfigCallback(null);
            mWebView.removeAllViews();
            // Any error from clearing or destroying the WebView is swallowed, so the field is
            // still cleared and super.onDestroy still runs.
            try {
                mWebView.clearHistory();
                mWebView.clearCache(true);
                mWebView.destroy();
            } catch (Throwable ex) {
            }
            mWebView = null;
        }
        super.onDestroy();
    }
}
