/*
 * Copies each view the activity needs from its inflated layout into the activity's fields, and
 * wires three of them to the activity's onClick. bind looks up every id as a required view and
 * casts it to the field's type. For the return icon, the get-code text and the commit text, it
 * also adds a debounced listener that forwards the tapped view. unbind clears all ten fields so
 * the activity no longer holds the views, and it only makes sense after bind has run.
 */
package com.cydania.cydania.business.personCenter.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class SetPhoneActivity$$ViewBinder<T extends com.cydania.cydania.business.personCenter.view.SetPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted description in its error, when the id is absent
    // from the layout, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // Debounced so that a burst of taps arrives as a single onClick call; the view passed on is
    // the tapped one, which onClick switches on by id.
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
    view = finder.findRequiredView(source, R.id.et_phoneNumber, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phoneNumber, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_checkNumber, "field 'etCheckNumber'");
    target.etCheckNumber = finder.castView(view, R.id.et_checkNumber, "field 'etCheckNumber'");
    view = finder.findRequiredView(source, R.id.tv_getNumber, "field 'tvGetNumber' and method 'onClick'");
    target.tvGetNumber = finder.castView(view, R.id.tv_getNumber, "field 'tvGetNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from a different R class than the others. It matches the @Bind and @OnClick on
    // the activity, whose switch compares against the same id, so the two must stay in step.
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = finder.castView(view, com.cydania.cydania.Tonglida.R.id.tv_commit, "field 'tvCommit'");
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
    target.etPhoneNumber = null;
    target.etCheckNumber = null;
    target.tvGetNumber = null;
    target.tvCommit = null;
  }
}
