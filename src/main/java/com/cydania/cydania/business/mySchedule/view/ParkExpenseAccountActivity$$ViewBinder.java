/*
 * Connects the view fields of ParkExpenseAccountActivity to its layout and releases them again.
 * bind looks up each id through the ButterKnife Finder, casts the view to the field's declared
 * type and stores it on the target. The return icon and the submit button also get a
 * DebouncingOnClickListener that passes the click on to target.onClick. unbind sets the same ten
 * fields back to null, so the fields are usable only between bind and unbind.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class ParkExpenseAccountActivity$$ViewBinder<T extends com.cydania.cydania.business.mySchedule.view.ParkExpenseAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each lookup goes through findRequiredView, so a missing id
    // fails during bind instead of leaving a null field. The quoted text names the field in that
    // failure message.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = (ImageView) finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = (ImageView) finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // This listener is set on the return icon just looked up. The debouncing wrapper suppresses a
    // click that comes right after one already handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = (ImageView) finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_expense_account, "field 'etExpenseAccount'");
    target.etExpenseAccount = (EditText) finder.castView(view, R.id.et_expense_account, "field 'etExpenseAccount'");
    view = finder.findRequiredView(source, R.id.tv_pictureNumber, "field 'tvPictureNumber'");
    target.tvPictureNumber = (TextView) finder.castView(view, R.id.tv_pictureNumber, "field 'tvPictureNumber'");
    view = finder.findRequiredView(source, R.id.gridview_picture, "field 'gridviewPicture'");
    target.gridviewPicture = (GridView) finder.castView(view, R.id.gridview_picture, "field 'gridviewPicture'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = (TextView) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The submit button forwards to the same onClick, which tells the two views apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners set in bind stay on the views.
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.etExpenseAccount = null;
    target.tvPictureNumber = null;
    target.gridviewPicture = null;
    target.btnSubmit = null;
  }
}
