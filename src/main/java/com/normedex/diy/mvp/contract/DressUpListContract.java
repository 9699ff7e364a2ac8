/*
 * Defines a paged dress-up list that also supports two kinds of acquisition. The model loads a
 * page for a given type and sends two Object-valued parameter maps, and the view receives the
 * list, errors and each acquisition result.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.MSItemBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface DressUpListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void errorMessage(boolean isError);
        void  dressUpList(List<MSItemBean> list);
        void getFurn(int id);
        /**
         * Receives a double price along with the int id, whereas getFurn receives only the id.
         */
        void getGoldFurn(double price , int id);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> getDressUpList(int page , int type);
        Observable<ObserverResponse> getFurn(Map<String, Object> params);
        Observable<ObserverResponse> getGoldFurn(Map<String, Object> params);
    }
}
