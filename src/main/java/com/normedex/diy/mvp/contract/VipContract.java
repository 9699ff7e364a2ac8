/*
 * Defines the contract for membership and gold purchases. The model fetches the VIP list, the gold
 * list and user info, and requests payment data from Object-valued maps for each kind of purchase,
 * all as Observables of ObserverResponse. The view receives both lists, the UserBean and a
 * PayBean.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.PayBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.VipBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface VipContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void vipList(List<VipBean> data);

        void userInfo(UserBean user);

        void goldList(List<VipBean> data);

        /**
         * A single callback receives the PayBean for both getVIPPay and getGoldPay.
         */
        void getPayData(PayBean pay);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> getVipList();

        Observable<ObserverResponse> getGoldList();

        Observable<ObserverResponse> getUserInfo();

        Observable<ObserverResponse> getVIPPay(Map<String, Object> params);

        Observable<ObserverResponse> getGoldPay(Map<String, Object> params);
    }
}
