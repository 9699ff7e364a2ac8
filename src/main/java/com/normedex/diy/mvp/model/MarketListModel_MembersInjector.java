/*
 * Sets the Gson and Application fields on a MarketListModel that was already constructed.
 * injectMembers asks each provider for a value and hands it to the matching static setter. The
 * factory reuses those setters directly after it calls the constructor.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketListModel_MembersInjector implements MembersInjector<MarketListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MarketListModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MarketListModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MarketListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MarketListModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-private field of MarketListModel, which is why this injector must live in
   * the same package as the model.
   */
  public static void injectMGson(MarketListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MarketListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
