/*
 * Assigns the Gson and Application fields of an existing ThemeModel. injectMembers reads each
 * provider once and hands the value to a static setter. ThemeModel_Factory uses the same setters
 * right after it constructs the model.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeModel_MembersInjector implements MembersInjector<ThemeModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ThemeModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ThemeModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ThemeModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ThemeModel instance) {
    // The fields are written in a fixed order, Gson and then Application, and null values are
    // stored without any check.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Because this writes the field directly, ThemeModel.mGson must not be private.
   */
  public static void injectMGson(ThemeModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ThemeModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
