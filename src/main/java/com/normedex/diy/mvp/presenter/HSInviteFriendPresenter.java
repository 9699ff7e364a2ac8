/*
 * Keeps a page counter for friend search results and sends invite requests. loadFriends resets the
 * counter when isRefresh is true and advances it only after a successful page has reached
 * showFriends. invite sends the book id and the friend's user id, and on success echoes the same
 * friend object back through onInvited. Failures in either method produce no view callback.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import com.google.gson.reflect.TypeToken;
import com.normedex.diy.mvp.ui.entity.HSUserBean;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.mvp.contract.HSInviteFriendContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Pages through the user's friends (by keyword) and invites one to a share book.
 */
@ActivityScope
public class HSInviteFriendPresenter extends BasePresenter<HSInviteFriendContract.Model, HSInviteFriendContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager repositoryManager;


    @Inject
    public HSInviteFriendPresenter(HSInviteFriendContract.Model model, HSInviteFriendContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Starts at 1. Changing the keyword without isRefresh true keeps counting from the previous
     * search's page.
     */
    private int page = 1;

    public void loadFriends(String keyword, final boolean isRefresh) {
        if (isRefresh) page = 1;
        // The first argument is always 0 in this presenter. The keyword is passed through
        // unchanged.
        mModel.queryFriendsPage(0, keyword, page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<HSUserBean>>(errorHandler, new TypeToken<List<HSUserBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<HSUserBean> value) {
                        mRootView.showFriends(value, isRefresh);
                        // Not advanced on failure, so the next call repeats the same page.
                        page++;
                    }
                });
    }

    /**
     * friend must be non-null, since getUser is called while building the map.
     */
    public void invite(int book, final HSUserBean friend) {
        Map<String, Object> params = new TreeMap<>();
        params.put("book", book);
        params.put("user", friend.getUser());
        mModel.inviteShareMember(params)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler, Object.class) {
                    @Override
                    public void onSuccess(Object value) {
                        mRootView.onInvited(friend);
                    }
                });
    }


    /**
     * The base teardown runs before the injected references are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
