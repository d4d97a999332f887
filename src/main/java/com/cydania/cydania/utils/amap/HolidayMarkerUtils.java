/*
 * Supplies bitmaps for map markers and main-screen buttons, plus an RGB triple for the map track
 * line, choosing between artwork named by a global holiday configuration and images bundled with
 * the app. Each loader reads Constant.getHolidayIcon(): when it is null, the bundled mipmap is
 * decoded and handed to the listener at once on the calling thread; otherwise Glide fetches the
 * configured URL and the listener fires later. Failures and exceptions fall back to that bundled
 * mipmap, so callers get a Bitmap on the success, failure and exception paths alike. The
 * full-select marker loader skips the configuration, and the class holds nothing but its singleton
 * reference.
 */
package com.cydania.cydania.utils.amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cydania.cydania.R;
import com.cydania.cydania.base.App;
import com.cydania.cydania.utils.Constant;

/**
 * Has no per-instance fields. Each method works only from its argument and global state, so the
 * single instance serves just as a shared entry point.
 */
public class HolidayMarkerUtils {

    /**
     * Private, so the only instance is the one getInstance creates; outside code cannot construct
     * another through new.
     */
    private HolidayMarkerUtils() { }

    /**
     * Stays null until the first getInstance call fills it, and nothing in this class resets it
     * afterwards.
     */
    private static HolidayMarkerUtils utils;

    /**
     * Uses double-checked locking. The unsynchronized test keeps later calls cheap, and the lock
     * is taken only while the instance has not yet been built.
     */
    public static HolidayMarkerUtils getInstance() {
        if (utils == null) {
            // Locks on the class object, which is the same monitor a static synchronized method of
            // this class would use.
            synchronized (HolidayMarkerUtils.class) {
                // The second test matters when two threads both saw null at the outer check: the
                // thread that enters the lock second finds the instance already built and does not
                // create a second one.
                if (utils == null) {
                    utils = new HolidayMarkerUtils();
                }
            }
        }
        return utils;
    }

