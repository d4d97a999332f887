/*
 * Shows a panel that sends CLOSE, OPEN, WHISTLE and FLASHERS commands for the car of the current
 * order. Each tap in onClick records the command as state, sends it through eVCControl only when
 * no earlier request is still waiting, and always plays feedback through initStatus. That feedback
 * is a short vibration, then either a 2.4-second horn GIF from VoiceGifRunning or a one-second
 * blink of one state panel from animationOpera, with the four command buttons disabled meanwhile.
 * The HTTP callbacks reset isRequestGetResult so the next command can go out. The car and order
 * ids come from the launching intent's EVCNo and OrderID extras.
 */
package com.cydania.cydania.business.home.order.view;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.service.TrackManager;
import com.cydania.cydania.utils.DialogUtil;
import com.lidroid.xutils.exception.HttpException;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.umeng.analytics.MobclickAgent;

/**
 * 车辆控制
 */
public class CarControlActivity extends BaseActivity implements ACXResponseListener {
    @Bind(R.id.iv_voice_gif_left)
    ImageView ivVoiceGifLeft;
    @Bind(R.id.ll_open_layout)
    LinearLayout llOpenLayout;
    @Bind(R.id.ll_close_layout)
    LinearLayout llCloseLayout;
    @Bind(R.id.ll_voice_layout)
    LinearLayout llVoiceLayout;
    @Bind(R.id.ll_light_layout)
    LinearLayout llLightLayout;
    @Bind(R.id.iv_voice_gif_right)
    ImageView ivVoiceGifRight;
    @Bind(R.id.rl_light_state)
    RelativeLayout rlLightState;
    @Bind(R.id.rl_open_state)
    RelativeLayout rlOpenState;
    @Bind(R.id.rl_close_state)
    RelativeLayout rlCloseState;
    @Bind(R.id.iv_close)
    ImageView ivClose;

    /**
     * Last command the user picked; starts as NULL, which initStatus treats as all feedback off,
     * and only onClick changes it.
     */
    private STATE state = STATE.NULL;
    /**
     * 用车时的车辆标识号
     */
    private String mEVCNo;
    /**
     * 当前订单的ID
     */
    private String mOrderID;
    /**
     * Looked up in initData after the first initStatus call, so that first call finds it null and
     * does not vibrate.
     */
    private Vibrator vibrator;
    private ValueAnimator closeDoorAnimator;
    private ValueAnimator openDoorAnimator;
    /**
     * Holds the current horn timer so a new horn tap or VoiceGifRunning(false) can end it early.
     */
    private ValueAnimator voiceAnimator;
    private ValueAnimator lightAnimator;
    /**
     * The five values map one-to-one to the branches of initStatus; NULL means no indicator is
     * active.
     */
    enum STATE{
        NULL,CLOSE_DOOR,OPEN_DOOR,VOICE,LIGHT
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_car_control;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContextView.setBackgroundResource(R.mipmap.icon_car_control_fuzzy_bg);
        // Runs with state NULL to hide the horn images and all three state panels before any tap.
        initStatus(state);
        vibrator= (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // getStringExtra gives null for a missing extra, and that null is passed unchanged to the
        // control request.
        mEVCNo=getIntent().getStringExtra("EVCNo");
        mOrderID=getIntent().getStringExtra("OrderID");
    }

    @OnClick({R.id.iv_close, R.id.ll_close_layout, R.id.ll_voice_layout, R.id.ll_open_layout, R.id.ll_light_layout})
    public void onClick(View v) {
        // Each command branch sets state, sends the request only if the previous one has returned,
        // then plays the feedback. The feedback plays even when the request is skipped, so a tap
        // during a pending request animates without reaching the car.
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_close_layout:
                TrackManager.getInstance().trackByType(TrackManager.TRACK_LOCK);
                state = STATE.CLOSE_DOOR;
                if (isRequestGetResult) {
                    eVCControl("CLOSE");
                }
                initStatus(state);
                break;
            case R.id.ll_voice_layout:
                state = STATE.VOICE;
                if (isRequestGetResult) {
                    eVCControl("WHISTLE");
                }
                initStatus(state);
                break;
            case R.id.ll_open_layout:
                state = STATE.OPEN_DOOR;
                if (isRequestGetResult) {
                    eVCControl("OPEN");
                }
                initStatus(state);
                break;
            case R.id.ll_light_layout:
                state = STATE.LIGHT;
                if (isRequestGetResult) {
                    eVCControl("FLASHERS");
                }
                initStatus(state);
                break;
        }
    }

