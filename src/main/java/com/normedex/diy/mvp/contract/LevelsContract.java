/*
 * Declares the two sides of a levels feature: a View that receives reward, popup and upgrade data,
 * and a Model whose requests each return an RxJava Observable of ObserverResponse.
 * ObserverResponse is not parameterised here, so whoever subscribes must extract and convert the
 * payload before calling the typed View methods.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.LevelBottomPopupBean;
import com.normedex.diy.mvp.ui.entity.LevelChangePopupBean;
import com.normedex.diy.mvp.ui.entity.LevelRewardBean;
import com.normedex.diy.mvp.ui.entity.LevelUserUpgradeBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface LevelsContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showRewards(List<LevelRewardBean> beans);

        void showBottomPopup(List<LevelBottomPopupBean> beans);

        void showChangePopup(List<LevelChangePopupBean> beans);

        void showUserUpgrade(LevelUserUpgradeBean bean, boolean isRefresh);

        /**
         * Receives both the full change-popup list and the chosen item, so the View gets the
         * selection without looking it up again.
         */
        void onChangeSuccess(List<LevelChangePopupBean> data, LevelChangePopupBean selectBean);

        void onRewardReceived(List<LevelChangePopupBean> data, LevelRewardBean selectBean, int position);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> saveLevel(Map<String, Object> params);

        Observable<ObserverResponse> fetchLevelList();

        Observable<ObserverResponse> fetchLevelRules();

        Observable<ObserverResponse> fetchLevelRewards();

        Observable<ObserverResponse> fetchLevelProgress();

        /**
         * Like saveLevel, this takes an untyped Map<String, Object>, so the caller and the
         * implementation must agree on its keys and value types.
         */
        Observable<ObserverResponse> receiveLevelReward(Map<String, Object> params);
    }
}
