/*
 * Fills the four package-private @Inject fields of UserHandPresenter by direct assignment.
 * injectMembers pulls one value from each provider and hands it to the matching static inject
 * method. UserHandPresenter_Factory also calls those static methods after it builds a presenter.
 * Because the writes are plain field assignments from the same package, the presenter's fields
 * must stay non-private and keep their names.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserHandPresenter_MembersInjector implements MembersInjector<UserHandPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public UserHandPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Like the factory's create, this takes AppManager second and Application fourth and puts them
   * back into constructor order.
   */
  public static MembersInjector<UserHandPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<Application> mApplicationProvider) {
    return new UserHandPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(UserHandPresenter instance) {
    // Each provider is asked once per call, in the order error handler, application, image loader,
    // app manager; the presenter must already have been constructed.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Writes straight into the field and replaces whatever it held, so injecting again after
   * onDestroy would restore a cleared reference.
   */
  public static void injectMErrorHandler(UserHandPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(UserHandPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(UserHandPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(UserHandPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
