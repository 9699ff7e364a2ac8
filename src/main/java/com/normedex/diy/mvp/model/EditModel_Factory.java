/*
 * Builds EditModel instances. It first calls the constructor with the repository manager and then
 * sets Gson and Application through EditModel_MembersInjector's static helpers. The three
 * providers are stored as passed in and read again on each get call.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditModel_Factory implements Factory<EditModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public EditModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public EditModel get() {
        // Field injection can only follow construction because the injector writes into the new
        // object. The factory keeps no instance, so every call returns a separate model.
        EditModel instance = newInstance(repositoryManagerProvider.get());
        EditModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        EditModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static EditModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new EditModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static EditModel newInstance(IRepositoryManager repositoryManager) {
        // This skips field injection, so the model returned here keeps null mGson and mApplication
        // until they are set separately.
        return new EditModel(repositoryManager);
    }
}
