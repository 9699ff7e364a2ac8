/*
 * Loads hot searches and the recommendation list for the search screen and sends follow requests,
 * passing each result to a matching view callback. loadSearchRecommend answers each of its four
 * overridden error callbacks with an empty list, so the view receives a list whether the request
 * succeeds or fails in one of those ways. The presenter keeps no paging or other state between
 * calls.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.TemplateBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.SearchContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class SearchPresenter extends BasePresenter<SearchContract.Model, SearchContract.View> {
	@Inject
	RxErrorHandler errorHandler;
	@Inject
	Application application;
	@Inject
	AppManager appManager;

	@Inject
	public SearchPresenter(SearchContract.Model model, SearchContract.View view) {
		super(model,view);
	}

	public void loadSearchList(){
		mModel.loadHotSearch()
				.compose(RxUtils.<List<TemplateBean>> applySchedulers(false, mRootView))
				.subscribe(new ErrorHandleSubscriber<List<TemplateBean>>(errorHandler,
						new TypeToken<List<TemplateBean>>(){}.getType()) {
					@Override
					public void onSuccess(List<TemplateBean> t) {
						mRootView.showSearchResults(t);
					}
				});
	}

	/**
	 * refresh is handed straight to applySchedulers as its first argument, where the other methods
	 * here pass a fixed value.
	 */
	public void loadSearchRecommend(boolean refresh){
		mModel.loadSearchTabs()
				.compose(RxUtils.<List<TemplateBean>> applySchedulers(refresh, mRootView))
				.subscribe(new ErrorHandleSubscriber<List<TemplateBean>>(errorHandler,
						new TypeToken<List<TemplateBean>>(){}.getType()) {
					@Override
					public void onServerError(int code, String msg) {
						// Each error override runs the base handling first and then gives the view
						// a fresh empty list, so showRecommendList is still called when one of
						// these failures occurs.
						super.onServerError(code, msg);
						mRootView.showRecommendList(new ArrayList<TemplateBean>());
					}

					@Override
					public void onRequestError(String error) {
						super.onRequestError(error);
						mRootView.showRecommendList(new ArrayList<TemplateBean>());
					}

					@Override
					public void onResultError(String msg,String code) {
						super.onResultError(msg,code);
						mRootView.showRecommendList(new ArrayList<TemplateBean>());
					}

					@Override
					public void onDataError(String msg, List<TemplateBean> list) {
						super.onDataError(msg, list);
						mRootView.showRecommendList(new ArrayList<TemplateBean>());
					}

					@Override
					public void onSuccess(List<TemplateBean> t) {
						mRootView.showRecommendList(t);
					}
				});
	}

	/**
	 * Sends user_num and user through loadSearchRecords. attentionStatus and position are not
	 * sent; they come back unchanged in onFollowChanged together with the bean.
	 */
	public void followUser(final TemplateBean userBean, final int attentionStatus, final int position){
		Map<String, Object> params = new TreeMap<>();
		params.put("user_num", userBean.getUserNum());
		params.put("user", userBean.getUser());
		mModel.loadSearchRecords((params))
				.compose(RxUtils.<Object> applySchedulers(true, mRootView))
				.subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
						new TypeToken<Object>(){}.getType()) {
					@Override
					public void onSuccess(Object t) {
						mRootView.onFollowChanged(userBean,attentionStatus,position);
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
