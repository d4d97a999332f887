/*
 * Shows the list of activities for a point and a car. initData reads the pointId and carId extras,
 * attaches an adapter built over mData, and asks the presenter for the activity tags while a
 * progress dialog is up. Both callbacks hide the dialog. On success mData's contents are replaced
 * and the adapter is notified; on failure the error text is shown as a toast. onResume and onPause
 * report the page to analytics under one shared page name.
 */
package com.cydania.cydania.business.home.order.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.home.order.presenter.ActivityDescriptionPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.ActivityDescriptionAdapter;
import com.cydania.cydania.model.entity.ActivityTagBean;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ActivityDescriptionActivity extends BaseActivity<ActivityDescriptionPresenter> {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.lv_list)
    ListView lvList;
    /**
     * Backing list handed to the adapter once; it is only changed in place by refreshUI and is
     * never replaced.
     */
    private List<ActivityTagBean> mData = new ArrayList<>();
    private ActivityDescriptionAdapter adapter;
    private String pointId;
    private String carId;


    @Override
    protected int bindLayout() {
        return R.layout.activity_activity_description;
    }

    @Override
    public ActivityDescriptionPresenter bindPresenter() {
        return new ActivityDescriptionPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getToolbarTitle().setText("活动说明");
        mContextView.setBackgroundColor(ColorUtils.getColor(this, R.color.color_whire));
        // Missing extras leave these null, and they are passed to the presenter as they are.
        pointId = getIntent().getStringExtra("pointId");
        carId = getIntent().getStringExtra("carId");
        adapter = new ActivityDescriptionAdapter(this, mData);
        lvList.setAdapter(adapter);

        showProgressDialog("请求中...",false);
        getPresenter().getActivities(pointId, carId, new OnUIListener<List<ActivityTagBean>>() {
            @Override
            public void onSuccess(List<ActivityTagBean> result, int tag) {
                hideProgressDialog();
                refreshUI(result);
            }

            @Override
            public void onError(String error, int tag) {
                hideProgressDialog();
                ToastUtils.show(ActivityDescriptionActivity.this, error);
            }
        });
    }

    /**
     * Clears before adding, so each response replaces the rows rather than appending to them; the
     * adapter then redraws from the updated list.
     */
    private void refreshUI(List<ActivityTagBean> result) {
        mData.clear();
        mData.addAll(result);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one in onPause so that start and end are paired.
        MobclickAgent.onPageStart("活动说明");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("活动说明");
        MobclickAgent.onPause(this);
    }

}
