/*
 * Defines a paged template list contract. The model pages templates by page and page size and
 * loads one journal's detail from two int arguments. The view receives the TemplateBean list,
 * errors and the parsed detail.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.JsonBean;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;

public interface TemplateListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void errorMessage(boolean isError);

        void templateList(List<TemplateBean> info);

        /**
         * Receives only the JsonBean, while the drafts and user journal contracts also pass a
         * HandAccountBean.
         */
        void getJournalDetail(JsonBean bean);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse>  getJournalTemplate(int page, int pageSize);

        Observable<ObserverResponse> getJournalDetail(int id  , int id1);
    }
}
