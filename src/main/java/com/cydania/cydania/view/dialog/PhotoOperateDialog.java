/*
 * A DialogFragment whose AlertDialog lists two rows plus a negative button. Tapping the first row
 * calls the listener's onTakePhoto and the second calls onGallery, each with the tapped row's view
 * and the flag given to the constructor. The negative button has no listener and only closes the
 * dialog. The item click listener does not dismiss the dialog itself.
 */
package com.cydania.cydania.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/**
 * 选择图片来源：拍照或从相册选择。flag（图片位置）原样回传给监听。
 */
public class PhotoOperateDialog extends DialogFragment {
    private OnPhotoOperaListener listener;
    private int flag;

    public PhotoOperateDialog(OnPhotoOperaListener listener, int flag) {
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getChildAt counts visible rows; with only two short items both rows are
                        // on screen, so index and position agree.
                        View view = ((AlertDialog) dialog).getListView().getChildAt(which);
                        // Any index other than 0 is treated as the gallery choice.
                        if (which == 0)
                            listener.onTakePhoto(view, flag);
                        else
                            listener.onGallery(view, flag);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    /**
     * Both callbacks get the constructor's flag unchanged, so one listener can serve several image
     * slots and tell them apart.
     */
    public interface OnPhotoOperaListener {
        //拍照
        void onTakePhoto(View view, int flag);

        //相册
        void onGallery(View view, int flag);
    }
}
