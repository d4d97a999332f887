/*
 * Binds the booking screen's views to fields on the activity and routes four of those views'
 * clicks to its single onClick method. bind looks up each view by id on the given source, casts it
 * to the field's declared type and assigns it; unbind clears the same seventeen fields afterwards.
 * Clicks on the return icon, the bjmp service icon, the submit text and the rule text go through
 * debouncing listeners, so the activity can tell them apart only by view id.
 */
package com.cydania.cydania.business.home.order.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class LongSubscribeCarActivity$$ViewBinder<T extends LongSubscribeCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once if an id is absent from the layout, so every id here must exist
   * in the inflated layout before the activity uses these fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only to build the error message when the view is missing or
    // has the wrong type; it does not affect binding.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description names both the field and the method, so a failure here reports that the
    // click binding was lost as well as the field.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // The debouncing listener drops a second click that arrives while a previous click is still
    // being handled, which keeps a rapid double tap from running onClick twice.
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
    view = finder.findRequiredView(source, R.id.iv_order_detail_car, "field 'ivOrderDetailCar'");
    target.ivOrderDetailCar = finder.castView(view, R.id.iv_order_detail_car, "field 'ivOrderDetailCar'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_carName, "field 'tvOrderDetailCarName'");
    target.tvOrderDetailCarName = finder.castView(view, R.id.tv_order_detail_carName, "field 'tvOrderDetailCarName'");
    view = finder.findRequiredView(source, R.id.cus_chooseDate, "field 'cusChooseDate'");
    target.cusChooseDate = finder.castView(view, R.id.cus_chooseDate, "field 'cusChooseDate'");
    view = finder.findRequiredView(source, R.id.tv_rentCarMoney, "field 'tvRentCarMoney'");
    target.tvRentCarMoney = finder.castView(view, R.id.tv_rentCarMoney, "field 'tvRentCarMoney'");
    view = finder.findRequiredView(source, R.id.tv_cashDeposit, "field 'tvCashDeposit'");
    target.tvCashDeposit = finder.castView(view, R.id.tv_cashDeposit, "field 'tvCashDeposit'");
    view = finder.findRequiredView(source, R.id.iv_bjmpService, "field 'ivBjmpService' and method 'onClick'");
    target.ivBjmpService = finder.castView(view, R.id.iv_bjmpService, "field 'ivBjmpService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bjmp_money, "field 'tvBjmpMoney'");
    target.tvBjmpMoney = finder.castView(view, R.id.tv_bjmp_money, "field 'tvBjmpMoney'");
    view = finder.findRequiredView(source, R.id.switchCompat, "field 'switchCompat'");
    target.switchCompat = finder.castView(view, R.id.switchCompat, "field 'switchCompat'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity no longer points at its views; the click
   * listeners are left on the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.ivOrderDetailCar = null;
    target.tvOrderDetailCarName = null;
    target.cusChooseDate = null;
    target.tvRentCarMoney = null;
    target.tvCashDeposit = null;
    target.ivBjmpService = null;
    target.tvBjmpMoney = null;
    target.switchCompat = null;
    target.tvTotalMoney = null;
    target.tvSubmit = null;
    target.tvRule = null;
  }
}
