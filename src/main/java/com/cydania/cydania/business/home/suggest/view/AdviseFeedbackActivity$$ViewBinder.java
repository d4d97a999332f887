/*
 * Binds the feedback screen's views onto the activity's annotated fields and wires its two click
 * handlers. bind runs a find-then-cast pair for each view id against the source and assigns the
 * result to the matching target field. The return icon and the submit button also get click
 * listeners that call back into the target's onClick. unbind nulls every field that bind set, so
 * the target no longer holds references to those views.
 */
package com.cydania.cydania.business.home.suggest.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class AdviseFeedbackActivity$$ViewBinder<T extends AdviseFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in the resulting error.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // DebouncingOnClickListener drops clicks that arrive too close together before doClick
    // forwards the view to onClick, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gridview_question_type, "field 'gridviewQuestionType'");
    target.gridviewQuestionType = finder.castView(view, R.id.gridview_question_type, "field 'gridviewQuestionType'");
    view = finder.findRequiredView(source, R.id.et_question_desc, "field 'etQuestionDesc'");
    target.etQuestionDesc = finder.castView(view, R.id.et_question_desc, "field 'etQuestionDesc'");
    view = finder.findRequiredView(source, R.id.tv_picture_number, "field 'tvPictureNumber'");
    target.tvPictureNumber = finder.castView(view, R.id.tv_picture_number, "field 'tvPictureNumber'");
    view = finder.findRequiredView(source, R.id.gridview_picture, "field 'gridviewPicture'");
    target.gridviewPicture = finder.castView(view, R.id.gridview_picture, "field 'gridviewPicture'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same eleven fields that bind assigned, in the same order; listeners set on the
   * views are left in place.
   */
  @Override public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.gridviewQuestionType = null;
    target.etQuestionDesc = null;
    target.tvPictureNumber = null;
    target.gridviewPicture = null;
    target.btnSubmit = null;
  }
}
