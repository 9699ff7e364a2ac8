/*
 * Fills UserHandModel's injected fields from providers, either both at once through injectMembers
 * or one at a time through the static methods the factory calls. This direct assignment works
 * because the fields are package-visible and the injector shares the model's package.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserHandModel_MembersInjector implements MembersInjector<UserHandModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public UserHandModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<UserHandModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new UserHandModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(UserHandModel instance) {
    // Each call queries the providers again, and their current results replace whatever the fields
    // held.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Static so the factory can set a field without creating an injector instance.
   */
  public static void injectMGson(UserHandModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(UserHandModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
