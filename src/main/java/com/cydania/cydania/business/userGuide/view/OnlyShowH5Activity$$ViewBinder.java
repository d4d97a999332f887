/*
 * Binds OnlyShowH5Activity's WebView field to the view with id webView and clears it on unbind;
 * this page binds no click handlers.
 */
package com.cydania.cydania.business.userGuide.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cydania.cydania.R;

public class OnlyShowH5Activity$$ViewBinder<T extends OnlyShowH5Activity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
