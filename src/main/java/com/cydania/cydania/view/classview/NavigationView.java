/*
 * Shows a dialog for picking an external map app to route to one fixed point. createView inflates
 * the chooser layout and labels each of the two rows by whether its app package is present. It
 * then shows the dialog and wires each row either to launch its app with the stored point or to
 * toast when the app is missing. The gaode row hands the coordinates to AMapUtil as strings. The
 * baidu row converts them with GpsUtil and opens a baidumap URI. Only a successful launch
 * dismisses the dialog; a toast leaves it open.
 */
package com.cydania.cydania.view.classview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.cydania.cydania.R;
import com.cydania.cydania.utils.WorkAvailable;
import com.cydania.cydania.utils.gdmaputils.AMapUtil;
import com.cydania.cydania.utils.win_map.GpsUtil;

public class NavigationView {

    /**
     * Both row click handlers read this when tapped, so it must be non-null by then or the tap
     * throws.
     */
    private LatLonPoint position = null;
    private Context mContext = null;
    private View mPrentView;

    public NavigationView(LatLonPoint position, Context mContext, View Parent){
        this.position = position;
        this.mContext = mContext;
        this.mPrentView = Parent;
    }

    public void createView(){
        // The parent only supplies layout params, and attachToRoot is false because the view
        // belongs to the dialog. The parent must be a ViewGroup or the cast fails.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choicemap,(ViewGroup)mPrentView, false);
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setView(view);
        LinearLayout lnGaode = (LinearLayout) view.findViewById(R.id.liner_dialog_map_gaode);
        LinearLayout linBaidu = (LinearLayout) view.findViewById(R.id.liner_dialog_map_baidu);
        TextView tvBaidu = (TextView) view.findViewById(R.id.liner_dialog_map_baidu_status);
        TextView tvGaode = (TextView) view.findViewById(R.id.liner_dialog_map_gaode_status);

        if (WorkAvailable.isAvilible(mContext, "com.autonavi.minimap")){
            tvGaode.setText("推  荐");
            tvGaode.setTextColor(ContextCompat.getColor(mContext,R.color.green));
        }else {
            tvGaode.setText("未安装");
            tvGaode.setTextColor(ContextCompat.getColor(mContext,R.color.red));
        }
        if (WorkAvailable.isAvilible(mContext, "com.baidu.BaiduMap")){
            tvBaidu.setText("已安装");
            tvBaidu.setTextColor(ContextCompat.getColor(mContext,R.color.green));
        }else {
            tvBaidu.setText("未安装");
            tvBaidu.setTextColor(ContextCompat.getColor(mContext,R.color.red));
        }
        final Dialog dialogShow= dialog.show();
        lnGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The install check runs again at tap time instead of reusing the label result, so
                // the action matches what is installed at that moment.
                if (WorkAvailable.isAvilible(mContext, "com.autonavi.minimap")){
                    AMapUtil.goToNaviActivity(mContext,"test",null,position.getLatitude()+"",position.getLongitude()+"", "0","2");
                    dialogShow.dismiss();
                }else {
                    Toast.makeText(mContext,R.string.there_is_not_gaode_App,Toast.LENGTH_LONG).show();
                }
            }
        });
        linBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs before the install check, so it also runs when only a toast follows.
                // Index 0 and index 1 fill the location parameter in that order.
                double[] loaction = GpsUtil.gcj02_To_Bd09(position.getLatitude(),position.getLongitude());
                if (WorkAvailable.isAvilible(mContext, "com.baidu.BaiduMap")){
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("baidumap://map/geocoder?location="+loaction[0]+","+loaction[1]));
                    mContext.startActivity(intent); //启动调用
                    dialogShow.dismiss();
                }else {
                    Toast.makeText(mContext,R.string.there_is_not_baidu_App,Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
