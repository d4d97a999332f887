/*
 * Connects the five views of the refund screen to the fields of DepositRefundActivity, and clears
 * them again on unbind. No click handlers are attached here. The activity sets its own listener on
 * the apply button after calling ButterKnife.bind.
 */
package com.cydania.cydania.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydania.cydania.R;

public class DepositRefundActivity$$ViewBinder<T extends DepositRefundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails at once if the layout lacks the id. castView then checks that the
   * view matches the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_deposit_refund_deposit, "field 'tvActivityDepositRefundDeposit'");
    target.tvActivityDepositRefundDeposit = finder.castView(view, R.id.tv_activity_deposit_refund_deposit, "field 'tvActivityDepositRefundDeposit'");
    view = finder.findRequiredView(source, R.id.tv_activity_deposit_refund_text, "field 'tvActivityDepositRefundText'");
    target.tvActivityDepositRefundText = finder.castView(view, R.id.tv_activity_deposit_refund_text, "field 'tvActivityDepositRefundText'");
    view = finder.findRequiredView(source, R.id.tv_activity_deposit_refund_title, "field 'tvActivityDepositRefundTitle'");
    target.tvActivityDepositRefundTitle = finder.castView(view, R.id.tv_activity_deposit_refund_title, "field 'tvActivityDepositRefundTitle'");
    view = finder.findRequiredView(source, R.id.et_activity_deposit_refund_account, "field 'etActivityDepositRefundAccount'");
    target.etActivityDepositRefundAccount = finder.castView(view, R.id.et_activity_deposit_refund_account, "field 'etActivityDepositRefundAccount'");
    view = finder.findRequiredView(source, R.id.rl_activity_deposit_refund_apply, "field 'rlActivityDepositRefundApply'");
    target.rlActivityDepositRefundApply = finder.castView(view, R.id.rl_activity_deposit_refund_apply, "field 'rlActivityDepositRefundApply'");
  }

  /**
   * Only the references held by the activity are dropped. The views keep any listeners the
   * activity set on them.
   */
  @Override public void unbind(T target) {
    target.tvActivityDepositRefundDeposit = null;
    target.tvActivityDepositRefundText = null;
    target.tvActivityDepositRefundTitle = null;
    target.etActivityDepositRefundAccount = null;
    target.rlActivityDepositRefundApply = null;
  }
}
