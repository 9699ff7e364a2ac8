/*
 * Declares a search-list View with two template-list callbacks and three per-item toggles, and a
 * Model whose five requests return RxJava Observables of ObserverResponse.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SearchListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * Shares its exact signature with showTemplatesPage, so the two are told apart only by
         * name at each call site.
         */
        void showTemplates(boolean fresh, List<TemplateBean> list);

        void showTemplatesPage(boolean fresh, List<TemplateBean> list);

        void toggleFollow(TemplateBean item, int position);

        void onAgreeToggled(TemplateBean item, int position);

        void onCollectToggled(TemplateBean item, int position);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> followSearchUser(Map<String, Object> params);

        Observable<ObserverResponse> loadSearchFilters(Map<String, Object> params);

        Observable<ObserverResponse> collectSearchJournal(Map<String, Object> params);

        /**
         * Takes a type string and a page number, the same shape as loadSearchTopics.
         */
        Observable<ObserverResponse> searchResults(String type, int page);

        Observable<ObserverResponse> loadSearchTopics(String type, int page);
    }
}
