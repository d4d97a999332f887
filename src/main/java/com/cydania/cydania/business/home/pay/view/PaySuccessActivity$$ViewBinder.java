/*
 * Binds the payment-success screen's views into the twelve PaySuccessActivity fields through
 * ButterKnife and sends clicks on the return icon and the back button to the activity's onClick.
 * bind looks up each id in source with findRequiredView, casts the view to the field's type and
 * stores it, attaching a DebouncingOnClickListener to the two clickable views. unbind clears the
 * same twelve fields, so bind must have run before the activity reads any of them.
 */
package com.cydania.cydania.business.home.pay.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each description string names the field and is only
    // used in the library's error message when a view is missing or of the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description names both the field and onClick because this view also gets the click
    // listener attached below.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // The listener is attached to the same view just stored in toolbarReturnIv, and it forwards
    // the clicked view so onClick can switch on its id.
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
    view = finder.findRequiredView(source, R.id.lv_cost_detail, "field 'lvCostDetail'");
    target.lvCostDetail = finder.castView(view, R.id.lv_cost_detail, "field 'lvCostDetail'");
    view = finder.findRequiredView(source, R.id.tv_total_pay, "field 'tvTotalPay'");
    target.tvTotalPay = finder.castView(view, R.id.tv_total_pay, "field 'tvTotalPay'");
    view = finder.findRequiredView(source, R.id.lv_discount_detail, "field 'lvDiscountDetail'");
    target.lvDiscountDetail = finder.castView(view, R.id.lv_discount_detail, "field 'lvDiscountDetail'");
    view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tvRealPay'");
    target.tvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'tvRealPay'");
    // Same pattern as the return icon: btnBack is stored and then gets a debounced listener that
    // calls the activity's onClick.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_banner, "field 'order_banner'");
    target.order_banner = finder.castView(view, R.id.order_banner, "field 'order_banner'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.lvCostDetail = null;
    target.tvTotalPay = null;
    target.lvDiscountDetail = null;
    target.tvRealPay = null;
    target.btnBack = null;
    target.order_banner = null;
  }
}
