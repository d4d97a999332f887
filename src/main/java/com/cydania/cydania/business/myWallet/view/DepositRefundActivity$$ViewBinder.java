/*
 * Connects the deposit refund activity's view fields to the views in its layout and clears them
 * again. bind looks up each view by id in source, casts it to the field's type and stores it on
 * target. The submit view also gets a click listener that forwards to target.onClick. unbind sets
 * the same thirteen fields back to null.
 */
package com.cydania.cydania.business.myWallet.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class DepositRefundActivity$$ViewBinder<T extends com.cydania.cydania.business.myWallet.view.DepositRefundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when source has no view with that id, so
   * every id here must exist in the layout. castView reports the same description when a view is
   * not of the field's type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and only its latest value is read.
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_page1_message, "field 'tvPage1Message'");
    target.tvPage1Message = finder.castView(view, R.id.tv_page1_message, "field 'tvPage1Message'");
    view = finder.findRequiredView(source, R.id.ll_page1_layout, "field 'llPage1Layout'");
    target.llPage1Layout = finder.castView(view, R.id.ll_page1_layout, "field 'llPage1Layout'");
    view = finder.findRequiredView(source, R.id.tv_page2_message, "field 'tvPage2Message'");
    target.tvPage2Message = finder.castView(view, R.id.tv_page2_message, "field 'tvPage2Message'");
    view = finder.findRequiredView(source, R.id.et_page2_account, "field 'etPage2Account'");
    target.etPage2Account = finder.castView(view, R.id.et_page2_account, "field 'etPage2Account'");
    view = finder.findRequiredView(source, R.id.ll_page2_layout, "field 'llPage2Layout'");
    target.llPage2Layout = finder.castView(view, R.id.ll_page2_layout, "field 'llPage2Layout'");
    // The description names both the field and the method because this one lookup serves the
    // tvSubmit field and the onClick binding.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // submit does not send two refund requests at once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed through so that onClick can switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
  }

  /**
   * Only the fields are cleared here. The listener set on the submit view during bind stays on
   * that view.
   */
  @Override
  public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.tvPage1Message = null;
    target.llPage1Layout = null;
    target.tvPage2Message = null;
    target.etPage2Account = null;
    target.llPage2Layout = null;
    target.tvSubmit = null;
    target.tvMoney = null;
  }
}
