/*
 * Uploads the device's location to the server, tagged with an operation type code, on one
 * background worker thread. getInstance hands out a lazily created singleton. startTrack always
 * sends the silent code, while trackByType sends whatever code the caller gives. Both methods
 * first require a network connection and an available map location, and return without queuing
 * anything otherwise. Queued uploads run one at a time in submission order, and the response
 * listeners do no work.
 */
package com.cydania.cydania.service;

import com.cydania.cydania.base.App;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.lidroid.xutils.exception.HttpException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class TrackManager {
    /**
     * Created once inside the class lock in getInstance and shared by every caller afterwards.
     */
    private static TrackManager tracManager;
    //注册成功上传位置的操作类型为0
    public static String TRACK_REGIST        = "0";
    //认证上传位置的操作类型为1
    public static String TRACK_CERT      = "1";
    //启动软件上传位置的操作类型为2
    public static String TRACK_OPENAPP   = "2";
    //邀请用户成功上传位置的操作类型为3
    public static String TRACK_RECOMMEND = "3";
    //点击网点时的操作类型为4
    public static String TRACK_CLICKPOINT= "4";
    //开锁操作类型为5
    public static String TRACK_LOCK      = "5";
    //静默上传位置的操作类型为6
    public static String TRACK_SILENT    = "6";


    /**
     * Core and maximum size of 1 with an unbounded LinkedBlockingQueue gives exactly one worker
     * that runs uploads strictly in FIFO order; the queue never rejects a task for lack of room.
     */
    private ExecutorService singleThreadPool = new ThreadPoolExecutor(1, 1,
            0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    private TrackManager(){}
    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops a second object being built when two threads pass the outer test together.
     */
    public static TrackManager getInstance(){
        if(tracManager==null){
            synchronized (TrackManager.class){
                if(tracManager==null)
                tracManager = new TrackManager();
            }
        }
        return tracManager;
    }
    /**
     * Behaves like trackByType(TRACK_SILENT); the two bodies match apart from the type sent.
     */
    public void startTrack(){
        // Offline calls return at once, so no request is queued to fail later.
        if(!Common.isConnect(App.getApplication()))
            return;
        // Without a current map location there is nothing to report, so no task is submitted.
        if(AMapUtils.getMapLocation(App.getApplication())==null)
            return;
        // The request is started from the worker thread, so the caller, typically the UI thread,
        // does not wait on it.
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Every callback returns false and does nothing, so the outcome of the upload is
                // not observed here.
                HttpRequestUtils.TraceLocation(App.getApplication(), TrackManager.TRACK_SILENT, new ACXResponseListener() {
                    @Override
                    public boolean onRequestStart(Object tag) {
                        return false;
                    }

                    @Override
                    public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                        return false;
                    }

                    @Override
                    public boolean onRequestFailure(Object tag, HttpException e, String strMsg) {
                        return false;
                    }

                    @Override
                    public boolean onRequestError(Object tag, String errorNo, String strMsg) {
                        return false;
                    }

                    @Override
                    public boolean onRequestCancelled(Object tag) {
                        return false;
                    }

                    @Override
                    public boolean onRequestLoading(Object tag, long count, long current, boolean reload) {
                        return false;
                    }
                });
            }
        });

    }

    /**
     * The type string is forwarded to the server unchanged, with no check that it is one of the
     * TRACK_ codes above.
     */
    public void trackByType(final String type){
        if(!Common.isConnect(App.getApplication()))
            return;
        if(AMapUtils.getMapLocation(App.getApplication())==null)
            return;
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Same no-op listener as in startTrack; failures are not retried or reported.
                HttpRequestUtils.TraceLocation(App.getApplication(), type, new ACXResponseListener() {
                    @Override
                    public boolean onRequestStart(Object tag) {
                        return false;
                    }

                    @Override
                    public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                        return false;
                    }

                    @Override
                    public boolean onRequestFailure(Object tag, HttpException e, String strMsg) {
                        return false;
                    }

                    @Override
                    public boolean onRequestError(Object tag, String errorNo, String strMsg) {
                        return false;
                    }

                    @Override
                    public boolean onRequestCancelled(Object tag) {
                        return false;
                    }

                    @Override
                    public boolean onRequestLoading(Object tag, long count, long current, boolean reload) {
                        return false;
                    }
                });
            }
        });

    }
}
