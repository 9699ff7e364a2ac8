/*
 * Defines login by string parameter map and an SMS request by phone string and int type. On login
 * the view receives either a UserBean on success or an int code on failure.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface MainContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void loginSu(UserBean user);
        /**
         * Takes no argument, so the SMS result reaches the view without any response data.
         */
        void getCode();

        void loginFa(int code);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> login(Map<String, String> params);
        Observable<ObserverResponse> getSMS(String phone , int type);
    }
}
