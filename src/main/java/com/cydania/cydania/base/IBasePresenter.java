package com.cydania.cydania.base;

/**
 * @描述： presenter 共用方法接口类
 */


public interface IBasePresenter {

    /**
     * 销毁时相关工作
     */
    void onDestroyView();
}
