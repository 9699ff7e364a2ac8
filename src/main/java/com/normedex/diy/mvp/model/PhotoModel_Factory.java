package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces PhotoModel instances. get constructs a model from the repository manager provider and
 * then fills its Gson and Application fields through PhotoModel_MembersInjector. Each get call
 * reads all three providers again and returns a separate instance.
 */
public final class PhotoModel_Factory implements Factory<PhotoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PhotoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PhotoModel get() {
    // Field assignment needs the finished object, so the PhotoModel constructor always runs while
    // mGson and mApplication are still null.
    PhotoModel instance = newInstance(repositoryManagerProvider.get());
    PhotoModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PhotoModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PhotoModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new PhotoModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds the model without field injection. The caller has to set Gson and Application itself if
   * it needs them.
   */
  public static PhotoModel newInstance(IRepositoryManager repositoryManager) {
    return new PhotoModel(repositoryManager);
  }
}
