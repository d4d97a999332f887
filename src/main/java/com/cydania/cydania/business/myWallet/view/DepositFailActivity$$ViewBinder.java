/*
 * Connects DepositFailActivity's annotated fields to views in an inflated layout, then releases
 * them. bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it on target. For the return icon and the deposit button it also installs a debouncing
 * listener that forwards clicks to target.onClick. unbind only clears the eleven fields, so it
 * must follow bind, and it leaves the listeners on the views.
 */
package com.cydania.cydania.business.myWallet.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class DepositFailActivity$$ViewBinder<T extends DepositFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view just long enough to cast it and, for clickable
    // views, attach a listener before the next lookup overwrites it.
    View view;
    // The text argument names the field, so an error raised for a missing required view points to
    // that field.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description also mentions onClick, since this view both fills a field and receives a
    // listener.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // The listener goes on the looked-up View rather than the cast field.
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_activity_deposit_free, "field 'ivActivityDepositFree'");
    target.ivActivityDepositFree = finder.castView(view, R.id.iv_activity_deposit_free, "field 'ivActivityDepositFree'");
    view = finder.findRequiredView(source, R.id.tv_activity_deposit_free_title, "field 'tvActivityDepositFreeTitle'");
    target.tvActivityDepositFreeTitle = finder.castView(view, R.id.tv_activity_deposit_free_title, "field 'tvActivityDepositFreeTitle'");
    view = finder.findRequiredView(source, R.id.tv_activity_deposit_free_text, "field 'tvActivityDepositFreeText'");
    target.tvActivityDepositFreeText = finder.castView(view, R.id.tv_activity_deposit_free_text, "field 'tvActivityDepositFreeText'");
    // Same pattern as the return icon: a field plus click forwarding, with onClick telling the two
    // views apart by id.
    view = finder.findRequiredView(source, R.id.tv_activity_deposit_free_btn, "field 'tvActivityDepositFreeBtn' and method 'onClick'");
    target.tvActivityDepositFreeBtn = finder.castView(view, R.id.tv_activity_deposit_free_btn, "field 'tvActivityDepositFreeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The enclosing layout is bound as a field only and gets no click listener here.
    view = finder.findRequiredView(source, R.id.rl_activity_deposit_free_btn, "field 'rlActivityDepositFreeBtn'");
    target.rlActivityDepositFreeBtn = finder.castView(view, R.id.rl_activity_deposit_free_btn, "field 'rlActivityDepositFreeBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the views be released; the click listeners set in bind are not
    // removed.
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.ivActivityDepositFree = null;
    target.tvActivityDepositFreeTitle = null;
    target.tvActivityDepositFreeText = null;
    target.tvActivityDepositFreeBtn = null;
    target.rlActivityDepositFreeBtn = null;
  }
}
