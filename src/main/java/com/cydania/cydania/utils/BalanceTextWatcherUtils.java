/*
 * Attaches a TextWatcher to the balance recharge field that restyles a preset-amount view and
 * rewrites the payable-amount text as the user types. beforeTextChanged keeps a reference to the
 * text passed in, and afterTextChanged checks it to choose the styling and message. Any exception
 * thrown while handling an edit is caught and printed, leaving the views as they were.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.cydania.cydania.R;

/**
 * 充值余额输入 金额控制
 */

public class BalanceTextWatcherUtils {

    /**
     * 输入监听进行
     * @param context  上下文
     * @param editText 余额编辑框
     * @param textViewMoney 默认充值金额
     * @param textViewyignfu  实际付款文字
     */
    public static void balancechange(final Context context, EditText editText, final TextView textViewMoney, final TextView textViewyignfu){
        TextWatcher textWatcher=new  TextWatcher() {
            // Holds the CharSequence reference given to beforeTextChanged; afterTextChanged reads
            // this rather than its own argument for its checks.
            CharSequence temp;//方法开始后输入内容
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;//输入变化的内容
            }
            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // An empty field shows 0.00元 as the amount to pay.
                    if (StringUtils.isEmpty(temp.toString()))
                        textViewyignfu.setText("0.00元");
                    // Float.valueOf throws on empty or non-numeric text, which jumps to the catch
                    // below and skips both branches.
                    if(Float.valueOf(temp.toString())>0||temp.length()>0){//进行控制
                        textViewMoney.setBackgroundResource(R.drawable.circle_line_gray);
                        textViewMoney.setTextColor(ColorUtils.getColor(context,R.color.balance_grid));
                        // The amount is printed via Float, so typing 50 displays 充值余额50.0元.
                        textViewyignfu.setText("充值余额"+Float.parseFloat(s.toString())+"元");
                    }else{
                        //默认值发生改变
                        EventBusUtil.sendEvent(AppConfigUtils.YUER_ADAPTER_SELECT);
                        textViewMoney.setBackgroundResource(R.drawable.circle_corners_green_rent);
                        textViewMoney.setTextColor(ColorUtils.getColor(context,R.color.colorwhite));
                    }
                }catch (Exception e){
                    // The exception is only printed; the views keep whatever state they had before
                    // this edit.
                    e.printStackTrace();
                }
            }
        };
        // Each call adds another watcher, so calling this twice on one EditText runs both on every
        // edit.
        editText.addTextChangedListener(textWatcher);
    }

}
