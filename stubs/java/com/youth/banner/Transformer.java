// Stand-in for Banner's Transformer: page-change animations for a banner.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Unlike Banner's Transformer, which holds transformer classes for many effects, this stub defines
 * only DepthPage, as a ready PageTransformer instance.
 */
public class Transformer {
    /** The left page slides away as usual; the right one waits behind it, fading and growing in. */
    public static final ViewPager.PageTransformer DepthPage = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            if (position <= 0 || position > 1) {
                page.setAlpha(position < -1 || position > 1 ? 0 : 1);
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
            } else {
                float scale = 0.75f + 0.25f * (1 - position);
                page.setAlpha(1 - position);
                page.setTranslationX(page.getWidth() * -position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    };
}
