/*
 * Presenter for a user list fragment that turns view requests into model calls and reports the
 * results back to the view. Every request is built the same way: a model Observable is passed
 * through RxUtils.applySchedulers with the root view, then handled by an ErrorHandleSubscriber
 * that holds the injected RxErrorHandler and a Gson TypeToken for the expected payload. If one of
 * the three list loads fails, it posts true under the tag "refresh_user_home_over" on the
 * EventBus. On success, the list goes only to the view. The like, password and verify-code calls
 * report back only on success. No state is kept between calls except the injected fields, which
 * onDestroy clears.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.contract.UserListContract;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;
import com.jess.arms.di.scope.FragmentScope;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

@FragmentScope
public class UserListPresenter extends BasePresenter<UserListContract.Model, UserListContract.View> {
    /**
     * Injected into the field after the constructor runs. Every subscriber below is built with
     * this handler, so no request may start after onDestroy sets it to null.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    /**
     * Model and view are passed to BasePresenter, and the methods below use them as mModel and
     * mRootView.
     */
    @Inject
    public UserListPresenter(UserListContract.Model model, UserListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The model's first argument is always 0 here. The boolean given to onListLoaded is true only
     * for page 1, so page 1 passes true and page 3 passes false.
     */
    public void loadUserList(final int page){
        // The anonymous TypeToken subclass keeps the full List<UserHandBean> type at runtime,
        // which a class literal cannot do because of erasure.
        mModel.loadUserListPage(0,page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<UserHandBean>>(errorHandler,
                        new TypeToken<List<UserHandBean>>(){}.getType()) {
                    // Calling super first keeps ErrorHandleSubscriber's own error handling. The
                    // true posted under "refresh_user_home_over" goes to subscribers of that tag
                    // whatever the message was. onListLoaded is not called on this path.
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        EventBus.getDefault().post(true,"refresh_user_home_over");
                    }

                    @Override
                    public void onSuccess(List<UserHandBean> data) {
                        mRootView.onListLoaded(data,page == 1);
                    }
                });
    }

    /**
     * Same as loadUserList, but uses the "more" endpoint and onPagedListLoaded. The flag is again true
     * only when page is 1.
     */
    public void loadMoreUsers(final int page){
        mModel.loadUserListRange(0,page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<UserHandBean>>(errorHandler,
                        new TypeToken<List<UserHandBean>>(){}.getType()) {
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        EventBus.getDefault().post(true,"refresh_user_home_over");
                    }

                    @Override
                    public void onSuccess(List<UserHandBean> data) {
                        mRootView.onPagedListLoaded(data,page == 1);
                    }
                });
    }

    /**
     * No page is sent. On success the whole list goes to onHandListLoaded, and on failure the same
     * refresh-over event is posted as in the paged loads.
     */
    public void loadAllUsers(){
        mModel.loadUserList()
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<UserHandBean>>(errorHandler,
                        new TypeToken<List<UserHandBean>>(){}.getType()) {
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        EventBus.getDefault().post(true,"refresh_user_home_over");
                    }

                    @Override
                    public void onSuccess(List<UserHandBean> data) {
                        mRootView.onHandListLoaded(data);
                    }
                });
    }

    /**
     * Liking your own hand is refused locally with a toast and no request is sent. The row
     * position is only passed back to onAgreeResult.
     */
    public void likeHandAccount(UserHandBean handBean, final int position){
        if(handBean.getUserId() == UserPrefs.getUserId()){
            ToastUtils.showToast("不能点赞自己的");
            return;
        }
        // The TreeMap keeps its keys sorted. The journal is concatenated with an empty string, so
        // it is always sent as text; a journal of 42 is sent as "42".
        Map<String,String> params = new TreeMap<>();
        params.put("journal",handBean.getJournal() + "");
        // handBean and position are captured by the subscriber and reach onAgreeResult unchanged.
        // There is no onRequestError override, so a failed request never calls the view.
        mModel.loadUserListFiltered(params)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
                        new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        mRootView.onAgreeResult(handBean,position);
                    }
                });
    }

    public void setBookPassword(int bookId,final String pwd, final String confirmPwd){
        TreeMap params = new TreeMap<>();
        // The book id is sent as text, so 12 becomes "12". This map has no type arguments, unlike
        // the other requests.
        params.put("book",""+bookId);
        params.put("pwd",pwd);
        params.put("confirm_pwd",pwd);
        mModel.setBookPassword(params)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
                        new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        // On success, pwd and confirmPwd go back to the view exactly as the caller
                        // passed them.
                        mRootView.onPasswordSet(pwd,confirmPwd);
                    }
                });
    }
    /**
     * Resets the password with the phone and its SMS code. The view is told only on success;
     * failures go to the error handler.
     */
    public void updatePassword(final String mobile, final String pwd, final String code){
        // Each of the three caller values is sent under its own key. applySchedulers receives true
        // here, as in the other password calls, and false in the list loads.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile",mobile);
        params.put("pwd",pwd);
        params.put("code",code);
        mModel.loadUserListByTag(params)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
                        new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        mRootView.onPasswordUpdated();
                    }
                });
    }

    /**
     * The request carries only pwd. Both values are returned through onPasswordVerified after
     * success.
     */
    public void updatePayPassword(final String pwd, final String confirmPwd){
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pwd",pwd);
        mModel.loadUserListSearch(params)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
                        new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        mRootView.onPasswordVerified(pwd,confirmPwd);
                    }
                });
    }

    /**
     * The 2 sent with the phone number is fixed in this method. On success a toast is shown and
     * the view is not called. On failure only the base subscriber acts.
     */
    public void sendVerifyCode(String phone) {
        mModel.sendVerifyCode(phone,2)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler,
                        new TypeToken<Object>(){}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showToast("短信验证码已发送");
                    }
                });
    }

    /**
     * The base teardown runs first. Then the three injected fields are cleared, so the presenter
     * no longer holds the Application, the AppManager or the error handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
