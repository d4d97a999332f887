/*
 * An EditText that watches its own text and rewrites it after every change, so digits are grouped
 * 3-4-4 with spaces. getPhoneText strips the spaces out again.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 手机号输入框：按 3-4-4 自动加空格显示（如 "138 1234 5678"），getPhoneText 返回去掉空格的号码
 */
public class PhoneEditText extends EditText implements TextWatcher {

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering itself as listener means afterTextChanged runs for every edit, including
        // setText and pasted text.
        addTextChangedListener(this);
    }

    public String getPhoneText() {
        return getText().toString().replaceAll(" ", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Existing spaces are removed first, so the grouping is rebuilt from scratch whatever was
        // typed, deleted or pasted.
        String digits = s.toString().replaceAll(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before the 4th and 8th digit, e.g. "13812345678" becomes "138 1234
            // 5678"; any digits past the 11th all stay in the last group.
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        if (!formatted.toString().equals(s.toString())) {
            // replace 会再次触发本方法，那时文本已一致，不再改动
            s.replace(0, s.length(), formatted);
        }
    }
}
