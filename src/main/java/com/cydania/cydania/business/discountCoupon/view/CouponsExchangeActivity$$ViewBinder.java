/*
 * Binds CouponsExchangeActivity to its layout: finds the code input and the submit button by id,
 * assigns the field and routes button clicks to target.onClick; unbind clears the field.
 */
package com.cydania.cydania.business.discountCoupon.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class CouponsExchangeActivity$$ViewBinder<T extends com.cydania.cydania.business.discountCoupon.view.CouponsExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.et_coupon_code, "field 'etCouponCode'");
    target.etCouponCode = finder.castView(view, R.id.et_coupon_code, "field 'etCouponCode'");
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    // The debouncing wrapper drops further taps until its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etCouponCode = null;
  }
}
