// Stand-in for previewlibrary's GPreviewBuilder: starts the gallery activity the caller names, passing the
// image URLs, start index and the point's name and address as extras (KEY_*); the drag flag and indicator
// type are accepted and not passed (no gallery reads them).
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    public static final String KEY_IMAGE_PATHS = "imagePaths";
    public static final String KEY_POSITION = "position";
    public static final String KEY_POINT_NAME = "pointName";
    public static final String KEY_POINT_ADDRESS = "pointAddress";

    public enum IndicatorType {
        YS_Dot
    }

    private final Activity activity;
    private final Intent intent = new Intent();

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public static GPreviewBuilder from(Fragment fragment) {
        return new GPreviewBuilder(fragment.getActivity());
    }

    public GPreviewBuilder to(Class<? extends Activity> galleryActivity) {
        intent.setClass(activity, galleryActivity);
        return this;
    }

    public GPreviewBuilder setPointName(String name) {
        intent.putExtra(KEY_POINT_NAME, name);
        return this;
    }

    public GPreviewBuilder setPointAddress(String address) {
        intent.putExtra(KEY_POINT_ADDRESS, address);
        return this;
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> images) {
        ArrayList<String> urls = new ArrayList<>();
        for (IThumbViewInfo image : images) {
            urls.add(image.getUrl());
        }
        // Only the URL strings go into the extra; the library puts the IThumbViewInfo objects
        // themselves in as Parcelables.
        intent.putStringArrayListExtra(KEY_IMAGE_PATHS, urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(KEY_POSITION, index);
        return this;
    }

    public GPreviewBuilder setDrag(boolean drag) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    /**
     * Without an earlier to() the intent names no activity, whereas the library falls back to its
     * own GPreviewActivity.
     */
    public void start() {
        activity.startActivity(intent);
    }
}
