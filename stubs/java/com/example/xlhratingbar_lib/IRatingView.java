// Stand-in for XLHRatingBar's IRatingView: supplies each star's view, its state for a score and the image of a state.
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.widget.ImageView;

public interface IRatingView {
    int getStateRes(int position, int state);

    int getCurrentState(float score, int numStars, int position);

    ImageView getRatingView(Context context, int numStars, int position);
}
