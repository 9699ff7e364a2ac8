/*
 * Builds PhotoSelectModel instances for Dagger in two steps. get first constructs the model from
 * the repository manager through newInstance. It then fills the Gson and Application fields
 * through the static setters of PhotoSelectModel_MembersInjector. The order matters, because the
 * fields can only be set on an object that already exists. Every call to get asks each of the
 * three providers again, so whether models or their dependencies are shared depends on those
 * providers.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoSelectModel_Factory implements Factory<PhotoSelectModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PhotoSelectModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PhotoSelectModel get() {
    // Construction goes through the static newInstance, so this factory and any direct caller
    // create the model the same way.
    PhotoSelectModel instance = newInstance(repositoryManagerProvider.get());
    PhotoSelectModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PhotoSelectModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PhotoSelectModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PhotoSelectModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs here and no field injection happens, so a caller that uses this
   * directly must set mGson and mApplication itself.
   */
  public static PhotoSelectModel newInstance(IRepositoryManager repositoryManager) {
    return new PhotoSelectModel(repositoryManager);
  }
}
