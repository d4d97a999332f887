/*
 * Connects IllegalProcessActivity to its layout. bind looks up nine views by id in source, casts
 * each to its field's type and stores it on the target. It also attaches debounced click listeners
 * to the return icon and the submit text, and both forward to the target's onClick. unbind clears
 * the same nine fields so the activity stops holding the views.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class IllegalProcessActivity$$ViewBinder<T extends IllegalProcessActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a quick double tap leads to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_picture_number, "field 'tvPictureNumber'");
    target.tvPictureNumber = finder.castView(view, R.id.tv_picture_number, "field 'tvPictureNumber'");
    view = finder.findRequiredView(source, R.id.gridview_picture, "field 'gridviewPicture'");
    target.gridviewPicture = finder.castView(view, R.id.gridview_picture, "field 'gridviewPicture'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.tvPictureNumber = null;
    target.gridviewPicture = null;
    target.tvSubmit = null;
  }
}
