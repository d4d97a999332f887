/*
 * Binds the activity's six toolbar views and its submit button to fields by id, casting each view
 * to the field's type. bind also routes submit clicks through a debouncing listener to
 * target.onClick. unbind sets all seven fields back to null. findRequiredView is used for every
 * view, so each of these ids must exist in the layout.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class IllegalPaySuccessActivity$$ViewBinder<T extends IllegalPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The view found for btn_submit is both stored in btnSubmit and given the click listener.
    // DebouncingOnClickListener ignores further clicks that arrive right after one has been
    // handled.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.btnSubmit = null;
  }
}
