/*
 * Writes the Gson and Application dependencies into an existing DressUpModel. The instance method
 * reads the stored providers, and the static helpers accept ready values, which
 * DressUpModel_Factory uses right after construction.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DressUpModel_MembersInjector implements MembersInjector<DressUpModel> {
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public DressUpModel_MembersInjector(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<DressUpModel> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new DressUpModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(DressUpModel instance) {
        // Each call pulls new values from both providers, and injecting again overwrites the
        // earlier ones.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(DressUpModel instance, Gson mGson) {
        // This assigns the package-private field directly, so the class has to stay in
        // DressUpModel's package.
        instance.mGson = mGson;
    }

    public static void injectMApplication(DressUpModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
