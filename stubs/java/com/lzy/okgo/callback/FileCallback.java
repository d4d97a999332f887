// Stand-in for OkGo's FileCallback: saves the reply body as destFileDir/destFileName, reporting
// progress (at most once per percent) on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;
    private final Handler main = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(HttpURLConnection conn) throws Exception {
        // A null directory or file name throws here. OkGo instead falls back to its download
        // folder and to a name taken from the reply or the URL.
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = conn.getContentLength();
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(file);
        byte[] buf = new byte[8192];
        long current = 0;
        int lastPercent = -1;
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
            current += n;
            int percent = total > 0 ? (int) (current * 100 / total) : 0;
            if (percent != lastPercent) {
                lastPercent = percent;
                final Progress progress = new Progress(percent / 100f, total);
                main.post(() -> downloadProgress(progress));
            }
        }
        out.close();
        in.close();
        return file;
    }
}
