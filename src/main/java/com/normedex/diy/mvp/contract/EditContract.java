/*
 * Defines the editor's contract. The model loads journal books, weather, stickers by id and by id
 * and page, label lists and paged element lists. It also saves a reward and a journal from
 * Object-valued maps and uploads a multipart file, each as an Observable of ObserverResponse. The
 * view has one callback per loaded result, plus a success callback carrying an EditSaveBean and a
 * failure callback.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.EditSaveBean;
import com.normedex.diy.mvp.ui.entity.ElementBean;
import com.normedex.diy.mvp.ui.entity.ElementLabelBean;
import com.normedex.diy.mvp.ui.entity.LabelBean;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.entity.WeatherBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface EditContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getUserBook(List<UserHandBean> data);

        void getWeather(List<WeatherBean> data);

        void getUserSti(List<LabelBean> data);

        /**
         * getUserStiCon, getBPList and getElementList each receive the id and page number together
         * with the ElementBean list.
         */
        void getUserStiCon(int id, int page, List<ElementBean> data);

        void getBPLabel(int position);

        void getBPList(int id, int page, List<ElementBean> data);

        /**
         * Receives the id along with the ElementLabelBean list.
         */
        void getElementLabel(int id, List<ElementLabelBean> data);

        void getElementList(int id, int page, List<ElementBean> data);

        void saveJournal(EditSaveBean bean);

        /**
         * Takes no argument, so a failed save reaches the view with no response detail, unlike
         * saveJournal, which receives an EditSaveBean.
         */
        void saveFail();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> getJournalBook();

        Observable<ObserverResponse> getWeather();

        Observable<ObserverResponse> getUserSti(int id);

        Observable<ObserverResponse> getUserStiCon(int id , int pn);

        Observable<ObserverResponse> getBPLabel(int id);

        Observable<ObserverResponse> getBPList(int id, int page , int pageSize);

        Observable<ObserverResponse> saveEditReward(Map<String, Object> params);

        Observable<ObserverResponse> updateFile(MultipartBody.Part file);

        Observable<ObserverResponse> saveJournal(Map<String, Object> params);
    }
}
