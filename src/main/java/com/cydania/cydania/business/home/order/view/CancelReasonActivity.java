/*
 * Lets the user pick why a reservation was cancelled and submits that reason. initData decodes the
 * OrderEntity from a JSON intent extra and fills the list from reasonStr through ReasonAdapter.
 * The adapter reports taps to onReasonItemCallback, which keeps at most one item checked and shows
 * the text box only for the last entry. Submitting needs a choice, plus typed text when "其它" is
 * chosen; checkFeedType then maps the reason to a feedback code and the presenter sends it. The
 * screen closes whether the request succeeds or fails, and onResume and onPause report page views
 * and time to MobclickAgent.
 */
package com.cydania.cydania.business.home.order.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.home.order.presenter.CancelReasonPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.ReasonAdapter;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CancelReasonActivity extends BaseActivity<CancelReasonPresenter> implements ReasonAdapter.OnReasonItemClickListener {

    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lv_list)
    ListView lvList;
    @Bind(R.id.et_reason)
    EditText etReason;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;

    private ReasonAdapter adapter;
    /**
     * The order matters: initList builds items in this order, checkFeedType maps codes by index,
     * and the last entry is the one that opens the text box.
     */
    private String[] reasonStr = {"定位不准,找不到车", "行程临时有变，不想租了", "车辆损坏严重", "车辆卫生脏乱差", "其它"};
    /**
     * Replaced in initData by initList; the adapter gets this same list, so setCheck changes
     * appear after notifyDataSetChanged.
     */
    private List<ReasonItem> reasonList = new ArrayList<>();
    /**
     * The item tapped most recently; it stays null until the first tap, and submit refuses while
     * it is null.
     */
    private ReasonItem mSelectReasonItem;
    private OrderEntity orderEntity;

    @Override
    protected int bindLayout() {
        return R.layout.activity_cancel_result;
    }

    @Override
    public CancelReasonPresenter bindPresenter() {
        return new CancelReasonPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mContextView.setBackgroundColor(ColorUtils.getColor(this, R.color.color_whire));
        getToolbarTitle().setText("取消原因");

        String orderEntityStr = getIntent().getStringExtra("OrderEntity");
        // Decoded once here; submit later reads the order code and the vehicle licence from it.
        orderEntity = new Gson().fromJson(orderEntityStr, OrderEntity.class);

        reasonList = initList();
        adapter = new ReasonAdapter(this, reasonList);
        lvList.setAdapter(adapter);
        adapter.setOnReasonItemClickListener(this);
    }


    @OnClick({R.id.toolbar_return_iv, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:     //关闭
                finish();
                break;
            case R.id.tv_submit:    //提交
                // Submit refuses, with a toast, until a reason has been picked.
                if (mSelectReasonItem == null) {
                    new DialogUtilNoIv().showToastNormal(this, "请选择取消原因");
                    return;
                }
                String feedString = "";
                // For "其它" the trimmed typed text becomes the reason; text that is blank after
                // trimming is refused.
                if ("其它".equals(mSelectReasonItem.getReason())) {
                    feedString = etReason.getText().toString().trim();
                    if (TextUtils.isEmpty(feedString)) {
                        new DialogUtilNoIv().showToastNormal(this, "请填写取消原因");
                        return;
                    }
                } else {
                    feedString = mSelectReasonItem.getReason();
                }

                String content = feedString;

                // The reason text goes with the order code, the licence, its feedback code and a
                // fixed "2"; the response only decides nothing further, as both callbacks just
                // close the screen.
                getPresenter().cancelOrderReason(content, orderEntity.getOrderCode(), orderEntity.getEVCInfo().getEVCLicense(), checkFeedType(content), "2", new OnUIListener<String>() {
                    @Override
                    public void onSuccess(String result, int requestCode) {
                        finish();
                    }

                    @Override
                    public void onError(String reason, int requestCode) {
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * 根据取消原因返回反馈理由分类码，其他原因为 204
     */
    private String checkFeedType(String result) {
        // The default code "204" covers typed text and "其它" itself.
        String feedType = "204";
        // Only one of the preset texts can get a specific code; for example, typed text "车太远"
        // returns "204" at once.
        if (Arrays.asList(reasonStr).contains(result)) {
            for (int i = 0; i < reasonList.size(); i++) {
                if (result.equals(reasonList.get(i).getReason())) {
                    // Codes follow list position: index 0 gives "201", 1 gives "200", 2 gives
                    // "202", 3 gives "203"; index 4 ("其它") matches no case and keeps "204". Typed
                    // text equal to a preset, such as "车辆损坏严重", still maps to "202".
                    switch (i) {
                        case 0:
                            feedType = "201";
                            return feedType;

                        case 1:
                            feedType = "200";
                            return feedType;
                        case 2:
                            feedType = "202";
                            return feedType;
                        case 3:
                            feedType = "203";
                            return feedType;

                    }
                }
            }
            return feedType;
        } else {
            return feedType;
        }
    }

    /**
     * One list row: the reason text and the checked flag that onReasonItemCallback keeps
     * exclusive.
     */
    public class ReasonItem {
        private String reason;
        private boolean isCheck;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }

    /**
     * Builds one unchecked item for each reasonStr entry, in the same order.
     */
    private List<ReasonItem> initList() {
        List<ReasonItem> itemList = new ArrayList<>();
        for (String reasonS : reasonStr) {
            ReasonItem reasonItem = new ReasonItem();
            reasonItem.setReason(reasonS);
            reasonItem.setCheck(false);
            itemList.add(reasonItem);
        }
        return itemList;
    }

    @Override
    public void onReasonItemCallback(View view, ReasonItem reasonItem, int position) {
        mSelectReasonItem = reasonItem;

        // Tapping the already-checked item changes nothing else; otherwise every flag is cleared
        // before the tapped one is set.
        if (!reasonItem.isCheck()) {
            for (int j = 0; j < reasonList.size(); j++) {
                reasonList.get(j).setCheck(false);
            }

            reasonList.get(position).setCheck(true);
            adapter.notifyDataSetChanged();

            // Only the last position, "其它", shows the text box; for any other reason it is hidden,
            // and submit ignores its text.
            if (position == reasonList.size() - 1) {
                etReason.setVisibility(View.VISIBLE);
            } else {
                etReason.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Page start and time tracking resume each time the screen comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("预约取消原因"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("预约取消原因"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(this);
    }

}
