/*
 * Runs a study home screen that shows a grid of study cities, a layered avatar, today's study
 * time, and the entry points into a study session. initData wires up the grid and click handlers,
 * draws the avatar from stored parts, asks the presenter for cities (they come back through
 * showCities), and fetches study info whose result updates the status texts and may reopen the
 * last session. The fields studyInfo, wideLayout and screenWidth are written by network callbacks
 * and layout listeners and read by click handlers and the span lookup. Event-bus subscribers
 * repeat the avatar and study-info refreshes when other screens post their tags. A new study goes
 * through a cached or fetched pre-study form, then a start-study request, then one of two
 * concentration activities.
 */
package com.normedex.diy.mvp.ui.study;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ResultCallback;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.mvp.ui.listener.FormCallback;
import com.normedex.diy.mvp.ui.listener.ItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerStudyComponent;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.presenter.StudyHomePresenter;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.adapter.CityAdapter;
import com.normedex.diy.mvp.ui.study.entity.CityBean;
import com.normedex.diy.mvp.ui.study.entity.PartBean;
import com.normedex.diy.mvp.ui.study.entity.StudyBean;
import com.normedex.diy.mvp.ui.study.entity.StudyInfoBean;
import com.normedex.diy.mvp.ui.study.entity.response.BeForStudyDataResponse;
import com.normedex.diy.mvp.ui.study.entity.response.UserReloadResponse;
import com.normedex.diy.mvp.ui.study.popup.NotificationPopup;
import com.normedex.diy.mvp.ui.study.popup.UserPopup;
import com.normedex.diy.mvp.ui.study.utils.AvatarRenderer;
import com.normedex.diy.mvp.ui.study.utils.StudyDataManager;
import com.normedex.diy.mvp.ui.study.utils.StudyDialogHelper;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.StudyHomeContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import pl.droidsonroids.gif.GifImageView;

public class StudyHomeActivity extends LBaseActivity<StudyHomePresenter> implements StudyHomeContract.View {
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;

    /**
     * Pull-to-refresh grid of cities; refreshing reloads both the city list and the study info.
     */
    @BindView(R.id.menuList)
    BSRecyclerViewLayout menuList;
    private CityAdapter cityAdapter;
    /**
     * Reused buffer for the built-in fallback cities; showCities clears it before refilling, so
     * repeated empty responses never duplicate entries.
     */
    private List<CityBean> cities = new ArrayList<>();

    /**
     * Chosen once the root layout is measured; until then it stays false, so the span lookup gives
     * span 3 (two columns).
     */
    private boolean wideLayout = false;
    private boolean isVip = false;
    /**
     * Root layout width in pixels, zero until the first global layout; the figure sizing listener
     * falls back to the display width while it is still zero.
     */
    private int screenWidth = 0;

