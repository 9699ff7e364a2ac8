/*
 * Drives a journal detail page with comments. The model posts, deletes and likes comments; likes,
 * unlikes, collects and submits journals; follows a user; and loads detail data by page, range,
 * type, query map, id or name. The view hears about the loaded journal, comment pages, replies,
 * deletions, users to mention, and like, collect, top, follow and submit changes.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.CommentBean;
import com.normedex.diy.mvp.ui.entity.JsonBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface WorldDetailsContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onJournalLoaded(JsonBean journal);

        void onCommentsLoaded(boolean isRefresh, List<CommentBean> comments);

        /**
         * Replies arrive with their parent comment id and that parent's list position.
         */
        void onRepliesLoaded(List<CommentBean.ReplyBean.ListBean> replies, int parentId, int position);

        /**
         * A deletion reports both a parent index and a reply index, together with the comment and
         * reply beans.
         */
        void onCommentDeleted(int parentIndex, int replyIndex, CommentBean comment, CommentBean.ReplyBean.ListBean reply);

        void showAtUsers(List<UserBean> users, int page);

        void onCommentPosted(CommentBean comment);

        void onJournalLiked(JsonBean journal);

        void onJournalCollected(JsonBean journal);

        void onJournalTopChanged(boolean isTop);

        void onCommentTopChanged(boolean isTop, int position, CommentBean comment);

        void onJournalSubmitted();

        /**
         * Two flags tell the view whether to show the follow-success and save-success messages.
         */
        void onFollowStateChanged(JsonBean journal, boolean showFollowSuccess, boolean showSaveSuccess);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        /**
         * Publishing takes a body map plus an eqw map; the other map-based writes take a single
         * map.
         */
        Observable<ObserverResponse> publishWorldComment(Map<String, Object> body, Map<String, Object> eqw);

        Observable<ObserverResponse> deleteWorldComment(Map<String, Object> map);

        Observable<ObserverResponse> likeWorldJournal(Map<String, Object> map);

        Observable<ObserverResponse> collectWorldJournal(Map<String, Object> map);

        Observable<ObserverResponse> getWorldDetailsPage(int worldId, int pageNum, int pageSize);

        Observable<ObserverResponse> getWorldDetailsRange(int worldId, int pageNum, int pageSize);

        Observable<ObserverResponse> queryWorldDetails(Map<String, Object> map);

        Observable<ObserverResponse> unlikeWorldJournal(Map<String, Object> map);

        Observable<ObserverResponse> likeWorldComment(Map<String, Object> map);

        Observable<ObserverResponse> getWorldDetailsByType(Map<String, Object> map);

        Observable<ObserverResponse> getWorldDetailsById(int worldId, int chunkId);

        Observable<ObserverResponse> getWorldDetailsByName(String BUDDY, int chunkId);

        Observable<ObserverResponse> submitWorldJournal(Map<String, Object> map);

        Observable<ObserverResponse> followWorldUser(Map<String, Object> map);
    }
}
