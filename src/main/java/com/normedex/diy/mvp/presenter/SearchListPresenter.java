/*
 * Runs two paged searches for a fragment, plus follow, praise and collect actions on their
 * results, each as one model request whose result reaches the view from onSuccess. Both searches
 * read and advance the single pageIndex counter, so a refresh of either kind restarts paging for
 * both. A success of one kind also moves the next page of the other. The action methods send one
 * or two fields in a TreeMap and echo their own arguments to the view.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.SearchListContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.FragmentScope;

@FragmentScope
public class SearchListPresenter extends BasePresenter<SearchListContract.Model, SearchListContract.View> {
	@Inject
	RxErrorHandler errorHandler;
	@Inject
	Application application;
	@Inject
	AppManager appManager;

	// next page to request; shared by both search kinds
	private int pageIndex = 1;

	@Inject
	public SearchListPresenter(SearchListContract.Model model,SearchListContract.View view) {
		super(model,view);
	}

	/**
	 * Requests page pageIndex for key, and refresh first resets the counter to 1. Trace: with
	 * refresh=true, page 1 is sent and success leaves pageIndex at 2, so a following call with
	 * refresh=false asks for page 2. A failed request never reaches onSuccess, so the counter
	 * stays and the same page is asked for again.
	 */
	public void searchTemplates(final String key,final boolean refresh){
		if(refresh){
			pageIndex = 1;
		}
		mModel.searchResults(key,pageIndex)
				.compose(RxUtils.<List<TemplateBean>>applySchedulers(false, mRootView))
				.subscribe(new ErrorHandleSubscriber<List<TemplateBean>>(errorHandler,
						new TypeToken<List<TemplateBean>>(){}.getType()) {
					@Override
					public void onSuccess(List<TemplateBean> t) {
						mRootView.showTemplates(refresh,t);
						pageIndex++;
					}
				});
	}

	/**
	 * Same paging as searchTemplates, but through loadSearchTopics and showTemplatesPage, and on
	 * the same shared counter.
	 */
	public void searchUserTemplates(final String key,final boolean refresh){
		if(refresh){
			pageIndex = 1;
		}
		mModel.loadSearchTopics(key,pageIndex)
				.compose(RxUtils.<List<TemplateBean>>applySchedulers(false, mRootView))
				.subscribe(new ErrorHandleSubscriber<List<TemplateBean>>(errorHandler,
						new TypeToken<List<TemplateBean>>(){}.getType()) {
					@Override
					public void onSuccess(List<TemplateBean> t) {
						mRootView.showTemplatesPage(refresh,t);
						pageIndex++;
					}
				});
	}

	/**
	 * Sends user_num and user. The response body is ignored, and toggleFollow gets the bean and
	 * attentionStatus exactly as the caller passed them.
	 */
	public void followUser(final TemplateBean userBean, final int attentionStatus){
		Map<String, Object> params = new TreeMap<>();
		params.put("user_num", userBean.getUserNum());
		params.put("user", userBean.getUser());
		mModel.followSearchUser((params))
				.compose(RxUtils.<Object>applySchedulers(true, mRootView))
				.subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
						new TypeToken<Object>(){}.getType()) {
					@Override
					public void onSuccess(Object t) {
						mRootView.toggleFollow(userBean,attentionStatus);
					}
				});
	}

	public void praiseJournal(final TemplateBean template,final int praiseStatus){
		// When the template's owner number equals the stored user id, a toast is shown and the
		// method returns before any request, so onAgreeToggled is not called.
		if(template.getUserNum() == UserPrefs.getUserId()){
			ToastUtils.showToast("不能点赞自己的");
			return;
		}
		Map<String, Object> params = new TreeMap<>();
		params.put("journal", template.getJournalId());
		mModel.loadSearchFilters((params))
				.compose(RxUtils.<Object>applySchedulers(false, mRootView))
				.subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
						new TypeToken<Object>(){}.getType()) {
					@Override
					public void onSuccess(Object t) {
						mRootView.onAgreeToggled(template,praiseStatus);
					}
				});
	}

	/**
	 * Uses the same own-content check and journal-only request as praiseJournal, but through
	 * collectSearchJournal, with true as the first applySchedulers argument.
	 */
	public void collectJournal(final TemplateBean template,final int collectStatus){
		if(template.getUserNum() == UserPrefs.getUserId()){
			ToastUtils.showToast("不能收藏自己的");
			return;
		}
		Map<String, Object> params = new TreeMap<>();
		params.put("journal", template.getJournalId());
		mModel.collectSearchJournal((params))
				.compose(RxUtils.<Object>applySchedulers(true, mRootView))
				.subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
						new TypeToken<Object>(){}.getType()) {
					@Override
					public void onSuccess(Object t) {
						mRootView.onCollectToggled(template,collectStatus);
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