    private void initMenuList() {
        // The adapter exists before the listener below, because the listener calls setItemSize on
        // it once sizes are known.
        cityAdapter = new CityAdapter();
        // 使用 GlobalLayoutListener 来监听视图树的变化
        studyHomeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Guards against the listener firing after the bound root view is gone.
                if (studyHomeLayout != null) {
                    // 移除监听器，避免重复调用
                    studyHomeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // 获取根布局的宽度
                    screenWidth = studyHomeLayout.getWidth();
                    //高度
                    int height = studyHomeLayout.getHeight() - DensityUtils.dp2px(360);

                    int itemWidth = screenWidth - DensityUtils.dp2px(30);
                    int iv_height = DensityUtils.dp2px(80);
                    int iv_padding = DensityUtils.dip2px(StudyHomeActivity.this, 20);
                    // Three rows must fit in the remaining height. Example at 3 px per dp on a
                    // 2000 px tall, 1080 px wide root: height = 2000 - 1080 = 920, padding = 60,
                    // item = (920 - 60) / 3 + 60 = 346, above the 240 px minimum.
                    int iv_item_height = (height - 60) / 3 + iv_padding;

                    // Short screens fall back to the 80 dp image height plus 20 dp padding so
                    // images are never squeezed below 80 dp.
                    if (iv_item_height < iv_height) {
                        iv_item_height = iv_height + DensityUtils.dip2px(StudyHomeActivity.this, 20);
                    }

                    // Three items per row only if three item heights fit in the usable width. In
                    // the example, 990 px against 3 × 346 = 1038 is not wide, so the grid keeps
                    // two columns.
                    if (itemWidth > iv_item_height * 3) {
                        wideLayout = true;
                    } else {
                        wideLayout = false;
                    }
                    cityAdapter.setItemSize(iv_item_height);
                }
            }
        });

        menuList.setAdapter(cityAdapter);
        menuList.setEmptyImage(getDrawable(R.drawable.study_no_data));
        menuList.setHeaderColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        menuList.setArrowViewColor(getResources().getColor(R.color.white));
        menuList.setEnableLoadMore(false);
        // Six spans let the lookup give either three columns (span 2) or two columns (span 3)
        // without changing the manager.
        final GridLayoutManager manager = new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false);
        menuList.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //判断是否是宽布局
                if (wideLayout) {
                    return 2;
                }
                return 3;
            }
        });

        menuList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is disabled above; if it fires anyway, it only stops the indicator and
                // disables it again.
                menuList.finishRefreshAndDisableLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mPresenter != null) {
                    mPresenter.loadCities();
                }
                // false, false: update the status texts and allow the automatic reopening of the
                // last session.
                requestStudyInfo(false, false);
            }
        });

        cityAdapter.setListener(new ItemClickListener<CityBean>() {
            @Override
            public void onItemClick(CityBean data, int position) {
                if (isFastClick()) {
                    return;
                }
                // Only cities with a positive id open a street screen; others ignore the tap.
                if (data.getId() > 0) {
                    StudyStreetActivity.start(StudyHomeActivity.this, data);
                }
            }
        });

    }

    /**
     * Last study-info response, shared by the status button and the session launchers.
     */
    private StudyInfoBean studyInfo;

    /**
     * showPop true wraps the request in a loading dialog and shows the user popup instead of
     * updating the screen; isEvent true updates the status texts but skips reopening the last
     * session.
     */
    private void requestStudyInfo(boolean showPop, boolean isEvent) {
        if (showPop) {
            showDialog();
        }
        ApiService apiService = new ApiService();
        apiService.getStudyInfo(UserPrefs.getUserId(), new ResultCallback<StudyInfoBean>() {
            @Override
            public void onResult(StudyInfoBean response) {
                if (showPop) {
                    hideDialog();
                }
                if (response != null) {
                    // Stored before branching so the popup and later taps on the status button see
                    // the fresh data.
                    studyInfo = response;

                    if (showPop) {
                        showUserPopup();
                    } else {
                        updateStudyState(response);

                        if (!isEvent) {
                            // The quick-click guard is consulted here as well, so a recent tap
                            // suppresses the automatic launch for this response.
                            if (isFastClick()) {
                                return;
                            }
                            if (response.getLastStudy() != null) {
                                boolean interrupt = false;
                                //计算时间差
                                long ms = SPUtils.getInstance().getLong("study_leave_app_time");
                                // A deep-focus study (type 2) counts as interrupted only if a
                                // leave time was recorded and more than 20 seconds have passed
                                // since it.
                                if (ms > 0 && response.getLastStudy().getStudyType() == 2) {
                                    // Example: leave time recorded 25 s ago gives 25000 > 20000,
                                    // so interrupt is true; after 15 s it stays false.
                                    long timeDiff = System.currentTimeMillis() - ms;
                                    if (timeDiff > 20 * 1000) {
                                        interrupt = true;
                                    }
                                }
                                // Status 0 means no launch at all; 3 or 4 opens the last session
                                // only if it has an id and isRead is 0; any other nonzero status
                                // resumes it and passes the interrupt flag.
                                if (response.getLastStudy().getStudyStatus() != 0) {
                                    if (response.getLastStudy().getStudyStatus() == 3 || response.getLastStudy().getStudyStatus() == 4) {
                                        if (response.getLastStudy().getId() != 0 && response.getLastStudy().getIsRead() == 0) {
                                            // Special rooms go to the F variant of the
                                            // concentration screen; every other room uses the
                                            // standard one.
                                            if (response.getRoomInfo() != null && response.getRoomInfo().isSpecialRoom()) {
                                                StudyConcentrationFActivity.launch(StudyHomeActivity.this, studyInfo, "home");
                                            } else {
                                                StudyConcentrationActivity.startStudy(StudyHomeActivity.this, studyInfo, "home");
                                            }
                                        }
                                    } else {

                                        if (response.getRoomInfo() != null && response.getRoomInfo().isSpecialRoom()) {
                                            StudyConcentrationFActivity.launchWithInfo(StudyHomeActivity.this, response, interrupt, "home");
                                        } else {
                                            StudyConcentrationActivity.startStudyWithRest(StudyHomeActivity.this, response, interrupt, "home");
                                        }
                                    }
                                }

                            }
                        }
                    }

                }
            }
        });

    }

    /**
     * Re-fetches user data and, on any non-null response, redraws the avatar from the stored part
     * list.
     */
    private void refreshUserInfo() {
        ApiService apiService = new ApiService();
        apiService.getUserReload(UserPrefs.getUserId(), new ResultCallback<UserReloadResponse>() {
            @Override
            public void onResult(UserReloadResponse response) {
                if (response != null) {
                    loadMyParts();
                }
            }
        });
    }

    /**
     * The seven avatar layers are stacked views; AvatarRenderer fills them from default images or
     * from the user's parts.
     */
    @BindView(R.id.iv_reload_figure)
    ImageView ivReloadFigure;

    @BindView(R.id.iv_reload_face)
    ImageView ivReloadFace;
    @BindView(R.id.iv_reload_hair)
    ImageView ivReloadHair;
    @BindView(R.id.iv_reload_hair_behind)
    ImageView ivReloadHairBehind;

    @BindView(R.id.iv_reload_earring)
    ImageView ivReloadEarring;

    @BindView(R.id.iv_reload_headWear)
    ImageView ivReloadHeadWear;

    @BindView(R.id.iv_reload_headWear_behind)
    ImageView ivReloadHeadWearBehind;

    @BindView(R.id.study_home_layout)
    RelativeLayout studyHomeLayout;


    @BindView(R.id.tv_state_txt)
    TextView tvStateTxt;

    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_state)
    TextView tvState;

    @BindView(R.id.fl_figure)
    FrameLayout flFigure;
    @BindView(R.id.iv_home_table)
    ImageView ivHomeTable;


    @BindView(R.id.cl_study_info)
    ConstraintLayout clStudyInfo;

    /**
     * Sets up the status button, the avatar tap, and a one-time sizing pass for the figure and
     * table images.
     */
    private void initClickListeners() {
        tvState.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (isFastClick()) {
                    return;
                }
                if (studyInfo != null) {
                    // A session already in progress (isStudying 1) makes the button inert; with no
                    // study info yet the tap still proceeds.
                    if (1 != studyInfo.getIsStudying()) {
                        loadStudyData();
                    }
                } else {
                    loadStudyData();
                }


            }
        });


        flFigure.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (isFastClick()) {
                    return;
                }
                StudyReloadActivity.start(StudyHomeActivity.this);
            }
        });
        // Splits the row between the study-info panel and the avatar figure once the panel has a
        // measured width.
        clStudyInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    LogUtils.debug("mScreenWidth=====" + screenWidth);
                    // The menu listener may not have run yet, so the display width is used in its
                    // place.
                    if (screenWidth == 0) {
                        screenWidth = DensityUtils.getScreenWidth(StudyHomeActivity.this);
                    }
                    int clStudyInfoWidth = clStudyInfo.getWidth();
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) flFigure.getLayoutParams();
                    // Example with screenWidth 1080: a 600 px panel exceeds 540, so the figure
                    // gets 1080 - 600 = 480 px; a 400 px panel gives the figure 540 and the table
                    // 540.
                    if (clStudyInfoWidth > screenWidth / 2) {
                        ConstraintLayout.LayoutParams figureParams = (ConstraintLayout.LayoutParams) flFigure.getLayoutParams();
                        figureParams.width = screenWidth - clStudyInfoWidth;
                    } else {
                        ConstraintLayout.LayoutParams figureParams = (ConstraintLayout.LayoutParams) flFigure.getLayoutParams();
                        figureParams.width = screenWidth / 2;

                        // 按固定宽高比计算桌面图片的高度
                        ConstraintLayout.LayoutParams tableParams = (ConstraintLayout.LayoutParams) ivHomeTable.getLayoutParams();

                        tableParams.width = screenWidth - figureParams.width;
                        // Table height follows a fixed width-to-height ratio; in the 540 px
                        // example it is 540 / 5.2173915 = 103 px after truncation.
                        tableParams.height = (int) (tableParams.width / 5.2173915f);

                    }
                    // params, figureParams and the layout params of flFigure are one object, so
                    // this makes the figure square at whichever width was chosen.
                    params.height = params.width;

                    // 移除监听器，避免重复调用
                    clStudyInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } catch (Exception e) {
                    // Removal comes after the sizing, so if anything throws before it, the
                    // listener stays registered and retries on the next layout pass.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 请求通知权限
     */
    private void requestNotificationPermission() {
        // 判断是否支持 O (Android API 26) 以上的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建通知渠道
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // High importance lets messages on this channel make noise and appear as heads-up
            // notifications.
            NotificationChannel channel = new NotificationChannel("notification_channel_nnsz_zixishi", "学习消息通知", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("暖暖自习室收到学习消息时的通知类别");
            channel.enableLights(true);  // 设置提示灯
            channel.setLightColor(Color.RED);  // 设置提示灯颜色
            // Android vibration pattern: wait 0 ms, vibrate 1000 ms, pause 500 ms, vibrate 1000
            // ms.
            channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});  // 设置震动
            channel.enableVibration(true);  // 开启震动
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);  // 创建通知渠道
                // 检查是否已开启通知
                boolean areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
                // On API 26 and later, the prompt appears only while notifications are disabled
                // for the app.
                if (!areNotificationsEnabled) {
                    // 弹出通知权限请求对话框
                    new XPopup.Builder(this).asCustom(new NotificationPopup(this, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The flag is saved before the settings screen is opened, so initData
                            // stops asking even if that launch fails.
                            SPUtils.getInstance("spUtils_V").put("user_notification_agree", true);
                            try {
                                // 跳转到系统通知设置页面
                                Intent getAppDetailSettingIntent = new Intent();
                                // NEW_TASK lets the system settings screen start as its own task.
                                getAppDetailSettingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                //直接跳转到应用通知设置的代码：
                                getAppDetailSettingIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                getAppDetailSettingIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                                startActivity(getAppDetailSettingIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })).show();
                }
            }
        } else {
            // 弹出通知权限请求对话框，小于 API 26 需要处理的是跳转到应用的通知设置页面
            new XPopup.Builder(this).asCustom(new NotificationPopup(StudyHomeActivity.this, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    SPUtils.getInstance("spUtils_V").put("user_notification_agree", true);

                    try {
                        // 跳转到系统通知设置页面
                        Intent getAppDetailSettingIntent = new Intent();
                        getAppDetailSettingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getAppDetailSettingIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        // Below API 26 the package and uid go in as plain extras instead of the
                        // platform extra constant; this branch shows the prompt without checking
                        // whether notifications are already enabled.
                        getAppDetailSettingIntent.putExtra("app_package", getPackageName());

                        getAppDetailSettingIntent.putExtra("app_uid", getApplicationInfo().uid);
                        startActivity(getAppDetailSettingIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            })).show();
        }
    }

    @BindView(R.id.gv_default_hand)
    GifImageView studyDefaultHandGv;

    /**
     * Resets every avatar layer to the default look, which depends on isVip, and loads the default
     * hand animation.
     */
    private void emptyInit() {
        AvatarRenderer.getInstance().setDefaultAvatar(isVip, ivReloadFigure, ivReloadFace, ivReloadHair, ivReloadEarring, ivReloadHeadWear, ivReloadHairBehind, ivReloadHeadWearBehind);
        AvatarRenderer.getInstance().loadHand(studyDefaultHandGv);
    }

    /**
     * Rebuilds the avatar from the JSON list saved under "myself_part" and copies that list into
     * StudyDataManager for loadPartsFromCache. Defaults are drawn first, so layers without a part
     * keep the default image. A null or empty list leaves only the defaults, and a parse failure
     * resets to the defaults.
     */
    private void loadMyParts() {
        try {
            emptyInit();
            String odl_str = SPUtils.getInstance().getString("myself_part");

            List<PartBean> partBeans = new Gson().fromJson(odl_str, new TypeToken<List<PartBean>>() {
            }.getType());
            if (partBeans != null && partBeans.size() > 0) {
                StudyDataManager.getInstance().setParts(partBeans);
                for (PartBean p : partBeans) {
                    AvatarRenderer.getInstance().loadPart(this, p.getCategoryId(), p.getUpImg(), p.getDownImg(), ivReloadFigure, ivReloadHair, ivReloadHairBehind, ivReloadFace, ivReloadEarring, ivReloadHeadWear, ivReloadHeadWearBehind);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            emptyInit();
        }
    }

    /**
     * Same drawing as loadMyParts, but from the list already held by StudyDataManager, with no
     * JSON parsing.
     */
    private void loadPartsFromCache() {
        try {
            emptyInit();
            List<PartBean> partBeans = StudyDataManager.getInstance().getParts();
            if (partBeans != null && partBeans.size() > 0) {
                for (PartBean p : partBeans) {
                    AvatarRenderer.getInstance().loadPart(this, p.getCategoryId(), p.getUpImg(), p.getDownImg(), ivReloadFigure, ivReloadHair, ivReloadHairBehind, ivReloadFace, ivReloadEarring, ivReloadHeadWear, ivReloadHeadWearBehind);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            emptyInit();
        }
    }

    /**
     * Live pre-study form, if any; it is kept until a start-study response arrives, so a later tap
     * re-shows the same form.
     */
    private StudyDialogHelper studyDialogHelper;

    private void updateStudyState(StudyInfoBean response) {
        try {
            // Any study time today switches the labels to the "studied" wording, and isStudying
            // decides between the in-progress label and the continue label; zero minutes shows the
            // not-started wording and "0 min".
            if (response.getTodayMinute() > 0) {
                tvStateTxt.setText("今日已学习");
                tvDuration.setText(TimeUtils.formatDuration(response.getTodayMinute()));
                if (response.getIsStudying() == 1) {
                    tvState.setText("学习中");
                } else {
                    tvState.setText("继续学习");
                }

            } else {
                tvStateTxt.setText("今日未学习");
                tvState.setText("开始学习");
                tvDuration.setText("0 min");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses pre-study data cached in StudyDataManager when present; otherwise it fetches it behind
     * a loading dialog and shows a toast on a null result.
     */
    private void loadStudyData() {
        BeForStudyDataResponse response = StudyDataManager.getInstance().getBeforeStudyData();
        if (response != null) {
            startStudyFromResponse(response);
        } else {
            showDialog();
            final ApiService apiService = new ApiService();
            apiService.getBeforeStudyData(new ResultCallback<BeForStudyDataResponse>() {
                @Override
                public void onResult(BeForStudyDataResponse response) {
                    hideDialog();
                    if (response != null) {
                        startStudyFromResponse(response);
                    } else {
                        ToastUtils.showToast("获取学习信息失败");
                    }
                }
            });
        }
    }

    private void startStudyFromResponse(BeForStudyDataResponse response) {
        // An open helper is shown again instead of building a second form.
        if (studyDialogHelper != null) {
            //如果存在就刷新
            studyDialogHelper.show();
        } else {
            studyDialogHelper = new StudyDialogHelper();
            studyDialogHelper.open(StudyHomeActivity.this, response, new FormCallback() {
                @Override
                public void onSubmit(Map<String, Object> data) {
                    if (data != null) {
                        //房间请求服务器
                        data.put("city_id", 0);
                        data.put("room_id", 0);
                        showDialog();
                        ApiService apiService = new ApiService();
                        apiService.startStudy(data, new ResultCallback<StudyBean>() {
                            @Override
                            public void onResult(StudyBean response) {
                                try {
                                    hideDialog();
                                    // The helper is dismissed and dropped on any response,
                                    // including null, so the next tap builds a fresh form.
                                    if (studyDialogHelper != null) {
                                        studyDialogHelper.dismiss();
                                        studyDialogHelper = null;
                                    }
                                    if (response != null) {
                                        //跳转到自习室
                                        StudyInfoBean studyInfo = new StudyInfoBean();
                                        // The new session is marked with status 1 and carries the
                                        // label entered in the form, so the concentration screen
                                        // starts from this record.
                                        response.setStudyStatus(1);
                                        response.setLabel((String) data.get("label"));

                                        studyInfo.setLastStudy(response);

                                        // Room type 1 opens the standard concentration screen; any
                                        // other type opens the F variant.
                                        if (response.getRoomType() == 1) {
                                            StudyConcentrationActivity.startStudy(StudyHomeActivity.this, studyInfo, "home");
                                        } else {
                                            StudyConcentrationFActivity.launch(StudyHomeActivity.this, studyInfo, "home");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
        }

    }

    private UserPopup userPopup;

    /**
     * Builds a new user popup on each call; its sound button toggles sound on the server first.
     */
    private void showUserPopup() {
        try {
            if (userPopup != null) {
                userPopup = null;
            }
            userPopup = new UserPopup(StudyHomeActivity.this, new UserPopup.StudySoundListener() {
                @Override
                public void onSoundClick(TextView textView) {
                    showDialog();
                    try {
                        final ApiService apiService = new ApiService();
                        apiService.switchSound(new ResultCallback<Object>() {
                            @Override
                            public void onResult(Object response) {
                                hideDialog();
                                // The button's selected state flips only after a non-null server
                                // reply, and the new state is saved as the sound preference.
                                if (response != null) {
                                    if (!StringUtils.isEmpty(textView)) {
                                        textView.setSelected(!textView.isSelected());
                                        UserPrefs.getInstance().setSoundEnabled(textView.isSelected());
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            new XPopup.Builder(StudyHomeActivity.this).asCustom(userPopup).show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Entry point for other screens; it needs only a context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, StudyHomeActivity.class));
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent before handing it to ArmsUtils to start.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String stringContent) {
        Preconditions.checkNotNull(stringContent);
        ArmsUtils.snackbarText(stringContent);
    }

    /**
     * Presenter loading calls do nothing here; this screen shows its own dialog via showDialog and
     * hideDialog.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //设置状态栏
        setStatusBar(viewNeedOffsetView);

        //这里需要申请通知权限
        if (!SPUtils.getInstance("spUtils_V").getBoolean("user_notification_agree")) {
            requestNotificationPermission();
        }

        // Read before loadMyParts, because emptyInit picks the default avatar from isVip.
        isVip = UserPrefs.getInstance().getVipType() == 1;
        // The grid and adapter must exist before loadCities, since showCities writes into them.
        initMenuList();
        initClickListeners();
        loadMyParts();
        mPresenter.loadCities();
        refreshUserInfo();
        // First study-info request; it may reopen an unfinished or unread session straight away.
        requestStudyInfo(false, false);

    }

    /**
     * Fired when user data changes elsewhere; it re-reads the VIP type before the reload redraws
     * the avatar.
     */
    @Subscriber(tag = "update_user_info_refresh")
    public void userHeadR(boolean isRefresh) {
        try {
            isVip = UserPrefs.getInstance().getVipType() == 1;
            refreshUserInfo();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showCities(List<CityBean> cityBeans) {
        try {
            // A non-empty server list uses remote backgrounds; a null or empty one falls back to
            // five built-in cities with ids 1 to 5 and local drawables.
            if (cityBeans != null && cityBeans.size() > 0) {
                cityAdapter.setUseLocalBackground(false);
                menuList.setData(cityBeans);
            } else {
                cities.clear();
                cities.add(new CityBean(1, "北京", 0, R.drawable.study_menu_beijing, false));
                cities.add(new CityBean(2, "曼谷", 0, R.drawable.study_menu_bangkok, false));
                cities.add(new CityBean(3, "东京", 0, R.drawable.study_menu_tokyo, false));
                cities.add(new CityBean(4, "巴黎", 0, R.drawable.study_menu_paris, false));
                cities.add(new CityBean(5, "纽约", 0, R.drawable.study_menu_newyork, false));

                cityAdapter.setUseLocalBackground(true);
                menuList.setData(cities);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects this activity's dependencies through the generated study component, with this
        // activity as the contract view.
        DaggerStudyComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }


    /**
     * 刷新学习信息
     *
     * @param isRefresh
     */
    @Subscriber(tag = "refresh_study_info")
    public void refreshStudyInfo(boolean isRefresh) {
        // isEvent true: refresh the status texts without reopening a session, and without the
        // popup.
        requestStudyInfo(false, true);
    }

    @Override
    public void onStudyLoaded(StudyBean study) {
        // An unread record with a nonzero id is opened in the standard concentration screen with
        // status forced to 4 and an empty label, whatever its room type.
        if (study != null && study.getId() != 0 && study.getIsRead() == 0) {
            // 处理学习记录，例如启动 StudyConcentrationActivity
            StudyInfoBean studyInfo = new StudyInfoBean();
            study.setStudyStatus(4);
            study.setLabel("");
            studyInfo.setLastStudy(study);
            StudyConcentrationActivity.startStudy(this, studyInfo, "home");
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_study_home;
    }

    @Subscriber(tag = "refresh_part")
    public void refreshPart(boolean isRefresh) {
        // Redraws only when the event carries true, using the parts already held in
        // StudyDataManager.
        if (isRefresh) {
            loadPartsFromCache();
        }
    }

    @OnClick({R.id.study_home_points_btn, R.id.study_home_shop_btn, R.id.title_right, R.id.title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.study_home_points_btn://积分明细
                // The points button plays its sound before the quick-click check; the shop button
                // plays it only after passing the check.
                getSoundOne();
                if (isFastClick()) {
                    return;
                }
                PointListActivity.start(StudyHomeActivity.this);
                break;
            case R.id.study_home_shop_btn://购物商店
                if (isFastClick()) {
                    return;
                }
                getSoundOne();
                StudyReloadActivity.start(StudyHomeActivity.this);
                break;
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            case R.id.title_right:
                getSoundOne();
                // Shows a loading dialog, then the user popup, and skips both the status update
                // and the session reopening.
                requestStudyInfo(true, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  // 必须调用超类方法
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }


}
