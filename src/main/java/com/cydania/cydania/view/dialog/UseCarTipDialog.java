/*
 * Sets the title and message of a NormalDialog; setOnDialogClickListener then gives both buttons
 * the same listener, so its cancel callback handles "故障上报" and its submit callback handles "开始用车".
 */
package com.cydania.cydania.view.dialog;

/**
 * 开始用车前的提示：检查车况，有问题先上报故障（取消按钮），否则开始用车（确定按钮）
 */
public class UseCarTipDialog extends NormalDialog {

    public UseCarTipDialog() {
        setTitle("用车提示");
        setMessage("开始用车前请绕车检查车辆外观及车内情况，如有损坏或故障请先上报，以免产生纠纷。");
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        setCancelListener("故障上报", 0, listener);
        setSubmitListener("开始用车", 0, listener);
    }

    /**
     * Joins both callback interfaces so one object can be passed to both setters.
     */
    public interface OnDialogClickListener extends OnCancelClickListener, OnSubmitClickListener {
    }
}
