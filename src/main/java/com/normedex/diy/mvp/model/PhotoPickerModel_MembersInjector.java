/*
 * Fills the Gson and Application fields of a PhotoPickerModel that has already been constructed.
 * injectMembers reads a value from each provider and hands it to the matching static setter.
 * PhotoPickerModel_Factory calls those same setters directly right after it builds the model.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoPickerModel_MembersInjector implements MembersInjector<PhotoPickerModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PhotoPickerModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PhotoPickerModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PhotoPickerModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PhotoPickerModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the package-private field of PhotoPickerModel directly, so this injector must stay in
   * the same package as the model.
   */
  public static void injectMGson(PhotoPickerModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(PhotoPickerModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
