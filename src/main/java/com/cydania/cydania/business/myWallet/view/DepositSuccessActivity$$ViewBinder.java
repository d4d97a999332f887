/*
 * Connects DepositSuccessActivity's view fields to its layout and clears them again. bind looks up
 * each id in source through the finder, casts the view to the field's declared type and stores it
 * on the target. The return icon and the deposit button also get a click listener that forwards to
 * target.onClick. unbind sets the same eleven fields back to null, so it must cover every field
 * that bind assigns.
 */
package com.cydania.cydania.business.myWallet.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class DepositSuccessActivity$$ViewBinder<T extends DepositSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text names the field
    // in that error. castView uses the same text if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // This description also mentions method 'onClick' because the same view is wired to a click
    // handler just below.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap calls onClick only once. doClick passes on the clicked view so onClick can switch on its
    // id.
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
    // The deposit button is the second view routed to onClick, where its id selects the branch
    // that posts an event.
    view = finder.findRequiredView(source, R.id.tv_activity_deposit_free_btn, "field 'tvActivityDepositFreeBtn' and method 'onClick'");
    target.tvActivityDepositFreeBtn = finder.castView(view, R.id.tv_activity_deposit_free_btn, "field 'tvActivityDepositFreeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_activity_deposit_free_btn, "field 'rlActivityDepositFreeBtn'");
    target.rlActivityDepositFreeBtn = finder.castView(view, R.id.rl_activity_deposit_free_btn, "field 'rlActivityDepositFreeBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views after unbinding.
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
