/*
 * Runs a timed focus session in a landscape room with two seats: the user's seat, chosen by
 * seat-id parity, and a companion's seat on the other side. Session data comes from the launch
 * extras and is later reloaded from the server. The bound ClockService sends broadcasts that
 * TimerReceiver passes to handleTimerEvent, which updates the durations in studyInfo and moves the
 * screen between study, rest, overtime rest and the end popup. The presenter's companion data
 * arrives in onFriendStudyInfo. Timers refresh the clock label and room data, and MusicService
 * plays noise that is opened and closed on the server. initData has to run init before any code
 * that touches the views.
 */
package com.normedex.diy.mvp.ui.study;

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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerStudyConcentrationFComponent;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.api.service.NoticeApiService;
import com.normedex.diy.mvp.presenter.StudyConcentrationFPresenter;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.entity.GoodsBean;
import com.normedex.diy.mvp.ui.study.entity.PartBean;
import com.normedex.diy.mvp.ui.study.entity.PlayerBean;
import com.normedex.diy.mvp.ui.study.entity.RoomDetailBean;
import com.normedex.diy.mvp.ui.study.entity.StreetStoreBean;
import com.normedex.diy.mvp.ui.study.entity.StudyBean;
import com.normedex.diy.mvp.ui.study.entity.StudyInfoBean;
import com.normedex.diy.mvp.ui.study.entity.response.BeForStudyDataResponse;
import com.normedex.diy.mvp.ui.study.entity.response.UserReloadResponse;
import com.normedex.diy.mvp.ui.study.popup.BuyGoodsPopup;
import com.normedex.diy.mvp.ui.study.popup.CommonNoticePopup;
import com.normedex.diy.mvp.ui.study.popup.ConcentrationEndPopup;
import com.normedex.diy.mvp.ui.study.popup.MusicPopup;
import com.normedex.diy.mvp.ui.study.popup.UserTipsPopup;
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

import com.normedex.diy.mvp.contract.StudyConcentrationFContract;

/**
 * 专注学习
 */
public class StudyConcentrationFActivity extends LBaseActivity<StudyConcentrationFPresenter> implements StudyConcentrationFContract.View, CustomAdapt {

    /**
     * Request code used when the caller is the room screen; onBackPressed also passes it back as
     * the result code, together with the current studyInfo under "info".
     */
    public static final int ROOM_REQUEST_CODE = 1177;

    /**
     * Pull-to-refresh container. Its listener stops the spinner at once and calls refreshAllData;
     * onFriendStudyInfo also stops the spinner if it is still showing.
     */
    private SwipeRefreshLayout srlLayout;
    ImageView ivRecordplayerFriend; //唱片
    private TextView tvClockFriend; //时间
    private TextView tvRoomNameFriend; //房间名
    private TextView tvStudyNumFriend; //正在学习人数
    private TextView tvRestNumFriend; //正在休息人数
    private LinearLayout llRoomInfo; //房间信息布局

    private ImageView ivTableRight;  //右侧桌椅
    private TextView tvContinueRight; //右侧继续之前内容按钮
    private RelativeLayout rlContinueRight; //右侧继续之前内容布局
    private ImageView ivReloadHeadWearBehindRightView; //形象 发带《贴背后 右侧》
    private ImageView ivReloadHairBehindRightView; //形象 后发《贴背后 右侧》
    private ImageView ivReloadFigureRight; //形象 身体《面向左 右侧》
    private ImageView ivReloadFaceRight; //形象 脸《面向左 右侧》
    private ImageView ivReloadHairRight; //形象 头发《面向左 右侧》
    private ImageView ivReloadEarringRight; //形象 耳环《面向左 右侧》
    private ImageView ivReloadHeadWearRight; //形象 头饰《面向左 右侧》
    private RelativeLayout llReloadingRight;  //形象切换中  右侧
    private TextView tvStateDescRight; //已学习、已休息
    private TextView tvStateRight; //倒计时时间
    private TextView tvTargetRight; //右侧学习目标
    private LinearLayout llStateRight; //右侧学习状态布局
    private RelativeLayout rlRight;//其他人的专注布局
    private View viewUserTipsRight; //右侧提示

    private ImageView ivTableLeft;  //左侧桌椅
    private ImageView ivReloadHeadWearBehind; //形象 发带《贴背后 左侧》
    private ImageView ivReloadHairBehind; //形象 后发《贴背后 左侧》
    private ImageView ivReloadFigure; //形象 身体《面向左 左侧》
    private ImageView ivReloadFace; //形象 脸《面向左 左侧》
    private ImageView ivReloadHair; //形象 头发《面向左 左侧》
    private ImageView ivReloadEarring; //形象 耳环《面向左 左侧》
    private ImageView ivReloadHeadWear; //形象 头饰《面向左 左侧》
    private RelativeLayout llReloadingLeft; //形象切换中  左侧
    private TextView tvContinueLeft; //左侧继续之前内容按钮
    private RelativeLayout rlContinueLeft; //左侧继续之前内容布局
    private TextView tvStateDescLeft; //已学习、已休息
    private TextView tvStateLeft; //倒计时时间
    private TextView tvTargetLeft; //左侧学习目标
    private LinearLayout llStateLeft; //左侧学习状态布局
    private RelativeLayout rlLeft;
    private View viewUserTipsLeft; //左侧提示

    private RelativeLayout rlStudyFriend; //固定持续布局
    private GifImageView gvDefaultHand; //默认手，播放手的gif
    private GifImageView gvDefaultHandRight; //默认手，播放手的gif

    private RelativeLayout rlTopOperationFriend; //顶部操作区域
    private TextView tvStudyClockFriend; //学习倒计时
    private TextView tvRestFriend; //专注出――休息按钮
    private RelativeLayout rlRestFriend; //专注出――休息布局

    //房间类型
    private int roomType = 1;
    /**
     * Room id from the launch data. It is used only when onBackPressed has to build a fallback
     * StreetStoreBean because no room detail has arrived yet.
     */
    private int roomId = 0;
    /**
     * Holds the user's own seat id. refreshAllData asks the presenter for the neighbouring seat:
     * odd 3 asks for 4, even 4 asks for 3. showPausedState clears the side opposite this seat's
     * parity.
     */
    private int studyMode = 0;//奇数左侧  偶数右侧
    /**
     * Set to true by the return button and by onBackPressed, so onPause skips starting the
     * notification service while the user is leaving on purpose. No code in this class sets it
     * back to false.
     */
    private boolean isLeaving = false;
    /**
     * Tracks whether the music is paused. suspendStudy and pauseStudy set it to true and
     * resumeStudy sets it to false. The buy-goods popup callbacks read and flip it to decide the
     * argument passed to setMusicOpen.
     */
    private boolean isPaused = false;
    /**
     * The companion's avatar and id, filled by the user-info callback in loadUserAndRoomInfo. Both
     * must be non-empty before a tap on a companion avatar opens the tips popup.
     */
    private String userAvatar = "";
    private String userId = "";
    /**
     * True when the companion sits on the left (odd seat id). The two avatar click listeners
     * compare against it, so tips open only on the companion's side and never on the user's own
     * side.
     */
    private boolean isLeftSide = false;
    /**
     * The live session. It starts from the launch extras and is replaced by loadStudyInfo.
     * handleTimerEvent increments its durations in place each tick, and onBackPressed hands it to
     * StudyDataManager and to the caller.
     */
    private StudyInfoBean studyInfo;


    /**
     * Name of the launching page. The value "Room" makes launch use startActivityForResult and
     * makes onBackPressed return a result instead of opening the room screen.
     */
    private String fromPage;

    /**
     * Repeats every 30 s and posts to clockHandler to refresh the HH:mm label.
     */
    private Timer clockTimer;
    /**
     * Drives the left seat's per-second counter. A cancelled Timer cannot be scheduled again, so
     * startLeftTimer replaces it with a new instance each time.
     */
    private Timer leftTimer;
    private Timer rightTimer;
    /**
     * Repeats every 60 s and calls refreshAllData on its worker thread. refreshRoomInfo cancels it
     * and sets it to null when no session is loaded.
     */
    private Timer infoTimer;
    /**
     * Sends a heartbeat every five minutes while noise is open. resumeStudy starts it and
     * pauseStudy cancels it.
     */
    private Timer heartbeatTimer;

    //左侧人员计时数
    private int leftSeconds = 0;
    //右侧人员计时
    private int rightSeconds = 0;
    /**
     * A null value means the receiver is not registered yet; registerTimerReceiver uses this to
     * avoid registering twice.
     */
    private TimerReceiver timerReceiver = null; //服务派发时间广播
    /**
     * Next goods page to request. It resets to 1 on refresh and advances by one after each
     * non-null page reaches the music popup.
     */
    private int goodsPage = 1;
    private ConcentrationEndPopup endPopup;
    /**
     * Room data copied from the room detail response. onBackPressed passes it back to the room
     * screen, and the end popup reads its roomType, falling back to 1 when it is empty.
     */
    private StreetStoreBean streetStore;
    /**
     * The start-round dialog helper. A second tap re-shows the same instance; it is dismissed and
     * set to null once a new round starts.
     */
    private StudyDialogHelper studyHelper;

    /**
     * The popup view holding the end popup. showConcentrationEnd builds a new one only when none
     * is showing, so repeated end calls do not stack popups.
     */
    private BasePopupView popupView;
    private MusicPopup musicPopup;


