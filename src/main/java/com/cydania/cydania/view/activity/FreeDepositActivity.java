/*
 * Shows the result of a deposit-waiver request. The intent's state flag picks the image, title and
 * button text, and its message fills the body text. On success the button closes DepositActivity
 * and MyWalleActivity through their static instance fields, then closes this screen; on failure it
 * closes only this screen.
 */
package com.cydania.cydania.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cydania.cydania.R;
import com.cydania.cydania.view.base.BaseActivity;

public class FreeDepositActivity extends BaseActivity {

    @Bind(R.id.iv_activity_deposit_free)
    ImageView ivActivityDepositFree;
    @Bind(R.id.tv_activity_deposit_free_title)
    TextView tvActivityDepositFreeTitle;
    @Bind(R.id.tv_activity_deposit_free_text)
    TextView tvActivityDepositFreeText;
    @Bind(R.id.tv_activity_deposit_free_btn)
    TextView tvActivityDepositFreeBtn;
    @Bind(R.id.rl_activity_deposit_free_btn)
    RelativeLayout rlActivityDepositFreeBtn;

    /**
     * Read once from the intent in initData; true selects every success variant of image, title,
     * button text and click behaviour.
     */
    private boolean mState;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_free_deposit;
    }

    @Override
    public void initData() {
        // getExtras returns null when the intent carries no extras, and the next line would then
        // throw, so the launcher must always supply state and message.
        Bundle mBundle = getIntent().getExtras();
        mState = mBundle.getBoolean("state");
        message = mBundle.getString("message");
        ivActivityDepositFree.setImageDrawable(ContextCompat.getDrawable(this, mState ? R.mipmap.free_deposit_success : R.mipmap.free_deposit_fail));
        tvActivityDepositFreeText.setText(message);
        tvActivityDepositFreeTitle.setText(mState ? "免押金成功" : "免押金申请失败");
        tvActivityDepositFreeBtn.setText(mState ? "开始用车" : "缴纳押金");
        rlActivityDepositFreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mState){
                    // Each static instance is checked for null before finishing it. The fields are
                    // read at click time, not when this screen starts.
                    if(DepositActivity.instance != null){
                        DepositActivity.instance.finish();
                    }
                    if(MyWalleActivity.instance != null){
                        MyWalleActivity.instance.finish();
                    }
                    finish();
                }else{
                    finish();
                }
            }
        });
    }

}
