/*
 * Redraws AMap markers for rental and return points according to a MarkerStatus. Each marker
 * carries a MarkerParam whose payload is a RentalLocationListEntity for the NORMAL states and a
 * SearchEntity for the return states. The code reads a count and a holiday flag from that payload,
 * inflates a fresh layout, fills in a background or image, and snapshots the view into the
 * marker's icon. Most images arrive through the HolidayMarkerUtils singleton's listener, so the
 * icon changes only when onLoadSuccess runs. Some return icons are decoded from local mipmaps and
 * set at once. A separate method stores a HolidayIcon as JSON in shared preferences.
 */
package com.cydania.cydania.utils.amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.cydania.cydania.R;
import com.cydania.cydania.base.App;
import com.cydania.cydania.model.entity.HolidayIcon;
import com.cydania.cydania.model.entity.MarkerParam;
import com.cydania.cydania.model.entity.RentalLocationListEntity;
import com.cydania.cydania.model.entity.SearchEntity;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

/**
 * All methods are static and each call inflates its own views, so this class keeps nothing between
 * calls except its constant tag.
 */
public class MarkerUtils {
    private static final String TAG = MarkerUtils.class.getSimpleName();

    /**
     * Display states of a marker. The two NORMAL values expect a RentalLocationListEntity payload
     * and the four RETURN values expect a SearchEntity payload; a marker with the other kind of
     * payload throws ClassCastException at the cast. Each _SELECT value picks the selected variant
     * of the same picture.
     */
    public enum MarkerStatus {
        NORMAL,
        NORMAL_SELECT,
        RETURN_PAY,
        RETURN,
        RETURN_PAY_SELECT,
        RETURN_SELECT
    }

