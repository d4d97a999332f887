/*
 * Lets a map placed inside a ScrollView be dragged and zoomed. Every touch that passes through
 * this container asks the enclosing ScrollView not to intercept, and the last event of the gesture
 * lifts that request again. setScrollView must be given the enclosing ScrollView; without it the
 * container acts as a plain FrameLayout.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * 放在ScrollView里的地图容器：手指在地图上时不让ScrollView拦截，地图可以拖动缩放
 */
public class MapContainerLayout extends FrameLayout {
    private ScrollView scrollView;

    public MapContainerLayout(Context context) {
        super(context);
    }

    public MapContainerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollView != null) {
            int action = ev.getAction();
            // Down and move events set the flag true, so the ScrollView can't take a vertical drag
            // away from the map; up and cancel set it false, so scrolling outside the map works
            // again afterwards.
            scrollView.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        // Interception itself is left to FrameLayout, so the map child still receives the events.
        return super.onInterceptTouchEvent(ev);
    }
}
