/*
 * Connects MainActivity's layout to its view fields and its click handler. bind looks up each
 * required view by resource id in source, casts it to the field's declared type and stores it on
 * the target. Each clickable view also gets a debouncing listener that passes the tapped view to
 * target.onClick. Lookups run in a fixed order, and the first missing or wrongly typed view stops
 * binding, leaving later fields unset. unbind sets the same fields back to null, so it belongs
 * after bind, once the target no longer needs its views.
 */
package com.cydania.cydania;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.view.classview.CustomRedBagView;
import com.cydania.cydania.view.classview.DragFloatImageView;
import com.cydania.cydania.view.classview.NoScrollViewPager;

/**
 * Typed to MainActivity or any subclass. It assigns target's fields directly, so every field it
 * touches must stay non-private in MainActivity.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder decides how ids are resolved against source. The quoted text in each call names the
     * field, and for clickable views also onClick, so an error points at the declaration to check.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch reference is reused for every lookup. Each step overwrites it before
        // the following cast or setOnClickListener reads it, so a listener always lands on the
        // view just found.
        View view;
        // findRequiredView throws, naming the quoted field, when source has no view with this id.
        // castView throws the same way when the view is not an ImageView. Either case ends bind
        // here, before any later field is set.
        view = finder.findRequiredView(source, R.id.imageView_head, "field 'imageViewHead'");
        target.imageViewHead = (ImageView) finder.castView(view, R.id.imageView_head, "field 'imageViewHead'");
        view = finder.findRequiredView(source, R.id.tv_activity_main_name, "field 'tvActivityMainName'");
        target.tvActivityMainName = (TextView) finder.castView(view, R.id.tv_activity_main_name, "field 'tvActivityMainName'");
        view = finder.findRequiredView(source, R.id.iv_activity_main_name, "field 'ivActivityMainName'");
        target.ivActivityMainName = (ImageView) finder.castView(view, R.id.iv_activity_main_name, "field 'ivActivityMainName'");
        // From here on, a clickable view's description names both the field and onClick. The
        // listener goes on view, which is the same object as the cast field, so attaching it
        // before or after the assignment makes no difference.
        view = finder.findRequiredView(source, R.id.lin_nav_header_main, "field 'linNavHeaderMain' and method 'onClick'");
        target.linNavHeaderMain = (LinearLayout) finder.castView(view, R.id.lin_nav_header_main, "field 'linNavHeaderMain'");
        // DebouncingOnClickListener forwards to doClick only while debounced clicks are enabled
        // and briefly disables them after each click. A second quick tap on this or any other
        // bound view is therefore dropped instead of reaching onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // Every listener calls the same target.onClick, which tells the views apart by id.
                // target is final so these anonymous listeners can capture it.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.menu_my_order, "field 'menuMyOrder' and method 'onClick'");
        target.menuMyOrder = (LinearLayout) finder.castView(view, R.id.menu_my_order, "field 'menuMyOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.menu_my_wallet, "field 'menuMyWallet' and method 'onClick'");
        target.menuMyWallet = (LinearLayout) finder.castView(view, R.id.menu_my_wallet, "field 'menuMyWallet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.menu_my_copon, "field 'menuMyCopon' and method 'onClick'");
        target.menuMyCopon = (LinearLayout) finder.castView(view, R.id.menu_my_copon, "field 'menuMyCopon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The badge dots are stored as plain View with no cast. MainActivity only calls setEnabled
        // on them to mark new messages or coupons, so any view class in the layout fits.
        view = finder.findRequiredView(source, R.id.v_menu_coupons, "field 'vMenuCoupons'");
        target.vMenuCoupons = view;
        view = finder.findRequiredView(source, R.id.v_menu_message, "field 'vMenuMessage'");
        target.vMenuMessage = view;
        view = finder.findRequiredView(source, R.id.menu_my_message, "field 'menuMyMessage' and method 'onClick'");
        target.menuMyMessage = (LinearLayout) finder.castView(view, R.id.menu_my_message, "field 'menuMyMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.menu_invate_sm, "field 'menuInvateSm' and method 'onClick'");
        target.menuInvateSm = (LinearLayout) finder.castView(view, R.id.menu_invate_sm, "field 'menuInvateSm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.menu_my_guide, "field 'menuMyGuide' and method 'onClick'");
        target.menuMyGuide = (LinearLayout) finder.castView(view, R.id.menu_my_guide, "field 'menuMyGuide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.menu_my_about, "field 'menuMyAbout' and method 'onClick'");
        target.menuMyAbout = (LinearLayout) finder.castView(view, R.id.menu_my_about, "field 'menuMyAbout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lin_activity_main_hot_call, "field 'linActivityMainHotCall' and method 'onClick'");
        target.linActivityMainHotCall = (LinearLayout) finder.castView(view, R.id.lin_activity_main_hot_call, "field 'linActivityMainHotCall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The drawer and navigation view get no listener here. Opening and closing is driven from
        // the rl_title_leftMenu click handled in MainActivity.onClick.
        view = finder.findRequiredView(source, R.id.nav_view, "field 'navView'");
        target.navView = (NavigationView) finder.castView(view, R.id.nav_view, "field 'navView'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.iv_title_leftMenu, "field 'ivTitleLeftMenu'");
        target.ivTitleLeftMenu = (ImageView) finder.castView(view, R.id.iv_title_leftMenu, "field 'ivTitleLeftMenu'");
        view = finder.findRequiredView(source, R.id.rl_title_leftMenu, "field 'rlTitleLeftMenu' and method 'onClick'");
        target.rlTitleLeftMenu = (RelativeLayout) finder.castView(view, R.id.rl_title_leftMenu, "field 'rlTitleLeftMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.v_title_leftMenu, "field 'vTitleLeftMenu'");
        target.vTitleLeftMenu = view;
        view = finder.findRequiredView(source, R.id.iv_title_search, "field 'ivTitleSearch' and method 'onClick'");
        target.ivTitleSearch = (ImageView) finder.castView(view, R.id.iv_title_search, "field 'ivTitleSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title_expense, "field 'tvTitleExpense' and method 'onClick'");
        target.tvTitleExpense = (TextView) finder.castView(view, R.id.tv_title_expense, "field 'tvTitleExpense'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_titleBar, "field 'rlTitleBar'");
        target.rlTitleBar = (RelativeLayout) finder.castView(view, R.id.rl_titleBar, "field 'rlTitleBar'");
        view = finder.findRequiredView(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = (TextView) finder.castView(view, R.id.tv_phoneNumber, "field 'tvPhoneNumber'");
        // The floating entrance must be declared as DragFloatImageView in the layout. Any other
        // class fails here at castView instead of later, when MainActivity sets its bitmap.
        view = finder.findRequiredView(source, R.id.iv_drag_rent_entrance, "field 'ivDragRentEntrance' and method 'onClick'");
        target.ivDragRentEntrance = (DragFloatImageView) finder.castView(view, R.id.iv_drag_rent_entrance, "field 'ivDragRentEntrance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Stored as NoScrollViewPager. MainActivity attaches its two map pages to it and switches
        // between them with setCurrentItem.
        view = finder.findRequiredView(source, R.id.vp_content_main, "field 'vpContentMainPager'");
        target.vpContentMainPager = (NoScrollViewPager) finder.castView(view, R.id.vp_content_main, "field 'vpContentMainPager'");
        view = finder.findRequiredView(source, R.id.ll_short_right_layout, "field 'llShortRightLayout'");
        target.llShortRightLayout = (LinearLayout) finder.castView(view, R.id.ll_short_right_layout, "field 'llShortRightLayout'");
        // The long-rent title bar has its own search, expense and cancel views, bound and wired
        // exactly like the short-rent ones. MainActivity shows one group at a time through
        // llShortRightLayout and llLongRightLayout.
        view = finder.findRequiredView(source, R.id.iv_title_search_long, "field 'ivTitleSearchLong' and method 'onClick'");
        target.ivTitleSearchLong = (ImageView) finder.castView(view, R.id.iv_title_search_long, "field 'ivTitleSearchLong'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title_expense_long, "field 'tvTitleExpenseLong' and method 'onClick'");
        target.tvTitleExpenseLong = (TextView) finder.castView(view, R.id.tv_title_expense_long, "field 'tvTitleExpenseLong'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title_cancel_car_long, "field 'tvTitleCancelCarLong' and method 'onClick'");
        target.tvTitleCancelCarLong = (TextView) finder.castView(view, R.id.tv_title_cancel_car_long, "field 'tvTitleCancelCarLong'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_long_right_layout, "field 'llLongRightLayout'");
        target.llLongRightLayout = (LinearLayout) finder.castView(view, R.id.ll_long_right_layout, "field 'llLongRightLayout'");
        view = finder.findRequiredView(source, R.id.iv_menu_coupons, "field 'ivMenuCoupons'");
        target.ivMenuCoupons = (ImageView) finder.castView(view, R.id.iv_menu_coupons, "field 'ivMenuCoupons'");
        view = finder.findRequiredView(source, R.id.iv_menu_message, "field 'ivMenuMessage'");
        target.ivMenuMessage = (ImageView) finder.castView(view, R.id.iv_menu_message, "field 'ivMenuMessage'");
        view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
        target.ivTitle = (ImageView) finder.castView(view, R.id.iv_title, "field 'ivTitle'");
        // This is the last lookup. If it throws, every earlier field is already assigned while
        // customRedBagView stays null.
        view = finder.findRequiredView(source, R.id.cus_redbag, "field 'customRedBagView'");
        target.customRedBagView = (CustomRedBagView) finder.castView(view, R.id.cus_redbag, "field 'customRedBagView'");
    }

    /**
     * Clears every field bind assigned, in the same order, so the target stops referring to its
     * views. The click listeners installed by bind remain attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.imageViewHead = null;
        target.tvActivityMainName = null;
        target.ivActivityMainName = null;
        target.linNavHeaderMain = null;
        target.menuMyOrder = null;
        target.menuMyWallet = null;
        target.menuMyCopon = null;
        target.vMenuCoupons = null;
        target.vMenuMessage = null;
        target.menuMyMessage = null;
        target.menuInvateSm = null;
        target.menuMyGuide = null;
        target.menuMyAbout = null;
        target.linActivityMainHotCall = null;
        target.navView = null;
        target.drawerLayout = null;
        target.ivTitleLeftMenu = null;
        target.rlTitleLeftMenu = null;
        target.vTitleLeftMenu = null;
        target.ivTitleSearch = null;
        target.tvTitleExpense = null;
        target.rlTitleBar = null;
        target.tvPhoneNumber = null;
        target.ivDragRentEntrance = null;
        target.vpContentMainPager = null;
        target.llShortRightLayout = null;
        target.ivTitleSearchLong = null;
        target.tvTitleExpenseLong = null;
        target.tvTitleCancelCarLong = null;
        target.llLongRightLayout = null;
        target.ivMenuCoupons = null;
        target.ivMenuMessage = null;
        target.ivTitle = null;
        target.customRedBagView = null;
    }
}
