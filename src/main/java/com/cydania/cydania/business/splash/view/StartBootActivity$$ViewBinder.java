/*
 * Fills StartBootActivity's staboot field: bind finds R.id.staboot in the source and casts it into
 * the field, and fails if the view is missing. unbind sets the field back to null.
 */
package com.cydania.cydania.business.splash.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cydania.cydania.R;

public class StartBootActivity$$ViewBinder<T extends StartBootActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.staboot, "field 'staboot'");
    target.staboot = finder.castView(view, R.id.staboot, "field 'staboot'");
  }

  @Override
  public void unbind(T target) {
    target.staboot = null;
  }
}
