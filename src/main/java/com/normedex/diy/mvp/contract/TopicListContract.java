/*
 * Backs a topic list whose model loads a page by tag id, tag types, tag id list and order id, and
 * sends like and collect requests as key-value maps. The view shows TemplateBean lists under a
 * clear flag and reacts to a like or collect on one item by its position.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TopicListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showData(boolean clearFlag, List<TemplateBean> list);

        void onLikeClick(TemplateBean bean, int position);

        void onCollectClick(TemplateBean bean, int position);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> loadTopicPage(int tag_id, int tag_types, int tag_id_lists, int order_id);

        Observable<ObserverResponse> likeTopicJournal(Map<String, Object> map);

        Observable<ObserverResponse> collectTopicJournal(Map<String, Object> map);
    }
}
