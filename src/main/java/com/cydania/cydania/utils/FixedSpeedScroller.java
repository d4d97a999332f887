/*
 * A Scroller that fixes the page-change animation of a ViewPager to a set duration. It works by
 * overriding the scroll duration and injecting itself into the pager through reflection.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 固定时长的 ViewPager 翻页动画
 */
public class FixedSpeedScroller extends Scroller {
    /**
     * Animation length in ms, used for every scroll regardless of what the caller asks for.
     */
    private int mDuration = 250;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The passed duration is ignored in favor of mDuration.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    /**
     * 用本 Scroller 替换 ViewPager 内部的 mScroller
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // mScroller is a private field of ViewPager, so it has to be replaced through
            // reflection.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            // If the field cannot be found or set, the error is logged and the pager keeps its own
            // Scroller.
            e.printStackTrace();
        }
    }
}
