/*
 * Pairs a view callback interface with a model interface for account edits: the model returns
 * RxJava Observables of ObserverResponse for a user update built from string parameters and for a
 * multipart file upload, and the view receives each outcome.
 */
package com.normedex.diy.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;
import com.normedex.diy.mvp.ui.entity.response.UploadResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public interface AccountContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void upDataFile(UploadResponse response);

        void updateUser();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<ObserverResponse> updateUser(Map<String, String> params);

        Observable<ObserverResponse> updateFile(MultipartBody.Part file);
    }
}
