/*
 * Injects Gson and Application into a LaunchModel that is already constructed. It does this either
 * via injectMembers, with the providers given at creation, or via the static setters that
 * LaunchModel_Factory calls after construction.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchModel_MembersInjector implements MembersInjector<LaunchModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LaunchModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LaunchModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new LaunchModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(LaunchModel instance) {
    // Both providers are read on every call, in this order, and their results are written straight
    // to the fields.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * There is no null check, so whatever the provider gives is stored.
   */
  public static void injectMGson(LaunchModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(LaunchModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
