/*
 * Fills the activity's annotated fields by finding each view by id in the given source and casting
 * it to the field's type. It also routes clicks on the submit view to the activity's onClick.
 * unbind later clears those same fields. bind must run after the layout is set, because
 * findRequiredView throws when an id is not found in the source.
 */
package com.cydania.cydania.business.home.order.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

/**
 * T is the activity or a subclass, so the fields this binder writes must stay non-private for
 * these direct assignments to compile.
 */
public class RetryRentCalendarPriceActivityTemp$$ViewBinder<T extends RetryRentCalendarPriceActivityTemp> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description goes only into the error message that is raised when the id is
    // missing from the inflated layout.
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
    view = finder.findRequiredView(source, R.id.week_layout, "field 'weekLayout'");
    target.weekLayout = finder.castView(view, R.id.week_layout, "field 'weekLayout'");
    view = finder.findRequiredView(source, R.id.ll_calendarLayout, "field 'llCalendarLayout'");
    target.llCalendarLayout = finder.castView(view, R.id.ll_calendarLayout, "field 'llCalendarLayout'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tv_takeCar_time, "field 'tvTakeCarTime'");
    target.tvTakeCarTime = finder.castView(view, R.id.tv_takeCar_time, "field 'tvTakeCarTime'");
    view = finder.findRequiredView(source, R.id.tv_returnCar_time, "field 'tvReturnCarTime'");
    target.tvReturnCarTime = finder.castView(view, R.id.tv_returnCar_time, "field 'tvReturnCarTime'");
    // The description names both the field and the click method because this one view carries both
    // bindings.
    view = finder.findRequiredView(source, R.id.tv_money_submit, "field 'tvMoneySubmit' and method 'onClick'");
    target.tvMoneySubmit = finder.castView(view, R.id.tv_money_submit, "field 'tvMoneySubmit'");
    // The debouncing listener drops extra clicks that arrive in quick succession, so a burst of
    // taps on the submit view reaches onClick about once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field that bind set is nulled here, so the activity holds no view references after
    // unbind; the click listener stays attached to the view itself.
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.weekLayout = null;
    target.llCalendarLayout = null;
    target.llContent = null;
    target.tvTakeCarTime = null;
    target.tvReturnCarTime = null;
    target.tvMoneySubmit = null;
  }
}
