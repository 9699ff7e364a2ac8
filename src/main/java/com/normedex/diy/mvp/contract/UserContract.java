/*
 * Defines a contract for checking, resetting and updating a book password from string maps,
 * loading journal books and requesting an SMS. Each model call returns an Observable of
 * ObserverResponse. The view receives the book list, a reset callback and the updated password
 * string.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface UserContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getUserBook(List<UserHandBean> bean);

        void forgetPWD();

        void updateBookPwd(String pwd);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> checkPwd(Map<String, String> params);

        Observable<ObserverResponse> getJournalBook();

        Observable<ObserverResponse> forgetPwd(Map<String, String> params);

        /**
         * Takes the phone number as a String and an int type, the same shape as
         * MainContract.Model.getSMS.
         */
        Observable<ObserverResponse> getSMS(String phone , int type);

        Observable<ObserverResponse> updateBookPwd(Map<String, String> param);
    }
}
