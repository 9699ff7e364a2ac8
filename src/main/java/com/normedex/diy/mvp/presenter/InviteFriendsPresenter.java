/*
 * Loads the user's invite info, pages through the friends they have invited, submits an invite
 * code and asks for an SMS code. Each call sends one model request. Its onSuccess handler reports
 * to the view or, for the SMS code, to the caller's callback. Only the friends list keeps state: a
 * page counter that a refresh resets and each successful page advances.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.InviteFriendsBean;
import com.normedex.diy.mvp.ui.entity.UserBean;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.InviteFriendsContract;
import com.normedex.diy.mvp.ui.listener.SendCodeCallback;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class InviteFriendsPresenter extends BasePresenter<InviteFriendsContract.Model, InviteFriendsContract.View> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    /**
     * Page of the friends list, counted from 1. Example: a refresh asks for page 1 with 10 items
     * and success makes the counter 2, so the next plain load asks for page 2. A failure leaves
     * the counter unchanged.
     */
    private int pageIndex = 1;

    @Inject
    public InviteFriendsPresenter(InviteFriendsContract.Model model, InviteFriendsContract.View rootView) {
        super(model, rootView);
    }

    public void loadInviteInfo() {
        mModel.fetchInviteCode().compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<InviteFriendsBean>(errorHandler, new TypeToken<InviteFriendsBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(InviteFriendsBean friendsBean) {
                        mRootView.showInviteInfo(friendsBean);
                    }
                });
    }

    public void loadFriends(boolean isRefresh) {
        if (isRefresh)
            pageIndex = 1;
        mModel.fetchInvitedFriends(pageIndex, 10).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<UserBean>>(errorHandler, new TypeToken<List<UserBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<UserBean> userBeans) {
                        mRootView.showFriendsList(isRefresh, userBeans);
                        pageIndex++;
                    }
                });
    }

    public void submitInviteCode(String code) {
        Map<String, Object> codeMap = new TreeMap<>();
        // code must be non-null. Locale.ROOT makes the upper-casing give the same result whatever
        // the device locale. For example, "ab12x" becomes "AB12X" even where the default locale
        // would turn i into a dotted capital.
        codeMap.put("invite_code", code.toUpperCase(Locale.ROOT));
        mModel.sendInvitation(codeMap).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<InviteFriendsBean.InviteSubmitBean>(errorHandler, new TypeToken<InviteFriendsBean.InviteSubmitBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(InviteFriendsBean.InviteSubmitBean inviteSubmitBean) {
                        // This presenter calls onInviteSubmitted only from onSuccess, so the flag
                        // it passes is always true.
                        mRootView.onInviteSubmitted(true, inviteSubmitBean);
                    }
                });
    }

    /**
     * 发送绑定手机的短信验证码; the callback hears of it only after the server has sent the code.
     */
    public void sendVerifyCode(String mobile, SendCodeCallback callback) {
        // The 2 is passed to getSMS as it stands. callback must be non-null, and the response body
        // is ignored.
        mModel.getSMS(mobile, 2).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSent();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields are released after the base teardown. No request may start after this.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
