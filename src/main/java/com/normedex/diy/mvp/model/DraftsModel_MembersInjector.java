/*
 * Writes the Gson and Application dependencies into an existing DraftsModel. The instance path
 * reads from the stored providers. The static helpers accept values directly, which lets
 * DraftsModel_Factory inject without building an injector object.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 *  草稿箱MembersInjector
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DraftsModel_MembersInjector implements MembersInjector<DraftsModel> {
  
 /** Gson */
 private final Provider<Gson> mGsonProvider;
  
  /** 应用 */
  private final Provider<Application> mApplicationProvider;

  /**
   *  草稿箱MembersInjector
   *  @param mGsonProvider
   *  @param mApplicationProvider
   */
  public DraftsModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DraftsModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new DraftsModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DraftsModel instance) {
    // Both providers are read on every call, so injecting the same model again replaces the
    // earlier values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   *  注入Gson
   *  @param instance
   *  @param mGson
   */
  public static void injectMGson(DraftsModel instance, Gson mGson) {
    // This reaches the package-private field directly, so the class has to stay in DraftsModel's
    // package.
    instance.mGson = mGson;
  }

  /**
   *  注入应用
   *  @param instance
   *  @param mApplication
   */
  public static void injectMApplication(DraftsModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
