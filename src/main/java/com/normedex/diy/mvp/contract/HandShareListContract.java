/*
 * Pairs a View with three display callbacks, for members, journals and notices, with a Model of
 * three fetches all keyed by the same book id. Journals and notices are paged by page and size
 * while members take only the book, and showJournals also receives the page number.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.HSUserBean;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.ShareMessageBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.List;

import io.reactivex.Observable;

public interface HandShareListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showMembers(List<HSUserBean> members);

        void showJournals(List<HandAccountBean> journals, int page);

        void showNotices(List<ShareMessageBean> notices);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> fetchShareMembers(int book);

        Observable<ObserverResponse> fetchShareJournals(int book, int page, int size);

        Observable<ObserverResponse> fetchShareNotices(int book, int page, int size);
    }
}
