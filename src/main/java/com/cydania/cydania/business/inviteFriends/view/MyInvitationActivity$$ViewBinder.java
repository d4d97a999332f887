/*
 * Connects MyInvitationActivity's @Bind fields and its onClick handler to the inflated layout.
 * bind looks up every id in source through the finder, casts each view to its field's type and
 * stores it on the target; unbind clears the same fields. Only the three share rows get click
 * listeners, and all of them call the single target.onClick, which tells them apart by view id.
 * bind must run before the activity touches any of these fields, and after unbind they are all
 * null.
 */
package com.cydania.cydania.business.inviteFriends.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class MyInvitationActivity$$ViewBinder<T extends com.cydania.cydania.business.inviteFriends.view.MyInvitationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.ll_share_wx, "field 'llShareWx' and method 'onClick'");
    target.llShareWx = finder.castView(view, R.id.ll_share_wx, "field 'llShareWx'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the previous one. That state is shared by every such listener, so a tap on one share
    // row briefly blocks the other two as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_wx_circle_of_friends, "field 'llShareWxCircleOfFriends' and method 'onClick'");
    target.llShareWxCircleOfFriends = finder.castView(view, R.id.ll_share_wx_circle_of_friends, "field 'llShareWxCircleOfFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_qq, "field 'llShareQq' and method 'onClick'");
    target.llShareQq = finder.castView(view, R.id.ll_share_qq, "field 'llShareQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sharelayout, "field 'sharelayout'");
    target.sharelayout = finder.castView(view, R.id.sharelayout, "field 'sharelayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the activity drop its view references; any later use of
    // these fields sees null.
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.mWebView = null;
    target.llShareWx = null;
    target.llShareWxCircleOfFriends = null;
    target.llShareQq = null;
    target.sharelayout = null;
  }
}
