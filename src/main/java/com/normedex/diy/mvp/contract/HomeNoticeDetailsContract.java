/*
 * Pairs a View that shows one notice, its detail list and later pages, a liked item and a posted
 * comment with a Model of six calls. Marking a record read, posting a comment and publishing go
 * through parameter maps; reads go by a String id, by type and idType, or by int id.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.HomeNoticeBean;
import com.normedex.diy.mvp.ui.entity.HomeNoticeDetailsBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface HomeNoticeDetailsContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onNoticeLoaded(HomeNoticeBean notice);

        void onNoticeRefresh(int noticeId);

        void onItemLiked(int position, HomeNoticeDetailsBean b);

        void showDetailList(List<HomeNoticeDetailsBean> list, boolean refresh);

        void onCommentAdded();

        void onMoreDetailsLoaded(List<HomeNoticeDetailsBean> list, boolean refresh);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> markRecordRead(Map<String, Object> params);

        Observable<ObserverResponse> postNoticeComment(Map<String, Object> params);

        /**
         * The id is a String here, while fetchNoticeReadStatus takes an int.
         */
        Observable<ObserverResponse> fetchNoticeById(String id);

        Observable<ObserverResponse> publishNotice(Map<String, Object> params);

        Observable<ObserverResponse> fetchNoticeBody(int type, String idType);

        Observable<ObserverResponse> fetchNoticeReadStatus(int id);
    }
}
