/*
 * Shows a study room as a grid of seat rows, lets the user take a seat or join the room through a
 * form dialog, and keeps an ongoing study session counting while the screen is visible. Seat data
 * arrives from the presenter in showSeats; seat clicks or the bottom button lead through
 * chooseSeat and showSeatDialog to a join or take-seat request and then to
 * StudyConcentrationActivity. When a session exists, a bound ClockService broadcasts tick types
 * that handleClockType uses to advance the counters of studyInfo. onPause drops the clock and may
 * start NotificationService for the time away, and onResume rebinds and settles what that service
 * recorded.
 */
package com.normedex.diy.mvp.ui.study;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerStudyRoomComponent;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.presenter.StudyRoomPresenter;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.adapter.RoomItemAdapter;
import com.normedex.diy.mvp.ui.study.entity.SeatBean;
import com.normedex.diy.mvp.ui.study.entity.SeatListBean;
import com.normedex.diy.mvp.ui.study.entity.StreetStoreBean;
import com.normedex.diy.mvp.ui.study.entity.StudyBean;
import com.normedex.diy.mvp.ui.study.entity.StudyInfoBean;
import com.normedex.diy.mvp.ui.study.entity.response.BeForStudyDataResponse;
import com.normedex.diy.mvp.ui.study.popup.CommonNoticePopup;
import com.normedex.diy.mvp.ui.study.popup.ConcentrationEndPopup;
import com.normedex.diy.mvp.ui.study.utils.StudyDataManager;
import com.normedex.diy.mvp.ui.study.utils.StudyDialogHelper;
import com.normedex.diy.mvp.ui.study.widget.RoomSpaceDecoration;
import com.normedex.diy.service.ClockService;
import com.normedex.diy.service.NotificationService;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.contract.StudyRoomContract;

import com.normedex.diy.mvp.ui.listener.FormCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自习室页面
 */
