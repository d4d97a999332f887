/*
 * Stores string values as files, one file per key in the ACache folder under the app cache
 * directory. get builds a new instance each time, but every instance shares one static lock. So
 * put, getAsString and remove are serialized across the whole process, and a value written through
 * one instance is visible to all.
 */
package com.cydania.cydania.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件缓存：每个键一个文件，存放在 cacheDir/ACache 下，应用重启后仍在
 */
public class ACache {
    /**
     * Static, not per instance, because get always returns a fresh object; a per-instance lock
     * would not order writes from different callers.
     */
    private static final Object LOCK = new Object();
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        mCacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // The file name is the decimal text of key.hashCode(), so any key string maps to a legal
        // file name.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * value 为 null 时删除该键
     */
    public void put(String key, String value) {
        // A null value means "drop the key" rather than writing an empty file.
        if (value == null) {
            remove(key);
            return;
        }
        synchronized (LOCK) {
            OutputStream out = null;
            try {
                // FileOutputStream truncates an existing file, so put replaces the old value
                // instead of appending to it.
                out = new FileOutputStream(file(key));
                out.write(value.getBytes("UTF-8"));
            } catch (IOException e) {
                // I/O errors are only logged; the caller gets no signal that the write failed.
                e.printStackTrace();
            } finally {
                close(out);
            }
        }
    }

    /**
     * 没有缓存时返回 null
     */
    public String getAsString(String key) {
        synchronized (LOCK) {
            File file = file(key);
            if (!file.exists()) {
                // A missing file means no entry. An existing empty file reads back as an empty
                // string, not null.
                return null;
            }
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int n;
                // read returns -1 at end of stream, which ends the loop; bytes are collected first
                // and decoded as UTF-8 in one go, so multi-byte characters split across buffers
                // stay intact.
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                close(in);
            }
        }
    }

    public boolean remove(String key) {
        synchronized (LOCK) {
            // Returns false when no file existed for the key.
            return file(key).delete();
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
