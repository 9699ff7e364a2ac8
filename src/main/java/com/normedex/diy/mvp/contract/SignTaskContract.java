/*
 * Declares a sign-in and task View with callbacks for sign records, rewards, task types, tasks and
 * gifts, and a Model whose eight requests each return an RxJava Observable of ObserverResponse.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.SignGiftBean;
import com.normedex.diy.mvp.ui.entity.SignInBean;
import com.normedex.diy.mvp.ui.entity.SignRewardBean;
import com.normedex.diy.mvp.ui.entity.TaskBean;
import com.normedex.diy.mvp.ui.entity.TaskTypeBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SignTaskContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showSignIn(List<SignInBean> list);

        void showSignRewards(List<SignRewardBean> list);

        /**
         * Receives the task type together with its tasks, so lists for several types can arrive
         * separately and still be matched by type.
         */
        void showTasks(TaskTypeBean type, List<TaskBean> list);

        void showTaskTypes(List<TaskTypeBean> list);

        void onSignMarkSubmitted(String mark, String jumpUrl);

        void showSignGift(SignGiftBean gift, int position);

        void onRewardDouSuccess(String mark, int dou);

        /**
         * Takes six values; isReissue and reissuePosition travel together, and dou is a boolean
         * here, although onRewardDouSuccess passes dou as an int.
         */
        void onSignGiftReceived(SignGiftBean gift, SignInBean data, boolean isReissue, boolean dou, int type, int reissuePosition);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> signIn(Map<String, Object> params);

        Observable<ObserverResponse> loadSignTasks(Map<String, Object> params);

        Observable<ObserverResponse> loadSignStatus();

        Observable<ObserverResponse> rewardDou(Map<String, Object> params);

        /**
         * Shares the year, month and day signature with loadSignHistory.
         */
        Observable<ObserverResponse> loadSignCalendar(int year, int month, int day);

        Observable<ObserverResponse> loadSignTaskDetail(int id, String keyword);

        Observable<ObserverResponse> submitSignTask(Map<String, Object> params);

        Observable<ObserverResponse> loadSignHistory(int year, int month, int day);
    }
}
