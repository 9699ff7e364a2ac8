/*
 * Sets the Gson and Application fields on a PhotoSelectModel that already exists. injectMembers
 * takes one value from each provider and hands it to injectMGson and injectMApplication.
 * PhotoSelectModel_Factory calls those same static setters after construction. They write the
 * fields directly, so the fields must stay visible to this package.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoSelectModel_MembersInjector implements MembersInjector<PhotoSelectModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PhotoSelectModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PhotoSelectModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PhotoSelectModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PhotoSelectModel instance) {
    // Gson is set before Application. Neither setter checks for null, so a provider that returns
    // null leaves that field null.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * This is static so the factory can inject values it has already fetched without creating an
   * injector.
   */
  public static void injectMGson(PhotoSelectModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PhotoSelectModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
