/*
 * Binds the required WebView with id ll_add_webview to NoPeiXianActivity's mWebView field in bind,
 * and clears that field again in unbind.
 */
package com.cydania.cydania.business.home.order.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cydania.cydania.R;

public class NoPeiXianActivity$$ViewBinder<T extends NoPeiXianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks this id, so a layout without the WebView fails
    // at bind time.
    view = finder.findRequiredView(source, R.id.ll_add_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.ll_add_webview, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
