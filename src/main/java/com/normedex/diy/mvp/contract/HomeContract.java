/*
 * Defines the home screen's contract. The model fetches home, user and sign-in data. It sends a
 * sign-in, loads backpack labels and pages, and reads default info. It moves and places roles,
 * furniture and pets from string maps, and recovers furniture. Every call returns an Observable of
 * ObserverResponse. The view receives the matching beans, placement results as UploadHomeBean, and
 * two parameterless error callbacks.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.DecorateItemBean;
import com.normedex.diy.mvp.ui.entity.HomeInfoBean;
import com.normedex.diy.mvp.ui.entity.LabelBean;
import com.normedex.diy.mvp.ui.entity.SignGiftBean;
import com.normedex.diy.mvp.ui.entity.SignInBean;
import com.normedex.diy.mvp.ui.entity.UploadHomeBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface HomeContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {


        void homeInfo(HomeInfoBean data);

        void userInfo(UserBean user);

        void signInfo(List<SignInBean> data);

        /**
         * Receives the day's SignInBean together with a list of gift entries and three int values
         * passed through unchanged.
         */
        void sign(SignInBean date, List<SignGiftBean.DataBean> giftList, int type, int dayType, int p);

        /**
         * The tapped widget is typed as android.view.View because the nested interface named View
         * shadows the platform class inside this contract.
         */
        void gift(final android.view.View v, SignInBean date, int type, int dayType, SignGiftBean giftList);

        void knapsackLabel(List<LabelBean> data);

        /**
         * Receives the page number along with the DecorateItemBean list.
         */
        void knapsackList(boolean isFrash, int pn, List<DecorateItemBean> data);

        void moveHome(UploadHomeBean object);

        void setHome(UploadHomeBean value);

        /**
         * netWorkError and setHomeError take no arguments, so neither passes an error detail to
         * the view.
         */
        void netWorkError();

        void setHomeError();

    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> getHomeInfo();

        Observable<ObserverResponse> getUserInfo();

        Observable<ObserverResponse> getSignInfo();

        Observable<ObserverResponse> getSignSun();

        Observable<ObserverResponse> userSign(Map<String, String> params);

        Observable<ObserverResponse> getKnapsackLabel();

        Observable<ObserverResponse> getKnapsack(int page , int pageSize);

        Observable<ObserverResponse> getDefaultInfo();

        Observable<ObserverResponse> moveRole(Map<String, String> params);

        Observable<ObserverResponse> setRole(Map<String, String> params);

        Observable<ObserverResponse> moveFurn(Map<String, String> params);

        Observable<ObserverResponse> setFurn(Map<String, String> params);

        Observable<ObserverResponse> movePets(Map<String, String> params);

        Observable<ObserverResponse> setPets(Map<String, String> params);

        /**
         * Recovery has no separate view callback of its own in this contract.
         */
        Observable<ObserverResponse> recoveryFurn(Map<String, String> params);
    }
}
