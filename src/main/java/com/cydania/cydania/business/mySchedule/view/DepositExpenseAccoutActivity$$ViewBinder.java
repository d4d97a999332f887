/*
 * Binds the deposit amount text, refund type radio group and account input of
 * DepositExpenseAccoutActivity by id and sends submit clicks to its onClick; unbind clears the
 * three fields and leaves the button listener in place.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class DepositExpenseAccoutActivity$$ViewBinder<T extends com.cydania.cydania.business.mySchedule.view.DepositExpenseAccoutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_deposit_money, "field 'tvDepositMoney'");
    target.tvDepositMoney = finder.castView(view, R.id.tv_deposit_money, "field 'tvDepositMoney'");
    // castView fails with this description when the view at the id is not of the field's type.
    view = finder.findRequiredView(source, R.id.rg_refund_type, "field 'rgRefundType'");
    target.rgRefundType = finder.castView(view, R.id.rg_refund_type, "field 'rgRefundType'");
    view = finder.findRequiredView(source, R.id.et_refund_account, "field 'etRefundAccount'");
    target.etRefundAccount = finder.castView(view, R.id.et_refund_account, "field 'etRefundAccount'");
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    // Debounced: further taps are dropped until the listener's posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvDepositMoney = null;
    target.rgRefundType = null;
    target.etRefundAccount = null;
  }
}
