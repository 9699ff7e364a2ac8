/*
 * Defines a paged market list contract. The model pages stickers, or other items by type, and
 * sends Object-valued maps for getting and for buying an element. The view receives the list,
 * errors and each purchase result.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.MSItemBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MarketListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void errorMessage(boolean isError);

        void marketList(List<MSItemBean> lists);

        void getEle(int id);

        /**
         * Receives a double price along with the int id, whereas getEle receives only the id.
         */
        void goldBuyEle(double price , int id);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse>  getMarketStickers(int page , int pageSize);

        /**
         * Takes a type before the page and page-size pair, unlike getMarketStickers.
         */
        Observable<ObserverResponse>  getMarketOther(int type, int page , int pageSize);

        Observable<ObserverResponse> getEle(Map<String, Object> params);

        Observable<ObserverResponse> goldBuyEle(Map<String, Object> params);

    }
}
