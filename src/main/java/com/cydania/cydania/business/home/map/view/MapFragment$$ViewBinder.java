/*
 * Wires the views of MapFragment's layout into its fields and sends clicks on four of them to its
 * onClick; unbind clears the same fields again. bind finds each required view by id in source and
 * casts it into the target field. For the image buttons it also installs a
 * DebouncingOnClickListener. unbind nulls all nine fields, so the fragment keeps no view
 * references after its view is gone.
 */
package com.cydania.cydania.business.home.map.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;
import com.cydania.cydania.view.classview.NewsNotifyView;
import com.cydania.cydania.view.classview.TakeOrReturnCarView;

public class MapFragment$$ViewBinder<T extends MapFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each id appears only in the error ButterKnife raises when a required view
   * is missing or has the wrong type. It names the field and, where one is bound, the click
   * method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_take_return_car_layout, "field 'llTakeReturnCarLayout'");
    target.llTakeReturnCarLayout = finder.castView(view, R.id.ll_take_return_car_layout, "field 'llTakeReturnCarLayout'");
    // Four views get both a field and a click handler: iv_recommend, iv_fragment_map_sevice,
    // iv_fragment_map_location and iv_take_point_location_picture. All four go to the one onClick,
    // which branches on the view id.
    view = finder.findRequiredView(source, R.id.iv_recommend, "field 'ivRecommend' and method 'onClick'");
    target.ivRecommend = finder.castView(view, R.id.iv_recommend, "field 'ivRecommend'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. MapFragment.onClick adds its own per-id double-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'llBottomLayout'");
    target.llBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'llBottomLayout'");
    view = finder.findRequiredView(source, R.id.iv_fragment_map_sevice, "field 'ivFragmentMapSevice' and method 'onClick'");
    target.ivFragmentMapSevice = finder.castView(view, R.id.iv_fragment_map_sevice, "field 'ivFragmentMapSevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fragment_map_location, "field 'ivFragmentMapLocation' and method 'onClick'");
    target.ivFragmentMapLocation = finder.castView(view, R.id.iv_fragment_map_location, "field 'ivFragmentMapLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_gps_matter, "field 'linGpsMatter'");
    target.linGpsMatter = finder.castView(view, R.id.lin_gps_matter, "field 'linGpsMatter'");
    view = finder.findRequiredView(source, R.id.rl_map_content, "field 'rlMapContent'");
    target.rlMapContent = finder.castView(view, R.id.rl_map_content, "field 'rlMapContent'");
    view = finder.findRequiredView(source, R.id.newNotifyView, "field 'newsNotifyView'");
    target.newsNotifyView = finder.castView(view, R.id.newNotifyView, "field 'newsNotifyView'");
    view = finder.findRequiredView(source, R.id.iv_take_point_location_picture, "field 'ivTakePointLocationPicture' and method 'onClick'");
    target.ivTakePointLocationPicture = finder.castView(view, R.id.iv_take_point_location_picture, "field 'ivTakePointLocationPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.llTakeReturnCarLayout = null;
    target.ivRecommend = null;
    target.llBottomLayout = null;
    target.ivFragmentMapSevice = null;
    target.ivFragmentMapLocation = null;
    target.linGpsMatter = null;
    target.rlMapContent = null;
    target.newsNotifyView = null;
    target.ivTakePointLocationPicture = null;
  }
}
