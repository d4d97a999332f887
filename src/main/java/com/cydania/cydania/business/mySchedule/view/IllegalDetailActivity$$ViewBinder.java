/*
 * Wires the views of IllegalDetailActivity into its fields and attaches click handling, then
 * clears those fields again. bind looks up each view by resource id in the given source, casts it
 * to the field's type and stores it on the target, one view at a time through a single reused
 * local. Three of the views (the toolbar return icon and the two apply buttons) also get a click
 * listener that forwards to the target's onClick. unbind is expected after bind and sets every
 * field that bind filled back to null.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

/**
 * The type parameter lets the same binder fill the fields of IllegalDetailActivity or any subclass
 * of it, since the fields are reached through the target reference.
 */
public class IllegalDetailActivity$$ViewBinder<T extends IllegalDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called with the activity as target; source is whatever the finder searches for the views, so
   * every id below must exist in the layout that has already been set.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener must be attached before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails when the id is missing; the quoted text names the field so the
    // failure points at the right binding.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    // castView converts the found View to the declared field type, reporting the same field name
    // if the types do not match.
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description mentions both the field and onClick because this one view supplies the field
    // and the click source.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on the return icon
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity tells the three clickable views apart by id inside onClick, so every
        // listener here forwards the same way.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    target.toolbarCloseIv = finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_order_detail_car, "field 'ivOrderDetailCar'");
    target.ivOrderDetailCar = finder.castView(view, R.id.iv_order_detail_car, "field 'ivOrderDetailCar'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_carName, "field 'tvOrderDetailCarName'");
    target.tvOrderDetailCarName = finder.castView(view, R.id.tv_order_detail_carName, "field 'tvOrderDetailCarName'");
    view = finder.findRequiredView(source, R.id.tv_takeCar_place, "field 'tvTakeCarPlace'");
    target.tvTakeCarPlace = finder.castView(view, R.id.tv_takeCar_place, "field 'tvTakeCarPlace'");
    view = finder.findRequiredView(source, R.id.tv_takeCar_time, "field 'tvTakeCarTime'");
    target.tvTakeCarTime = finder.castView(view, R.id.tv_takeCar_time, "field 'tvTakeCarTime'");
    view = finder.findRequiredView(source, R.id.tv_returnCar_place, "field 'tvReturnCarPlace'");
    target.tvReturnCarPlace = finder.castView(view, R.id.tv_returnCar_place, "field 'tvReturnCarPlace'");
    view = finder.findRequiredView(source, R.id.tv_returnCar_time, "field 'tvReturnCarTime'");
    target.tvReturnCarTime = finder.castView(view, R.id.tv_returnCar_time, "field 'tvReturnCarTime'");
    view = finder.findRequiredView(source, R.id.tv_illegal_place, "field 'tvIllegalPlace'");
    target.tvIllegalPlace = finder.castView(view, R.id.tv_illegal_place, "field 'tvIllegalPlace'");
    view = finder.findRequiredView(source, R.id.tv_illegal_time, "field 'tvIllegalTime'");
    target.tvIllegalTime = finder.castView(view, R.id.tv_illegal_time, "field 'tvIllegalTime'");
    view = finder.findRequiredView(source, R.id.tv_illegal_reason, "field 'tvIllegalReason'");
    target.tvIllegalReason = finder.castView(view, R.id.tv_illegal_reason, "field 'tvIllegalReason'");
    view = finder.findRequiredView(source, R.id.tv_illegal_money, "field 'tvIllegalMoney'");
    target.tvIllegalMoney = finder.castView(view, R.id.tv_illegal_money, "field 'tvIllegalMoney'");
    view = finder.findRequiredView(source, R.id.tv_illegal_score, "field 'tvIllegalScore'");
    target.tvIllegalScore = finder.castView(view, R.id.tv_illegal_score, "field 'tvIllegalScore'");
    view = finder.findRequiredView(source, R.id.tv_illegal_license, "field 'tvIllegalLicense'");
    target.tvIllegalLicense = finder.castView(view, R.id.tv_illegal_license, "field 'tvIllegalLicense'");
    view = finder.findRequiredView(source, R.id.tv_illegal_models, "field 'tvIllegalModels'");
    target.tvIllegalModels = finder.castView(view, R.id.tv_illegal_models, "field 'tvIllegalModels'");
    view = finder.findRequiredView(source, R.id.tv_illegal_chassis_number, "field 'tvIllegalChassisNumber'");
    target.tvIllegalChassisNumber = finder.castView(view, R.id.tv_illegal_chassis_number, "field 'tvIllegalChassisNumber'");
    view = finder.findRequiredView(source, R.id.tv_illegal_engine_number, "field 'tvIllegalEngineNumber'");
    target.tvIllegalEngineNumber = finder.castView(view, R.id.tv_illegal_engine_number, "field 'tvIllegalEngineNumber'");
    // The "others" button is bound with a click handler; what a click does depends on the status
    // the activity computes after loading.
    view = finder.findRequiredView(source, R.id.tv_apply_for_others, "field 'tvApplyForOthers' and method 'onClick'");
    target.tvApplyForOthers = finder.castView(view, R.id.tv_apply_for_others, "field 'tvApplyForOthers'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The "self" button gets the same forwarding listener; its visibility, not this binding,
    // decides whether it can be clicked.
    view = finder.findRequiredView(source, R.id.tv_apply_for_self, "field 'tvApplyForSelf' and method 'onClick'");
    target.tvApplyForSelf = finder.castView(view, R.id.tv_apply_for_self, "field 'tvApplyForSelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reject reason view is bound last and has no listener; the activity only shows it for one
    // processing state.
    view = finder.findRequiredView(source, R.id.tv_rejectReason, "field 'tvRejectReason'");
    target.tvRejectReason = finder.castView(view, R.id.tv_rejectReason, "field 'tvRejectReason'");
  }

  /**
   * Clears the 24 fields in the same order bind set them, so the activity no longer holds its
   * views after unbinding.
   */
  @Override 
  public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.ivOrderDetailCar = null;
    target.tvOrderDetailCarName = null;
    target.tvTakeCarPlace = null;
    target.tvTakeCarTime = null;
    target.tvReturnCarPlace = null;
    target.tvReturnCarTime = null;
    target.tvIllegalPlace = null;
    target.tvIllegalTime = null;
    target.tvIllegalReason = null;
    target.tvIllegalMoney = null;
    target.tvIllegalScore = null;
    target.tvIllegalLicense = null;
    target.tvIllegalModels = null;
    target.tvIllegalChassisNumber = null;
    target.tvIllegalEngineNumber = null;
    target.tvApplyForOthers = null;
    target.tvApplyForSelf = null;
    target.tvRejectReason = null;
  }
}
