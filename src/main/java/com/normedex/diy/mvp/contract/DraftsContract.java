/*
 * Defines the contract for a paged draft list. The model fetches journal pages by page number and
 * page size, deletes journals described by a parameter map and loads one journal's detail, each as
 * an Observable of ObserverResponse. The view gets callbacks for the list, a deletion by id, the
 * detail and errors.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.JsonBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface DraftsContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void errorMessage(boolean isError);

        void delDraft(int id);

        void draftsList(boolean isFrash , List<HandAccountBean> data);

        /**
         * Receives both the parsed JsonBean and the HandAccountBean entry it belongs to.
         */
        void getJournalDetail( JsonBean jsonBean , HandAccountBean accountBean);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> getJournal(int page , int pageSize);
        Observable<ObserverResponse> delJournals(Map<String, Object> params);
        Observable<ObserverResponse> getJournalDetail(int id , int anInt);
    }
}
