/*
 * Copies the views of a CalendarPriceActivityTemp layout into its annotated fields and wires two
 * of them to its onClick method. bind does this by asking the finder for each id in the source and
 * casting the result to the field's type. unbind clears the same fields afterwards.
 */
package com.cydania.cydania.business.home.order.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class CalendarPriceActivityTemp$$ViewBinder<T extends CalendarPriceActivityTemp> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout without one of these ids fails during
    // binding. The quoted text names the field (and the method, where there is one) in that
    // failure message.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // Both the return icon and the submit text route to the same target.onClick, which tells them
    // apart by view id. The debouncing listener drops a repeat click that arrives while an earlier
    // one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = finder.findRequiredView(source, R.id.week_layout, "field 'weekLayout'");
    target.weekLayout = finder.castView(view, R.id.week_layout, "field 'weekLayout'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tv_takeCar_time, "field 'tvTakeCarTime'");
    target.tvTakeCarTime = finder.castView(view, R.id.tv_takeCar_time, "field 'tvTakeCarTime'");
    view = finder.findRequiredView(source, R.id.tv_returnCar_time, "field 'tvReturnCarTime'");
    target.tvReturnCarTime = finder.castView(view, R.id.tv_returnCar_time, "field 'tvReturnCarTime'");
    view = finder.findRequiredView(source, R.id.tv_money_submit, "field 'tvMoneySubmit' and method 'onClick'");
    target.tvMoneySubmit = finder.castView(view, R.id.tv_money_submit, "field 'tvMoneySubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_calendarLayout, "field 'llCalendarLayout'");
    target.llCalendarLayout = finder.castView(view, R.id.ll_calendarLayout, "field 'llCalendarLayout'");
  }

  /**
   * Only the field references are dropped here; the click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.weekLayout = null;
    target.llContent = null;
    target.tvTakeCarTime = null;
    target.tvReturnCarTime = null;
    target.tvMoneySubmit = null;
    target.llCalendarLayout = null;
  }
}
