/*
 * Creates DressUpListModel objects in two steps: construct with the repository manager, then set
 * Gson and Application through DressUpListModel_MembersInjector's static helpers. The three
 * providers are stored as given and read again on every get call.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DressUpListModel_Factory implements Factory<DressUpListModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public DressUpListModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public DressUpListModel get() {
        // The model must exist before the injector can write its fields. Each call returns a new,
        // separate instance.
        DressUpListModel instance = newInstance(repositoryManagerProvider.get());
        DressUpListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        DressUpListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static DressUpListModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new DressUpListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * The model returned here has no field injection, so its mGson and mApplication remain null.
     */
    public static DressUpListModel newInstance(IRepositoryManager repositoryManager) {
        return new DressUpListModel(repositoryManager);
    }
}
