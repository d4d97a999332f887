/*
 * Shifts each ViewPager page sideways against its scroll position, pulling neighbouring pages up
 * to 80dp toward the centre. Pages beyond one page away are left as they are.
 */
package com.cydania.cydania.utils;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.cydania.cydania.base.App;

public class ScrollOffsetTransformer implements ViewPager.PageTransformer {
    private static final String TAG = ScrollOffsetTransformer.class.getSimpleName();
    @Override
    public void transformPage(View page, float position) {
        Log.e(TAG,""+position);
        // Pages outside the range from -1 to 1 keep whatever translation they last received.
        if (position < -1 || position > 1) {
            return;
        }

        // For example, a page at position 1 moves 80dp left and a page at -0.5 moves 40dp right.
        page.setTranslationX(-DensityUtil.dip2px(App.getApplication(),80) * position);

    }


}