    /**
     * 点的状态
     */
    public static void changeMarkerState(final Context context, final Marker marker, MarkerStatus markerStatus) {
        // Chooses the picture for the standard marker layout. For rental points the count is the
        // EVC number; for return points it is the usable parking space string, parsed as an int. A
        // count above zero selects the normal or select image, and zero or less selects the empty
        // or full image. The marker icon is replaced only after the image is in place, so when a
        // loader is used the marker keeps its old icon until onLoadSuccess runs.
        switch (markerStatus) {
            case NORMAL:
                // The marker's object must be a MarkerParam wrapping a RentalLocationListEntity; a
                // null object fails with NullPointerException on the next line, and any other
                // payload fails at the cast.
                MarkerParam markerParam = (MarkerParam) marker.getObject();
                final RentalLocationListEntity listEntity = (RentalLocationListEntity) markerParam.getObject();
                final int num = listEntity.getEVCNumber();
                final String hoildayActivity = listEntity.getIsActivity();
                final View parentMaker = View.inflate(context, R.layout.item_take_marker_layout, null);
                final TextView tvPointStyle = (TextView) parentMaker.findViewById(R.id.tv_pointStyle);
                final ImageView ivPointStyle = (ImageView) parentMaker.findViewById(R.id.iv_pointStyle);
                // The holiday badge is shown only when the activity flag is exactly the string
                // "1". Null, empty or any other value hides it with GONE, so it takes no space in
                // the snapshot.
                if (!TextUtils.isEmpty(hoildayActivity) && "1".equals(hoildayActivity)) {
                    ivPointStyle.setVisibility(View.VISIBLE);
                } else {
                    ivPointStyle.setVisibility(View.GONE);
                }
                // Example: an EVC number of 3 loads the normal car-point image and writes "3" over
                // it; 0 or a negative number loads the empty image and clears the text.
                if (num > 0) {
                    // The views are final locals captured by the listener, and all three steps
                    // happen inside the callback. The background and text must be set before
                    // fromView, because the descriptor is a snapshot of the view at that moment
                    // and later changes would not reach the marker.
                    HolidayMarkerUtils.getInstance().loadCarPointNormalIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            tvPointStyle.setBackground(new BitmapDrawable(bitmap));
                            tvPointStyle.setText(num + "");
                            marker.setIcon(BitmapDescriptorFactory.fromView(parentMaker));
                        }
                    });
                } else {
                    HolidayMarkerUtils.getInstance().loadCarPointEmptyNormalIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            tvPointStyle.setBackground(new BitmapDrawable(bitmap));
                            tvPointStyle.setText("");
                            marker.setIcon(BitmapDescriptorFactory.fromView(parentMaker));
                        }
                    });
                }
                break;
            // Same flow as NORMAL but with the select pair of images, so a selected rental point
            // keeps its count and holiday badge.
            case NORMAL_SELECT:
                MarkerParam markerParams = (MarkerParam) marker.getObject();
                final RentalLocationListEntity listEntitys = (RentalLocationListEntity) markerParams.getObject();
                final int numSelect = listEntitys.getEVCNumber();
                final String hoildayActivitySelect = listEntitys.getIsActivity();
                final View parentMarkerSelect = View.inflate(context, R.layout.item_take_marker_layout, null);
                final TextView tvPointStyleSelect = (TextView) parentMarkerSelect.findViewById(R.id.tv_pointStyle);
                final ImageView ivPointStyleSelect = (ImageView) parentMarkerSelect.findViewById(R.id.iv_pointStyle);
                if (!TextUtils.isEmpty(hoildayActivitySelect) && "1".equals(hoildayActivitySelect)) {
                    ivPointStyleSelect.setVisibility(View.VISIBLE);
                } else {
                    ivPointStyleSelect.setVisibility(View.GONE);
                }
                if (numSelect > 0) {
                    HolidayMarkerUtils.getInstance().loadCarPointSelectIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            tvPointStyleSelect.setBackground(new BitmapDrawable(bitmap));
                            tvPointStyleSelect.setText(numSelect + "");
                            marker.setIcon(BitmapDescriptorFactory.fromView(parentMarkerSelect));
                        }
                    });
                } else {
                    HolidayMarkerUtils.getInstance().loadCarPointEmptySelectIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            tvPointStyleSelect.setBackground(new BitmapDrawable(bitmap));
                            tvPointStyleSelect.setText("");
                            marker.setIcon(BitmapDescriptorFactory.fromView(parentMarkerSelect));
                        }
                    });
                }
                break;
            case RETURN:
                MarkerParam markerParamReturn = (MarkerParam) marker.getObject();
                final SearchEntity returnListEntity = (SearchEntity) markerParamReturn.getObject();
                // Return points take their count from getUsableParkingSpace, which is a string.
                // Integer.parseInt throws NumberFormatException for null, empty or non-numeric
                // text, and it does so before any view is inflated.
                final int numReturn = Integer.parseInt(returnListEntity.getUsableParkingSpace());
                final String hoildayActivityReturn = returnListEntity.getIsActivity();
                final View returnParentMaker = View.inflate(context, R.layout.item_take_marker_layout, null);
                final TextView returnTvPointStyle = (TextView) returnParentMaker.findViewById(R.id.tv_pointStyle);
                final ImageView returnIvPointStyle = (ImageView) returnParentMaker.findViewById(R.id.iv_pointStyle);
                if (!TextUtils.isEmpty(hoildayActivityReturn) && "1".equals(hoildayActivityReturn)) {
                    returnIvPointStyle.setVisibility(View.VISIBLE);
                } else {
                    returnIvPointStyle.setVisibility(View.GONE);
                }
                // Example: "4" parses to 4 and loads the normal return image, while "0" loads the
                // full image. Unlike the rental cases, no text is written here, so the text view
                // keeps its content as inflated.
                if (numReturn > 0) {
                    HolidayMarkerUtils.getInstance().loadReturnCarPointNormalIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            returnTvPointStyle.setBackground(new BitmapDrawable(bitmap));
                            marker.setIcon(BitmapDescriptorFactory.fromView(returnParentMaker));
                        }
                    });
                } else {
                    HolidayMarkerUtils.getInstance().loadReturnCarPoinFullIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            returnTvPointStyle.setBackground(new BitmapDrawable(bitmap));
                            marker.setIcon(BitmapDescriptorFactory.fromView(returnParentMaker));
                        }
                    });
                }
                break;
            // Selected return point: same parsing and badge handling as RETURN, using the select
            // and full-select images.
            case RETURN_SELECT:
                MarkerParam markerParamReturnSelect = (MarkerParam) marker.getObject();
                final SearchEntity returnListEntitys = (SearchEntity) markerParamReturnSelect.getObject();
                final int numReturnSelect = Integer.parseInt(returnListEntitys.getUsableParkingSpace());
                final String hoildayActivityReturnSelect = returnListEntitys.getIsActivity();
                final View returnParentMarkerSelect = View.inflate(context, R.layout.item_take_marker_layout, null);
                final TextView returnTvPointStyleSelect = (TextView) returnParentMarkerSelect.findViewById(R.id.tv_pointStyle);
                final ImageView returnIvPointStyleSelect = (ImageView) returnParentMarkerSelect.findViewById(R.id.iv_pointStyle);
                if (!TextUtils.isEmpty(hoildayActivityReturnSelect) && "1".equals(hoildayActivityReturnSelect)) {
                    returnIvPointStyleSelect.setVisibility(View.VISIBLE);
                } else {
                    returnIvPointStyleSelect.setVisibility(View.GONE);
                }
                if (numReturnSelect > 0) {
                    HolidayMarkerUtils.getInstance().loadReturnCarPointSelectIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            returnTvPointStyleSelect.setBackground(new BitmapDrawable(bitmap));
                            marker.setIcon(BitmapDescriptorFactory.fromView(returnParentMarkerSelect));
                        }
                    });
                } else {
                    HolidayMarkerUtils.getInstance().loadReturnCarPoinFullSelectIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            returnTvPointStyleSelect.setBackground(new BitmapDrawable(bitmap));
                            marker.setIcon(BitmapDescriptorFactory.fromView(returnParentMarkerSelect));
                        }
                    });
                }
                break;
            // A paid return point with free spaces uses a bundled mipmap decoded on the spot
            // instead of the loader, so its icon is set before this method returns. When the point
            // is full, it reuses the same full image as RETURN through the loader.
            case RETURN_PAY:
                MarkerParam markerParamPayReturn = (MarkerParam) marker.getObject();
                final SearchEntity returnPayListEntity = (SearchEntity) markerParamPayReturn.getObject();
                final int numPayReturn = Integer.parseInt(returnPayListEntity.getUsableParkingSpace());
                final String hoildayActivityReturnPay = returnPayListEntity.getIsActivity();
                final View parentPayMaker = View.inflate(context, R.layout.item_take_marker_layout, null);
                final TextView tvPayPointStyle = (TextView) parentPayMaker.findViewById(R.id.tv_pointStyle);
                final ImageView ivPayPointStyle = (ImageView) parentPayMaker.findViewById(R.id.iv_pointStyle);
                if (!TextUtils.isEmpty(hoildayActivityReturnPay) && "1".equals(hoildayActivityReturnPay)) {
                    ivPayPointStyle.setVisibility(View.VISIBLE);
                } else {
                    ivPayPointStyle.setVisibility(View.GONE);
                }
                if (numPayReturn > 0) {
                    // The bitmap is decoded from the application's resources, not from the context
                    // passed in.
                    tvPayPointStyle.setBackground(new BitmapDrawable(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_pay_point_normal)));
                    marker.setIcon(BitmapDescriptorFactory.fromView(parentPayMaker));
                } else {
                    HolidayMarkerUtils.getInstance().loadReturnCarPoinFullIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            tvPayPointStyle.setBackground(new BitmapDrawable(bitmap));
                            marker.setIcon(BitmapDescriptorFactory.fromView(parentPayMaker));
                        }
                    });
                }
                break;
            // Selected paid return point: the local select mipmap when spaces remain, otherwise
            // the loader's full-select image, mirroring RETURN_PAY.
            case RETURN_PAY_SELECT:
                MarkerParam markerParamPaySelectReturn = (MarkerParam) marker.getObject();
                final SearchEntity returnPaySelectListEntity = (SearchEntity) markerParamPaySelectReturn.getObject();
                final int numPaySelectReturn = Integer.parseInt(returnPaySelectListEntity.getUsableParkingSpace());
                final String hoildayActivityReturnPaySelect = returnPaySelectListEntity.getIsActivity();
                final View parentPaySelectMaker = View.inflate(context, R.layout.item_take_marker_layout, null);
                final TextView tvPaySelectPointStyle = (TextView) parentPaySelectMaker.findViewById(R.id.tv_pointStyle);
                final ImageView ivPaySelectPointStyle = (ImageView) parentPaySelectMaker.findViewById(R.id.iv_pointStyle);
                if (!TextUtils.isEmpty(hoildayActivityReturnPaySelect) && "1".equals(hoildayActivityReturnPaySelect)) {
                    ivPaySelectPointStyle.setVisibility(View.VISIBLE);
                } else {
                    ivPaySelectPointStyle.setVisibility(View.GONE);
                }
                if (numPaySelectReturn > 0) {
                    tvPaySelectPointStyle.setBackground(new BitmapDrawable(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_pay_point_select)));
                    marker.setIcon(BitmapDescriptorFactory.fromView(parentPaySelectMaker));
                } else {
                    HolidayMarkerUtils.getInstance().loadReturnCarPoinFullSelectIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                        @Override
                        public void onLoadSuccess(Bitmap bitmap) {
                            tvPaySelectPointStyle.setBackground(new BitmapDrawable(bitmap));
                            marker.setIcon(BitmapDescriptorFactory.fromView(parentPaySelectMaker));
                        }
                    });
                }
                break;
        }
    }

    /**
     * Variant for the long-rent layout, which has a single image view and no count text or holiday
     * badge. NORMAL and NORMAL_SELECT draw the long-rent image through the loader and never read
     * the payload's counts. The return states decode local mipmaps and set the icon immediately: a
     * usable parking space above zero chooses the normal, pay or select image, and zero or less
     * chooses the full image.
     */
    public static void changelongMarkerState(final Context context, final Marker marker, MarkerStatus markerStatus) {
        switch (markerStatus) {
            case NORMAL:
                MarkerParam markerParam = (MarkerParam) marker.getObject();
                final View parentMaker = View.inflate(context, R.layout.item_take_long_rent_marker_layout, null);
                final ImageView ivPointStyle = (ImageView) parentMaker.findViewById(R.id.iv_long_rent_net);
                // The image goes into the ImageView's source rather than a background, and the
                // icon is snapshotted only after the loader delivers it.
                HolidayMarkerUtils.getInstance().loadLongCarPoinNormalIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                    @Override
                    public void onLoadSuccess(Bitmap bitmap) {
                        ivPointStyle.setImageBitmap(bitmap);
                        marker.setIcon(BitmapDescriptorFactory.fromView(parentMaker));
                    }
                });
                break;
            case NORMAL_SELECT:
                MarkerParam markerParams = (MarkerParam) marker.getObject();
                final View parentMarkerSelect = View.inflate(context, R.layout.item_take_long_rent_marker_layout, null);
                final ImageView ivPointStyleSelect = (ImageView) parentMarkerSelect.findViewById(R.id.iv_long_rent_net);
                HolidayMarkerUtils.getInstance().loadLongCarPoinSelectIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                    @Override
                    public void onLoadSuccess(Bitmap bitmap) {
                        ivPointStyleSelect.setImageBitmap(bitmap);
                        marker.setIcon(BitmapDescriptorFactory.fromView(parentMarkerSelect));
                    }
                });
                break;
            case RETURN:
                MarkerParam markerParamReturn = (MarkerParam) marker.getObject();
                final SearchEntity returnListEntity = (SearchEntity) markerParamReturn.getObject();
                // Parsed the same way as in changeMarkerState, so the same NumberFormatException
                // applies to malformed space counts.
                final int numReturn = Integer.parseInt(returnListEntity.getUsableParkingSpace());
                final View returnParentMaker = View.inflate(context, R.layout.item_take_long_rent_marker_layout, null);
                final ImageView returnIvPointStyle = (ImageView) returnParentMaker.findViewById(R.id.iv_long_rent_net);
                // Example: "2" gives the normal return image and "0" gives the full image; both
                // branches rebuild the icon from the same inflated view.
                if (numReturn > 0) {
                    returnIvPointStyle.setImageBitmap(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_normal));
                    marker.setIcon(BitmapDescriptorFactory.fromView(returnParentMaker));
                } else {
                    returnIvPointStyle.setImageBitmap(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_full));
                    marker.setIcon(BitmapDescriptorFactory.fromView(returnParentMaker));
                }
                break;
            case RETURN_SELECT:
                MarkerParam markerParamReturnSelect = (MarkerParam) marker.getObject();
                final SearchEntity returnListEntitys = (SearchEntity) markerParamReturnSelect.getObject();
                final int numReturnSelect = Integer.parseInt(returnListEntitys.getUsableParkingSpace());
                final View returnParentMarkerSelect = View.inflate(context, R.layout.item_take_long_rent_marker_layout, null);
                final ImageView returnIvPointStyleSelect = (ImageView) returnParentMarkerSelect.findViewById(R.id.iv_long_rent_net);
                if (numReturnSelect > 0) {
                    returnIvPointStyleSelect.setImageBitmap(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_select));
                    marker.setIcon(BitmapDescriptorFactory.fromView(returnParentMarkerSelect));
                } else {
                    returnIvPointStyleSelect.setImageBitmap(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_full_select));
                    marker.setIcon(BitmapDescriptorFactory.fromView(returnParentMarkerSelect));
                }
                break;
            case RETURN_PAY:
                MarkerParam markerParamPayReturn = (MarkerParam) marker.getObject();
                final SearchEntity returnPayListEntity = (SearchEntity) markerParamPayReturn.getObject();
                final int numPayReturn = Integer.parseInt(returnPayListEntity.getUsableParkingSpace());
                final View parentPayMaker = View.inflate(context, R.layout.item_take_long_rent_marker_layout, null);
                final ImageView ivPayPointStyle = (ImageView) parentPayMaker.findViewById(R.id.iv_long_rent_net);
                // When no spaces are left, paid points share the full image with ordinary return
                // points; only the image for available spaces differs.
                if (numPayReturn > 0) {
                    ivPayPointStyle.setImageBitmap(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_pay_point_normal));
                    marker.setIcon(BitmapDescriptorFactory.fromView(parentPayMaker));
                } else {
                    ivPayPointStyle.setImageBitmap(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_full));
                    marker.setIcon(BitmapDescriptorFactory.fromView(parentPayMaker));
                }
                break;
            case RETURN_PAY_SELECT:
                MarkerParam markerParamPaySelectReturn = (MarkerParam) marker.getObject();
                final SearchEntity returnPaySelectListEntity = (SearchEntity) markerParamPaySelectReturn.getObject();
                final int numPaySelectReturn = Integer.parseInt(returnPaySelectListEntity.getUsableParkingSpace());
                final View parentPaySelectMaker = View.inflate(context, R.layout.item_take_long_rent_marker_layout, null);
                final ImageView ivPaySelectPointStyle = (ImageView) parentPaySelectMaker.findViewById(R.id.iv_long_rent_net);
                // Selected paid point: the pay select image above zero, otherwise the shared
                // full-select image.
                if (numPaySelectReturn > 0) {
                    ivPaySelectPointStyle.setImageBitmap(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_pay_point_select));
                    marker.setIcon(BitmapDescriptorFactory.fromView(parentPaySelectMaker));
                } else {
                    ivPaySelectPointStyle.setImageBitmap(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_full_select));
                    marker.setIcon(BitmapDescriptorFactory.fromView(parentPaySelectMaker));
                }
                break;
        }
    }

    /**
     * Saves the holiday icon set as Gson JSON under Constant.HolidayIconAche in shared
     * preferences. A null argument writes an empty string in place of JSON.
     */
    public static void loadFile(final HolidayIcon holidayIcon) {
        if (holidayIcon != null) {
            SharedPreferencesUtils.setParam(App.getApplication(), Constant.HolidayIconAche, new Gson().toJson(holidayIcon));
        } else {
            SharedPreferencesUtils.setParam(App.getApplication(), Constant.HolidayIconAche, "");
        }
    }
}
