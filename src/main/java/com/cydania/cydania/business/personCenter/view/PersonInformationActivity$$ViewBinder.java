/*
 * Looks up the person-information activity's layout views by id, stores them in its fields, and
 * sends clicks on four of those views to the activity's single onClick method. The bind method
 * uses ButterKnife's Finder to find each view in source and then cast it to the field's type.
 * Every lookup is required, so bind can only run once the activity's layout is in place. The
 * account row is looked up only to attach a listener and gets no field. The unbind method later
 * clears the field references.
 */
package com.cydania.cydania.business.personCenter.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class PersonInformationActivity$$ViewBinder<T extends PersonInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The return icon is both stored in a field and given a click listener. The description
    // mentions both bindings so that a failed lookup reports each of them.
    view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv' and method 'onClick'");
    target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
    // A DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches target.onClick only once. The activity's onClick then tells the views apart by id.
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
    view = finder.findRequiredView(source, R.id.person_name_tv, "field 'personNameTv'");
    target.personNameTv = finder.castView(view, R.id.person_name_tv, "field 'personNameTv'");
    view = finder.findRequiredView(source, R.id.person_name_rel, "field 'personNameRel'");
    target.personNameRel = finder.castView(view, R.id.person_name_rel, "field 'personNameRel'");
    view = finder.findRequiredView(source, R.id.person_time_tv, "field 'personTimeTv'");
    target.personTimeTv = finder.castView(view, R.id.person_time_tv, "field 'personTimeTv'");
    view = finder.findRequiredView(source, R.id.person_sex_rel, "field 'personSexRel'");
    target.personSexRel = finder.castView(view, R.id.person_sex_rel, "field 'personSexRel'");
    view = finder.findRequiredView(source, R.id.person_phone_tv, "field 'personPhoneTv'");
    target.personPhoneTv = finder.castView(view, R.id.person_phone_tv, "field 'personPhoneTv'");
    view = finder.findRequiredView(source, R.id.person_photo_rel, "field 'personPhotoRel'");
    target.personPhotoRel = finder.castView(view, R.id.person_photo_rel, "field 'personPhotoRel'");
    view = finder.findRequiredView(source, R.id.person_renzheng_state_tv, "field 'personRenzhengStateTv'");
    target.personRenzhengStateTv = finder.castView(view, R.id.person_renzheng_state_tv, "field 'personRenzhengStateTv'");
    view = finder.findRequiredView(source, R.id.person_renzheng_state_iv, "field 'personRenzhengStateIv'");
    target.personRenzhengStateIv = finder.castView(view, R.id.person_renzheng_state_iv, "field 'personRenzhengStateIv'");
    // The status row is both stored and made clickable. Whether a tap does anything at run time
    // also depends on setClickable calls made by the activity once the profile loads.
    view = finder.findRequiredView(source, R.id.person_renzheng_ll, "field 'personRenzhengLl' and method 'onClick'");
    target.personRenzhengLl = finder.castView(view, R.id.person_renzheng_ll, "field 'personRenzhengLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from a different R class than the others. The activity's @Bind and @OnClick
    // use that same class, so all of them must be changed together.
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.login_out_bt, "field 'loginOutBt' and method 'onClick'");
    target.loginOutBt = finder.castView(view, com.cydania.cydania.Tonglida.R.id.login_out_bt, "field 'loginOutBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // There is no field for the account row; the view is found only so its click can reach
    // onClick.
    view = finder.findRequiredView(source, R.id.person_account_rel, "method 'onClick'");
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
    target.personNameTv = null;
    target.personNameRel = null;
    target.personTimeTv = null;
    target.personSexRel = null;
    target.personPhoneTv = null;
    target.personPhotoRel = null;
    target.personRenzhengStateTv = null;
    target.personRenzhengStateIv = null;
    target.personRenzhengLl = null;
    target.loginOutBt = null;
  }
}
