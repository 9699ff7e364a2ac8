/*
 * The two paged lists, themes for sale and the user's own, share one page counter. A refresh
 * resets it to 1, each request sends the current value, and only a successful answer advances it,
 * so a failed load asks for the same page next time. Because getThemeList and getUserTheme read
 * and advance the same field, switching lists without a refresh continues from the other list's
 * page. replaceTheme, getFurn and getGoldFurn send one-off requests. On success they report the
 * list position, plus the price for gold, back to the view.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriberHelper;
import com.normedex.diy.app.RxHelper;
import com.normedex.diy.mvp.contract.ThemeListContract;
import com.normedex.diy.mvp.ui.entity.ThemeBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Themes for sale and the user's own themes: paging, switching and buying.
 */
@FragmentScope
public class ThemeListPresenter extends BasePresenter<ThemeListContract.Model, ThemeListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    /**
     * 下一次请求的页码, 刷新时重置为1
     */
    private int page = 1;

    @Inject
    public ThemeListPresenter(ThemeListContract.Model model, ThemeListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 可购主题
     */
    public void getThemeList(final boolean isRefresh, boolean isShowLoading) {
        // Example: after three successful loads page is 4; a refresh sets it back to 1, so this
        // request fetches the first page again.
        if (isRefresh) {
            page = 1;
        }
        mModel.getThemeList(page).compose(RxHelper.observableIO2Main(isShowLoading, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<ThemeBean>>(mErrorHandler, new TypeToken<List<ThemeBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<ThemeBean> list) {
                        // Example: a refresh sends page 1 and, once the list arrives, leaves page
                        // at 2 for the next load-more.
                        page++;
                        // The refresh flag reaches the view with the list, on success as well as
                        // on error.
                        mRootView.themeList(isRefresh, list);
                    }

                    @Override
                    public void errorMessage(String message) {
                        super.errorMessage(message);
                        mRootView.errorMessage(isRefresh);
                    }
                });
    }

    /**
     * 我的主题
     */
    public void getUserTheme(final boolean isRefresh, boolean isShowLoading) {
        // This reads the same counter as getThemeList. For example, after two successful pages of
        // themes for sale, page is 3, so a non-refresh call here asks for page 3 of the user's
        // themes.
        if (isRefresh) {
            page = 1;
        }
        mModel.getUserTheme(page).compose(RxHelper.observableIO2Main(isShowLoading, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<List<ThemeBean>>(mErrorHandler, new TypeToken<List<ThemeBean>>() {
                }.getType()) {
                    @Override
                    public void success(List<ThemeBean> list) {
                        page++;
                        mRootView.userTheme(isRefresh, list);
                    }

                    @Override
                    public void errorMessage(String message) {
                        super.errorMessage(message);
                        mRootView.errorMessage(isRefresh);
                    }
                });
    }

    /**
     * 切换主题
     */
    public void replaceTheme(int userFurniture, final int position) {
        Map<String, String> params = new TreeMap<>();
        // The id is sent as a string under user_furniture. This map holds strings, while getFurn
        // and getGoldFurn use an Object map with integer values.
        params.put("user_furniture", userFurniture + "");
        mModel.replaceTheme(params).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        // Only the position comes back to the view; the answer's body is not
                        // passed on.
                        mRootView.replaceTheme(position);
                    }
                });
    }

    /**
     * 免费领取
     */
    public void getFurn(int furniture, int component, final int position) {
        // TreeMap orders the two keys as component, then furniture.
        Map<String, Object> map = new TreeMap<>();
        map.put("furniture", furniture);
        map.put("component", component);
        mModel.getFurn(map).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.getFurn(position);
                    }
                });
    }

    /**
     * 金币购买
     */
    public void getGoldFurn(int furniture, int component, final double price, final int position) {
        Map<String, Object> map = new TreeMap<>();
        map.put("furniture", furniture);
        map.put("component", component);
        mModel.getGoldFurn(map).compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        // price is not part of the request; it is passed back unchanged once the
                        // purchase succeeds.
                        mRootView.getGoldFurn(price, position);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Injected services are released after the base teardown has finished.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
