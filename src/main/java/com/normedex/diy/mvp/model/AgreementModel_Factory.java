/*
 * Supplies AgreementModel instances. It first constructs one with the repository manager and then
 * fills Gson and Application through AgreementModel_MembersInjector. The three providers are
 * stored unchanged and read again on every get call, so each call returns a new model.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 *  服务协议model工厂
 */
public final class AgreementModel_Factory implements Factory<AgreementModel> {
  
 /** 仓库管理器 */
 private final Provider<IRepositoryManager> repositoryManagerProvider;
  
  /** Gson */
  private final Provider<Gson> mGsonProvider;
  
  /** 应用 */
  private final Provider<Application> mApplicationProvider;

  /**
   *  服务协议model工厂
   *  @param repositoryManagerProvider
   *  @param mGsonProvider
   *  @param mApplicationProvider
   */
  public AgreementModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AgreementModel get() {
    // Field injection follows construction because the injector writes into the object that was
    // just built. The providers are called in the order repository, Gson, Application.
    AgreementModel instance = newInstance(repositoryManagerProvider.get());
    AgreementModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AgreementModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AgreementModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AgreementModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The model returned here still has null mGson and mApplication; only get also fills them.
   */
  public static AgreementModel newInstance(IRepositoryManager repositoryManager) {
    return new AgreementModel(repositoryManager);
  }
}
