/*
 * Copies a Gson and an Application from their providers into the package-visible mGson and
 * mApplication fields of an EditModel that already exists. A caller can build this class through
 * create and call injectMembers, or call the two static inject methods directly on an instance it
 * constructed.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditModel_MembersInjector implements MembersInjector<EditModel> {
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public EditModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<EditModel> create(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new EditModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }


    @Override
    public void injectMembers(EditModel instance) {
        // Each call asks both providers again, so injecting two instances fetches each dependency
        // twice.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(EditModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(EditModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
