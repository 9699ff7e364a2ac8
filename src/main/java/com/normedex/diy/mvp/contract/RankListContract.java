/*
 * Declares a ranking View with one load callback per period plus a follow-state callback, and a
 * Model with six ranking requests returning RxJava Observables of ObserverResponse.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.RankingBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface RankListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * All five load callbacks share this shape: the list plus startTime and endTime as plain
         * ints, whose unit the interface does not fix.
         */
        void onDailyRankLoaded(List<RankingBean> data, int startTime, int endTime);

        void onWeeklyRankLoaded(List<RankingBean> data, int startTime, int endTime);

        void onMonthlyRankLoaded(List<RankingBean> data, int startTime, int endTime);

        void onTotalRankLoaded(List<RankingBean> data, int startTime, int endTime);

        void onFollowStateChanged(RankingBean item, int position);

        void onOverallRankLoaded(List<RankingBean> data, int startTime, int endTime);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        /**
         * Five of the six Model requests take the same type, page and size triple; only
         * loadRankByFilter takes a parameter map instead.
         */
        Observable<ObserverResponse> loadRankByPeriod(int type, int page, int size);

        Observable<ObserverResponse> loadRankByCategory(int type, int page, int size);

        Observable<ObserverResponse> loadRankByFilter(Map<String, Object> params);

        Observable<ObserverResponse> loadRankPage(int type, int page, int size);

        Observable<ObserverResponse> loadRankDetail(int type, int page, int size);

        Observable<ObserverResponse> loadRankSummary(int type, int page, int size);
    }
}
