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

import com.normedex.diy.mvp.contract.SpatialBGContract.SpatialBGModelContract;
import com.normedex.diy.mvp.contract.SpatialBGContract.SpatialBGView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

/**
 * Sets, applies and names space backgrounds and loads the tab lists for them.
 */
@ActivityScope
public class SpatialBGPresenter extends BasePresenter<SpatialBGModelContract, SpatialBGView> {
	@Inject
	RxErrorHandler errorHandler;
	@Inject
	Application application;
	@Inject
	AppManager appManager;

	@Inject
	public SpatialBGPresenter(SpatialBGModelContract model, SpatialBGView view) {
		super(model,view);
	}

	/**
	 * Sends the same single bg parameter as applyBackground, but through a different request, and
	 * reports success without a position.
	 */
	public void setBackground(int bg){
		Map<String, Object> params = new TreeMap<>();
		params.put("bg", bg);
		mModel.requestSetBackground((params))
				.compose(RxUtils.<Object> applySchedulers(true, mRootView))
				.subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
						new TypeToken<Object>(){}.getType()) {
					@Override
					public void onSuccess(Object t) {
						mRootView.onSetBackgroundSuccess();
					}
				});
	}

	/**
	 * The position is not sent; it is returned so the view can mark that item.
	 */
	public void applyBackground(int bg, final int position){
		Map<String, Object> params = new TreeMap<>();
		params.put("bg", bg);
		mModel.requestApplyBackground((params))
				.compose(RxUtils.<Object> applySchedulers(true, mRootView))
				.subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
						new TypeToken<Object>(){}.getType()) {
					@Override
					public void onSuccess(Object t) {
						mRootView.onApplyBackgroundSuccess(position);
					}
				});
	}

	public void loadMallTabs(){
		mModel.requestMallTabs()
				.compose(RxUtils.<List<HeadPendantMallTabBean>> applySchedulers(false, mRootView))
				.subscribe(new ErrorHandleSubscriber<List<HeadPendantMallTabBean>>(errorHandler,
						new TypeToken<List<HeadPendantMallTabBean>>(){}.getType()) {
					@Override
					public void onSuccess(List<HeadPendantMallTabBean> t) {
						mRootView.showMallTabs(t);
					}
				});
	}

	/**
	 * Only bg is sent. The open flag and the name stay local and reach the view only after
	 * success.
	 */
	public void setBackgroundName(int bg,final boolean open,final String name){
		Map<String, Object> params = new TreeMap<>();
		params.put("bg", bg);
		mModel.requestBackgroundName((params))
				.compose(RxUtils.<Object> applySchedulers(true, mRootView))
				.subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
						new TypeToken<Object>(){}.getType()) {
					@Override
					public void onSuccess(Object t) {
						mRootView.showBackgroundName(open,name);
					}
				});
	}

	/**
	 * Delivers through showMallTabs just like loadMallTabs, so the view cannot tell which of the
	 * two lists arrived.
	 */
	public void loadBackgroundTabs(){
		mModel.requestBackgroundTabs()
				.compose(RxUtils.<List<HeadPendantMallTabBean>> applySchedulers(false, mRootView))
				.subscribe(new ErrorHandleSubscriber<List<HeadPendantMallTabBean>>(errorHandler,
						new TypeToken<List<HeadPendantMallTabBean>>(){}.getType()) {
					@Override
					public void onSuccess(List<HeadPendantMallTabBean> t) {
						mRootView.showMallTabs(t);
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared after base teardown so the destroyed presenter no longer refers to these.
		this.errorHandler = null;
		this.appManager = null;
		this.application = null;
	}
}
