/*
 * A Glide bitmap transformation that draws the source image into a same-size bitmap with rounded
 * corners.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角变换，圆角半径单位 dp
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Corner radius in pixels, equal to density × dp; for example, 5 dp at density 3 gives 15 px.
     */
    private final float mRadius;
    /**
     * Kept in dp for the cache id, so every radius yields a different key.
     */
    private final int mRadiusDp;

    public GlideRoundTransform(Context context, int radiusDp) {
        super(context);
        mRadiusDp = radiusDp;
        mRadius = context.getResources().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Reuses a pooled bitmap of the source size when one is available. The output always keeps
        // the source size; outWidth and outHeight are not used.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader paints the source pixels into the rounded rectangle, so everything outside
        // the corners stays transparent.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), mRadius, mRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Class name plus radius, so results with different radii are cached separately.
        return getClass().getName() + mRadiusDp;
    }
}
