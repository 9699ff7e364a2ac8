/*
 * Builds UserHandPresenter instances for dependency injection. get creates a presenter from the
 * model and view providers through newInstance. It then fills the four injected fields using the
 * static methods of UserHandPresenter_MembersInjector, so a presenter from this factory is
 * complete only once get returns.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.normedex.diy.mvp.contract.UserHandContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserHandPresenter_Factory implements Factory<UserHandPresenter> {
  /**
   * One provider for each constructor argument and each injected field; every call to get asks
   * each provider once.
   */
  private final Provider<UserHandContract.Model> modelProvider;
  private final Provider<UserHandContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public UserHandPresenter_Factory(
      Provider<UserHandContract.Model> modelProvider, Provider<UserHandContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public UserHandPresenter get() {
    // The constructor runs before any field is set, which is why the presenter cannot use its
    // injected fields while it is being built; every call makes a new presenter.
    UserHandPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    UserHandPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    UserHandPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    UserHandPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    UserHandPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * create takes AppManager fourth and Application sixth, the reverse of the constructor, and
   * reorders them when it calls the constructor; the distinct Provider types stop a swapped call
   * from compiling.
   */
  public static UserHandPresenter_Factory create(
      Provider<UserHandContract.Model> modelProvider, Provider<UserHandContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<Application> mApplicationProvider) {
    return new UserHandPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter from model and view alone; its injected fields stay null until the members
   * injector runs.
   */
  public static UserHandPresenter newInstance(UserHandContract.Model model, UserHandContract.View rootView) {
    return new UserHandPresenter(model, rootView);
  }
}
