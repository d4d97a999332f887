/*
 * Applies WebView settings for in-app H5 pages. It also clears a static WindowManager reference by
 * reflecting on private WebView internals.
 */
package com.cydania.cydania.utils;

import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Field;

public class ViewHelper {

    /**
     * H5 页面通用设置
     */
    public static void setWebViewAttribute(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // A wide viewport plus overview mode let a page use its viewport meta tag and zoom out to
        // fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE fetches every page from the network and never reads the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * 旧版 WebView 的 BrowserFrame 静态持有 WindowManager，页面销毁时传 null 释放，避免泄漏。
     * 新版系统没有这些字段，什么也不做。
     */
    public static void setConfigCallback(WindowManager windowManager) {
        try {
            // Walks from WebView.mWebViewCore to its type's mBrowserFrame, then to the static
            // sConfigCallback; any missing field throws, and the empty catch ends the method.
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            // get(null) reads the static field; a null callback leaves nothing to update.
            Object configCallback = field.get(null);
            if (configCallback == null) {
                return;
            }
            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            // Writes the given value straight into the callback's mWindowManager field.
            field.set(configCallback, windowManager);
        } catch (Exception ignored) {
        }
    }
}
