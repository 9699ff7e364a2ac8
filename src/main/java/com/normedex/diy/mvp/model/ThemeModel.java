/*
 * Holds only the injected Gson and Application and releases both in onDestroy, on top of the
 * BaseModel behaviour it inherits. Unlike the other models here, it builds no ApiService and
 * defines no request methods.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.contract.ThemeContract;

import javax.inject.Inject;

@FragmentScope
public class ThemeModel extends BaseModel implements ThemeContract.Model {
    @Inject
    Gson mGson;

    @Inject
    Application mApplication;

    @Inject
    public ThemeModel(IRepositoryManager repositoryManager)
    {
        super(repositoryManager);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mGson = null;
        // Setting the fields to null releases the model's references to the application and the
        // Gson instance after destruction.
        this.mApplication = null;
    }
}
