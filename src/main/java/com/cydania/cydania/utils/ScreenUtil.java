/*
 * Provides screen width and dp helpers, a scaler that resizes a whole view tree against a 360 dp
 * design width, and a builder for map marker icons. initScale computes one factor from the screen
 * width, and scale walks the tree applying it to sizes, margins, padding and text. Each call
 * multiplies the current values, so running it twice on one tree scales it twice. The marker
 * method picks a bitmap from the entity's parking and charge state, inflates a layout around it
 * and renders that into an AMap BitmapDescriptor.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.SearchEntity;

public class ScreenUtil {
    //界面设计稿宽度（dp）
    private static final float DESIGN_WIDTH_DP = 360f;

    public static int dp2px(Context context, int dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 按屏幕宽度与设计稿宽度的比例缩放整棵 View 树的尺寸、边距和字号
     */
    public static void initScale(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        // The factor is screen width in dp over 360, e.g. 1080 px at density 3 is 360 dp, giving
        // 1.0, and 1440 px at density 3 gives about 1.333.
        scale(view, getScreenWidth(view.getContext()) / density / DESIGN_WIDTH_DP);
    }

    private static void scale(View view, float scale) {
        // A view with no parent may have null params; then only its padding and text size are
        // scaled.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive sizes are scaled: MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative
            // and stay unchanged. The int cast truncates, e.g. 101 px * 1.333 gives 134.
            if (params.width > 0) params.width = (int) (params.width * scale);
            if (params.height > 0) params.height = (int) (params.height * scale);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
                mp.setMargins((int) (mp.leftMargin * scale), (int) (mp.topMargin * scale), (int) (mp.rightMargin * scale), (int) (mp.bottomMargin * scale));
            }
        }
        view.setPadding((int) (view.getPaddingLeft() * scale), (int) (view.getPaddingTop() * scale),
                (int) (view.getPaddingRight() * scale), (int) (view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize returns pixels, so the new size is set in px to avoid a second density
            // conversion.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i), scale);
            }
        }
    }

    /**
     * 还车网点图标：车位已满用 fullIcon，否则按选中状态用 selectIcon/normalIcon；
     * 收费网点（isCharge 非空且不为 "0"）未满时用收费图标。分时租赁带活动角标，长租用长租样式。
     */
    public static BitmapDescriptor changeReturnLocationStatusWithHoliday(Context context, boolean isSelected, SearchEntity entity,
                                                                         Bitmap normalIcon, Bitmap selectIcon, Bitmap fullIcon, boolean isShortRent) {
        String space = entity.getUsableParkingSpace();
        // An empty count is treated as not full; a non-numeric count makes parseInt throw
        // NumberFormatException.
        boolean isFull = !TextUtils.isEmpty(space) && Integer.parseInt(space) <= 0;
        boolean isCharge = !TextUtils.isEmpty(entity.getIsCharge()) && !"0".equals(entity.getIsCharge());
        // Full wins over selection: a full point always shows fullIcon.
        Bitmap bitmap = isFull ? fullIcon : isSelected ? selectIcon : normalIcon;
        // Charging points swap in a select or normal charge icon from resources, but only when
        // they are not full.
        if (!isFull && isCharge) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    isSelected ? R.mipmap.icon_return_pay_point_select : R.mipmap.icon_return_pay_point_normal);
        }
        View marker;
        if (isShortRent) {
            marker = View.inflate(context, R.layout.item_take_marker_layout, null);
            marker.findViewById(R.id.tv_pointStyle).setBackground(new BitmapDrawable(context.getResources(), bitmap));
            // The activity badge is shown only when isActivity is exactly "1".
            marker.findViewById(R.id.iv_pointStyle).setVisibility("1".equals(entity.getIsActivity()) ? View.VISIBLE : View.GONE);
        } else {
            marker = View.inflate(context, R.layout.item_take_long_rent_marker_layout, null);
            ((ImageView) marker.findViewById(R.id.iv_long_rent_net)).setImageBitmap(bitmap);
        }
        // fromView renders the inflated, unattached layout into the marker's bitmap.
        return BitmapDescriptorFactory.fromView(marker);
    }
}
