/*
 * Presenter for the billing detail screen that supplies a BillingDetailModel to BasePresenter.
 */
package com.cydania.cydania.business.home.order.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.home.order.model.BillingDetailModel;

public class BillingDetailPresenter extends BasePresenter<BillingDetailModel> {

    public BillingDetailPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    protected BillingDetailModel bindModel() {
        return new BillingDetailModel(getContext());
    }
}
