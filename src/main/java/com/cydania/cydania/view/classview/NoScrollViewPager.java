/*
 * Returning false from both touch hooks means the pager neither takes a gesture from its pages nor
 * consumes one, so swipes reach the page content and pages change only through code.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手势滑动的ViewPager，只由 setCurrentItem 切页，触摸交给页面内容（地图）
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Even horizontal drags are not intercepted, which leaves them to a map on the page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
