/*
 * Fills the Gson and Application fields of an existing MarketModel. injectMembers reads one value
 * from each provider and passes it to the matching static setter, and MarketModel_Factory calls
 * the same setters right after construction.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketModel_MembersInjector implements MembersInjector<MarketModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MarketModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MarketModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MarketModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MarketModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the package-private field directly, so this class has to share MarketModel's package.
   */
  public static void injectMGson(MarketModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MarketModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
