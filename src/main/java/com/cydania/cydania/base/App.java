/*
 * Process-wide setup and activity bookkeeping. Lifecycle callbacks push each created activity onto
 * a synchronized list and pop it on destroy, and count started minus stopped activities; the
 * list's last element is read as the current activity and the counter as whether the app is in the
 * foreground. The push-notification click handler relies on both to decide whether to show a
 * dialog, reopen a screen or restart from the boot activity. onCreate also initialises HTTP,
 * analytics, crash reporting, push, sharing and the OCR client, copies a map style asset in the
 * background and starts the tracking service if it is not already running.
 */
package com.cydania.cydania.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;
import com.cydania.cydania.MainActivity;
import com.cydania.cydania.aliapi.AliOcrApiClient;
import com.cydania.cydania.base.config.BuildConfigUtils;
import com.cydania.cydania.business.login.view.LoginActivity;
import com.cydania.cydania.business.messageCenter.view.MessageActivity;
import com.cydania.cydania.business.splash.view.StartBootActivity;
import com.cydania.cydania.service.TrackService;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.CrashHandler;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.UserInfoUtils;
import com.cydania.cydania.utils.sweetdialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 基础应用类
 */
public class App extends Application {

    private static final String TAG = App.class.getSimpleName();
    /**
     * Set first in onCreate so getApplication and the asset-copy thread can use it; null before
     * onCreate runs.
     */
    private static App mContext;//单例
    /**
     * Written by the asset-copy thread once the target file is created; getMapPath returns null
     * until then.
     */
    private String mapPath;

