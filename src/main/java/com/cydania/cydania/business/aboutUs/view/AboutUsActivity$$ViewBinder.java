/*
 * Wires AboutUsActivity's views through a ButterKnife binder. bind looks up each of seventeen view
 * ids in the source, casts the result to the matching field's type and stores it on the target.
 * unbind sets those same seventeen fields back to null. The binder can assign the fields directly
 * because they are package-private and it sits in the same package.
 */
package com.cydania.cydania.business.aboutUs.view;

import android.view.View;

import butterknife.ButterKnife;

import com.cydania.cydania.R;

public class AboutUsActivity$$ViewBinder<T extends com.cydania.cydania.business.aboutUs.view.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls fetches a view by id from source and casts it; the quoted field name only
   * labels the error raised when the view is missing or of another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view just long enough for the cast on the next line.
    View view;
    view = finder.findRequiredView(source, R.id.staboot, "field 'staboot'");
    target.staboot = finder.castView(view, R.id.staboot, "field 'staboot'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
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
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.icon_head, "field 'iconHead'");
    target.iconHead = finder.castView(view, R.id.icon_head, "field 'iconHead'");
    // The id tv_official_Accounts keeps its mixed case, which must match the layout resource
    // exactly.
    view = finder.findRequiredView(source, R.id.tv_official_Accounts, "field 'tvOfficialAccounts'");
    target.tvOfficialAccounts = finder.castView(view, R.id.tv_official_Accounts, "field 'tvOfficialAccounts'");
    view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_webSite, "field 'tvWebSite'");
    target.tvWebSite = finder.castView(view, R.id.tv_webSite, "field 'tvWebSite'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_rights, "field 'tvRights'");
    target.tvRights = finder.castView(view, R.id.tv_rights, "field 'tvRights'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * Every field set in bind is cleared here, so the activity holds no views after unbinding; a
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.staboot = null;
    target.tvVersion = null;
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.head = null;
    target.iconHead = null;
    target.tvOfficialAccounts = null;
    target.tvPhoneNumber = null;
    target.tvEmail = null;
    target.tvWebSite = null;
    target.tvCompany = null;
    target.tvRights = null;
    target.tvName = null;
  }
}
