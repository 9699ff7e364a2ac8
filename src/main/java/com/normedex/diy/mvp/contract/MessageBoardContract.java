/*
 * Declares a message board's View callbacks for messages, replies, mention candidates and
 * deletions, and the Model requests that feed them as RxJava Observables of ObserverResponse.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.CommentBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;
import com.normedex.diy.mvp.ui.entity.response.PageData;
import com.normedex.diy.mvp.ui.homein.entity.LeaveMSGBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MessageBoardContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * Hands over one page of replies together with the row position of the message they belong
         * to.
         */
        void updateReplies(List<CommentBean.ReplyBean.ListBean> append, int page, int position);

        void onCommentSubmitted(LeaveMSGBean comment);

        void onUserListLoaded(List<UserBean> userEntities, int page);

        /**
         * Reports success alongside position and subPosition, so failures reach the View with the
         * same coordinates as successes.
         */
        void onDeleteResult(boolean success, int position, int subPosition);

        void renderMessages(boolean isRefresh, PageData<LeaveMSGBean> pageData);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> fetchMessages(int type_, int userId, int boardId, int page);

        /**
         * Takes a separate headers map besides the body params; both are untyped maps whose keys
         * the caller and the implementation must agree on.
         */
        Observable<ObserverResponse> postMessage(Map<String, Object> params, Map<String, Object> headers);

        Observable<ObserverResponse> fetchMessageReplies(int boardId, int messageId, int page, int pageSize, int userId);

        Observable<ObserverResponse> fetchAtUsers(String key, int type);

        Observable<ObserverResponse> deleteLeaveMessage(Map<String, Object> params);
    }
}
