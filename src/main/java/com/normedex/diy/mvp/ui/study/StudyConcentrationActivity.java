/*
 * Runs a timed focus-session screen. It shows a countdown and switches between the study,
 * overtime, rest and rest-ended views. It draws the user's layered avatar over a city-themed room
 * and settles the session with the server. A bound clock service broadcasts timer events, which
 * TimerReceiver passes to handleTimerEvent; each event advances the study or rest counters in
 * studyInfo's last-study record and may move the screen to another state or end the session. That
 * record's status and duration fields are shared by timer events, server callbacks and lifecycle
 * methods, and resumeStudyState rebuilds the UI from them whenever the clock service connects or
 * fresh data arrives. Ending goes through updateStudyState, which calls the server and then
 * handleStudyEnd to stop the services and show the settlement popup.
 */
package com.normedex.diy.mvp.ui.study;

import com.lxj.xpopup.XPopup;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerStudyConcentrationComponent;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.presenter.StudyConcentrationPresenter;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.entity.GoodsBean;
import com.normedex.diy.mvp.ui.study.entity.PartBean;
import com.normedex.diy.mvp.ui.study.entity.PlayerBean;
import com.normedex.diy.mvp.ui.study.entity.RoomDetailBean;
import com.normedex.diy.mvp.ui.study.entity.StreetStoreBean;
import com.normedex.diy.mvp.ui.study.entity.StudyBean;
import com.normedex.diy.mvp.ui.study.entity.StudyInfoBean;
import com.normedex.diy.mvp.ui.study.entity.response.BeForStudyDataResponse;
import com.normedex.diy.mvp.ui.study.popup.BuyGoodsPopup;
import com.normedex.diy.mvp.ui.study.popup.CommonNoticePopup;
import com.normedex.diy.mvp.ui.study.popup.ConcentrationEndPopup;
import com.normedex.diy.mvp.ui.study.popup.MusicPopup;
import com.normedex.diy.mvp.ui.study.utils.AvatarRenderer;
import com.normedex.diy.mvp.ui.study.utils.StudyDataManager;
import com.normedex.diy.mvp.ui.study.utils.StudyDialogHelper;
import com.normedex.diy.mvp.ui.study.utils.ViewAnimUtils;
import com.normedex.diy.service.ClockService;
import com.normedex.diy.service.MusicService;
import com.normedex.diy.service.NotificationService;
import com.normedex.diy.utils.AdManager;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.bar.StatusBarUtils;

import com.normedex.diy.mvp.contract.StudyConcentrationContract;

import com.normedex.diy.mvp.ui.listener.FormCallback;

import com.normedex.diy.mvp.ui.listener.CompleteCallback;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.internal.CustomAdapt;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the view contract for its presenter and CustomAdapt, so the screen-size adaptation
 * library scales layouts against the width returned by getSizeInDp.
 */
public class StudyConcentrationActivity extends LBaseActivity<StudyConcentrationPresenter> implements StudyConcentrationContract.View, CustomAdapt {

    /**
     * Serves as both the request code for startActivityForResult when launched from a room and the
     * result code passed to setResult when returning there.
     */
    public static final int ROOM_REQUEST_CODE = 8877;
    private ImageView tableImage;
    private ImageView headWearBehindImage;
    private ImageView hairBehindImage;
    private GifImageView handGif;
    private ImageView cabinetImage;
    private ImageView restTableImage;
    /**
     * Created by resumeStudyMusic, which sends a heartbeat every 300 seconds; cancelled by
     * pauseStudyMusic and onDestroy.
     */
    private Timer heartbeatTimer;
    private MusicService musicService;
    /**
     * Set when the user toggles orientation. suspendStudy then does nothing, and onPause skips the
     * background notification, so a rotation neither stops audio nor counts as leaving the app.
     */
    private boolean isSwitchingOrientation = false;
    private LinearLayout backgroundLayout;
    private RelativeLayout topOperationLayout;
    /**
     * Set by the back and return paths so that onPause does not start the background notification
     * while the screen is being closed on purpose.
     */
    private boolean isExiting = false;
    /**
     * Created in initData, acquired with a ten-minute timeout on each onResume and released in
     * onPause.
     */
    PowerManager.WakeLock wakeLock;
    ClockService clockService;

