/*
 * Process-wide uncaught-exception handler: it logs the stack trace, then passes the crash on to
 * the handler that was installed before it.
 */
package com.cydania.cydania.utils;

import android.util.Log;

/**
 * 未捕获异常处理：记录日志后交给系统默认处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    /**
     * The handler that was the default before init; crashes are forwarded to it.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init() {
        // 重复 init 时不能把自己当作默认处理器，否则会递归
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            // This handler is installed only after the previous one is saved, so the chain keeps
            // the system behavior.
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logging goes through LogTools, so nothing is written when LOG_ENABLE is false.
        LogTools.loge("CrashHandler", Log.getStackTraceString(ex));
        // If no handler existed before init, the exception stops here after logging.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
