/*
 * Shows a non-cancelable dialog listing permissions, one numbered line each, with a localized
 * description. `onCreate` inflates the layout, sizes the window to 80% of screen width and binds
 * the list supplied to the constructor. The only way out is the next button, which dismisses the
 * dialog and then calls the confirm listener with `which` set to 0.
 */
package com.cydania.cydania.utils.permision;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒权限的弹框
 */

public class PermissionManagerDialog extends Dialog {

    private Context mContext;
    private ListView mListView;
    private TextView tvNext;
    /**
     * Starts empty; the two-argument constructor replaces it with the caller's list itself, so the
     * adapter displays that same list object.
     */
    private List<String> mPermissions = new ArrayList<>();
    private MyPermissionAdapter adapter;
    private DialogInterface.OnClickListener mListener;
    /**
     * Permission names recognised by `getView`; any other name produces a blank row.
     */
    private static String PERMISSIONS_READ_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static String PERMISSIONS_WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static String PERMISSIONS_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    private static String PERMISSIONS_CAMERA = "android.permission.CAMERA";
    private static String PERMISSIONS_PHONE = "android.permission.READ_PHONE_STATE";
    private static String PERMISSIONS_CALL = "android.permission.CALL_PHONE";//打电话


    public PermissionManagerDialog(Context context) {
        // Applies the `Dialog_theme` style from the app resources.
        super(context, R.style.Dialog_theme);
        this.mContext = context;
    }

    public PermissionManagerDialog(Context context, List<String> list) {
        this(context);
        this.mContext = context;
        this.mPermissions = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_permission_manager, null);
        mListView = (ListView) contentView.findViewById(R.id.lv_list);
        tvNext = (TextView) contentView.findViewById(R.id.tv_next);
        ScreenUtil.initScale(contentView);
        setContentView(contentView);
        // Width is 80% of the screen; for example, a 1080-pixel screen gives 864.
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.8);
        getWindow().setAttributes(p);
        // The adapter is built in `onCreate`, so the list must be passed to the constructor before
        // the dialog is first shown.
        adapter = new MyPermissionAdapter(getContext(), mPermissions);

        mListView.setAdapter(adapter);

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then notifies; a null listener simply closes the dialog.
                dismiss();
                if (mListener != null)
                    mListener.onClick(PermissionManagerDialog.this, 0);
            }
        });

        // Back and outside taps cannot close it, so the next button is the only way out.
        setCancelable(false);
    }


    /**
     * Returns this so it can be chained after the constructor.
     */
    public PermissionManagerDialog setConfirmClickListener(DialogInterface.OnClickListener listener) {
        mListener = listener;
        return this;
    }

    class MyPermissionAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<String> mData;

        public MyPermissionAdapter(Context context, List<String> list) {
            this.mContext = context;
            this.mData = list;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 设置每行的内容
         *
         * @param position
         * @param convertView
         * @param parent
         * @return
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            // Reuses a recycled row and its holder instead of looking up the `TextView` again.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_permission_manager, null);
                holder = new MyViewHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_message);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }

            // Row numbers come from position + 1; for example, READ_EXTERNAL_STORAGE at position 0
            // shows "1、" plus its text. An unknown permission leaves an empty row that still takes
            // up its number.
            String permissions = mData.get(position);
            String per = "";
            if (PERMISSIONS_READ_STORAGE.equals(permissions)) {
                per = (position + 1) + "、" + mContext.getString(R.string.permission_manager_read_storage);
            } else if (PERMISSIONS_WRITE_STORAGE.equals(permissions)) {
                per = (position + 1) + "、" + mContext.getString(R.string.permission_manager_storage);
            } else if (PERMISSIONS_LOCATION.equals(permissions)) {
                per = (position + 1) + "、" + mContext.getString(R.string.permission_manager_location);
            } else if (PERMISSIONS_CAMERA.equals(permissions)) {
                per = (position + 1) + "、" + mContext.getString(R.string.permission_manager_camera);
            } else if (PERMISSIONS_CALL.equals(permissions)) {
                per = (position + 1) + "、" + mContext.getString(R.string.permission_manager_call);
            }else if (PERMISSIONS_PHONE.equals(permissions)) {
                per = (position + 1) + "、" + mContext.getString(R.string.permission_manager_phone);
            }
            holder.tvName.setText("" + per);
            return convertView;
        }

        class MyViewHolder {
            public TextView tvName;
        }
    }

}
