/*
 * Attaches the five result-screen views of FreeDepositActivity to its fields, then detaches them
 * again. bind looks up each id in the source through the ButterKnife Finder, casts the view to the
 * field's type and stores it. unbind nulls the same five fields. bind has to run on the inflated
 * layout before the activity touches any of these fields.
 */
package com.cydania.cydania.business.myWallet.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydania.cydania.R;

public class FreeDepositActivity$$ViewBinder<T extends FreeDepositActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails here instead of leaving a null field. The
   * quoted description names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_activity_deposit_free, "field 'ivActivityDepositFree'");
    target.ivActivityDepositFree = finder.castView(view, R.id.iv_activity_deposit_free, "field 'ivActivityDepositFree'");
    view = finder.findRequiredView(source, R.id.tv_activity_deposit_free_title, "field 'tvActivityDepositFreeTitle'");
    target.tvActivityDepositFreeTitle = finder.castView(view, R.id.tv_activity_deposit_free_title, "field 'tvActivityDepositFreeTitle'");
    view = finder.findRequiredView(source, R.id.tv_activity_deposit_free_text, "field 'tvActivityDepositFreeText'");
    target.tvActivityDepositFreeText = finder.castView(view, R.id.tv_activity_deposit_free_text, "field 'tvActivityDepositFreeText'");
    view = finder.findRequiredView(source, R.id.tv_activity_deposit_free_btn, "field 'tvActivityDepositFreeBtn'");
    target.tvActivityDepositFreeBtn = finder.castView(view, R.id.tv_activity_deposit_free_btn, "field 'tvActivityDepositFreeBtn'");
    view = finder.findRequiredView(source, R.id.rl_activity_deposit_free_btn, "field 'rlActivityDepositFreeBtn'");
    target.rlActivityDepositFreeBtn = finder.castView(view, R.id.rl_activity_deposit_free_btn, "field 'rlActivityDepositFreeBtn'");
  }

  /**
   * Clears exactly the fields that bind set, so no view references outlive the layout.
   */
  @Override public void unbind(T target) {
    target.ivActivityDepositFree = null;
    target.tvActivityDepositFreeTitle = null;
    target.tvActivityDepositFreeText = null;
    target.tvActivityDepositFreeBtn = null;
    target.rlActivityDepositFreeBtn = null;
  }
}
