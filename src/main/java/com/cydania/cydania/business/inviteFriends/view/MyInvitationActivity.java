/*
 * Shows the invite-friends page in a WebView and lets the user share an invitation link to WEIXIN,
 * WEIXIN_CIRCLE or QQ through the Umeng share SDK. initData loads the page with the cached user
 * token and ID, then asks MyInvitationPresenter for the share info. onPageFinished reveals the
 * share row, and onClick builds a UMWeb from the stored share fields. mPregress is one progress
 * dialog shared by page loading, each share attempt and umShareListener, and every dismissal
 * checks isFinishing, null and isShowing first. The lifecycle methods feed MobclickAgent page
 * stats, forward activity results to UMShareAPI and tear the WebView down.
 */
package com.cydania.cydania.business.inviteFriends.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.inviteFriends.presenter.MyInvitationPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.ShareInfoEntity;
import com.cydania.cydania.utils.CacheInfo;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.NoDoubleClickUtils;
import com.cydania.cydania.utils.ToastUtils;
import com.cydania.cydania.utils.ViewHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 邀请好友界面
 **/
public class MyInvitationActivity extends BaseActivity<MyInvitationPresenter> {

    private static final String TAG = MyInvitationActivity.class.getSimpleName();
    @Bind(R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.ll_share_wx)
    LinearLayout llShareWx;
    @Bind(R.id.ll_share_wx_circle_of_friends)
    LinearLayout llShareWxCircleOfFriends;
    @Bind(R.id.ll_share_qq)
    LinearLayout llShareQq;
    @Bind(R.id.sharelayout)
    LinearLayout sharelayout;
    /**
     * Shown while the page loads and again for each share attempt; onPageFinished, umShareListener
     * or the not-installed branches dismiss it.
     */
    private CustomProgressDialog mPregress;
    /**
     * These four stay empty until the share-info request succeeds with a non-null entity.
     */
    private String shareurl = "";//分享连接
    private String sharetitle = "";//分享标题
    private String sharedescr = "";//分享描述
    private String sharepic_url = "";//分享图片地址

    /**
     * Stays null until the share info arrives, and onClick does nothing while it is null, so the
     * share rows are inert until then.
     */
    private ShareInfoEntity shareEntity = null;
    /**
     * Common.url supplies the host; initData appends the token and user ID to this as query
     * parameters.
     */
    private String url = Common.url + "H5View/tld/pages/yqhy.html";

    @Override
    public int bindLayout() {
        return R.layout.activity_my_invitation;
    }

    @Override
    public MyInvitationPresenter bindPresenter() {
        return new MyInvitationPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ViewHelper.setConfigCallback((WindowManager) getApplicationContext()
                .getSystemService(getApplicationContext().WINDOW_SERVICE));
        mPregress = new CustomProgressDialog(this, "请稍等");
        mPregress.show();
        String cusId = CacheInfo.getUserID(this);
        String token = CacheInfo.getUserToken(this);
        // Builds the page URL with two query parameters, appended without encoding; for example,
        // token "abc" and user ID "42" give url + "?CusToken=abc&UserID=42".
        StringBuffer strbuffer = new StringBuffer();
        strbuffer.append(url).append("?").append("CusToken=").append(token)
                .append("&").append("UserID=").append(cusId);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置支持Javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置网页是否允许打开新窗口
        webSettings.setUseWideViewPort(false);// 设置webview推荐使用的窗口
        // 设置是否支持缩放
        webSettings.setSupportZoom(true);
        // 设置WebView的布局算法，自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        // LOAD_NO_CACHE makes every load fetch from the network instead of reusing a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        getToolbarTitle().setText("邀请好友");

        // These three named JavaScript interfaces are removed before the page is loaded, so the
        // page's scripts cannot call them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        mWebView.loadUrl(strbuffer.toString());

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // startsWith("http") also matches https, so both kinds of link stay in this
                // WebView. Returning true stops the WebView from loading the URL itself, because
                // this method has already done so.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    view.getSettings().setJavaScriptEnabled(true);
                    view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                } else {
                    // 非http链接交给外部应用打开
                    try {
                        // FLAG_ACTIVITY_NEW_TASK starts the target in its own task. If no app
                        // handles the scheme, startActivity throws and the exception is only
                        // printed, so the WebView stays where it was.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The share row appears only once a page has finished loading; the null check
                // covers the field after unbind has cleared it.
                if (sharelayout != null) {
                    sharelayout.setVisibility(View.VISIBLE);
                }
                // isFinishing is checked so the dialog is not dismissed on an activity that is
                // already closing.
                if (!isFinishing() && mPregress != null && mPregress.isShowing()) {
                    mPregress.dismiss();
                }
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient());
        // A second dialog, from BaseActivity, covers the share-info request; both callbacks below
        // hide it.
        showProgressDialog("", false);
        ((MyInvitationPresenter) getPresenter()).getShareInfo(new OnUIListener<ShareInfoEntity>() {
            @Override
            public void onSuccess(ShareInfoEntity s, int tag) {
                hideProgressDialog();
                shareEntity = s;
                // A null entity leaves shareEntity null and the share fields empty, so sharing
                // stays disabled.
                if (shareEntity != null) {
                    shareurl = shareEntity.getLink();
                    sharetitle = shareEntity.getTitle();
                    sharedescr = shareEntity.getDesc();
                    sharepic_url = shareEntity.getPic();
                }

            }

            @Override
            public void onError(String msg, int errorCode) {
                hideProgressDialog();
                // On failure shareEntity stays null, and initData is the only caller of
                // getShareInfo here, so the share rows do nothing until the screen is opened
                // again.
                new DialogUtil().showToastNormal(MyInvitationActivity.this, msg);

            }


        });
    }

