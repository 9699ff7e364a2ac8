/*
 * Groups UserHandBean list loading with book-password and verification-code calls. The model
 * offers paged, filtered, ranged, tag, search and unfiltered list requests, plus password setting
 * and code sending, all as Observables of ObserverResponse. The view receives lists with refresh
 * flags, an agree result for one item, and password set, updated and verified callbacks.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface UserListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void onListLoaded(List<UserHandBean> list, boolean isRefresh);

        void onPagedListLoaded(List<UserHandBean> list, boolean isRefresh);

        void onHandListLoaded(List<UserHandBean> list);

        void onAgreeResult(UserHandBean bean, int position);

        /**
         * Both the set and verified callbacks pass back a sourceType string next to the code or
         * password.
         */
        void onPasswordSet(String code, String sourceType);

        void onPasswordUpdated();

        void onPasswordVerified(String password, String sourceType);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> loadUserListPage(int user_id, int paginator);

        Observable<ObserverResponse> loadUserListFiltered(Map<String, String> option);

        Observable<ObserverResponse> setBookPassword(Map<String, String> option);

        Observable<ObserverResponse> loadUserListRange(int first_user, int last_user);

        Observable<ObserverResponse> loadUserListByTag(Map<String, String> map);

        Observable<ObserverResponse> loadUserListSearch(Map<String, String> map);

        Observable<ObserverResponse> loadUserList();

        Observable<ObserverResponse> sendVerifyCode(String name, int op);
    }
}
