/*
 * A bottom-anchored dialog fragment shows a non-cyclic wheel over a list of strings given to the
 * constructor, and reports the chosen string with the day object given at construction to a
 * listener. onCreateView inflates the layout and looks up the cancel, submit, wheel and content
 * views. onViewCreated then calls intdata to fill the wheel and wire the clicks, so those lookups
 * must come first. Cancel and the content view both report onCancle, while submit reports
 * onSelectTime with the wheel's current entry. The fragment never dismisses itself on a click; the
 * listener gets the fragment so it can close it.
 */
package com.cydania.cydania.view.dialog;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.cydania.cydania.R;
import com.cydania.cydania.model.entity.calendar.MyDay;
import com.cydania.cydania.utils.LogTools;

import java.util.List;

/**
 * 日历操作功能的时间弹框
 */
@SuppressLint("ValidFragment")
public class CalendarOperateDialog extends DialogFragment implements View.OnClickListener {
    private View vContent;
    Dialog dialog;
    TextView tvCancel;
    TextView tvSubmit;
    private OnCalendarPriceSelectListener onCalendarPriceSelectListener;
    WheelView wheelview;
    private List<String> mTime;

    /**
     * Callback for both outcomes; each method receives this fragment so the receiver can dismiss
     * it.
     */
    public interface OnCalendarPriceSelectListener{
        void onCancle(DialogFragment dialogFragment);
        void onSelectTime(DialogFragment dialogFragment, MyDay myDay, String price);
    }

    private MyDay day;

    /**
     * The list and day are kept as given and read later, when the wheel is filled and when submit
     * is pressed; the list must hold at least one entry for the submit lookup by index to succeed.
     */
    public CalendarOperateDialog(OnCalendarPriceSelectListener onCalendarPriceSelectListener, List<String> time, MyDay day) {
        this.onCalendarPriceSelectListener = onCalendarPriceSelectListener;
        mTime = time;
        this.day = day;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        intdata();
    }


    /**
     * Called from onViewCreated, after onCreateView has assigned every view field. Uses text size
     * 18 and turns off wrap-around so scrolling stops at the first and last entries. Registers
     * this fragment as the click handler that onClick dispatches on by view id.
     */
    private void intdata() {
        wheelview.setTextSize(18);
        wheelview.setCyclic(false);
        wheelview.setAdapter(new ArrayWheelAdapter<>(mTime));
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        vContent.setOnClickListener(this);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window has no title and outside touches do not cancel it. Its layout parameters
        // anchor it to the bottom edge at full width.
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_choose_calendar_time);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;// 显示在底部
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_choose_calendar_time, container, false);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        wheelview = (WheelView) view.findViewById(R.id.wheelview);
        vContent = view.findViewById(R.id.v_content);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if(onCalendarPriceSelectListener != null){
                    onCalendarPriceSelectListener.onCancle(this);
                }
                break;
            case R.id.tv_submit:
                LogTools.logd("time:onClick" + System.currentTimeMillis());
                // Index of the selected row. With the list ["09:00", "10:00"] and the wheel on its
                // second row, currentItem is 1 and "10:00" is passed on.
                int currentItem = wheelview.getCurrentItem();
                if(onCalendarPriceSelectListener != null){
                    onCalendarPriceSelectListener.onSelectTime(this, day, mTime.get(currentItem));
                }
                break;
            // A tap on the content view is reported the same way as the cancel button.
            case R.id.v_content:{
                if(onCalendarPriceSelectListener != null){
                    onCalendarPriceSelectListener.onCancle(this);
                }
            }
            break;
            default:
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Dismisses only while attached to a fragment manager, for example not before show or after
     * removal, because the base dismiss commits its removal through that manager.
     */
    public void dismiss() {
        if (getFragmentManager() != null) super.dismiss();
    }









}
