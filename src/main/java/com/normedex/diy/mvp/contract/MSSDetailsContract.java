/*
 * Defines a market detail contract. The model loads the detail by int id and sends two
 * Object-valued parameter maps for getting and for buying an element. The view receives the
 * MSItemBean list and a callback for each purchase path.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.MSItemBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MSSDetailsContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getMarketDetail(List<MSItemBean> data);
        void getEle();
        /**
         * Only the gold purchase callback carries a value, the double price.
         */
        void goldBuyEle(double price);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> getMarketDetail(int id);
        Observable<ObserverResponse> getEle(Map<String, Object> params);
        Observable<ObserverResponse> goldBuyEle(Map<String, Object> params);
    }
}
