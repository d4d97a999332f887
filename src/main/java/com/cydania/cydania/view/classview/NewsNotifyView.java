/*
 * A notice bar that inflates its own layout, forwards clicks on itself to a listener, and slides
 * its content panel horizontally in or out. The panel width is captured once, after the first
 * layout. onToggle resets progress and starts a 200 ms linear animation whose frames scroll the
 * panel between offset width and 0. isOpen changes only when that animation ends, so it reflects
 * the last finished toggle, not the last requested one.
 */
package com.cydania.cydania.view.classview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.cydania.cydania.R;

public class NewsNotifyView extends RelativeLayout {

    private LinearLayout llTalk;
    private TextView tipMessage;//消息
    private RelativeLayout rlNewContent;
    private int width  = 0;//新闻内容的宽度
    /**
     * Holds the last animated value applied, truncated to int. onToggle resets it to 0 before each
     * run so the new animation's frames are accepted from the start.
     */
    private int progress  = 0;//动画已滚动到的位置

    private boolean isOpen = true;
    private ObjectAnimator animator ;
    private OnNewToggleClickListener onNewToggleClickListener ;//新闻点击监听

    public NewsNotifyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_new_notify, this);
        llTalk = (LinearLayout) inflate.findViewById(R.id.ll_chat);
        tipMessage = (TextView) inflate.findViewById(R.id.tv_message);
        rlNewContent = (RelativeLayout) inflate.findViewById(R.id.rl_news_content);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //新闻的点击事件
                if(onNewToggleClickListener!=null){
                    onNewToggleClickListener.onNewsContentClick(v);
                }

            }
        });
        rlNewContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call, so width is taken once and later size
                // changes of the panel are not picked up.
                rlNewContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //布局完成后才能取到宽度
                width = rlNewContent.getWidth();
            }
        });
        //默认开启
        onToggle(true);
    }

    public NewsNotifyView(Context context) {
        this(context, null);
    }

    public NewsNotifyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 开启控件顶部新闻
     * @param toggle true为开启新闻 false为关闭
     */
    public void onToggle(final boolean toggle) {
        // Asking for the state the last finished toggle already reached does nothing.
        if (isOpen != toggle) {
            progress = 0;
            if (animator != null) {
                if(animator.isRunning()){
                    animator.cancel();
                }
                animator = null;
            }
            if (width == 0) {
                // 宽度尚未测量，使用post(Runnable)等待布局完成
                rlNewContent.post(new Runnable() {
                    @Override
                    public void run() {
                        initAnimation(toggle);
                    }
                });
            } else {
                initAnimation(toggle);
            }
        }

    }

    public void setTextMessage(String message){
        // String concatenation turns a null message into the text "null" rather than clearing the
        // view.
        tipMessage.setText(""+message);
    }
    public void setTextMessage(int resId){
        // Concatenating with a string keeps only the plain text of the resource, so any styling
        // spans are dropped.
        tipMessage.setText(""+getResources().getText(resId));
    }


    private void initAnimation(final boolean toggle) {
        // Animates from 0 to width. If width is still 0 when the posted run fires, the animation
        // spans nothing and only the end listener has an effect.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, width);
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value > progress) {
                    // Opening scrolls from width down to 0 and closing scrolls from 0 up to width.
                    // With width 300 and value 120, opening scrolls to 180 and closing to 120.
                    // Frames whose value is not above progress are skipped.
                    rlNewContent.scrollTo((int) (toggle ? -value + width : value) , 0);
                    progress = (int) value;
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOpen = toggle;
                // This is set for both directions, so a closed panel stays VISIBLE but sits a full
                // width outside its own bounds.
                rlNewContent.setVisibility(View.VISIBLE);
            }
        });
        valueAnimator.start();
    }

    public void setOnNewToggleClickListener(OnNewToggleClickListener onNewToggleClickListener) {
        this.onNewToggleClickListener = onNewToggleClickListener;
    }
    public interface OnNewToggleClickListener {
        void onNewsContentClick(View view);//点击新闻整体
    }


    private Scroller mScroller;

    @Override
    public void computeScroll() {
        // While mScroller is running, each frame moves this layout to the scroller's position and
        // invalidates to request the next frame; otherwise nothing happens.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }
}