    //维护已创建的activity
    private static List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<Activity>());

    /**
     * Incremented on each activity start and decremented on each stop, so 0 or less means no
     * activity is visible; e.g. opening B over A gives start A (1), start B (2), stop A (1).
     */
    public static int activityCounter = 0;
    /**
     * 追踪服务
     */
    private Intent trackService = null;


    @Override
    public void onCreate() {
        super.onCreate();

        mContext = this;
        // Registered before any activity is created so the list and counter see every activity
        // from the first one on.
        registerActivityLifecycleCallbacks(callbacks);
        BuildConfigUtils.initInterFaceAddress();
        copyStyleFromAssets();
        OkGo.getInstance().init(this);

        //统计相关初始化
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setSessionContinueMillis(10 * 1000);
        MobclickAgent.openActivityDurationTrack(false);

        //初始化错误报告
        CrashHandler.getInstance().init();
        //初始化腾讯bugly
        CrashReport.initCrashReport(getApplicationContext());
        //关闭友盟LOG
        UMConfigure.setLogEnabled(false);
        //初始化友盟基础组件库
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        //友盟推送
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The registration result is only logged; the device token is not stored here.
                Log.i("mytoken",deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i("mytoken",s+s1);
            }
        });

        //自定义处理行为
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                try {
                    // A missing key or malformed payload throws and lands in the catch below, so
                    // such a click does nothing beyond logging.
                    JSONObject jsonObject = new JSONObject(uMessage.custom);
                    // jiabei_type selects the branch: message_refund and message_illegal show the
                    // jiabei_content text, message_list opens the message list, and any other type
                    // is ignored.
                    String messageType = jsonObject.getString("jiabei_type");
                    Log.i("youmeng",uMessage.custom + "------" + messageType);
                    if(messageType != null && ("message_refund".equals(messageType) || "message_illegal".equals(messageType))) {
                        String messageContent = jsonObject.getString("jiabei_content");
                        // No tracked activity means the process has no live UI, so the else branch
                        // clears the list and restarts from the boot screen.
                        if(currentActivity() != null){
                            // Every tracked activity is stopped, so MainActivity is opened in a
                            // new task with the text as the content extra instead of a dialog
                            // nobody would see.
                            if(activityCounter <= 0){
                                //当前已退出到后台
                                Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mainIntent.putExtra("content", messageContent);
                                startActivity(mainIntent);
                            }else {
                                // Foreground case: the text is shown as a non-cancelable dialog on
                                // the most recently created activity still tracked.
                                SweetAlertDialog dialog = new SweetAlertDialog(currentActivity());
                                dialog.setTitleText(messageContent)
                                        .setConfirmText("确定")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                            }
                                        })
                                        .setSweetDialogCancelable(false)
                                        .show();
                            }

                        }else{
                            //当前应用已退出
                            finishAllActivity();
                            Intent intent = new Intent(getApplicationContext(), StartBootActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }else if(messageType != null && "message_list".equals(messageType)){
                        //消息列表
                        if(currentActivity() != null){
                            // Classes are compared by simple name, so a different class with the
                            // same simple name also matches.
                            if(currentActivity().getClass().getSimpleName().equals(MessageActivity.class.getSimpleName())){
                                //自己处于消息列表
                                if(activityCounter > 0){
                                    // The message list is already showing in the foreground, so
                                    // nothing more is opened.
                                    return;
                                }
                                //当前不在前台
                                finishActivity(MessageActivity.class);
                            }
                            //根据登录状态打开消息列表或登录页
                            if(new UserInfoUtils(App.this).isSharedLogin()){
                                //已经登录
                                Intent mainIntent = new Intent(getApplicationContext(), MessageActivity.class);
                                // NEW_TASK is required because these starts come from the
                                // application context, not from an activity.
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(mainIntent);
                            }else {
                                //还没有登录
                                Intent mainIntent = new Intent(getApplicationContext(), LoginActivity.class);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(mainIntent);
                            }

                        }else{
                            //当前应用已退出
                            finishAllActivity();
                            Intent intent = new Intent(getApplicationContext(), StartBootActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogTools.logd("youmeng", e.getMessage());
                }
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);


        //阿里云OCR AK设置
        HttpClientBuilderParams httpParam = new HttpClientBuilderParams();
        httpParam.setAppKey(Constant.AliOcrAppKey);
        httpParam.setAppSecret(Constant.AliOcrAppSecret);

        // Must run here, before any caller uses DriverOrc, since the client's host and credentials
        // are set only by init.
        AliOcrApiClient.getInstance().init(httpParam);
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        //开启追踪服务
        if (!isServiceRunning(this, TrackService.class.getName())) {
            LogTools.logd(TAG, "开启服务");
            // trackService stays null when the service was already running, so onTerminate only
            // stops a service this instance started.
            trackService = new Intent(this, TrackService.class);
            startService(trackService);
        } else {
            LogTools.logd(TAG, "服务已启动");
        }
    }

    /**
     * Scans at most 100 running services for an exact fully qualified class-name match; returns
     * false when none matches.
     */
    public Boolean isServiceRunning(Context context, String ServiceName) {
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(100);
        for (int i = 0; i < runningService.size(); i++) {
            if (ServiceName.equals(runningService.get(i).service.getClassName()))
                return true;
        }
        return false;
    }


    //将assets目录下的地图样式文件拷贝到应用私有目录中使用
    private void copyStyleFromAssets() {
        // Runs on a background thread to keep asset I/O off the main thread; mapPath is set as
        // soon as the file exists, even if the write then fails.
        new Thread() {
            public void run() {
                super.run();
                LogTools.logd(TAG, "开始加载地图样式");
                InputStream is = null;
                FileOutputStream os = null;
                String name = "mystyle_sdk_1536226164_0100.data";
                try {
                    is = mContext.getAssets().open(name);
                    // The whole asset goes into one buffer sized by available() and filled with a
                    // single read call.
                    byte[] buffer = new byte[is.available()];
                    is.read(buffer);
                    String filePath = mContext.getFilesDir().getAbsolutePath();
                    File file = new File(filePath + "/" + name);
                    // Any earlier copy is deleted first, so each launch rewrites the file from the
                    // asset.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    mapPath = file.getPath();
                    os = new FileOutputStream(file);
                    os.write(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                    LogTools.logd(TAG, "-----------------" + e.getMessage());
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (os != null) {
                            os.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogTools.logd(TAG, "-----------------" + e.getMessage());
                    }
                }
            }
        }.start();
    }

    /**
     * 获得实例.
     *
     * @return this
     */
    public static App getApplication() {
        // Null until onCreate has run.
        return mContext;
    }

    /**
     * Returns true only when the class resolves to an activity and is the base activity of one of
     * the first 10 running tasks; false if ActivityManager is unavailable.
     */
    public boolean isExistMainActivity(Class<?> activity) {
        Intent intent = new Intent(App.this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if(am == null){
                return flag;
            }
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    public void startMyActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(App.this, clz);
        // Started from the application context, hence NEW_TASK; a null bundle just means no
        // extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public String getMapPath() {
        return mapPath;
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate and before any class from a secondary
        // dex file is loaded.
        MultiDex.install(this);
    }


    @Override
    public void onTerminate() {
        //结束服务 解注册
        if (trackService != null) {
            // Stops the tracking service only if this instance started it, then drops the
            // callbacks and finishes all tracked activities.
            stopService(trackService);
            trackService = null;
        }
        unregisterActivityLifecycleCallbacks(callbacks);
        finishAllActivity();
        callbacks = null;
        MobclickAgent.onKillProcess(this);
        super.onTerminate();
    }

    /**
     * 保存创建的Activity
     * @param activity
     */
    public void pushActivity(Activity activity) {
        // List order is creation order, so the tail is the newest live activity, which
        // currentActivity returns.
        mActivitys.add(activity);
        LogTools.logd("activityList:size:"+mActivitys.size());
    }

    public void popActivity(Activity activity) {
        mActivitys.remove(activity);
        LogTools.logd("activityList:size:"+mActivitys.size());
    }


    /**
     * activity 生命周期回调
     */
    private ActivityLifecycleCallbacks callbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            pushActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityCounter++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCounter--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Activities already removed by finishActivity or finishAllActivity are absent, so the
            // contains check skips a second removal.
            if(mActivitys != null && mActivitys.size() != 0 && mActivitys.contains(activity)){
                popActivity(activity);
            }
        }
    };

    /**
     * 判断该Activity是否存在于list中
     * @param activityTarget
     * @return
     */
    public boolean IsActivityLive(Activity activityTarget){
        boolean isLive  = false;
        if((mActivitys == null) || (mActivitys.size() == 0)){
            return isLive;
        }
        for (Activity activity : mActivitys) {
            // Matches by reference identity, not by class.
            if (activity == activityTarget) {
                isLive = true;
                break;
            }
        }
        return isLive;
    }

    /**
     * 获取当前最顶层的Activity
     * @return
     */
    public static Activity currentActivity(){
        Activity activity = null;
        if((mActivitys != null) && (mActivitys.size() != 0)){
            // Null when the list is empty; otherwise the newest tracked activity, which need not
            // be the one on screen.
            activity =  mActivitys.get(mActivitys.size() - 1);
        }
        return activity;
    }
    /**
     * activity 出栈
     */
    public static void finishCurrentActivity() {
        if((mActivitys != null) && (mActivitys.size() != 0)){
            Activity activity = mActivitys.get(mActivitys.size() - 1);
            finishActivity(activity);
        }
    }
    /**
     * activity 出栈
     */
    public static void finishActivity(Activity activity) {
        if((mActivitys != null) && (mActivitys.size() != 0)){
            if (activity != null) {
                // Removed before finish so later lookups no longer return it; the destroy callback
                // then finds it absent.
                mActivitys.remove(activity);
                activity.finish();
            }
        }
    }
    /**
     * 遍历所有存活的activity 执行finish
     */
    public static void finishActivity(Class<?> cls) {
        if((mActivitys != null) && (mActivitys.size() != 0)){
            // 遍历副本，finishActivity 会从列表中移除元素
            for (Activity activity : new ArrayList<Activity>(mActivitys)) {
                // Exact class equality, so subclasses of cls are not finished.
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        }
    }
    /**
     * activity 全部出栈
     */
    public static void finishAllActivity() {
        if(mActivitys != null){
            for (Activity activity : mActivitys) {
                activity.finish();
            }
            // Clearing right after finishing means destroy callbacks arriving later find nothing
            // to remove.
            mActivitys.clear();
        }
    }

    /**
     * Same as finishAllActivity but swallows any exception.
     */
    public static void appExit() {
        try {
            LogTools.logd("app exit");
            finishAllActivity();
        } catch (Exception e) {
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        // Resetting to defaults puts fontScale back to 1 on every getResources call, so text size
        // ignores the system font scale setting.
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default system font scale is undone by reapplying the default configuration before
        // the superclass handles the change.
        if (newConfig.fontScale != 1)//非默认值
        {
            getResources();
        }
        super.onConfigurationChanged(newConfig);

    }
}
