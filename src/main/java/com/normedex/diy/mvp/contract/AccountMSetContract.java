package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Contract for binding or changing the phone number and setting or changing the password.
 */
public interface AccountMSetContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void bindPhoneSuccess();

        /**
         * @param result the new password
         */
        void setPasswordSuccess(String result);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        /**
         * 修改密码: old_pwd, pwd, confirm_pwd
         */
        Observable<ObserverResponse> changePassword(Map<String, Object> params);

        /**
         * 修改手机号: old_mobile, mobile, code
         */
        Observable<ObserverResponse> changeMobile(Map<String, Object> params);

        Observable<ObserverResponse> getSMS(String phone, int type);
    }
}
