/*
 * Connects SetPwdActivity's view fields to the views in its layout and sends clicks on the
 * get-code and next-step views to the activity's onClick. bind looks up each id with
 * findRequiredView and then casts it with castView to the field's type, so a missing id or a wrong
 * view type fails during bind with a message naming the field. unbind clears the same ten fields.
 */
package com.cydania.cydania.business.personCenter.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class SetPwdActivity$$ViewBinder<T extends com.cydania.cydania.business.personCenter.view.SetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is assigned to its field before the next
    // lookup replaces it.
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
    view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_checkNumber, "field 'etCheckNumber'");
    target.etCheckNumber = finder.castView(view, R.id.et_checkNumber, "field 'etCheckNumber'");
    // This view serves as both a field and a click source, so the description names both and a
    // failed lookup reports both uses.
    view = finder.findRequiredView(source, R.id.tv_getNumber, "field 'tvGetNumber' and method 'onClick'");
    target.tvGetNumber = finder.castView(view, R.id.tv_getNumber, "field 'tvGetNumber'");
    // ButterKnife's debouncing listener drops a tap that comes too soon after the previous one, so
    // a fast double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same target.onClick, which tells the two buttons apart by view
        // id.
        target.onClick(p0);
      }
    });
    // Clicks here lead to code verification, so the debounce also keeps a double tap from starting
    // two verify requests.
    view = finder.findRequiredView(source, R.id.tv_nextStep, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = finder.castView(view, R.id.tv_nextStep, "field 'tvNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the activity stops holding its
    // views. The click listeners stay attached to the views themselves.
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.tvPhoneNumber = null;
    target.etCheckNumber = null;
    target.tvGetNumber = null;
    target.tvNextStep = null;
  }
}
