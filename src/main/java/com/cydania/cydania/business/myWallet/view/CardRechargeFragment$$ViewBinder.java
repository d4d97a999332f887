/*
 * Connects CardRechargeFragment's two input fields and its recharge button to the views of a
 * layout. bind looks each view up by id through the Finder, assigns the two fields, and sends the
 * button's debounced click to target.onClick; unbind clears the fields again.
 */
package com.cydania.cydania.business.myWallet.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class CardRechargeFragment$$ViewBinder<T extends com.cydania.cydania.business.myWallet.view.CardRechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber'");
    target.etCardNumber = finder.castView(view, R.id.et_card_number, "field 'etCardNumber'");
    view = finder.findRequiredView(source, R.id.et_card_pwd, "field 'etCardPwd'");
    target.etCardPwd = finder.castView(view, R.id.et_card_pwd, "field 'etCardPwd'");
    // The button is not kept in a field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.tv_card_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener stays on the button view.
    target.etCardNumber = null;
    target.etCardPwd = null;
  }
}
