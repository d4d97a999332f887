/*
 * Attaches twenty-one views of MyWalleActivity to its fields and wires five of them
 * (toolbarRightTv, llQuestionLayout, ivRecharge, llYajinLayout, tvContact) to the activity's
 * single onClick method. bind finds each required view by id through the ButterKnife Finder and
 * casts it to the field type. unbind later nulls every field that bind set. Because all clicks go
 * to one method, onClick must tell the sources apart by view id, and its id list has to stay in
 * step with the listeners set here.
 */
package com.cydania.cydania.business.myWallet.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class MyWalleActivity$$ViewBinder<T extends MyWalleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated layout. Lookups follow the order written here, and a missing required
   * id stops binding at that point, so later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this view feeds both. It is used
    // only in the Finder's error report.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onClick'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched. Otherwise it hands the clicked view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.ll_question_layout, "field 'llQuestionLayout' and method 'onClick'");
    target.llQuestionLayout = finder.castView(view, R.id.ll_question_layout, "field 'llQuestionLayout'");
    // Same forwarding as the toolbar text: the question row reaches onClick with its own view, and
    // its id selects the help-page branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.iv_recharge, "field 'ivRecharge' and method 'onClick'");
    target.ivRecharge = finder.castView(view, R.id.iv_recharge, "field 'ivRecharge'");
    // The recharge image gets a listener here and is also given a new icon by the activity on
    // every data load. Both act on this same bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_benjinyue, "field 'tvBenjinyue'");
    target.tvBenjinyue = finder.castView(view, R.id.tv_benjinyue, "field 'tvBenjinyue'");
    view = finder.findRequiredView(source, R.id.tv_giftyue, "field 'tvGiftyue'");
    target.tvGiftyue = finder.castView(view, R.id.tv_giftyue, "field 'tvGiftyue'");
    view = finder.findRequiredView(source, R.id.tv_cardyue, "field 'tvCardyue'");
    target.tvCardyue = finder.castView(view, R.id.tv_cardyue, "field 'tvCardyue'");
    view = finder.findRequiredView(source, R.id.view_freezeyue_line, "field 'viewFreezeyueLine'");
    // The divider field is declared as a plain View, so the found view is assigned without a cast.
    target.viewFreezeyueLine = view;
    view = finder.findRequiredView(source, R.id.tv_freezeyue, "field 'tvFreezeyue'");
    target.tvFreezeyue = finder.castView(view, R.id.tv_freezeyue, "field 'tvFreezeyue'");
    view = finder.findRequiredView(source, R.id.ll_freezeyue_layout, "field 'llFreezeyueLayout'");
    target.llFreezeyueLayout = finder.castView(view, R.id.ll_freezeyue_layout, "field 'llFreezeyueLayout'");
    view = finder.findRequiredView(source, R.id.tv_yajin, "field 'tvYajin'");
    target.tvYajin = finder.castView(view, R.id.tv_yajin, "field 'tvYajin'");
    view = finder.findRequiredView(source, R.id.ll_yajin_layout, "field 'llYajinLayout' and method 'onClick'");
    target.llYajinLayout = finder.castView(view, R.id.ll_yajin_layout, "field 'llYajinLayout'");
    // The deposit row forwards to onClick, whose branch for this id opens DepositActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_freezeyajin_line, "field 'viewFreezeyajinLine'");
    target.viewFreezeyajinLine = view;
    view = finder.findRequiredView(source, R.id.tv_freezeyajin, "field 'tvFreezeyajin'");
    target.tvFreezeyajin = finder.castView(view, R.id.tv_freezeyajin, "field 'tvFreezeyajin'");
    view = finder.findRequiredView(source, R.id.ll_freezeyajin_layout, "field 'llFreezeyajinLayout'");
    target.llFreezeyajinLayout = finder.castView(view, R.id.ll_freezeyajin_layout, "field 'llFreezeyajinLayout'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onClick'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    // Last click source: tvContact leads to the hotline branch of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all twenty-one fields that bind assigned. The click listeners are not removed here; they
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbarRightTv = null;
    target.toolbarRightIv = null;
    target.toolbarTitle = null;
    target.toolbarReturnIv = null;
    target.toolbarCloseIv = null;
    target.toolbar = null;
    target.llQuestionLayout = null;
    target.tvTotalMoney = null;
    target.ivRecharge = null;
    target.tvBenjinyue = null;
    target.tvGiftyue = null;
    target.tvCardyue = null;
    target.viewFreezeyueLine = null;
    target.tvFreezeyue = null;
    target.llFreezeyueLayout = null;
    target.tvYajin = null;
    target.llYajinLayout = null;
    target.viewFreezeyajinLine = null;
    target.tvFreezeyajin = null;
    target.llFreezeyajinLayout = null;
    target.tvContact = null;
  }
}
