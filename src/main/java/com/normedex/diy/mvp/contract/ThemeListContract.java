/*
 * Defines a theme list contract. The model pages the full theme list and the user's themes by page
 * number, replaces the theme from a string map, and sends two Object-valued maps for getting and
 * for buying an item. The view receives each list with a boolean flag, errors, the replacement
 * result and both acquisition results.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.ThemeBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ThemeListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void themeList(boolean isrefsh,List<ThemeBean> data);

        void userTheme(boolean isrefsh,List<ThemeBean> data);

        void errorMessage(boolean isError);

        /**
         * Receives the chosen theme as an int.
         */
        void replaceTheme(int xtheme);

        void getFurn(int id);

        void getGoldFurn(double goldUnits , int inventoryId);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse>  getThemeList(int page);

        Observable<ObserverResponse>  getUserTheme(int page);

        /**
         * Sends a string-valued map, whereas getFurn and getGoldFurn send Object-valued maps.
         */
        Observable<ObserverResponse>  replaceTheme(Map<String, String> params);

        Observable<ObserverResponse> getFurn(Map<String, Object> params);

        Observable<ObserverResponse> getGoldFurn(Map<String, Object> params);
    }
}
