/*
 * Hosts an amount field and a tip label inflated from a layout, and limits typing to a money
 * format through the nested CashierInputFilter. Before each edit the listener's onInputCallback
 * runs. After each edit onTextChanged receives the current text, with a leading "." first
 * rewritten to start with "0". Callers read the trimmed value with getMoney, set or clear the hint
 * with setTips, and reset both views with onClear.
 */
package com.cydania.cydania.view.classview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydania.cydania.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 重回价格
 */

public class CusReentryView extends LinearLayout{

    private EditText etMoney;
    private TextView tvTip;
    private OnSearchMoneyListener onSearchMoneyListener;

    public CusReentryView(Context context) {
        this(context, null);
    }

    public CusReentryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusReentryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_cus_reentry_view,this,true);
        etMoney =  findViewById(R.id.et_money);
        tvTip =  findViewById(R.id.tv_tip);
        InputFilter[] filters = {new CashierInputFilter()};
        // setFilters replaces the whole filter array, so any filter set in the layout, such as a
        // length limit, no longer applies to this field.
        etMoney.setFilters(filters);
        etMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(null != onSearchMoneyListener)onSearchMoneyListener.onInputCallback();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String money = etMoney.getText().toString();
                // The filter allows a "." typed in front of existing digits, so "5" can become
                // ".5", which is rewritten here to "0.5". setText fires this watcher again, but
                // the new text starts with "0", so the rewrite happens only once.
                if (money.startsWith(".")){
                    money = "0"+money;
                    etMoney.setText(money);
                }
                if(null != onSearchMoneyListener)onSearchMoneyListener.onTextChanged(money);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public String getMoney(){
        return etMoney.getText().toString().trim();
    }

    public void onClear() {
        // Only views that hold text are touched, so clearing an empty field does not fire the
        // watcher again.
        if(!TextUtils.isEmpty(etMoney.getText().toString())) {
            etMoney.setText("");
        }
        if(!TextUtils.isEmpty(tvTip.getText().toString())) {
            tvTip.setText("");
        }
    }


    public interface OnSearchMoneyListener {
        void onInputCallback();
        void onTextChanged(String money);
    }

    /**
     * 提供设置监听
     */
    public void setOnSearchMoneyListener(OnSearchMoneyListener onSearchMoneyListener) {
        this.onSearchMoneyListener = onSearchMoneyListener;
    }

    /**
     * Returning "" drops the typed text. Returning dest.subSequence(dstart, dend) puts back the
     * text the edit would replace, so the edit has no effect. Returning null accepts the input
     * unchanged.
     */
    public static class CashierInputFilter implements InputFilter {

        private static final String ZERO = "0";
        private static final String POINTER = ".";
        private final static int POINTER_LENGTH = 2;
        private static final int MAX_VALUE = Integer.MAX_VALUE;//最大值
        Pattern mPattern;

        public CashierInputFilter() {
            mPattern = Pattern.compile("([0-9]|\\.)*");//只能输入数字和小数点

        }

        @Override

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,

                                   int dend) {
            String sourceText = source.toString();
            String destText = dest.toString();
            //验证删除等按键
            if (TextUtils.isEmpty(sourceText)) {
                return "";
            }
            //验证非数字或者小数点的情况
            Matcher matcher = mPattern.matcher(source);
            //已经存在小数点的情况下
            if (destText.contains(POINTER)) {
                if (!matcher.matches()) {
                    return "";
                } else {
                    if (POINTER.equals(source.toString())) {//只能输入一个小数点
                        return "";
                    }
                }
                //小数点后的数字只能输入两位
                int index = destText.indexOf(POINTER);
                // Counts characters from the dot to the edit end. For dest "12.3" with a digit
                // typed at the end, dend is 4 and index is 2, giving 2, so "12.34" is allowed. At
                // "12.34" the count is 3 and the digit is refused, which caps input at two
                // decimals.
                int length = dend - index;
                if (length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            } else {
                if (!matcher.matches()) {
                    return "";
                } else {
                    if (POINTER.equals(source.toString())) {//首位不能输入小数点
                        if (TextUtils.isEmpty(destText)) {
                            return "";
                        }
                    } else if (!POINTER.equals(source.toString())) {
                        // With dest exactly "0", a further digit is refused while "." still
                        // passes, so "05" cannot form but "0." can.
                        if (ZERO.equals(destText)) {//第一位是0时不能再输入数字
                            return "";
                        }
                    }
                }
            }
            //验证输入金额的大小
            double sumText;
            try {
                // Joins dest and source without regard to where the edit lands. Pasting "1.2" into
                // "3.4" gives "3.41.2", which fails to parse and is rejected.
                sumText = Double.parseDouble(destText + sourceText);
            } catch (NumberFormatException e) {
                return dest.subSequence(dstart, dend);
            }

            if (sumText > MAX_VALUE) {

                return dest.subSequence(dstart, dend);

            }
            return null;

        }

    }

    /**
     * A null or empty string clears the tip rather than leaving the old text.
     */
    public void setTips(String s) {
        if(!TextUtils.isEmpty(s)) {
            tvTip.setText(s);
        }else{
            tvTip.setText("");
        }
    }
}
