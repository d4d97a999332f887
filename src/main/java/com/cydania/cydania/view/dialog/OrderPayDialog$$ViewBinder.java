/*
 * Connects the views of an OrderPayDialog layout to the dialog's fields and routes their clicks to
 * it. bind looks up each id in the source, casts the view into the matching field, and gives the
 * seven clickable views a listener that forwards to the dialog's single onClick, which then
 * switches on the view id. unbind clears the same twelve fields so no view stays referenced after
 * the dialog's view is gone. OrderPayDialog reaches both through ButterKnife.bind in onCreateView
 * and ButterKnife.unbind in onDestroyView.
 */
package com.cydania.cydania.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class OrderPayDialog$$ViewBinder<T extends OrderPayDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each view is cast into its field before the next
    // lookup overwrites it.
    View view;
    // findRequiredView throws an exception naming the quoted field and method when the id is
    // absent from source, so the layout must contain every id looked up below.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // DebouncingOnClickListener drops rapid repeated taps before calling doClick, so a quick
    // double tap on close or submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views such as the balance text and the state icons get no listener.
    view = finder.findRequiredView(source, R.id.tv_yue_money, "field 'tvYueMoney'");
    target.tvYueMoney = finder.castView(view, R.id.tv_yue_money, "field 'tvYueMoney'");
    view = finder.findRequiredView(source, R.id.tv_yue_recharge, "field 'tvYueRecharge' and method 'onClick'");
    target.tvYueRecharge = finder.castView(view, R.id.tv_yue_recharge, "field 'tvYueRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_yue_pay_state, "field 'ivYuePayState'");
    target.ivYuePayState = finder.castView(view, R.id.iv_yue_pay_state, "field 'ivYuePayState'");
    view = finder.findRequiredView(source, R.id.ll_yue_pay, "field 'llYuePay' and method 'onClick'");
    target.llYuePay = finder.castView(view, R.id.ll_yue_pay, "field 'llYuePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from the com.cydania.cydania.Tonglida R class, the same one named in the
    // field's @Bind.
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
    // Setting the fields to null releases the views, so any access to them between unbind and the
    // next bind meets null.
    target.ivClose = null;
    target.tvYueMoney = null;
    target.tvYueRecharge = null;
    target.ivYuePayState = null;
    target.llYuePay = null;
    target.ivWxPayState = null;
    target.llWxPay = null;
    target.ivAliPayState = null;
    target.llAliPay = null;
    target.tvSubmit = null;
    target.llNormalLayout = null;
    target.rlLayout = null;
  }
}
