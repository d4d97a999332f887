/*
 * Declares two empty nested interfaces, one extending IBasePresenter and one extending BaseView,
 * with no methods of their own.
 */
package com.cydania.cydania.view.contract;

import com.cydania.cydania.base.BaseView;
import com.cydania.cydania.base.IBasePresenter;

public class IllegalProcessContract {
    public interface illegalProcessPresenter extends IBasePresenter{}

    public interface illegalProcessView extends BaseView{}

}
