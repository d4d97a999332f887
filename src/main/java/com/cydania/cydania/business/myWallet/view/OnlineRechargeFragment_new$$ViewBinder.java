/*
 * Binds each view the fragment needs from its inflated layout into the fragment's fields, and
 * routes clicks on the tag row, the two pay rows and the commit button to the fragment's onClick.
 * Each view is looked up with findRequiredView and then cast to its field's type, so a missing id
 * fails when bind runs rather than on first use. bind must run before the fragment touches these
 * fields, and unbind nulls the same ten fields so the fragment keeps no views afterwards.
 */
package com.cydania.cydania.business.myWallet.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;
import com.cydania.cydania.view.classview.CusReentryView;

/**
 * Works on any subclass of OnlineRechargeFragment_new, so the same binder serves the fragment and
 * anything that extends it.
 */
public class OnlineRechargeFragment_new$$ViewBinder<T extends com.cydania.cydania.business.myWallet.view.OnlineRechargeFragment_new> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the inflated root the finder searches in, and target is the fragment whose
   * package-visible fields receive the views.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed long enough to cast
    // it and, for clickable ones, to attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.cus_reentryView, "field 'cusReentryView'");
    target.cusReentryView = finder.castView(view, R.id.cus_reentryView, "field 'cusReentryView'");
    // recyclerView and tv_commit take their ids from com.cydania.cydania.Tonglida.R. These ids
    // must match the ones in the fragment's annotations.
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, com.cydania.cydania.Tonglida.R.id.recyclerView, "field 'recyclerView'");
    // The description string names both the field and onClick, so a failure message says the click
    // binding was lost too.
    view = finder.findRequiredView(source, R.id.rl_tag_layout, "field 'rlTagLayout' and method 'onClick'");
    target.rlTagLayout = finder.castView(view, R.id.rl_tag_layout, "field 'rlTagLayout'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx_pay_state, "field 'ivWxPayState'");
    target.ivWxPayState = finder.castView(view, R.id.iv_wx_pay_state, "field 'ivWxPayState'");
    view = finder.findRequiredView(source, R.id.ll_wx_pay_layout, "field 'llWxPayLayout' and method 'onClick'");
    target.llWxPayLayout = finder.castView(view, R.id.ll_wx_pay_layout, "field 'llWxPayLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ali_pay_state, "field 'ivAliPayState'");
    target.ivAliPayState = finder.castView(view, R.id.iv_ali_pay_state, "field 'ivAliPayState'");
    view = finder.findRequiredView(source, R.id.ll_ali_pay_layout, "field 'llAliPayLayout' and method 'onClick'");
    target.llAliPayLayout = finder.castView(view, R.id.ll_ali_pay_layout, "field 'llAliPayLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.cydania.cydania.Tonglida.R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = finder.castView(view, com.cydania.cydania.Tonglida.R.id.tv_commit, "field 'tvCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tag_desc, "field 'tvTagDesc'");
    target.tvTagDesc = finder.castView(view, R.id.tv_tag_desc, "field 'tvTagDesc'");
    // The root layout is bound only as a field and gets no click listener.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootlayout'");
    target.rootlayout = finder.castView(view, R.id.root_layout, "field 'rootlayout'");
  }

  /**
   * Nulls exactly the fields that bind assigned; a field added to bind must also be cleared here
   * or the fragment will hold the old view.
   */
  @Override
  public void unbind(T target) {
    target.cusReentryView = null;
    target.recyclerView = null;
    target.rlTagLayout = null;
    target.ivWxPayState = null;
    target.llWxPayLayout = null;
    target.ivAliPayState = null;
    target.llAliPayLayout = null;
    target.tvCommit = null;
    target.tvTagDesc = null;
    target.rootlayout = null;
  }
}
