/*
 * One instance is attached to each input field. Each instance tracks whether its field is
 * non-blank and changes the shared EdtCheckEntity counter only when that state flips. The button
 * is enabled once the counter reaches the field count.
 */
package com.cydania.cydania.utils.TextWatcher;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * 多个输入框共用一个按钮：每个输入框各挂一个实例，全部填写后按钮才可用
 */
public class MoreTextWatcherUtils implements TextWatcher {
    //登录页的输入框个数（手机号、验证码）
    private static final int EDIT_COUNT = 2;
    private Button mButton;
    private boolean isFilled = false;

    public MoreTextWatcherUtils(Button button, Activity activity) {
        mButton = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text made only of whitespace counts as empty.
        boolean filled = s.toString().trim().length() > 0;
        // Only a change in this field's state moves the counter, so typing more characters does
        // not count twice. E.g. filling the phone and then the code reaches 2 and enables the
        // button.
        if (filled != isFilled) {
            isFilled = filled;
            EdtCheckEntity.checkNum += filled ? 1 : -1;
        }
        boolean enable = EdtCheckEntity.checkNum >= EDIT_COUNT;
        mButton.setEnabled(enable);
        mButton.setClickable(enable);
    }
}