    /**
     * 取车点普通状态图标
     */
    public void loadCarPointNormalIcon(final OnImageLoadListener listener) {
        // A null holiday configuration means there is no server artwork, so Glide is not touched
        // at all. On this branch the listener runs synchronously, before this method returns,
        // while on the Glide branch it runs later; callers must handle both timings.
        if (Constant.getHolidayIcon() == null) {
            // A null listener is accepted on every path; the bitmap is then simply dropped and
            // nothing else happens.
            if (listener != null) {
                // decodeResource decodes the mipmap anew on each call, so repeated calls hand out
                // separate Bitmap objects rather than a shared cached one.
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_take_point_normal));
            }
        }else {
            // The try only guards building and starting the Glide request. Errors in the later
            // download or decode do not come through this catch; they arrive through onLoadFailed.
            try {
                // Bound to the application context, so Glide does not pause or cancel the request
                // with any activity's lifecycle. The listener can therefore still fire after the
                // screen that asked for the icon has closed.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getCarPointIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_take_point_normal)
                        .error(R.mipmap.icon_take_point_normal)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            // Passes the decoded bitmap on unchanged. SimpleTarget's start hook
                            // draws nothing, so the placeholder set above is never shown by this
                            // target, and the listener sees only the final bitmap.
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            // Reached when Glide cannot produce the remote image, for example
                            // after a bad URL or a network error. The errorDrawable argument is
                            // ignored, and the same mipmap is decoded instead, so the listener
                            // still gets a Bitmap rather than a Drawable.
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // Delegates to the base class first. In SimpleTarget's base this
                                // hook does nothing visible, so the listener call below carries
                                // all of the fallback work.
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_take_point_normal));
                                }
                            }
                        });
            }catch (Exception e) {
                // This is the same fallback as the failure callback. Here it is delivered
                // synchronously on the calling thread, because the exception came up while the
                // request was still being set up.
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_take_point_normal));
                }
            }
        }
    }

    /**
     * 取车点选中状态图标
     */
    public void loadCarPointSelectIcon(final OnImageLoadListener listener) {
        // Has the same structure as the normal car-point loader. Only the URL getter and the
        // bundled selected-state mipmap differ, so a change to the fallback behaviour has to be
        // repeated in each loader.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_take_point_select));
            }
        }else {
            try {
                // The URL comes from getCarSelectPointIcon. If Glide cannot load from it, the
                // selected mipmap named in placeholder, error and both fallbacks is what the
                // listener receives.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getCarSelectPointIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_take_point_select)
                        .error(R.mipmap.icon_take_point_select)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // The base call comes before the listener here as well, so any
                                // behaviour added to the base hook would run before the fallback
                                // bitmap is delivered.
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_take_point_select));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_take_point_select));
                }
            }
        }
    }

    /**
     * 取车点空车普通状态图标
     */
    public void loadCarPointEmptyNormalIcon(final OnImageLoadListener listener) {
        // The empty-point variants keep the same contract: without a holiday configuration, the
        // listener gets the bundled empty-point mipmap straight away.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_take_point_empty_normal));
            }
        }else {
            try {
                // DiskCacheStrategy.RESULT stores the decoded result on disk, so a later request
                // for the same URL at the same size can be served without downloading it again.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getNoCarPointIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_take_point_empty_normal)
                        .error(R.mipmap.icon_take_point_empty_normal)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    // The fallback decodes the same mipmap that is given to
                                    // placeholder and error, so a failed holiday fetch looks
                                    // exactly like having no holiday configuration at all.
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_take_point_empty_normal));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_take_point_empty_normal));
                }
            }
        }
    }

    /**
     * 取车点空车选中状态图标
     */
    public void loadCarPointEmptySelectIcon(final OnImageLoadListener listener) {
        // The selected empty-point state is fetched separately from the normal empty-point state.
        // Each marker state fails and falls back on its own, so one broken URL does not affect the
        // others.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_take_point_empty_select));
            }
        }else {
            try {
                // The URL getter is read once, when the request is built. If the configuration
                // changes later, a request already running still finishes with the old URL.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getNoCarSelectPointIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_take_point_empty_select)
                        .error(R.mipmap.icon_take_point_empty_select)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_take_point_empty_select));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_take_point_empty_select));
                }
            }
        }
    }

    /**
     * 还车点普通状态图标
     */
    public void loadReturnCarPointNormalIcon(final OnImageLoadListener listener) {
        // Return points follow the same two-branch rule; only the default image family changes
        // from the pick-up set to the return set.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_normal));
            }
        }else {
            try {
                // Reads getReturnCarPointIcon. Each call starts a new Glide request, so callers
                // that want to avoid repeated work should keep the bitmap rather than call again.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getReturnCarPointIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_return_point_normal)
                        .error(R.mipmap.icon_return_point_normal)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_normal));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_normal));
                }
            }
        }
    }

    /**
     * 还车点选中状态图标
     */
    public void loadReturnCarPointSelectIcon(final OnImageLoadListener listener) {
        // The selected return-point loader mirrors the normal one; the immediate decode here means
        // selection state can be shown without waiting when no holiday set is active.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_select));
            }
        }else {
            try {
                // The source is getReturnCarSelectPointIcon, and the fallback mipmap below must
                // stay paired with it so that failure still shows a selected-state image.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getReturnCarSelectPointIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_return_point_select)
                        .error(R.mipmap.icon_return_point_select)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_select));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_select));
                }
            }
        }
    }

    /**
     * 还车满点状态图标
     */
    public void loadReturnCarPoinFullIcon(final OnImageLoadListener listener) {
        // This supplies the full return-point marker. The getter it uses on the holiday branch is
        // named differently from the method, so follow the code rather than the names when
        // matching them.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_full));
            }
        }else {
            try {
                // The URL is taken from getStopFullPointIcon; when loading fails, the bundled full
                // mipmap is used.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getStopFullPointIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_return_point_full)
                        .error(R.mipmap.icon_return_point_full)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_full));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_full));
                }
            }
        }
    }

    /**
     * 长租取车点普通状态图标
     */
    public void loadLongCarPoinNormalIcon(final OnImageLoadListener listener) {
        // The long-rent pick-up markers use the same pattern with their own bundled defaults,
        // separate from the short-term pick-up images above.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_long_take_point_normal));
            }
        }else {
            try {
                // The normal long-rent marker reads getNotSelectLongrentPointIcon, which is the
                // unselected counterpart of the getter used by the next method.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getNotSelectLongrentPointIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_long_take_point_normal)
                        .error(R.mipmap.icon_long_take_point_normal)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_long_take_point_normal));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_long_take_point_normal));
                }
            }
        }
    }

    /**
     * 长租取车点选中状态图标
     */
    public void loadLongCarPoinSelectIcon(final OnImageLoadListener listener) {
        // Any exception in this method is caught in one of two places: while the request is being
        // set up, by the catch block, or later, through onLoadFailed.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_long_take_point_select));
            }
        }else {
            try {
                // The selected long-rent marker reads getSelectLongrentPointIcon and falls back to
                // the selected long-rent mipmap.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getSelectLongrentPointIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_long_take_point_select)
                        .error(R.mipmap.icon_long_take_point_select)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_long_take_point_select));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_long_take_point_select));
                }
            }
        }
    }

    /**
     * 还车满点选中状态图标
     */
    public void loadReturnCarPoinFullSelectIcon(final OnImageLoadListener listener) {
            // Unlike the other loaders, this one never looks at the holiday configuration. It
            // always goes through Glide with a bundled mipmap as the source, so the listener is
            // called asynchronously even though nothing is fetched from the network.
            try {
                // Loading a resource id through Glide produces the same image that the fallback
                // paths decode directly, so a caller gets this mipmap on each path, whether Glide
                // succeeds or not.
                Glide.with(App.getApplication())
                        .load(R.mipmap.icon_return_point_full_select)
                        .asBitmap()
                        .placeholder(R.mipmap.icon_return_point_full_select)
                        .error(R.mipmap.icon_return_point_full_select)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // Failure is unlikely when the source is a bundled resource, but
                                // the handler still decodes the mipmap itself, keeping the
                                // listener contract the same as in the other loaders.
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_full_select));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_return_point_full_select));
                }
            }
    }

    /**
     * 分时切换按钮状态
     */
    public void loadTimeShareSwitchIcon(final OnImageLoadListener listener) {
        // This is the time-share switch button. Without a configuration, the default shown is the
        // bundled long-rent entrance image.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_long_rent_entrance));
            }
        }else {
            try {
                // The remote source for this button is getLongrentSwitchIcon, while
                // loadLongRentSwitchIcon below reads getTimeShareSwitchIcon. The bundled defaults
                // are paired the same crossed way, so keep each URL getter together with its
                // fallback mipmap when editing either method.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getLongrentSwitchIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_long_rent_entrance)
                        .error(R.mipmap.icon_long_rent_entrance)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_long_rent_entrance));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_long_rent_entrance));
                }
            }
        }
    }

    /**
     * 长租按钮状态
     */
    public void loadLongRentIcon(final OnImageLoadListener listener) {
        // The long-rent button uses the bundled day-title image both as its default and as its
        // fallback on failure.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_day_title));
            }
        }else {
            try {
                // The URL comes from getLongrentIcon. Every outcome calls the same single-method
                // listener, so callers cannot tell a holiday image from the default one.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getLongrentIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_day_title)
                        .error(R.mipmap.icon_day_title)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_day_title));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_day_title));
                }
            }
        }
    }

    /**
     * 长租切换按钮状态
     */
    public void loadLongRentSwitchIcon(final OnImageLoadListener listener) {
        // The long-rent switch button falls back to the short-rent entrance image, matching the
        // crossed pairing described for the time-share switch loader.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_short_rent_entrance));
            }
        }else {
            try {
                // Reads getTimeShareSwitchIcon for this button; see the time-share switch loader
                // for the matching reverse pairing.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getTimeShareSwitchIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_short_rent_entrance)
                        .error(R.mipmap.icon_short_rent_entrance)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_short_rent_entrance));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_short_rent_entrance));
                }
            }
        }
    }

    /**
     * 分时按钮状态
     */
    public void loadTimeShareIcon(final OnImageLoadListener listener) {
        // The time-share button defaults to the bundled time-title image whenever no holiday
        // configuration is present.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_time_title));
            }
        }else {
            try {
                // The URL comes from getTimeShareIcon; on failure, the time-title mipmap is used.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getTimeShareIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_time_title)
                        .error(R.mipmap.icon_time_title)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_time_title));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_time_title));
                }
            }
        }
    }

    /**
     * 分时预定车辆按钮信息
     */
    public void loadReserveCarIcon(final OnImageLoadListener listener) {
        // The reserve-car button follows the same null-configuration rule, with its own bundled
        // default image.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_yuding));
            }
        }else {
            try {
                // The URL comes from getReserveCarIcon. The listener can be called on the main
                // thread long after this method returns, so it should check that its view is still
                // there.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getReserveCarIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_yuding)
                        .error(R.mipmap.icon_yuding)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_yuding));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_yuding));
                }
            }
        }
    }

    /**
     * 搜索按钮信息
     */
    public void loadSearchIcon(final OnImageLoadListener listener) {
        // The search button is handled like the other buttons: a synchronous default, or a
        // deferred Glide result.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_main_search));
            }
        }else {
            try {
                // The URL comes from getSearchIcon; the bundled search mipmap covers both the
                // failure path and the setup-exception path.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getSearchIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_main_search)
                        .error(R.mipmap.icon_main_search)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_main_search));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_main_search));
                }
            }
        }
    }

    /**
     * 个人中心按钮信息
     */
    public void loadPersonalCenterIcon(final OnImageLoadListener listener) {
        // The personal-center button defaults to the bundled menu image when no holiday artwork is
        // set.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_menu));
            }
        }else {
            try {
                // The URL comes from getPersonalCenterIcon; the menu mipmap is the single fallback
                // used on each failing path.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getPersonalCenterIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_menu)
                        .error(R.mipmap.icon_menu)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_menu));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_menu));
                }
            }
        }
    }

    /**
     * 主界面topbar背景图
     */
    public void loadTopBarIcon(final OnImageLoadListener listener) {
        // The top bar background goes through the same Bitmap path as the small icons; only its
        // default mipmap and its URL getter differ.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_topbar_bg));
            }
        }else {
            try {
                // Cached on disk with the same RESULT strategy as the icons, so after one
                // successful fetch a holiday banner can be served from disk on later loads.
                Glide.with(App.getApplication())
                        .load(Constant.getHolidayIcon().getTopBarIcon())
                        .asBitmap()
                        .placeholder(R.mipmap.icon_topbar_bg)
                        .error(R.mipmap.icon_topbar_bg)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (listener != null) {
                                    listener.onLoadSuccess(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (listener != null) {
                                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_topbar_bg));
                                }
                            }
                        });
            }catch (Exception e) {
                if (listener != null) {
                    listener.onLoadSuccess(BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.icon_topbar_bg));
                }
            }
        }
    }

    /**
     * 轨迹线颜色
     */
    public void loadRoadLineColor(final OnRoadColorLoadListener listener) {
        // The colour loader applies the same null-configuration rule but involves no Glide. Every
        // branch answers synchronously, before this method returns.
        if (Constant.getHolidayIcon() == null) {
            if (listener != null) {
                // This default triple is used on each fallback path below; there are four copies
                // in this method, and all of them must be kept in step when it changes.
                listener.onLoadSuccess(93, 169, 255);
            }
        }else {
            try {
                // TextUtils.isEmpty treats both null and the empty string as empty, so either one
                // skips parsing and uses the default.
                if (!TextUtils.isEmpty(Constant.getHolidayIcon().getTrackColor())) {
                    // Expects decimal red, green and blue values separated by commas. For example,
                    // "255,128,0" splits into three parts and leads to onLoadSuccess(255, 128, 0).
                    String[] colorList = Constant.getHolidayIcon().getTrackColor().split(",");
                    // Any other number of parts uses the default: "255,128" gives two parts and
                    // "1,2,3,4" gives four, and both go to the else branch. A trailing comma, as
                    // in "255,128,0,", still gives three parts, because split drops trailing empty
                    // strings.
                    if (colorList.length == 3) {
                        if (listener != null) {
                            // Integer.parseInt rejects spaces, so "255, 128, 0" throws on " 128"
                            // and the catch below supplies the default. Parsed values are not
                            // range-checked, so "300,0,-5" reaches the listener as it is.
                            listener.onLoadSuccess(Integer.parseInt(colorList[0]), Integer.parseInt(colorList[1]), Integer.parseInt(colorList[2]));
                        }
                    }else {
                        if (listener != null) {
                            listener.onLoadSuccess(93, 169, 255);
                        }
                    }
                }else {
                    if (listener != null) {
                        listener.onLoadSuccess(93, 169, 255);
                    }
                }
            }catch (Exception e) {
                // This also catches an exception thrown by the listener itself during the parsed
                // call. In that case the listener is called a second time, with the default
                // triple.
                if (listener != null) {
                    listener.onLoadSuccess(93, 169, 255);
                }
            }
        }
    }

    //==============图片加载接口=========

    public interface OnImageLoadListener {
        /**
         * Invoked on the success, failure and exception paths alike, with either the remote bitmap
         * or a freshly decoded bundled one.
         */
        void onLoadSuccess(Bitmap bitmap);
    }

    /**
     * Receives the track colour as three separate ints rather than one packed colour value; on the
     * parsed path, these are exactly the integers from the configuration string.
     */
    public interface OnRoadColorLoadListener {
        void onLoadSuccess(int red, int green, int blue);
    }

    /**
     * Empties the in-memory cache of the Glide instance for the given context. Bitmaps already
     * written to disk by the RESULT strategy are left in place, so later loads can still be served
     * from disk.
     */
    public void clearDiskCache(Context context) {
        Glide.get(context).clearMemory();
    }

}