    /**
     * 根据当前状态来判断，打开哪个关闭哪个
     *
     * @param state 当前状态
     */
    private void initStatus(STATE state) {
        // The pattern {0,500} means no wait, then one 500 ms buzz; every initStatus call vibrates
        // once if the device has a vibrator.
        if (vibrator!=null&&vibrator.hasVibrator()){
            long[] patter ={0,500};//等待，震动
            vibrator.vibrate(patter,-1);//-1 表示不重复
        }
        // Each branch turns on at most one of the four indicators and turns the other three off.
        // For example, going from LIGHT to OPEN_DOOR hides the light panel and starts the
        // open-door blink.
        switch (state) {
            case NULL:
                VoiceGifRunning(false);
                animationOpera(lightAnimator, false, rlLightState);
                animationOpera(closeDoorAnimator, false, rlCloseState);
                animationOpera(openDoorAnimator, false, rlOpenState);
                break;
            case CLOSE_DOOR:
                VoiceGifRunning(false);
                animationOpera(lightAnimator, false, rlLightState);
                animationOpera(closeDoorAnimator, true, rlCloseState);
                animationOpera(openDoorAnimator, false, rlOpenState);
                break;
            case OPEN_DOOR:
                VoiceGifRunning(false);
                animationOpera(lightAnimator, false, rlLightState);
                animationOpera(closeDoorAnimator, false, rlCloseState);
                animationOpera(openDoorAnimator, true, rlOpenState);
                break;
            case VOICE:
                VoiceGifRunning(true);
                animationOpera(lightAnimator, false, rlLightState);
                animationOpera(closeDoorAnimator, false, rlCloseState);
                animationOpera(openDoorAnimator, false, rlOpenState);
                break;
            case LIGHT:
                VoiceGifRunning(false);
                animationOpera(lightAnimator, true, rlLightState);
                animationOpera(closeDoorAnimator, false, rlCloseState);
                animationOpera(openDoorAnimator, false, rlOpenState);
                break;
        }
    }

    private String oprateType;
    /**
     * 请求接口是否得到结果
     */
    private boolean isRequestGetResult=true;
    /**
     * EVC操作命令
     *
     * @param order 操作命令
     */
    private void eVCControl(String order) {
        // oprateType is overwritten on every request, so onRequestSuccess sees the latest command.
        // isRequestGetResult stays false until a success, failure or error callback arrives.
        oprateType=order;
        isRequestGetResult=false;
        // The activity is both the context and the listener, so the results arrive in the
        // onRequest methods below.
        HttpRequestUtils.EVCControl_V20(this, mEVCNo, order, mOrderID, this);
    }

