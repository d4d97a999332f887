/*
 * Declares two empty nested interfaces, one extending IBasePresenter and one extending BaseView,
 * with no methods of their own.
 */
package com.cydania.cydania.view.contract;

import com.cydania.cydania.base.BaseView;
import com.cydania.cydania.base.IBasePresenter;

/**
 * 契约页面
 */

public class CarBreakdownContract {
    public interface carBreakdownPresenter extends IBasePresenter{}


    public  interface carBreakdownView extends BaseView{}

}
