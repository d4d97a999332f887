/*
 * Runs a home screen with a title bar, a side drawer of account entries and a non-swiping pager
 * holding a short-rent map page and a long-rent map page. initData loads themed icons, builds the
 * pager, sizes the drawer, restores the unread-dot state from preferences and shows any notice or
 * advert carried by the launching intent. Each resume refreshes the login header, customer record,
 * newest message and coupon ids, and the running order of whichever page is current. mIsShortRent
 * records that page, and changeMap switches it along with the title icons and button groups.
 * Clicks arrive through one onClick, EventBus posts through onEventBusCome, and permission results
 * reach the map fragments by tag.
 */
package com.cydania.cydania;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.base.App;
import com.cydania.cydania.base.TestImageLoader;
import com.cydania.cydania.base.mvp.view.impl.MvpActivity;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.base.view.BaseFragment;
import com.cydania.cydania.business.aboutUs.view.AboutUsActivity;
import com.cydania.cydania.business.discountCoupon.view.CouponsListActivity;
import com.cydania.cydania.business.home.map.view.LongMapFragment;
import com.cydania.cydania.business.home.map.view.MapFragment;
import com.cydania.cydania.business.home.order.view.CancelLongRentActivity;
import com.cydania.cydania.business.home.search.view.NetSearchActivity;
import com.cydania.cydania.business.inviteFriends.view.MyInvitationActivity;
import com.cydania.cydania.business.login.view.LoginActivity;
import com.cydania.cydania.business.messageCenter.view.MessageActivity;
import com.cydania.cydania.business.mySchedule.view.MyTravelActivity;
import com.cydania.cydania.business.mySchedule.view.ParkExpenseAccountActivity;
import com.cydania.cydania.business.myWallet.view.MyWalleActivity;
import com.cydania.cydania.business.userGuide.view.UserGuideActivity;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.AdressEntity;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.model.entity.EVCInfoEntity;
import com.cydania.cydania.model.entity.LongRentOrderEntity;
import com.cydania.cydania.model.entity.NewestIDBean;
import com.cydania.cydania.model.entity.event.MapEvent;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.model.order.OrderController;
import com.cydania.cydania.model.order.OrderState;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.utils.AppConfigUtils;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.DensityUtil;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.FixedSpeedScroller;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.ScreenUtil;
import com.cydania.cydania.utils.SharedPreferencesManager;
import com.cydania.cydania.utils.SharedPreferencesUtils;
import com.cydania.cydania.utils.ToastUtils;
import com.cydania.cydania.utils.UserInfoUtils;
import com.cydania.cydania.utils.amap.HolidayMarkerUtils;
import com.cydania.cydania.utils.sweetdialog.SweetAlertDialog;
import com.cydania.cydania.view.classview.CustomPopWindow;
import com.cydania.cydania.view.classview.CustomRedBagView;
import com.cydania.cydania.view.classview.DragFloatImageView;
import com.cydania.cydania.view.classview.NoScrollViewPager;
import com.cydania.cydania.view.dialog.HomeAdviseDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.previewlibrary.ZoomMediaLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter serves the network calls. The permission callback receives results of
 * requestPermissionBySelf, and the dialog listener receives the advert dialog's dismiss.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MvpActivity.PermissionCallback,HomeAdviseDialog.OnHomeDialogDissmissListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Share of the screen width given to the side drawer, applied once in initData.
     */
    private final double DRAW_WIDTH = 0.8;
    @Bind(R.id.imageView_head)
    ImageView imageViewHead;
    @Bind(R.id.tv_activity_main_name)
    TextView tvActivityMainName;

    @Bind(R.id.iv_activity_main_name)
    ImageView ivActivityMainName;
    @Bind(R.id.lin_nav_header_main)
    LinearLayout linNavHeaderMain;
    @Bind(R.id.menu_my_order)
    LinearLayout menuMyOrder;
    @Bind(R.id.menu_my_wallet)
    LinearLayout menuMyWallet;
    @Bind(R.id.menu_my_copon)
    LinearLayout menuMyCopon;
    @Bind(R.id.v_menu_coupons)
    View vMenuCoupons;
    @Bind(R.id.v_menu_message)
    View vMenuMessage;
    @Bind(R.id.menu_my_message)
    LinearLayout menuMyMessage;
    @Bind(R.id.menu_invate_sm)
    LinearLayout menuInvateSm;
    @Bind(R.id.menu_my_guide)
    LinearLayout menuMyGuide;
    @Bind(R.id.menu_my_about)
    LinearLayout menuMyAbout;

    @Bind(R.id.nav_view)
    NavigationView navView;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.iv_title_leftMenu)
    ImageView ivTitleLeftMenu;
    @Bind(R.id.rl_title_leftMenu)
    RelativeLayout rlTitleLeftMenu;
    @Bind(R.id.v_title_leftMenu)
    View vTitleLeftMenu;
    @Bind(R.id.iv_title_search)
    public ImageView ivTitleSearch;
    @Bind(R.id.tv_title_expense)
    public TextView tvTitleExpense;
    @Bind(R.id.lin_activity_main_hot_call)
    LinearLayout linActivityMainHotCall;
    @Bind(R.id.rl_titleBar)
    public RelativeLayout rlTitleBar;
    @Bind(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @Bind(R.id.iv_drag_rent_entrance)
    DragFloatImageView ivDragRentEntrance;
    /**
     * 短租和长租页面切换
     */
    @Bind(R.id.vp_content_main)
    NoScrollViewPager vpContentMainPager;
    /**
     * llShortRightLayout and llLongRightLayout are never visible together. changeMap shows the
     * short group for page 0 and the long group for page 1.
     */
    @Bind(R.id.ll_short_right_layout)
    public LinearLayout llShortRightLayout;
    @Bind(R.id.iv_title_search_long)
    public ImageView ivTitleSearchLong;
    @Bind(R.id.tv_title_expense_long)
    public TextView tvTitleExpenseLong;
    @Bind(R.id.tv_title_cancel_car_long)
    public TextView tvTitleCancelCarLong;
    @Bind(R.id.ll_long_right_layout)
    public LinearLayout llLongRightLayout;
    @Bind(R.id.iv_menu_coupons)
    ImageView ivMenuCoupons;
    @Bind(R.id.iv_menu_message)
    ImageView ivMenuMessage;
    /**
     * Red-bag banner. checkIsNeedGetAuthPrompt shows it only for a customer with an auth activity
     * and a non-empty description; a logged-out state hides it.
     */
    @Bind(R.id.cus_redbag)
    CustomRedBagView customRedBagView;

    @Bind(R.id.iv_title)
    ImageView ivTitle;

    /**
     * Reused by several click cases for the intent being launched. The long-rent cancel case
     * declares its own local instead, which shadows this field.
     */
    private Intent intent;
    /**
     * The full set is requested by requestPermission whatever the tag. The tag only decides which
     * map fragment hears about success.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE};

    /**
     * Created in initData through initMap and referenced afterwards for permission routing,
     * location checks and map restores. The null checks cover calls that arrive before initMap
     * runs.
     */
    private MapFragment mapFragment;
    private LongMapFragment longMapFragment;
    /**
     * Holds the two pages in fixed order: index 0 is mapFragment and index 1 is longMapFragment.
     * changeMap converts its boolean to a page index assuming exactly this order.
     */
    private List<BaseFragment> fragmentList;
    private MapPagerAdapter mapPagerAdapter;

    /**
     * True while page 0 is shown. It is read by getCurrentPageIsShortRent, the search intents,
     * onPermissionCallbackSuccess and the toggle in onClick, so it must change only through
     * changeMap.
     */
    private boolean mIsShortRent = true;// 默认为短租
    /**
     * Recorded once in initData. When the activity is recreated from saved state,
     * updateRunningOrder receives an empty source name instead of this class's simple name.
     */
    private boolean hasSavedInstanceState;

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    /**
     * Main-thread handler for the delayed drawer close after opening the order screen. onDestroy
     * removes all of its pending posts.
     */
    private Handler mHandler = new Handler();

    /**
     * Builds the presenter behind getCustomerInfoByID, getNewestIDs and subScribeCar.
     */
    @Override
    public MainPresenter bindPresenter() {
        return new MainPresenter(this);
    }


    /**
     * Setup runs in this order: bus registration, intent notice, themed icons, pager, drawer
     * width, cached badges, hotline text and then the advert dialog. initMap has to come before
     * anything that touches mapFragment or longMapFragment.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Paired with EventBusUtil.unregister in onDestroy. Without it onEventBusCome never
        // receives logout or map events.
        EventBusUtil.register(this);
        // Hands the image-preview library its loader before any preview can be opened from this
        // screen.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        // A non-null bundle means the activity was recreated, and changeMap and getLoginInfo then
        // pass an empty source name to updateRunningOrder.
        hasSavedInstanceState = savedInstanceState != null;

        if (getIntent() != null) {
            // A non-empty "content" extra appears as an alert that cannot be dismissed by back or
            // outside taps, only by its confirm button. onNewIntent repeats this for intents
            // delivered to an existing instance.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("content"))) {
                new SweetAlertDialog(this).setTitleText(getIntent().getStringExtra("content"))
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setSweetDialogCancelable(false).show();
            }
        }
        //获取头部icon图
        HolidayMarkerUtils.getInstance().loadTopBarIcon(new HolidayMarkerUtils.OnImageLoadListener() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                rlTitleBar.setBackground(new BitmapDrawable(bitmap));
            }
        });
        //获取左侧个人中心icon图
        HolidayMarkerUtils.getInstance().loadPersonalCenterIcon(new HolidayMarkerUtils.OnImageLoadListener() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                ivTitleLeftMenu.setImageBitmap(bitmap);
            }
        });
        //获取搜索icon图
        HolidayMarkerUtils.getInstance().loadSearchIcon(new HolidayMarkerUtils.OnImageLoadListener() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                ivTitleSearch.setImageBitmap(bitmap);
                ivTitleSearchLong.setImageBitmap(bitmap);
            }
        });
        // Builds the pager before the drawer and badge setup below, so later code can rely on both
        // map fragments existing.
        initMap();
        //侧滑菜单宽度为屏幕宽度的DRAW_WIDTH倍
        ViewGroup.LayoutParams params = navView.getLayoutParams();
        // Takes the display width in pixels and truncates the product. For example, a 1080 px wide
        // screen gives (int)(1080 × 0.8) = 864 px for the drawer.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * DRAW_WIDTH);
        navView.setLayoutParams(params);

        // 解决NavigationView图标颜色渲染问题
        navView.setItemIconTintList(null);
        // The cached JSON holds the last seen message and coupon ids with their new-flags. The
        // header dot lights if either flag is set; for example, isNewMsg true and isNewCoupon
        // false enables vTitleLeftMenu and vMenuMessage but not vMenuCoupons.
        String newestIDInfo = SharedPreferencesUtils.getString(this, "newestIDInfo");
        NewestIDBean localBean = new Gson().fromJson(newestIDInfo, NewestIDBean.class);
        if (localBean != null) {
            vTitleLeftMenu.setEnabled(localBean.isNewCoupon() || localBean.isNewMsg());
            vMenuMessage.setEnabled(localBean.isNewMsg());
            vMenuCoupons.setEnabled(localBean.isNewCoupon());
        } else {
            vTitleLeftMenu.setEnabled(false);
            vMenuMessage.setEnabled(false);
            vMenuCoupons.setEnabled(false);
        }
        // Appending an empty string turns the hotline constant into text whatever its declared
        // type.
        tvPhoneNumber.setText(Constant.DEFAULT_HOTLINE_DISPLAY+"");

        //处理广告
        homeAds = getIntent().getStringExtra("homeAds");
        // homeAds is read as a JSON array of AdressEntity. The parsed list is serialized again and
        // handed to the dialog under the "advise" key.
        if (!TextUtils.isEmpty(homeAds)) {
            try {
                List<AdressEntity> homeAdsList = new Gson().fromJson(homeAds, new TypeToken<List<AdressEntity>>() {
                }.getType());
                // A null or empty list shows nothing. The homeAdviseDialog null check prevents a
                // second dialog while one is still held; the field is cleared in
                // onHomeDialogDissmiss and onDestroy.
                if(homeAdsList != null && homeAdsList.size()!= 0){
                    if (homeAdviseDialog == null) {
                        homeAdviseDialog = new HomeAdviseDialog();
                        homeAdviseDialog.setDialogDissmissListener(this);
                        Bundle bundle = new Bundle();
                        bundle.putString("advise",new Gson().toJson(homeAdsList));
                        homeAdviseDialog.setArguments(bundle);
                        homeAdviseDialog.show(getFragmentManager(), HomeAdviseDialog.class.getSimpleName());
                    }
                }

            } catch (Exception e) {
                // Malformed advert JSON is reported to analytics instead of propagating out of
                // initData, so the rest of startup is unaffected.
                MobclickAgent.reportError(this, e);
            }
        }

    }

    private String homeAds;
    private HomeAdviseDialog homeAdviseDialog;


    /**
     * Sets the short-rent title and switch icons because the pager starts on page 0, then builds
     * the two map fragments and attaches them to the pager.
     */
    private void initMap() {
        //设置短租图标icon
        HolidayMarkerUtils.getInstance().loadTimeShareIcon(new HolidayMarkerUtils.OnImageLoadListener() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                ivTitle.setImageBitmap(bitmap);
            }
        });
        //设置长短租切换icon
        HolidayMarkerUtils.getInstance().loadLongRentSwitchIcon(new HolidayMarkerUtils.OnImageLoadListener() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                ivDragRentEntrance.setImageBitmap(bitmap);
            }
        });
        // A new list and new fragments on every call. This relies on initMap running once per
        // activity instance, from initData.
        fragmentList = new ArrayList<>();
        mapFragment = new MapFragment();

        longMapFragment = new LongMapFragment();
        fragmentList.add(mapFragment);
        fragmentList.add(longMapFragment);
        mapPagerAdapter = new MapPagerAdapter(getSupportFragmentManager(), fragmentList);
        // Slows page changes so changeMap's setCurrentItem animates over 500 ms. The scroller is
        // installed on the pager before its adapter is set.
        FixedSpeedScroller scroller = new FixedSpeedScroller(this);
        scroller.setScrollDuration(500);
        scroller.initViewPagerScroll(vpContentMainPager);
        // Two pages with an offscreen limit of 1 keeps the hidden map page alive, so switching
        // does not recreate either fragment.
        vpContentMainPager.setAdapter(mapPagerAdapter);
        // 设置预加载多少屏幕
        vpContentMainPager.setOffscreenPageLimit(1);
    }

    /**
     * One handler for every id listed in the annotation. The view binder routes each of these
     * views here through a debounced listener, and the switch picks the action by view id.
     */
    @OnClick({R.id.rl_title_leftMenu,
            R.id.iv_title_search, R.id.tv_title_expense, R.id.lin_activity_main_hot_call,
            R.id.iv_drag_rent_entrance, R.id.lin_nav_header_main, R.id.menu_my_order,
            R.id.menu_my_wallet, R.id.menu_my_copon, R.id.menu_my_message, R.id.menu_invate_sm,
            R.id.menu_my_guide, R.id.menu_my_about, R.id.iv_title_search_long,
            R.id.tv_title_expense_long, R.id.tv_title_cancel_car_long
    })
    public void onClick(View view) {
        DrawerLayout drawer;
        switch (view.getId()) {
            case R.id.iv_drag_rent_entrance:
                // A second guard, ButtonUtils keyed by this id, so a rapid repeat on the floating
                // entrance cannot flip the pages back and forth.
                if (ButtonUtils.isFastDoubleClick(R.id.iv_drag_rent_entrance)) {
                    return;
                }
                // Toggles pages: from the short page it moves to the long one (page 1), otherwise
                // back to the short one (page 0).
                if (mIsShortRent) {
                    changeMap(false);
                } else {
                    changeMap(true);
                }
                break;
            case R.id.rl_title_leftMenu:
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.iv_title_search:
                intent = new Intent(this, NetSearchActivity.class);
                // Both search entries open the same screen. needLongRent is false from the
                // short-rent title bar and true from the long-rent one, and isShortRent carries
                // the page shown at tap time.
                intent.putExtra("isShortRent", getCurrentPageIsShortRent());
                intent.putExtra("needLongRent", false);
                startActivity(intent);
                break;
            case R.id.iv_title_search_long:
                intent = new Intent(this, NetSearchActivity.class);
                intent.putExtra("isShortRent", getCurrentPageIsShortRent());
                intent.putExtra("needLongRent", true);
                startActivity(intent);
                break;
            case R.id.tv_title_expense:
                // Reads the running short-rent order's id at tap time and passes it as "OrderId".
                // tv_title_expense_long does the same with the running long-rent order's id.
                startMyActivity(ParkExpenseAccountActivity.class, BundleUtils.getBundle("OrderId", OrderAbs.getInstance(this).getRunningOrder().getOrderID()));
                break;
            case R.id.tv_title_expense_long:
                startMyActivity(ParkExpenseAccountActivity.class, BundleUtils.getBundle("OrderId", OrderAbs.getInstance(this).getRunningLongRentOrder().getOrderInfo().getOrderID()));
                break;
            case R.id.tv_title_cancel_car_long:
                // A paid reservation opens the cancel screen with its order id. An unpaid one is
                // cancelled in place with a fixed reason text and a "0" argument; on success a
                // toast confirms it and the running long-rent order is refreshed so the title bar
                // reflects the change.
                if (checkCurrentLongOrderHasPay()) {
                    Intent intent = new Intent(this, CancelLongRentActivity.class);
                    intent.putExtra("OrderId", OrderAbs.getInstance(getApplicationContext()).getRunningLongRentOrder().getOrderInfo().getOrderID());
                    startActivity(intent);
                }else{
                    OrderAbs.getInstance(this).cancelLongRentOrder(this, OrderAbs.getInstance(getApplicationContext()).getRunningLongRentOrder().getOrderInfo().getOrderID(), "APP取消预约", "0", new OrderController.CancelEVCCallBack() {
                        @Override
                        public void cancelSuccess() {
                            new DialogUtil().showToastNormal(MainActivity.this, "取消预约成功");
                            OrderAbs.getInstance(getApplicationContext()).updateLongRentRunningOrder(MainActivity.this);
                        }

                        @Override
                        public void cancelFail() {

                        }
                    });
                }

                break;
            case R.id.lin_activity_main_hot_call: {
                // The dialled number comes from the app config key "ServicePhone", not from the
                // hotline text shown in tvPhoneNumber.
                String phoneNumCall = (String) AppConfigUtils.getValueByKey(this, "ServicePhone");
                int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
                // On Android 6.0 and above without CALL_PHONE, this tap only requests that
                // permission with request code 1001 and does not open the dialer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1001);
                } else {
                    // ACTION_DIAL opens the dialer pre-filled with "tel:" plus the configured
                    // number. FLAG_ACTIVITY_NEW_TASK is set on the intent.
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumCall));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            }
            case R.id.lin_nav_header_main:
                // Tag 4 is not 0, so on success only the fragment of the page currently shown
                // receives onPermissionSuccess(4).
                requestPermission(4);
                break;
            case R.id.menu_my_order:
                // The order or login screen starts at once, and the drawer closes 500 ms later
                // through mHandler. onDestroy removes that post if the activity goes away first.
                drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawer.closeDrawer(GravityCompat.START);
                    }
                },500);
                startActivity(new Intent(this, new UserInfoUtils(this).isSharedLogin() ? MyTravelActivity.class : LoginActivity.class));
                break;
            case R.id.menu_my_wallet:
                // Login-gated entries (orders, wallet, coupons, messages, invitations) fall back
                // to LoginActivity when UserInfoUtils reports no stored login. The guide and about
                // entries open without that check.
                startMyActivity(new UserInfoUtils(this).isSharedLogin() ? MyWalleActivity.class : LoginActivity.class);
                break;
            case R.id.menu_my_copon:
                if (new UserInfoUtils(this).isSharedLogin()) {
                    startMyActivity(CouponsListActivity.class, BundleUtils.getBundle("VouchersFlag", "noClick"));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.menu_my_message:
                if (new UserInfoUtils(this).isSharedLogin()) {
                    startMyActivity(MessageActivity.class);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.menu_invate_sm:
                startMyActivity(new UserInfoUtils(this).isSharedLogin() ? MyInvitationActivity.class : LoginActivity.class);
                break;
            case R.id.menu_my_guide:
                startMyActivity(UserGuideActivity.class);
                break;
            case R.id.menu_my_about:
                startMyActivity(AboutUsActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 检查当前预约订单是否已支付预约费用
     */
    private boolean checkCurrentLongOrderHasPay() {
        // Returns true only when the running long-rent order is in CAR_SUBSCRIBE and its isPay
        // field equals "1". Any other state, an empty isPay or any other value gives false. For
        // example, CAR_SUBSCRIBE with isPay "0" returns false, so the cancel tap cancels directly.
        LongRentOrderEntity entity = OrderAbs.getInstance(getApplicationContext()).getRunningLongRentOrder();
        boolean isSubScribe = false;
        if (OrderState.CAR_SUBSCRIBE.equals(entity.getOrderInfo().getOrderState())) {
            if (!TextUtils.isEmpty(entity.getOrderInfo().getIsPay())) {
                isSubScribe = "1".equals(entity.getOrderInfo().getIsPay());
            }
        }
        return isSubScribe;
    }

    /**
     * Switches the pager and all page-dependent title state together: the page index (0 short, 1
     * long), mIsShortRent, which button group is visible, and the title and switch icons. It also
     * requests location permission when that page's fragment reports no location, and refreshes
     * the matching running order when logged in.
     */
    private void changeMap(boolean isShortRent) {
        vpContentMainPager.setCurrentItem(isShortRent ? 0 : 1);
        MainActivity.this.mIsShortRent = isShortRent;
        if (mIsShortRent) {
            llShortRightLayout.setVisibility(View.VISIBLE);
            llLongRightLayout.setVisibility(View.GONE);
            //设置短租图标icon
            HolidayMarkerUtils.getInstance().loadTimeShareIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    ivTitle.setImageBitmap(bitmap);
                }
            });
            //设置长短租切换icon
            HolidayMarkerUtils.getInstance().loadLongRentSwitchIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    ivDragRentEntrance.setImageBitmap(bitmap);
                }
            });
            // Requests with tag 0, so a success is delivered to both map fragments, not only the
            // one being shown.
            if (mapFragment != null && !mapFragment.getLocationStatus()) {
                requestPermission(0);
            }
            if (new UserInfoUtils(this).isSharedLogin()) {
                // Same source-name rule as getLoginInfo: an empty string after recreation,
                // otherwise this class's simple name.
                OrderAbs.getInstance(getApplicationContext()).updateRunningOrder(this, hasSavedInstanceState ? "" : getClass().getSimpleName());
            }
        } else {
            llShortRightLayout.setVisibility(View.GONE);
            llLongRightLayout.setVisibility(View.VISIBLE);
            //设置长租图标icon
            HolidayMarkerUtils.getInstance().loadLongRentIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    ivTitle.setImageBitmap(bitmap);
                }
            });
            //设置分时租赁切换icon
            HolidayMarkerUtils.getInstance().loadTimeShareSwitchIcon(new HolidayMarkerUtils.OnImageLoadListener() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    ivDragRentEntrance.setImageBitmap(bitmap);
                }
            });
            if (longMapFragment != null && !longMapFragment.getLocationStatus()) {
                requestPermission(0);
            }
            // The long page refreshes through updateLongRentRunningOrder, which takes no
            // source-name argument.
            if (new UserInfoUtils(this).isSharedLogin()) {
                OrderAbs.getInstance(getApplicationContext()).updateLongRentRunningOrder(this);
            }
        }
    }

    /**
     * Every return to this screen runs getLoginInfo again, so profile, badges and running order
     * are refreshed after any child screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        onResumeByHand();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Public wrapper that runs the same refresh onResume does.
     */
    public void onResumeByHand() {
        getLoginInfo();
    }

    /**
     * Does nothing when Common.isConnect reports no connection. Logged in, it requests the
     * customer record and, from that success callback, the newest ids, then separately refreshes
     * the running order of the current page. Logged out, it hides the red-bag banner and resets
     * the drawer header to the login prompt.
     */
    private void getLoginInfo() {
        if (Common.isConnect(this)) {
            if (new UserInfoUtils(this).isSharedLogin()) {
                getPresenter().getCustomerInfoByID(new OnUIListener<CustomersEntity>() {
                    @Override
                    public void onSuccess(CustomersEntity s, int tag) {
                        // 处理个人信息
                        dealWithGetCustomerInfoByID(s);
                        // 检查认证活动提示
                        checkIsNeedGetAuthPrompt(s);
                        // Newest ids are requested only after the customer record succeeds. A
                        // failed profile request therefore also leaves the badges as they were.
                        getPresenter().getNewestIDs(new OnUIListener<NewestIDBean>() {
                            @Override
                            public void onSuccess(NewestIDBean s, int tag) {
                                if (s != null) {
                                    try {
                                        int newCouponId = 0;
                                        //红点提示
                                        String newestIDInfo = SharedPreferencesUtils.getString(MainActivity.this, "newestIDInfo");
                                        // No cached ids yet: any non-empty server id counts as
                                        // new, and the server bean itself is cached with those
                                        // flags set.
                                        if (TextUtils.isEmpty(newestIDInfo)) {
                                            if (!TextUtils.isEmpty(s.getMsgId()) || !TextUtils.isEmpty(s.getCouponId())) {
                                                if (!TextUtils.isEmpty(s.getMsgId())) {
                                                    s.setNewMsg(true);
                                                }
                                                if (!TextUtils.isEmpty(s.getCouponId())) {
                                                    s.setNewCoupon(true);
                                                }
                                            }
                                            if (!s.isNewMsg() && !s.isNewCoupon()) {
                                                vTitleLeftMenu.setEnabled(false);
                                                vMenuCoupons.setEnabled(false);
                                                vMenuMessage.setEnabled(false);
                                            } else {
                                                vTitleLeftMenu.setEnabled(true);
                                                vMenuMessage.setEnabled(s.isNewMsg());
                                                vMenuCoupons.setEnabled(s.isNewCoupon());
                                            }
                                            SharedPreferencesUtils.putString(MainActivity.this, "newestIDInfo", new Gson().toJson(s));
                                        } else {
                                            // Ids are compared as integers. For example, a cached
                                            // msgId "5" against a server "7" gives 5 < 7, so the
                                            // message flag is set and "7" is stored; a server id
                                            // equal to or below the cached one leaves the old id
                                            // and flag untouched. A non-numeric id throws
                                            // NumberFormatException, which the catch below
                                            // reports.
                                            NewestIDBean localBean = new Gson().fromJson(newestIDInfo, NewestIDBean.class);
                                            int localMsgId = TextUtils.isEmpty(localBean.getMsgId()) ? 0 : Integer.parseInt(localBean.getMsgId());
                                            int localCouponId = TextUtils.isEmpty(localBean.getCouponId()) ? 0 : Integer.parseInt(localBean.getCouponId());
                                            int newMsgId = TextUtils.isEmpty(s.getMsgId()) ? 0 : Integer.parseInt(s.getMsgId());
                                            newCouponId = TextUtils.isEmpty(s.getCouponId()) ? 0 : Integer.parseInt(s.getCouponId());
                                            if (localMsgId < newMsgId || localCouponId < newCouponId) {
                                                if (localMsgId < newMsgId) {
                                                    localBean.setNewMsg(true);
                                                    localBean.setMsgId(newMsgId + "");
                                                }
                                                if (localCouponId < newCouponId) {
                                                    localBean.setNewCoupon(true);
                                                    localBean.setCouponId(newCouponId + "");
                                                }

                                            }
                                            // This method only ever sets the new-flags, never
                                            // clears them, so a flag cached as true stays true
                                            // through every refresh here.
                                            if (!localBean.isNewMsg() && !localBean.isNewCoupon()) {
                                                vTitleLeftMenu.setEnabled(false);
                                                vMenuCoupons.setEnabled(false);
                                                vMenuMessage.setEnabled(false);
                                            } else {
                                                vTitleLeftMenu.setEnabled(true);
                                                vMenuMessage.setEnabled(localBean.isNewMsg());
                                                vMenuCoupons.setEnabled(localBean.isNewCoupon());
                                            }

                                            // Writes the merged bean back, so the next comparison
                                            // starts from the highest ids seen so far.
                                            SharedPreferencesUtils.putString(MainActivity.this, "newestIDInfo", new Gson().toJson(localBean));
                                        }
                                    } catch (Exception e) {
                                        MobclickAgent.reportError(MainActivity.this, e);
                                    }
                                }
                            }

                            @Override
                            public void onError(String error, int tag) {

                            }
                        });
                    }

                    @Override
                    public void onError(String error, int tag) {
                        // A failed profile request shows the returned error text as a toast, and
                        // the badge step is skipped.
                        new DialogUtil().showToastNormal(MainActivity.this, error);
                    }
                });
                // A cached "returnid" ("longreturnid" on the long page) skips one order refresh
                // and is removed, so the following resume refreshes normally.
                if (getCurrentPageIsShortRent()) {
                    if (ACache.get(this).getAsString("returnid") != null) {
                        ACache.get(this).remove("returnid");
                    } else {
                        OrderAbs.getInstance(getApplicationContext()).updateRunningOrder(this, hasSavedInstanceState ? "" : getClass().getSimpleName());
                    }
                } else {
                    if (ACache.get(this).getAsString("longreturnid") != null) {
                        ACache.get(this).remove("longreturnid");
                    } else {
                        OrderAbs.getInstance(getApplicationContext()).updateLongRentRunningOrder(this);
                    }
                }
            } else {
                customRedBagView.setVisibility(View.GONE);
                tvActivityMainName.setText(getString(R.string.login_register));
                ivActivityMainName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the banner only when the record has an auth activity with a non-empty description.
     * Both other cases hide it, which also clears a banner left from an earlier response.
     */
    private void checkIsNeedGetAuthPrompt(CustomersEntity entity) {
        if (entity.isHasAuthAct()) {
            if (!TextUtils.isEmpty(entity.getAuthActDesc())) {
                customRedBagView.setData(entity);
                customRedBagView.setTextMessgae(entity.getAuthActDesc());
                customRedBagView.setVisibility(View.VISIBLE);
            } else {
                customRedBagView.setVisibility(View.GONE);
            }
        } else {
            customRedBagView.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the drawer header from the record, using "未知" when the name is empty. The cached
     * "UserInfo" JSON is rewritten only when it differs from this record's serialization, so an
     * unchanged profile causes no preference write.
     */
    private void dealWithGetCustomerInfoByID(CustomersEntity entity) {
        setIdentityAuthFlagText(entity.getIdentityAuthFlag(), ivActivityMainName);
        tvActivityMainName.setText(TextUtils.isEmpty(entity.getCusName()) ? "未知" : entity.getCusName());
        ivActivityMainName.setVisibility(View.VISIBLE);
        SharedPreferences userPreferences = SharedPreferencesManager.getUserInfoPreferences(this.getApplicationContext());
        String userInfo = userPreferences.getString("UserInfo", "");
        if (!userInfo.equals(new Gson().toJson(entity))) {
            userPreferences.edit().putString("UserInfo", new Gson().toJson(entity)).apply();
        }
    }

    /**
     * Sets the badge image and its size in dp from the flag. "8" and any unlisted value use
     * icon_menu_certification_nope at 40×20, "0" uses icon_menu_certification_ing at 40×20, "9"
     * uses icon_menu_certification_fail at 50×20, and "1" uses icon_menu_certification_success at
     * 50×20.
     */
    public void setIdentityAuthFlagText(String identityAuthFlagText, ImageView imageView) {
        if (imageView != null) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            switch (identityAuthFlagText) {
                case "8":
                    params.width = DensityUtil.dip2px(this, 40);
                    params.height = DensityUtil.dip2px(this, 20);
                    imageView.setImageResource(R.mipmap.icon_menu_certification_nope);
                    break;
                case "0":
                    params.width = DensityUtil.dip2px(this, 40);
                    params.height = DensityUtil.dip2px(this, 20);
                    imageView.setImageResource(R.mipmap.icon_menu_certification_ing);
                    break;
                case "9":
                    params.width = DensityUtil.dip2px(this, 50);
                    params.height = DensityUtil.dip2px(this, 20);
                    imageView.setImageResource(R.mipmap.icon_menu_certification_fail);
                    break;
                case "1":
                    params.width = DensityUtil.dip2px(this, 50);
                    params.height = DensityUtil.dip2px(this, 20);
                    imageView.setImageResource(R.mipmap.icon_menu_certification_success);
                    break;
                default:
                    params.width = DensityUtil.dip2px(this, 40);
                    params.height = DensityUtil.dip2px(this, 20);
                    imageView.setImageResource(R.mipmap.icon_menu_certification_nope);
                    break;
            }
            // The params object is changed in place, so it is set back on the view to apply the
            // new size. A null imageView skips everything.
            imageView.setLayoutParams(params);
        }

    }

    /**
     * Serves fragments from the given list by position, with the count taken from its size. It
     * stores the caller's list reference, so changing fragmentList changes what the pager shows.
     */
    class MapPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> mFragmentList;

        public MapPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            mFragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }


    /**
     * Releases what setup and clicks created before calling super: the advert dialog, the bus
     * registration, the cached map selections, pending delayed posts and the holiday icon disk
     * cache.
     */
    @Override
    protected void onDestroy() {
        if(homeAdviseDialog != null) {
            homeAdviseDialog.dismiss();
            homeAdviseDialog= null;
        }
        EventBusUtil.unregister(this);
        ACache.get(this).remove("selectUuid");
        ACache.get(this).remove("selectUuidLongRent");
        mHandler.removeCallbacksAndMessages(null);
        HolidayMarkerUtils.getInstance().clearDiskCache(this);
        super.onDestroy();

    }

    /**
     * Receives every posted object on the main thread and filters by type. The string
     * "app_login_out" resets the drawer header; a MapEvent of type 1 subscribes the carried car
     * through the presenter; types 2 and 3 restore the short and long map; any other type or
     * object is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Object obj) {
        if (obj instanceof String) {
            String LoginOut = (String) obj;
            if ("app_login_out".equals(LoginOut)) {
                tvActivityMainName.setText(getString(R.string.login_register));
                ivActivityMainName.setVisibility(View.GONE);
            }
        } else if (obj instanceof MapEvent) {
            MapEvent mapEvent = (MapEvent) obj;
            switch (mapEvent.getType()) {
                case 1:
                    // Type 1 has to carry an EVCInfoEntity, otherwise this cast throws
                    // ClassCastException on the main thread.
                    EVCInfoEntity evcInfoEntity = (EVCInfoEntity) mapEvent.getObject();
                    getPresenter().subScribeCar(evcInfoEntity);
                    break;
                case 2:
                    if (mapFragment != null) {
                        mapFragment.restoreNormalMap();
                    }
                    break;
                case 3:
                    if (longMapFragment != null) {
                        longMapFragment.restoreNormalMap();
                    }
                    break;
            }
        }

    }

    /**
     * Tag 0 reaches both map fragments. Any other tag reaches only the fragment of the page shown,
     * judged by mIsShortRent when the callback arrives.
     */
    @Override
    public void onPermissionCallbackSuccess(int tag) {
        LogTools.logd(TAG, "权限通过");
        switch (tag) {
            case 0:
                if (mapFragment != null) mapFragment.onPermissionSuccess(tag);
                if (longMapFragment != null) longMapFragment.onPermissionSuccess(tag);
                break;
            default:
                if (mIsShortRent) {
                    if (mapFragment != null) mapFragment.onPermissionSuccess(tag);
                } else {
                    if (longMapFragment != null) longMapFragment.onPermissionSuccess(tag);
                }
                break;

        }
    }

    /**
     * Every tag gets the same toast, and no fragment is told about the failure.
     */
    @Override
    public void onPermissionCallbackFail(int tag) {
        LogTools.logd(TAG, "权限失败");
        new DialogUtil().showToastNormal(this, "权限不足，请重新申请");
    }

    /**
     * Handles intents delivered to an existing instance. Only the "content" alert is repeated;
     * adverts and map state are not touched.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
                new SweetAlertDialog(this).setTitleText(intent.getStringExtra("content"))
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .setSweetDialogCancelable(false).show();
            }
        }
    }

    /**
     * Calls requestPermissionBySelf on a new thread with the full permissions array and this
     * activity. The tag comes back unchanged in onPermissionCallbackSuccess or
     * onPermissionCallbackFail.
     */
    public void requestPermission(final int tag) {
        new Thread() {
            public void run() {
                super.run();
                requestPermissionBySelf(permissions, MainActivity.this, tag);
            }
        }.start();
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means no press yet.
     */
    private long pressOnce = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 1000 ms exit the app. For example, presses at 10,000 and 10,600
        // ms show the hint and then, since 600 ≤ 1000, call App.appExit; a second press at 11,200
        // ms would instead show the hint again and restart the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - pressOnce > 1000) {
                ToastUtils.show(this, "再按一次退出程序");
                pressOnce = secondTime;
                return true;
            } else {
                App.appExit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Anchors the popup below the title bar, shifted left so its right edge sits 40 dp inside the
     * bar's right end, and raised 30 dp. For example, a 1080 px bar, a 300 px popup and a density
     * of 3 give x = 1080 − 300 − 120 = 660 px and y = −90 px.
     */
    public void showExpenseAccount() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu_expense_account, null, false);
        final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create();
        //显示PopupWindow
        mCustomPopWindow.showAsDropDown(rlTitleBar, rlTitleBar.getWidth() - mCustomPopWindow.getWidth() - ScreenUtil.dp2px(this, 40), -ScreenUtil.dp2px(this, 30));
    }

    /**
     * Page state read by the search intents, the resume refresh and other callers.
     */
    public boolean getCurrentPageIsShortRent() {
        return mIsShortRent;
    }

    /**
     * Same layout, builder and placement as showExpenseAccount.
     */
    public void showExpenseAccountLong() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu_expense_account, null, false);
        final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create();
        //显示PopupWindow
        mCustomPopWindow.showAsDropDown(rlTitleBar, rlTitleBar.getWidth() - mCustomPopWindow.getWidth() - ScreenUtil.dp2px(this, 40), -ScreenUtil.dp2px(this, 30));
    }

    /**
     * Dismisses and drops the held dialog, so initData's null check no longer blocks a new one and
     * onDestroy has nothing left to dismiss.
     */
    @Override
    public void onHomeDialogDissmiss(View view) {
        if(homeAdviseDialog != null) {
            homeAdviseDialog.dismiss();
            homeAdviseDialog= null;
        }
    }
}
