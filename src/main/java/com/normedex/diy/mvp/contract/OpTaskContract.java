/*
 * Declares a task View and a Model for submitting tasks, loading task detail and awarding dou,
 * each request returning an RxJava Observable of ObserverResponse.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.TaskBean;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface OpTaskContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showTasks(List<TaskBean> list);

        /**
         * Both mark and state are plain strings, so no compile-time check ties them to a fixed set
         * of values.
         */
        void onTaskCompleted(String mark, String state);

        void onAwardDou(String mark, int dou);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> submitTask(Map<String, Object> params);

        Observable<ObserverResponse> fetchTaskDetail(int taskId, String idType);

        Observable<ObserverResponse> awardDou(Map<String, Object> params);
    }
}
