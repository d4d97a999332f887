/*
 * Wires the recharge fragment's views for ButterKnife. bind looks up each view by resource id in
 * source, casts it to the field's type and stores it on the target. It then attaches debounced
 * listeners that send clicks on three views to the target's single onClick. unbind clears the five
 * view fields so the fragment drops its view references.
 */
package com.cydania.cydania.business.myWallet.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;
import com.cydania.cydania.utils.MyGridView;

public class OnlineRechargeFragment$$ViewBinder<T extends com.cydania.cydania.business.myWallet.view.OnlineRechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so the
    // layout must contain every one of these ids; castView likewise reports a view of the wrong
    // type.
    view = finder.findRequiredView(source, R.id.gridview_money, "field 'gridviewMoney'");
    target.gridviewMoney = (MyGridView) finder.castView(view, R.id.gridview_money, "field 'gridviewMoney'");
    view = finder.findRequiredView(source, R.id.et_input_car_number, "field 'etInputNumberBlanceMoney'");
    target.etInputNumberBlanceMoney = (EditText) finder.castView(view, R.id.et_input_car_number, "field 'etInputNumberBlanceMoney'");
    view = finder.findRequiredView(source, R.id.should_pay_money, "field 'should_pay_money'");
    target.should_pay_money = (TextView) finder.castView(view, R.id.should_pay_money, "field 'should_pay_money'");
    view = finder.findRequiredView(source, R.id.iv_balance_weixin, "field 'ivBalanceWeixin'");
    target.ivBalanceWeixin = (ImageView) finder.castView(view, R.id.iv_balance_weixin, "field 'ivBalanceWeixin'");
    view = finder.findRequiredView(source, R.id.iv_balance_zhifubao, "field 'ivBalanceZhifubao'");
    target.ivBalanceZhifubao = (ImageView) finder.castView(view, R.id.iv_balance_zhifubao, "field 'ivBalanceZhifubao'");
    // The charge button, the weixin row and the zhifubao row share one handler, and the fragment's
    // onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.chongzhi_money, "method 'onClick'");
    // DebouncingOnClickListener drops repeated taps in quick succession, so a double tap does not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_balance_weixin_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_balance_zhifubao_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.gridviewMoney = null;
    target.etInputNumberBlanceMoney = null;
    target.should_pay_money = null;
    target.ivBalanceWeixin = null;
    target.ivBalanceZhifubao = null;
  }
}
