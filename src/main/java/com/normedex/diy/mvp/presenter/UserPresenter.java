/*
 * Handles the user-centre requests: listing the user's journal books, setting or checking a book
 * password, resetting it with an SMS code and sending that code. Each method builds its
 * parameters, sends them through the model and passes the observable through
 * RxHelper.observableIO2Main with true. On success it calls one view method or shows a toast.
 * Unlike the journal-list presenter, it carries a plain type string back to the view instead of a
 * book bean, and it is scoped to a fragment rather than an activity.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriberHelper;
import com.normedex.diy.app.RxHelper;
import com.normedex.diy.mvp.contract.UserContract;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.utils.ToastUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * UserPresenter
 * 个人中心 Presenter
 */
@FragmentScope
public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View> {
    /**
     * Injected after construction and cleared in onDestroy; of the four injected fields, only this
     * one is read by the methods here.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public UserPresenter(UserContract.Model model, UserContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取手账本列表
     */
    public void getUserHand() {
        // The list goes to getUserBook exactly as the model emits it, with no filtering or sorting
        // here.
        mModel.getJournalBook()
                .compose(RxHelper.<List<UserHandBean>>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<UserHandBean>>(mErrorHandler, new TypeToken<List<UserHandBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<UserHandBean> userHandBeans) {
                        mRootView.getUserBook(userHandBeans);
                    }
                });
    }

    /**
     * 设置加密
     *
     * @param book
     * @param pwd
     * @param type
     */
    public void updateBookPwd(int book, String pwd, final String type) {
        // book is sent as text and pwd is sent twice, under pwd and confirm_pwd; type is not sent
        // and only comes back to the view.
        Map<String, String> map = new TreeMap<>();
        map.put("book", book + "");
        map.put("pwd", pwd);
        map.put("confirm_pwd", pwd);
        mModel.updateBookPwd(map)
                .compose(RxHelper.<Object>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.updateBookPwd(type);
                    }
                });
    }

    /**
     * 校验密码
     *
     * @param pwd
     * @param type
     */
    public void checkPwd(String pwd, final String type) {
        // Only pwd is sent, and on success the view gets updateBookPwd(type), the same callback
        // used after setting a password, so that view method runs for both requests.
        Map<String, String> map = new TreeMap<>();
        map.put("pwd", pwd);
        mModel.checkPwd(map)
                .compose(RxHelper.<Object>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.updateBookPwd(type);
                    }
                });
    }

    /**
     * 忘记密码
     *
     * @param mobile
     * @param pwd
     * @param code
     */
    public void forgetPwd(String mobile, String pwd, String code) {
        Map<String, String> map = new TreeMap<>();
        map.put("mobile", mobile);
        map.put("pwd", pwd);
        map.put("code", code);
        // No book id is sent, and forgetPWD is called with no arguments.
        mModel.forgetPwd(map)
                .compose(RxHelper.<Object>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.forgetPWD();
                    }
                });
    }

    /**
     * 发送短信验证码
     *
     * @param mobile
     */
    public void getSMS(String mobile) {
        // The constant 2 is passed as the second argument, and success shows a toast only.
        mModel.getSMS(mobile, 2)
                .compose(RxHelper.<Object>observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        ToastUtils.showShort("短信验证码已发送");
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clears the injected references after the base teardown; a request made after this would
        // hand a null error handler to the subscriber helper.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
