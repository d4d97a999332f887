package com.cydania.cydania.base;

/**
 * @描述： 共用方法接口
 */
public interface BaseView {
    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void dissLoading();
}
