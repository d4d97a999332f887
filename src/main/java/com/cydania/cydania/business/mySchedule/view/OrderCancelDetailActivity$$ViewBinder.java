/*
 * Connects each annotated view field of an OrderCancelDetailActivity to its view in the layout,
 * and sends clicks on four of those views to the activity's onClick. For each field, bind looks up
 * the id with findRequiredView, casts the view to the field's type and assigns it; the description
 * string names the field or method to report if the lookup or cast fails. A missing required view
 * makes bind fail, so the layout must already be in place when bind runs. unbind clears the same
 * fields afterwards so the activity holds no view references.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class OrderCancelDetailActivity$$ViewBinder<T extends com.cydania.cydania.business.mySchedule.view.OrderCancelDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each setOnClickListener attaches to the
   * view found just above it rather than to the cast field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description names both the field and onClick because this view is stored and also given
    // a click listener, so a failure message covers both uses.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // DebouncingOnClickListener ignores a click that arrives too soon after a previous debounced
    // click, so a quick double tap calls target.onClick only once; target is final so the
    // anonymous class can capture it.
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
    view = finder.findRequiredView(source, R.id.tv_orderNumber, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_orderNumber, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.lv_cost_detail, "field 'lvCostDetail'");
    target.lvCostDetail = finder.castView(view, R.id.lv_cost_detail, "field 'lvCostDetail'");
    view = finder.findRequiredView(source, R.id.tv_total_pay, "field 'tvTotalPay'");
    target.tvTotalPay = finder.castView(view, R.id.tv_total_pay, "field 'tvTotalPay'");
    view = finder.findRequiredView(source, R.id.lv_discount_detail, "field 'lvDiscountDetail'");
    target.lvDiscountDetail = finder.castView(view, R.id.lv_discount_detail, "field 'lvDiscountDetail'");
    view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tvRealPay'");
    target.tvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'tvRealPay'");
    // The deposit request button is the second of four views whose clicks all go to the same
    // target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_deposit_request, "field 'tvDepositRequest' and method 'onClick'");
    target.tvDepositRequest = finder.castView(view, R.id.tv_deposit_request, "field 'tvDepositRequest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_deposit_state_normal, "field 'tvDepositStateNormal'");
    target.tvDepositStateNormal = finder.castView(view, R.id.tv_deposit_state_normal, "field 'tvDepositStateNormal'");
    view = finder.findRequiredView(source, R.id.tv_deposit_state_error_content, "field 'tvDepositStateErrorContent'");
    target.tvDepositStateErrorContent = finder.castView(view, R.id.tv_deposit_state_error_content, "field 'tvDepositStateErrorContent'");
    // The rejected-deposit row is clickable as a whole, so taps anywhere in the layout reach
    // onClick with this row's id.
    view = finder.findRequiredView(source, R.id.ll_deposit_state_error, "field 'llDepositStateError' and method 'onClick'");
    target.llDepositStateError = finder.castView(view, R.id.ll_deposit_state_error, "field 'llDepositStateError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_deposit_layout, "field 'llDepositLayout'");
    target.llDepositLayout = finder.castView(view, R.id.ll_deposit_layout, "field 'llDepositLayout'");
    // The contact view is the last of the click-routed views; its onClick branch starts the phone
    // permission request.
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onClick'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all 17 fields that bind assigned; the click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.tvOrderNumber = null;
    target.lvCostDetail = null;
    target.tvTotalPay = null;
    target.lvDiscountDetail = null;
    target.tvRealPay = null;
    target.tvDepositRequest = null;
    target.tvDepositStateNormal = null;
    target.tvDepositStateErrorContent = null;
    target.llDepositStateError = null;
    target.llDepositLayout = null;
    target.tvContact = null;
  }
}
