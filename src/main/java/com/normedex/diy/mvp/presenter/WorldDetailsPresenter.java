/*
 * Drives a detail screen for one JsonBean item: loading it, paging its comments and replies,
 * posting and deleting comments, searching users to mention, and sending like, collect, top,
 * submit and follow requests. Each method builds its arguments, calls one model method, composes
 * it with RxUtils.applySchedulers and subscribes an ErrorHandleSubscriber. That subscriber's
 * onSuccess forwards the result, or the caller's own arguments, to a matching view callback. The
 * only state kept between calls is the comment page counter, shared by loadComments and its
 * success callback. No error callback is overridden, so failures go only to the subscriber's base
 * handling.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.CommentBean;
import com.normedex.diy.mvp.ui.entity.JsonBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.GsonUtils;
import com.normedex.diy.utils.ToastUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;

import com.normedex.diy.mvp.contract.WorldDetailsContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONArray;

import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class WorldDetailsPresenter extends BasePresenter<WorldDetailsContract.Model, WorldDetailsContract.View> {

    /**
     * Field-injected alongside the constructor arguments; all three are nulled in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    /**
     * Next comment page to request, starting at 1. A refreshing loadComments resets it, and it
     * advances only after a page arrives.
     */
    private int page = 1;


    @Inject
    public WorldDetailsPresenter(WorldDetailsContract.Model model, WorldDetailsContract.View rootView) {
        super(model, rootView);
    }


    /**
     * Requests the item by slug with a fixed second argument of 0 and passes the JsonBean to
     * onJournalLoaded.
     */
    public void loadJournal(int slug) {
        mModel.getWorldDetailsById(slug, 0)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<JsonBean>(mErrorHandler, new TypeToken<JsonBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(JsonBean jsonBeans) {
                        mRootView.onJournalLoaded(jsonBeans);
                    }
                });
    }

    /**
     * Trace: refresh=true sets page to 1, requests page 1, reports first-page true, then page
     * becomes 2. The next call with refresh=false requests page 2, reports false and moves page to
     * 3. A failed request leaves page unchanged, so the same page is asked for again. The second
     * model argument is always 1.
     */
    public void loadComments(boolean refresh, int id) {
        if (refresh) page = 1;
        mModel.getWorldDetailsPage(id, 1, page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<CommentBean>>(mErrorHandler, new TypeToken<List<CommentBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<CommentBean> bean) {
                        // page is read when the response arrives. The increment comes after the
                        // callback, so the first-page flag sees the page just loaded.
                        mRootView.onCommentsLoaded(page == 1 || refresh, bean);
                        page++;
                    }
                });
    }

    /**
     * The page parameter shadows the field, so the comment counter is untouched. page and position
     * are only handed back to onRepliesLoaded with the list.
     */
    public void loadReplies(int id, int parent, int page, int position) {
        mModel.getWorldDetailsRange(id, parent, page)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<CommentBean.ReplyBean.ListBean>>(mErrorHandler, new TypeToken<List<CommentBean.ReplyBean.ListBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<CommentBean.ReplyBean.ListBean> response) {
                        mRootView.onRepliesLoaded(response, page, position);
                    }
                });
    }

    /**
     * Only the comment id is sent. Both positions and both beans are held in the callback and
     * passed to onCommentDeleted once deletion succeeds.
     */
    public void deleteComment(int id, int parentPosition, int position, CommentBean parent, CommentBean.ReplyBean.ListBean child) {
        Map<String, Object> maps = new TreeMap<>();
        maps.put("comment", id);

        mModel.deleteWorldComment(maps)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object response) {
                        mRootView.onCommentDeleted(parentPosition, position, parent, child);
                    }
                });
    }

    /**
     * type goes to the model and is echoed to showAtUsers together with the results.
     */
    public void searchUsers(String content, int type) {
        mModel.getWorldDetailsByName(content, type)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<UserBean>>(mErrorHandler, new TypeToken<List<UserBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<UserBean> response) {
                        mRootView.showAtUsers(response, type);
                    }
                });
    }

    /**
     * Builds two maps with identical keys: maps holds the mentioned ids as a JSONArray, and
     * params1 holds the original list. The address is serialized to a JSON string with GsonUtils,
     * and UserPrefs is read once per map. A null maps1 throws at size(), and an empty one sends an
     * empty at_user. The created CommentBean goes to onCommentPosted.
     */
    public void publishComment(int journal, final String content, int parent, int grand, List<Integer> maps1) {

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < maps1.size(); i++) {
            jsonArray.put(maps1.get(i));
        }

        Map<String, Object> maps = new TreeMap<>();
        maps.put("journal", journal);
        maps.put("content", content);
        maps.put("parent", parent);
        maps.put("grand", grand);
        maps.put("address", new GsonUtils().toJson(UserPrefs.getAddress()));
        maps.put("area", UserPrefs.getArea());
        maps.put("at_user", jsonArray);
        Map<String, Object> params1 = new TreeMap<>();
        params1.put("journal", journal);
        params1.put("content", content);
        params1.put("parent", parent);
        params1.put("grand", grand);
        params1.put("address", new GsonUtils().toJson(UserPrefs.getAddress()));
        params1.put("area", UserPrefs.getArea());
        params1.put("at_user", maps1);

        mModel.publishWorldComment(maps, params1).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<CommentBean>(mErrorHandler, new TypeToken<CommentBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(CommentBean response) {
                        mRootView.onCommentPosted(response);
                    }
                });
    }

    public void likeJournal(JsonBean item) {
        // If the item's getUserNum matches the current user id, a toast is shown and no request is
        // sent. collectJournal applies the same guard.
        if (item.getUserNum() == UserPrefs.getUserId()) {
            ToastUtils.show("不能点赞自己的");
            return;
        }
        Map<String, Object> maps = new TreeMap<>();
        maps.put("journal", item.getId());
        mModel.likeWorldJournal(maps).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object response) {
                        mRootView.onJournalLiked(item);
                    }
                });
    }

    public void collectJournal(JsonBean item) {
        if (item.getUserNum() == UserPrefs.getUserId()) {
            ToastUtils.show("不能收藏自己的");
            return;
        }
        Map<String, Object> maps = new TreeMap<>();
        maps.put("journal", item.getId());
        mModel.collectWorldJournal(maps).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object response) {
                        mRootView.onJournalCollected(item);
                    }
                });
    }

    /**
     * Reports true on success, while unlikeJournalById reports false. onJournalTopChanged is
     * called only from onResult, so a failed request leaves the view as it was.
     */
    public void likeJournalById(int id) {
        Map<String, Object> maps = new TreeMap<>();
        maps.put("journal", id);
        // The request goes through queryWorldDetails with only the journal id; the response body
        // is ignored.
        mModel.queryWorldDetails(maps).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object integer) {
                        mRootView.onJournalTopChanged(true);
                    }
                });
    }

    public void unlikeJournalById(int id) {
        Map<String, Object> maps = new TreeMap<>();
        maps.put("journal", id);
        mModel.unlikeWorldJournal(maps).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object integer) {
                        mRootView.onJournalTopChanged(false);
                    }
                });
    }

    /**
     * Sends both the journal and comment ids; position and parentChild come back unchanged to
     * onCommentTopChanged with true. unlikeComment sends the same map through
     * getWorldDetailsByType and reports false.
     */
    public void likeComment(int id, int child, int position, CommentBean parentChild) {
        Map<String, Object> maps = new TreeMap<>();
        maps.put("journal", id);
        maps.put("comment", child);
        mModel.likeWorldComment(maps).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object integer) {
                        mRootView.onCommentTopChanged(true, position, parentChild);
                    }
                });
    }

    public void unlikeComment(int id, int child, int position, CommentBean parentChild) {
        Map<String, Object> maps = new TreeMap<>();
        maps.put("journal", id);
        maps.put("comment", child);

        mModel.getWorldDetailsByType(maps).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object integer) {
                        mRootView.onCommentTopChanged(false, position, parentChild);
                    }
                });
    }

    /**
     * Sends only the journal id; on success a toast is shown before onJournalSubmitted runs.
     */
    public void submitJournal(int id) {
        Map<String, Object> maps = new TreeMap<>();
        maps.put("journal", id);

        mModel.submitWorldJournal(maps).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object integer) {
                        ToastUtils.show("投稿成功");
                        mRootView.onJournalSubmitted();
                    }
                });
    }

    /**
     * Base teardown runs first, then the injected references are dropped. Any method called
     * afterwards, followUser included, would build its subscriber with a null mErrorHandler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Sends the target's user_num and user from the bean. type and isRemote are not sent and only
     * come back through onFollowStateChanged.
     */
    public void followUser(JsonBean user, boolean type, boolean isRemote) {
        Map<String, Object> maps = new TreeMap<>();
        maps.put("user_num", user.getUserNum());
        maps.put("user", user.getUser());
        mModel.followWorldUser(maps).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object integer) {
                        mRootView.onFollowStateChanged(user, type, isRemote);
                    }
                });
    }
}
