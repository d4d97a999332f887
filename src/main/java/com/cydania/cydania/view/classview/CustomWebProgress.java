/*
 * Draws a thin horizontal progress line for a WebView page load. setWebView installs a chrome
 * client whose progress callbacks feed setProgress, which shows the view and asks for a redraw.
 * onDraw paints the background line and then the filled part, and once the value reaches 100 it
 * hides the bar and resets it.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cydania.cydania.R;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.DensityUtil;

public class CustomWebProgress extends View {

    private Paint mPaint;
    private int progress = 0;
    private int width;
    private int height;
    /**
     * Progress is drawn as progress / maxProgress of the width, so values are expected in 0..100,
     * as WebView load progress is.
     */
    private int maxProgress = 100;
    /**
     * 进度的高度
     */
    private int mProgressHeight;
    private int mProgressColor;
    private int mProgressBg;

    public CustomWebProgress(Context context) {
        this(context,null);
    }

    public CustomWebProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomWebProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomWebProgress);
        // Thickness defaults to 8dp, and the colours default to the app primary colour over white.
        // Attributes set in the layout override these defaults.
        mProgressHeight = ta.getDimensionPixelSize(R.styleable.CustomWebProgress_progressHeight, DensityUtil.dip2px(context,8));
        mProgressColor = ta.getColor(R.styleable.CustomWebProgress_progressColor, ColorUtils.getColor(context,R.color.colorPrimary));
        mProgressBg = ta.getColor(R.styleable.CustomWebProgress_progressBgColor, ColorUtils.getColor(context,R.color.color_whire));
        init();
        ta.recycle();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        // Both lines are drawn as strokes, so this width sets the bar height.
        mPaint.setStrokeWidth(mProgressHeight);

        mPaint.setStrokeCap(Paint.Cap.BUTT);
        // Starts hidden, so nothing shows before the first progress update.
        setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        //背景
        mPaint.setColor(mProgressBg);
        canvas.drawLine(0, 0, getWidth(), 0, mPaint);
        //进度
        mPaint.setColor(mProgressColor);
        // Example: progress 40 on a 1000px-wide view draws the filled line to x = 400.
        canvas.drawLine(0,0, ((float) progress /maxProgress)* width,0,mPaint);
        // Reaching 100 hides the bar and resets it to 0, so the next page load starts empty.
        if(progress == maxProgress){
            setVisibility(INVISIBLE);
            progress = 0;
        }
    }


    public void setProgress(int progress) {
        this.progress = progress;
        setVisibility(VISIBLE);
        // postInvalidate allows this to be called from off the UI thread.
        postInvalidate();
    }

    public void setWebView(WebView view){
        if(view != null){
            // Replaces any chrome client already set on the WebView.
            view.setWebChromeClient(new MyWebCromeClient());
        }
    }

    private class MyWebCromeClient extends WebChromeClient{

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            setProgress(newProgress);

            super.onProgressChanged(view,newProgress);
        }

    }



}
