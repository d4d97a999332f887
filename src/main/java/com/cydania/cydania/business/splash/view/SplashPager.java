/*
 * One page of the splash pager, showing one of three fixed images in the inflated item layout; the
 * page index given at construction picks the image.
 */
package com.cydania.cydania.business.splash.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cydania.cydania.R;
import com.cydania.cydania.base.BaseTabPager;

public class SplashPager extends BaseTabPager {

	private ImageView mIcon;
	private int[] images = {R.mipmap.icon_splash_img_1, R.mipmap.icon_splash_img_2, R.mipmap.icon_splash_img_3};
	private int mIndex;
	public SplashPager(Context context,int index) {
		super(context);
		mIndex = index;
		
	}

	@Override
	public View initView() {
		return View.inflate(mContext, R.layout.item_splash_page, null);
	}

	@Override
	public void initData() {
		super.initData();
		mIcon = (ImageView) mRootView.findViewById(R.id.iv_img);
		// mIndex must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException here.
		mIcon.setImageResource(images[mIndex]);
	}

}
