/*
 * Fills the static Common fields from a system property; later request paths are appended to the
 * value stored here.
 */
package com.cydania.cydania.base.config;

import com.cydania.cydania.utils.Common;

/**
 * 初始化接口地址：取系统属性 cydania.server.url，未设置时用本机 http://127.0.0.1:8089/ 。
 * 接口路径直接拼在后面，所以地址总以 "/" 结尾。同时设置 ping++ 的 appId（密钥不在源码中，用占位值）。
 */
public class BuildConfigUtils {

    public static void initInterFaceAddress() {
        String url = System.getProperty("cydania.server.url", "http://127.0.0.1:8089/");
        // Normalises the trailing slash: a value "x" becomes "x/", and "x/" is kept as is.
        Common.url = url.endsWith("/") ? url : url + "/";
        Common.pingPPKey = "YOUR_PINGPP_APP_ID";
    }
}
