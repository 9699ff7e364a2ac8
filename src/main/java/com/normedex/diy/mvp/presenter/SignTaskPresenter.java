/*
 * Drives the sign-in and task screen: it loads the sign-in calendar, the reward history, the task
 * types and the tasks of one type, and submits sign marks, reward claims and gift requests. Each
 * method issues one model request and passes the result to a view callback. It often passes along
 * arguments that were never sent and are only carried through, such as positions or the original
 * bean. The two sign loaders report a request error as a null list, so their callbacks must accept
 * null.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.SignGiftBean;
import com.normedex.diy.mvp.ui.entity.SignInBean;
import com.normedex.diy.mvp.ui.entity.SignRewardBean;
import com.normedex.diy.mvp.ui.entity.TaskBean;
import com.normedex.diy.mvp.ui.entity.TaskTypeBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.SignTaskContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class SignTaskPresenter extends BasePresenter<SignTaskContract.Model, SignTaskContract.View> {
	@Inject
	RxErrorHandler errorHandler;
	@Inject
	Application application;
	@Inject
	AppManager appManager;

	@Inject
	public SignTaskPresenter(SignTaskContract.Model model, SignTaskContract.View view) {
		super(model,view);
	}

	/**
	 * Requests the calendar for the given date. On a request error, showSignIn receives null
	 * instead of a list; errors reported through the other callbacks are left to the base handler.
	 */
	public void loadSignIn(int year,int month,int day){
		mModel.loadSignCalendar(year,month,day)
				.compose(RxUtils.<List<SignInBean>>applySchedulers(true, mRootView))
				.subscribe(new ErrorHandleSubscriber<List<SignInBean>>(errorHandler,
						new TypeToken<List<SignInBean>>(){}.getType()) {
					@Override
					public void onRequestError(String error) {
						super.onRequestError(error);
						mRootView.showSignIn(null);
					}
					@Override
					public void onSuccess(List<SignInBean> t) {
						mRootView.showSignIn(t);
					}
				});
	}

	/**
	 * Uses the same null-on-request-error handling as loadSignIn, for the reward page chosen by
	 * page, data and limit.
	 */
	public void loadSignRewards(int page,int data,int limit){
		mModel.loadSignHistory(page,data,limit)
				.compose(RxUtils.<List<SignRewardBean>>applySchedulers(true, mRootView))
				.subscribe(new ErrorHandleSubscriber<List<SignRewardBean>>(errorHandler,
						new TypeToken<List<SignRewardBean>>(){}.getType()) {
					@Override
					public void onRequestError(String error) {
						super.onRequestError(error);
						mRootView.showSignRewards(null);
					}
					@Override
					public void onSuccess(List<SignRewardBean> t) {
						mRootView.showSignRewards(t);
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

	/**
	 * Only page and mark are sent. type never reaches the model and is handed back to showTasks
	 * with the loaded tasks, pairing the list with its task type.
	 */
	public void loadTasks(int page, final TaskTypeBean type, final String mark){
		mModel.loadSignTaskDetail(page,mark)
				.compose(RxUtils.<List<TaskBean>> applySchedulers(false, mRootView))
				.subscribe(new ErrorHandleSubscriber<List<TaskBean>>(errorHandler,
						new TypeToken<List<TaskBean>>(){}.getType()) {
					@Override
					public void onSuccess(List<TaskBean> t) {
						mRootView.showTasks(type,t);
					}
				});
	}

	public void loadTaskTypes(){
		mModel.loadSignStatus()
				.compose(RxUtils.<List<TaskTypeBean>> applySchedulers(false, mRootView))
				.subscribe(new ErrorHandleSubscriber<List<TaskTypeBean>>(errorHandler,
						new TypeToken<List<TaskTypeBean>>(){}.getType()) {
					@Override
					public void onSuccess(List<TaskTypeBean> t) {
						mRootView.showTaskTypes(t);
					}
				});
	}

	/**
	 * Only mark is sent; jumpUrl is held until success and then passed with mark to
	 * onSignMarkSubmitted.
	 */
	public void submitSignMark(final String mark,final String jumpUrl){
		Map<String, Object> params = new TreeMap<>();
		params.put("mark", mark);
		mModel.signIn((params))
				.compose(RxUtils.<Object> applySchedulers(false, mRootView))
				.subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
						new TypeToken<Object>(){}.getType()) {
					@Override
					public void onSuccess(Object t) {
						mRootView.onSignMarkSubmitted(mark,jumpUrl);
					}
				});
	}

	public void loadSignGift(final int record,final int position){
		Map<String, Object> params = new TreeMap<>();
		params.put("record", record);
		mModel.loadSignTasks((params))
				.compose(RxUtils.<SignGiftBean> applySchedulers(true, mRootView))
				.subscribe(new ErrorHandleSubscriber<SignGiftBean>(errorHandler,
						new TypeToken<SignGiftBean>(){}.getType()) {
					@Override
					public void onSuccess(SignGiftBean t) {
						mRootView.showSignGift(t,position);
					}
				});
	}

	public void rewardDou(final String mark,final int dou){
		Map<String, Object> params = new TreeMap<>();
		params.put("mark", mark);
		params.put("dou", dou);
		mModel.rewardDou((params))
				.compose(RxUtils.<Object> applySchedulers(true, mRootView))
				.subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
						new TypeToken<Object>(){}.getType()) {
					@Override
					public void onSuccess(Object t) {
						mRootView.onRewardDouSuccess(mark,dou);
					}
				});
	}

	/**
	 * Three arguments build the request, and the boolean dou is sent as 1 or 0. Example: dou=true,
	 * day=3, type=2 sends dou=1, day=3, stype=2. isReissue, data and reissuePosition are not sent;
	 * they reach onSignGiftReceived only alongside the gift returned on success.
	 */
	public void receiveSignGift(final boolean dou,final int day,final int type,final boolean isReissue,final SignInBean data,final int reissuePosition){
		Map<String, Object> params = new TreeMap<>();
		params.put("dou", dou ? 1 : 0);
		params.put("day", day);
		params.put("stype", type);
		mModel.submitSignTask((params))
				.compose(RxUtils.<SignGiftBean> applySchedulers(true, mRootView))
				.subscribe(new ErrorHandleSubscriber<SignGiftBean>(errorHandler,
						new TypeToken<SignGiftBean>(){}.getType()) {
					@Override
					public void onSuccess(SignGiftBean t) {
						mRootView.onSignGiftReceived(t,data,isReissue,dou,type,reissuePosition);
					}
				});
	}
}
