/*
 * Fills the Gson and Application fields of an already built DressUpListModel. injectMembers reads
 * both stored providers, and the static helpers take values directly so that
 * DressUpListModel_Factory can use them without an injector instance.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DressUpListModel_MembersInjector implements MembersInjector<DressUpListModel> {
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public DressUpListModel_MembersInjector(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<DressUpListModel> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new DressUpListModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(DressUpListModel instance) {
        // Providers are read on each call, and null values are assigned without any check.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(DressUpListModel instance, Gson mGson) {
        // Writing the package-private field directly requires this class to share
        // DressUpListModel's package.
        instance.mGson = mGson;
    }

    public static void injectMApplication(DressUpListModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
