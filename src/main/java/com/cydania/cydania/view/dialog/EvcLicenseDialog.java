/*
 * A bottom-anchored dialog fragment lets the user pick one character from a fixed character list
 * in a PickerView, then posts the choice as an EvcCarBean through EventBusUtil. ButterKnife binds
 * the picker and the two buttons in onCreateView and unbinds them in onDestroyView. intdata fills
 * the picker after binding. The current choice lives in tempEvp, which starts as "粤" and is
 * replaced on each picker selection callback, so confirming before any callback sends that
 * starting value.
 */
package com.cydania.cydania.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.EvcCarBean;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.PickerView;

import java.util.ArrayList;
import java.util.List;

public class EvcLicenseDialog extends DialogFragment {
    Dialog dialog;
    @Bind(R.id.minute_pv)
    PickerView minutePv;
    @Bind(R.id.reportorder_tiem_reset)
    Button reportorderTiemReset;
    @Bind(R.id.reportorder_time_queding)
    Button reportorderTimeQueding;
    //存储临时车牌信息
    String tempEvp = "粤";
    /**
     * 34 characters, each turned into one picker entry in this order.
     */
    char[] evcString = {'辽', '吉', '黑', '冀',
            '晋', '陕', '鲁', '皖', '苏', '浙', '豫', '鄂',
            '湘', '赣', '台', '闽', '云', '粤', '川', '贵',
            '琼', '甘', '青', '渝', '沪', '津', '京', '宁',
            '蒙', '藏', '新', '桂', '港', '澳'};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_customersuge_evdialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        intdata();
    }

    private void intdata() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < evcString.length; i++) {
            // Concatenating with "" turns each char into a one-character string for the picker.
            data.add(evcString[i] + "");
        }
        minutePv.setData(data);
        minutePv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Overwritten on every selection, so only the latest choice reaches the confirm
                // handler.
                tempEvp = text;
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_choose_auth_type);
        // Unlike the button handlers, an outside touch here cancels without posting any event.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // getWindow can return null, so the bottom and full-width layout is applied only when a
        // window exists.
        if(window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;// 显示在底部
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.reportorder_tiem_reset, R.id.reportorder_time_queding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reportorder_tiem_reset:
                // The reset button closes without posting.
                dialog.dismiss();
                break;
            case R.id.reportorder_time_queding:
                // The event is posted before the dialog closes, carrying whatever tempEvp holds at
                // that moment.
                EventBusUtil.sendEvent(new EvcCarBean(tempEvp));
                dialog.dismiss();
                break;
        }
    }

    /**
     * Dismisses only while attached to a fragment manager, since the base dismiss commits its
     * removal through it.
     */
    public void dismiss() {
        if (getFragmentManager() != null) super.dismiss();
    }
}