    /**
     * Records whether setMusicOpen(true) was the last value issued. suspendStudy, pauseStudyMusic,
     * resumeStudyMusic and the buy-popup callbacks read and flip it, so the two setMusicOpen
     * values follow each other instead of repeating.
     */
    private boolean paused = false;
    /**
     * Starts the service before binding so it runs as a started service and not only while bound;
     * handleStudyEnd later stops it explicitly. Any exception is only printed.
     */
    private void bindMusicService() {
        try {
            Intent musicIntent = new Intent(this, MusicService.class);
            startService(musicIntent);
            bindService(musicIntent, musicConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LinearLayout figureLayout;
    private ImageView figureImage, faceImage, hairImage, earringImage, headWearImage;
    private FrameLayout figureFrame;
    private ImageView recordPlayerImage;
    private StudyInfoBean studyInfo;
    private StreetStoreBean streetStore;
    private String fromSource;

    /**
     * Defaults to 1 and is overwritten with the last study's city id in initData; onBackPressed
     * passes it to the room screen.
     */
    private int roomType = 1;
    /**
     * Zero means no city scene has been applied yet; applySceneBackground stores the first nonzero
     * code here and ignores later calls.
     */
    private int sceneIndex = 0;
    private int roomId = 0;
    /**
     * Becomes true once clockConnection connects; onResume does nothing further until then, and
     * refreshStudyInfo uses it to choose between resuming directly and binding.
     */
    private boolean serviceBound = false;

    private final ServiceConnection clockConnection = new ServiceConnection() {
        // Every show* state method calls clockService, so the UI state is restored only here,
        // after the service reference exists.
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            serviceBound = true;
            ClockService.LocalBinder binder = (ClockService.LocalBinder) iBinder;
            clockService = binder.getService();
            resumeStudyState();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    /**
     * Receives the empty messages that studyTimer posts from its background thread and updates the
     * wall clock text. The no-argument Handler uses the looper of the thread that builds the
     * activity, so the view is touched on the UI thread.
     */
    private final Handler clockHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                if (clockText != null) {
                    clockText.setText(TimeUtils.format(new Date(), "HH:mm"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final ServiceConnection musicConnection = new ServiceConnection() {
        // Replaces musicService with the instance bound through the service's local binder; a
        // failing cast is only printed.
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            try {
                musicService = ((MusicService.LocalBinder) iBinder).getService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    private Timer studyTimer;//时钟显示刷新定时器

    /**
     * Returns 812 in landscape and 375 otherwise as the design baseline; isBaseOnWidth makes the
     * adaptation apply this value to the screen width.
     */
    @Override
    public float getSizeInDp() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 812 : 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    private TextView stateDescText;
    private TextView countDownText;
    private TextView learnText;
    private TextView engagedTimeText;
    private TextView timeoutText;
    private LinearLayout roomInfoLayout;
    private TextView roomNameText;
    private TextView studyNumText;
    private TextView restNumText;
    private TextView clockText;
    private RelativeLayout continueLayout;
    private StudyDialogHelper studyDataHelper;
    private BasePopupView endPopupView;
    private RelativeLayout studyLayout;
    private TextView studyClockText;
    private TextView restText;
    private RelativeLayout restLayout;
    /**
     * Next page of goods to request. It is reset to 1 on reload and advanced only after a page has
     * been handed to the music popup.
     */
    private int goodsPage = 1;

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Stays null until registerTimerReceiver runs, which lets that method register only once and
     * lets onDestroy know whether to unregister.
     */
    private TimerReceiver timerReceiver = null;

    //处理闹钟服务广播的计时事件
    private void handleTimerEvent(int what, long time) {
        // The what value is the broadcast's "type" extra and time is its "time" extra in seconds,
        // which is multiplied by 1000 before display. Each event stands for one tick and adds one
        // to either the study or the rest duration, except types 5 and 6.
        try {

            // Events that arrive before a session record exists, or after refreshStudyInfo has set
            // studyInfo to null, are dropped.
            if (studyInfo == null || studyInfo.getLastStudy() == null)
                return;
            switch (what) {
                // Type 1 is a normal study tick. With a 25-minute target the limit is 1500
                // seconds; once the study duration reaches 1500, the display is held at 1500000
                // ms, otherwise it shows the broadcast time. The check below then ends the session
                // with action type 4 when the creation time plus study duration passes the maximum
                // end time minus the rest limit. For example, 1000 + 500 = 1500 is greater than
                // 2000 - 600 = 1400, so the session ends.
                case 1:
                    //累计专注时长
                    studyInfo.getLastStudy().setStudyDuration(studyInfo.getLastStudy().getStudyDuration() + 1);
                    //判断是否已经达到预定专注时长
                    if (studyInfo.getLastStudy().getStudyDuration() >= studyInfo.getLastStudy().getStudyMinute() * 60) {
                        updateCountDown(studyInfo.getLastStudy().getStudyMinute() * 60 * 1000);
                    } else {
                        updateCountDown(time * 1000);
                    }
                    //当学习超时情况 并且上限时间已到，学习自动完成
                    if (studyInfo.getLastStudy().getChildCreatedAt() + studyInfo.getLastStudy().getStudyDuration() > (studyInfo.getLastStudy().getMaxEndTime() - StudyDataManager.getInstance().getRestLimit())) {
                        if (clockService != null) {
                            clockService.stopTimer();
                        }
                        ToastUtils.showToast("已超过单次学习最长时间");
                        updateStudyState(4, false);
                    }
                    break;
                // Type 2 adds a study second and calls showStudyResumed on every tick, which
                // restarts the overtime countdown from the new duration.
                case 2:
                    studyInfo.getLastStudy().setStudyDuration(studyInfo.getLastStudy().getStudyDuration() + 1);
                    showStudyResumed();
                    break;
                // Type 3 adds a study second and then switches to the rest-remaining view, which
                // sets the status to 2 and starts the rest timer.
                case 3:
                    studyInfo.getLastStudy().setStudyDuration(studyInfo.getLastStudy().getStudyDuration() + 1);
                    showRestRemaining();
                    break;
                // Type 4 is a rest tick that also refreshes the countdown from the broadcast time.
                case 4:
                    studyInfo.getLastStudy().setRestDuration(studyInfo.getLastStudy().getRestDuration() + 1);
                    updateCountDown(time * 1000);
                    break;
                // Type 5 marks the end of the rest period. If the record still says status 2,
                // action 0 is reported to the server. showRestEnded then sets status 8 and starts
                // the countdown for the remaining grace time.
                case 5:
                    if (studyInfo != null && studyInfo.getLastStudy() != null) {
                        if (studyInfo.getLastStudy().getStudyStatus() == 2) {
                            requestStudyAction(0, false);
                        }
                    }
                    //休息时间结束
                    showRestEnded();
                    break;
                // Type 6 stops the clock and settles the session with action type 4 without a
                // loading indicator.
                case 6:
                    clockService.stopTimer();
                    updateStudyState(4, false);
                    break;
                // Type 7 only adds a rest second and leaves the display unchanged.
                case 7:
                    studyInfo.getLastStudy().setRestDuration(studyInfo.getLastStudy().getRestDuration() + 1);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The gold flag chooses the endpoint: true buys a noise item and marks that list position as
     * playing in an open music popup; false buys a record and reloads player info so the popup
     * shows the new value. Both paths hide the loading dialog and close the buy popup whatever the
     * outcome. A null result shows no toast.
     */
    private void buyGoods(boolean gold, int goodsId, int noiseItemPosition) {
        showDialog();
        if (gold) {
            new ApiService().buyNoise(goodsId, new ResultCallback<Object>() {
                @Override
                public void onResult(Object data) {
                    hideDialog();
                    if (buyGoodsPopup != null) {
                        buyGoodsPopup.dismiss();
                    }
                    if (data != null) {
                        ToastUtils.showToast("购买成功");
                        if (musicPopup != null && musicPopup.isShow()) {
                            musicPopup.markItemPlaying(noiseItemPosition);
                        }
                    }

                }
            });
        } else {
            new ApiService().buyRecord(goodsId, new ResultCallback<Object>() {
                @Override
                public void onResult(Object data) {
                    hideDialog();
                    BottomPopupView popupView = buyGoodsPopup;
                    if (popupView != null) {
                        popupView.dismiss();
                    }
                    if (data != null) {
                        ToastUtils.showToast("购买成功");
                        loadPlayerInfo();
                    }
                }
            });
        }
    }

    //领取奖励
    private void claimStudyReward() {
        // setMusicOpen(false) is issued before the ad and setMusicOpen(true) on both completion
        // and failure, so the pair is balanced on either outcome. The reward is claimed only after
        // the ad completes; the returned points are added to the stored total and shown in a
        // toast, and the end popup is closed.
        setMusicOpen(false);
        AdManager.getInstance().showAd(getLocalClassName(), this, new CompleteCallback() {
            @Override
            public void onComplete() {
                setMusicOpen(true);
                try {
                    showDialog();
                    new ApiService().claimReward(new ResultCallback<StudyBean>() {
                        @Override
                        public void onResult(StudyBean studyBean) {
                            hideDialog();
                            if (studyBean != null) {
                                //显示toast并更新积分
                                UserPrefs.getInstance().addPoints(studyBean.getPoints());
                                ToastUtils.showToast("成功领取" + studyBean.getPoints() + "积分");
                                //关闭弹层
                                if (endPopupView != null) {
                                    endPopupView.dismiss();
                                }
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                setMusicOpen(true);
            }
        });
    }

    //结束学习并处理结算
    private void updateStudyState(int actionType, boolean shouldShowLoading) {
        // actionType is not sent to the server. handleStudyEnd uses it as the final local status
        // and as the popup's settlement type, with 3 and 4 as the values passed in this class. A
        // null server result leaves the session untouched.
        if (shouldShowLoading) {
            showDialog();
        }
        new ApiService().endStudy(new ResultCallback<StudyBean>() {
            @Override
            public void onResult(StudyBean studyBean) {
                if (shouldShowLoading) {
                    hideDialog();
                }
                if (studyBean != null) {
                    handleStudyEnd(studyBean, actionType);
                }
            }
        });
    }

    /**
     * Ends the session locally in a fixed order. It reports closing the selected noise if audio is
     * playing, stores the end result and final status in studyInfo, shows the end popup or rotates
     * to portrait, stops the clock, notification and music services, and marks the shared study
     * info as not studying.
     */
    private void handleStudyEnd(StudyBean data, int actionType) {

        try {
            //如果在播放音频则停止播放音频
            if (musicService.player.isPlaying()) {
                if (studyInfo != null && studyInfo.getNoiseId() != 0) {
                    // Clearing the noise id afterwards keeps suspendStudy from reporting the same
                    // close again when the screen pauses.
                    requestStudyStatus(true, studyInfo.getNoiseId());
                    studyInfo.setNoiseId(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (studyInfo != null) {
            studyInfo.setEndStudy(data);
            if (studyInfo.getLastStudy() != null) {
                studyInfo.getLastStudy().setStudyStatus(actionType);
            }
        }

        // In landscape the popup is not shown here; a portrait orientation is requested instead.
        // If the activity is recreated for it, onSaveInstanceState has kept endStudy and the
        // status, so resumeStudyState shows the popup in the 3 or 4 branch.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            showEndPopup(data, actionType);
        }


        Intent intent = new Intent(this, ClockService.class);
        stopService(intent);
        intent = new Intent(this, NotificationService.class);
        stopService(intent);
        Intent musicIntent = new Intent(this, MusicService.class);
        stopService(musicIntent);

        // 标记用户目前不在学习中。
        if (StudyDataManager.getInstance().getStudyInfo() != null) {
            StudyDataManager.getInstance().getStudyInfo().setIsStudying(0);
        }
    }

    /**
     * Fetches one page of goods for the music popup. Results are dropped if the popup is gone, and
     * the page counter advances only when a page was delivered.
     */
    private void loadGoods(boolean reload) {
        if (reload) {
            goodsPage = 1;
        }
        new ApiService().getGoodsList(goodsPage, new ResultCallback<List<GoodsBean>>() {
            @Override
            public void onResult(List<GoodsBean> goodsBeans) {
                if (goodsBeans != null) {
                    if (musicPopup != null) {
                        musicPopup.updateList(reload, goodsBeans);
                        goodsPage += 1;
                    }
                }
            }
        });
    }

    /**
     * If bought goods are cached, the buy popup opens at once. Otherwise the record goods list is
     * fetched and the popup opens only when that list is non-empty. In both cases it opens with no
     * bean, at position 0, in record mode.
     */
    private void showGoodsPopup() {
        if (StudyDataManager.getInstance().getBoughtGoods() != null && StudyDataManager.getInstance().getBoughtGoods().size() > 0) {
            showBuyGoodsPopup(null, 0, false);
            return;
        }
        new ApiService().getRecordGoodsList(new ResultCallback<List<GoodsBean>>() {
            @Override
            public void onResult(List<GoodsBean> goodsBeans) {
                if (goodsBeans != null && goodsBeans.size() > 0) {
                    showBuyGoodsPopup(null, 0, false);
                }
            }
        });
    }
    /**
     * Runs refreshRoomDetail every 300 seconds, starting at once. It is created in initData only
     * when a session record exists and is cancelled here or in onDestroy.
     */
    private Timer refreshRoomDetailTimer;
    /**
     * Runs on the timer's background thread. Without a session record it cancels its own timer and
     * stops. Otherwise it fetches the room, copies it into streetStore for the back navigation and
     * the end popup, and shows room name and head counts.
     */
    private void refreshRoomDetail() {
        if (studyInfo == null || studyInfo.getLastStudy() == null) {
            if (refreshRoomDetailTimer != null) {
                refreshRoomDetailTimer.cancel();
            }
            refreshRoomDetailTimer = null;
            return;
        }

        new ApiService().getRoomDetail(studyInfo.getLastStudy().getRoomId(), new ResultCallback<RoomDetailBean>() {
            @Override
            public void onResult(RoomDetailBean roomDetailBean) {
                if(roomDetailBean == null){
                    return;
                }
                try {
                    // streetStore is created lazily so that onBackPressed's default object is used
                    // only when no room detail ever arrived.
                    if(streetStore == null){
                        streetStore = new StreetStoreBean();
                    }
                    streetStore.setId(roomDetailBean.getId());
                    streetStore.setCityId(roomDetailBean.getCityId());
                    streetStore.setRegionId(roomDetailBean.getRegionId());
                    streetStore.setRoomType(roomDetailBean.getRoomType());
                    streetStore.setRoomName(roomDetailBean.getRoomName());
                    streetStore.setRoomTarget(roomDetailBean.getRoomTarget());
                    streetStore.setMaxNumber(roomDetailBean.getMaxNumber());
                    streetStore.setNowNumber(roomDetailBean.getNowNumber());
                    streetStore.setVirNumber(roomDetailBean.getVirNumber());
                    streetStore.setIsFree(roomDetailBean.getIsFree());
                    streetStore.setGoldNum(roomDetailBean.getGoldNum());
                    streetStore.setAnnouncement(roomDetailBean.getAnnouncement());
                    streetStore.setIsRoom(1);
                    streetStore.setCityNumber(roomDetailBean.getCityNumber());

                    roomInfoLayout.setVisibility(View.VISIBLE);
                    roomNameText.setText(roomDetailBean.getRoomName());
                    studyNumText.setText(highlightText(roomDetailBean.getStudyNumber() + "人正在学习"));
                    restNumText.setText(highlightText(roomDetailBean.getRestNumber() + "人正在休息"));
                    // Takes effect only the first time a nonzero code arrives, because
                    // applySceneBackground ignores calls once sceneIndex is set.
                    applySceneBackground(roomDetailBean.getCityNumber());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reloads the session from the server on resume. withRestFlag(…, false) returns null when
     * there is no last-study record, so studyInfo itself may become null and later ticks are
     * ignored. For a session still in progress it refreshes labels, avatar and countdown, then
     * restores the state, and a null response settles the session with type 4.
     */
    private void refreshStudyInfo() {
        new ApiService().getStudyInfo(UserPrefs.getUserId(), new ResultCallback<StudyInfoBean>() {
            @Override
            public void onResult(StudyInfoBean studyInfoBean) {
                if (studyInfoBean != null) {
                    StudyInfoBean data = withRestFlag(studyInfoBean, false);
                    studyInfo = data;
                    if (studyInfo != null && studyInfo.getIsStudying() != 0 && studyInfo.getLastStudy() != null) {
                        engagedTimeText.setText("专注 " + studyInfo.getLastStudy().getStudyMinute() + "min");
                        timeoutText.setText("休息 " + studyInfo.getLastStudy().getRestMinute() + "min");
                        learnText.setText(studyInfo.getLastStudy().getLabel());
                        loadFigureParts();
                        updateCountDown(0);
                        // If already bound, the state is restored at once. Otherwise binding
                        // triggers resumeStudyState from clockConnection once the service
                        // connects.
                        if (serviceBound) {
                            resumeStudyState();
                        } else {
                            Intent intent = new Intent(getApplicationContext(), ClockService.class);
                            bindService(intent, clockConnection, BIND_AUTO_CREATE);
                        }
                        registerTimerReceiver();
                    }
                } else {
                    updateStudyState(4, false);
                }
            }
        });
    }

    /**
     * The result is applied only while the music popup is on screen. The call from
     * bindClickListeners, made before any popup exists, therefore changes nothing visible.
     */
    private void loadPlayerInfo() {
        new ApiService().getPlayerInfo(new ResultCallback<PlayerBean>() {
            @Override
            public void onResult(PlayerBean playerBean) {
                if (playerBean != null) {
                    if (musicPopup != null && musicPopup.isShow()) {
                        musicPopup.setCdValue(playerBean);
                    }
                }
            }
        });
    }

    /**
     * The rest text sends action 1 with a loading dialog; requestStudyAction then either starts
     * the rest or settles the session depending on the returned status.
     */
    private void bindClickListeners() {
        restText.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                requestStudyAction(1, true);
            }
        });
        recordPlayerImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                showMusicPopup();
            }
        });
        loadPlayerInfo();
    }

    /**
     * Must run after initViews because it writes to the text views. Binding the clock service here
     * is what eventually calls resumeStudyState; the receiver is registered right after so ticks
     * from that service reach handleTimerEvent.
     */
    private void initData() {
        try {
            if (studyInfo != null && studyInfo.getLastStudy() != null) {
                engagedTimeText.setText("专注 " + studyInfo.getLastStudy().getStudyMinute() + "min");
                timeoutText.setText("休息 " + studyInfo.getLastStudy().getRestMinute() + "min");
                learnText.setText(studyInfo.getLastStudy().getLabel());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadFigureParts();
        Intent intent = new Intent(getApplicationContext(), ClockService.class);

        //绑定闹钟服务
        try
        {
            bindService(intent, clockConnection, Context.BIND_AUTO_CREATE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        registerTimerReceiver();//注册广播

        musicService = new MusicService();
        bindMusicService();

        //刷新时钟显示（30秒一次）
        studyTimer = new Timer();
        // The zero initial delay fills the clock at once instead of after the first 30-second
        // period.
        studyTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (clockHandler != null)
                    clockHandler.sendEmptyMessage(0);
            }
        }, 0, 30 * 1000);

        // Room details are polled only for a session with a record, because refreshRoomDetail
        // needs its room id.
        if(studyInfo != null && studyInfo.getLastStudy() != null){
            refreshRoomDetailTimer = new Timer();
            refreshRoomDetailTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    refreshRoomDetail();
                }
            }, 0, 300 * 1000);

        }
    }

    //恢复学习状态
    private void resumeStudyState() {
        // Rebuilds the screen from the stored status and durations and may settle the session
        // instead. It is called when the clock service connects and from refreshStudyInfo.
        if (studyInfo != null && studyInfo.getLastStudy() != null) {
            //长时间离开应用时直接结算
            if (studyInfo.isLeaveAppLongTime()) {
                // A long absence settles at once: status 1 becomes action type 3, and any other
                // status becomes type 4.
                int status = studyInfo.getLastStudy().getStudyStatus() == 1 ? 3 : 4;
                updateStudyState(status, false);
                return;
            }

            //是不是正在学习
            if (studyInfo.getLastStudy().getStudyStatus() == 1) {
                // Status 1 past its target goes to overtime. For example, 30 minutes gives 1800
                // seconds, and a duration of 1900 takes the overtime branch; it settles if the
                // maximum end time minus the rest limit has passed, otherwise it shows the
                // overtime view. Within the target the normal countdown resumes.
                int studyDuration = studyInfo.getLastStudy().getStudyMinute() * 60;
                if (studyInfo.getLastStudy().getStudyDuration() > studyDuration) {
                    //判断是否为自动结束
                    long passTime = studyInfo.getLastStudy().getChildCreatedAt() + studyInfo.getLastStudy().getStudyDuration();
                    long maxTime = studyInfo.getLastStudy().getMaxEndTime() - StudyDataManager.getInstance().getRestLimit();
                    //当学习超时情况 并且上限时间已到，学习自动完成
                    if (passTime > maxTime) {
                        updateStudyState(4, false);
                    } else {
                        showStudyResumed();
                    }
                } else {
                    showAwayFromRest();
                }
                //是不是正在暂停
            } else if (studyInfo.getLastStudy().getStudyStatus() == 2) {
                // Status 2 past its rest allowance compares the excess with the rest limit. For
                // example, 5 minutes gives 300 seconds; a rest duration of 400 is 100 over, so it
                // settles only if 100 exceeds the limit, otherwise it shows rest-ended.
                int restMinute = studyInfo.getLastStudy().getRestMinute() * 60;
                if (studyInfo.getLastStudy().getRestDuration() > restMinute) {
                    int overTime = studyInfo.getLastStudy().getRestDuration() - restMinute;
                    long openTime = StudyDataManager.getInstance().getRestLimit();
                    if (overTime > openTime) {
                        updateStudyState(4, false);
                    } else {
                        updateCountDown(0);//时间为0
                        showRestEnded();
                    }
                } else {
                    showRestRemaining();
                }
                //是不是正在休息结束
            } else if (studyInfo.getLastStudy().getStudyStatus() == 8) {
                showRestEnded();
                //是不是已经结束
            } else if (studyInfo.getLastStudy().getStudyStatus() == 3 || studyInfo.getLastStudy().getStudyStatus() == 4) {
                // A finished session that has no stored end result is settled again through the
                // server; one that has it only shows the popup.
                if (studyInfo.getEndStudy() == null) {
                    updateStudyState(4, false);
                } else {
                    showEndPopup(studyInfo.getEndStudy(), studyInfo.getLastStudy().getStudyStatus());
                }
            }

        }
    }

    //按城市场景设置书柜、背景和桌子图片（只设置一次）
    private void applySceneBackground(int sceneCode) {

        // sceneIndex is set before the try block, so a failed image load still blocks later
        // attempts. The call from initViews passes 0, which leaves sceneIndex at 0, skips every
        // case and applies the portrait or landscape defaults; a later room detail can then apply
        // its real city.
        if (sceneIndex != 0) {
            return;
        }
        sceneIndex = sceneCode;

        try {
            int headRes = R.drawable.study_beijing_cabinet;
            if (isPortrait()) {
                headRes = R.drawable.study_beijing_cabinet;
            } else {
                headRes = R.drawable.study_beijing_cabinet_land;
            }

            int midRes = R.drawable.study_beijing_focus_bg;
            if (isPortrait()) {
                midRes = R.drawable.study_beijing_focus_bg;
            } else {
                midRes = R.drawable.study_beijing_focus_bg_land;
            }

            int table_head_drawable = R.drawable.study_beijing_table;
            if (isPortrait()) {
                table_head_drawable = R.drawable.study_beijing_table;
            } else {
                table_head_drawable = R.drawable.study_beijing_table_land;
            }
            // Codes 1 to 5 choose a city's cabinet, background and table for the current
            // orientation. Any other code keeps the defaults chosen above, which match case 1.
            switch (sceneCode) {
                case 1:
                    if (isPortrait()) {
                        headRes = R.drawable.study_beijing_cabinet;
                    } else {
                        headRes = R.drawable.study_beijing_cabinet_land;
                    }
                    if (isPortrait()) {
                        midRes = R.drawable.study_beijing_focus_bg;
                    } else {
                        midRes = R.drawable.study_beijing_focus_bg_land;
                    }
                    if (isPortrait()) {
                        table_head_drawable = R.drawable.study_beijing_table;
                    } else {
                        table_head_drawable = R.drawable.study_beijing_table_land;
                    }
                    break;
                case 2:
                    if (isPortrait()) {
                        headRes = R.drawable.study_bangkok_cabinet;
                    } else {
                        headRes = R.drawable.study_bangkok_cabinet_land;
                    }
                    if (isPortrait()) {
                        midRes = R.drawable.study_bangkok_focus_bg;
                    } else {
                        midRes = R.drawable.study_bangkok_focus_bg_land;
                    }
                    if (isPortrait()) {
                        table_head_drawable = R.drawable.study_bangkok_table;
                    } else {
                        table_head_drawable = R.drawable.study_bangkok_table_land;
                    }
                    break;
                case 3:
                    if (isPortrait()) {
                        headRes = R.drawable.study_tokyo_cabinet;
                    } else {
                        headRes = R.drawable.study_tokyo_cabinet_land;
                    }
                    if (isPortrait()) {
                        midRes = R.drawable.study_tokyo_focus_bg;
                    } else {
                        midRes = R.drawable.study_tokyo_focus_bg_land;
                    }
                    if (isPortrait()) {
                        table_head_drawable = R.drawable.study_tokyo_table;
                    } else {
                        table_head_drawable = R.drawable.study_tokyo_table_land;
                    }
                    break;
                case 4:
                    if (isPortrait()) {
                        headRes = R.drawable.study_paris_cabinet;
                    } else {
                        headRes = R.drawable.study_paris_cabinet_land;
                    }
                    if (isPortrait()) {
                        midRes = R.drawable.study_paris_focus_bg;
                    } else {
                        midRes = R.drawable.study_paris_focus_bg_land;
                    }
                    if (isPortrait()) {
                        table_head_drawable = R.drawable.study_paris_table;
                    } else {
                        table_head_drawable = R.drawable.study_paris_table_land;
                    }
                    break;
                case 5:
                    if (isPortrait()) {
                        headRes = R.drawable.study_newyork_cabinet;
                    } else {
                        headRes = R.drawable.study_newyork_cabinet_land;
                    }
                    if (isPortrait()) {
                        midRes = R.drawable.study_newyork_focus_bg;
                    } else {
                        midRes = R.drawable.study_newyork_focus_bg_land;
                    }
                    if (isPortrait()) {
                        table_head_drawable = R.drawable.study_newyork_table;
                    } else {
                        table_head_drawable = R.drawable.study_newyork_table_land;
                    }
                    break;
            }

            cabinetImage.setImageResource(headRes);
            backgroundLayout.setBackgroundResource(midRes);
            restTableImage.setImageResource(table_head_drawable);
            tableImage.setImageResource(getTableDrawable(sceneCode));

        } catch (OutOfMemoryError oe) {
            oe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新倒计时
    private void updateCountDown(long time) {
        // time is in milliseconds, and both countdown views always show the same text. Callers
        // convert seconds by multiplying by 1000.
        String countDown = TimeUtils.formatDuration(time);
        try {
            countDownText.setText(countDown);
            studyClockText.setText(countDown);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新体型
    private void loadDefaultFigure(boolean isMale) {
        // Puts the default male or female images into every avatar layer and loads the hand
        // animation. loadFigureParts calls this before drawing parts, so a layer with no part
        // keeps its default.
        AvatarRenderer.getInstance().setDefaultAvatar(
                isMale,
                figureImage,
                faceImage,
                hairImage,
                earringImage,
                headWearImage,
                hairBehindImage,
                headWearBehindImage
        );

        AvatarRenderer.getInstance().loadHand(handGif);
    }

    private void loadPartImage(int stepIndex, String urlUp, String urlDown) {
        // The step index is the part's category id. Ids 2 and 5 also load a behind layer from the
        // down image; any id outside 1 to 5 is ignored. Each layer gets its own fallback drawable.
        switch (stepIndex) {
            case 1://体型
                ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.buildUrl(urlUp), figureImage, R.drawable.study_default_girl);
                break;
            case 2://发型
                ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.buildUrl(urlUp), hairImage, R.drawable.study_default_hair_girl);
                ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.buildUrl(urlDown), hairBehindImage, R.drawable.study_transparency_bg);
                break;
            case 3://五官
                ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.buildUrl(urlUp), faceImage, R.drawable.study_default_face);
                break;
            case 4://耳环
                ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.buildUrl(urlUp), earringImage, R.drawable.study_transparency_bg);
                break;
            case 5://头饰
                ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.buildUrl(urlUp), headWearImage, R.drawable.study_transparency_bg);
                ImageLoader.getInstance().loadImage(getApplicationContext(), ImageLoader.buildUrl(urlDown), headWearBehindImage, R.drawable.study_transparency_bg);
                break;
        }
    }

    private void initViews() {
        // Looks up every view and applies the default scene; in portrait it then sizes the avatar,
        // rest table and cabinet from the screen width.
        backgroundLayout = findViewById(R.id.ll_concentration_bg);

        tableImage = findViewById(R.id.iv_reload_table);//专注桌子图片

        headWearBehindImage = findViewById(R.id.iv_reload_headWear_behind);//头饰下层
        hairBehindImage = findViewById(R.id.iv_reload_hair_behind);//头发下层

        figureImage = findViewById(R.id.iv_reload_figure);//专注人像图片
        faceImage = findViewById(R.id.iv_reload_face);//脸部五官
        hairImage = findViewById(R.id.iv_reload_hair);//头发
        earringImage = findViewById(R.id.iv_reload_earring);//耳环
        headWearImage = findViewById(R.id.iv_reload_headWear);//头饰

        figureFrame = findViewById(R.id.fl_figure);//专注小人父布局
        figureLayout = findViewById(R.id.ll_figure);//专注小人布局

        handGif = findViewById(R.id.gv_default_hand);//手部gif

        recordPlayerImage = findViewById(R.id.iv_recordplayer);//唱片机图片
        clockText = findViewById(R.id.tv_clock);//时间显示
        cabinetImage = findViewById(R.id.iv_cabinet);//书柜图片
        stateDescText = findViewById(R.id.tv_state_desc);//学习状态描述
        countDownText = findViewById(R.id.tv_count_down);//专注倒计时
        learnText = findViewById(R.id.tv_learn);//专注释义
        engagedTimeText = findViewById(R.id.tv_engagedTime);//专注时间
        timeoutText = findViewById(R.id.tv_timeout);//允许休息时间

        roomInfoLayout = findViewById(R.id.ll_roomInfo);//房间信息
        roomNameText = findViewById(R.id.tv_roomName);//房间名
        studyNumText = findViewById(R.id.tv_study_num);//学习人数
        restNumText = findViewById(R.id.tv_rest_num);//休息人数
        restTableImage = findViewById(R.id.iv_rest_table);//休息桌子

        continueLayout = findViewById(R.id.rl_continue);//继续按钮

        studyLayout = findViewById(R.id.rl_study);//专注页面布局
        topOperationLayout = findViewById(R.id.rl_top_operation);//顶部操作布局
        studyClockText = findViewById(R.id.tv_study_clock);//专注计时
        restText = findViewById(R.id.tv_rest);//休息

        restLayout = findViewById(R.id.rl_rest);//休息布局

        //进入后默认显示原场景背景
        applySceneBackground(sceneIndex);

        //竖屏状态
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //人像大小适配
            LinearLayout.LayoutParams figureLayoutParams = (LinearLayout.LayoutParams) figureFrame.getLayoutParams();
            // The avatar frame is square at 70% of the screen width. For a 1080-pixel screen that
            // is 756 by 756, and the rest table below takes the same width.
            figureLayoutParams.width = (int) (DensityUtils.getScreenWidth(this) * 0.7f);
            figureLayoutParams.height = figureLayoutParams.width;
            //休息桌子图片大小适配
            RelativeLayout.LayoutParams restTableLayoutParams = (RelativeLayout.LayoutParams) restTableImage.getLayoutParams();
            restTableLayoutParams.width = figureLayoutParams.width;

            restTableLayoutParams.height = (int) (restTableLayoutParams.width / 4.195402298850575f);
            //书柜图片大小适配
            RelativeLayout.LayoutParams cabinetParams = (RelativeLayout.LayoutParams) cabinetImage.getLayoutParams();
            cabinetParams.width = (int) (DensityUtils.getScreenWidth(this) * 0.7f);
            // The cabinet height is its width divided by a fixed ratio. For a width of 756, that
            // gives 756 / 0.909… = 831.6, truncated to 831.
            cabinetParams.height = (int) (cabinetParams.width / 0.9090909090909091f);
            //空间不足时缩小唱片机，避免与书柜重叠
            studyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // If half the study layout is shorter than the cabinet plus 40 dp, the
                        // record player shrinks to 30% of the screen width, with its height set
                        // from a fixed ratio.
                        if (studyLayout.getHeight() / 2 < (cabinetParams.height + DensityUtils.dp2px(40.0f))) {
                            RelativeLayout.LayoutParams recordLayoutParams = (RelativeLayout.LayoutParams) recordPlayerImage.getLayoutParams();
                            recordLayoutParams.width = (int) (DensityUtils.getScreenWidth(StudyConcentrationActivity.this) * 0.3f);
                            recordLayoutParams.height = (int) (recordLayoutParams.width / 0.671052631578947f);
                        }
                        // The listener removes itself after its first pass, so the size check runs
                        // once per layout setup.
                        studyLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    // 加载身体部件
    private void loadParts(List<PartBean> parts, boolean isMale) {
        // Parts are drawn one after another in list order. A null or empty list falls back to the
        // default figure instead.
        if (parts != null && parts.size() > 0) {
            for (PartBean partBean : parts) {
                loadPartImage(partBean.getCategoryId(), partBean.getUpImg(), partBean.getDownImg());
            }
        } else {
            //更新体型
            loadDefaultFigure(isMale);
        }
    }

    /**
     * Sets the table for the current scene, where 0 maps to the default, then draws the default
     * figure before any parts. Parts come from the in-memory manager, otherwise from the JSON
     * cached under "myself_part". Gson returns null for a null string, so loadParts then keeps the
     * default; a parse failure redraws the female default.
     */
    private void loadFigureParts() {
        try {
            tableImage.setImageResource(getTableDrawable(sceneIndex));
            boolean isMale = UserPrefs.getInstance().getSex() == 1;
            loadDefaultFigure(isMale);
            List<PartBean> data = StudyDataManager.getInstance().getParts();
            if (data != null && data.size() > 0) {
                loadParts(data, isMale);
            } else {
                try {
                    Gson gson = new Gson();
                    List<PartBean> cache = gson.fromJson(SPUtils.getInstance().getString("myself_part"), new TypeToken<List<PartBean>>() {
                    }.getType());
                    loadParts(cache, isMale);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadDefaultFigure(false);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isPause true reports closing the noise and then stops playback through pauseStudyMusic;
     * false reports opening it and restarts playback through resumeStudyMusic. Both local actions
     * run whatever the server returns.
     */
    private void requestStudyStatus(boolean isPause, int musicId) {
        if (isPause) {
            new ApiService().closeNoise(musicId, new ResultCallback<Object>() {
                @Override
                public void onResult(Object data) {
                    pauseStudyMusic();
                }
            });
        } else {
            new ApiService().openNoise(musicId, new ResultCallback<Object>() {
                @Override
                public void onResult(Object data) {
                    resumeStudyMusic();
                }
            });
        }
    }

    //文字高亮显示
    private SpannableString highlightText(String content) {
        // Colours the whole string from index 0 to its length.
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFA775)), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    //音频兑换
    private void showBuyGoodsPopup(GoodsBean bean, int position, boolean directPlayer) {
        // bean may be null and position 0 when opened from showGoodsPopup. directPlayer is passed
        // on as buyGoods' gold flag, so popups opened from a noise item buy noise and others buy
        // records.
        buyGoodsPopup = new BuyGoodsPopup(this, bean, position, directPlayer);
        buyGoodsPopup.setCallBack(new BuyGoodsPopup.BuyGoodsCallback() {
            @Override
            public void onBuy(GoodsBean data) {
                buyGoods(directPlayer, data.getId(), position);
            }

            @Override
            public void onPlayStateChanged(boolean isPlaying) {
                // While the music service is not playing, paused mirrors the popup's preview:
                // preview playing gives paused false and setMusicOpen(false), and preview stopped
                // gives paused true and setMusicOpen(true).
                try {
                    if (musicService == null || !musicService.player.isPlaying()) {
                        paused = !isPlaying;
                        setMusicOpen(paused);
                    } else {
                        if (paused) {
                            paused = false;
                            setMusicOpen(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void dismiss() {
                try {
                    // On dismiss, setMusicOpen(true) is called only if nothing is playing and the
                    // screen was not already paused.
                    if (musicService == null || !musicService.player.isPlaying()) {
                        if (!paused) {
                            setMusicOpen(true);
                        }
                    } else {
                        // When the service is playing, a leftover paused flag is cleared and
                        // setMusicOpen(false) is issued once.
                        if (paused) {
                            paused = false;
                            setMusicOpen(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        new XPopup.Builder(this).asCustom(buyGoodsPopup).show();
    }

    /**
     * Replaced each time showBuyGoodsPopup runs; buyGoods dismisses whichever instance is current.
     */
    BuyGoodsPopup buyGoodsPopup;
    private ConcentrationEndPopup concentrationEndPopup;

    //弹出结算界面
    private void showEndPopup(StudyBean studyBean, int actionType) {
        // Does nothing without a result or while the activity is finishing or destroyed. It fixes
        // the texts at the finished state, stops the clock and builds the settlement popup with
        // the room's city number, which defaults to 1 when streetStore is empty.
        if (studyBean == null)
            return;

        if (isDestroyed() || isFinishing())
            return;

        stateDescText.setText("学习已结束");
        countDownText.setText("00:00");

        if (clockService != null) {
            clockService.stopTimer();
        }
        concentrationEndPopup = new ConcentrationEndPopup(this, StringUtils.isEmpty(streetStore) ? 1 : streetStore.getCityNumber(), actionType, studyBean, new ConcentrationEndPopup.EndingCallback() {
            @Override
            public void onRetry(View v) {
                if (endPopupView != null) {
                    endPopupView.dismiss();
                }
            }

            @Override
            public void onDouble(int gold) {
                // Doubling goes through claimStudyReward, which shows an ad first and closes this
                // popup once the reward is received.
                claimStudyReward();
            }

            @Override
            public void onDismiss() {
                // Closing the popup leaves the screen through onBackPressed, which saves the
                // finished session and finishes the activity.
                onBackPressed();
            }
        });

        // A new popup view is shown only if none is on screen, so repeated calls, such as from
        // resumeStudyState, do not stack popups.
        if (endPopupView == null || !endPopupView.isShow()) {
            endPopupView = new XPopup.Builder(this).asCustom(concentrationEndPopup).show();
        }
    }


    //获取学习数据并弹出提交界面
    private void loadStudyData() {
        // Cached pre-study data opens the form without a network call; otherwise it is fetched
        // behind a loading dialog, and a null result shows an error toast.
        BeForStudyDataResponse data = StudyDataManager.getInstance().getBeforeStudyData();
        if (data != null) {
            showStudyDataPopup(data);
            return;
        }
        showDialog();
        new ApiService().getBeforeStudyData(new ResultCallback<BeForStudyDataResponse>() {
            @Override
            public void onResult(BeForStudyDataResponse beForStudyDataResponse) {
                hideDialog();
                if (beForStudyDataResponse != null) {
                    showStudyDataPopup(beForStudyDataResponse);
                } else {
                    ToastUtils.showToast("获取学习信息失败");
                }
            }
        });
    }

    private MusicPopup musicPopup;

    //音乐弹窗
    private void showMusicPopup() {

        //显示界面
        musicPopup = new MusicPopup(this);
        // A new popup and callback are built on each open. onPause dismisses the popup and clears
        // the reference, so loadGoods and loadPlayerInfo results are dropped after that.
        musicPopup.setCallBack(new MusicPopup.MusicCallback() {
            @Override
            public void onLoadData(boolean reload) {
                loadGoods(reload);
            }

            @Override
            public void onNoiseSelected(int noiseId, String noise, boolean isFree) {
                try {
                    //记录选择的音频
                    studyInfo.setNoiseId(noiseId);
                    if (musicService.player == null) {
                        return;
                    }
                    // A free noise plays at once and is reported as opened. A paid one clears the
                    // bought-goods cache and is reported as closed, which stops playback through
                    // pauseStudyMusic.
                    if (isFree) {
                        musicService.play(noise);
                        requestStudyStatus(false, noiseId);
                    } else {
                        StudyDataManager.getInstance().setBoughtGoods(new ArrayList<>());
                        requestStudyStatus(true, noiseId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBuyDuration() {
                showGoodsPopup();
            }

            @Override
            public void onNoiseItemChanged(GoodsBean goodsBean, int position) {
                showBuyGoodsPopup(goodsBean, position, true);
            }
        });
        new XPopup.Builder(this).asCustom(musicPopup).show();
    }

    /**
     * An existing form is shown again instead of rebuilt. On submit the clock stops and the last
     * record id from preferences is added to the form, then the session starts on the server.
     */
    private void showStudyDataPopup(BeForStudyDataResponse response) {

        if (studyDataHelper != null) {
            studyDataHelper.show();
            return;
        }

        studyDataHelper = new StudyDialogHelper();
        //显示界面
        studyDataHelper.open(this, response, new FormCallback() {
            @Override
            public void onSubmit(Map<String, Object> regionAndLabel) {
                if (regionAndLabel == null) {
                    return;
                }

                //停止计时
                if (clockService != null) {
                    clockService.stopTimer();
                }

                //网络提交
                regionAndLabel.put("record_id", SPUtils.getInstance().getInt("last_study_record"));
                showDialog();
                new ApiService().startStudy(regionAndLabel, new ResultCallback<StudyBean>() {
                    @Override
                    public void onResult(StudyBean studyBean) {
                        try {
                            hideDialog();
                            //消除提交的弹窗
                            if (studyDataHelper != null) {
                                studyDataHelper.dismiss();
                                studyDataHelper = null;
                            }
                            //更新学习信息
                            if (studyInfo == null)
                                return;

                            // A returned record becomes the new session with status 1 and the
                            // submitted label, and its countdown starts. Without one, a resting
                            // session sends action 1 and shows rest remaining, and a rest-ended
                            // session shows rest-ended again.
                            if (studyBean != null) {
                                studyBean.setStudyStatus(1);//提交成功后处于进行中
                                studyBean.setLabel((String) regionAndLabel.get("label"));//赋值释义
                                studyInfo.setLastStudy(studyBean);
                                engagedTimeText.setText("专注 " + studyBean.getStudyMinute() + "min");
                                timeoutText.setText("休息 " + studyBean.getRestMinute() + "min");
                                learnText.setText((String) regionAndLabel.get("label"));
                                showAwayFromRest();
                            } else if (studyInfo.getLastStudy() != null) {
                                if (studyInfo.getLastStudy().getStudyStatus() == 2) {

                                    requestStudyAction(1, false);
                                    showRestRemaining();
                                } else if (studyInfo.getLastStudy().getStudyStatus() == 8) {
                                    showRestEnded();
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    }
                });


            }
        });
    }

    /**
     * The views are switched before the null check, so the rest-ended layout appears even without
     * session data. It then sets status 8 and counts down the grace left. For example, 5 minutes
     * gives 300 seconds; a rest of 420 is 120 over, and with a limit of 600 that leaves 480
     * seconds. With a limit of 100 the result is -20, so the session settles with type 4.
     */
    private void showRestEnded() {
        try {
            stateDescText.setText("休息时间已结束");
            studyLayout.setVisibility(View.VISIBLE);
            restLayout.setVisibility(View.GONE);
            figureLayout.setVisibility(View.GONE);
            continueLayout.setVisibility(View.VISIBLE);
            if (studyInfo == null || studyInfo.getLastStudy() == null) {
                return;
            }

            studyInfo.getLastStudy().setStudyStatus(8);

            int restSeconds = studyInfo.getLastStudy().getRestMinute() * 60;

            long totalRest = studyInfo.getLastStudy().getRestDuration();

            long restOver = totalRest - restSeconds;

            //剩余可超时休息的时间
            long closeTime = StudyDataManager.getInstance().getRestLimit() - restOver;

            if (closeTime > 0) {
                clockService.startRestCountdown((int) (closeTime));
            } else {
                updateStudyState(4, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //休息时间还有
    private void showRestRemaining() {
        // Sets status 2 and shows what is left of the rest allowance. For example, 10 minutes
        // gives 600 seconds; after 150 used the display shows 450000 ms and the rest timer gets
        // 450. A non-positive remainder shows zero, but the raw value is still passed to the
        // timer.
        try {
            stateDescText.setText("休息时间还有");
            studyLayout.setVisibility(View.VISIBLE);
            restLayout.setVisibility(View.GONE);
            figureLayout.setVisibility(View.GONE);
            continueLayout.setVisibility(View.VISIBLE);

            if (studyInfo == null || studyInfo.getLastStudy() == null) {
                return;
            }

            studyInfo.getLastStudy().setStudyStatus(2);

            int restDuration = studyInfo.getLastStudy().getRestMinute() * 60;
            int countDown = restDuration - studyInfo.getLastStudy().getRestDuration();
            if (countDown > 0) {
                updateCountDown((restDuration - studyInfo.getLastStudy().getRestDuration()) * 1000);
            } else {
                updateCountDown(0);
            }

            clockService.startRestTimer((int) (restDuration - studyInfo.getLastStudy().getRestDuration()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A target of zero or less minutes only logs a warning. Otherwise the remaining time is target
     * times 60 minus elapsed, clamped at 0; for example, 25 minutes with 600 seconds used gives
     * 900 seconds, shown as 900000 ms and passed to the clock service.
     */
    private void showAwayFromRest() {

        if (studyInfo == null || studyInfo.getLastStudy() == null) {
            return;
        }

        try {
            if (studyInfo.getLastStudy().getStudyMinute() <= 0) {
                LogUtils.warn("study time error !");
                return;
            }
            long leaveTimeCountDown = studyInfo.getLastStudy().getStudyMinute() * 60 - studyInfo.getLastStudy().getStudyDuration();

            leaveTimeCountDown = Math.max(leaveTimeCountDown, 0);

            stateDescText.setText("距离休息时间还有");
            figureLayout.setVisibility(View.VISIBLE);
            continueLayout.setVisibility(View.GONE);
            updateCountDown(leaveTimeCountDown * 1000);//单位ms
            clockService.startStudyCountdown(leaveTimeCountDown);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overtime view: the rest button layout replaces the study layout. The clock service restarts
     * its overtime countdown from the elapsed seconds with overtime disabled. The display is
     * capped at the target, so a 25-minute target with 1600 seconds elapsed shows 1500000 ms.
     */
    private void showStudyResumed() {
        try {
            studyLayout.setVisibility(View.GONE);//隐藏专注页面布局
            restLayout.setVisibility(View.VISIBLE);//显示底部“休息”

            clockService.setOvertimeEnabled(false);
            int seconds = studyInfo.getLastStudy().getStudyDuration();
            clockService.startOvertimeCountdown(studyInfo.getLastStudy().getStudyDuration());

            if (studyInfo.getLastStudy().getStudyDuration() >= studyInfo.getLastStudy().getStudyMinute() * 60) {
                updateCountDown(studyInfo.getLastStudy().getStudyMinute() * 60 * 1000);
            } else {
                updateCountDown(seconds * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void registerTimerReceiver() {
        // Registered only once; refreshStudyInfo calls this again on every resume.
        if (timerReceiver != null) {
            return;
        }
        timerReceiver = new TimerReceiver();
        // One action, com.normedex.diy.clock, carries every timer event from the clock service.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.normedex.diy.clock");
        //注册广播更新唯一闹钟的倒计时
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(timerReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(timerReceiver, intentFilter);
        }
    }

    /**
     * The action code is sent to the server, but the response is handled only when the action is 1
     * and a record id comes back. A status of 2 marks the session resting and enables overtime in
     * the clock service; any other status settles the session with type 4. Action 0, sent by timer
     * type 5, has its response ignored.
     */
    private void requestStudyAction(int action, boolean isLoading) {
        if (isLoading) {
            showDialog();
        }
        new ApiService().changeStudyState(action, new ResultCallback<StudyBean>() {
            @Override
            public void onResult(StudyBean studyBean) {
                if (isLoading) {
                    hideDialog();
                }
                if (studyBean != null && studyBean.getRecordId() != 0 && action == 1) {
                    //判断是休息还是结束
                    try {
                        if (studyBean.getStudyStatus() == 2) {
                            studyInfo.getLastStudy().setStudyStatus(2);
                            clockService.setOvertimeEnabled(true);
                        } else {
                            updateStudyState(4, false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Declared as an inner, non-static class so it can call handleTimerEvent. Missing extras
     * default to 0, and type 0 matches no case.
     */
    public class TimerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!StringUtils.isEmpty(action) && action.equals("com.normedex.diy.clock")) {
                long time = intent.getLongExtra("time", 0);
                int type = intent.getIntExtra("type", 0);
                handleTimerEvent(type, time);
            }
        }
    }

    /**
     * Writes the "info" and "from" keys that initData reads back. Only a "Room" source waits for a
     * result, which onBackPressed returns with ROOM_REQUEST_CODE.
     */
    public static void startStudy(Activity activity, StudyInfoBean studyInfoBean, String fromSource) {
        Intent intent = new Intent(activity, StudyConcentrationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", studyInfoBean);
        bundle.putString("from", fromSource);
        intent.putExtras(bundle);
        if ("Room".equals(fromSource)) {
            activity.startActivityForResult(intent, ROOM_REQUEST_CODE);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void startStudyWithRest(Activity activity, StudyInfoBean studyInfoBean, boolean setRest, String fromSource) {
        // withRestFlag returns null without a last-study record, so the screen may be launched
        // with no session data; initData then skips all session setup.
        studyInfoBean = withRestFlag(studyInfoBean, setRest);
        startStudy(activity, studyInfoBean, fromSource);
    }

    /**
     * Mutates and returns the same bean instead of a copy, so the caller's object also carries the
     * new leave-app flag.
     */
    public static StudyInfoBean withRestFlag(StudyInfoBean studyInfoBean, boolean setRest) {
        if (studyInfoBean == null || studyInfoBean.getLastStudy() == null) {
            return null;
        }
        studyInfoBean.setLeaveAppLongTime(setRest);
        return studyInfoBean;
    }

    /**
     * Restarts playback, replaces any running heartbeat timer with a new one that fires at once
     * and then every 300 seconds, and issues setMusicOpen(false) with paused cleared.
     */
    private void resumeStudyMusic() {
        try {
            musicService.restart();
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
            }
            heartbeatTimer = new Timer();
            heartbeatTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //保持心跳
                    new ApiService().heartbeat();
                }
            }, 0, 300 * 1000);
            paused = false;
            setMusicOpen(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The static running flag on the notification service is set before starting it, so a second
     * call while it runs does nothing. From Android O it starts as a foreground service. Type-2
     * sessions pass 0 seconds.
     */
    private void startNotification(int seconds) {
        if (NotificationService.serviceRunning) {
            return;
        }
        NotificationService.serviceRunning = true;
        NotificationService.countdownSeconds = seconds;
        try {
            Intent mServiceIntent = new Intent(this, NotificationService.class);
            // 启动服务
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(mServiceIntent);
            } else {
                startService(mServiceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onPause and onDestroy. It returns at once during an orientation switch so a
     * rotation keeps audio playing. Otherwise it stops playback, reports the selected noise as
     * closed, and clears both cached goods lists for the next visit.
     */
    private void suspendStudy() {
        if (isSwitchingOrientation) {
            return;
        }
        try {
            if (musicService != null) {
                musicService.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //暂停音频上报
        if (studyInfo != null && studyInfo.getNoiseId() != 0) {
            requestStudyStatus(true, studyInfo.getNoiseId());
        }

        StudyDataManager.getInstance().setBoughtGoods(new ArrayList<>());//清空上次的音频选择
        StudyDataManager.getInstance().setSelectedGoods(new ArrayList<>());//清空上次的音频选择
        // setMusicOpen(true) is called only on the transition into paused, not on every suspend.
        if (!paused) {
            paused = true;
            setMusicOpen(true);
        }
    }

    /**
     * 停止音乐播放并取消心跳
     */
    private void pauseStudyMusic() {
        try {
            if (musicService != null) {
                musicService.stop();
            }
            // Unlike suspendStudy, this issues setMusicOpen(true) even if paused was already set,
            // and it also cancels the heartbeat.
            paused = true;
            setMusicOpen(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }

    }

    /**
     * Does not call the superclass and always ends with finish through killMyself. It saves
     * studyInfo in the shared manager first. A "Room" caller gets the session back as a result;
     * any other caller gets a room screen opened with roomType and streetStore. streetStore falls
     * back to roomId with city number 1.
     */
    @Override
    public void onBackPressed() {
        isExiting = true;
        if (streetStore == null) {
            //没有房间信息时，使用默认值
            streetStore = new StreetStoreBean();
            streetStore.setId(roomId);
            streetStore.setIsRoom(1);
            streetStore.setCityNumber(1);
        }
        StudyDataManager.getInstance().setStudyInfo(studyInfo);
        if ("Room".equals(fromSource)) {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", studyInfo);
            intent.putExtras(bundle);
            setResult(ROOM_REQUEST_CODE, intent);
        } else {
            StudyRoomActivity.startRoomActivity(this, roomType, streetStore, studyInfo);
        }
        killMyself();
    }

    /**
     * Contract method: rejects a null intent and starts it through the framework's utility.
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    /**
     * Contract method: rejects a null message and shows it as a snackbar.
     */
    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Setup order matters: wake lock, status bar, restore the session, derive roomType and roomId,
     * find views, start services and timers, then attach listeners. Saved state takes priority
     * over the launch intent, so after a recreation the stored end result and status are used.
     */
    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void initData(@Nullable Bundle savedInstanceState) {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            //noinspection deprecation
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "WakeLock");
        }

        //设置状态栏颜色
        StatusBarUtils.setStatusBar(this, Color.TRANSPARENT, null);

        try {
            Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
            if (bundle != null) {
                studyInfo = (StudyInfoBean) bundle.getSerializable("info");
                fromSource = bundle.getString("from");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (studyInfo != null && studyInfo.getLastStudy() != null) {
            roomType = studyInfo.getLastStudy().getCityId();
            roomId = studyInfo.getLastStudy().getRoomId();
        }

        initViews();//view初始化
        initData();
        bindClickListeners();//绑定事件
    }

    /**
     * Injects the presenter and other dependencies through the generated component before the view
     * is used.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerStudyConcentrationComponent.builder().appComponent(appComponent).activity(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_study_concentration;
    }

    @Override
    public void showLoading() {

    }

    /**
     * Handles six views. End asks for confirmation and settles as type 4 while resting or
     * rest-ended, otherwise as type 3. Return leaves through onBackPressed, and the orientation
     * switch flips between portrait and landscape with isSwitchingOrientation set. Continue opens
     * the pre-study form, and tapping either layout toggles the top bar.
     */
    @OnClick({R.id.iv_over, R.id.iv_return,
            R.id.iv_switchover, R.id.tv_continue,
            R.id.rl_study, R.id.rl_rest})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_over://结束学习，结算时间和获得经验
                if (studyDataHelper != null) studyDataHelper.dismiss();
                new XPopup.Builder(this).asCustom(new CommonNoticePopup(this, "是否结束学习？", "取消", "确定", new CommonNoticePopup.NoticeCallback() {
                    @Override
                    public void onRight() {
                        //根据当前是否在休息决定结算类型
                        if (studyInfo != null && studyInfo.getLastStudy() != null) {
                            if (studyInfo.getLastStudy().getStudyStatus() == 2 || studyInfo.getLastStudy().getStudyStatus() == 8) {
                                updateStudyState(4, true);
                            } else {
                                updateStudyState(3, true);
                            }
                        } else {
                            updateStudyState(4, true);
                        }
                    }

                    @Override
                    public void onLeft() {

                    }
                })).show();
                break;
            case R.id.iv_return://返回
                if (studyDataHelper != null) studyDataHelper.dismiss();
                isExiting = true;
                onBackPressed();
                break;
            case R.id.iv_switchover://切换横屏、竖屏
                if (studyDataHelper != null) studyDataHelper.dismiss();
                isSwitchingOrientation = true;
                //如果是横屏，切换竖屏
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {//否则切换横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                break;
            case R.id.tv_continue://继续
                loadStudyData();
                break;
            case R.id.rl_rest:
            case R.id.rl_study://控制顶部操作布局显示或隐藏
                try {
                    ViewAnimUtils.toggle(topOperationLayout, topOperationLayout.getVisibility() == View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Maps scene codes 1 to 5 to their table images; 0 and any other value fall back to the case 1
     * image.
     */
    private int getTableDrawable(int sceneCode) {
        int tableDrawable = 0;
        switch (sceneCode) {
            case 1:
                tableDrawable = R.drawable.study_table_beijing;
                break;
            case 2:
                tableDrawable = R.drawable.study_table_bangkok;
                break;
            case 3:
                tableDrawable = R.drawable.study_table_tokyo;
                break;
            case 4:
                tableDrawable = R.drawable.study_table_paris;
                break;
            case 5:
                tableDrawable = R.drawable.study_table_newyork;
                break;
            default:
                tableDrawable = R.drawable.study_table_beijing;
                break;
        }
        return tableDrawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * suspendStudy runs first so the noise close is reported while the services are still bound.
     * Then the clock service is unbound, the receiver unregistered, all three timers cancelled,
     * the music service unbound and the popup references dropped.
     */
    @Override
    protected void onDestroy() {
        suspendStudy();
        try {
            unbindService(clockConnection);
            if (timerReceiver != null) {
                unregisterReceiver(timerReceiver);
                timerReceiver.clearAbortBroadcast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (studyTimer != null) {
            studyTimer.cancel();
        }
        studyTimer = null;

        if(refreshRoomDetailTimer != null){
            refreshRoomDetailTimer.cancel();
        }
        refreshRoomDetailTimer = null;

        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        heartbeatTimer = null;

        try {
            unbindService(musicConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (endPopupView != null) {
            endPopupView = null;
        }
        if (concentrationEndPopup != null) {
            concentrationEndPopup = null;
        }

        if (musicPopup != null) {
            musicPopup = null;
        }

        super.onDestroy();
    }

    /**
     * Releases the wake lock, suspends audio and dismisses the music popup on every pause. For an
     * unfinished session that is not rotating or exiting, it starts the background notification.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                try {
                    wakeLock.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //隐藏音乐菜单
        suspendStudy();
        if (musicPopup != null) {
            if (musicPopup.isShow()) {
                musicPopup.dismiss();
            }
        }
        musicPopup = null;

        if (isSwitchingOrientation || isExiting) {
            return;
        }
        if (studyInfo == null || studyInfo.getLastStudy() == null) {
            return;
        }

        //学习未结束时切到后台
        if (studyInfo.getLastStudy().getStudyStatus() != 3
                && studyInfo.getLastStudy().getStudyStatus() != 4) {
            // Type-2 sessions start the notification with 0 seconds and store the leave time under
            // "study_leave_app_time".
            if (studyInfo.getLastStudy().getStudyType() == 2) {
                startNotification(0);//通知栏
                //记录开始切后台时间
                SPUtils.getInstance().putLong("study_leave_app_time", System.currentTimeMillis());
            }
            //休息中且休息时间未结束
            else if (studyInfo.getLastStudy().getStudyType() == 1) {
                if (studyInfo.getLastStudy().getStudyStatus() == 2 || studyInfo.getLastStudy().getStudyStatus() == 7) {
                    // Type-1 sessions that are resting, status 2 or 7, with allowance left start a
                    // countdown notification. For example, 5 minutes with 120 seconds used gives
                    // 180.
                    if ((studyInfo.getLastStudy().getRestMinute() * 60 - studyInfo.getLastStudy().getRestDuration()) > 0) {
                        startNotification(studyInfo.getLastStudy().getRestMinute() * 60 - studyInfo.getLastStudy().getRestDuration());//通知栏
                    }
                }

            }
        }
    }

    /**
     * Acquires the wake lock for at most ten minutes. Nothing else runs until the clock service is
     * bound, because the first resume after creation is handled by clockConnection. Later resumes
     * reload an unfinished session from the server.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (wakeLock != null) {
            try {
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                wakeLock.setReferenceCounted(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!serviceBound) {
            return;
        }
        if (studyInfo == null || studyInfo.getLastStudy() == null) {
            return;
        }
        if (studyInfo.getLastStudy().getStudyStatus() != 3 && studyInfo.getLastStudy().getStudyStatus() != 4) {
            refreshStudyInfo();
        }

        // When the notification service was started on pause, a type-2 session whose timeout was
        // reached settles with type 3, and the notification service is then stopped for every
        // session type.
        if (NotificationService.serviceRunning) {
            if (studyInfo.getLastStudy().getStudyType() == 2) {
                if (NotificationService.timeoutReached) {
                    if (clockService != null) {
                        clockService.stopTimer();
                    }
                    updateStudyState(3, false);
                }
            } else {
                studyInfo.getLastStudy().getStudyType();
            }
            //停止通知服务
            stopService(new Intent(this, NotificationService.class));
        }
    }

    /**
     * Uses the same "info" and "from" keys as the launch bundle, so initData restores either
     * source the same way.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("info", studyInfo);
        outState.putString("from", fromSource);
    }

    /**
     * Closes the screen without any other cleanup; onDestroy handles services and timers.
     */
    @Override
    public void killMyself() {
        finish();
    }
}
