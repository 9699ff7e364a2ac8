/*
 * Acts as the model behind PhotoContract with no request methods of its own. It gives the
 * repository manager to BaseModel and keeps injected Gson and Application references, which
 * onDestroy sets to null.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.contract.PhotoContract;

import javax.inject.Inject;

@FragmentScope
public class PhotoModel extends BaseModel implements PhotoContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public PhotoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
