/*
 * Thin static wrappers around Glide that load a resource id, URL string or File into an ImageView.
 * Each catches and prints any exception thrown while the request is being built, so callers never
 * see one.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cydania.cydania.R;

import java.io.File;

public class ImageLoadUtils {

    public static void loadGif(Context context,int resId, ImageView imageView)
    {
        try {
            // asGif() treats the resource as an animated GIF. DiskCacheStrategy.SOURCE caches the
            // original data rather than resized results.
            Glide.with(context).load(resId).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void loadImage(Context context,int resId, ImageView imageView)
    {
        try {
            Glide.with(context).load(resId).into(imageView);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void loadImage(Context context,String url,ImageView imageView){
        try {
            Glide.with(context).load(url).into(imageView);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public static void loadImage(Context context,String url,int defResID,ImageView imageView){
        try {
            // An id of zero or less selects bg_nodata as the error image, so a caller can pass 0
            // for the default.
            Glide.with(context).load(url).centerCrop()
                    .error(defResID > 0 ? defResID : R.mipmap.bg_nodata).into(imageView);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void loadAvatar(Context context,String url,ImageView imageView){
    }

    public static void loadImage(Context context,File file,int defResID,ImageView imageView){
        try {
            // Unlike the URL overload, defResID is passed to error() as given, with no fallback
            // for zero.
            Glide.with(context).load(file)
                    .error(defResID).into(imageView);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
