/*
 * Builds a slide-to-submit track. The user drags an arrow mark to the right, and a release at the
 * right edge turns the mark into a spinning icon centred on the track and fires onSubmitReady. The
 * caller later reports the outcome with setComplete. That call goes through the handler, so the
 * spin lasts at least two seconds after onSubmitReady before restoreState runs. A failed result
 * puts the mark back at the left with a message and allows dragging again, while a success only
 * notifies onSubmitComplete. Pending handler work is dropped when the view is detached.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydania.cydania.R;

/**
 * 自定义还车轨道滑动
 */

public class CustomStepSubmit extends RelativeLayout implements View.OnTouchListener {

    /**
     * 标示View
     */
    private ImageView mMark;
    private Context mContext;
    private TextView mTvMessage;

    public CustomStepSubmit(Context context) {
        this(context, null);
    }

    public CustomStepSubmit(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomStepSubmit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_custom_step_submit_layout, this);
        mMark = (ImageView) view.findViewById(R.id.iv_mark);
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mMark.setOnTouchListener(this);
    }


    /**
     * 上一次触摸时x的位置
     */
    private int newX = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                //记录按下时的横向位置
                newX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                //隐藏Text
                mTvMessage.setVisibility(View.GONE);
                // Example: a press at raw X 100 followed by a move to 130 gives an offset of 30
                // and moves the mark 30px right. newX then becomes 130 for the next move.
                int offsetX = (int) event.getRawX() - newX;
                // The bounds are checked on the left edge before the shift, so the mark moves only
                // while it sits between 0 and the track width minus its own width.
                if (
                //判断边界
                        v.getLeft() >= 0
                                &&
                                v.getLeft() <= getWidth() - v.getWidth()) {
                    //在原来位置的基础上加offsetX
                    v.layout(v.getLeft() + offsetX, v.getTop(), v.getRight() + offsetX, v.getBottom());
                }

                newX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_UP:
                //逻辑判断，划到最右边时的展示
                int upOffsetX = v.getLeft();
                // Release counts as complete once the mark's left edge reaches the track width
                // minus the mark width. Otherwise the mark snaps back to the left.
                if (upOffsetX >= getWidth() - v.getWidth()) {
                    //抬手的时候固定在最右边
                    upOffsetX = getWidth() - v.getWidth();
                    v.layout(upOffsetX, v.getTop(), upOffsetX + v.getWidth(), v.getBottom());
                    // Dragging stays off until restoreState attaches the listener again after a
                    // failed result, so a second submission cannot start during the spin.
                    mMark.setOnTouchListener(null);
                    //触发动画
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //切换为旋转图标
                            mMark.setImageResource(R.mipmap.icon_returncar_center_rotate);
                            //设置显示中间
                            mMark.layout((getWidth() - mMark.getWidth()) / 2,
                                    mMark.getTop(),
                                    (getWidth() + mMark.getWidth()) / 2,
                                    mMark.getBottom());
                            rotateAnimation
                                    = new RotateAnimation(0, 360,
                                    Animation.RELATIVE_TO_SELF,
                                    0.5f, Animation.RELATIVE_TO_SELF,
                                    0.5f);

                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            //动画持续时间
                            rotateAnimation.setDuration(800);

                            rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
                            //无限旋转
                            rotateAnimation.setRepeatCount(-1);
                            mMark.startAnimation(rotateAnimation);
                            if (onStepSubmitListener != null) {
                                // Set only when a listener exists; it marks the start of the
                                // two-second minimum spin.
                                firstTime = System.currentTimeMillis();
                                onStepSubmitListener.onSubmitReady(v);
                            }
                        }
                    }, 100);

                } else {
                    //恢复Text
                    mTvMessage.setVisibility(View.VISIBLE);
                    // A short release snaps the mark back to the left edge and shows the message
                    // again.
                    v.layout(0, v.getTop(), v.getWidth(), v.getBottom());
                    mMark.setOnTouchListener(this);
                }
                break;
        }
        // Consuming every event keeps MOVE and UP events coming to this listener after DOWN.
        return true;
    }

    private RotateAnimation rotateAnimation;


    private static final int CHECK_TIME = 1;

    private long firstTime = 0;

    /**
     * 设置事件结果
     */
    public void setComplete(boolean isFlag, String msg) {
        // rotateAnimation is non-null only once the spin has started, so only then is the result
        // held back; otherwise the state is restored at once.
        if (rotateAnimation != null) {
            Message message = handler.obtainMessage(CHECK_TIME);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFlag", isFlag);
            bundle.putString("text", msg);
            message.setData(bundle);
            handler.sendMessage(message);
        } else {
            restoreState(isFlag, msg);
        }
    }

    // 动画至少转满2秒后才恢复状态
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_TIME:
                    long secondTime = System.currentTimeMillis();
                    long diffTime = secondTime - firstTime;
                    Bundle data = msg.getData();
                    boolean isFlag = data.getBoolean("isFlag");

                    String str = data.getString("text", "");

                    // Checks again once a second until two seconds have passed since firstTime.
                    // Example: a result 500ms after the spin starts is queued again at 1500ms and
                    // applied at about 2500ms.
                    if (diffTime >= 2000) {
                        restoreState(isFlag, str);
                    } else {
                        Message message = this.obtainMessage(CHECK_TIME);
                        message.setData(data);
                        this.sendMessageDelayed(message, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * 恢复效果
     */
    private void restoreState(boolean isFlag, String string) {
        // On success the mark stays centred and spinning and only the listener is told. The reset
        // below runs only for a failed result.
        if (isFlag) {
            if (onStepSubmitListener != null) {
                onStepSubmitListener.onSubmitComplete(isFlag);
            }
        } else {
            mMark.clearAnimation();
            mMark.setImageResource(R.mipmap.icon_returncar_right_arrow);
            mMark.layout(0,
                    mMark.getTop(),
                    mMark.getWidth(),
                    mMark.getBottom());
            rotateAnimation = null;
            mTvMessage.setVisibility(View.VISIBLE);
            if (isFlag) {
                mTvMessage.setText(TextUtils.isEmpty(string)?"还车成功":string);
            } else {
                mTvMessage.setText(TextUtils.isEmpty(string)?"已处理，重新还车":string);
            }
            mMark.setOnTouchListener(CustomStepSubmit.this);
            handler.removeCallbacksAndMessages(null);
            if (onStepSubmitListener != null) {
                onStepSubmitListener.onSubmitComplete(isFlag);
            }
        }
    }

    /**
     * 监听事件
     */
    public interface OnStepSubmitListener {
        /**
         * 返回就绪事件
         */
        void onSubmitReady(View view);

        /**
         * 返回完成事件
         */
        void onSubmitComplete(boolean isFlag);
    }

    /**
     * 事件监听
     */
    private OnStepSubmitListener onStepSubmitListener;

    /**
     * 提供设置监听事件
     */
    public void setOnStepSubmitListener(OnStepSubmitListener onStepSubmitListener) {
        this.onStepSubmitListener = onStepSubmitListener;
    }


    @Override
    protected void onDetachedFromWindow() {
        // Removing pending work here stops the delayed runnable and the repeat checks from
        // touching views after detachment.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }
}
