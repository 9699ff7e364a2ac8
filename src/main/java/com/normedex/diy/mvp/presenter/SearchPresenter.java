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

import contract.SearchContract.SearchModelContract;
import contract.SearchContract.SearchModelView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import scope.ActivityScope;

/**
 * Loads the search list and recommendations and follows users shown in them.
 */
@ActivityScope
public class SearchPresenter extends BasePresenter<SearchModelContract, SearchModelView> {
	@Inject
	RxErrorHandler errorHandler;
	@Inject
	Application application;
	@Inject
	AppManager appManager;

	@Inject
	public SearchPresenter(SearchModelContract model, SearchModelView view) {
		super(model,view);
	}

	public void loadSearchList(){
		mModel.requestSearchList()
				.r0(RxUtils.<List<TemplateBean>> bindLoading(false, mRootView))
				.c(new ErrorHandleSubscriber<List<TemplateBean>>(errorHandler,
						new TypeToken<List<TemplateBean>>(){}.getType()) {
					@Override
					public void onNext(List<TemplateBean> t) {
						mRootView.showSearchList(t);
					}
				});
	}

	/**
	 * Every non-success path shows an empty list, so the view is always called back and never
	 * receives null here. The refresh flag is used only for bindLoading.
	 */
	public void loadSearchRecommend(boolean refresh){
		mModel.requestSearchRecommend()
				.r0(RxUtils.<List<TemplateBean>> bindLoading(refresh, mRootView))
				.c(new ErrorHandleSubscriber<List<TemplateBean>>(errorHandler,
						new TypeToken<List<TemplateBean>>(){}.getType()) {
					@Override
					public void onFailure(int code, String msg) {
						super.onFailure(code, msg);
						mRootView.showSearchRecommend(new ArrayList<TemplateBean>());
					}

					@Override
					public void onError(String error) {
						super.onError(error);
						mRootView.showSearchRecommend(new ArrayList<TemplateBean>());
					}

					@Override
					public void onMessage(String msg,String code) {
						super.onMessage(msg,code);
						mRootView.showSearchRecommend(new ArrayList<TemplateBean>());
					}

					@Override
					public void onEmpty(String msg, List<TemplateBean> list) {
						super.onEmpty(msg, list);
						// Passes a new empty list rather than the list handed to onEmpty.
						mRootView.showSearchRecommend(new ArrayList<TemplateBean>());
					}

					@Override
					public void onNext(List<TemplateBean> t) {
						mRootView.showSearchRecommend(t);
					}
				});
	}

	/**
	 * The position is not sent. It is returned with the status so the view can update that row.
	 */
	public void followUser(final TemplateBean userBean, final int attentionStatus, final int position){
		Map<String, Object> params = new TreeMap<>();
		params.put("user_num", userBean.getUserNum());
		params.put("user", userBean.getUser());
		mModel.followUser((params))
				.r0(RxUtils.<Object> bindLoading(true, mRootView))
				.c(new ErrorHandleSubscriber<Object>(errorHandler,
						new TypeToken<Object>(){}.getType()) {
					@Override
					public void onNext(Object t) {
						mRootView.onFollowUserSuccess(userBean,attentionStatus,position);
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
