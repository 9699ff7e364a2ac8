/*
 * Presenter for a message board. It turns view requests into model calls for paged messages,
 * nested replies, posting, deleting and user lookup, and hands each result back to the view
 * through a callback. Each request goes through RxUtils.applySchedulers with the root view. It is
 * subscribed with an ErrorHandleSubscriber built from the injected errorHandler and an anonymous
 * TypeToken, which keeps the full generic payload type that erasure would otherwise lose. The only
 * mutable state is pageNum, which loadLeaveMessages resets on refresh and advances after each
 * successful page.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.CommentBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.response.PageData;
import com.normedex.diy.mvp.ui.homein.entity.LeaveMSGBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.MessageBoardContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

import org.json.JSONArray;

@ActivityScope
public class MessageBoardPresenter extends BasePresenter<MessageBoardContract.Model, MessageBoardContract.View> {
    /**
     * Next page for loadLeaveMessages. It starts at 1, goes back to 1 on a pull-to-refresh and
     * rises by one only in onSuccess, so a failed load leaves it unchanged and the same page is
     * requested again. Example: a refresh requests page 1 and leaves 2, then a load-more requests
     * 2 and leaves 3.
     */
    private int pageNum = 1;
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager imageLoader;

    @Inject
    public MessageBoardPresenter(MessageBoardContract.Model model, MessageBoardContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Fetches replies under a comment, with a fixed 5 as the third model argument. replyId is both
     * sent and handed back to updateReplies, while isSecond is never sent and only reaches the
     * view.
     */
    public void loadReplies(int commentId, int replyId, int position, int isSecond) {
        mModel.fetchMessages(commentId, replyId, 5, position)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<CommentBean.ReplyBean.ListBean>>(errorHandler
                        , new TypeToken<List<CommentBean.ReplyBean.ListBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<CommentBean.ReplyBean.ListBean> list) {
                        mRootView.updateReplies(list, replyId, isSecond);
                    }
                });
    }

    /**
     * userIds must be non-null because the loop reads its size, and an empty list gives an empty
     * JSONArray. The same content is built twice: params holds the ids as a JSONArray, params1
     * holds the original List, and the model receives both maps.
     */
    public void addLeaveMessage(int userId, String content, int parent, List<Integer> userIds) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < userIds.size(); i++) {
            jsonArray.put(userIds.get(i));
        }
        // TreeMap keeps keys sorted (at_users, content, id_number, parent), so both maps list
        // their parameters in the same order whatever the insertion order.
        Map<String, Object> params = new TreeMap<>();
        params.put("id_number", userId);
        params.put("content", content);
        params.put("parent", parent);
        params.put("at_users", jsonArray);

        Map<String, Object> params1 = new TreeMap<>();
        params1.put("id_number", userId);
        params1.put("content", content);
        params1.put("parent", parent);
        params1.put("at_users", userIds);
        mModel.postMessage(params, params1)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<LeaveMSGBean>(errorHandler
                        , new TypeToken<LeaveMSGBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(LeaveMSGBean o) {
                        // When the response is non-null, the locally typed content is copied onto
                        // it. The view is called either way and may receive null.
                        if (o != null) {
                            o.setMessageText(content);
                        }
                        mRootView.onCommentSubmitted(o);
                    }
                });
    }

    /**
     * Looks up users by name within a category. The category is passed back to onUserListLoaded
     * with the list.
     */
    public void loadAtUsers(String name, int category) {
        mModel.fetchAtUsers(name, category)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<UserBean>>(errorHandler
                        , new TypeToken<List<UserBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<UserBean> list) {
                        mRootView.onUserListLoaded(list, category);
                    }
                });
    }

    /**
     * Only id is sent. parentPos and childPos stay local and are handed to onDeleteResult so the
     * view knows which row the result concerns.
     */
    public void deleteLeaveMessage(final int id, final int parentPos, final int childPos) {
        Map<String, Object> params = new TreeMap<>();
        params.put("id", id);
        mModel.deleteLeaveMessage(params)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler
                        , new TypeToken<Object>() {
                }.getType()) {

                    // The base status handling runs first, then false is reported. Failures that
                    // reach other callbacks of the base subscriber do not call onDeleteResult
                    // here.
                    @Override
                    public void onStatusError(int code) {
                        super.onStatusError(code);
                        mRootView.onDeleteResult(false, parentPos, childPos);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        mRootView.onDeleteResult(true, parentPos, childPos);
                    }

                });
    }


    /**
     * mine and category are passed through with fixed 1 and 10 arguments around the shared
     * pageNum. pullToRefresh is handed to renderMessages so it knows which kind of load produced
     * the page.
     */
    public void loadLeaveMessages(final boolean pullToRefresh, int mine, int category) {
        if (pullToRefresh) {
            pageNum = 1;
        }
        mModel.fetchMessageReplies(mine, 1, pageNum, 10, category)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<PageData<LeaveMSGBean>>(errorHandler
                        , new TypeToken<PageData<LeaveMSGBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(PageData<LeaveMSGBean> response) {
                        mRootView.renderMessages(pullToRefresh, response);
                        pageNum++;
                    }
                });
    }

    /**
     * Runs the base teardown first, then drops the injected references held by this
     * activity-scoped presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.application = null;
    }
}
