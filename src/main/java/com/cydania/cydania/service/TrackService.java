/*
 * Runs a repeating job while the service is alive: every start command posts one task on the
 * main-thread Handler, the task uploads the position through TrackManager.startTrack and then
 * reposts itself, and onDestroy ends the loop.
 */
package com.cydania.cydania.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 追踪服务：App 启动时开启，运行期间每隔 TRACK_PERIOD 静默上传一次位置（TrackManager.startTrack，
 * 无网络或无定位时该次跳过）。
 */
public class TrackService extends Service {

    /**
     * Five minutes, in milliseconds (5 × 60 × 1000 = 300000).
     */
    private static final long TRACK_PERIOD = 5 * 60 * 1000;

    private Handler mHandler = new Handler();

    private Runnable mTrackTask = new Runnable() {
        @Override
        public void run() {
            TrackManager.getInstance().startTrack();
            // The task reposts itself after each run, so one posted instance gives an endless loop
            // until it is removed.
            mHandler.postDelayed(this, TRACK_PERIOD);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Clearing any pending run first keeps repeated start commands from starting a second
        // parallel loop; the new post runs at once.
        mHandler.removeCallbacks(mTrackTask);
        mHandler.post(mTrackTask);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Without this the task would keep reposting on the main Handler after the service is
        // gone.
        mHandler.removeCallbacks(mTrackTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
