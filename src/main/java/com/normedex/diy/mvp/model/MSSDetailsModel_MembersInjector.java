/*
 * Fills mGson and mApplication on an MSSDetailsModel that already exists. It does this either by
 * injectMembers, from the two stored providers, or by the static setters that
 * MSSDetailsModel_Factory uses right after construction.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSSDetailsModel_MembersInjector implements MembersInjector<MSSDetailsModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MSSDetailsModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MSSDetailsModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MSSDetailsModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MSSDetailsModel instance) {
    // Reads each provider on every call, so repeated injection asks the providers again each time.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Plain field write, so a null argument is kept as it is.
   */
  public static void injectMGson(MSSDetailsModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MSSDetailsModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
