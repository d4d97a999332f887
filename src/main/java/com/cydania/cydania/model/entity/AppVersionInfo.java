package com.cydania.cydania.model.entity;

/**
 * Common/AppVersionInfo 的返回类型(getVersionInfo)；调用方不读取其中字段。
 */
public class AppVersionInfo {
}
