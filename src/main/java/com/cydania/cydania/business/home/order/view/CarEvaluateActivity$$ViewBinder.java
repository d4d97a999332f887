/*
 * Binds the car evaluation layout's views into the activity's fields, routes clicks on five of
 * them to the activity's one onClick method, and clears the fields again on unbind. bind looks
 * each view up by id in source, casts it to the field's type and stores it on target. unbind nulls
 * the same fifteen fields, so a field added to one method must be added to the other.
 */
package com.cydania.cydania.business.home.order.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class CarEvaluateActivity$$ViewBinder<T extends com.cydania.cydania.business.home.order.view.CarEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached before the
    // next lookup overwrites it, or it would land on the wrong view.
    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent from
    // source, so a layout lacking any of these ids stops binding here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.iv_unsatisfaction_img, "field 'ivUnsatisfactionImg'");
    // castView converts to the declared field type; if the layout widget is of another class the
    // cast fails and the description names the field.
    target.ivUnsatisfactionImg = finder.castView(view, R.id.iv_unsatisfaction_img, "field 'ivUnsatisfactionImg'");
    view = finder.findRequiredView(source, R.id.tv_unsatisfaction_name, "field 'tvUnsatisfactionName'");
    target.tvUnsatisfactionName = finder.castView(view, R.id.tv_unsatisfaction_name, "field 'tvUnsatisfactionName'");
    view = finder.findRequiredView(source, R.id.ll_unsatisfaction_layout, "field 'llUnsatisfactionLayout' and method 'onClick'");
    target.llUnsatisfactionLayout = finder.castView(view, R.id.ll_unsatisfaction_layout, "field 'llUnsatisfactionLayout'");
    // ButterKnife's debouncing listener drops clicks that arrive before its re-enable step, posted
    // after the previous click, has run, so a rapid double tap reaches onClick once; target is
    // final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click targets share this handler; the activity tells them apart by the id of
        // p0.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_general_img, "field 'ivGeneralImg'");
    target.ivGeneralImg = finder.castView(view, R.id.iv_general_img, "field 'ivGeneralImg'");
    view = finder.findRequiredView(source, R.id.tv_general_name, "field 'tvGeneralName'");
    target.tvGeneralName = finder.castView(view, R.id.tv_general_name, "field 'tvGeneralName'");
    view = finder.findRequiredView(source, R.id.ll_general_layout, "field 'llGeneralLayout' and method 'onClick'");
    target.llGeneralLayout = finder.castView(view, R.id.ll_general_layout, "field 'llGeneralLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_satisfaction_img, "field 'ivSatisfactionImg'");
    target.ivSatisfactionImg = finder.castView(view, R.id.iv_satisfaction_img, "field 'ivSatisfactionImg'");
    view = finder.findRequiredView(source, R.id.tv_satisfaction_name, "field 'tvSatisfactionName'");
    target.tvSatisfactionName = finder.castView(view, R.id.tv_satisfaction_name, "field 'tvSatisfactionName'");
    view = finder.findRequiredView(source, R.id.ll_satisfaction_layout, "field 'llSatisfactionLayout' and method 'onClick'");
    target.llSatisfactionLayout = finder.castView(view, R.id.ll_satisfaction_layout, "field 'llSatisfactionLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rating bars get no listener; their values are read only when submit is clicked.
    view = finder.findRequiredView(source, R.id.rating_car_situation, "field 'ratingCarSituation'");
    target.ratingCarSituation = finder.castView(view, R.id.rating_car_situation, "field 'ratingCarSituation'");
    view = finder.findRequiredView(source, R.id.rating_car_health, "field 'ratingCarHealth'");
    target.ratingCarHealth = finder.castView(view, R.id.rating_car_health, "field 'ratingCarHealth'");
    view = finder.findRequiredView(source, R.id.et_advise, "field 'etAdvise'");
    target.etAdvise = finder.castView(view, R.id.et_advise, "field 'etAdvise'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only as a field; the activity uses it to scroll back to the top on resume.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to its views; the listeners attached in
    // bind stay on the view objects.
    target.ivUnsatisfactionImg = null;
    target.tvUnsatisfactionName = null;
    target.llUnsatisfactionLayout = null;
    target.ivGeneralImg = null;
    target.tvGeneralName = null;
    target.llGeneralLayout = null;
    target.ivSatisfactionImg = null;
    target.tvSatisfactionName = null;
    target.llSatisfactionLayout = null;
    target.ratingCarSituation = null;
    target.ratingCarHealth = null;
    target.etAdvise = null;
    target.tvSubmit = null;
    target.ivClose = null;
    target.scrollView = null;
  }
}