    /*绑定开启服务*/
    ClockService clockService;
    private boolean isClockBound = false;
    /**
     * After binding, the binder gives access to the service, and checkStudyStatus runs only then
     * because most of its branches call clockService directly.
     */
    private final ServiceConnection clockConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            //服务启动绑定成功
            isClockBound = true;
            ClockService.LocalBinder binder = (ClockService.LocalBinder) service;
            clockService = binder.getService(); //获取服务
            checkStudyStatus();  //服务启动获取状态
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            //服务断开
            isClockBound = false;
        }
    };

    /**
     * The default Handler constructor takes the current thread's looper. Because the field is
     * created with the activity on the main thread, Timer threads can post here and the label is
     * set on the UI thread.
     */
    private final Handler clockHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                if (tvClockFriend != null) {
                    // Shows the current wall-clock time as hours and minutes, for example 14:05. A
                    // formatting failure is caught, so the periodic posts continue.
                    tvClockFriend.setText(TimeUtils.format(new Date(), "HH:mm"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 进入学习房间
     *
     * @param activity
     * @param info
     * @param from
     */
    public static void launch(Activity activity, StudyInfoBean info, String from) {
        // Packs the session under "info" and the source page under "from". initData reads these
        // keys back, so the two sides must keep the same names.
        Intent mIntent = new Intent(activity, StudyConcentrationFActivity.class);
        //数据绑定
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        bundle.putString("from", from);
        mIntent.putExtras(bundle);
        if ("Room".equals(from)) {
            activity.startActivityForResult(mIntent, ROOM_REQUEST_CODE);
        } else {
            activity.startActivity(mIntent);
        }
    }

    /**
     * 设置离开标记，学习信息为空时返回null
     *
     * @param bean
     * @param leaving
     */
    public static StudyInfoBean withLeaveFlag(StudyInfoBean bean, boolean leaving) {
        // Returns null when there is no last study, so the activity starts without session data.
        // Otherwise it sets the leave flag on the given bean itself and returns that same object.
        if (bean == null || bean.getLastStudy() == null) {
            return null;
        }
        bean.setLeaveAppLongTime(leaving);
        return bean;
    }

    /**
     * 带离开标记进入学习房间
     *
     * @param activity
     * @param info
     * @param leaving
     * @param from
     */
    public static void launchWithInfo(Activity activity, StudyInfoBean info, boolean leaving, String from) {
        // Applies the leave flag first. When the flag is true, checkStudyStatus ends the session
        // as soon as the clock service connects.
        launch(activity, withLeaveFlag(info, leaving), from);
    }


    @Override
    protected void onDestroy() {
        // Pauses music and may close the open noise on the server before the services are unbound.
        // The receiver is unregistered only if it was registered.
        suspendStudy();
        //恢复当前状态恢复初始值
        try {
            unbindService(clockConnection);
            if (timerReceiver != null) {
                unregisterReceiver(timerReceiver);
                timerReceiver.clearAbortBroadcast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupView = null;
        endPopup = null;
        rightSeconds = 0;
        leftSeconds = 0;
        // Cancels all five timers so their worker threads stop posting to handlers and calling the
        // server after the screen is gone.
        cancelTimer(this.leftTimer);
        cancelTimer(this.rightTimer);
        cancelTimer(this.clockTimer);
        cancelTimer(this.infoTimer);
        cancelTimer(this.heartbeatTimer);
        try {
            // Unbound in its own try block, so a failure to unbind the music service does not skip
            // super.onDestroy.
            unbindService(this.musicConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    /**
     * Writes a whole-minute label, such as 3min, on the main thread. what 1 targets the left seat
     * and any other value the right seat; arg1 carries the minutes.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {
                    tvStateLeft.setText(msg.arg1 + "min");
                } else {
                    tvStateRight.setText(msg.arg1 + "min");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * This is used once the planned study time is reached. It hides the bottom layout, shows the
     * rest button, stops both side timers and starts the overtime study clock from the study duration.
     */
    private void resetStudyView() {
        if (rlStudyFriend != null) {
            rlStudyFriend.setVisibility(View.GONE);
        }
        if (rlRestFriend != null) {
            rlRestFriend.setVisibility(View.VISIBLE);
        }
        if (leftTimer != null) {
            leftTimer.cancel();
        }
        if (rightTimer != null) {
            rightTimer.cancel();
        }
        // A null clockService or missing lastStudy throws here and is caught, so the view changes
        // and timer cancellations made above still apply.
        try {
            // The service gets the seconds already studied as the starting value of the overtime
            // countdown.
            clockService.setOvertimeEnabled(false);
            clockService.startOvertimeCountdown(studyInfo.getLastStudy().getStudyDuration());
            int times = studyInfo.getLastStudy().getStudyMinute() * 60;
            if (studyInfo.getLastStudy().getStudyDuration() >= times) {
                // The label shows a fixed total in ms once the plan is met. With totalStudyTime 30
                // and studyMinute 25, it shows 55 * 60 * 1000 = 3300000. The arithmetic is int,
                // so it overflows above about 35791 minutes.
                int last = (studyInfo.getTotalStudyTime() + studyInfo.getLastStudy().getStudyMinute()) * 60 * 1000;//时间戳
                showRemainingTime(last);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //学习开始
    private void startStudyCountdown() {
        // Nothing starts without a current study or with a planned length of zero or less.
        if (this.studyInfo == null || this.studyInfo.getLastStudy() == null) {
            return;
        }
        try {
            if (this.studyInfo.getLastStudy().getStudyMinute() <= 0) {
                LogUtils.debug("study time error !");
                return;
            }

            showStudiedState();//状态更改
            // Remaining study seconds: with studyMinute 25 and studyDuration 600, 1500 - 600 = 900
            // s are passed to the clock service.
            int studyedTime = this.studyInfo.getLastStudy().getStudyMinute() * 60 - this.studyInfo.getLastStudy().getStudyDuration();
            clockService.startStudyCountdown(studyedTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //休息超时后的倒计时
    private void showRestCountdown() {
        // This shows rest that has run past its planned length and marks the status as 8. With
        // restDuration 700 and restMinute 10, the overrun is 100 s. With a rest limit of 300, the
        // overtime clock gets 200 s; if nothing remains, the study ends with action 4.
        try {
            rlStudyFriend.setVisibility(View.VISIBLE);
            rlRestFriend.setVisibility(View.GONE);
            showRestState();
            // The layout switch and showRestState run before this check, so the rest UI appears
            // even when there is no session.
            if (studyInfo == null || studyInfo.getLastStudy() == null) {
                return;
            }
            // Status 8 marks rest that has passed its planned length. checkStudyStatus and
            // onFriendStudyInfo treat it as rest.
            studyInfo.getLastStudy().setStudyStatus(8);
            int restedTime = studyInfo.getLastStudy().getRestDuration() - studyInfo.getLastStudy().getRestMinute() * 60;
            int remainSeconds = StudyDataManager.getInstance().getRestLimit() - restedTime;
            if (remainSeconds > 0) {
                clockService.startRestCountdown(remainSeconds);
            } else {
                requestStudyAction(4, false);//结束学习
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //休息倒计时
    private void showStudyCountdown() {
        // This shows the planned rest countdown and sets status 2. With restMinute 10 and
        // restDuration 240, 360 s remain, shown as 360000 ms. A negative remainder is shown as 0
        // but is still passed unchanged to startRestClock.
        try {
            // The view switch is wrapped on its own, so a missing layout does not stop the rest
            // state and countdown below.
            rlStudyFriend.setVisibility(View.VISIBLE);
            rlRestFriend.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showRestState();
        try {
            if (studyInfo == null || studyInfo.getLastStudy() == null) {
                return;
            }
            studyInfo.getLastStudy().setStudyStatus(2);
            int studiedTime = studyInfo.getLastStudy().getRestMinute() * 60 - studyInfo.getLastStudy().getRestDuration();
            if (studiedTime > 0) {
                showRemainingTime(studiedTime * 1000);
            } else {
                showRemainingTime(0 * 1000);
            }
            clockService.startRestTimer(studiedTime);//倒计时现实时间戳
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //还原初始化学习状态
    private void checkStudyStatus() {
        // Restores the screen from studyInfo after the clock service connects or after a reload.
        // The leave flag and status pick the branch; statuses other than 1, 2, 3, 4 and 8 change
        // nothing.
        if (studyInfo == null || studyInfo.getLastStudy() == null) {
            return;
        }
        if (studyInfo.isLeaveAppLongTime()) { //计时关闭服务 进入完成状态
            // After a long absence, an active study (status 1) ends with action 3 and any other
            // status ends with action 4.
            requestStudyAction(studyInfo.getLastStudy().getStudyStatus() != 1 ? 4 : 3, false);
        } else {
            if (studyInfo.getLastStudy().getStudyStatus() == 1) {//学习状态 学习中
                // Studied past the plan, for example 1600 s against 25 min = 1500 s.
                if (studyInfo.getLastStudy().getStudyDuration() > studyInfo.getLastStudy().getStudyMinute() * 60) {
                    //计时服务器
                    if (studyInfo.getLastStudy().getChildCreatedAt() + studyInfo.getLastStudy().getStudyDuration() > studyInfo.getLastStudy().getMaxEndTime() - StudyDataManager.getInstance().getRestLimit()) {
                        requestStudyAction(4, false);
                    } else {
                        resetStudyView();
                    }
                } else {
                    startStudyCountdown();
                }
            } else if (studyInfo.getLastStudy().getStudyStatus() == 2) {//休息时候

                if (studyInfo.getLastStudy().getRestDuration() > studyInfo.getLastStudy().getRestMinute() * 60) {
                    // Ends when rest overran by more than the limit. With restMinute 10 and
                    // restDuration 1000, the overrun is 400; with a limit of 300 the study ends.
                    if ((studyInfo.getLastStudy().getRestDuration() - studyInfo.getLastStudy().getRestMinute() * 60) > StudyDataManager.getInstance().getRestLimit()) { //休息超过上限，结束学习
                        requestStudyAction(4, false);
                    } else {
                        // The label is cleared to 0 before the overtime-rest countdown takes over.
                        showRemainingTime(0 * 1000);
                        showRestCountdown();
                    }
                } else {
                    showStudyCountdown();
                }
            } else if (studyInfo.getLastStudy().getStudyStatus() == 8) {

                showRestCountdown();
            } else if (studyInfo.getLastStudy().getStudyStatus() == 3 || studyInfo.getLastStudy().getStudyStatus() == 4) {
                requestStudyAction(4, false);

            }
        }
    }

    /**
     * 显示休息状态
     */
    private void showRestState() {
        // Rest seconds shown are this round's rest plus earlier rest minutes: 120 + 15 × 60 = 1020
        // s, shown as 17min. The continue button then lets the user start a new round.
        if (studyInfo == null || studyInfo.getLastStudy() == null) {
            return;
        }
        if (studyInfo.getLastStudy().getSeatId() % 2 == 1) { //左侧
            showRestLeft(studyInfo.getLastStudy().getLabel(), studyInfo.getLastStudy().getRestDuration() + studyInfo.getTotalRestTime() * 60);
            tvContinueLeft.setVisibility(View.VISIBLE);
        } else { //右侧
            showRestRight(studyInfo.getLastStudy().getLabel(), studyInfo.getLastStudy().getRestDuration() + studyInfo.getTotalRestTime() * 60);
            tvContinueRight.setVisibility(View.VISIBLE);
        }
        // Refreshing here updates the companion and room counts each time the user switches to
        // rest.
        refreshAllData();
    }

    /**
     * 显示学习状态
     */
    private void showStudiedState() {
        // Study seconds shown are this round's seconds plus earlier study minutes: 300 + 50 × 60 =
        // 3300 s, shown as 55min. No continue button appears while studying.
        if (studyInfo == null || studyInfo.getLastStudy() == null) {
            return;
        }
        if (studyInfo.getLastStudy().getSeatId() % 2 == 1) {
            showStudyingLeft(studyInfo.getLastStudy().getLabel(), studyInfo.getLastStudy().getStudyDuration() + studyInfo.getTotalStudyTime() * 60);
        } else {
            showStudyingRight(studyInfo.getLastStudy().getLabel(), studyInfo.getLastStudy().getStudyDuration() + studyInfo.getTotalStudyTime() * 60);
        }
    }


    /**
     * 剩余时间
     *
     * @param time 毫秒数
     */
    private void showRemainingTime(long time) {
        // The argument is in milliseconds; callers multiply seconds by 1000.
        String timeStr = TimeUtils.formatDuration(time);
        if (tvStudyClockFriend != null) {
            tvStudyClockFriend.setText(timeStr);
        }
    }

    /**
     * 静态对象赋值
     */
    private void init() {
        // Caches every view used elsewhere. initData calls this before the timers and setupLayout,
        // which dereference srlLayout, the reload layouts and the state views.
        this.srlLayout = findViewById(R.id.srl_layout);//刷新
        this.ivRecordplayerFriend = findViewById(R.id.iv_recordplayer_friend);//唱片
        this.tvClockFriend = findViewById(R.id.tv_clock_friend);//时钟
        this.tvRoomNameFriend = findViewById(R.id.tv_roomName_friend);//房间名称
        this.tvStudyNumFriend = findViewById(R.id.tv_study_num_friend);//学习人数
        this.tvRestNumFriend = findViewById(R.id.tv_rest_num_friend);//休息人数
        this.llRoomInfo = findViewById(R.id.ll_roomInfo);//房间下方学习统计布局

        this.ivTableRight = findViewById(R.id.iv_table_right);//右侧桌椅
        this.tvContinueRight = findViewById(R.id.tv_continue_right);//右侧继续
        this.rlContinueRight = findViewById(R.id.rl_continue_right);//右侧继续布局
        //右侧陪伴形象
        this.ivReloadHeadWearBehindRightView = findViewById(R.id.iv_reload_headWear_behind_right);
        this.ivReloadHairBehindRightView = findViewById(R.id.iv_reload_hair_behind_right);
        this.ivReloadFigureRight = findViewById(R.id.iv_reload_figure_right);
        this.ivReloadFaceRight = findViewById(R.id.iv_reload_face_right);
        this.ivReloadHairRight = findViewById(R.id.iv_reload_hair_right);
        this.ivReloadEarringRight = findViewById(R.id.iv_reload_earring_right);
        this.ivReloadHeadWearRight = findViewById(R.id.iv_reload_headWear_right);
        //右侧加载布局
        this.llReloadingRight = findViewById(R.id.ll_reloading_right);

        this.tvStateDescRight = findViewById(R.id.tv_state_desc_right);//右侧已休息
        this.tvStateRight = findViewById(R.id.tv_state_right);//右侧状态
        this.tvTargetRight = findViewById(R.id.tv_target_right);//右侧学习目标
        this.llStateRight = findViewById(R.id.ll_state_right);//右侧状态布局
        this.rlRight = findViewById(R.id.rl_right);//右侧布局
        this.viewUserTipsRight = findViewById(R.id.user_tips_right);//右侧提示

        this.ivTableLeft = findViewById(R.id.iv_table_left);//左侧桌椅
        //左侧陪伴形象
        this.ivReloadHeadWearBehind = findViewById(R.id.iv_reload_headWear_behind);
        this.ivReloadHairBehind = findViewById(R.id.iv_reload_hair_behind);
        this.ivReloadFigure = findViewById(R.id.iv_reload_figure);
        this.ivReloadFace = findViewById(R.id.iv_reload_face);
        this.ivReloadHair = findViewById(R.id.iv_reload_hair);
        this.ivReloadEarring = findViewById(R.id.iv_reload_earring);
        this.ivReloadHeadWear = findViewById(R.id.iv_reload_headWear);
        //左侧加载布局
        this.llReloadingLeft = findViewById(R.id.ll_reloading_left);

        this.tvContinueLeft = findViewById(R.id.tv_continue_left);//左侧继续
        this.rlContinueLeft = findViewById(R.id.rl_continue_left);//左侧继续布局

        this.tvStateDescLeft = findViewById(R.id.tv_state_desc_left);
        this.tvStateLeft = findViewById(R.id.tv_state_left);
        this.tvTargetLeft = findViewById(R.id.tv_target_left);
        this.llStateLeft = findViewById(R.id.ll_state_left); //左侧状态布局
        this.rlLeft = findViewById(R.id.rl_left); //左侧布局
        this.viewUserTipsLeft = findViewById(R.id.user_tips_left); //左侧提示

        this.rlStudyFriend = findViewById(R.id.rl_study_friend); //底部显示布局
        this.gvDefaultHand = findViewById(R.id.gv_default_hand); //左侧底部加载的手
        this.gvDefaultHandRight = findViewById(R.id.gv_default_hand_right); //右侧底部加载的手

        this.rlTopOperationFriend = findViewById(R.id.rl_top_operation_friend); //中间锁定操作区

        this.tvStudyClockFriend = findViewById(R.id.tv_study_clock_friend); //学习时钟
        this.tvRestFriend = findViewById(R.id.tv_rest_friend); //专注出------休息按钮
        this.rlRestFriend = findViewById(R.id.rl_rest_friend); //休息出-----出现的布局
    }

    /**
     * 初始化布局
     */
    private void setupLayout() {
        //动态修改 左右两边 宽度
        int width = DensityUtils.getScreenWidth(this); //屏幕宽度
        // Each seat is designed as a 334 dp square with a 20 dp gap, 688 dp in all. On a 1280 px
        // screen at density 2 this needs 1376 px, so each seat shrinks to (1280 - 40) / 2 = 620 px
        // square.
        int realWidth = DensityUtils.dp2px(this, 334) * 2;
        int space = DensityUtils.dp2px(this, 20);//中间间隔
        if ((realWidth + space) > width) {
            //说明需要修改
            int newWidth = (width - space) / 2;
            if (rlLeft == null) {
                rlLeft = findViewById(R.id.rl_left);
            }
            if (rlRight == null) {
                rlRight = findViewById(R.id.rl_right);
            }
            //动态修改 rlLeft rlRight 宽度
            RelativeLayout.LayoutParams lLayout = (RelativeLayout.LayoutParams) rlLeft.getLayoutParams();
            lLayout.width = newWidth;
            lLayout.height = newWidth;
            RelativeLayout.LayoutParams rLayout = (RelativeLayout.LayoutParams) rlRight.getLayoutParams();
            rLayout.width = newWidth;
            rLayout.height = newWidth;
        }
        if (tvRestFriend == null) {
            tvRestFriend = findViewById(R.id.tv_rest_friend);
        }
        // Asks the server to switch this round to rest (state 1). requestStudyState either marks
        // the local status as rest or ends the study.
        tvRestFriend.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                requestStudyState(1, true);
            }
        });
        if (ivRecordplayerFriend == null) {
            ivRecordplayerFriend = findViewById(R.id.iv_recordplayer_friend);
        }
        ivRecordplayerFriend.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                showMusicPopup();
            }
        });
        //设置点击提示
        llReloadingRight.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (!StringUtils.isEmpty(userAvatar) && !StringUtils.isEmpty(userId)) {
                    if (!isLeftSide) { //右侧显示
                        showUserTips(viewUserTipsRight, false, userAvatar, userId);
                    }
                }
            }
        });
        llReloadingLeft.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (!StringUtils.isEmpty(userAvatar) && !StringUtils.isEmpty(userId)) {
                    if (isLeftSide) {  //左侧显示
                        showUserTips(viewUserTipsLeft, true, userAvatar, userId);
                    }
                }
            }
        });

        // The user's own avatar goes on the side given by studyMode. The player info fetched here
        // is applied only while the music popup is showing.
        loadAvatarParts();//形象渲染
        loadPlayerInfo();//唱片

    }

    private void loadAvatarParts() {
        //加载形象配置
        boolean isGirl = UserPrefs.getInstance().getSex() == 1;
        if (studyMode % 2 == 1) {  //左侧显示
            applyLeftAvatar(isGirl);
        } else {  //右侧显示
            applyRightAvatar(isGirl);
        }
        //形象配件切换
        try {
            // Parts come from StudyDataManager first. If that list is empty, the JSON stored under
            // "myself_part" is parsed instead; a parse failure is caught and the default avatar
            // stays.
            List<PartBean> parts = StudyDataManager.getInstance().getParts();
            //默认形象加载
            if (parts != null && parts.size() > 0) {
                applyPartsList(studyMode, parts, isGirl);
            } else {
                //从本地缓存读取
                String json = SPUtils.getInstance().getString("myself_part");
                Gson gson = new Gson();
                List<PartBean> list = gson.fromJson(json, new TypeToken<List<PartBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    applyPartsList(studyMode, list, isGirl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载形象，并设置男生女生主题
     *
     * @param isGirl
     */
    private void applyLeftAvatar(boolean isGirl) {
        //设置默认形象
        AvatarRenderer.getInstance().setDefaultAvatar(isGirl, ivReloadFigure, ivReloadFace, ivReloadHair,
                ivReloadEarring, ivReloadHeadWear, ivReloadHairBehind, ivReloadHeadWearBehind);
        //引入手部布局
        AvatarRenderer.getInstance().loadHand(gvDefaultHand);
    }

    private void applyRightAvatar(boolean isGirl) {
        //设置默认形象
        AvatarRenderer.getInstance().setDefaultAvatar(isGirl, ivReloadFigureRight, ivReloadFaceRight, ivReloadHairRight,
                ivReloadEarringRight, ivReloadHeadWearRight, ivReloadHairBehindRightView, ivReloadHeadWearBehindRightView);
        //引入手部布局
        AvatarRenderer.getInstance().loadHand(gvDefaultHandRight);
    }

    //形象配件加载
    private void applyPartsList(int studyMode, List<PartBean> parts, boolean isGirl) {
        //设置默认形象
        if (studyMode % 2 == 1) { //左侧显示
            applyLeftAvatar(isGirl);
            for (PartBean part : parts) {
                loadPartImages(part.getCategoryId(), part.getUpImg(), part.getDownImg(), ivReloadFigure, ivReloadHair, ivReloadHairBehind,
                        ivReloadFace, ivReloadEarring, ivReloadHeadWear, ivReloadHeadWearBehind);
            }
        } else { //右侧显示
            applyRightAvatar(isGirl);
            for (PartBean part : parts) {
                loadPartImages(part.getCategoryId(), part.getUpImg(), part.getDownImg(), ivReloadFigureRight, ivReloadHairRight, ivReloadHairBehindRightView,
                        ivReloadFaceRight, ivReloadEarringRight, ivReloadHeadWearRight, ivReloadHeadWearBehindRightView);
            }
        }
    }

    /**
     * Category 1 loads the body, 3 the face and 4 the earring from upImg. Categories 2 and 5 also
     * load downImg into the layer behind the figure. Other categories load nothing, and each load
     * falls back to the given drawable.
     */
    private void loadPartImages(int type, String leftUrl, String rightUrl,
                                ImageView ivFigure, ImageView ivHair, ImageView ivHairBehind,
                                ImageView ivFace, ImageView ivEarring, ImageView ivHeadWear, ImageView ivHeadWearBehind) {
        switch (type) {
            case 1: //形象 身体
                ImageLoader.getInstance().load(getApplicationContext(), ImageLoader.getUrl(leftUrl), ivFigure, R.drawable.study_default_girl);
                break;
            case 2: //形象 头发
                ImageLoader.getInstance().load(getApplicationContext(), ImageLoader.getUrl(leftUrl), ivHair, R.drawable.study_default_hair_girl);
                ImageLoader.getInstance().load(getApplicationContext(), ImageLoader.getUrl(rightUrl), ivHairBehind, R.drawable.study_transparency_bg);
                break;
            case 3: //形象 脸
                ImageLoader.getInstance().load(getApplicationContext(), ImageLoader.getUrl(leftUrl), ivFace, R.drawable.study_default_face);
                break;
            case 4: // 形象 耳环
                ImageLoader.getInstance().load(getApplicationContext(), ImageLoader.getUrl(leftUrl), ivEarring, R.drawable.study_transparency_bg);
                break;
            case 5: // 形象 头饰
                ImageLoader.getInstance().load(getApplicationContext(), ImageLoader.getUrl(leftUrl), ivHeadWear, R.drawable.study_transparency_bg);
                ImageLoader.getInstance().load(getApplicationContext(), ImageLoader.getUrl(rightUrl), ivHeadWearBehind, R.drawable.study_transparency_bg);
                break;
        }
    }

    //播放
    private void showMusicPopup() {
        // A new popup is built on each tap, and its callbacks route paging, noise choice and
        // purchases back to this activity.
        musicPopup = new MusicPopup(this);
        musicPopup.setCallBack(new MusicPopup.MusicCallback() {
            @Override
            public void onLoadData(boolean refresh) {
                requestGoodsList(refresh);
            }

            @Override
            public void onNoiseSelected(int position, String noiseUrl, boolean isSilence) {
                try {
                    // The noise id is stored before the player check, so suspendStudy and
                    // finishStudy can close it on the server even if playback never started.
                    studyInfo.setNoiseId(position); //更新学习实体ID
                    if (musicService.player == null) {
                        return;
                    }
                    // When the flag is set, the URL is played locally and the noise is opened on
                    // the server, whose reply calls resumeStudy. Otherwise the playing list is
                    // cleared and the noise is closed, whose reply calls pauseStudy.
                    if (isSilence) {
                        musicService.play(noiseUrl);
                        requestStudyToggle(false, position);
                    } else {
                        StudyDataManager.getInstance().setPlayingNoise(new ArrayList<>());
                        requestStudyToggle(true, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onBuyDuration() {
                checkGoodsAndShow();
            }

            @Override
            public void onNoiseItemChanged(GoodsBean item, int position) {
                showBuyGoodsPopup(item, position, true);
            }
        });
        new XPopup.Builder(this).asCustom(musicPopup).show();
    }


    private void loadPlayerInfo() {
        // The record-player info is pushed to the music popup only if that popup is currently
        // showing; otherwise the result is dropped.
        new ApiService().getPlayerInfo(new ResultCallback<PlayerBean>() {
            @Override
            public void onResult(PlayerBean beans) {
                if (beans != null && musicPopup != null && musicPopup.isShow()) {
                    musicPopup.setCdValue(beans);
                }
            }
        });
    }

    //获取学习信息
    private void loadStudyInfo() {
        // This reloads the study from the server with the leave flag cleared and acts only when
        // isStudying is not 0. If the clock is not bound yet, binding it leads to
        // checkStudyStatus through onServiceConnected.
        new ApiService().getStudyInfo(UserPrefs.getUserId(), new ResultCallback<StudyInfoBean>() {
            @Override
            public void onResult(StudyInfoBean bean) {
                if (bean != null) {
                    studyInfo = withLeaveFlag(bean, false);
                    // A non-zero isStudying means a session is active. The seat parity picks which
                    // side timer restarts from studyDuration, and the countdown label is cleared
                    // until the clock service sends its next tick.
                    if (studyInfo != null && studyInfo.getIsStudying() != 0 && studyInfo.getLastStudy() != null) {
                        if (studyInfo.getLastStudy().getSeatId() % 2 == 1) {
                            startLeftTimer(studyInfo.getLastStudy().getStudyDuration());
                        } else {
                            startRightTimer(studyInfo.getLastStudy().getStudyDuration());
                        }
                        showRemainingTime(0);
                        if (isClockBound) {
                            checkStudyStatus();
                        } else {
                            Intent clockIntent = new Intent(getApplicationContext(), ClockService.class);
                            bindService(clockIntent, clockConnection, BIND_AUTO_CREATE);
                        }
                        // Safe to call repeatedly; registration happens only on the first call.
                        registerTimerReceiver();
                    }
                }
            }
        });
    }

    /**
     * 刷新接口, 同时定时更新
     */
    private void refreshAllData() {
        // Also runs on the infoTimer thread. The presenter is asked for the companion's seat:
        // studyMode 5 asks for 6, studyMode 6 asks for 5.
        try {
            if (mPresenter != null) {
                mPresenter.fetchStudyInfo(studyMode % 2 == 1 ? studyMode + 1 : studyMode - 1);
            }
            refreshRoomInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshRoomInfo() {
        // With no session loaded, the minute refresh timer is stopped and discarded, so periodic
        // refreshes end until initTimersAndRefresh runs again.
        if (studyInfo == null || studyInfo.getLastStudy() == null) {
            if (infoTimer != null) {
                infoTimer.cancel();
            }
            infoTimer = null;
            return;
        }
        //请求房间信息
        new ApiService().getRoomDetail(studyInfo.getLastStudy().getRoomId(), new ResultCallback<RoomDetailBean>() {
            @Override
            public void onResult(RoomDetailBean bean) {
                if (bean != null) {
                    try {
                        // Room detail is copied into streetStore so the back navigation and the
                        // end popup have the room's type, name and settings.
                        if (streetStore == null) {
                            streetStore = new StreetStoreBean();
                        }
                        streetStore.setId(bean.getId());
                        streetStore.setCover(bean.getCover());
                        streetStore.setOwnerId(bean.getUserId());
                        streetStore.setMaxNumber(bean.getMaxNumber());
                        streetStore.setRoomName(bean.getRoomName());
                        streetStore.setPassword(bean.getPassword());
                        streetStore.setLabel(bean.getLabel());
                        streetStore.setLevel(bean.getLevel());
                        streetStore.setWelcome(bean.getWelcome());
                        streetStore.setCreateTime(bean.getCreateTime());
                        streetStore.setBackground(bean.getBackground());
                        streetStore.setAnnouncement(bean.getAnnouncement());
                        streetStore.setIsRoom(1);
                        streetStore.setRoomType(bean.getRoomType());
                        llRoomInfo.setVisibility(View.VISIBLE);
                        tvRoomNameFriend.setText(bean.getRoomName()); //房间名
                        tvStudyNumFriend.setText(buildOrangeText(bean.getStudyNumber() + "人正在学习")); //学习人数
                        tvRestNumFriend.setText(buildOrangeText(bean.getRestNumber() + "人正在休息")); //正在休息人数
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Colours the whole string, from index 0 to its length, with the orange resource.
     */
    private SpannableString buildOrangeText(String text) {
        SpannableString spStr = new SpannableString(text);
        spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFA775)), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spStr;
    }


    /**
     * 初始化定时
     */
    private void initTimersAndRefresh() {
        //每30秒执行一次
        clockTimer = new Timer();
        clockTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                clockHandler.sendEmptyMessage(0);
            }
        }, 0, 30000);
        //每1分钟刷新一次
        infoTimer = new Timer();
        infoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshAllData();
            }
        }, 0, 60000);
        //谷歌SwipeRefreshLayout
        srlLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        srlLayout.setColorSchemeResources(R.color.colorPrimary);
        srlLayout.setProgressViewEndTarget(true, 150);
        srlLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped before the refresh starts, so pull-to-refresh gives no
                // progress feedback for the network calls.
                srlLayout.setRefreshing(false);
                refreshAllData();
            }
        });
    }

    //数据请求与初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // ButterKnife binds only the @OnClick handler here; the view fields are found by id in
        // init.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Marks the exit as deliberate so onPause does not start the notification service, and
        // stores the session in StudyDataManager for the next screen.
        isLeaving = true;
        if (streetStore == null) {
            streetStore = new StreetStoreBean();
            streetStore.setId(roomId);
            streetStore.setIsRoom(1);
        }
        StudyDataManager.getInstance().setStudyInfo(studyInfo);

        // When opened from the room screen, the session goes back as a result; otherwise the room
        // screen is launched with the room type, the room data and the session. killMyself then
        // finishes this screen.
        if ("Room".equals(fromPage)) {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", studyInfo);
            intent.putExtras(bundle);
            setResult(ROOM_REQUEST_CODE, intent);
        } else {
            StudyRoomFActivity.launch(StudyConcentrationFActivity.this, roomType, streetStore, studyInfo);
        }
        killMyself();
    }

    @Override
    protected void onPause() {
        // Releases the screen wake lock and pauses music on every pause, then dismisses the music
        // popup.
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
        suspendStudy();
        if (musicPopup != null && musicPopup.isShow()) {
            musicPopup.dismiss();
        }
        musicPopup = null;
        // For an active session (status not 3 or 4), study type 2 starts the notification service
        // with no countdown and records the leave time. Study type 1 starts it only during rest
        // (status 2 or 7) with rest left; for example restMinute 5 and restDuration 120 give 180
        // s.
        if (!isLeaving) {//主动离开页面时不处理
            if (studyInfo != null && studyInfo.getLastStudy() != null) {
                if (studyInfo.getLastStudy().getStudyStatus() != 3 && studyInfo.getLastStudy().getStudyStatus() != 4) {
                    if (studyInfo.getLastStudy().getStudyType() == 2) {
                        startNotificationService(0);
                        SPUtils.getInstance().putLong("study_leave_app_time", System.currentTimeMillis()); //记录离开app时间
                    } else if (studyInfo.getLastStudy().getStudyType() == 1) {

                        if ((studyInfo.getLastStudy().getStudyStatus() == 2 || studyInfo.getLastStudy().getStudyStatus() == 7) && (studyInfo.getLastStudy().getRestMinute() * 60 - studyInfo.getLastStudy().getRestDuration()) > 0) {
                            startNotificationService(studyInfo.getLastStudy().getRestMinute() * 60 - studyInfo.getLastStudy().getRestDuration());
                        }
                    }
                }
            }
        }


    }

    /**
     * Screen-bright wake lock created in initData. It is acquired in onResume with a ten-minute
     * timeout and released in onPause.
     */
    PowerManager.WakeLock wakeLock;

    @Override
    protected void onResume() {
        super.onResume();
        if (wakeLock != null) {
            try {
                // Reference counting is turned off after acquiring, so a single release in onPause
                // frees the lock.
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                wakeLock.setReferenceCounted(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs only when the clock service is bound and a session is loaded. An active session is
        // reloaded from the server to catch up on time spent away.
        if (isClockBound && studyInfo != null && studyInfo.getLastStudy() != null) {
            if (studyInfo.getLastStudy().getStudyStatus() != 3 && studyInfo.getLastStudy().getStudyStatus() != 4) {
                loadStudyInfo();
            }
            if (NotificationService.serviceRunning) {
                if (studyInfo.getLastStudy().getStudyType() == 2) {
                    // For study type 2, if the notification service reports that its timeout was
                    // reached, the clock is stopped and the study ends with action 3.
                    if (NotificationService.timeoutReached) {
                        ClockService service = this.clockService;
                        if (service != null) {
                            service.stopTimer();
                        }
                        requestStudyAction(3, false);
                    }

                } else if (studyInfo.getLastStudy().getStudyType() == 1) {

                }
                // The notification service is stopped whenever it was running, whatever the study
                // type.
                this.stopService(new Intent(this, NotificationService.class));
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger injection supplies mPresenter, which refreshAllData uses for the companion
        // lookup.
        DaggerStudyConcentrationFComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_study_concentration_friend;
    }

    @Override
    public void onFriendStudyInfo(StudyInfoBean infoBean) {
        if (srlLayout != null && srlLayout.isRefreshing()) {
            srlLayout.setRefreshing(false);
        }
        if (infoBean == null || infoBean.getLastStudy() == null) {
            showPausedState(studyMode);
            return;
        }
        if (infoBean.getUserId() != 0) {
            //获取用户信息并显示（传入id）
            loadUserAndRoomInfo(infoBean.getLastStudy().getSeatId(), infoBean.getUserId(), infoBean.getSex() == 1);

            if (infoBean.getLastStudy().getStudyStatus() == 1) {
                // The companion's total is the current seconds plus the minutes of earlier rounds.
                // With studyDuration 600, totalStudyMinute 50 and studyMinute 25, this is 600 +
                // 1500 = 2100 s, shown as 35min.
                long mOfTime = infoBean.getLastStudy().getStudyDuration() + (infoBean.getLastStudy().getTotalStudyMinute() - infoBean.getLastStudy().getStudyMinute()) * 60;
                if (infoBean.getLastStudy().getSeatId() % 2 == 1) {
                    showStudyingLeft(infoBean.getLastStudy().getLabel(), (int) mOfTime);
                } else {
                    showStudyingRight(infoBean.getLastStudy().getLabel(), (int) mOfTime);
                }
            } else if (infoBean.getLastStudy().getStudyStatus() == 2 || infoBean.getLastStudy().getStudyStatus() == 8) {
                // Companion rest total: 90 + (20 - 10) × 60 = 690 s, shown as 11min. The continue
                // button stays hidden because the seat is not the user's.
                long mOfTime = infoBean.getLastStudy().getRestDuration() + (infoBean.getLastStudy().getTotalRestMinute() - infoBean.getLastStudy().getRestMinute()) * 60;
                if (infoBean.getLastStudy().getSeatId() % 2 == 1) {
                    showRestLeft(infoBean.getLastStudy().getLabel(), (int) mOfTime);
                    tvContinueLeft.setVisibility(View.GONE);
                } else {
                    showRestRight(infoBean.getLastStudy().getLabel(), (int) mOfTime);
                    tvContinueRight.setVisibility(View.GONE);
                }
            } else {
                showPausedState(studyMode);
            }
        } else {
            showPausedState(studyMode);
        }
    }

    @Override
    public float getSizeInDp() {
        // Supplies the AutoSize design size: 812 dp wide in landscape and 375 dp otherwise,
        // measured along the width because isBaseOnWidth returns true.
        int orientation = getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return 812;
            default:
                return 375;
        }
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    //加载用户头像信息，自身或他人
    private void loadUserAndRoomInfo(int studyMode, int userId, boolean isGirl) {
        //好友信息获取
        new ApiService().getUserReload(userId, new ResultCallback<UserReloadResponse>() {
            @Override
            public void onResult(UserReloadResponse resp) {
                if (resp != null) {
                    // The default avatar is applied first, so a companion without dress-up items
                    // still replaces any parts shown earlier on that side.
                    if (studyMode % 2 == 1) { //左侧
                        applyLeftAvatar(isGirl);
                    } else { //右侧
                        applyRightAvatar(isGirl);
                    }
                    if (resp.getDressUp() != null && resp.getDressUp().size() > 0) {
                        applyPartsList(studyMode, resp.getDressUp(), isGirl);
                    }
                }
            }
        });
        //用户信息获取
        new NoticeApiService().getUserInfo(userId, new ResultCallback<UserBean>() {
            @Override
            public void onResult(UserBean userBean) {
                if (userBean != null) {
                    isLeftSide = studyMode % 2 == 1;
                    userAvatar = userBean.getAvatar();
                    StudyConcentrationFActivity.this.userId = "" + userId;
                }
            }
        });
    }

    /**
     * 左侧休息中
     */
    private void showRestLeft(String target, int seconds) {
        // Hides the empty desk and the avatar, shows the continue layout and the rested label,
        // then restarts the left counter from the given seconds. An empty target keeps the
        // previous text.
        try {
            rlContinueLeft.setVisibility(View.VISIBLE);
            ivTableLeft.setVisibility(View.GONE);
            llReloadingLeft.setVisibility(View.GONE);
            llStateLeft.setVisibility(View.VISIBLE);
            tvStateDescLeft.setText("已休息");
            if (target != null && target.length() > 0) {
                tvTargetLeft.setText(target);
            }
            startLeftTimer(seconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-safe cancel. A cancelled Timer cannot be scheduled again, so every start method builds
     * a new Timer.
     */
    private void cancelTimer(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    //左侧计时器
    private void startLeftTimer(final int time) {
        if (leftTimer != null) {
            leftTimer.cancel();
        }
        // A negative start is clamped to 0. The label shows whole minutes at once: 150 s shows
        // 2min, and the next update comes at 180 s, 30 s later.
        int secondTime = Math.max(time, 0);
        if (tvStateLeft != null) {
            tvStateLeft.setText(secondTime / 60 + "min");
        }
        this.leftSeconds = secondTime;
        leftTimer = new Timer();
        // The counter is increased on the Timer thread, and only the minute message crosses to the
        // main thread through timeHandler.
        leftTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                leftSeconds++;
                if (leftSeconds % 60 == 0) {
                    Message message = new Message();
                    message.arg1 = leftSeconds / 60;
                    message.what = 1;
                    timeHandler.sendMessage(message);
                }
            }
        }, 1000, 1000);
    }

    /**
     * 左侧学习中
     *
     * @param target
     * @param time
     */
    private void showStudyingLeft(String target, int time) {
        // The left counter is restarted outside the try block, so it runs even if a view lookup
        // failed.
        try {
            rlContinueLeft.setVisibility(View.GONE);
            ivTableLeft.setVisibility(View.GONE);
            llReloadingLeft.setVisibility(View.VISIBLE);
            llStateLeft.setVisibility(View.VISIBLE);
            tvStateDescLeft.setText("已学习");
            if (target != null && target.length() > 0) {
                tvTargetLeft.setText(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startLeftTimer(time);
    }

    /**
     * 右侧休息中
     *
     * @param target
     * @param seconds
     */
    private void showRestRight(String target, int seconds) {
        // Unlike the left version, no try block surrounds these calls, so a missing view throws to
        // the caller.
        rlContinueRight.setVisibility(View.VISIBLE);
        ivTableRight.setVisibility(View.GONE);
        llReloadingRight.setVisibility(View.GONE);
        llStateRight.setVisibility(View.VISIBLE);
        tvStateDescRight.setText("已休息");
        if (target != null && target.length() > 0) {
            tvTargetRight.setText(target);
        }
        startRightTimer(seconds);
    }

    //右侧计时
    private void startRightTimer(int time) {
        if (rightTimer != null) {
            rightTimer.cancel();
        }
        int secondTime = Math.max(time, 0);
        // No null check on the label here; callers run this after init has cached the view.
        tvStateRight.setText(secondTime / 60 + "min");
        this.rightSeconds = secondTime;
        rightTimer = new Timer();
        rightTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                rightSeconds++;
                if (rightSeconds % 60 == 0) {
                    Message message = new Message();
                    message.arg1 = rightSeconds / 60;
                    message.what = 2;
                    timeHandler.sendMessage(message);
                }
            }
        }, 1000, 1000);
    }

    /**
     * 右侧学习中
     */
    private void showStudyingRight(String target, int time) {
        try {
            rlContinueRight.setVisibility(View.GONE);
            ivTableRight.setVisibility(View.GONE);
            llReloadingRight.setVisibility(View.VISIBLE);
            llStateRight.setVisibility(View.VISIBLE);
            tvStateDescRight.setText("已学习");
            if (target != null && target.length() > 0) {
                tvTargetRight.setText(target);
            }
            startRightTimer(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //休眠中
    private void showPausedState(int mode) {
        // The mode is the user's seat, so an odd mode clears the right (companion) side and an
        // even mode clears the left side. The empty desk is shown and that side's counter is
        // cancelled.
        if (mode % 2 == 1) { //右侧中断
            rlContinueRight.setVisibility(View.GONE);
            ivTableRight.setVisibility(View.VISIBLE);
            llReloadingRight.setVisibility(View.GONE);
            llStateRight.setVisibility(View.GONE);
            cancelTimer(rightTimer);
        } else { //左侧中断
            rlContinueLeft.setVisibility(View.GONE);
            ivTableLeft.setVisibility(View.VISIBLE);
            llReloadingLeft.setVisibility(View.GONE);
            llStateLeft.setVisibility(View.GONE);
            cancelTimer(leftTimer);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails the precondition check and throws before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    /**
     * Click handler bound by ButterKnife for the ids listed.
     */
    @OnClick({R.id.iv_return_friend, R.id.iv_refresh, R.id.iv_over_friend,
            R.id.tv_continue_left, R.id.tv_continue_right,
            R.id.rl_rest_friend, R.id.rl_study_friend})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_return_friend) {
            //返回
            getSoundTwo();
            isLeaving = true;
            // isLeaving is set before onBackPressed so the following onPause skips the
            // notification service.
            onBackPressed();
        } else if (id == R.id.iv_refresh) {
            //刷新
            getSoundOne();
            refreshAllData();
        } else if (id == R.id.iv_over_friend) {
            //结束学习
            getSoundOne();
            new XPopup.Builder(this).asCustom(new CommonNoticePopup(this, "是否结束学习？", "取消", "确定", new CommonNoticePopup.NoticeCallback() {
                @Override
                public void onLeft() {
                }

                @Override
                public void onRight() {
                    // After confirmation, a session in rest (status 2) or a missing session ends
                    // with action 4; any other status ends with action 3.
                    if (studyInfo == null || studyInfo.getLastStudy() == null) {
                        requestStudyAction(4, true);
                    } else {
                        if (studyInfo.getLastStudy().getStudyStatus() == 2) {
                            requestStudyAction(4, true);
                        } else {
                            requestStudyAction(3, true);
                        }
                    }
                }
            })).show();
        } else if (id == R.id.tv_continue_left) {
            //左侧继续
            //已休息，前往学习
            fetchStudyData();
        } else if (id == R.id.tv_continue_right) {
            //右侧继续
            //已休息，前往学习
            fetchStudyData();
        } else if (id == R.id.rl_rest_friend || id == R.id.rl_study_friend) {
            //休息  学习
            try {
                // Tapping the rest or study area toggles the top operation area, hiding it when it
                // is visible.
                ViewAnimUtils.toggle(rlTopOperationFriend, rlTopOperationFriend.getVisibility() == View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //请求学习前数据
    private void fetchStudyData() {
        // Cached pre-study data from StudyDataManager is used when present; otherwise it is
        // fetched behind a loading dialog, and a null reply shows a failure toast.
        BeForStudyDataResponse response = StudyDataManager.getInstance().getBeforeStudyData();
        if (response == null) {
            showDialog();
            new ApiService().getBeforeStudyData(new ResultCallback<BeForStudyDataResponse>() {
                @Override
                public void onResult(BeForStudyDataResponse resp) {
                    hideDialog();
                    if (resp != null) {
                        showStudyDialog(resp);
                    } else {
                        ToastUtils.showToast("获取学习信息失败");
                    }
                }
            });
        } else {
            showStudyDialog(response);
        }
    }

    private void showStudyDialog(BeForStudyDataResponse resp) {
        // An existing helper is shown again, keeping its form and callback.
        if (this.studyHelper != null) {
            this.studyHelper.show();
        } else {
            this.studyHelper = new StudyDialogHelper();
            this.studyHelper.open(this, resp, new FormCallback() {
                @Override
                public void onSubmit(Map<String, Object> params) {
                    if (params != null) {
                        // The clock is stopped before the start request so ticks from the old
                        // round no longer change studyInfo.
                        ClockService service = clockService;
                        if (service != null) {
                            service.stopTimer();
                        }
                        // The stored id of the last study record is sent with the form.
                        params.put("record_id", SPUtils.getInstance().getInt("last_study_record"));
                        showDialog();
                        new ApiService().startStudy(params, new ResultCallback<StudyBean>() {
                            @Override
                            public void onResult(StudyBean respInfo) {
                                try {
                                    hideDialog();
                                    if (studyHelper != null) {
                                        studyHelper.dismiss();
                                        studyHelper = null;
                                    }
                                    // The totals are computed from the old round before lastStudy
                                    // is replaced: totalStudyMinute 50 plus studyMinute 25 gives
                                    // 75. If the reply is null, the first call throws and
                                    // studyInfo stays unchanged.
                                    if (studyInfo != null) {
                                        respInfo.setStudyStatus(1);
                                        respInfo.setLabel((String) params.get("label"));
                                        studyInfo.setTotalStudyTime(studyInfo.getLastStudy().getTotalStudyMinute() + studyInfo.getLastStudy().getStudyMinute());
                                        studyInfo.setTotalRestTime(studyInfo.getLastStudy().getTotalRestMinute() + studyInfo.getLastStudy().getRestMinute());
                                        studyInfo.setLastStudy(respInfo);
                                        //进入学习
                                        startStudyCountdown();
                                    } else {
                                        //重新拉取数据
                                        requestStudyState(1, false);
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


    /**
     * The type is not sent to the server. It is used only locally as the final status and to pick
     * the end popup's layout; callers pass 3 or 4.
     */
    private void requestStudyAction(int type, boolean showLoading) {
        if (showLoading) {
            showDialog();
        }
        new ApiService().endStudy(new ResultCallback<StudyBean>() {
            @Override
            public void onResult(StudyBean respInfo) {
                if (showLoading) {
                    hideDialog();
                }
                // StringUtils.isEmpty on the reply object filters out a missing response, so
                // nothing ends locally without a server reply.
                if (!StringUtils.isEmpty(respInfo)) {
                    finishStudy(respInfo, type);
                }
            }
        });
    }

    /**
     * 结束学习
     *
     * @param type 结束类型
     */
    private void finishStudy(StudyBean respInfo, int type) {
        // A reply that arrives after the screen has closed is ignored.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        try {
            // Playing noise is closed on the server, whose reply runs pauseStudy. A null player
            // throws and is caught, so the end flow still continues.
            if (musicService.player.isPlaying()) {
                if (studyInfo != null) {
                    requestStudyToggle(true, studyInfo.getNoiseId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The local status takes the end type (3 or 4). checkStudyStatus treats both as finished,
        // and onPause and onResume skip their session handling for them.
        if (studyInfo != null && studyInfo.getLastStudy() != null) {
            studyInfo.getLastStudy().setStudyStatus(type);
        }
        if (clockService != null) {
            clockService.stopTimer();
        }
        showConcentrationEnd(respInfo, type);
        //关闭服务
        this.stopService(new Intent(this, ClockService.class));
        this.stopService(new Intent(this, NotificationService.class));
        this.stopService(new Intent(this, MusicService.class));
        if (StudyDataManager.getInstance().getStudyInfo() != null) {
            StudyDataManager.getInstance().getStudyInfo().setIsStudying(0);
        }
    }

    //显示专注结束弹窗
    private void showConcentrationEnd(StudyBean respInfo, int type) {
        if (respInfo == null) {
            return;
        }
        // The room type comes from streetStore, or 1 when no room detail has been loaded.
        endPopup = new ConcentrationEndPopup(this,
                StringUtils.isEmpty(streetStore) ? 1 : streetStore.getRoomType(),
                type,
                respInfo,
                new ConcentrationEndPopup.EndingCallback() {
                    @Override
                    public void onRetry(View view) {
                        // Retry only dismisses the popup. Dismissing runs onDismiss, which
                        // navigates back.
                        if (popupView != null) {
                            popupView.dismiss();
                        }
                    }

                    @Override
                    public void onDouble(int rewardNum) {
                        claimReward();
                    }

                    @Override
                    public void onDismiss() {
                        onBackPressed();
                    }
                });

        if (popupView == null || !popupView.isShow()) {
            popupView = new XPopup.Builder(StudyConcentrationFActivity.this).asCustom(endPopup).show();
        }
    }

    //领取双倍奖励
    private void claimReward() {
        // Music is muted while the reward ad plays and restored whether the ad fails or completes.
        setMusicOpen(false);
        AdManager.getInstance().showRewardAd(getLocalClassName(), this, new CompleteCallback() {
            @Override
            public void onFailed() {
                setMusicOpen(true);
            }

            @Override
            public void onComplete() {
                setMusicOpen(true);
                try {
                    showDialog();
                    new ApiService().claimReward(new ResultCallback<StudyBean>() {
                        @Override
                        public void onResult(StudyBean respInfo) {
                            hideDialog();
                            if (respInfo != null) {
                                // Points from the reply are added to the local user record, and
                                // the end popup is closed afterwards.
                                UserPrefs.getInstance().addPoints(respInfo.getPoints());
                                ToastUtils.showToast("成功领取" + respInfo.getPoints() + "积分");
                                if (popupView != null) {
                                    popupView.dismiss();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    BuyGoodsPopup buyGoodsPopup;
    /**
     * Replaces musicService with the instance from the service's binder once the binding connects,
     * and clears it when the service disconnects.
     */
    private final ServiceConnection musicConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            try {
                musicService = ((MusicService.LocalBinder) service).getService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };
    private MusicService musicService;

    private void bindMusicService() {
        // The service is started and then bound, so it keeps running after this screen unbinds in
        // onDestroy; finishStudy stops it explicitly.
        try {
            Intent playService = new Intent(this, MusicService.class);
            startService(playService);
            bindService(playService, musicConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showUserTips(View anchorView, boolean isLeftSide, String avatar, String userId) {
        // The tips popup opens to the right of the tapped avatar, with no animation.
        new XPopup.Builder(this)
                .atView(anchorView)
                .popupPosition(PopupPosition.Right)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(new UserTipsPopup(this, isLeftSide, avatar, userId))
                .show();
    }

    private void showBuyGoodsPopup(GoodsBean bean, int position, boolean showInfoOnly) {
        buyGoodsPopup = new BuyGoodsPopup(this, bean, position, showInfoOnly);
        buyGoodsPopup.setCallBack(new BuyGoodsPopup.BuyGoodsCallback() {
            @Override
            public void onBuy(GoodsBean data) {
                // The showInfoOnly flag becomes the noise flag in buyGoods. The music popup's item
                // path passes true and buys noise; checkGoodsAndShow passes false and buys a
                // record.
                buyGoods(showInfoOnly, data.getId(), position);
            }

            @Override
            public void onPlayStateChanged(boolean isPlay) {
                //播放状态变化
                try {
                    // If something is playing and the flag says paused, the flag is cleared and
                    // setMusicOpen(false) is called.
                    if (musicService != null && musicService.player.isPlaying()) {
                        if (isPaused) {
                            isPaused = false;
                            setMusicOpen(false);
                        }
                    } else {
                        // When nothing is playing, isPaused is the opposite of isPlay and is
                        // passed straight to setMusicOpen.
                        isPaused = !isPlay; //isPlay=true，执行播放

                        setMusicOpen(isPaused);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void dismiss() {
                try {
                    // On close: if something is playing while the flag says paused, the flag is
                    // cleared; if nothing plays and the flag is not set, setMusicOpen(true) is
                    // called.
                    if (musicService != null && musicService.player.isPlaying()) {
                        if (isPaused) {
                            isPaused = false;
                            setMusicOpen(false);
                        }
                    } else if (!isPaused) {
                        setMusicOpen(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        new XPopup.Builder(this).asCustom(buyGoodsPopup).show();
    }

    private void checkGoodsAndShow() {
        // The popup opens at once when StudyDataManager already has record goods. Otherwise it
        // opens only after a non-empty list arrives; that list is not stored here.
        if (StudyDataManager.getInstance().getRecordGoodsList() != null && StudyDataManager.getInstance().getRecordGoodsList().size() > 0) {
            showBuyGoodsPopup(null, 0, false);
        } else {
            new ApiService().getRecordGoodsList(new ResultCallback<List<GoodsBean>>() {
                @Override
                public void onResult(List<GoodsBean> beans) {
                    if (beans != null && beans.size() > 0) {
                        showBuyGoodsPopup(null, 0, false);
                    }
                }
            });
        }
    }

    //分页加载商品列表
    private void requestGoodsList(boolean refresh) {
        // Refreshing restarts from page 1. goodsPage advances only when a page actually reaches
        // the popup, so a failed request retries the same page.
        if (refresh) {
            goodsPage = 1;
        }
        new ApiService().getGoodsList(goodsPage, new ResultCallback<List<GoodsBean>>() {
            @Override
            public void onResult(List<GoodsBean> beans) {
                if (beans != null && musicPopup != null) {
                    musicPopup.updateList(refresh, beans);
                    goodsPage++;
                }
            }
        });
    }

    private void buyGoods(boolean noise, int goodsId, int position) {
        showDialog();
        // Either branch dismisses the buy popup when a reply arrives. A successful noise purchase
        // marks the item as playing in the music popup; a successful record purchase reloads the
        // player info.
        if (noise) { //购买白噪音
            new ApiService().buyNoise(goodsId, new ResultCallback<Object>() {
                @Override
                public void onResult(Object respInfo) {
                    hideDialog();
                    if (buyGoodsPopup != null) {
                        buyGoodsPopup.dismiss();
                    }
                    if (respInfo != null) {
                        ToastUtils.showToast("购买成功");
                        if (musicPopup != null && musicPopup.isShow()) {
                            musicPopup.markItemPlaying(position);
                        }
                    }
                }
            });
        } else {  //购买唱片
            new ApiService().buyRecord(goodsId, new ResultCallback<Object>() {
                @Override
                public void onResult(Object respInfo) {
                    hideDialog();
                    if (buyGoodsPopup != null) {
                        buyGoodsPopup.dismiss();
                    }
                    if (respInfo != null) {
                        ToastUtils.showToast("购买成功");
                        loadPlayerInfo();
                    }
                }
            });
        }
    }

    /**
     * @param type 状态值
     */
    private void requestStudyState(int type, boolean showLoading) {
        // Type 1 asks to switch to rest. A null reply or record id 0 is ignored. For type 1,
        // status 2 in the reply switches the local status to rest and enables overtime in the
        // clock; any other status ends the study with action 4.
        if (showLoading) {
            showDialog();
        }

        new ApiService().changeStudyState(type, new ResultCallback<StudyBean>() {
            @Override
            public void onResult(StudyBean bean) {
                if (showLoading) {
                    hideDialog();
                }
                if (bean == null || bean.getRecordId() == 0) {
                    return;
                }
                if (type == 1) {
                    if (bean.getStudyStatus() == 2) {//可以休息
                        studyInfo.getLastStudy().setStudyStatus(2);//修改状态为休息
                        clockService.setOvertimeEnabled(true);
                    } else { //结束
                        requestStudyAction(4, false);
                    }
                }

            }
        });
    }

    /**
     * Runs on every pause and destroy. It pauses playback, closes the open noise on the server
     * when a noise id is set (the reply cancels the heartbeat), and clears both playing lists in
     * StudyDataManager.
     */
    private void suspendStudy() {
        try {
            if (musicService != null) {
                musicService.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (studyInfo != null && studyInfo.getNoiseId() != 0) {
            requestStudyToggle(true, studyInfo.getNoiseId());
        }


        //重置播放数据
        StudyDataManager.getInstance().setPlayingNoise(new ArrayList<>());
        StudyDataManager.getInstance().setPlayingRecord(new ArrayList<>());
        isPaused = true;
        setMusicOpen(true);
    }

    //停止播放并取消心跳
    private void pauseStudy() {
        // Pauses playback, marks music as paused and cancels the heartbeat, so the server stops
        // receiving heartbeats while no noise is open.
        try {
            if (musicService != null) {
                musicService.pause();
            }
            isPaused = true;
            setMusicOpen(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelTimer(this.heartbeatTimer);
    }


    /**
     * 初始化
     */
    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void initData(@Nullable Bundle savedInstanceState) {
        // The order matters: views are cached by init before the timers and setupLayout use them,
        // and the launch extras are read before the seat and room fields and the clock binding
        // that leads to checkStudyStatus.
        StatusBarUtils.setFullScreen(this);
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            //息屏禁用，可防止息屏后计时中断;注意申请 android.permission.WAKE_LOCK
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "WakeLock");
        }
        init();
        try {
            Bundle data = getIntent().getExtras();
            if (data != null) {
                studyInfo = (StudyInfoBean) data.getSerializable("info"); //获取StudyInfo
                fromPage = data.getString("from"); //来源页面
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Seat id, room type and room id come from the last study; without one they keep their
        // defaults (0, 1 and 0).
        if (studyInfo != null && studyInfo.getLastStudy() != null) {
            roomType = studyInfo.getLastStudy().getRoomType();
            roomId = studyInfo.getLastStudy().getRoomId();
            studyMode = studyInfo.getLastStudy().getSeatId();
        }
        initTimersAndRefresh();

        Intent clockIntent = new Intent(getApplicationContext(), ClockService.class);
        try {
            bindService(clockIntent, clockConnection, Context.BIND_AUTO_CREATE);  //绑定服务
        } catch (Exception e) {
            e.printStackTrace();
        }

        registerTimerReceiver();
        // musicService is non-null from here on, so null checks in the callbacks pass before the
        // binding completes; the connection callback then swaps in the bound instance.
        musicService = new MusicService();
        bindMusicService();
        //加载形象布局
        setupLayout();
    }

    /**
     * 注册计时广播
     */
    public void registerTimerReceiver() {
        // The receiver is registered only once, and onReceive checks the action again.
        if (timerReceiver != null) {
            return;
        }
        timerReceiver = new TimerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.normedex.diy.clock");
        registerReceiver(timerReceiver, filter);
    }

    /**
     * Reads the "time" and "type" extras, both defaulting to 0. Type 0 matches no case in
     * handleTimerEvent, so a broadcast without a type does nothing.
     */
    public class TimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!StringUtils.isEmpty(action)) {
                if (action.equals("com.normedex.diy.clock")) {
                    long time = intent.getLongExtra("time", 0); //接受时间参数
                    int type = intent.getIntExtra("type", 0); //接受启动参数
                    handleTimerEvent(type, time);
                }
            }
        }
    }

    // 计时事件处理
    private void handleTimerEvent(int eventType, long time) {
        // Dispatches clock events. Every case that changes studyInfo dereferences it inside a try,
        // so a tick with no session is caught and dropped.
        switch (eventType) {
            case 1:
                // 学习计时
                try {
                    // Study tick: one second is added to studyDuration. Before the plan is met the
                    // label shows the time sent by the service, in seconds converted to
                    // milliseconds.
                    studyInfo.getLastStudy().setStudyDuration(studyInfo.getLastStudy().getStudyDuration() + 1);
                    int times = studyInfo.getLastStudy().getStudyMinute() * 60;
                    // When studyDuration reaches the planned seconds, such as 1500 for 25 minutes,
                    // the label switches to the fixed total.
                    if (studyInfo.getLastStudy().getStudyDuration() >= times) {
                        int last = (studyInfo.getTotalStudyTime() + studyInfo.getLastStudy().getStudyMinute()) * 60 * 1000;//时间戳
                        showRemainingTime(last);
                    } else {
                        showRemainingTime(time * 1000);
                    }
                    //超过单次学习最长时间，结束学习
                    if (studyInfo != null && studyInfo.getLastStudy() != null &&
                            (studyInfo.getLastStudy().getChildCreatedAt() + studyInfo.getLastStudy().getStudyDuration()) > (studyInfo.getLastStudy().getMaxEndTime() - StudyDataManager.getInstance().getRestLimit())) {
                        if (clockService != null) {
                            clockService.stopTimer();
                        }
                        ToastUtils.showToast("已超过单次学习最长时间");
                        requestStudyAction(4, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Planned study reached: the last second is counted, then the screen switches
                    // to overtime study.
                    studyInfo.getLastStudy().setStudyDuration(studyInfo.getLastStudy().getStudyDuration() + 1);
                    resetStudyView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    // The last study second is counted before switching to the planned-rest
                    // countdown.
                    studyInfo.getLastStudy().setStudyDuration(studyInfo.getLastStudy().getStudyDuration() + 1);
                    showStudyCountdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 4:
                // 休息计时
                try {
                    // Rest tick: one second is added to restDuration and the service's remaining
                    // time is shown.
                    studyInfo.getLastStudy().setRestDuration(studyInfo.getLastStudy().getRestDuration() + 1);
                    showRemainingTime(time * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    // Planned rest over: a session still in rest reports state 0 to the server,
                    // then overtime rest begins locally.
                    if (studyInfo.getLastStudy().getStudyStatus() == 2) {
                        requestStudyState(0, false);
                    }
                    showRestCountdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    // The service signals a hard stop: the clock is stopped and the study ends
                    // with action 4.
                    clockService.stopTimer();
                    requestStudyAction(4, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 7:
                try {
                    // Counts a rest second without updating the label.
                    studyInfo.getLastStudy().setRestDuration(studyInfo.getLastStudy().getRestDuration() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void killMyself() {
        // Finishes the activity; onPause and onDestroy still run their cleanup afterwards.
        finish();
    }

    /**
     * Closing calls pauseStudy and opening calls resumeStudy on any reply, including a null one,
     * so local playback follows the request even if the server reports nothing.
     */
    private void requestStudyToggle(boolean closePlay, int id) {
        if (closePlay) {
            //关闭播放
            new ApiService().closeNoise(id, new ResultCallback<Object>() {
                @Override
                public void onResult(Object respInfo) {
                    pauseStudy();
                }
            });
        } else {
            new ApiService().openNoise(id, new ResultCallback<Object>() {
                @Override
                public void onResult(Object respInfo) {
                    resumeStudy();
                }
            });
        }
    }

    private void resumeStudy() {
        try {
            musicService.start();

            // The old heartbeat is cancelled first, so repeated opens keep a single five-minute
            // heartbeat, which fires once immediately.
            cancelTimer(heartbeatTimer);
            heartbeatTimer = new Timer();
            heartbeatTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    new ApiService().heartbeat();
                }
            }, 0, 5 * 60 * 1000);

            isPaused = false;
            setMusicOpen(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    开启通知
    private void startNotificationService(int seconds) {
        // The static flags are set before starting, which stops onPause from launching a second
        // copy and lets onResume see that the service is running. From Android O onward,
        // startForegroundService is required to start it from the background.
        if (!NotificationService.serviceRunning) {
            NotificationService.serviceRunning = true;
            NotificationService.countdownSeconds = seconds;
            try {
                Intent service = new Intent(this, NotificationService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.startForegroundService(service);
                } else {
                    this.startService(service);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
