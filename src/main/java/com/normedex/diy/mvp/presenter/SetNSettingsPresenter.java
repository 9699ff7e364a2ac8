/*
 * Holds the settings model and view and the three injected services, has no request methods of its
 * own, and releases the services in onDestroy.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.SetNSettingsContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class SetNSettingsPresenter extends BasePresenter<SetNSettingsContract.Model, SetNSettingsContract.View> {
	@Inject
	RxErrorHandler errorHandler;
	@Inject
	Application application;
	@Inject
	AppManager appManager;

	@Inject
	public SetNSettingsPresenter(SetNSettingsContract.Model model, SetNSettingsContract.View view) {
		super(model,view);
	}

	@Override
	public void onDestroy() {
		// The base presenter is torn down before the three injected fields are set to null.
		super.onDestroy();
		this.errorHandler = null;
		this.appManager = null;
		this.application = null;
	}
}
