/*
 * Connects IllegalPayByJiaBeiDialog to its layout. bind looks up each view by id, casts it into
 * the matching dialog field, and gives five of them a click listener that forwards to the dialog's
 * onClick. unbind nulls the same eleven fields. The fields are assigned directly, so they must
 * stay non-private in the dialog.
 */
package com.cydania.cydania.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class IllegalPayByJiaBeiDialog$$ViewBinder<T extends IllegalPayByJiaBeiDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the
    // inflated view, so every id here must exist in the dialog's layout.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The debouncing listener drops further clicks on any bound view until the main thread has
    // processed the current one. This keeps a quick double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_fine_money, "field 'tvFineMoney'");
    target.tvFineMoney = finder.castView(view, R.id.tv_fine_money, "field 'tvFineMoney'");
    view = finder.findRequiredView(source, R.id.tv_service_money, "field 'tvServiceMoney'");
    target.tvServiceMoney = finder.castView(view, R.id.tv_service_money, "field 'tvServiceMoney'");
    view = finder.findRequiredView(source, R.id.iv_wx_pay_state, "field 'ivWxPayState'");
    target.ivWxPayState = finder.castView(view, R.id.iv_wx_pay_state, "field 'ivWxPayState'");
    view = finder.findRequiredView(source, R.id.ll_wx_pay, "field 'llWxPay' and method 'onClick'");
    target.llWxPay = finder.castView(view, R.id.ll_wx_pay, "field 'llWxPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ali_pay_state, "field 'ivAliPayState'");
    target.ivAliPayState = finder.castView(view, R.id.iv_ali_pay_state, "field 'ivAliPayState'");
    view = finder.findRequiredView(source, R.id.ll_ali_pay, "field 'llAliPay' and method 'onClick'");
    target.llAliPay = finder.castView(view, R.id.ll_ali_pay, "field 'llAliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.ll_normal_layout, "field 'llNormalLayout'");
    target.llNormalLayout = finder.castView(view, com.cydania.cydania.Tonglida.R.id.ll_normal_layout, "field 'llNormalLayout'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout' and method 'onClick'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references after the view is destroyed lets the old views be collected. Code
    // that touches these fields afterwards must expect null.
    target.ivClose = null;
    target.tvTotalMoney = null;
    target.tvFineMoney = null;
    target.tvServiceMoney = null;
    target.ivWxPayState = null;
    target.llWxPay = null;
    target.ivAliPayState = null;
    target.llAliPay = null;
    target.btnSubmit = null;
    target.llNormalLayout = null;
    target.rlLayout = null;
  }
}
