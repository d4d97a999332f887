/*
 * Shows a full-screen launch advert, then hands over to MainActivity. initData reads the extras,
 * loads the picture over a default placeholder, and starts a three-second countdown that relabels
 * the skip text on each tick and calls toMain when it ends. Tapping skip calls toMain at once;
 * tapping the picture does so only when the advert has a link, and then also opens an H5 page
 * above the main screen. toMain is the single exit: it cancels the countdown, passes homeAds on
 * and finishes.
 */
package com.cydania.cydania.business.splash.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.TimeCountUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 启动广告：全屏显示 extra "pic" 的图片，倒计时结束或点"跳过"进入 MainActivity。
 * 点击带链接("turn")的广告时在 MainActivity 之上打开该 H5 页面，返回即回到首页。
 * 首页浮标广告 "homeAds" 原样转给 MainActivity。
 */
public class AdvertActivity extends BaseActivity {

    private static final int ADVERT_SECONDS = 3;

    @Bind(R.id.iv_advert)
    ImageView ivAdvert;
    @Bind(R.id.tv_skip)
    TextView tvSkip;
    private String homeAds;
    private String turnUrl;
    private String title;
    private TimeCountUtils timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so both window calls
        // come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_advert;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        homeAds = getIntent().getStringExtra("homeAds");
        turnUrl = getIntent().getStringExtra("turn");
        title = getIntent().getStringExtra("title");
        Glide.with(this).load(getIntent().getStringExtra("pic")).placeholder(R.mipmap.advert_default).into(ivAdvert);
        tvSkip.setText(getString(R.string.advert_skip, ADVERT_SECONDS));
        // 3 × 1000 = 3000 ms in total, with a tick every 1000 ms.
        timeCount = new TimeCountUtils(ADVERT_SECONDS * 1000, 1000);
        timeCount.addCountDownListener(new TimeCountUtils.CountDownListener() {
            @Override
            public void countDownOnTick(long millisUntilFinished) {
                // Rounds the remaining time up, so the label never reads 0 while ticking: 2400 ms
                // left gives (2400 + 999) / 1000 = 3, and 400 ms gives 1.
                tvSkip.setText(getString(R.string.advert_skip, (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void countDownFinish() {
                toMain(null);
            }
        });
        timeCount.start();
    }

    @OnClick({R.id.iv_advert, R.id.tv_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                toMain(null);
                break;
            case R.id.iv_advert:
                // 没有链接的广告点击无反应
                if (!TextUtils.isEmpty(turnUrl)) {
                    Intent h5Intent = new Intent(this, OnlyShowH5Activity.class);
                    // These keys are the extras OnlyShowH5Activity reads for its toolbar title and
                    // page address.
                    h5Intent.putExtras(BundleUtils.getBundle("Only_H5_show", title, "only_h5_show_url", turnUrl));
                    toMain(h5Intent);
                }
                break;
        }
    }

    /**
     * 进入首页；h5Intent 不为 null 时叠在首页之上打开
     */
    private void toMain(Intent h5Intent) {
        // Both the countdown's end and a click can reach here. Once finish() has run, isFinishing
        // is true, so later calls return before opening MainActivity a second time.
        if (isFinishing()) {
            return;
        }
        timeCount.cancel();
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("homeAds", homeAds);
        if (h5Intent == null) {
            startActivity(mainIntent);
        } else {
            // startActivities puts mainIntent first and h5Intent on top, so backing out of the H5
            // page lands on the main screen.
            startActivities(new Intent[]{mainIntent, h5Intent});
        }
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("启动广告");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("启动广告");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // 按返回键离开时不再自动进入首页
        if (timeCount != null) {
            // The null check covers destruction before initData has created the countdown.
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
