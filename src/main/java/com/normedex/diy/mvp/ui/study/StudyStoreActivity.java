/*
 * Shows one city's study rooms as a two-column grid grouped by street, loading one street per
 * request through the presenter and decorating each batch before it reaches the list. initData
 * reads the launch extras, sets the city background, builds the adapter and requests the street at
 * the starting index. Load-more moves pageIndex down to the next street and appends it.
 * Pull-to-refresh either restarts from street 0 or prepends the street above topIndex.
 * onStreetsLoaded gets each batch with a mode constant that decides how it enters the list, while
 * the one-click button collects a study form and starts a session from it.
 */
package com.normedex.diy.mvp.ui.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerStudyStoreComponent;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.presenter.StudyStorePresenter;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.adapter.StreetStoreAdapter;
import com.normedex.diy.mvp.ui.study.entity.StreetBean;
import com.normedex.diy.mvp.ui.study.entity.StreetStoreBean;
import com.normedex.diy.mvp.ui.study.entity.StudyBean;
import com.normedex.diy.mvp.ui.study.entity.StudyInfoBean;
import com.normedex.diy.mvp.ui.study.entity.response.BeForStudyDataResponse;
import com.normedex.diy.mvp.ui.study.utils.StudyDataManager;
import com.normedex.diy.mvp.ui.study.utils.StudyDialogHelper;
import com.normedex.diy.utils.TipDialog;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.contract.StudyStoreContract;

