/*
 * Pairs a View that updates one comment, lists its replies, appends a new comment or leave message
 * and shows users for an at list with a Model of seven Observable lookups. Lookups go by post,
 * comment and paging, by comment id, by keyword and page, or by two parameter maps passed side by
 * side.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.CommentAndAtBean;
import com.normedex.diy.mvp.ui.entity.CommentBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;
import com.normedex.diy.mvp.ui.homein.entity.LeaveMSGBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CommentDetailsContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void updateCommentBean(CommentAndAtBean commentBean);

        /**
         * isFlush is an int rather than a boolean, so callers pass a numeric value, not true or
         * false.
         */
        void onReplyListLoaded(List<CommentBean.ReplyBean.ListBean> listBeans, int isFlush);

        void onCommentAdded(CommentBean listBean);

        void onLeaveMsgAdded(LeaveMSGBean listBean);

        void showAtUserList(List<UserBean> data, int page);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> loadCommentDetailPage(int podId, int page, int pageSize, int commentId);

        /**
         * Takes two separate maps; loadCommentByParams has the same two-map shape.
         */
        Observable<ObserverResponse> loadCommentDetailByMap(Map<String, Object> params, Map<String, Object> params1);

        Observable<ObserverResponse> loadCommentReplies(int commentId, int page, int pageSize);

        Observable<ObserverResponse> loadCommentCount(int id);

        Observable<ObserverResponse> loadCommentByKeyword(String keyword, int page);

        Observable<ObserverResponse> loadCommentByParams(Map<String, Object> params, Map<String, Object> params1);

        Observable<ObserverResponse> loadCommentById(int id);
    }
}
