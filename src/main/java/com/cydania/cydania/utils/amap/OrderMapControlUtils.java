/*
 * Applies the app's fixed map settings to an AMap instance through a lazily created singleton.
 * settingMap first applies the custom style, then turns off tilt and rotate gestures and hides the
 * zoom controls, location button and compass. The custom style is used only when the application
 * reports a non-empty style file path.
 */
package com.cydania.cydania.utils.amap;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.cydania.cydania.base.App;

/**
 * 地图设置
 */

public class OrderMapControlUtils {
    /**
     * Private constructor; get the object through getInstance.
     */
    private OrderMapControlUtils() {

    }

    private static OrderMapControlUtils instance = null;

    /**
     * Double-checked creation: the outer null check avoids locking once the instance exists, and
     * the inner check inside the lock stops two threads that both saw null from creating two
     * objects.
     */
    public static OrderMapControlUtils getInstance() {
        if (instance == null) {
            synchronized (OrderMapControlUtils.class) {
                if (instance == null) {
                    instance = new OrderMapControlUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 地图样式设置
     *
     * @param aMap
     */
    public void settingMap(Context context, AMap aMap) {
        //设置地图样式
        setCustomMapStyle(aMap);

        UiSettings mUiSettings = aMap.getUiSettings();
        //不支持倾斜手势
        mUiSettings.setTiltGesturesEnabled(false);
        //地图中心点的缩放按钮
        mUiSettings.setZoomControlsEnabled(false);
        //地图默认的定位按钮
        mUiSettings.setMyLocationButtonEnabled(false);
        //不显示默认指南针
        mUiSettings.setCompassEnabled(false);
        //不支持手势旋转
        mUiSettings.setRotateGesturesEnabled(false);
    }

    /**
     * 设置自定义地图样式
     *
     * @param aMap
     */
    public void setCustomMapStyle(AMap aMap) {
        // Does nothing when no style path is set or the map is null. The path is applied before
        // custom styling is enabled.
        if (!TextUtils.isEmpty(App.getApplication().getMapPath()) && aMap != null) {
            aMap.setCustomMapStylePath(App.getApplication().getMapPath());
            aMap.setMapCustomEnable(true);
        }
    }
}
