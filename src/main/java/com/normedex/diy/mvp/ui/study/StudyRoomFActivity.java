/*
 * Shows a study room's seats as rows of two, lets the user join the room or take a chosen seat,
 * and opens the concentration screen for the study that results. Seats come from the presenter's
 * loadSeats through onSeatsLoaded, and the seat button switches between scrolling to the user's
 * own seat and opening the seat dialog. While a study is active, the activity binds ClockService,
 * registers a receiver for clock broadcasts that advance the study and rest counters, and creates
 * a screen wake lock. On pause it unbinds, unregisters and may start NotificationService to keep
 * counting in the background. On resume it rebinds and either finishes the study or reopens it
 * from the server. The studyInfo field and the flags studyLaunched, leavingByBack, pendingResume,
 * serviceBound and receiverUnregistered are shared across these lifecycle methods and decide each
 * branch.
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
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.View;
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
import com.normedex.diy.di.component.DaggerStudyRoomFComponent;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.presenter.StudyRoomFPresenter;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.adapter.FriendRoomItemAdapter;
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
import com.normedex.diy.service.ClockService;
import com.normedex.diy.service.NotificationService;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.contract.StudyRoomContract2;

import com.normedex.diy.mvp.ui.listener.FormCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the room view contract. Every lifecycle step reads the same studyInfo, so a non-null
 * studyInfo with a last study whose status is neither 3 nor 4 is treated as an ongoing study.
 */
public class StudyRoomFActivity extends LBaseActivity<StudyRoomFPresenter> implements StudyRoomContract2.View {

    /**
     * Passed to setStatusBar in initData to offset content below the status bar.
     */
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    /**
     * Its icon and text are set only by updateSeatButton, and a click on it branches on seatMode.
     */
    @BindView(R.id.tv_seat)
    TextView tvSeat;

    /**
     * Defaults to 1 when no store is passed. It is handed to the seat adapter and to the end
     * popup.
     */
    private int storeType = 1;

    /**
     * Kept so that showEndPopup does not stack a second end popup while one is still showing.
     */
    private BasePopupView popupView;
    private FriendRoomItemAdapter friendAdapter;
    private StreetStoreBean storeBean;
    /**
     * Non-null only while a study is known. It is cleared after a result with status 3 or 4, and
     * it gates service binding, the back prompt and the background service in onPause.
     */
    private StudyInfoBean studyInfo;
    /**
     * Read from the intent with a default of 1, and sent as city_id when joining a room without a
     * chosen seat.
     */
    private int cityId;
    /**
     * Set by onBackPressed so that the onPause that follows does not start the background
     * notification service. It is reset by onResume or by cancelling the leave prompt.
     */
    private boolean leavingByBack = false;
    /**
     * Set in onPause when a type 1 study is not counting down, so the next onResume reopens the
     * current study from the server.
     */
    private boolean pendingResume = false;
    /**
     * Lets onResume skip the seat reload on its first run, because initRoomList already requested
     * the seats.
     */
    private boolean resumedOnce = false;
    private boolean isSeated = false;
    /**
     * Written only by updateSeatButton.
     */
    private int seatMode = 1;//入座模式 1入座 2选座
    /**
     * Taken from the store bean's id and used for every seat reload and room join. It stays 0 when
     * no store was passed.
     */
    private int roomId;//房间id

    /**
     * Created on the first seat dialog and reused afterwards. It is dismissed and set to null once
     * a join or take-seat response arrives, so the next open builds a fresh dialog.
     */
    private StudyDialogHelper studyHelper;
    /**
     * Seat id for the pending dialog submit, where 0 means joining the room without a specific
     * seat.
     */
    private int selectedSeatId;


    //硬件锁
    PowerManager.WakeLock wakeLock;

