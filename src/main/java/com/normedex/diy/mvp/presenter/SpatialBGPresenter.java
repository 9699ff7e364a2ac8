/*
 * Handles the background screen: it loads tab lists from two model calls and sends three requests
 * that each carry only the background id as bg. Those three requests go to different model calls
 * and differ in what the view gets on success: a bare notice, the applied position, or the open
 * flag and name passed in. No state is kept between calls, and each view callback is made from
 * onSuccess.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.HeadPendantMallTabBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.SpatialBGContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class SpatialBGPresenter extends BasePresenter<SpatialBGContract.Model, SpatialBGContract.View> {
	@Inject
	RxErrorHandler errorHandler;
	@Inject
	Application application;
	@Inject
	AppManager appManager;

	@Inject
	public SpatialBGPresenter(SpatialBGContract.Model model, SpatialBGContract.View view) {
		super(model,view);
	}

	/**
	 * Sends bg through setSpatialBg. On success, onObtainSuccess is called with nothing taken from
	 * the request or the response.
	 */
	public void setBackground(int bg){
		Map<String, Object> params = new TreeMap<>();
		params.put("bg", bg);
		mModel.setSpatialBg((params))
				.compose(RxUtils.<Object> applySchedulers(true, mRootView))
				.subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
						new TypeToken<Object>(){}.getType()) {
					@Override
					public void onSuccess(Object t) {
						mRootView.onObtainSuccess();
					}
				});
	}

	/**
	 * Sends the same single-field request as setBackground, but through applySpatialBg. position
	 * is not sent and comes back in onBuySuccess.
	 */
	public void applyBackground(int bg, final int position){
		Map<String, Object> params = new TreeMap<>();
		params.put("bg", bg);
		mModel.applySpatialBg((params))
				.compose(RxUtils.<Object> applySchedulers(true, mRootView))
				.subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
						new TypeToken<Object>(){}.getType()) {
					@Override
					public void onSuccess(Object t) {
						mRootView.onBuySuccess(position);
					}
				});
	}

	public void loadMallTabs(){
		mModel.loadSpatialBgInfo()
				.compose(RxUtils.<List<HeadPendantMallTabBean>> applySchedulers(false, mRootView))
				.subscribe(new ErrorHandleSubscriber<List<HeadPendantMallTabBean>>(errorHandler,
						new TypeToken<List<HeadPendantMallTabBean>>(){}.getType()) {
					@Override
					public void onSuccess(List<HeadPendantMallTabBean> t) {
						mRootView.showTabList(t);
					}
				});
	}

	/**
	 * The request again holds only bg. open and name pass through untouched to onDressResult after
	 * success, so the view gets them from the caller, not from the server.
	 */
	public void setBackgroundName(int bg,final boolean open,final String name){
		Map<String, Object> params = new TreeMap<>();
		params.put("bg", bg);
		mModel.setSpatialBgName((params))
				.compose(RxUtils.<Object> applySchedulers(true, mRootView))
				.subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
						new TypeToken<Object>(){}.getType()) {
					@Override
					public void onSuccess(Object t) {
						mRootView.onDressResult(open,name);
					}
				});
	}

	/**
	 * Delivers through showTabList just like loadMallTabs, so the view cannot tell which of the
	 * two lists arrived.
	 */
	public void loadBackgroundTabs(){
		mModel.loadSpatialBgCategories()
				.compose(RxUtils.<List<HeadPendantMallTabBean>> applySchedulers(false, mRootView))
				.subscribe(new ErrorHandleSubscriber<List<HeadPendantMallTabBean>>(errorHandler,
						new TypeToken<List<HeadPendantMallTabBean>>(){}.getType()) {
					@Override
					public void onSuccess(List<HeadPendantMallTabBean> t) {
						mRootView.showTabList(t);
					}
				});
	}

	@Override
	public void onDestroy() {
		// Base teardown runs first, then the injected fields are cleared. The request methods read
		// errorHandler when they subscribe, so they depend on running before this.
		super.onDestroy();
		this.errorHandler = null;
		this.appManager = null;
		this.application = null;
	}
}