import com.normedex.diy.mvp.ui.listener.FormCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StudyStoreActivity extends LBaseActivity<StudyStorePresenter> implements StudyStoreContract.View {

    @BindView(R.id.needOffsetView)
    View needOffsetView;

    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;


    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    @BindView(R.id.one_click_learning)
    TextView oneClickLearning;


    /**
     * Starts at 0 but is overwritten in initData, where a missing "cityId" extra gives 1.
     */
    private int cityId = 0;
    private StreetStoreAdapter adapter;
    private int streetId = 0;
    private String cityName;
    /**
     * Street index the screen opens on, read from the "index" extra.
     */
    private int startIndex = 0;
    private int studyNum = 0;
    /**
     * Each mode goes out with loadStreetStores and comes back in onStreetsLoaded, where it decides
     * whether the batch replaces, appends to or prepends to the list.
     */
    private static int MODE_REFRESH = 1;
    private static int MODE_APPEND = 2;
    private static int MODE_PREPEND = 3;
    private static int MODE_RELOAD = 4;
    private static int MODE_JUMP = 5;
    /**
     * When true, refresh reloads from street 0; when false, refresh prepends the street above
     * topIndex. initData clears it when startIndex > 0, and onStreetsLoaded sets it again once
     * topIndex reaches 0.
     */
    private boolean isInitialLoad = true;
    /**
     * Index in streets of the uppermost loaded street, while pageIndex tracks the lowest one.
     */
    private int topIndex = 0;
    // 记录最后一个街景位置
    private int pageIndex = 0;
    /**
     * Street index whose name and id go into the header of a MODE_JUMP batch.
     */
    private int jumpIndex = 0;
    /**
     * Replaced in initData by the list from StudyDataManager; every index field above indexes into
     * this list.
     */
    private List<StreetBean> streets=new ArrayList<>();

    private void initAdapter() {
        adapter = new StreetStoreAdapter(this, cityId);
        adapter.setListener(new StreetStoreAdapter.StreetStoreListener() {
            @Override
            public void onAddClick(StreetStoreBean item) {

            }

            @Override
            public void onStreetClick(int index) {
            }

            @Override
            public void onCafeClick(int index, StreetStoreBean room) {
                // A room that is not free and has a gold price only shows a tip or a toast in this
                // branch; only free or zero-price rooms open a room screen.
                if (room != null) {
                    // Set before the price check, so paid rooms are changed as well.
                    room.setCityNumber(1);
                    //如果不是免费而且设置了价格那就得弹出框提示折罚款
                    if (room.getIsFree()==0&&room.getGoldNum()>0){
                        // The price is compared with the balance held in UserPrefs; for example,
                        // price 10 and balance 6 shows the tip dialog, while price 10 and balance
                        // 12 shows the toast.
                        if (room.getGoldNum()>UserPrefs.getInstance().getGoldNum()){
                            new TipDialog().show(StudyStoreActivity.this,
                                    "喵爪不足" + room.getGoldNum() + "个，无法进入该房间", 15);
                        }else {
                            ToastUtils.showToast("进入该房间学习需要扣除"+room.getGoldNum()+"喵爪");
                        }
                    }else {
                        try {
                            // isSpecialRoom decides which of the two room screens opens.
                            if (room.isSpecialRoom()) {
                                StudyRoomFActivity.launch(StudyStoreActivity.this, cityId, room, null);
                            } else {
                                StudyRoomActivity.startRoomActivity(StudyStoreActivity.this, cityId, room, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
        rvListView.setAdapter(adapter);
        rvListView.setEmptyImage(getDrawable(R.drawable.study_no_data));
        rvListView.setEnableLoadMore(false);
        GridLayoutManager layoutManager = new GridLayoutManager(StudyStoreActivity.this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Types 6 and 7 fill both columns; every other row, and any position past the
                // data, takes one column.
                BaseAdapter adapter = rvListView.getAdapter();
                if (adapter != null) {
                    if (adapter.getData() != null && adapter.getData().size() > position) {
                        StreetStoreBean bean = (StreetStoreBean) adapter.getData().get(position);
                        if (bean.getType() == 6 || bean.getType() == 7) {
                            return layoutManager.getSpanCount();
                        }

                    }
                }
                return 1;
            }
        });
        rvListView.setLayoutManager(layoutManager);

        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the street below the lowest loaded one and appends its rooms; past the
                // last street, streets.get throws and the catch only prints the exception.
                pageIndex++;
                try {

                    mPresenter.loadStreetStores(streets.get(pageIndex).getId(), MODE_APPEND);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from street 0, or prepends the street above topIndex.
                requestStreets();
            }
        });

    }

    private void initBackground() {
        switch (cityId) {
            case 1:
                rlBackground.setBackground(getResources().getDrawable(R.drawable.study_beijing_street_bg));
                break;
            case 2:
                rlBackground.setBackground(getResources().getDrawable(R.drawable.study_bangkok_street_bg));
                break;
            case 3:
                rlBackground.setBackground(getResources().getDrawable(R.drawable.study_tokyo_street_bg));
                break;
            case 4:
                rlBackground.setBackground(getResources().getDrawable(R.drawable.study_paris_street_bg));
                break;
            case 5:
                rlBackground.setBackground(getResources().getDrawable(R.drawable.study_newyork_street_bg));
                break;
        }
        initAdapter();

        oneClickLearning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStudyData();
            }
        });

    }

    private void requestStreets() {
        // Initial-load mode resets both indexes and replaces the list from street 0. Otherwise it
        // steps topIndex up one street and prepends. Example: opened at index 3, refreshes load
        // streets 2, 1 and 0 in turn, and the reply for 0 sets isInitialLoad, so the next refresh
        // reloads from 0.
        if (isInitialLoad) {
            pageIndex = 0;
            topIndex = 0;
            try {
                mPresenter.loadStreetStores(streets.get(0).getId(), MODE_REFRESH);
            } catch (Exception e) {
                e.printStackTrace();
                // Stops the refresh spinner and turns off load-more when the street lookup or
                // request throws.
                rvListView.finishRefreshAndDisableLoadMore();
            }
        } else {
            topIndex = topIndex - 1;
            try {
                mPresenter.loadStreetStores(streets.get(topIndex).getId(), MODE_PREPEND);
            } catch (Exception e) {
                e.printStackTrace();
                rvListView.finishRefreshAndDisableLoadMore();
            }
        }
    }

    @

            OnClick({
            R.id.title_back})
    public void onClick(
    ) {
        // Back button: plays the sound, then finishes the activity.
        getSoundTwo();
        killMyself();
    }

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-button click through
        // StudyStoreActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Throws on a null intent before starting it.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The generated Dagger component injects mPresenter with this activity as its view.
        DaggerStudyStoreComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout id handed to the base class, which inflates it.
        return R.layout.activity_study_store;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        try {
            startIndex = getIntent().getIntExtra("index", 0);
            cityId = getIntent().getIntExtra("cityId", 1);
            cityName = getIntent().getStringExtra("cityName");
            studyNum = getIntent().getIntExtra("studyNum", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opening below the first street means refreshes must prepend the streets above it.
        if (startIndex>0){
            isInitialLoad=false;
        }
        topIndex=startIndex;
       pageIndex=startIndex;

        // 初始化背景
        initBackground();
        try {
            // If the list is empty or startIndex is out of range, get throws here and no request
            // is sent, so the list stays empty.
            streets=StudyDataManager.getInstance().getStreets();
            streetId = streets.get(topIndex).getId();
            // 请求街景门店数据
            mPresenter.loadStreetStores(streetId, MODE_REFRESH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 装饰处理数据
    public void decorateList(List<StreetStoreBean> list, int pageIndex) {
        // Uses the field this.pageIndex, not the parameter, so the end-of-city types depend on
        // whether the lowest loaded street is the last one, even for a prepended batch. Traces:
        // three rooms, not last street give 5, 3, and the third keeps its existing type. Three
        // rooms on the last street give 5, 3, 8. Two rooms give 5, 6 (or 5, 7 on the last street).
        // One room on the last street gives 9.
        boolean flag = this.pageIndex == streets.size() - 1;
        for (int i = 0; i < list.size(); i++) {
            StreetStoreBean room = list.get(i);
            if (i % 2 == 0) {
                if (i == 0) {
                    room.setType(5);
                    if (i == list.size() - 1 && flag) {
                        room.setType(9);
                    }
                } else {
                    if (i == list.size() - 1) {
                        if (flag) {
                            room.setType(8);
                        }
                    } else {
                        room.setType(4);
                    }
                }
            } else {
                if (i == list.size() - 1) {
                    room.setType(6);
                    if (flag) {
                        room.setType(7);
                    }
                } else {
                    room.setType(3);
                }
            }
        }

        // The header row takes its name and region id from the street at the parameter index. It
        // uses type 2 for the last street, and otherwise type 1 with the studyNum people count.
        StreetStoreBean header = new StreetStoreBean();
        header.setRoomName(streets.get(pageIndex).getName());
        header.setRegionId(streets.get(pageIndex).getId());
        if (pageIndex == streets.size() - 1) {
            header.setType(2);
        } else {
            header.setNowCityPeopleNum(studyNum);
            header.setType(1);
        }
        // Inserted at position 0 so each street's header comes before its rooms, which also puts
        // the header first in the batch for MODE_RELOAD matching.
        list.add(0, header);
    }

    /**
     * 刷新街景门店列表成功
     * @param rooms 列表数据
     * @param mode 模式
     */
    @Override
    public void onStreetsLoaded(List<StreetStoreBean> rooms, int mode) {
        if (mode == MODE_REFRESH) {// 刷新
            // Refresh and append name the header after pageIndex; prepend uses topIndex so the
            // header matches the street that was just fetched above.
            decorateList(rooms, pageIndex);
            rvListView.setData(rooms);
        } else if (mode == MODE_APPEND) {// 加载更多
            // 按照街区刷新 默认都是加在底部
            decorateList(rooms, pageIndex);
            rvListView.appendData(rooms);
        } else if (mode == MODE_PREPEND) {
            decorateList(rooms, topIndex);
            rvListView.refreshData(rooms);
        } else if (mode == MODE_RELOAD) {// 只刷新当前更新的街区
            // Acts only when the lowest loaded street is the last one. It finds the first row
            // whose regionId equals the new header's, keeps the rows before it and replaces the
            // rest. For example, [h0, r, r, h1, r] reloaded for street 1 becomes [h0, r, r] plus
            // the new batch.
            boolean flag = pageIndex == streets.size() - 1;
            if (flag) {
                decorateList(rooms, pageIndex);
                try {
                    List<StreetStoreBean> list = rvListView.getAdapter().getData();
                    for (int i = 0; i < list.size(); i++) {
                        StreetStoreBean bean = list.get(i);
                        if (bean.getRegionId() == rooms.get(0).getRegionId()) {
                            List<StreetStoreBean> newList = new ArrayList<>();
                            newList.addAll(list.subList(0, i));
                            newList.addAll(rooms);
                            rvListView.updateData(newList);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (mode == MODE_JUMP) {
            decorateList(rooms, jumpIndex);
            rvListView.setData(rooms);
        }
        // Once the last street is loaded there is nothing below, so refresh ends and load-more is
        // turned off.
        if (pageIndex == streets.size() - 1) {
            rvListView.finishRefreshAndDisableLoadMore();
        }
        // With nothing left above, the next refresh goes back to replacing from street 0.
        if (topIndex == 0) {
            isInitialLoad = true;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }


    /**
     * Cached dialog: later clicks call show() on it again, until a session start clears it.
     */
    private StudyDialogHelper studyPopup;

    private void loadStudyData() {
        // Uses cached pre-study data when present; otherwise it fetches with a loading dialog and
        // shows a toast on a null response.
        BeForStudyDataResponse res = StudyDataManager.getInstance().getBeforeStudyData();
        if (res == null) {
            showDialog();
            new ApiService().getBeforeStudyData(new ResultCallback<BeForStudyDataResponse>() {
                @Override
                public void onResult(BeForStudyDataResponse response) {
                    hideDialog();
                    if (response != null) {
                        showStudyPopup(response);
                    } else {
                        ToastUtils.showToast("获取学习信息失败");
                    }
                }
            });
        } else {
            showStudyPopup(res);
        }
    }

    // 展示学习选择弹框
    private void showStudyPopup(BeForStudyDataResponse res) {
        if (studyPopup != null) {
            studyPopup.show();
        } else {
            try {
                // The data may arrive after the activity is gone, so no dialog is opened on a
                // destroyed activity.
                if (!isDestroyed()) {
                    studyPopup = new StudyDialogHelper();
                    studyPopup.open(StudyStoreActivity.this, res, new FormCallback() {
                        @Override
                        public void onSubmit(Map<String, Object> paras) {
                            if (paras != null) {
                                // Adds the city and room id 0 to the form's answers before
                                // starting the session.
                                paras.put("city_id", cityId);
                                paras.put("room_id", 0);
                                showDialog();
                                new ApiService().startStudy(paras, new ResultCallback<StudyBean>() {
                                    @Override
                                    public void onResult(StudyBean data) {
                                        try {
                                            hideDialog();

                                            // Dropping the cached dialog after a reply means the
                                            // next click builds a new one from current data.
                                            if (studyPopup != null) {
                                                studyPopup.dismiss();
                                                studyPopup = null;
                                            }
                                            if (data != null) {
                                                StudyInfoBean res = new StudyInfoBean();
                                                data.setStudyStatus(1);
                                                // The "label" answer from the form is copied onto
                                                // the returned session.
                                                data.setLabel((String) paras.get("label"));
                                                res.setLastStudy(data);
                                                // Room type 1 opens StudyConcentrationActivity; any
                                                // other type opens StudyConcentrationFActivity.
                                                if (data.getRoomType() == 1) {
                                                    StudyConcentrationActivity.startStudy(StudyStoreActivity.this, res, "store");
                                                } else {
                                                    StudyConcentrationFActivity.launch(StudyStoreActivity.this, res, "store");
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the screen with the same extra keys that initData reads back.
     */
    public static void launch(Context context, int cityId, String cityName, int index, int studyNum) {
        Intent it = new Intent(context, StudyStoreActivity.class);
        it.putExtra("cityId", cityId);
        it.putExtra("cityName", cityName);
        it.putExtra("index", index);
        it.putExtra("studyNum", studyNum);
        context.startActivity(it);
    }
}
