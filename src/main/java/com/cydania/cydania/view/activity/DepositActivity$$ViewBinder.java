/*
 * Connects the deposit screen's layout views to the fields of DepositActivity and routes taps on
 * five views to its single onClick handler. bind looks up each view by resource id, casts it to
 * the field's type, and assigns it to the target; unbind clears the same eight fields. Both the
 * field lookups and the listener lookups use findRequiredView, so a layout that lacks any of these
 * ids fails when bind runs rather than later on a null field.
 */
package com.cydania.cydania.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class DepositActivity$$ViewBinder<T extends DepositActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed with each lookup only name the field or method for
   * ButterKnife's error message; they do not affect which view is found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_deposit_money, "field 'tvDepositMoney'");
    target.tvDepositMoney = finder.castView(view, R.id.tv_deposit_money, "field 'tvDepositMoney'");
    view = finder.findRequiredView(source, R.id.tv_deposit_banlance, "field 'tvDepositBanlance'");
    target.tvDepositBanlance = finder.castView(view, R.id.tv_deposit_banlance, "field 'tvDepositBanlance'");
    view = finder.findRequiredView(source, R.id.iv_yuyer, "field 'ivYuyer'");
    target.ivYuyer = finder.castView(view, R.id.iv_yuyer, "field 'ivYuyer'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
    view = finder.findRequiredView(source, R.id.iv_zhifubao, "field 'ivZhifubao'");
    target.ivZhifubao = finder.castView(view, R.id.iv_zhifubao, "field 'ivZhifubao'");
    view = finder.findRequiredView(source, R.id.should_pay_money, "field 'shouldPayMoney'");
    target.shouldPayMoney = finder.castView(view, R.id.should_pay_money, "field 'shouldPayMoney'");
    view = finder.findRequiredView(source, R.id.lin_layout_button_submit, "field 'linLayoutButtonSubmit'");
    target.linLayoutButtonSubmit = finder.castView(view, R.id.lin_layout_button_submit, "field 'linLayoutButtonSubmit'");
    view = finder.findRequiredView(source, R.id.lin_activity_deposit_two_zhifu, "field 'linActivityDepositTwoZhifu'");
    target.linActivityDepositTwoZhifu = finder.castView(view, R.id.lin_activity_deposit_two_zhifu, "field 'linActivityDepositTwoZhifu'");
    // The five clickable views (WeChat row, Alipay row, charge button, toolbar right text,
    // free-deposit button) all forward to the same target.onClick, which tells them apart by view
    // id. DebouncingOnClickListener swallows rapid repeated taps, so one quick double tap does not
    // start two payments or two requests.
    view = finder.findRequiredView(source, R.id.rel_deposit_weixin_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_deposit_zhifubao_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chongzhi_money, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chongzhi_mianyajin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listeners stay attached to the views, which go
   * away with the activity's layout.
   */
  @Override public void unbind(T target) {
    target.tvDepositMoney = null;
    target.tvDepositBanlance = null;
    target.ivYuyer = null;
    target.ivWeixin = null;
    target.ivZhifubao = null;
    target.shouldPayMoney = null;
    target.linLayoutButtonSubmit = null;
    target.linActivityDepositTwoZhifu = null;
  }
}
