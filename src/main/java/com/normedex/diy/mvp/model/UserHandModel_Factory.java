/*
 * Dagger factory for UserHandModel. get builds the model through its constructor with the
 * repository manager. It then sets the Gson and Application fields through
 * UserHandModel_MembersInjector, so each get call yields a new, fully injected instance.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserHandModel_Factory implements Factory<UserHandModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public UserHandModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public UserHandModel get() {
    // Constructor injection comes before field injection, which is why the model's constructor
    // cannot use its injected fields.
    UserHandModel instance = newInstance(repositoryManagerProvider.get());
    UserHandModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    UserHandModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is called until get runs.
   */
  public static UserHandModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new UserHandModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Does constructor injection only, so callers must also run the injector methods, as get does.
   */
  public static UserHandModel newInstance(IRepositoryManager repositoryManager) {
    return new UserHandModel(repositoryManager);
  }
}
