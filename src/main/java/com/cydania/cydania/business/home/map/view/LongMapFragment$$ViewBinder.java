/*
 * Connects the long-rent map fragment to the views in its layout. bind looks up eight views by
 * resource id, casts each one to its field's type and stores it on the fragment. Three of them
 * (the recommend, locate and service icons) also get click listeners that forward to the
 * fragment's single onClick, which tells them apart by view id. unbind sets the same eight fields
 * back to null, so the fragment holds no stale views once its layout is gone.
 */
package com.cydania.cydania.business.home.map.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;
import com.cydania.cydania.view.classview.LongRentTakeOrRenturnCarView;
import com.cydania.cydania.view.classview.NewsNotifyView;

/**
 * The type parameter lets subclasses of LongMapFragment reuse this binder, because every field is
 * reached through the target reference.
 */
public class LongMapFragment$$ViewBinder<T extends LongMapFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the description string when the id is absent from the
        // inflated layout, so every view listed here must exist in fragment_long_map.
        view = finder.findRequiredView(source, R.id.longNewNotifyView, "field 'longNewNotifyView'");
        target.longNewNotifyView = finder.castView(view, R.id.longNewNotifyView, "field 'longNewNotifyView'");
        view = finder.findRequiredView(source, R.id.longLl_take_return_car_layout, "field 'longLlTakeReturnCarLayout'");
        target.longLlTakeReturnCarLayout = finder.castView(view, R.id.longLl_take_return_car_layout, "field 'longLlTakeReturnCarLayout'");
        view = finder.findRequiredView(source, R.id.longIv_recommend, "field 'longIvRecommend' and method 'onClick'");
        target.longIvRecommend = finder.castView(view, R.id.longIv_recommend, "field 'longIvRecommend'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
        // handled. The fragment also throttles these ids itself with ButtonUtils.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.longLl_bottom_layout, "field 'longLlBottomLayout'");
        target.longLlBottomLayout = finder.castView(view, R.id.longLl_bottom_layout, "field 'longLlBottomLayout'");
        view = finder.findRequiredView(source, R.id.longIv_fragment_map_location, "field 'longIvFragmentMapLocation' and method 'onClick'");
        target.longIvFragmentMapLocation = finder.castView(view, R.id.longIv_fragment_map_location, "field 'longIvFragmentMapLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.longIv_fragment_map_sevice, "field 'longIvFragmentMapSevice' and method 'onClick'");
        target.longIvFragmentMapSevice = finder.castView(view, R.id.longIv_fragment_map_sevice, "field 'longIvFragmentMapSevice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_map_content, "field 'rlMapContent'");
        target.rlMapContent = finder.castView(view, R.id.rl_map_content, "field 'rlMapContent'");
        view = finder.findRequiredView(source, R.id.longLin_gps_matter, "field 'longLinGpsMatter'");
        target.longLinGpsMatter = finder.castView(view, R.id.longLin_gps_matter, "field 'longLinGpsMatter'");
    }

    /**
     * Clears exactly the fields that bind assigned. Views the fragment creates itself, such as the
     * process and order panels, are not touched here.
     */
    @Override
    public void unbind(T target) {
        target.longNewNotifyView = null;
        target.longLlTakeReturnCarLayout = null;
        target.longIvRecommend = null;
        target.longLlBottomLayout = null;
        target.longIvFragmentMapLocation = null;
        target.longIvFragmentMapSevice = null;
        target.rlMapContent = null;
        target.longLinGpsMatter = null;
    }
}