    /**
     * 鸣笛动画
     *
     * @param isRunning 鸣笛播放状态
     */
    private void VoiceGifRunning(boolean isRunning) {
        // A new horn run first ends the old one. Ending it runs the old end handler, which clears
        // the GIFs and re-enables the buttons, before the new start handler disables them again.
        if (isRunning) {
            if (voiceAnimator != null) {
                if (voiceAnimator.isRunning()) {
                    voiceAnimator.end();
                }
                voiceAnimator = null;
            }
            // The animated ints are never read; the animator only serves as a 2400 ms timer whose
            // start and end callbacks show and hide the horn GIFs.
            voiceAnimator = ValueAnimator.ofInt(0, 2400);
            voiceAnimator.setDuration(2400);
            voiceAnimator.setInterpolator(new LinearInterpolator());
            voiceAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ivVoiceGifLeft.setVisibility(View.GONE);
                    ivVoiceGifRight.setVisibility(View.GONE);
                    ivVoiceGifLeft.setImageDrawable(null);
                    ivVoiceGifRight.setImageDrawable(null);
                    llCloseLayout.setEnabled(true);
                    llLightLayout.setEnabled(true);
                    llOpenLayout.setEnabled(true);
                    llVoiceLayout.setEnabled(true);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    Glide.with(CarControlActivity.this).load(R.mipmap.icon_car_voice_gif_right).into(ivVoiceGifRight);
                    Glide.with(CarControlActivity.this).load(R.mipmap.icon_car_voice_gif_left).into(ivVoiceGifLeft);
                    ivVoiceGifLeft.setVisibility(View.VISIBLE);
                    ivVoiceGifRight.setVisibility(View.VISIBLE);
                    llCloseLayout.setEnabled(false);
                    llLightLayout.setEnabled(false);
                    llOpenLayout.setEnabled(false);
                    llVoiceLayout.setEnabled(false);
                }
            });
            voiceAnimator.start();
        } else {
            // end() runs the end handler, so stopping early still clears the images and re-enables
            // the buttons; the two GONE calls cover the case where no timer was running.
            if (voiceAnimator != null && voiceAnimator.isRunning()) {
                voiceAnimator.end();
            }
            voiceAnimator = null;
            ivVoiceGifLeft.setVisibility(View.GONE);
            ivVoiceGifRight.setVisibility(View.GONE);
        }
    }

    /**
     * 状态指示闪烁动画
     *
     * @param animator  播放对象
     * @param isRunning 播放状态
     * @param group     操作的VIEW
     */
    private void animationOpera(ValueAnimator animator, final boolean isRunning, final ViewGroup group) {
        if (isRunning) {
            if (animator != null && animator.isRunning()) {
                animator.end();
            }
            // A new animator is built on every call. Its value runs linearly from 0 to 1000 over
            // 1000 ms, so the animated value is about the elapsed milliseconds.
            ValueAnimator floatAnimator = ValueAnimator.ofFloat(0, 1000);
            floatAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Unlike the start handler, these calls skip fields that the binder's unbind
                    // has already set to null.
                    if (llCloseLayout!=null){
                        llCloseLayout.setEnabled(true);
                    }
                    if (llLightLayout!=null){
                        llLightLayout.setEnabled(true);
                    }
                    if (llOpenLayout!=null){
                        llOpenLayout.setEnabled(true);
                    }
                    if (llVoiceLayout!=null){
                        llVoiceLayout.setEnabled(true);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    llCloseLayout.setEnabled(false);
                    llLightLayout.setEnabled(false);
                    llOpenLayout.setEnabled(false);
                    llVoiceLayout.setEnabled(false);
                }
            });
            floatAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (Float) animation.getAnimatedValue();
                    int p = (int) progress;
                    // The panel is hidden below 200, shown from 200 to 350, hidden from 350 to
                    // 650, shown from 650 to 800 and hidden after 800: two 150 ms flashes that end
                    // hidden. The visibility checks make each change happen once per phase. The
                    // exact values 200, 350, 650 and 800 match no branch and leave visibility as
                    // it is.
                    if (p < 200 && group.getVisibility() == View.VISIBLE) {
                        group.setVisibility(View.GONE);
                    } else if (200 < p && p < 350 && group.getVisibility() == View.GONE) {
                        group.setVisibility(View.VISIBLE);
                    } else if (p > 350 && p < 650 && group.getVisibility() == View.VISIBLE) {
                        group.setVisibility(View.GONE);
                    } else if (p > 650 && p < 800 && group.getVisibility() == View.GONE) {
                        group.setVisibility(View.VISIBLE);
                    } else if (p > 800 && group.getVisibility() == View.VISIBLE) {
                        group.setVisibility(View.GONE);
                    }
                }
            });
            floatAnimator.setInterpolator(new LinearInterpolator());
            floatAnimator.setDuration(1000);
            floatAnimator.start();
        } else {
            // Turning a panel off ends the given animator if it is running and hides the panel at
            // once.
            if (animator != null && animator.isRunning()) {
                animator.end();
            }
            group.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onRequestSuccess(Object tag, Object result) {
        // Resetting the flag lets the next tap send a command; every case below, including
        // default, does nothing further.
        isRequestGetResult=true;
        switch (oprateType){
            case "OPEN":

                break;
            case "CLOSE":

                break;
            case "WHISTLE":

                break;
            case "FLASHERS":

                break;
            default:
                break;

        }
        return false;
    }

    @Override
    public boolean onRequestFailure(Object tag, HttpException e, String msg) {
        // A failure allows sending again without any message, while onRequestError also shows the
        // server's errmsg as a toast.
        isRequestGetResult=true;
        return false;
    }

    @Override
    public boolean onRequestError(Object tag, String errcode, String errmsg) {
        isRequestGetResult=true;
        new DialogUtil().showToastNormal(this,errmsg);
        return false;
    }

    @Override
    public boolean onRequestCancelled(Object tag) {
        return false;
    }

    @Override
    public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
        return false;
    }

    @Override
    public boolean onRequestStart(Object tag) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd so the analytics library pairs the
        // start and end of the visit.
        MobclickAgent.onPageStart("车辆控制面板");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("车辆控制面板");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the horn timer and hides the three state panels before the base class's onDestroy
        // runs. Ending a running animator also fires its end handler, which re-enables the
        // buttons.
        VoiceGifRunning(false);
        animationOpera(lightAnimator, false, rlLightState);
        animationOpera(closeDoorAnimator, false, rlCloseState);
        animationOpera(openDoorAnimator, false, rlOpenState);
        super.onDestroy();
    }

}
