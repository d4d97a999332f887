/*
 * Binds ten DepositActivity view fields to views found in the source, and routes clicks from five
 * views (two of the bound fields and three views kept only for their click) to target.onClick,
 * which branches on the view id. unbind nulls the ten fields.
 */
package com.cydania.cydania.business.myWallet.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class DepositActivity$$ViewBinder<T extends DepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses the required form, so a missing id fails the whole bind with the quoted
    // description naming the field.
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
    // This view is both stored in a field and clickable, which is why its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.chongzhi_mianyajin, "field 'chongzhi_mianyajin' and method 'onClick'");
    target.chongzhi_mianyajin = finder.castView(view, R.id.chongzhi_mianyajin, "field 'chongzhi_mianyajin'");
    // Each debouncing listener ignores a click that arrives before the previous one has been
    // dispatched and the main thread has run again, so a fast double tap on the charge or pay
    // buttons calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chongzhi_money, "field 'chongzhi_money' and method 'onClick'");
    target.chongzhi_money = finder.castView(view, R.id.chongzhi_money, "field 'chongzhi_money'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two pay-channel rows are looked up only to attach clicks; no field keeps them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rel_deposit_weixin_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_deposit_zhifubao_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toolbar_right_tv is also searched for in source, so the toolbar holding this id must be part
    // of the bound view tree.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners stay attached to the views; only the activity's references are dropped.
    target.tvDepositMoney = null;
    target.tvDepositBanlance = null;
    target.ivYuyer = null;
    target.ivWeixin = null;
    target.ivZhifubao = null;
    target.shouldPayMoney = null;
    target.linLayoutButtonSubmit = null;
    target.linActivityDepositTwoZhifu = null;
    target.chongzhi_mianyajin = null;
    target.chongzhi_money = null;
  }
}
