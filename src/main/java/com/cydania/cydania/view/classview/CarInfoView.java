/*
 * Shows one vehicle as a card: plate and model, remaining range, a battery icon, the per-minute
 * price and a car image loaded with Glide. setData fills the views and keeps the entity. The
 * choose icon then posts that entity as a MapEvent with code 1, and nothing is posted until
 * setData has run once.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.EVCInfoEntity;
import com.cydania.cydania.model.entity.event.MapEvent;
import com.cydania.cydania.utils.EventBusUtil;

/**
 * 短租选车卡片（MapChooseCarView的一页），与长租车辆卡片共用布局。
 * 点击预约按钮发送 MapEvent(1, 车辆)，由 MainActivity 交给 MainPresenter.subScribeCar 预约。
 */
public class CarInfoView extends LinearLayout {
    private Context mContext;
    TextView tvCarNumber;
    BatteryLifeView batteryLifeView;
    TextView tvDistance;
    ImageView ivChoose;
    ImageView ivCarImage;
    TextView tvMoney;
    /**
     * Null until setData is called, which makes the choose icon do nothing before data arrives.
     */
    private EVCInfoEntity mEntity;

    public CarInfoView(Context context) {
        super(context);
        mContext = context;
        View mView = View.inflate(context, R.layout.view_long_rent_car_info, this);
        tvCarNumber = (TextView) mView.findViewById(R.id.tv_carNumber);
        batteryLifeView = (BatteryLifeView) mView.findViewById(R.id.batteryLifeView);
        tvDistance = (TextView) mView.findViewById(R.id.tv_distance);
        ivChoose = (ImageView) mView.findViewById(R.id.iv_choose);
        ivCarImage = (ImageView) mView.findViewById(R.id.iv_carImage);
        tvMoney = (TextView) mView.findViewById(R.id.tv_moneyDay);
        ivChoose.setImageResource(R.mipmap.icon_choose);
        ivChoose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //预约用车
                if (mEntity != null)
                    EventBusUtil.sendEvent(new MapEvent(1, mEntity));
            }
        });
    }

    /**
     * @param pointID 车辆所在网点，车辆信息未带RLID时补上（预约页按RLID查询车辆详情）
     */
    public void setData(EVCInfoEntity entity, String pointID) {
        // The passed entity is changed in place, so the caller's object also gets the point id
        // whenever its RLID was empty.
        if (TextUtils.isEmpty(entity.getRLID()))
            entity.setRLID(pointID);
        mEntity = entity;
        // 车牌 | 品牌车型，例如 "粤A12345 | 比亚迪e5"
        tvCarNumber.setText((TextUtils.isEmpty(entity.getEVCLicense()) ? "-" : entity.getEVCLicense()) + " | "
                + (TextUtils.isEmpty(entity.getEVCBNAME()) ? "" : entity.getEVCBNAME())
                + (TextUtils.isEmpty(entity.getEVCModelName()) ? "-" : entity.getEVCModelName()));
        tvDistance.setText(entity.getBatteryLife() + "km");
        try {
            // 续航 / 满电续航 换算成20格电量
            batteryLifeView.changeView((int) (Double.parseDouble(entity.getBatteryLife()) / Double.parseDouble(entity.getFullMileage()) * 20), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing price still shows the unit, after a dash placeholder.
        tvMoney.setText(TextUtils.isEmpty(entity.getTaxInShortPrice()) ? "-元/分钟" : entity.getTaxInShortPrice() + "元/分钟");
        // The default car image is shown when loading fails.
        Glide.with(mContext)
                .load(entity.getCarModelImg())
                .error(R.mipmap.car_default)
                .into(ivCarImage);
    }
}
