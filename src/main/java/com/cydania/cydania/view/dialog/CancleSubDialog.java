/*
 * Configures a NormalDialog for cancelling a reservation of the given order. "再想想" only dismisses.
 * The submit button dismisses, then asks OrderAbs to cancel the order. On success the callback
 * shows a toast, posts a MapEvent, refreshes the running order and opens CancelReasonActivity with
 * the order as JSON. On failure nothing more happens here.
 */
package com.cydania.cydania.view.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;

import com.cydania.cydania.business.home.order.view.CancelReasonActivity;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.model.entity.event.MapEvent;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.model.order.OrderController;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.google.gson.Gson;

/**
 * 取消短租预约的确认框。确认后取消订单，成功后恢复地图、刷新运行中订单，并进入取消原因页。
 */
public class CancleSubDialog extends NormalDialog {

    public CancleSubDialog(final OrderEntity entity) {
        setTitle("取消预约");
        setMessage("确定要取消本次预约吗？");
        setCancelListener("再想想", 0, new OnCancelClickListener() {
            @Override
            public void onCancelCallback(View view, DialogFragment dialog) {
                dialog.dismiss();
            }
        });
        setSubmitListener("取消预约", 0, new OnSubmitClickListener() {
            @Override
            public void onSubmitCallback(View view, DialogFragment dialog) {
                // The activity is taken before dismiss, so the cancel callbacks below still hold a
                // reference after the dialog is gone.
                final Activity activity = dialog.getActivity();
                dialog.dismiss();
                // The order ID comes from the entity captured by the constructor; the reason text
                // and the "0" argument are passed as given.
                OrderAbs.getInstance(activity.getApplicationContext()).cancelOrder(activity, entity.getOrderID(), "APP取消预约", "0", new OrderController.CancelEVCCallBack() {
                    @Override
                    public void cancelSuccess() {
                        new DialogUtil().showToastNormal(activity, "取消预约成功");
                        // The event goes out with code 2 and no payload; what it does is up to its
                        // subscribers.
                        EventBusUtil.sendEvent(new MapEvent(2, null));
                        // The calling activity's simple class name is handed to updateRunningOrder
                        // along with the activity itself.
                        OrderAbs.getInstance(activity.getApplicationContext()).updateRunningOrder(activity, activity.getClass().getSimpleName());
                        Intent intent = new Intent(activity, CancelReasonActivity.class);
                        // The whole entity travels as a Gson JSON string under the key
                        // "OrderEntity", so the reason screen must parse it back with the same key
                        // and type.
                        intent.putExtra("OrderEntity", new Gson().toJson(entity));
                        activity.startActivity(intent);
                    }

                    @Override
                    public void cancelFail() {
                    }
                });
            }
        });
    }
}
