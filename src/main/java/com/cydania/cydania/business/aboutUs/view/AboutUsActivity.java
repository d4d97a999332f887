package com.cydania.cydania.business.aboutUs.view;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.Common;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.tv_version)
    TextView tvVersion;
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
    @Bind(R.id.staboot)
    RelativeLayout staboot;
    @Bind(R.id.head)
    LinearLayout head;
    @Bind(R.id.icon_head)
    ImageView iconHead;
    @Bind(R.id.tv_official_Accounts)
    TextView tvOfficialAccounts;
    @Bind(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.tv_webSite)
    TextView tvWebSite;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_rights)
    TextView tvRights;
    @Bind(R.id.tv_name)
    TextView tvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // This screen works without a presenter, all of its content being static text set in
        // initData.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mContextView is the inherited root view; only its background is set here.
        mContextView.setBackgroundColor(ColorUtils.getColor(this, R.color.colorwhite));
        getToolbarTitle().setText("关于我们");
        // For versionName "1.2.0" this reads "V1.2.0版本"; if the lookup fails, getVersionName
        // returns null and the text becomes "Vnull版本".
        tvVersion.setText("V" + getVersionName() + "版本");
        // Only the two brand values are handled; any other value matches no case and leaves the
        // views as the layout defines them.
        switch (Common.appType) {
            //嘉贝
            case JIABEI:
                tvName.setText("驾呗，让出行更自由");
                tvOfficialAccounts.setText("微信公众号：驾呗");
                tvPhoneNumber.setText("联系电话：400 000 0001");
                tvEmail.setText("合作邮箱：partner@mail.example");
                tvWebSite.setText("驾呗官网：www.carshare.example");
                tvCompany.setText("Copyright@2018示例出行科技公司");
                tvRights.setText("All rights reserved");
                break;

            //通利达
            case TONGLIDA:
                tvName.setText("通利达智行");
                tvOfficialAccounts.setText("微信公众号：通利达智行共享汽车");
                tvPhoneNumber.setText("联系电话：400 000 0002");
                // This brand has no email or website, so those rows are hidden instead of filled.
                tvEmail.setVisibility(View.GONE);
                tvWebSite.setVisibility(View.GONE);
                tvCompany.setText("Copyright@2018示例出行科技公司");
                tvRights.setText("All rights reserved");
                break;

        }
    }

    /**
     * 获取当前版本名
     */
    private String getVersionName() {
        //通过包管理器获得指定包名包含的信息
        String version = null;
        // Flags 0 requests no extra package details; on NameNotFoundException the stack trace is
        // printed and null is returned.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page label must equal the one passed to onPageEnd in onPause so the two calls pair
        // up as one page visit.
        MobclickAgent.onPageStart("关于我们");//统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于我们");
        MobclickAgent.onPause(this);
    }
}
