/*
 * Builds AccountModel instances in two steps. The constructor receives the repository manager, and
 * then AccountModel_MembersInjector's static helpers set the Gson and Application fields. Each get
 * call asks all three stored providers again, and this factory keeps no instance of its own.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 工厂
 */
public final class AccountModel_Factory implements Factory<AccountModel> {
  
 /** 仓库管理器 */
 private final Provider<IRepositoryManager> repositoryManagerProvider;
  
  /** Gson */
  private final Provider<Gson> mGsonProvider;
  
  /** 应用 */
  private final Provider<Application> mApplicationProvider;

  /**
   * 构造函数
   * @param repositoryManagerProvider
   * @param mGsonProvider
   * @param mApplicationProvider
   */
  public AccountModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AccountModel get() {
    // Construction has to come first because the injector writes into an existing object. The
    // providers are read in the order repository, Gson, Application.
    AccountModel instance = newInstance(repositoryManagerProvider.get());
    AccountModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AccountModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AccountModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AccountModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * This builds the model without field injection, so mGson and mApplication stay null unless they
   * are set separately.
   */
  public static AccountModel newInstance(IRepositoryManager repositoryManager) {
    return new AccountModel(repositoryManager);
  }
}
