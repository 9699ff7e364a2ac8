/*
 * Pairs a View that receives label lists, element lists or an int load error with a Model that
 * pages brushes by page, page size and type and fetches one brush detail by id. Both Model calls
 * return an Observable of ObserverResponse.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.ElementBean;
import com.normedex.diy.mvp.ui.entity.ElementLabelBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;

public interface BrushContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onLabelsLoadFailed(int error);

        void onLabelsLoaded(int group, boolean next, List<ElementLabelBean> types);

        /**
         * The refreshed callback carries type as well as subType, while onElementsLoaded carries
         * only group and subType.
         */
        void onElementsRefreshed(int group, int type, int subType, List<ElementBean> elementBeans);

        void onElementsLoaded(int group, int subType, List<ElementBean> elementBeans);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> queryBrushes(int page, int pageSize, int type);

        Observable<ObserverResponse> queryBrushDetail(int brushId);
    }
}
