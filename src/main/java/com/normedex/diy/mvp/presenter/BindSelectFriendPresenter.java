/*
 * Activity-scoped presenter for choosing a friend to invite into a relation. loadFriends pages
 * through friends filtered by a family flag and keyword, keeping a page counter that a refresh
 * resets and each successful load advances. inviteFriend sends a single invitation and only
 * signals success to the view.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.BindInvitationFriendBean;
import com.normedex.diy.mvp.ui.entity.BindSelectFriendBean;

import com.normedex.diy.mvp.contract.BindSelectFriendContract;
import com.jess.arms.di.scope.ActivityScope;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class BindSelectFriendPresenter extends BasePresenter<BindSelectFriendContract.Model, BindSelectFriendContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    /**
     * Page for the next loadFriends call; one counter is shared by every filter, so changing
     * familyFlag or keyword needs a refresh to restart at 1.
     */
    private int page = 1;

    @Inject
    public BindSelectFriendPresenter(BindSelectFriendContract.Model model, BindSelectFriendContract.View view) {
        super(model, view);
    }

    /**
     * Sends to and relation via the model's queryFriendsByFilter; the returned
     * BindInvitationFriendBean is not inspected and only onInviteSuccess is called.
     */
    public void inviteFriend(int targetUserId, int relationId) {
        Map<String, Object> params = new TreeMap<>();
        params.put("to", targetUserId);
        params.put("relation", relationId);
        mModel.queryFriendsByFilter(params).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<BindInvitationFriendBean>(errorHandler, new TypeToken<BindInvitationFriendBean>() {
                }.getType()) {

                    @Override
                    public void onSuccess(BindInvitationFriendBean bean) {
                        mRootView.onInviteSuccess();
                    }
                });
    }

    public void loadFriends(int familyFlag, String keyword, final boolean isRefresh) {
        if (isRefresh)
            page = 1;
        // page advances only after showFriendList, so a failed request leaves it unchanged and the
        // next call repeats the same page; a refresh asks for page 1 and leaves page at 2.
        mModel.queryFriendsPage(familyFlag, keyword, page).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<BindSelectFriendBean>>(errorHandler, new TypeToken<List<BindSelectFriendBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<BindSelectFriendBean> list) {
                        mRootView.showFriendList(list, isRefresh);
                        page++;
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
