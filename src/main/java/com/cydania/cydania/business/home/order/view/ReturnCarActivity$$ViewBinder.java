/*
 * ButterKnife binder for ReturnCarActivity. bind looks up eleven required views by id and casts
 * each one into its matching field, failing if any is missing or of the wrong type. Two of them,
 * the toolbar return icon and the hotline tip row, also get debouncing click listeners. Both
 * listeners forward to the activity's single onClick, which switches on the view id. unbind nulls
 * all eleven fields but leaves the listeners attached to the views. The activity's response
 * callbacks check vSubmit for null because unbind can clear it.
 */
package com.cydania.cydania.business.home.order.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;
import com.cydania.cydania.view.classview.CustomStepSubmit;

public class ReturnCarActivity$$ViewBinder<T extends ReturnCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field is assigned right after its own lookup.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description names both the field and the method, so an error message for a missing view
    // mentions both uses.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // DebouncingOnClickListener drops a second click that arrives before its internal re-enable
    // has run, so a double tap on return calls finish only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Both bound listeners call the same target method; the activity tells them apart by
          // view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_return_car_state, "field 'ivReturnCarState'");
    target.ivReturnCarState = finder.castView(view, R.id.iv_return_car_state, "field 'ivReturnCarState'");
    view = finder.findRequiredView(source, R.id.tv_return_car_state, "field 'tvReturnCarState'");
    target.tvReturnCarState = finder.castView(view, R.id.tv_return_car_state, "field 'tvReturnCarState'");
    view = finder.findRequiredView(source, R.id.tv_return_car_message, "field 'tvReturnCarMessage'");
    target.tvReturnCarMessage = finder.castView(view, R.id.tv_return_car_message, "field 'tvReturnCarMessage'");
    view = finder.findRequiredView(source, R.id.tv_return_car_tip, "field 'tvReturnCarTip' and method 'onClick'");
    // castView casts to the field's declared type, a LinearLayout here despite the name, and fails
    // if the layout uses another type.
    target.tvReturnCarTip = finder.castView(view, R.id.tv_return_car_tip, "field 'tvReturnCarTip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.v_submit, "field 'vSubmit'");
    target.vSubmit = finder.castView(view, R.id.v_submit, "field 'vSubmit'");
  }

  /**
   * Only fields are cleared; listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.ivReturnCarState = null;
    target.tvReturnCarState = null;
    target.tvReturnCarMessage = null;
    target.tvReturnCarTip = null;
    target.vSubmit = null;
  }
}
