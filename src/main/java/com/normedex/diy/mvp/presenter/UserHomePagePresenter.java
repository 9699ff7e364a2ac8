/*
 * Backs a user's home page: it loads the user's info and the list of bound users, and sends
 * rename, remove, blacklist and follow requests keyed by user_num. Every request builds its
 * parameters in a TreeMap, runs through RxUtils.applySchedulers with the loading indicator only
 * for the four write actions, and answers through one view callback. On success the write actions
 * pass back the caller's own values (the new name, result_code, relation_id) and ignore the reply,
 * so the view updates from what it asked for.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ApiSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.BindRelationTabBean;
import com.normedex.diy.mvp.ui.entity.UserBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.UserHomePageContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class UserHomePagePresenter extends BasePresenter<UserHomePageContract.Model, UserHomePageContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public UserHomePagePresenter(UserHomePageContract.Model model, UserHomePageContract.View rootView) {
        super(model, rootView);
    }

    /**
     * user_id goes to loadHomePageFollowers and the reply is parsed as one UserBean.
     */
    public void loadUser(int user_id) {
        mModel.loadHomePageFollowers(user_id).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ApiSubscriber<UserBean>(errorHandler, new TypeToken<UserBean>() {
        }.getType()) {
            @Override
            public void onSuccess(UserBean result) {
                mRootView.showUserInfo(result);
            }

            // On failure the view gets showUserInfo(null), so it must handle a null user.
            @Override
            public void onRequestError(String errMsg) {
                super.onRequestError(errMsg);
                mRootView.showUserInfo(null);
            }
        });
    }

    /**
     * Loads the users bound in a relation with the user named by key_word (id or number) and passes them to the view.
     */
    public void loadBindRelations(String key_word) {
        // The list of UserListBean goes to showBindFriends as parsed, with no null check.
        mModel.loadHomePageByName(key_word).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ApiSubscriber<List<BindRelationTabBean.UserListBean>>(errorHandler, new TypeToken<List<BindRelationTabBean.UserListBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<BindRelationTabBean.UserListBean> result) {
                mRootView.showBindFriends(result);
            }
        });
    }


    public void renameUser(int user_num, String new_name) {
        Map<String, Object> map = new TreeMap<>();
        map.put("user_num", user_num);
        map.put("name", new_name);
        mModel.renameUser(map).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ApiSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onSuccess(Object result) {
                // new_name is echoed from the argument, not read from the reply.
                mRootView.onNicknameChanged(new_name);
            }
        });
    }

    /**
     * result_code is not sent; it only travels to the view on success.
     */
    public void removeUser(int user_num, int result_code) {
        Map<String, Object> map = new TreeMap<>();
        map.put("user_num", user_num);
        mModel.loadHomePagePosts(map).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ApiSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onStatusError(int from) {
                // When onStatusError fires, the base handling runs first and the view then gets
                // the fixed value 3012 instead of the caller's result_code.
                super.onStatusError(from);
                mRootView.onBlackStatusChanged(3012);
            }

            @Override
            public void onSuccess(Object result) {
                mRootView.onBlackStatusChanged(result_code);
            }
        });
    }

    public void blacklistUser(int user_num, int result_code) {
        Map<String, Object> map = new TreeMap<>();
        // blacklist is always sent as 1 alongside user_num; result_code, as in removeUser, is only
        // echoed back on success.
        map.put("blacklist", 1);
        map.put("user_num", user_num);
        mModel.setBlacklist(map).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ApiSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onSuccess(Object result) {
                mRootView.onBlackStatusChanged(result_code);
            }
        });
    }

    /**
     * Follows or unfollows the user. The follow state before the change is not sent; it is only
     * handed back to the view once the server has switched it.
     */
    public void addUserRelation(int user_num, int user_id, int relation_id) {
        Map<String, Object> map = new TreeMap<>();
        map.put("user_num", user_num);
        map.put("user", user_id);
        // Both user_num and the user id are sent, and the loading indicator is shown while the
        // request runs.
        mModel.loadHomePageGallery(map).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ApiSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onSuccess(Object result) {
                mRootView.onFollowResult(relation_id);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clears the injected helpers after the base teardown.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
