/*
 * Finds the welcome screen's pager, dot row and submit text view by id, casts each to its field
 * type and stores it on the target activity; unbind sets those three fields back to null so the
 * activity stops referencing the views.
 */
package com.cydania.cydania.business.splash.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydania.cydania.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.vp_Pager, "field 'mViewPager'");
		target.mViewPager = (ViewPager) finder.castView(view, R.id.vp_Pager, "field 'mViewPager'");
		view = (View) finder.findRequiredView(source, R.id.ll_point, "field 'llPoint'");
		target.llPoint = (LinearLayout) finder.castView(view, R.id.ll_point, "field 'llPoint'");
		view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
		target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
	}

	/**
	 * Clears exactly the fields bind assigned, so any field added to bind needs a matching reset
	 * here.
	 */
	@Override
	public void unbind(T target) {
		target.mViewPager = null;
		target.llPoint = null;
		target.tvSubmit = null;
	}

}
