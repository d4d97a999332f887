/*
 * Handles link clicks and page completion for a WebView. Links starting with http, which includes
 * https, load in the same view. Any other scheme goes to the system as a VIEW intent. The progress
 * dialog passed in is closed when a page finishes loading.
 */
package com.cydania.cydania.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完成后关闭进度框；http 链接在本 WebView 打开，其它链接交给外部应用
 */
public class MyWebViewClient extends WebViewClient {
    private CustomProgressDialog mProgress;
    private Activity mActivity;

    public MyWebViewClient(CustomProgressDialog progress, Activity activity) {
        mProgress = progress;
        mActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            view.loadUrl(url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mActivity.startActivity(intent);
            } catch (Exception e) {
                // If no app handles the scheme, startActivity throws ActivityNotFoundException,
                // and the click is only logged.
                e.printStackTrace();
            }
        }
        // Returning true means the WebView never loads the link by itself, because both branches
        // above have already handled it.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The dialog is not dismissed while the activity is finishing, and a null or already
        // hidden dialog is skipped.
        if (!mActivity.isFinishing() && mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }
}
