/*
 * Collects each view of the car-problem screen's layout into the matching field of the activity,
 * and wires three of those views to the activity's single click handler. bind runs once per
 * layout: it looks each id up in the source, casts the view to the field's widget type and stores
 * it. unbind later clears every field that bind set. The two methods must stay in step, because a
 * field added to bind and not to unbind keeps its view referenced after unbinding.
 */
package com.cydania.cydania.business.home.suggest.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

/**
 * Generic over T so that subclasses of the activity reuse this binder; because it writes target
 * fields directly, every bound field must stay non-private in the activity.
 */
public class CarBreakdownActivity$$ViewBinder<T extends CarBreakdownActivity> implements ButterKnife.ViewBinder<T> {
  public CarBreakdownActivity$$ViewBinder() {
  }

  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails during
   * binding rather than leaving a null field. The quoted text names the field or method in that
   * failure message.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_tv, "field \'toolbarRightTv\'");
    target.toolbarRightTv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field \'toolbarRightTv\'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field \'toolbarRightIv\'");
    target.toolbarRightIv = (ImageView) finder.castView(view, R.id.toolbar_right_iv, "field \'toolbarRightIv\'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field \'toolbarTitle\'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field \'toolbarTitle\'");
    // The return arrow, the province label and the submit button share one pattern: a
    // DebouncingOnClickListener forwards to target.onClick, which switches on the view id. Rapid
    // repeat taps are dropped before they reach the activity.
    view = (View) finder.findRequiredView(source, R.id.toolbar_return_iv, "field \'toolbarReturnIv\' and method \'onClick\'");
    target.toolbarReturnIv = (ImageView) finder.castView(view, R.id.toolbar_return_iv, "field \'toolbarReturnIv\'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar_close_iv, "field \'toolbarCloseIv\'");
    target.toolbarCloseIv = (ImageView) finder.castView(view, R.id.toolbar_close_iv, "field \'toolbarCloseIv\'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field \'toolbar\'");
    view = (View) finder.findRequiredView(source, R.id.tv_province, "field \'tvProvince\' and method \'onClick\'");
    target.tvProvince = (TextView) finder.castView(view, R.id.tv_province, "field \'tvProvince\'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_car_number, "field \'etCarNumber\'");
    target.etCarNumber = (EditText) finder.castView(view, R.id.et_car_number, "field \'etCarNumber\'");
    view = (View) finder.findRequiredView(source, R.id.gridview_question_type, "field \'gridviewQuestionType\'");
    target.gridviewQuestionType = (GridView) finder.castView(view, R.id.gridview_question_type, "field \'gridviewQuestionType\'");
    view = (View) finder.findRequiredView(source, R.id.et_question_desc, "field \'etQuestionDesc\'");
    target.etQuestionDesc = (EditText) finder.castView(view, R.id.et_question_desc, "field \'etQuestionDesc\'");
    view = (View) finder.findRequiredView(source, R.id.tv_picture_number, "field \'tvPictureNumber\'");
    target.tvPictureNumber = (TextView) finder.castView(view, R.id.tv_picture_number, "field \'tvPictureNumber\'");
    view = (View) finder.findRequiredView(source, R.id.gridview_picture, "field \'gridviewPicture\'");
    target.gridviewPicture = (GridView) finder.castView(view, R.id.gridview_picture, "field \'gridviewPicture\'");
    view = (View) finder.findRequiredView(source, R.id.btn_submit, "field \'btnSubmit\' and method \'onClick\'");
    target.btnSubmit = (TextView) finder.castView(view, R.id.btn_submit, "field \'btnSubmit\'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all thirteen view fields so the activity no longer holds the views; the click listeners
   * set in bind stay on the views themselves.
   */
  public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.tvProvince = null;
    target.etCarNumber = null;
    target.gridviewQuestionType = null;
    target.etQuestionDesc = null;
    target.tvPictureNumber = null;
    target.gridviewPicture = null;
    target.btnSubmit = null;
  }
}
