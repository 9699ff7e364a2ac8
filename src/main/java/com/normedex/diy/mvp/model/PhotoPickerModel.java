/*
 * Acts as the model behind PhotoPickerContract with no request methods of its own. It passes the
 * repository manager to BaseModel, holds injected Gson and Application references, and sets both
 * to null in onDestroy.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.contract.PhotoPickerContract;

import javax.inject.Inject;

@ActivityScope
public class PhotoPickerModel extends BaseModel implements PhotoPickerContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public PhotoPickerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
