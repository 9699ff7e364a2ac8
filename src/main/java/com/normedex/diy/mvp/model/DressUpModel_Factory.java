/*
 * Produces DressUpModel objects. It constructs each one with the repository manager and then sets
 * Gson and Application through DressUpModel_MembersInjector. The stored providers are read afresh
 * on each get call, and no instance is kept here.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DressUpModel_Factory implements Factory<DressUpModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public DressUpModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public DressUpModel get() {
        // Construction must come before field injection because the injector writes into an
        // existing object. The provider order is repository, Gson, Application.
        DressUpModel instance = newInstance(repositoryManagerProvider.get());
        DressUpModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        DressUpModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static DressUpModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new DressUpModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * This builds a model without field injection, leaving mGson and mApplication null.
     */
    public static DressUpModel newInstance(IRepositoryManager repositoryManager) {
        return new DressUpModel(repositoryManager);
    }
}
