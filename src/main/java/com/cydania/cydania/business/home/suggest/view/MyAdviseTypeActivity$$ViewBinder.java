/*
 * Routes clicks on the car-problem and advice entries to MyAdviseTypeActivity.onClick, which tells
 * them apart by view id; there are no fields, so unbind has nothing to clear.
 */
package com.cydania.cydania.business.home.suggest.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class MyAdviseTypeActivity$$ViewBinder<T extends MyAdviseTypeActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_car_problem, "method 'onClick'");
    // Each entry gets its own debouncing listener, which drops further taps until its posted reset
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_advise, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
