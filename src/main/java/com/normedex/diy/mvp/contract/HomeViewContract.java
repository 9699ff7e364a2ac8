/*
 * Pairs a View for a user home screen, showing the user, home info and energy items, reacting to
 * follow changes and agreement, with a Model that loads a home, posts, followers, fans and notes
 * and removes a relation. Home, followers and fans go by int id; posts, notes and removal take
 * maps.
 */
package com.normedex.diy.mvp.contract;

import android.widget.ImageView;
import android.widget.TextView;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.EnergyBean;
import com.normedex.diy.mvp.ui.entity.HomeInfoBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface HomeViewContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showUserInfo(UserBean userBean);

        void showEnergyList(List<EnergyBean> dataBeans);

        void showHomeInfo(HomeInfoBean data);

        /**
         * The caller passes the actual TextView, ImageView and View instances the update applies
         * to, plus an int max and an isEnd flag.
         */
        void showEnergyGain(EnergyBean item, TextView finalItemName, TextView finalItemName1, ImageView imageViewHand, android.view.View v, int max, boolean isEnd);

        /**
         * Besides action and userId, the view gets every widget to change and its id, and
         * needReverseAnim chooses whether reverseView is used.
         */
        void updateFollowState(int action, int userId, TextView updateView, TextView userHomeOnlyFollowText, ImageView userHomeOnlyFollowIcon, android.view.View reverseView, int updateViewId, boolean needReverseAnim);

        void onAgreed();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> loadUserHome(int id);

        Observable<ObserverResponse> loadUserPosts(Map<String, Object> body);

        Observable<ObserverResponse> loadUserFollowers(int id);

        Observable<ObserverResponse> loadUserFans(int id);

        Observable<ObserverResponse> loadUserNotes(Map<String, Object> paginator);

        Observable<ObserverResponse> removeUserRelation(Map<String, Object> body);
    }
}
