/*
 * Defines the journal list contract for one book. The model pages journals by page and page size,
 * handles password check, reset and update from string maps, requests an SMS and weather, and
 * moves or deletes journals from Object-valued maps. It also loads one journal's detail, each as
 * an Observable of ObserverResponse. The view separates the first load from appended pages and
 * gets a callback per result.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.JsonBean;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.entity.WeatherBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface UserHandContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void load(List<HandAccountBean> data);

        /**
         * load and loadMore both receive a HandAccountBean list, so the view decides whether a
         * page replaces or extends the current one.
         */
        void loadMore(List<HandAccountBean> data);

        /**
         * The password callbacks, checkPWD, forgetPWD and setPWD, each receive a UserHandBean.
         */
        void checkPWD(UserHandBean pwd);

        void forgetPWD(UserHandBean pwd);

        void getWeather(List<WeatherBean> pwd);

        void setPWD(UserHandBean pwd);

        /**
         * Receives the int id, while delJournal takes no argument.
         */
        void moveJournal(int id);

        void delJournal();

        void getJournalDetail(JsonBean jsonBean, HandAccountBean accountBean);

        void errorMessage(boolean isError);

    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> checkPwd(Map<String, String> params);

        Observable<ObserverResponse> getJournal(int page, int pageSize);

        Observable<ObserverResponse> forgetPwd(Map<String, String> params);

        Observable<ObserverResponse> getSMS(String phone, int type);

        Observable<ObserverResponse> updateBookPwd(Map<String, String> param);

        Observable<ObserverResponse> getWeather();

        Observable<ObserverResponse> moveJournal(Map<String, Object> params);

        Observable<ObserverResponse> delJournals(Map<String, Object> params);

        /**
         * Takes two ints, the same shape as DraftsContract.Model.getJournalDetail.
         */
        Observable<ObserverResponse> getJournalDetail(int id, int anInt);
    }
}
