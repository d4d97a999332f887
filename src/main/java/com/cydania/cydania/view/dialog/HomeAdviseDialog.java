/*
 * Shows a full-screen dialog that pages through image ads decoded from the "advise" JSON argument,
 * with a row of dots marking the current page. onCreateView looks up the views, then initData
 * builds one dot per ad, the pager adapter and the listeners; the page-change listener moves the
 * enabled dot and records the index. A Handler message loop advances the pager every four seconds
 * between onResume and onPause, skipping turns while the user drags. The close icon only notifies
 * the registered listener, so the host decides when to dismiss.
 */
package com.cydania.cydania.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cydania.cydania.R;
import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;
import com.cydania.cydania.model.entity.AdressEntity;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.DensityUtil;
import com.cydania.cydania.utils.GlideRoundTransform;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HomeAdviseDialog extends DialogFragment {
    private ViewPager mAdviseViewPager;
    private LinearLayout mPointLayout;
    private MyAdviseAdapter adviseAdapter;
    private List<AdressEntity> homeAdsList;
    private List<View> viewList;
    /**
     * Index of the selected ad, written by onPageSelected and used as the starting page in
     * initData.
     */
    private int mCurrentIndex = 0;
    private static final int AUTO_SCROLL_ADVISE = 1;
    /**
     * Auto-scroll period: 1000 * 4 = 4000 ms between pager advances.
     */
    private long delayMillis = 1000 * 4;
    /**
     * Read by the Handler when each tick fires; cleared while the user drags and in onPause.
     */
    private boolean isAutoRun = true;
    private ImageView mClose;
    private Dialog dialog;
    /**
     * Notified when the close icon is tapped; may stay null, in which case the tap does nothing.
     */
    private OnHomeDialogDissmissListener dialogDissmissListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFragment installs the view returned by onCreateView as the dialog's content,
        // replacing the layout set here; the style and window size set here still apply.
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_advise_home);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Both dimensions match the parent so the dialog window spans the whole screen rather than
        // wrapping its content.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_advise_home, container, false);
        view.setBackgroundColor(ColorUtils.getColor(getActivity(), R.color.transparent));
        // initView must run first because initData uses the pager, dot row and close icon it looks
        // up.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // The argument must hold a JSON array of AdressEntity; Gson returns null for a null
        // string, and the loop below needs a non-null list.
        String needAdvise = getArguments().getString("advise");
        Gson gson = new Gson();
        homeAdsList = gson.fromJson(needAdvise, new TypeToken<List<AdressEntity>>() {
        }.getType());
        viewList = new ArrayList<>();

        // One 4dp square dot per ad, spaced 4dp apart, with only the first enabled to match page 0
        // selected below. With three ads the row is dot, 4dp gap, dot, 4dp gap, dot.
        for (int i = 0; i < homeAdsList.size(); i++) {
            View view = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 4), DensityUtil.dip2px(getActivity(), 4));
            if (i == 0) {
                params.leftMargin = 0;
                view.setEnabled(true);
            } else {
                params.leftMargin = DensityUtil.dip2px(getActivity(), 4);
                view.setEnabled(false);
            }
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.bg_item_point_advise);

            //把view添加到容器中
            mPointLayout.addView(view);

            // viewList keeps the dots in page order, so a page position indexes its dot directly;
            // its size also bounds the auto-scroll modulo.
            viewList.add(view);
        }

        adviseAdapter = new MyAdviseAdapter(getActivity(), homeAdsList);
        mAdviseViewPager.setAdapter(adviseAdapter);

        //给控件添加焦点变换的监听
        mAdviseViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                // Maps the page to a dot index; the adapter's count equals the dot count, so
                // position 2 of 3 gives 2 % 3 = 2.
                int newPosition = position % HomeAdviseDialog.this.viewList.size();

                // All dots are disabled first so that exactly one is enabled after the next line.
                for (int i = 0; i < HomeAdviseDialog.this.viewList.size(); i++) {
                    HomeAdviseDialog.this.viewList.get(i).setEnabled(false);
                }

                HomeAdviseDialog.this.viewList.get(newPosition).setEnabled(true);

                HomeAdviseDialog.this.mCurrentIndex = newPosition;


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only dragging stops auto-advance; a tick that fires during a drag reschedules
                // itself without moving the page.
                switch (state) {
                    //空闲了，允许自动播放
                    case ViewPager.SCROLL_STATE_IDLE:
                        isAutoRun = true;
                        break;

                    //正在拖动，不允许自动播放
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isAutoRun = false;
                        break;

                    //稍微拖动，允许自动播放
                    case ViewPager.SCROLL_STATE_SETTLING:
                        isAutoRun = true;
                        break;
                    default:
                        break;
                }

            }
        });

        // mCurrentIndex is 0 on first creation, so the pager opens on the first ad.
        mAdviseViewPager.setCurrentItem(mCurrentIndex);



        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does not dismiss the dialog itself; that is left to the listener.
                if (dialogDissmissListener != null)
                    dialogDissmissListener.onHomeDialogDissmiss(v);

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables auto-advance and starts the tick chain; onPause removes pending ticks, so
        // pause and resume cycles do not stack chains.
        isAutoRun = true;
        mHandler.sendEmptyMessageDelayed(AUTO_SCROLL_ADVISE, delayMillis);
    }

    @Override
    public void onPause() {
        super.onPause();
        isAutoRun = false;
        // Passing null removes every pending message and callback of this handler, stopping the
        // tick chain until onResume.
        mHandler.removeCallbacksAndMessages(null);
    }



    /**
     * Supplies one full-size ImageView per ad; the view itself is the page key, which
     * isViewFromObject compares by identity and destroyItem removes.
     */
    class MyAdviseAdapter extends PagerAdapter {
        private Context context;
        private List<AdressEntity> mData;

        public MyAdviseAdapter(Context context, List<AdressEntity> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            final AdressEntity bean = mData.get(position);
            // Glide shows advert_default until the picture loads and caches both the source and
            // the transformed image on disk.
            Glide.with(context).load(bean.getPicture()).placeholder(R.mipmap.advert_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(context, 8))
                    .into(imageView);
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only ads with both a target URL and a title open OnlyShowH5Activity; taps on
                    // other ads are ignored. Title and URL go in under the Only_H5_show and
                    // only_h5_show_url keys.
                    if (!TextUtils.isEmpty(bean.getTurnUrl()) && !TextUtils.isEmpty(bean.getTitle())) {
                        Intent intent = new Intent(getActivity(), OnlyShowH5Activity.class);
                        intent.putExtras(BundleUtils.getBundle("Only_H5_show", bean.getTitle(), "only_h5_show_url", bean.getTurnUrl()));
                        getActivity().startActivity(intent);
                    }

                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * Tick loop driven by AUTO_SCROLL_ADVISE messages: every 4000 ms it advances one page when
     * allowed, wrapping with modulo, and always posts the next tick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUTO_SCROLL_ADVISE:
                    // The size check keeps the modulo from dividing by zero on an empty list.
                    // Example with 3 ads: current item 2 gives (2 + 1) % 3 = 0, wrapping back to
                    // the first ad.
                    if (isAutoRun && viewList.size() > 0) {
                        mAdviseViewPager.setCurrentItem((mAdviseViewPager.getCurrentItem() + 1) % viewList.size());
                        mHandler.sendEmptyMessageDelayed(AUTO_SCROLL_ADVISE, delayMillis);
                    } else {
                        // Rescheduling while paused keeps the loop alive, so advancing resumes
                        // once dragging ends.
                        mHandler.sendEmptyMessageDelayed(AUTO_SCROLL_ADVISE, delayMillis);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private void initView(View view) {
        mAdviseViewPager = (ViewPager) view.findViewById(R.id.vp_advise);
        mPointLayout = (LinearLayout) view.findViewById(R.id.ll_point_layout);
        mClose = (ImageView) view.findViewById(R.id.iv_close);
    }


    public void setDialogDissmissListener(OnHomeDialogDissmissListener dialogDissmissListener) {
        this.dialogDissmissListener = dialogDissmissListener;
    }


    @Override
    public void onDestroy() {
        // Clears any tick still queued so none runs after the fragment is destroyed.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void dismiss() {
        // Skips dismissal when the fragment is not attached to a fragment manager.
        if (getFragmentManager() != null)
            super.dismiss();
    }

    /**
     * Implemented by the host to react to the close icon; it receives the tapped view.
     */
    public interface OnHomeDialogDissmissListener {
        void onHomeDialogDissmiss(View view);
    }
}
