/*
 * Fills the Gson and Application fields of an AgreementModel that is already built. injectMembers
 * pulls one value from each stored provider. The static helpers take values directly, so
 * AgreementModel_Factory can inject without creating an injector object.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 *  服务协议MembersInjector
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AgreementModel_MembersInjector implements MembersInjector<AgreementModel> {
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  /**
   *  服务协议MembersInjector
   *  @param mGsonProvider
   *  @param mApplicationProvider
   */
  public AgreementModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AgreementModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AgreementModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AgreementModel instance) {
    // Gson is set before Application, and neither step checks for null, so a null value from a
    // provider is written as it is.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   *  注入Gson
   *  @param instance
   *  @param mGson
   */
  public static void injectMGson(AgreementModel instance, Gson mGson) {
    // This is a direct field write, possible because mGson is package-private and this class sits
    // in the same package.
    instance.mGson = mGson;
  }

  /**
   *  注入应用
   *  @param instance
   *  @param mApplication
   */
  public static void injectMApplication(AgreementModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
