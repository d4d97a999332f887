/*
 * Builds a full-screen popup over the given parent view and shows it immediately in the
 * constructor, fading its inner layout from transparent to opaque over 500 ms. initView fills a
 * text from a string resource formatted with the deposit amount and wires the two buttons. Confirm
 * starts DepositActivity carrying the car info string and then closes the popup; cancel only
 * closes it. The popup is focusable and closes on outside touch.
 */
package com.cydania.cydania.view.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.business.myWallet.view.DepositActivity;

/**
 * 押金提示对话框
 */

public class DepositDialog implements View.OnClickListener {

    private Context mContext;
    private PopupWindow pop;
    private RelativeLayout ll_popup;
    private String mCarInfo;



    private View mParentView;
    private String mDepositMoney;


    /**
     * Every side effect happens here, including inflating, animating, showing and wiring, so
     * constructing an instance is what displays it.
     */
    public  DepositDialog(Context context,View parenView, String mcarInfo, String deposit){
        mCarInfo = mcarInfo;
        mDepositMoney = deposit;
        mContext = context;
        pop = new PopupWindow(context);
        mParentView = LayoutInflater.from(context).inflate(R.layout.dialog_deposit, null);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(mParentView);
        ll_popup = (RelativeLayout) mParentView.findViewById(R.id.ll_popup);
        //添加动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(ll_popup, "alpha", 0f, 1f);
        animator.setDuration(500);
        animator.start();
        // With MATCH_PARENT width and height, the top gravity and the 10-pixel offsets place the
        // full-size popup near the top-left corner.
        pop.showAtLocation(parenView, Gravity.TOP,10,10);


        // Runs after the popup is shown, so the buttons receive their listeners on content that is
        // already on screen.
        initView();
    }

    private void initView() {
        Button btnConfirm = (Button) mParentView.findViewById(R.id.btnConfirm);
        Button btnCancel = (Button) mParentView.findViewById(R.id.btnCancel);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        TextView txtSeekTime = (TextView) mParentView.findViewById(R.id.tv_view_not_order);
        // The deposit amount is the format argument of the resource string. If the amount is "99",
        // the string's placeholder is replaced by "99".
        txtSeekTime.setText(mContext.getString(R.string._1s_deposit_content,mDepositMoney));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnCancel:
            case R.id.ll_popup:
                closePopWindow();
                break;
            case R.id.btnConfirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        Intent intent=new Intent(mContext, DepositActivity.class);
        // The car info string is passed on unchanged under the key "CarInfo".
        intent.putExtra("CarInfo",mCarInfo);
        mContext.startActivity(intent);
        // The activity is started before the popup closes, so the popup stays up until the launch
        // call returns.
        closePopWindow();
    }

    private void closePopWindow() {
        ll_popup.clearAnimation();
        pop.dismiss();
    }
}
