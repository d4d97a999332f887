/*
 * Declares two empty nested interfaces, one extending IBasePresenter and one extending BaseView,
 * with no methods of their own.
 */
package com.cydania.cydania.view.contract;

import com.cydania.cydania.base.BaseView;
import com.cydania.cydania.base.IBasePresenter;

public class ExpenseAccountContract {

    public interface expenseAccountPresenter extends IBasePresenter{}

    public  interface expenseAccountView extends BaseView{}
}
