/*
 * Drives a comment detail screen: fetching one comment, fetching pages of second-level replies,
 * posting replies and comments, and searching users to mention. Each method builds one model
 * request and subscribes with ErrorHandleSubscriber and the injected error handler. It then
 * forwards the decoded result to a single view callback. No method's result feeds another, and
 * page numbers come from the caller's arguments.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.CommentAndAtBean;
import com.normedex.diy.mvp.ui.entity.CommentBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.homein.entity.LeaveMSGBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.GsonUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.CommentDetailsContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

import org.json.JSONArray;

@ActivityScope
public class CommentDetailsPresenter extends BasePresenter<CommentDetailsContract.Model, CommentDetailsContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    private int page = 1;

    @Inject
    public CommentDetailsPresenter(CommentDetailsContract.Model model, CommentDetailsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 查询一条评论（返回为单个 CommentAndAtBean）
     */
    public void loadCommentById(int idNumber) {
        // The model query is named loadCommentCount, yet its response is decoded as one
        // CommentAndAtBean and given to updateCommentBean.
        mModel.loadCommentCount(idNumber)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<CommentAndAtBean>(errorHandler, new TypeToken<CommentAndAtBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(CommentAndAtBean data) {
                        mRootView.updateCommentBean(data);
                    }
                });
    }

    /**
     * 查询二级回复（返回为 ReplyBean.ListBean 列表）
     */
    public void loadReplies(int parent, int idNumber, int pageNumber, int pageSize) {
        // pageNumber goes to the model and is also passed unchanged to onReplyListLoaded with the
        // decoded list.
        mModel.loadCommentReplies(parent, idNumber, pageNumber)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<CommentBean.ReplyBean.ListBean>>(errorHandler, new TypeToken<List<CommentBean.ReplyBean.ListBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<CommentBean.ReplyBean.ListBean> list) {
                        mRootView.onReplyListLoaded(list, pageNumber);
                    }
                });
    }

    /**
     * 查询一条评论（返回为单个 CommentAndAtBean）
     */
    public void loadCommentByParent(int parent) {
        // This lookup and loadCommentById both report through updateCommentBean.
        mModel.loadCommentById(parent)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<CommentAndAtBean>(errorHandler, new TypeToken<CommentAndAtBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(CommentAndAtBean data) {
                        mRootView.updateCommentBean(data);
                    }
                });
    }

    /**
     * 分页查询二级回复
     */
    public void loadReplyPage(int journal, int home, int last) {
        // The third argument is fixed at 5 on every call. home is passed to onReplyListLoaded where
        // loadReplies passes a page number.
        mModel.loadCommentDetailPage(journal, home, 5, last)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<CommentBean.ReplyBean.ListBean>>(errorHandler, new TypeToken<List<CommentBean.ReplyBean.ListBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<CommentBean.ReplyBean.ListBean> list) {
                        mRootView.onReplyListLoaded(list, home);
                    }
                });
    }


    /**
     * 提交新的二级回复
     */
    public void submitReply(int journal, String content, int parent, int grand, List<Integer> atUsers) {
        // Copies the mention ids into an org.json JSONArray in order. An empty list gives an empty
        // array; atUsers must be non-null because size() is called on it.
        JSONArray at_users = new JSONArray();
        for (int i = 0; i < atUsers.size(); i++) {
            at_users.put(atUsers.get(i));
        }
        // TreeMap sorts keys, so both maps iterate as address, area, at_user, content, grand,
        // journal, parent whatever the insertion order.
        Map<String, Object> params = new TreeMap<>();
        params.put("journal", journal);
        params.put("content", content);
        params.put("parent", parent);
        params.put("grand", grand);
        // The stored address object is serialized to a JSON string, while area is taken from
        // UserPrefs as it is.
        params.put("address", new GsonUtils().toJson(UserPrefs.getAddress()));
        params.put("area", UserPrefs.getArea());
        params.put("at_user",at_users);
        // tsParams repeats every entry of params, except that at_user holds the original
        // List<Integer> rather than the JSONArray. Both maps go to loadCommentDetailByMap, so the
        // two carry the same keys.
        Map<String, Object> tsParams = new TreeMap<>();
        tsParams.put("journal", journal);
        tsParams.put("content", content);
        tsParams.put("parent", parent);
        tsParams.put("grand", grand);
        tsParams.put("address", new GsonUtils().toJson(UserPrefs.getAddress()));
        tsParams.put("area", UserPrefs.getArea());
        tsParams.put("at_user",atUsers);
        mModel.loadCommentDetailByMap(params,tsParams)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<CommentBean>(errorHandler, new TypeToken<CommentBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(CommentBean commentBean) {
                        mRootView.onCommentAdded(commentBean);
                    }
                });
    }

    /**
     * 提交评论
     */
    public void submitComment(int journal, String content, int parent, List<Integer> atUsers) {
        // Same mention-id copy as in submitReply, with the same non-null requirement on atUsers.
        JSONArray at_users = new JSONArray();
        for (int i = 0; i < atUsers.size(); i++) {
            at_users.put(atUsers.get(i));
        }
        // Keys differ from submitReply: the journal argument is sent as "id_number" and mentions
        // as "at_users". The sorted order is at_users, content, id_number, parent.
        Map<String, Object> params = new TreeMap<>();
        params.put("id_number", journal);
        params.put("content", content);
        params.put("parent", parent);
        params.put("at_users",at_users);

        // Parallel map holding the raw List<Integer> for at_users; it is passed to
        // loadCommentByParams together with params.
        Map<String, Object> tsParams = new TreeMap<>();
        tsParams.put("id_number", journal);
        tsParams.put("content", content);
        tsParams.put("parent", parent);
        tsParams.put("at_users",atUsers);

        mModel.loadCommentByParams(params,tsParams)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<LeaveMSGBean>(errorHandler, new TypeToken<LeaveMSGBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(LeaveMSGBean responseBody) {
                        // The submitted text is copied onto the returned bean. A null response
                        // skips this, and onLeaveMsgAdded receives null.
                        if (responseBody != null)
                            responseBody.setMessageText(content);
                        mRootView.onLeaveMsgAdded(responseBody);
                    }
                });
    }

    /**
     * 搜索 @ 的用户
     */
    public void searchUsers(String content, int who) {
        // who is sent to the model with the keyword and passed back to showAtUserList alongside
        // the results.
        mModel.loadCommentByKeyword(content, who)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<UserBean>>(errorHandler, new TypeToken<List<UserBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<UserBean> data1) {
                        mRootView.showAtUserList(data1, who);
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