public class StudyRoomActivity extends LBaseActivity<StudyRoomPresenter> implements StudyRoomContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.rl_room)
    LinearLayout rlRoom;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    /**
     * Bottom button whose icon, text and click action follow seatState, which only
     * updateSeatButton sets.
     */
    @BindView(R.id.tv_seat)
    TextView tvSeat;

    /**
     * Read from the intent with default 1 and sent as city_id when joining the room without a
     * specific seat.
     */
    private int cityId;
    /**
     * Taken from storeBean in initRecyclerView; stays 0 when no store was passed, and the later
     * seat reloads then ask for room 0.
     */
    private int roomId;//自习室ID
    /**
     * Overwritten from storeBean in initData; picks the background in applyRoomBackground and is
     * handed to the adapter and the end popup.
     */
    private int roomType = 1;//自习室类型 默认是1
    /**
     * Set just before opening the concentration screen so the following onPause starts no
     * countdown; cleared in every onResume.
     */
    boolean startedConcentration = false;//是否开始了专注

    /**
     * With 1 the bottom button scrolls to the user's seat and free seats cannot be chosen; with 2
     * the button opens seat choice.
     */
    private int seatState = 1;//1自习中,2选座
    private RoomItemAdapter roomAdapter;//适配器
    private RoomSpaceDecoration roomDecoration;//间隔
    private StreetStoreBean storeBean;//店铺数据
    private BasePopupView popupView;//popup
    private StudyDialogHelper studyDialog;//选择座位弹窗
    /**
     * Seat id of the cached studyDialog; showSeatDialog reopens that dialog only when the same id
     * is asked for again.
     */
    private int dialogSeatId;//弹窗对应的座位
    /**
     * Current session; null means no session, which skips clock binding and lets back leave at
     * once. Replaced by the result of the concentration screen.
     */
    private StudyInfoBean studyInfo;//自习室，学习信息

    /**
     * Created in bindClockService, acquired in onResume and released in onPause.
     */
    PowerManager.WakeLock wakeLock;
    /**
     * Set from the binder on connection and null until then, so every call on it sits inside a try
     * block.
     */
    ClockService clockService;
    /**
     * Set by onBackPressed and cleared in onResume or when leaving is cancelled. While true,
     * onPause starts no countdown.
     */
    private boolean leavingByBack = false;
    /**
     * Set by onPause when a session exists but neither countdown applies; the next onResume
     * without a running NotificationService then fetches the session again.
     */
    private boolean pendingResume = false;
    /**
     * False only until the first onResume, so that first resume does not repeat the seat load that
     * initRecyclerView already started.
     */
    private boolean resumed = false;
    /**
     * Whether the last seat list held a seat of the current user.
     */
    private boolean hasMySeat = false;
    /**
     * Tracks an active binding so onPause and onDestroy call unbindService only once per bind.
     */
    private boolean serviceBound = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerStudyRoomComponent
                .builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    /**
     * Order matters here: roomType must come from storeBean before applyRoomBackground and
     * initRecyclerView read it, and the clock is bound only when an ongoing session was passed in.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        // A missing or wrongly typed extra throws here and is caught, leaving the defaults and
        // null beans in place.
        try {
            cityId = getIntent().getIntExtra("cityId", 1);
            storeBean = (StreetStoreBean) getIntent().getSerializableExtra("storeBean");
            studyInfo = (StudyInfoBean) getIntent().getSerializableExtra("studyInfoBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (storeBean != null) {
            roomType = storeBean.getType();
        }
        applyRoomBackground();
        initRecyclerView();
        //开始绑定时钟服务
        if (studyInfo != null) {
            bindClockService();
        }
    }

    /**
     * Binds ClockService, creating it if needed, registers the tick receiver and prepares a
     * screen-bright wake lock that onResume acquires. Runs from initData, from onResume after
     * onPause unregistered the receiver, and from onActivityResult while a session continues.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void bindClockService() {
        try {
            Intent intent = new Intent(getApplicationContext(), ClockService.class);
            bindService(intent, clockConnection, Context.BIND_AUTO_CREATE);
            registerTimerReceiver();

            // 开始电源锁
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "WakeLock");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理时钟服务的各个状态的通知
     */
    private void handleClockType(int clockType) {
        // Type codes come from the broadcast's type extra; any other value, including the default
        // 0, does nothing. Each branch catches the exception thrown when studyInfo or its last
        // study is null.
        switch (clockType) {
            case 1:
                try {
                    //累加一秒专注时间
                    studyInfo.getLastStudy().setStudyDuration(studyInfo.getLastStudy().getStudyDuration() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Type 2 counts the second like type 1 and then restarts the overtime countdown from
            // the new study duration.
            case 2:
                try {
                    //累加一秒专注时间
                    studyInfo.getLastStudy().setStudyDuration(studyInfo.getLastStudy().getStudyDuration() + 1);
                    resetClock();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Types 4 and 7 both count one second of rest instead of study.
            case 4:
            case 7:
                try {
                    //累加一秒休息时间
                    studyInfo.getLastStudy().setRestDuration(studyInfo.getLastStudy().getRestDuration() + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Type 5 reports the study to the server only while the last study has status 2, then
            // starts the rest countdown.
            case 5:
                try {
                    if (studyInfo != null && studyInfo.getLastStudy() != null
                            && studyInfo.getLastStudy().getStudyStatus() == 2) {
                        new ApiService().reportStudy(0, null);
                    }
                    updateRemainingTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Type 6 ends the study with finish type 4, which leads to the result popup.
            case 6://结束学习
                try {
                    endStudy(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 更新座位的状态
     * 状态 1是自习 ，2预约 ，0空闲
     */
    private void updateSeatState(SeatBean seatBean, int state) {
        // Changes the seat object in place, so callers must refresh the adapter. Example: state 1
        // on a seat with a user object sets status 1 and stamps the current user's id and sex, so
        // later checks against UserPrefs.getUserId() treat it as the user's own seat. Any state
        // other than 1 or 2 empties the seat and zeroes the user fields.
        if (state == 1) {
            //更新占座操作
            seatBean.setSeatStatus(state);
            if (seatBean.getUser() != null) {
                seatBean.getUser().setUser_id(UserPrefs.getUserId());
                seatBean.getUser().setSex(UserPrefs.getInstance().getSex());
            }
        } else if (state == 2) {
            //更新预约操作
            seatBean.setSeatStatus(state);
        } else {
            //座位设置成空
            seatBean.setSeatStatus(0);
            if (seatBean.getUser() != null) {
                seatBean.getUser().setUser_id(0);
                seatBean.getUser().setSex(0);
            }
        }
    }

    /**
     * 请求数据，领取奖励
     */
    private void claimReward() {
        // On a non-null result the returned points are added to the locally stored total; a null
        // result shows nothing.
        new ApiService().claimReward(new ResultCallback<StudyBean>() {
            @Override
            public void onResult(StudyBean studyBean) {
                if (studyBean != null) {
                    //更新积分状态
                    UserPrefs.getInstance().addPoints(studyBean.getPoints());
                    ToastUtils.showToast("领取成功");
                }
            }
        });
    }

    /**
     * 重置超时的状态，
     */
    private void resetClock() {
        // Overtime is switched off first and a new overtime countdown then starts from the
        // accumulated study seconds; while clockService is unbound the exception is caught and
        // nothing changes.
        try {
            clockService.setOvertimeEnabled(false);
            clockService.startOvertimeCountdown(studyInfo.getLastStudy().getStudyDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses one receiver instance across pause and resume. On Android 13 and later it is
     * registered as not exported, so only broadcasts from this app reach it. Clearing
     * receiverUnregistered tells onDestroy it must still unregister.
     */
    public void registerTimerReceiver() {
        if (timerReceiver == null) {
            timerReceiver = new TimerReceiver();
        }
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.normedex.diy.clock");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(timerReceiver, intent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(timerReceiver, intent);
        }
        receiverUnregistered = false;
    }

    /**
     * After a disconnect clockService keeps its last value; only serviceBound records the loss.
     */
    private ServiceConnection clockConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            serviceBound = true;
            // The cast holds for a ClockService in this process that hands back its LocalBinder.
            ClockService.LocalBinder binder = (ClockService.LocalBinder) service;
            clockService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            serviceBound = false;
        }
    };

    private TimerReceiver timerReceiver = null;
    private boolean receiverUnregistered = false;

    /**
     * Passes each clock broadcast's type extra to handleClockType on the main thread.
     */
    public class TimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringUtils.isEmpty(action)) return;
            if (action.equals("com.normedex.diy.clock")) {
                int clockType = intent.getIntExtra("type", 0);
                handleClockType(clockType);
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_study_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The bottom button either scrolls to the user's seat when seatState is 1 or opens seat choice
     * with seat id 0, which joins the room without a specific seat.
     */
    @OnClick({R.id.title_back, R.id.tv_seat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                getSoundTwo();
                onBackPressed();
                break;
            case R.id.tv_seat://选座
                getSoundOne();
                if (seatState == 1) {
                    scrollToMySeat();
                } else {
                    chooseSeat(0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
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
     * Splits the flat list into rows of ten by integer division. Example: 25 seats give rowCount
     * 2, so the rows hold seats 0 to 9 and 10 to 19 and the last five are not added. The rows are
     * subList views over the passed list. A null or empty list clears the grid and leaves
     * hasMySeat and the button as they were.
     */
    @Override
    public void showSeats(List<SeatBean> seatlist) {
        List<SeatListBean> mList = new ArrayList<>();
        if (seatlist != null && seatlist.size() > 0) {
            int rowCount = seatlist.size() / 10;
            for (int i = 0; i < rowCount; i++) {
                List<SeatBean> list = seatlist.subList(i * 10, (i + 1) * 10);
                mList.add(new SeatListBean(list));
            }
            hasMySeat = false;
            // A seat whose user id equals the stored user id marks the user as seated, which
            // switches the bottom button to scroll to that seat.
            for (SeatBean bean : seatlist) {
                if (bean != null && bean.getUser() != null) {
                    if (UserPrefs.getUserId() == bean.getUser().getUser_id()) {
                        hasMySeat = true;
                        break;
                    }
                }
            }
            updateSeatButton(hasMySeat);
        }
        rvListView.setData(mList);
    }

    /**
     * 定时休息时间
     */
    private void updateRemainingTime() {
        // Remaining rest is the rest limit minus the rest already spent beyond the planned study
        // time. Example: limit 300, rest duration 1900 and study minute 30 give finish 1900 - 1800
        // = 100 and a 200-second rest countdown. The status becomes 8 before the countdown starts.
        if (studyInfo != null) {
            try {
                if (studyInfo.getLastStudy() != null) {
                    studyInfo.getLastStudy().setStudyStatus(8);
                }
                int rest = StudyDataManager.getInstance().getRestLimit();
                int finish = studyInfo.getLastStudy().getRestDuration() - (studyInfo.getLastStudy().getStudyMinute() * 60);
                rest = rest - finish;
                clockService.startRestCountdown(rest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads seats on every resume after the first, rebinds the clock if onPause dropped it,
     * keeps the screen on for up to ten minutes, clears both leave flags, then settles what
     * happened while away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (resumed) {
                if (mPresenter != null)
                    mPresenter.loadSeats(roomId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        resumed = true;
        // receiverUnregistered turns true only in onPause, so the first resume does not bind a
        // second time after initData.
        if (studyInfo != null && receiverUnregistered) {
            bindClockService();
        }
        // 关闭手机休眠
        if (wakeLock != null) {
            try {
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                // With reference counting off, the single release in onPause frees the lock
                // however often it was acquired.
                wakeLock.setReferenceCounted(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.startedConcentration = false;
        this.leavingByBack = false;
        try {
            // A running NotificationService means onPause started a countdown. For type 2 an
            // elapsed timeout ends the study, with finish type 3 when the status was 1 and 4
            // otherwise; type 1 fetches the session again. The service is stopped in both cases.
            if (NotificationService.serviceRunning) {
                if (studyInfo != null && studyInfo.getLastStudy() != null) {
                    if (studyInfo.getLastStudy().getStudyType() == 2) {
                        if (NotificationService.timeoutReached) {
                            // 倒计时结束
                            int status = studyInfo.getLastStudy().getStudyStatus() == 1 ? 3 : 4;
                            endStudy(status);
                        }
                    } else if (studyInfo.getLastStudy().getStudyType() == 1) {
                        resumeStudy();
                    }
                }
                stopService(new Intent(this, NotificationService.class));
            } else {
                // Without a countdown, a session flagged by onPause is fetched again once.
                if (pendingResume) {
                    pendingResume = false;
                    resumeStudy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * leavingByBack is set first so the onPause that follows leaving starts no countdown. With no
     * session, or a last study already in status 3 or 4, the screen closes at once; otherwise a
     * confirm popup asks first.
     */
    @Override
    public void onBackPressed() {
        leavingByBack = true;
        if (studyInfo == null
                || studyInfo.getLastStudy() == null
                || studyInfo.getLastStudy().getStudyStatus() == 3
                || studyInfo.getLastStudy().getStudyStatus() == 4) {
            super.onBackPressed();
            return;
        }
        new XPopup.Builder(this)
                .asCustom(new CommonNoticePopup(this, "你正在学习中，是否要离开自习室？", "取消", "确定", new CommonNoticePopup.NoticeCallback() {
                    @Override
                    public void onLeft() {
                        // Cancel clears the flag so a later pause counts down again.
                        leavingByBack = false;
                    }

                    @Override
                    public void onRight() {
                        // Confirm ends the study with finish type 3; the screen then closes from
                        // the result popup, or directly when no session remains.
                        endStudy(3);
                    }
                })).show();
    }

    /**
     * Unbinds the clock and unregisters the tick receiver, so no seconds are counted while hidden,
     * releases the wake lock, then picks a countdown for the time away.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (serviceBound && clockConnection != null) {
                unbindService(clockConnection);
                serviceBound = false;
            }
            if (timerReceiver != null) {
                unregisterReceiver(timerReceiver);
                timerReceiver.clearAbortBroadcast();
                // Marks that onResume must bind and register again.
                receiverUnregistered = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //关闭手机休眠
        if (wakeLock != null && wakeLock.isHeld()) {
            try {
                wakeLock.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // No countdown starts when the user went to the concentration screen, is leaving by
            // back, or has no session.
            if (!startedConcentration && !leavingByBack && studyInfo != null && studyInfo.getLastStudy() != null) {
                // Type 2 starts the notification service with timeout 0 and stores the leave time
                // in milliseconds under study_leave_app_time.
                if (studyInfo.getLastStudy().getStudyType() == 2) {
                    //开启倒计时到计划时间
                    startNotificationService(0);
                    long now = System.currentTimeMillis();
                    SPUtils.getInstance().put("study_leave_app_time", now);
                } else if (studyInfo.getLastStudy().getStudyType() == 1
                        && studyInfo.getLastStudy().getStudyStatus() == 2) {
                    //计划模式，开启倒计时，到计划结束
                    int remain = studyInfo.getLastStudy().getStudyMinute() * 60 - studyInfo.getLastStudy().getRestDuration();
                    if (remain > 0) {
                        startNotificationService(studyInfo.getLastStudy().getStudyMinute() * 60 - studyInfo.getLastStudy().getRestDuration());
                    }
                } else {
                    // Any other type or status sets pendingResume for the next onResume.
                    pendingResume = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the binding and the receiver only if they are still held, then drops both
     * references and resets the study info, record list and plan list kept in StudyDataManager.
     */
    @Override
    protected void onDestroy() {
        try {
            if (serviceBound && clockConnection != null) {
                unbindService(clockConnection);
            }
            if (timerReceiver != null && !receiverUnregistered) {
                unregisterReceiver(timerReceiver);
                timerReceiver.clearAbortBroadcast();
            }
            clockConnection = null;
            timerReceiver = null;
        } catch (Exception e) {
            // On failure both references are still dropped.
            e.printStackTrace();
            clockConnection = null;
            if (timerReceiver != null) {
                timerReceiver.clearAbortBroadcast();
            }
            timerReceiver = null;
        }
        //清空数据
        StudyDataManager.getInstance().setStudyInfo(null);
        StudyDataManager.getInstance().setRecordList(new ArrayList<>());
        StudyDataManager.getInstance().setPlanList(new ArrayList<>());
        super.onDestroy();
    }

    /**
     * The concentration screen hands back its session under info. A finished session with status 3
     * or 4 stops NotificationService and clears studyInfo, so back then leaves at once; an
     * unfinished one rebinds the clock. A null data intent throws and is caught, keeping the old
     * studyInfo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == StudyConcentrationActivity.ROOM_REQUEST_CODE) {
            try {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    studyInfo = (StudyInfoBean) bundle.getSerializable("info");
                    if (studyInfo != null && studyInfo.getLastStudy() != null) {
                        if (studyInfo.getLastStudy().getStudyStatus() == 3 || studyInfo.getLastStudy().getStudyStatus() == 4) {
                            if (studyInfo.getLastStudy().getStudyStatus() == 3 || studyInfo.getLastStudy().getStudyStatus() == 4) {
                                //关闭拉回倒计时服务
                                stopService(new Intent(this, NotificationService.class));
                                studyInfo = null;
                            }
                        } else {
                            bindClockService();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 学习完成，发起请求传递给服务器，
     */
    private void endStudy(int finishType) {
        // Shows loading until the end request returns; an empty result only hides it and leaves
        // the screen open. finishType becomes the status of the last study.
        showDialog();
        new ApiService().endStudy(new ResultCallback<StudyBean>() {
            @Override
            public void onResult(StudyBean studyBean) {
                hideDialog();
                if (StringUtils.isEmpty(studyBean)) {
                    return;
                }
                finishStudyWithType(studyBean, finishType);
            }
        });
    }

    /**
     * 专注结束结算页面
     */
    private void finishStudyWithType(StudyBean data, int status) {
        // Stops ClockService and marks the shared study info as not studying. The popup needs the
        // local session; without one the screen just closes.
        stopService(new Intent(this, ClockService.class));
        if (StudyDataManager.getInstance().getStudyInfo() != null) {
            StudyDataManager.getInstance().getStudyInfo().setIsStudying(0);
        }
        if (studyInfo != null && studyInfo.getLastStudy() != null) {
            studyInfo.getLastStudy().setStudyStatus(status);
            showEndPopup(data, status);
        } else {
            killMyself();
        }
    }

    /**
     * 学习结束，弹出结果界面
     */
    private void showEndPopup(StudyBean studyBean, int finishType) {
        // Skips a destroyed or finishing screen and any second popup while one is showing. Both
        // closing paths finish the screen, and the double option claims the reward.
        if (studyBean == null) return;
        if (isDestroyed() || isFinishing()) return;
        if (popupView == null || !popupView.isShow()) {
            popupView = new XPopup.Builder(this)
                    .asCustom(new ConcentrationEndPopup(this, roomType, finishType, studyBean, new ConcentrationEndPopup.EndingCallback() {
                        @Override
                        public void onRetry(View view) {
                            killMyself();
                        }

                        @Override
                        public void onDouble(int count) {
                            claimReward();
                        }

                        @Override
                        public void onDismiss() {
                            killMyself();
                        }
                    }));
            popupView.show();
        }
    }

    /**
     * 选座弹窗提示信息
     */
    private void showSeatDialog(BeForStudyDataResponse prepareData, int seatId) {
        // An existing dialog is shown again only for the same seatId. The prepareData passed in
        // is used only when a new dialog is built, and a different seatId builds a new dialog.
        if (studyDialog != null && dialogSeatId == seatId) {
            studyDialog.show();
            return;
        }
        // The seat id is stored with the new dialog so a repeat request for the same seat reopens
        // it.
        dialogSeatId = seatId;
        studyDialog = new StudyDialogHelper();
        studyDialog.open(this, prepareData, new FormCallback() {
            @Override
            public void onSubmit(Map<String, Object> result) {
                if (result != null) {
                    showDialog();
                    // Seat id 0 joins the room through joinRoom with the city and room ids; any
                    // other id takes that seat through takeSeat.
                    if (seatId == 0) {
                        result.put("city_id", cityId);
                        result.put("room_id", roomId);
                        new ApiService().joinRoom(result, new ResultCallback<StudyBean>() {
                            @Override
                            public void onResult(StudyBean studyBean) {
                                hideDialog();
                                // The dialog is dropped once the request returns, so the next
                                // request builds a fresh one from new data.
                                if (studyDialog != null) {
                                    studyDialog.dismiss();
                                    studyDialog = null;
                                }
                                if (studyBean != null) {
                                    // The label chosen in the form is copied onto the returned
                                    // study before it starts.
                                    studyBean.setLabel((String) result.get("label"));
                                    startNewStudy(studyBean);
                                }
                            }
                        });
                    } else {
                        result.put("seat_id", seatId);
                        new ApiService().takeSeat(result, new ResultCallback<StudyBean>() {
                            @Override
                            public void onResult(StudyBean studyBean) {
                                try {
                                    hideDialog();
                                    if (studyDialog != null) {
                                        studyDialog.dismiss();
                                        studyDialog = null;
                                    }
                                    if (studyBean != null) {
                                        studyBean.setLabel((String) result.get("label"));
                                        startNewStudy(studyBean);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 打开自习室页面
     */
    public static void startRoomActivity(Context context, int cityId, StreetStoreBean storeBean, StudyInfoBean studyInfoBean) {
        // Puts the three extras under the keys that initData reads.
        Intent intent = new Intent(context, StudyRoomActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("storeBean", storeBean);
        intent.putExtra("studyInfoBean", studyInfoBean);
        context.startActivity(intent);
    }

    /**
     * 开始专注行为
     */
    private void startNewStudy(StudyBean studyBean) {
        // Marks the returned seat as the user's, which also switches the bottom button to my seat,
        // then wraps the study with status 1 in a new StudyInfoBean for the concentration screen.
        // startedConcentration keeps the following onPause from starting a countdown.
        if (studyBean != null) {
            //请求成功，进入学习中,更新数据
            updateSeatOccupancy(studyBean.getSeatId(), 1);
            StudyInfoBean newStudyInfo = new StudyInfoBean();
            studyBean.setStudyStatus(1);
            newStudyInfo.setLastStudy(studyBean);
            startedConcentration = true;
            StudyConcentrationActivity.startStudy(StudyRoomActivity.this, newStudyInfo, "Room");
        }
    }

    /**
     * 继续前一次计划
     */
    private void resumeStudy() {
        // Fetches the current session for the stored user id and opens the concentration screen
        // with it.
        new ApiService().getStudyInfo(UserPrefs.getUserId(), new ResultCallback<StudyInfoBean>() {
            @Override
            public void onResult(StudyInfoBean studyInfoBean) {
                // A user who is not studying has no study to resume.
                if (studyInfoBean != null && studyInfoBean.getIsStudying() != 0) {
                    //请求数据返回
                    try {
                        StudyConcentrationActivity.startStudy(StudyRoomActivity.this, studyInfoBean, "Room");
                        startedConcentration = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 应用自习室背景
     */
    private void applyRoomBackground() {
        try {
            // Room types 1 to 5 each pick a table background; any other type keeps the layout's
            // own. OutOfMemoryError is caught too, so a failed decode of a large drawable leaves
            // the old background.
            switch (roomType) {
                case 1:
                    rlRoom.setBackgroundResource(R.drawable.study_beijing_table_bg);
                    break;
                case 2:
                    rlRoom.setBackgroundResource(R.drawable.study_bangkok_table_bg);
                    break;
                case 3:
                    rlRoom.setBackgroundResource(R.drawable.study_tokyo_table_bg);
                    break;
                case 4:
                    rlRoom.setBackgroundResource(R.drawable.study_paris_table_bg);
                    break;
                case 5:
                    rlRoom.setBackgroundResource(R.drawable.study_newyork_table_bg);
                    break;
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        // The adapter takes roomType, so roomType must already hold its final value here.
        roomAdapter = new RoomItemAdapter(roomType);
        // Spacing values of 0 dp and 15 dp are converted to pixels for the item decoration.
        roomDecoration = new RoomSpaceDecoration((int) com.jess.arms.utils.DeviceUtils.dpToPixel(this, 0.0F),
                (int) com.jess.arms.utils.DeviceUtils.dpToPixel(this, 15.0F));
        rvListView.setAdapter(roomAdapter);
        rvListView.setEnableLoadMore(false);
        rvListView.setEnableRefresh(true);
        rvListView.getRecyclerView().addItemDecoration(roomDecoration);
        rvListView.setPadding(0, 0, 0, 0);
        // Pull to refresh reloads seats for roomId; load more is disabled above, so onLoadMore
        // stays empty.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadSeats(roomId);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
        roomAdapter.setOnRoomClickListener(new RoomItemAdapter.OnRoomClickListener() {
            @Override
            public void onSeatClick(View view) {
                try {
                    // Each seat view carries its SeatBean as its tag.
                    SeatBean bean = (SeatBean) view.getTag();
                    if (bean != null) {
                        // The user's own seat opens the concentration screen with the current
                        // session, or fetches the session when none is held.
                        if (bean.getUser() != null && bean.getUser().getUser_id() == UserPrefs.getUserId()) {
                            //点击的自己的座位
                            if (studyInfo != null) {
                                startedConcentration = true;
                                StudyConcentrationActivity.startStudy(StudyRoomActivity.this, studyInfo, "Room");
                            } else {
                                resumeStudy();
                            }
                        } else {
                            // Any non-zero status means taken; the toast adds the holder's
                            // nickname and id when the user object exists.
                            if (bean.getSeatStatus() != 0) {
                                //座位被占
                                if (bean.getUser() != null) {
                                    ToastUtils.showToast("该座位有人啦，换一个座位吧" + "\n昵称：" + bean.getUser().getNickname() + "\n暖暖号：" + bean.getUser().getUser_id());
                                } else {
                                    ToastUtils.showToast("该座位有人啦，换一个座位吧");
                                }
                            } else {
                                //点击某一个有效座位
                                if (1 == seatState) {
                                    //已经在座位上学习了
                                    ToastUtils.showToast("你已在学习中了");
                                } else {
                                    chooseSeat(bean.getId());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHeaderClick() {

            }
        });
        // Placeholders fill the grid until loadSeats answers through showSeats.
        fillEmptySeats();
        if (storeBean != null) {
            roomAdapter.setBulletin(storeBean.getAnnouncement());
            //根据店铺的座位状态更新按钮
            updateSeatButton(storeBean.getSeatStatus() == 1 ? true : false);
            roomId = storeBean.getId();
            //加载自习室座位
            mPresenter.loadSeats(storeBean.getId());
        }
    }

    /**
     * 填充10*10个空座位
     */
    private void fillEmptySeats() {
        // Builds ten rows that all share one list of ten blank seats, giving a 10 by 10 grid of
        // placeholders.
        List<SeatListBean> mList = new ArrayList<>();
        List<SeatBean> beanList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            SeatBean seatBean = new SeatBean();
            beanList.add(seatBean);
        }
        for (int i = 0; i < 10; i++) {
            SeatListBean listBean = new SeatListBean(beanList);
            mList.add(listBean);
        }
        rvListView.setData(mList);
    }

    /**
     * 更新指定seatId的状态
     */
    private void updateSeatOccupancy(int seatId, int state) {
        // Updates the first seat with the matching id in place and refreshes the adapter; the
        // inner break ends the row scan and find ends the outer loop. The button follows state
        // even when no seat matched: any positive state means the user holds a seat.
        if (rvListView != null) {
            try {
                BaseAdapter adapter = rvListView.getAdapter();
                List<SeatListBean> mList = adapter.getData();
                boolean find = false;
                for (int i = 0; i < mList.size(); i++) {
                    SeatListBean bean = mList.get(i);
                    List<SeatBean> beanList = bean.getSeats();
                    for (SeatBean seatBean : beanList) {
                        if (seatBean.getId() == seatId) {
                            find = true;
                            updateSeatState(seatBean, state);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    if (find) {
                        break;
                    }
                }
                //点击的是占座
                boolean signed = state > 0 ? true : false;
                updateSeatButton(signed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新座位底部按钮状态
     */
    private void updateSeatButton(boolean requested) {
        // true sets seatState 1 with the locate-me icon and text; false sets 2 with the
        // choose-seat ones. The icon is placed above the text.
        try {
            if (requested) {
                //已经在或请求了座位，切换为点击跳到我的座位
                seatState = 1;
                Drawable rightDrawable = getDrawable(R.drawable.study_position_me);
                tvSeat.setCompoundDrawablesWithIntrinsicBounds(null, rightDrawable, null, null);
                tvSeat.setText(getResources().getString(R.string.position_me));
            } else {
                //未请求，切换成选座
                seatState = 2;
                Drawable rightDrawable = getDrawable(R.drawable.study_ic_learn);
                tvSeat.setCompoundDrawablesWithIntrinsicBounds(null, rightDrawable, null, null);
                tvSeat.setText(getResources().getString(R.string.choose_seat));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动通知计时服务
     */
    private void startNotificationService(int timeout) {
        // Does nothing while the service is flagged running. The static flag and countdown are set
        // before the service starts; on Android 8 and later it is started as a foreground service.
        if (!NotificationService.serviceRunning) {
            NotificationService.serviceRunning = true;
            NotificationService.countdownSeconds = timeout;
            try {
                Intent intent = new Intent(this, NotificationService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 滚动到我的座位位置
     */
    private void scrollToMySeat() {
        // The inner break only ends the row scan, so position ends as the last row holding the
        // user's seat, or 0 when none does; that row index plus one is passed to scrollTo.
        try {
            int position = 0;
            for (int i = 0; i < roomAdapter.getData().size(); i++) {
                SeatListBean bean = (SeatListBean) roomAdapter.getData().get(i);
                for (int j = 0; j < bean.getSeats().size(); j++) {
                    SeatBean seatBean = bean.getSeats().get(j);
                    if (seatBean.getUser() != null && seatBean.getUser().getUser_id() == UserPrefs.getUserId()) {
                        //找到我的座位了
                        position = i;
                        break;
                    }
                }
            }
            rvListView.scrollTo(position + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择座位操作
     */
    private void chooseSeat(int seatId) {
        // Uses the cached pre-study data from StudyDataManager when present; otherwise fetches it
        // under a loading dialog and shows a toast on a null response.
        BeForStudyDataResponse prepareData = StudyDataManager.getInstance().getBeforeStudyData();
        if (prepareData == null) {
            showDialog();
            new ApiService().getBeforeStudyData(new ResultCallback<BeForStudyDataResponse>() {
                @Override
                public void onResult(BeForStudyDataResponse response) {
                    hideDialog();
                    if (response != null) {
                        showSeatDialog(response, seatId);
                    } else {
                        ToastUtils.showToast("获取学习信息失败");
                    }
                }
            });
        } else {
            showSeatDialog(prepareData, seatId);
        }
    }
}