    /**
     * Receives the outcome of each ShareAction started in onClick. Every callback closes
     * mPregress, and all of them except onStart also show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

            if (!isFinishing() && mPregress != null && mPregress.isShowing()) {
                mPregress.dismiss();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            if (!isFinishing() && mPregress != null && mPregress.isShowing()) {
                mPregress.dismiss();
            }
            new DialogUtil().showToastNormal(MyInvitationActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            if (!isFinishing() && mPregress != null && mPregress.isShowing()) {
                mPregress.dismiss();
            }
            // If t.getMessage() returns null, string concatenation makes the toast end in "null".
            new DialogUtil().showToastNormal(MyInvitationActivity.this, "分享失败:" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (!isFinishing() && mPregress != null && mPregress.isShowing()) {
                mPregress.dismiss();
            }

            new DialogUtil().showToastNormal(MyInvitationActivity.this, "分享取消");
        }
    };

    @OnClick({R.id.ll_share_wx, R.id.ll_share_wx_circle_of_friends, R.id.ll_share_qq})
    public void onClick(View view) {
        // Clicks that come before the share info has loaded are ignored entirely, and mPregress is
        // not shown.
        if(shareEntity!=null) {
            UMWeb web;
            UMImage thumb;
            String cusId = CacheInfo.getUserID(this);
            // The dialog is shown before any platform check; umShareListener or the not-installed
            // branches close it.
            mPregress.show();
            switch (view.getId()) {
                case R.id.ll_share_wx://分享给微信好友
                    if (!NoDoubleClickUtils.isDoubleClick()) {//防止重复点击
                        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                            thumb = new UMImage(this, sharepic_url);
                            web = new UMWeb(shareurl + "&UserID=" + cusId);
                            web.setTitle(sharetitle);
                            web.setThumb(thumb);
                            web.setDescription(sharedescr);
                            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
                        } else {
                            if (!isFinishing() && mPregress != null && mPregress.isShowing()) {
                                mPregress.dismiss();
                            }
                            ToastUtils.show(this, "手机上未安装微信");
                        }
                    }
                    break;
                case R.id.ll_share_wx_circle_of_friends://分享到朋友圈
                    // The WEIXIN_CIRCLE share is gated on the same WEIXIN install check as the
                    // friend share.
                    if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        thumb = new UMImage(this, sharepic_url);
                        web = new UMWeb(shareurl + "&UserID=" + cusId);
                        web.setTitle(sharetitle);
                        web.setThumb(thumb);
                        web.setDescription(sharedescr);
                        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();
                    } else {
                        if (!isFinishing() && mPregress != null && mPregress.isShowing()) {
                            mPregress.dismiss();
                        }
                        ToastUtils.show(this, "手机上未安装微信");
                    }
                    break;
                case R.id.ll_share_qq://分享给QQ好友
                    if (!NoDoubleClickUtils.isDoubleClick()) {//防止重复点击
                        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                            thumb = new UMImage(this, sharepic_url);
                            web = new UMWeb(shareurl + "&UserID=" + cusId);
                            web.setTitle(sharetitle);
                            web.setThumb(thumb);
                            web.setDescription(sharedescr);
                            new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(umShareListener).share();
                        } else {
                            if (!isFinishing() && mPregress != null && mPregress.isShowing()) {
                                mPregress.dismiss();
                            }
                            ToastUtils.show(this, "手机上未安装QQ");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isEventDone = false;
        // Back first steps through the WebView's history; only when there is no earlier page does
        // the key fall through to the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            //返回键退回
            mWebView.goBack();
            isEventDone = true;
        } else {
            isEventDone = super.onKeyDown(keyCode, event);
        }
        return isEventDone;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here must match the one given to onPageEnd in onPause, so that
        // MobclickAgent can pair the two.
        MobclickAgent.onPageStart("邀请好友页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("邀请好友页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The page and its history are cleared, and the WebView is detached from its parent
            // before destroy is called. The field is then nulled so nothing uses the destroyed
            // view.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results coming back from the platform apps are passed to UMShareAPI so it can finish the
        // share and report to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
