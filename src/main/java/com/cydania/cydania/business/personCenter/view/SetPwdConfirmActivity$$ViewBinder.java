/*
 * Connects SetPwdConfirmActivity's view fields to the views in its layout and sends clicks on the
 * return icon and the commit view to the activity's onClick. bind looks up each id with
 * findRequiredView and casts it with castView, so a missing id or a wrong view type fails during
 * bind with the field's name. unbind clears all nine fields.
 */
package com.cydania.cydania.business.personCenter.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class SetPwdConfirmActivity$$ViewBinder<T extends com.cydania.cydania.business.personCenter.view.SetPwdConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The return icon gets a click handler here; in SetPwdActivity's binder the same id only fills
    // a field.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // The debouncing listener drops a tap that comes right after another one, so one quick double
    // tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_pass_one, "field 'etPassOne'");
    target.etPassOne = finder.castView(view, R.id.et_pass_one, "field 'etPassOne'");
    view = finder.findRequiredView(source, R.id.et_pass_two, "field 'etPassTwo'");
    target.etPassTwo = finder.castView(view, R.id.et_pass_two, "field 'etPassTwo'");
    // The commit id is taken from the com.cydania.cydania.Tonglida R class, matching the
    // activity's @Bind and @OnClick, so the id switch in onClick sees the same value.
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = finder.castView(view, com.cydania.cydania.Tonglida.R.id.tv_commit, "field 'tvCommit'");
    // A debounced commit keeps a double tap from sending two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set. The click listeners stay on the views.
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.etPassOne = null;
    target.etPassTwo = null;
    target.tvCommit = null;
  }
}
