// Stand-in for update-app's DownloadService: holds the callback type of an APK download.
package com.vector.update_app.service;

import java.io.File;

public class DownloadService {
    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** Return true to have the downloaded APK installed. */
        boolean onFinish(File file);

        void onError(String msg);

        boolean onInstallAppAndAppOnForeground(File file);
    }
}
