/*
 * Connects MyWalleActivity's annotated fields and click handler to the views of its inflated
 * layout. bind looks up each required view by id, casts it to the field's type and assigns it, and
 * for the five clickable ids installs a listener that forwards the clicked view to target.onClick.
 * The description string passed with each lookup names the field or method, so a missing view is
 * reported against that member. unbind sets every bound field back to null.
 */
package com.cydania.cydania.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class MyWalleActivity$$ViewBinder<T extends MyWalleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind; the single local view is reused for each lookup, and its value at each
   * setOnClickListener call is the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_waller_my_all_money, "field 'ivWallerMyAllMoney'");
    target.ivWallerMyAllMoney = finder.castView(view, R.id.iv_waller_my_all_money, "field 'ivWallerMyAllMoney'");
    view = finder.findRequiredView(source, R.id.iv_waller_my_benjin_money, "field 'ivWallerMyBenjinMoney'");
    target.ivWallerMyBenjinMoney = finder.castView(view, R.id.iv_waller_my_benjin_money, "field 'ivWallerMyBenjinMoney'");
    view = finder.findRequiredView(source, R.id.iv_waller_my_zensong_money, "field 'ivWallerMyZensongMoney'");
    target.ivWallerMyZensongMoney = finder.castView(view, R.id.iv_waller_my_zensong_money, "field 'ivWallerMyZensongMoney'");
    view = finder.findRequiredView(source, R.id.tv_waller_weijiaonai, "field 'tvWallerWeijiaonai'");
    target.tvWallerWeijiaonai = finder.castView(view, R.id.tv_waller_weijiaonai, "field 'tvWallerWeijiaonai'");
    // This id is both stored in a field and made clickable, so its description names the field and
    // the method together.
    view = finder.findRequiredView(source, R.id.ll_waller_weijiaonai, "field 'llWallerWeijiaonai' and method 'onClick'");
    target.llWallerWeijiaonai = finder.castView(view, R.id.ll_waller_weijiaonai, "field 'llWallerWeijiaonai'");
    // ButterKnife's debouncing listener ignores a click that follows too quickly on an earlier
    // one, then calls doClick, which hands the view to the activity's switch.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The id ending in 1 is only stored, not clickable; the clickable one, ll_get_customer_phone,
    // is bound further down without a field.
    view = finder.findRequiredView(source, R.id.ll_get_customer_phone1, "field 'llGetCustomerPhone1'");
    target.llGetCustomerPhone1 = finder.castView(view, R.id.ll_get_customer_phone1, "field 'llGetCustomerPhone1'");
    view = finder.findRequiredView(source, R.id.iv_waller_my_dongjie_money_1, "field 'ivWallerMyDongjieMoney1'");
    target.ivWallerMyDongjieMoney1 = finder.castView(view, R.id.iv_waller_my_dongjie_money_1, "field 'ivWallerMyDongjieMoney1'");
    view = finder.findRequiredView(source, R.id.iv_waller_my_dongjie_money, "field 'ivWallerMyDongjieMoney'");
    target.ivWallerMyDongjieMoney = finder.castView(view, R.id.iv_waller_my_dongjie_money, "field 'ivWallerMyDongjieMoney'");
    view = finder.findRequiredView(source, R.id.er1, "field 'er1'");
    target.er1 = finder.castView(view, R.id.er1, "field 'er1'");
    view = finder.findRequiredView(source, R.id.tv_wallet_content, "field 'tvWalletContent'");
    target.tvWalletContent = finder.castView(view, R.id.tv_wallet_content, "field 'tvWalletContent'");
    view = finder.findRequiredView(source, R.id.iv_waller_my_yajin_money, "field 'ivWallerMyYajinMoney'");
    target.ivWallerMyYajinMoney = finder.castView(view, R.id.iv_waller_my_yajin_money, "field 'ivWallerMyYajinMoney'");
    view = finder.findRequiredView(source, R.id.iv_waller_yajin_zensong_money, "field 'ivWallerYajinZensongMoney'");
    target.ivWallerYajinZensongMoney = finder.castView(view, R.id.iv_waller_yajin_zensong_money, "field 'ivWallerYajinZensongMoney'");
    view = finder.findRequiredView(source, R.id.iv_waller_my_zensong_money_1, "field 'ivWallerMyZensongMoney1'");
    target.ivWallerMyZensongMoney1 = finder.castView(view, R.id.iv_waller_my_zensong_money_1, "field 'ivWallerMyZensongMoney1'");
    view = finder.findRequiredView(source, R.id.tv_waller_weijiaonai1, "field 'tvWallerWeijiaonai1'");
    target.tvWallerWeijiaonai1 = finder.castView(view, R.id.tv_waller_weijiaonai1, "field 'tvWallerWeijiaonai1'");
    // The last four lookups bind no field and exist only to attach the click listener; their ids
    // match the rest of the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_waller_detal, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_waller_chongzhi_money, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_get_customer_phone, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the same fourteen fields assigned in bind; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.ivWallerMyAllMoney = null;
    target.ivWallerMyBenjinMoney = null;
    target.ivWallerMyZensongMoney = null;
    target.tvWallerWeijiaonai = null;
    target.llWallerWeijiaonai = null;
    target.llGetCustomerPhone1 = null;
    target.ivWallerMyDongjieMoney1 = null;
    target.ivWallerMyDongjieMoney = null;
    target.er1 = null;
    target.tvWalletContent = null;
    target.ivWallerMyYajinMoney = null;
    target.ivWallerYajinZensongMoney = null;
    target.ivWallerMyZensongMoney1 = null;
    target.tvWallerWeijiaonai1 = null;
  }
}
