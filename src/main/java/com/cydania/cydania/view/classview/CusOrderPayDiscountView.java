/*
 * Shows one discount row: a label read from the android:text attribute in the layout XML, an
 * amount and an arrow. setAvailable switches the amount text, its color and the arrow together,
 * and it also records the flag that isIsAvailabe returns. The host screen reads that flag to
 * decide whether a tap should open a picker.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydania.cydania.R;

/**
 * 支付页的一行优惠（活动折扣/优惠券）：名称取自布局中的 android:text，右侧为优惠金额。
 * 不可用时显示"暂无可用"，点击由页面按 isIsAvailabe() 决定是否进入选择页。
 */
public class CusOrderPayDiscountView extends LinearLayout {
    private TextView tvMoney;
    private ImageView ivIndicator;
    /**
     * Mirrors the last setAvailable call; it starts false because the constructor calls
     * setAvailable(false, "").
     */
    private boolean isAvailable;

    public CusOrderPayDiscountView(Context context) {
        this(context, null);
    }

    public CusOrderPayDiscountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View view = View.inflate(context, R.layout.view_cus_order_pay_discount, this);
        tvMoney = (TextView) view.findViewById(R.id.tv_discount_money);
        ivIndicator = (ImageView) view.findViewById(R.id.iv_indicator);
        // Only the text attribute is requested, so index 0 is it. If the attribute is absent the
        // label gets null and stays blank. The TypedArray is recycled right after.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) view.findViewById(R.id.tv_discount_name)).setText(a.getText(0));
        a.recycle();
        setAvailable(false, "");
    }

    public void setAvailable(boolean available, String money) {
        isAvailable = available;
        tvMoney.setText(available ? money : "暂无可用");
        tvMoney.setTextColor(ContextCompat.getColor(getContext(), available ? R.color.theme_color : R.color.text_color_gray));
        // INVISIBLE rather than GONE keeps the arrow's space, so the amount does not shift when
        // availability changes.
        ivIndicator.setVisibility(available ? VISIBLE : INVISIBLE);
    }

    public boolean isIsAvailabe() {
        return isAvailable;
    }
}
