/*
 * Shows one long-rent car with its model, seat count, mileage, day price, battery level and
 * picture, plus a choose button that opens LongSubscribeCarActivity. setData fills the views and
 * keeps the car and point beans, and a click on the button passes both beans to the next screen as
 * JSON extras. The button is enabled only when stock is greater than the used count.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydania.cydania.R;
import com.cydania.cydania.business.home.order.view.LongSubscribeCarActivity;
import com.cydania.cydania.model.entity.LongRentCarBean;
import com.google.gson.Gson;

/**
 * 长租车车辆展示
 */

public class LongRentCarInfoView extends LinearLayout{
    private Context mContext;
    private View mView;
    TextView tvCarNumber;
    BatteryLifeView batteryLifeView;
    TextView tvDistance;
    ImageView ivChoose;
    ImageView ivCarImage;
    TextView tvMoneyDay;
    /**
     * Both beans are null until setData runs, and the click handler does nothing while the car
     * bean is null.
     */
    private LongRentCarBean.LongrentInfoListBean longRentCarBean;
    private LongRentCarBean.PointInfoBean pointInfo;


    public LongRentCarInfoView(Context context) {
        this(context,null);
    }

    public LongRentCarInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LongRentCarInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mView = View.inflate(context, R.layout.view_long_rent_car_info, this);
        tvCarNumber = (TextView) mView.findViewById(R.id.tv_carNumber);
        batteryLifeView = (BatteryLifeView) mView.findViewById(R.id.batteryLifeView);
        tvDistance = (TextView) mView.findViewById(R.id.tv_distance);
        ivChoose = (ImageView) mView.findViewById(R.id.iv_choose);
        ivCarImage = (ImageView) mView.findViewById(R.id.iv_carImage);
        tvMoneyDay = (TextView) mView.findViewById(R.id.tv_moneyDay);

        ivChoose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (longRentCarBean != null) {
                    Intent intent = new Intent(mContext, LongSubscribeCarActivity.class);
                    // Both beans go into the Intent as JSON strings under the keys
                    // "LongrentInfoListBean" and "pointInfo".
                    intent.putExtra("LongrentInfoListBean", new Gson().toJson(longRentCarBean));
                    intent.putExtra("pointInfo", new Gson().toJson(pointInfo));
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public View getView() {
        return mView;
    }

    /**
     * bean is dereferenced directly, so it must not be null. pointInfo may be null, and Gson then
     * writes it as "null".
     */
    public void setData(LongRentCarBean.LongrentInfoListBean bean, LongRentCarBean.PointInfoBean pointInfo) {
        this.longRentCarBean = bean;
        this.pointInfo = pointInfo;

        tvDistance.setText(bean.getFullMileage() + "km");
        try {
            int electricity = 20;
            // The battery view always gets 20 here, whatever the bean holds.
            batteryLifeView.changeView(electricity, true);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tvMoneyDay.setText(TextUtils.isEmpty(bean.getDayCost()) ? "-元/天"
                : bean.getDayCost() + "元/天");
        // Example: brand "A", a blank model and 5 seats give "A- | 5座". A blank brand adds
        // nothing.
        tvCarNumber
                .setText(new StringBuilder()
                        .append(TextUtils.isEmpty(bean.getBrandName()) ? ""
                                : bean.getBrandName())
                        .append(TextUtils.isEmpty(bean.getModelName()) ? "-"
                                : bean.getModelName()).append(" | ")
                        .append(TextUtils.isEmpty(bean.getLoadNum()) ? "-座"
                                : bean.getLoadNum() + "座").toString());

        // A blank count becomes 0. A non-numeric count makes Integer.parseInt throw
        // NumberFormatException, which is not caught here.
        final int stock = TextUtils.isEmpty(bean.getStock())?0:Integer.parseInt(bean.getStock());
        final int isUsedCount = TextUtils.isEmpty(bean.getIsUsedCount())?0:Integer.parseInt(bean.getIsUsedCount());

        // Example: stock 5 with 5 used shows the done icon and disables the button, while stock 5
        // with 3 used enables it.
        if (stock > isUsedCount) {
            ivChoose.setImageResource(R.mipmap.icon_choose);
            ivChoose.setEnabled(true);
        }else{
            ivChoose.setImageResource(R.mipmap.icon_rent_done);
            ivChoose.setEnabled(false);
        }

        // Glide loads the model image and falls back to the default car image if loading fails.
        Glide.with(mContext)
                .load(bean.getCarModelImg())
                .error(R.mipmap.car_default)
                .into(ivCarImage);

    }
}
