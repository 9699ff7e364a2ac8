/*
 * Sets the Gson and Application fields of an existing MSquareModel. It does this either through
 * injectMembers, with the providers stored at creation, or through the static setters that
 * MSquareModel_Factory calls after construction.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MSquareModel_MembersInjector implements MembersInjector<MSquareModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MSquareModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MSquareModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MSquareModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MSquareModel instance) {
    // Both providers are queried on every call, Gson first, and the results go straight into the
    // fields.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * There is no null check, so a null Gson is stored as given.
   */
  public static void injectMGson(MSquareModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MSquareModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
