/*
 * Looks up the WebView with id ll_add_webview in source and stores it in the activity's mWebView
 * field, failing if the view is missing; unbind clears that field again.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cydania.cydania.R;

public class InvoiceRulerActivity$$ViewBinder<T extends InvoiceRulerActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_add_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.ll_add_webview, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
