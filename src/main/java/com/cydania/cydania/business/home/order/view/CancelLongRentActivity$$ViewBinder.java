/*
 * Wires CancelLongRentActivity's view fields to the views in its layout through ButterKnife's
 * Finder, and releases them again. bind looks up each id with findRequiredView, which throws with
 * the given description if the id is missing. It casts the view to the field's type and stores it
 * on the target. The return arrow and the cancel button also get a click listener that forwards to
 * target.onClick, which tells them apart by view id. unbind clears the same fields, so bind must
 * run before the activity reads any of them.
 */
package com.cydania.cydania.business.home.order.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class CancelLongRentActivity$$ViewBinder<T extends CancelLongRentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one variable is reused for every lookup; only the two clickable views need it after the
    // cast, to attach their listener.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description names both the field and onClick because this view feeds both; it is the
    // text reported if the lookup fails.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // The debouncing listener ignores rapid repeat taps, so one burst of taps on the arrow reaches
    // onClick once.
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
    view = finder.findRequiredView(source, R.id.tv_had_pay_money, "field 'tvHadPayMoney'");
    target.tvHadPayMoney = finder.castView(view, R.id.tv_had_pay_money, "field 'tvHadPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_should_return_money, "field 'tvShouldReturnMoney'");
    target.tvShouldReturnMoney = finder.castView(view, R.id.tv_should_return_money, "field 'tvShouldReturnMoney'");
    view = finder.findRequiredView(source, R.id.tv_break_money, "field 'tvBreakMoney'");
    target.tvBreakMoney = finder.castView(view, R.id.tv_break_money, "field 'tvBreakMoney'");
    view = finder.findRequiredView(source, R.id.ll_cancel_order_rule, "field 'llCancelOrderRule'");
    target.llCancelOrderRule = finder.castView(view, R.id.ll_cancel_order_rule, "field 'llCancelOrderRule'");
    // Same wiring as the return arrow: the cancel button's clicks also go to the shared onClick.
    view = finder.findRequiredView(source, R.id.tv_cancel_useCar, "field 'tvCancelUseCar' and method 'onClick'");
    target.tvCancelUseCar = finder.castView(view, R.id.tv_cancel_useCar, "field 'tvCancelUseCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Mirrors bind field for field; a field added to bind but not here would keep its view after
   * unbind.
   */
  @Override
  public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.tvHadPayMoney = null;
    target.tvShouldReturnMoney = null;
    target.tvBreakMoney = null;
    target.llCancelOrderRule = null;
    target.tvCancelUseCar = null;
    target.scrollView = null;
  }
}
