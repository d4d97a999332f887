// Stand-in for XLHRatingBar: a row of five stars drawn by an IRatingView; tapping star n sets the rating to n.
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class XLHRatingBar extends LinearLayout {
    private static final int NUM_STARS = 5;
    private IRatingView ratingView;
    private float rating;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    /**
     * attrs goes only to LinearLayout and no rating attributes are read. The star count is fixed
     * at five here, unlike XLHRatingBar, which takes the star count and starting rating from XML
     * attributes.
     */
    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setRatingView(IRatingView ratingView) {
        this.ratingView = ratingView;
        removeAllViews();
        for (int i = 0; i < NUM_STARS; i++) {
            final int star = i + 1;
            ImageView view = ratingView.getRatingView(getContext(), NUM_STARS, i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    rating = star;
                    showRating();
                }
            });
            addView(view);
        }
        showRating();
    }

    public float getRating() {
        return rating;
    }

    private void showRating() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(ratingView.getStateRes(i, ratingView.getCurrentState(rating, NUM_STARS, i)));
        }
    }
}