    /**
     * The extra keys written here must match the keys initData reads back.
     */
    public static void launch(Context context, int cityId, StreetStoreBean storeBean, StudyInfoBean studyInfo) {
        Intent i = new Intent(context, StudyRoomFActivity.class);
        i.putExtra("cityId", cityId);
        i.putExtra("storeBean", storeBean);
        i.putExtra("studyInfoBean", studyInfo);
        context.startActivity(i);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //设置顶部状态栏高度
        setStatusBar(needOffsetView);
        try {
            // A missing cityId extra falls back to 1. A failed cast is caught and leaves the bean
            // fields null.
            cityId = getIntent().getIntExtra("cityId", 1);
            storeBean = (StreetStoreBean) getIntent().getSerializableExtra("storeBean");
            studyInfo = (StudyInfoBean) getIntent().getSerializableExtra("studyInfoBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (storeBean != null) {
            storeType = storeBean.getType();
        }
        // Builds the list and requests seats before any service binding, so the grid shows
        // placeholders right away.
        initRoomList();
        // The clock service and its receiver are bound only when a study was passed in.
        if (studyInfo != null) {
            bindClockService();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The Dagger build and inject call supplies mPresenter, which the seat loading calls
        // depend on.
        DaggerStudyRoomFComponent
                .builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_study_room_f;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results coming back from the concentration screen, which returns the
        // updated study info under the "info" key.
        if (requestCode == StudyConcentrationFActivity.ROOM_REQUEST_CODE) {
            try {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    studyInfo = (StudyInfoBean) bundle.getSerializable("info");
                    if (studyInfo != null && studyInfo.getLastStudy() != null) {
                        // Any status other than 3 or 4 counts as still running, so the clock
                        // service and receiver are bound again for it.
                        if (studyInfo.getLastStudy().getStudyStatus() != 3 && studyInfo.getLastStudy().getStudyStatus() != 4) {
                            //绑定service
                            bindClockService();
                        } else if (studyInfo.getLastStudy().getStudyStatus() == 3 || studyInfo.getLastStudy().getStudyStatus() == 4) {
                            //关闭通知服务
                            stopService(new Intent(this, NotificationService.class));
                            // Dropping the study makes onPause, onBackPressed and onResume behave
                            // as if no study were active.
                            this.studyInfo = null;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @OnClick({R.id.title_back, R.id.tv_seat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                getSoundTwo();
                onBackPressed();
                break;
            case R.id.tv_seat:
                getSoundOne();
                // In mode 1 the user already holds a seat, so the button only scrolls to it.
                // Otherwise passing 0 opens the dialog for joining the room with no specific seat.
                if (seatMode == 1) {
                    scrollToMySeat();
                } else {
                    chooseSeat(0);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        try {
            // Unbinds only while bound. The receiver is unregistered only if onPause has not
            // already done it, because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            if (serviceBound && clockConnection != null) {
                unbindService(clockConnection);
            }
            if (this.timerReceiver != null && !receiverUnregistered) {
                this.unregisterReceiver(this.timerReceiver);
                this.timerReceiver.clearAbortBroadcast();
            }
            clockConnection = null;
            timerReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
            clockConnection = null;
            if (timerReceiver != null) {
                timerReceiver.clearAbortBroadcast();
            }
            timerReceiver = null;
        }

        // Resets the shared StudyDataManager state so that a later screen does not see this room's
        // study, records or plans.
        StudyDataManager.getInstance().setStudyInfo(null);
        StudyDataManager.getInstance().setRecordList(new ArrayList<>());
        StudyDataManager.getInstance().setPlanList(new ArrayList<>());
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //注销服务和广播
        try {
            // serviceBound is cleared so that onDestroy does not unbind a second time.
            if (serviceBound && clockConnection != null) {
                unbindService(clockConnection);
                serviceBound = false;
            }
            if (this.timerReceiver != null) {
                unregisterReceiver(this.timerReceiver);
                timerReceiver.clearAbortBroadcast();
                // Marks the receiver as unregistered, which makes onResume register it again and
                // makes onDestroy skip it.
                receiverUnregistered = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //释放硬件锁
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            try {
                this.wakeLock.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //开启自习服务
        try {
            // The background service runs only when the app is left some other way than opening
            // the concentration screen or pressing back, and only while a study is known.
            if (!studyLaunched && !leavingByBack && studyInfo != null) {
                if (studyInfo.getLastStudy() != null) {
                    // Type 2 counts up, so the service gets 0 and the leave time is saved for
                    // later use.
                    if (studyInfo.getLastStudy().getStudyType() == 2) {
                        startNotificationService(0);
                        //记录离开时间
                        SPUtils.getInstance().putLong("study_leave_app_time", System.currentTimeMillis());
                    } else {
                        if (studyInfo.getLastStudy().getStudyType() == 1 && studyInfo.getLastStudy().getStudyStatus() == 2) {
                            // Remaining countdown in seconds, e.g. 25 minutes with 600 rest seconds
                            // counted gives 1500 - 600 = 900. A non-positive result starts no
                            // service.
                            int countSec = ((studyInfo.getLastStudy().getStudyMinute() * 60) - studyInfo.getLastStudy().getRestDuration());
                            if (countSec > 0) {
                                startNotificationService(countSec);
                            }
                        } else {
                            //标记暂停恢复
                            pendingResume = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新座位数据
        try {
            // On every resume after the first, the seats are reloaded because other users may have
            // changed them meanwhile.
            if (resumedOnce) {
                mPresenter.loadSeats(roomId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        resumedOnce = true;
        //重新绑定服务和广播
        try {
            // Rebinds only after onPause unregistered the receiver. timerReceiver is non-null only
            // once bindClockService has run.
            if (receiverUnregistered && timerReceiver != null && clockConnection != null) {
                bindService(new Intent(getApplicationContext(), ClockService.class), clockConnection, Context.BIND_AUTO_CREATE);
                registerClockReceiver();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //启用硬件锁
        try {
            if (this.wakeLock != null) {
                // The lock is held for at most 10 minutes. Turning off reference counting means
                // the single release in onPause frees it no matter how many times it was acquired.
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                wakeLock.setReferenceCounted(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both flags are reset here so that the next pause is judged on its own.
        studyLaunched = false;
        leavingByBack = false;

        //处理自习服务逻辑
        try {
            // A running notification service means the study kept counting in the background. A
            // type 2 study that hit its timeout is finished with status 3 when it was at status 1
            // and 4 otherwise. A type 1 study is reopened from the server. In every case the
            // service is then stopped.
            if (NotificationService.serviceRunning) {
                if (studyInfo != null && studyInfo.getLastStudy() != null) {
                    if (studyInfo.getLastStudy().getStudyType() == 2) {
                        if (NotificationService.timeoutReached) {
                            finishStudy(studyInfo.getLastStudy().getStudyStatus() == 1 ? 3 : 4);
                        }
                    } else if (studyInfo.getLastStudy().getStudyType() == 1) {
                        openCurrentStudy();
                    }
                }
                stopService(new Intent(this, NotificationService.class));
            } else if (pendingResume) {
                pendingResume = false;
                openCurrentStudy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set just before the concentration screen opens so that onPause does not start the background
     * service for that navigation.
     */
    boolean studyLaunched = false;

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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

    /**
     * Turns the flat seat list into rows of two and records whether the current user holds any
     * seat. A null or empty list still replaces the placeholders with an empty grid, but it leaves
     * the seat button unchanged.
     */
    @Override
    public void onSeatsLoaded(List<SeatBean> list) {
        List<SeatListBean> seatLists = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // Rounds the half up, for example 4 seats give 2 rows and 7 seats give 4.
            int count = (list.size() + 1) / 2;
            for (int i = 0; i < count; i++) {
                int startIndex = i * 2;
                int endIndex = Math.min((i + 1) * 2, list.size());
                // Rows hold two seats each, so with an odd count the last seat is paired with an
                // empty placeholder, e.g. 5 seats give 3 rows.
                List<SeatBean> seatBeans = new ArrayList<>(list.subList(startIndex, endIndex));
                if (seatBeans.size() < 2) {
                    seatBeans.add(new SeatBean());
                }
                seatLists.add(new SeatListBean(seatBeans));
            }

            // The user counts as seated when any seat's user id equals the stored user id. This
            // flag then picks the seat button mode.
            isSeated = false;
            for (SeatBean seatBean : list) {
                if (seatBean != null && seatBean.getUser() != null) {
                    if (UserPrefs.getUserId() == seatBean.getUser().getUser_id()) {
                        isSeated = true;
                        break;
                    }
                }
            }

            updateSeatButton(isSeated);

        }
        rvListView.setData(seatLists);
    }


    private void initRoomList() {
        this.friendAdapter = new FriendRoomItemAdapter(storeType);
        rvListView.setAdapter(friendAdapter);
        // Load more is turned off and a pull to refresh reloads the seats of the current room.
        rvListView.setEnableLoadMore(false);
        rvListView.setEnableRefresh(true);
        rvListView.setPadding(0, 0, 0, 0);
        //设置上拉加载下拉刷新相关监听
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadSeats(roomId);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        friendAdapter.setOnRoomClickListener(new RoomItemAdapter.OnRoomClickListener() {
            @Override
            public void onHeaderClick() {

            }

            @Override
            public void onSeatClick(View view) {
                try {
                    // The seat is read back from the clicked view's tag. Seats without a tag are
                    // ignored.
                    SeatBean seatBean = (SeatBean) view.getTag();
                    if (seatBean != null) {
                        // For the user's own seat, the known study is opened directly. Without a
                        // known study it is fetched from the server first.
                        if (seatBean.getUser() != null && seatBean.getUser().getUser_id() == UserPrefs.getUserId()) {//如果是自己的座位，返回对应的自习界面
                            if (studyInfo != null) {
                                studyLaunched = true;
                                StudyConcentrationFActivity.launch(StudyRoomFActivity.this, studyInfo, "Room");
                            } else
                                openCurrentStudy();
                        } else {
                            // A non-zero seat status means the seat is taken, so the toast names
                            // the occupant when the seat has a user.
                            if (seatBean.getSeatStatus() != 0) {//有人
                                if (seatBean.getUser() != null)
                                    ToastUtils.showToast("该座位有人啦，换一个座位吧\n昵称：" + seatBean.getUser().getNickname() + "\n暖暖号：" + seatBean.getUser().getUser_id());
                                else
                                    ToastUtils.showToast("该座位有人啦，换一个座位吧");
                            } else {//无人
                                // A free seat in mode 1 only shows a notice, because the user
                                // already has a seat. In mode 2 the seat dialog opens for that
                                // seat's id.
                                if (1 == seatMode)
                                    ToastUtils.showToast("你已在学习中了");
                                else
                                    chooseSeat(seatBean.getId());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 先显示空座位占位
        initSeatData();

        if (storeBean != null) {
            friendAdapter.setBulletin(storeBean.getAnnouncement());
            // A store seat status of 1 marks the user as already seated, which sets the button
            // before the seat list arrives.
            boolean isMe = storeBean.getSeatStatus() == 1;
            updateSeatButton(isMe);
            roomId = storeBean.getId();
            mPresenter.loadSeats(storeBean.getId());
        }

    }

    /**
     * Asks the server for the user's study and opens the concentration screen only when the
     * response reports one in progress. A null response opens nothing.
     */
    private void openCurrentStudy() {
        new com.normedex.diy.mvp.api.service.ApiService().getStudyInfo(UserPrefs.getUserId(), new ResultCallback<StudyInfoBean>() {
            @Override
            public void onResult(StudyInfoBean studyInfoBean) {
                // A user who is not studying has no current study, so nothing is opened.
                if (studyInfoBean != null && studyInfoBean.getIsStudying() != 0) {
                    try {
                        StudyConcentrationFActivity.launch(StudyRoomFActivity.this, studyInfoBean, "Room");
                        studyLaunched = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 入座方式 0 入座  非零 选座那个
     */
    private void chooseSeat(int seatId) {
        // Cached pre-study data opens the dialog at once. Otherwise it is fetched under a loading
        // dialog, and a null response shows a failure toast instead.
        BeForStudyDataResponse studyData = StudyDataManager.getInstance().getBeforeStudyData();
        if (studyData == null) {
            showDialog();
            new ApiService().getBeforeStudyData(new ResultCallback<BeForStudyDataResponse>() {
                @Override
                public void onResult(BeForStudyDataResponse beForStudyDataResponse) {
                    hideDialog();
                    if (beForStudyDataResponse != null) {
                        showSeatDialog(beForStudyDataResponse, seatId);
                    } else {
                        ToastUtils.showToast("获取学习信息失败");
                    }
                }
            });

            return;
        }
        showSeatDialog(studyData, seatId);

    }

    private void showSeatDialog(BeForStudyDataResponse studyData, int seatId) {
        // A reused helper keeps the form callback from its first open, so the callback reads the
        // seat from selectedSeatId, which is updated on every open.
        this.selectedSeatId = seatId;
        if (this.studyHelper != null) {
            this.studyHelper.show();
        } else {
            studyHelper = new StudyDialogHelper();
            studyHelper.open(this, studyData, new FormCallback() {
                @Override
                public void onSubmit(Map<String, Object> map) {
                    if (map != null) {
                        showDialog();
                        // Seat id 0 joins the room with city and room ids, and the server picks
                        // the seat. Any other id takes that exact seat.
                        if (selectedSeatId == 0) {
                            map.put("city_id", cityId);
                            map.put("room_id", roomId);
                            new ApiService().joinRoom(map, new ResultCallback<StudyBean>() {
                                @Override
                                public void onResult(StudyBean studyBean) {
                                    hideDialog();
                                    // The helper is dropped whatever the response, so the next
                                    // dialog is built again from current data.
                                    if (studyHelper != null) {
                                        studyHelper.dismiss();
                                        studyHelper = null;
                                    }
                                    if (studyBean != null) {
                                        // The label chosen in the form is copied onto the new
                                        // study before the concentration screen opens.
                                        studyBean.setLabel((String) map.get("label"));
                                        handleNewStudy(studyBean);
                                    }
                                }
                            });
                        } else {
                            map.put("seat_id", selectedSeatId);
                            new ApiService().takeSeat(map, new ResultCallback<StudyBean>() {
                                @Override
                                public void onResult(StudyBean studyBean) {
                                    try {
                                        hideDialog();
                                        if (studyHelper != null) {
                                            studyHelper.dismiss();
                                            studyHelper = null;
                                        }
                                        if (studyBean != null) {
                                            studyBean.setLabel((String) map.get("label"));
                                            handleNewStudy(studyBean);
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
    }

    /**
     * pos is the row index of the user's seat. It stays 0 when no seat matches, which scrolls to
     * position 1.
     */
    private void scrollToMySeat() {
        try {
            int pos = 0;
            for (int i = 0; i < friendAdapter.getData().size(); i++) {
                SeatListBean data = (SeatListBean) friendAdapter.getData().get(i);
                for (int j = 0; j < data.getSeats().size(); j++) {
                    SeatBean seatBean = data.getSeats().get(j);
                    if (seatBean.getUser() != null) {
                        if (UserPrefs.getUserId() == seatBean.getUser().getUser_id()) {
                            pos = i;
                            break;
                        }
                    }
                }
            }
            rvListView.scrollTo(pos + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All 25 placeholder rows share one list of two empty seats.
     */
    private void initSeatData() {
        List<SeatListBean> data = new ArrayList<>();

        List<SeatBean> seatLists = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            seatLists.add(new SeatBean());
        }
        for (int i = 0; i < 25; i++) {
            data.add(new SeatListBean(seatLists));
        }

        rvListView.setData(data);
    }

    /**
     * 根据用户是否入座，更新实际的操作状态
     *
     * @param isMe
     */
    private void updateSeatButton(boolean isMe) {
        try {
            if (isMe) {
                this.seatMode = 1;
                tvSeat.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.study_position_me), null, null);
                tvSeat.setText(getResources().getString(R.string.position_me));
            } else {
                this.seatMode = 2;
                tvSeat.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.study_ic_learn), null, null);
                tvSeat.setText(getResources().getString(R.string.choose_seat));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the new seat as taken by the user, wraps the study with status 1 in a fresh
     * StudyInfoBean, and opens the concentration screen. The room's own studyInfo is left
     * unchanged here.
     */
    private void handleNewStudy(StudyBean studyBean) {
        if (studyBean != null) {
            updateSeatState(studyBean.getSeatId(), 1);
            StudyInfoBean infoBean = new StudyInfoBean();
            studyBean.setStudyStatus(1);
            infoBean.setLastStudy(studyBean);
            studyLaunched = true;
            StudyConcentrationFActivity.launch(this, infoBean, "Room");
        }
    }

    /**
     * Nothing happens when the static running flag is already set. The countdown is stored in a
     * static field before the service starts, and a failed start clears the flag again.
     */
    private void startNotificationService(int timeCountSec) {
        if (!NotificationService.serviceRunning) {
            NotificationService.serviceRunning = true;
            NotificationService.countdownSeconds = timeCountSec;
            try {
                Intent intent = new Intent(this, NotificationService.class);
                // Android 8 and later require startForegroundService to start a service from the
                // background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                NotificationService.serviceRunning = false;
            }
        }
    }

    /**
     * The status passed in is carried to the end popup once the server confirms that the study
     * ended.
     */
    private void finishStudy(int status) {
        showDialog();
        new ApiService().endStudy(new ResultCallback<StudyBean>() {
            @Override
            public void onResult(StudyBean studyBean) {
                hideDialog();
                if (!StringUtils.isEmpty(studyBean)) {//自习结束

                    showConcentrationEnd(studyBean, status);
                }
            }
        });
    }

    /**
     * Stops the clock, marks the shared study info as not studying, and records the end stage.
     * Without a known study the activity simply closes.
     */
    private void showConcentrationEnd(StudyBean study, int stage) {
        //关闭服务
        stopService(new Intent(this, ClockService.class));
        if (StudyDataManager.getInstance().getStudyInfo() != null)
            StudyDataManager.getInstance().getStudyInfo().setIsStudying(0);
        if (studyInfo != null && studyInfo.getLastStudy() != null) {
            studyInfo.getLastStudy().setStudyStatus(stage);
            showEndPopup(study, stage);
        } else {
            killMyself();
        }
    }


    private void showEndPopup(StudyBean study, int stage) {
        // No popup is opened for a null study or for an activity that is going away.
        if (study == null || isDestroyed() || isFinishing()) return;
        if (popupView != null && popupView.isShow()) {
            return;
        }
        // Retry and dismiss both close the activity. The double option claims a reward instead.
        ConcentrationEndPopup endPopup = new ConcentrationEndPopup(this, storeType, stage, study, new ConcentrationEndPopup.EndingCallback() {
            @Override
            public void onRetry(View view) {
                killMyself();
            }

            @Override
            public void onDouble(int modeType) {
                requestClaimReward();
            }

            @Override
            public void onDismiss() {
                killMyself();
            }
        });
        popupView = new XPopup.Builder(this).asCustom(endPopup).show();
    }

    private void requestClaimReward() {
        new ApiService().claimReward(new ResultCallback<StudyBean>() {
            @Override
            public void onResult(StudyBean bean) {
                if (bean != null) {
                    // Adds the points returned by the server to the locally stored total.
                    UserPrefs.getInstance().addPoints(bean.getPoints());
                    ToastUtils.showToast("领取成功");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Set before the prompt so that a pause caused by it does not start the background
        // service.
        leavingByBack = true;
        //判断是否在学习状态
        if (studyInfo != null && studyInfo.getLastStudy() != null && studyInfo.getLastStudy().getStudyStatus() != 3 && studyInfo.getLastStudy().getStudyStatus() != 4) {// 学习中
            new XPopup.Builder(this).asCustom(new CommonNoticePopup(this, "你正在学习中，是否要离开自习室？", "取消", "确定", new CommonNoticePopup.NoticeCallback() {
                @Override
                public void onLeft() {
                    leavingByBack = false;
                }

                @Override
                public void onRight() {
                    finishStudy(3);
                }
            })).show();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Forwards the int extra "type" of each clock broadcast to handleClockType. A missing extra
     * gives 0, which matches no case.
     */
    public class TimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!StringUtils.isEmpty(action)) {
                if (action.equals("com.normedex.diy.clock")) {
                    handleClockType(intent.getIntExtra("type", 0));
                }
            }
        }
    }

    /**
     * Applies one clock tick. Stages 1 and 2 add a study second, stages 4 and 7 add a rest second,
     * stage 5 switches to the rest countdown, and stage 6 ends the study with status 4. Any
     * exception, such as one from a missing study, is caught.
     */
    private void handleClockType(int stage) {
        try {
            switch (stage) {
                case 1:
                    studyInfo.getLastStudy().setStudyDuration(studyInfo.getLastStudy().getStudyDuration() + 1);
                    break;
                case 2:
                    studyInfo.getLastStudy().setStudyDuration(studyInfo.getLastStudy().getStudyDuration() + 1);
                    // Stage 2 also restarts the clock from the study duration.
                    resumeClockService();
                    break;
                case 4:
                case 7:
                    // Each stage 4 or 7 broadcast adds one rest second.
                    studyInfo.getLastStudy().setRestDuration(studyInfo.getLastStudy().getRestDuration() + 1);
                    break;
                // When the study is at status 2, the study is reported first and the rest
                // countdown starts after that.
                case 5:
                    if (studyInfo.getLastStudy().getStudyStatus() == 2)
                        new ApiService().reportStudy(0, null);
                    syncClockRemaining();
                    break;
                case 6:
                    finishStudy(4);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void syncClockRemaining() {
        if (studyInfo == null) return;
        try {
            if (studyInfo.getLastStudy() != null)
                studyInfo.getLastStudy().setStudyStatus(8);
            // The rest limit from the shared data manager is the base from which the overrun is
            // subtracted.
            int studyStart = StudyDataManager.getInstance().getRestLimit();
            // The value passed on is the rest time less the rest seconds counted past the planned
            // seconds. For example, rest time 300, 25 minutes and 1560 rest seconds give 240.
            int studyEnd = (studyInfo.getLastStudy().getRestDuration() - studyInfo.getLastStudy().getStudyMinute() * 60);
            clockService.startRestCountdown(studyStart - studyEnd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns overtime off and restarts the clock's countdown from the accumulated study duration.
     */
    private void resumeClockService() {
        try {
            clockService.setOvertimeEnabled(false);
            clockService.startOvertimeCountdown(studyInfo.getLastStudy().getStudyDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the first seat with a matching id and refreshes the adapter only when such a seat
     * was found. The seat button is updated either way, and any status above 0 shows the own-seat
     * mode.
     */
    private void updateSeatState(int seatId, int status) {
        if (rvListView != null) {
            try {
                BaseAdapter adapter = rvListView.getAdapter();
                List<SeatListBean> holders = adapter.getData();
                boolean haveSeat = false;
                for (int i = 0; i < holders.size(); i++) {
                    SeatListBean data = holders.get(i);
                    for (SeatBean seatBean : data.getSeats()) {
                        if (seatBean.getId() == seatId) {
                            applySeatState(seatBean, status);
                            haveSeat = true;
                            break;
                        }
                    }
                    if (haveSeat) {
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                updateSeatButton(status > 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Status 1 gives the seat to the current user, status 2 changes only the status, and any other
     * value empties the seat and clears its user id and sex.
     */
    private void applySeatState(SeatBean seatBean, int status) {
        if (status == 1) {//当前座位有人
            seatBean.setSeatStatus(status);
            if (seatBean.getUser() != null) {
                seatBean.getUser().setUser_id(UserPrefs.getUserId());
                seatBean.getUser().setSex(UserPrefs.getInstance().getSex());
            }
        } else if (status == 2) {
            seatBean.setSeatStatus(status);
        } else {//标记为空
            seatBean.setSeatStatus(0);
            if (seatBean.getUser() != null) {
                seatBean.getUser().setUser_id(0);
                seatBean.getUser().setSex(0);
            }
        }
    }

    /**
     * True only between onServiceConnected and an unbind or disconnect. Every unbind checks it
     * first.
     */
    private boolean serviceBound = false;
    /**
     * The binder is cast to ClockService.LocalBinder to reach the service instance that the clock
     * methods call.
     */
    private ServiceConnection clockConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            //获取service实例
            serviceBound = true;
            ClockService.LocalBinder binder = (ClockService.LocalBinder) iBinder;
            clockService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBound = false;
        }
    };

    /**
     * Created once by registerClockReceiver and reused each time it is registered again.
     */
    private TimerReceiver timerReceiver = null;
    ClockService clockService;


    /**
     * Binds the clock service, registers the broadcast receiver and creates a screen-bright wake
     * lock. The lock is only created here, and onResume acquires it.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void bindClockService() {
        try {
            bindService(new Intent(getApplicationContext(), ClockService.class), clockConnection, Context.BIND_AUTO_CREATE);
            registerClockReceiver();
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            if (powerManager != null) {
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "WakeLock");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On Android 13 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps
     * cannot send it clock broadcasts. The flag is then cleared so that later teardown unregisters
     * it.
     */
    public void registerClockReceiver() {
        if (timerReceiver == null) {
            timerReceiver = new TimerReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.normedex.diy.clock");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(timerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(timerReceiver, filter);
        }
        receiverUnregistered = false;
    }

    /**
     * True after onPause unregisters the receiver. It makes onResume register the receiver again
     * and makes onDestroy skip unregistering it.
     */
    private boolean receiverUnregistered = false;

}
