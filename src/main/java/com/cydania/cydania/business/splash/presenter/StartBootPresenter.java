/*
 * Runs the model's holiday-icon request as a task on the presenter's executor service and passes
 * results to a UI listener. A result is passed on only while a view reference is held. detachView
 * shuts the executor down before the base class detaches the view.
 */
package com.cydania.cydania.business.splash.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.splash.model.StartBootModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.HolidayIcon;

public class StartBootPresenter extends BasePresenter<StartBootModel> {
	public StartBootPresenter(Context context) {
		super(context);
	}

	@Override
	protected StartBootModel bindModel() {
		return new StartBootModel(getContext());
	}

	public void getHolidayIcons(final OnUIListener<HolidayIcon> listener) {
		getExecuterService().execute(new Runnable() {
			@Override
			public void run() {
				getModel().getHolidayIcons(new ResultCallback<HolidayIcon>() {
					@Override
					public void onSuccess(HolidayIcon s, int tag) {
						// mViewRef is checked when the result arrives, so results that come in
						// while it is null are dropped.
						if (listener != null && mViewRef != null) {
							listener.onSuccess(s, tag);
						}
					}

					@Override
					public void onError(String error, int tag) {
						if (listener != null && mViewRef != null) {
							listener.onError(error, tag);
						}
					}
				});
			}
		});
	}

	@Override
	public void detachView() {
		if (getExecuterService() != null) {
			// shutdownNow discards tasks still queued and interrupts running ones before the base
			// class detaches.
			getExecuterService().shutdownNow();
		}
		super.detachView();
	}
}
