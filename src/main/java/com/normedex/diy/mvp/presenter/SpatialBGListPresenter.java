/*
 * Loads pages of background items for a fragment from one of two model lists, chosen by which
 * method is called, and both deliver through showList with the refresh flag. They share pageIndex,
 * which a refresh resets to 1 and only a successful page advances. On a server or request error,
 * showList receives null, so the view must accept a null list.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.HeadPendantBean;

import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.SpatialBGListContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.FragmentScope;

@FragmentScope
public class SpatialBGListPresenter extends BasePresenter<SpatialBGListContract.Model, SpatialBGListContract.View> {
	@Inject
	RxErrorHandler errorHandler;
	@Inject
	Application application;
	@Inject
	AppManager appManager;

	// next page to request; shared by both list kinds
	private int pageIndex = 1;

	@Inject
	public SpatialBGListPresenter(SpatialBGListContract.Model model, SpatialBGListContract.View view) {
		super(model,view);
	}

	/**
	 * Trace: with refresh=true and type 4, type 4 page 1 is requested. Success shows the items and
	 * sets pageIndex to 2, while a failure shows null and keeps it at 1, so the next non-refresh
	 * call asks for page 1 again.
	 */
	public void loadHeadPendants(final boolean refresh, int type){
		if(refresh){
			pageIndex = 1;
		}
		mModel.loadSpatialBgList(type,pageIndex)
				.compose(RxUtils.<List<HeadPendantBean>> applySchedulers(false, mRootView))
				.subscribe(new ErrorHandleSubscriber<List<HeadPendantBean>>(errorHandler,
						new TypeToken<List<HeadPendantBean>>(){}.getType()) {
					@Override
					public void onServerError(int code, String msg) {
						super.onServerError(code, msg);
						mRootView.showList(null,refresh);
					}

					@Override
					public void onRequestError(String error) {
						super.onRequestError(error);
						mRootView.showList(null,refresh);
					}

					@Override
					public void onSuccess(List<HeadPendantBean> t) {
						mRootView.showList(t,refresh);
						pageIndex++;
					}
				});
	}

	/**
	 * Uses the same paging and error handling as loadHeadPendants, but through
	 * loadSpatialBgRecommend. Because the counter is shared, switching lists without refresh
	 * continues from the other list's page.
	 */
	public void loadHeadPendantsByTab(final boolean refresh,int type){
		if(refresh){
			pageIndex = 1;
		}
		mModel.loadSpatialBgRecommend(type,pageIndex)
				.compose(RxUtils.<List<HeadPendantBean>> applySchedulers(false, mRootView))
				.subscribe(new ErrorHandleSubscriber<List<HeadPendantBean>>(errorHandler,
						new TypeToken<List<HeadPendantBean>>(){}.getType()) {
					@Override
					public void onServerError(int code, String msg) {
						super.onServerError(code, msg);
						mRootView.showList(null,refresh);
					}

					@Override
					public void onRequestError(String error) {
						super.onRequestError(error);
						mRootView.showList(null,refresh);
					}

					@Override
					public void onSuccess(List<HeadPendantBean> t) {
						mRootView.showList(t,refresh);
						pageIndex++;
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.errorHandler = null;
		this.appManager = null;
		this.application = null;
	}
}
