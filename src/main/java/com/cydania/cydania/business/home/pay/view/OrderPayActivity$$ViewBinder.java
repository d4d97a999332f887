/*
 * Connects the views in OrderPayActivity's layout to its fields and sends clicks back to the
 * activity. bind looks up each id in source through the Finder, casts the view to the field's type
 * and stores it on target. The activity discount row, the coupon row and the submit button also
 * get a listener that calls target.onClick. unbind clears the same twelve fields once the views
 * are no longer used, so it must run only after bind.
 */
package com.cydania.cydania.business.home.pay.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;
import com.cydania.cydania.view.classview.CusOrderPayDiscountView;

/**
 * Typed on OrderPayActivity, so it can write that class's package-visible view fields directly.
 */
public class OrderPayActivity$$ViewBinder<T extends com.cydania.cydania.business.home.pay.view.OrderPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding order does not matter, because each lookup depends only on source and the id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The quoted description names the
    // field in that failure's message.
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
    view = finder.findRequiredView(source, R.id.lv_cost_detail, "field 'lvCostDetail'");
    target.lvCostDetail = finder.castView(view, R.id.lv_cost_detail, "field 'lvCostDetail'");
    view = finder.findRequiredView(source, R.id.tv_total_pay, "field 'tvTotalPay'");
    target.tvTotalPay = finder.castView(view, R.id.tv_total_pay, "field 'tvTotalPay'");
    // The description mentions both the field and onClick, so a missing view reports both bindings
    // that depend on it.
    view = finder.findRequiredView(source, R.id.cus_huodong_discount, "field 'cusHuodongDiscount' and method 'onClick'");
    target.cusHuodongDiscount = finder.castView(view, R.id.cus_huodong_discount, "field 'cusHuodongDiscount'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled. A quick double tap on submit therefore opens the payment dialog once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cus_youhuijuan_discount, "field 'cusYouhuijuanDiscount' and method 'onClick'");
    target.cusYouhuijuanDiscount = finder.castView(view, R.id.cus_youhuijuan_discount, "field 'cusYouhuijuanDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_should_money, "field 'tvShouldMoney'");
    target.tvShouldMoney = finder.castView(view, R.id.tv_should_money, "field 'tvShouldMoney'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets exactly the twelve fields bound above to null, so the target stops holding views. Click
   * listeners stay on the views themselves.
   */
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
    target.cusHuodongDiscount = null;
    target.cusYouhuijuanDiscount = null;
    target.tvShouldMoney = null;
    target.tvSubmit = null;
  }
}
