/*
 * Gives the rating bar library a 32dp image view per star, a state for each position worked out
 * from the score, and an image resource for each state. getCurrentState produces the state, and
 * getStateRes turns it into the star icon.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydania.cydania.R;
import com.cydania.cydania.utils.DensityUtil;
import com.example.xlhratingbar_lib.IRatingView;

public class CustomRatingView implements IRatingView {

    /**
     * 获取对应状态的星星图片资源
     */
    @Override
    public int getStateRes(int posi, int state) {
        // Only state 0 maps to the normal icon. States 1 and 2 from getCurrentState fall through
        // to the default, so they keep the checked icon, as state 3 does.
        int fid = R.mipmap.icon_rating_start_check;
        switch (state) {
            case 3:
                fid = R.mipmap.icon_rating_start_check;
                break;
            case 0:
                fid = R.mipmap.icon_rating_start_normal;
                break;
            default:
                break;
        }
        return fid;
    }

    /**
     * 计算星星控件的状态：2 选中，1 半选，0 未选
     *
     * @param currentScore 当前的真实分数，例如7.6
     * @param numStars     星星的个数，例如5个
     * @param position     该星星所在位置，从0开始
     * @return 该星星的状态
     */
    @Override
    public int getCurrentState(float currentScore, int numStars, int position) {

        // For a score of 3.5, position 2 gives -0.5 and state 2, position 3 gives exactly 0.5 and
        // state 1, and position 4 gives 1.5 and state 0.
        float minus = (position + 1) - currentScore;
        if (minus <= 0) {
            return 2;
        } else if (minus == 0.5) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 获取控件的每个星星显示View
     *
     * @param numStars 星星个数
     * @param position 该控件位置
     */
    @Override
    public ImageView getRatingView(Context context, int numStars, int position) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 32),
                DensityUtil.dip2px(context, 32));
        params.leftMargin = DensityUtil.dip2px(context, 12);
        imageView.setLayoutParams(params);
        return imageView;
    }
}
