/*
 * One static counter shared by every MoreTextWatcherUtils instance in the process.
 */
package com.cydania.cydania.utils.TextWatcher;

/**
 * 登录页已填写的输入框个数，由 MoreTextWatcherUtils 维护；离开页面时置 0
 */
public class EdtCheckEntity {
    public static int checkNum = 0;
}
