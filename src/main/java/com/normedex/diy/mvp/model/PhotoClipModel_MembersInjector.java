/*
 * Sets the Gson and Application fields on a PhotoClipModel that already exists. injectMembers
 * pulls a value from each provider and writes it through the static setters, which the factory
 * also calls directly after building the model.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoClipModel_MembersInjector implements MembersInjector<PhotoClipModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PhotoClipModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PhotoClipModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PhotoClipModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PhotoClipModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-private field of PhotoClipModel, so this injector must remain in the
   * model's package.
   */
  public static void injectMGson(PhotoClipModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PhotoClipModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
