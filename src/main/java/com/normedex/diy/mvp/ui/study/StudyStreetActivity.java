/*
 * Shows one city's study street as a paged list of rooms, two to a row, and lets the user open a
 * room or start a quick study session from it. initData reads the city from the intent, colors the
 * page, wires refresh and load-more to the presenter's loadStreetStores, and asks for the first
 * page. The presenter answers through showStoreList, which pairs the stores into rows. Tapping a
 * room opens one of two room screens unless the room costs paws. The one-click button gets
 * pre-study data from the cache or the network, shows a form dialog, and submits it to start
 * studying before opening a concentration screen.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerStudyStreetComponent;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.presenter.StudyStreetPresenter;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.adapter.StreetListAdapter;
import com.normedex.diy.mvp.ui.study.entity.CityBean;
import com.normedex.diy.mvp.ui.study.entity.StreetListBean;
import com.normedex.diy.mvp.ui.study.entity.StreetStoreBean;
import com.normedex.diy.mvp.ui.study.entity.StudyBean;
import com.normedex.diy.mvp.ui.study.entity.StudyInfoBean;
import com.normedex.diy.mvp.ui.study.entity.response.BeForStudyDataResponse;
import com.normedex.diy.mvp.ui.study.utils.StudyDataManager;
import com.normedex.diy.mvp.ui.study.utils.StudyDialogHelper;
import com.normedex.diy.utils.TipDialog;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import com.normedex.diy.mvp.ui.listener.FormCallback;
import com.normedex.diy.mvp.ui.listener.ItemClickListener;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.normedex.diy.mvp.contract.StudyStreetContract;

/**
 * 用于展示学习大街
 */

public class StudyStreetActivity extends LBaseActivity<StudyStreetPresenter> implements StudyStreetContract.View {
    /**
     * ButterKnife fills these four views when onCreate binds the activity; they are null before
     * binding and after unbind.
     */
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.ll_street)
    RelativeLayout llStreet;
    @BindView(R.id.one_click_learning)
    TextView oneClickLearning;
    private StreetListAdapter streetAdapter;
    /**
     * Stays null when the intent carries no cityBean extra.
     */
    private CityBean cityBean ;
    /**
     * Defaults used when no CityBean arrives: city id 1 and theme 1, so the page still loads city
     * 1 with the first color.
     */
    private int cityId = 1 ;
    /**
     * Theme number taken from CityBean.getNumber; it picks the background in applyThemeColor, goes
     * to the adapter, and is stamped on each tapped store.
     */
    private int theme = 1;
    /**
     * Kept across clicks so a second tap shows the same dialog again; set back to null after each
     * study-start reply so the next tap builds a fresh one.
     */
    private StudyDialogHelper studyDialog;

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        // The key must match the one start puts, and the cast needs the extra to be a CityBean.
        CityBean bean= (CityBean) getIntent().getSerializableExtra("cityBean");
        if(bean!=null){
            cityBean=bean;
            cityId=cityBean.getId();
            theme=cityBean.getNumber();
        }
        // Runs after the extra is read so the color follows the chosen city; for example, number 3
        // gives color_C7DB92.
        applyThemeColor();
        // The adapter receives theme when it is built, so it must be created after theme is known.
        streetAdapter=new StreetListAdapter(theme);
        rvListView.setAdapter(streetAdapter);
        rvListView.setEmptyImage(getDrawable(R.drawable.study_no_data));
        // Refresh reloads from the first page (true) and load-more asks for the next page (false);
        // both answer in showStoreList with the same flag.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mPresenter.loadStreetStores(cityId,false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.loadStreetStores(cityId,true) ;
            }
        });

        streetAdapter.setListener(new ItemClickListener<StreetStoreBean>() {
            @Override
            public void onItemClick(StreetStoreBean data, int position) {
                if(data!=null){
                    data.setCityNumber(theme);
                    // A room with isFree 0 and a positive gold cost only shows a message here: a
                    // tip dialog when the cost is above the paw count in UserPrefs, otherwise a
                    // toast stating the cost. Free rooms and rooms with zero cost open directly.
                    if(data.getIsFree()==0&&data.getGoldNum()>0){
                        if(data.getGoldNum()>UserPrefs.getInstance().getPawCount()){
                            new TipDialog().show(StudyStreetActivity.this,"喵爪不足"+data.getGoldNum()+"个，无法进入该房间",15);
                        }else {
                            ToastUtils.showToast("进入该房间学习需要扣除"+data.getGoldNum()+"喵爪");
                        }
                    }else {
                        try {
                            // Special rooms go to StudyRoomFActivity and others to
                            // StudyRoomActivity; both get the city id, the store and a null last
                            // argument, and any exception is only printed.
                            if (data.isSpecialRoom()){
                                StudyRoomFActivity.launch(StudyStreetActivity.this, cityId, data, null);
                            }else {
                                StudyRoomActivity.startRoomActivity(StudyStreetActivity.this, cityId, data, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        oneClickLearning.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                loadStudyData();
            }
        });
        // The first load counts as a refresh, so showStoreList replaces the list instead of
        // appending to it.
        mPresenter.loadStreetStores(cityId,true);//刷新列表
    }

    /**
     * 根据 theme 动态设置页面主题颜色
     */
    private void applyThemeColor() {
        // Themes 1 to 5 each map to one background color; any other value leaves the layout's own
        // background.
        switch (theme) {
            case 1:
                llStreet.setBackgroundColor(getResources().getColor(R.color.color_B4EEB6));
                break;
            case 2:
                llStreet.setBackgroundColor(getResources().getColor(R.color.color_BDEAD1));
                break;
            case 3:
                llStreet.setBackgroundColor(getResources().getColor(R.color.color_C7DB92));
                break;
            case 4:
                llStreet.setBackgroundColor(getResources().getColor(R.color.color_8AD8B9));
                break;
            case 5:
                llStreet.setBackgroundColor(getResources().getColor(R.color.color_C8EABD));
                break;

            default:
                break;
        }

    }

    // 获取学习数据后显示对话框
    private void loadStudyData() {
        // Cached pre-study data is reused, so the network is asked only while the cache is empty.
        BeForStudyDataResponse data = StudyDataManager.getInstance().getBeforeStudyData();
        if (data == null) {
            // 加载loading
            showDialog();
            // The loading dialog shown just before is hidden whatever the reply; a null response
            // gives a failure toast and no form.
            new ApiService().getBeforeStudyData(new ResultCallback<BeForStudyDataResponse>() {
                @Override
                public void onResult(BeForStudyDataResponse data) {
                    hideDialog();
                    if (data != null) {
                        showStudyDialog(data);
                    } else {
                        ToastUtils.showToast("获取学习信息失败");
                    }
                }
            });
        } else {
            showStudyDialog(data);
        }
    }
    private void showStudyDialog(BeForStudyDataResponse data) {
        // An existing dialog is shown again with its old contents; data is used only when a new
        // dialog is built.
        if (studyDialog != null) {
            studyDialog.show();
        } else {
            try {
                // No dialog is built once the activity is destroyed, since this can run from a
                // network callback after the page has closed.
                if (isDestroyed()) {
                    return;
                }
                studyDialog = new StudyDialogHelper();
                studyDialog.open(this, data, new FormCallback() {
                    @Override
                    public void onSubmit(Map<String, Object> formData) {

                        if (formData != null) {
                            // The form goes out with this city's id and room id 0, because this
                            // start is not tied to a room.
                            formData.put("city_id",cityId);
                            formData.put("room_id", 0);
                            showDialog();
                            // 提交到服务器
                            new com.normedex.diy.mvp.api.service.ApiService().startStudy(formData, new ResultCallback<StudyBean>() {
                                @Override
                                public void onResult(StudyBean json) {
                                    try {
                                        hideDialog();
                                        // The dialog is dismissed and dropped on every reply, even
                                        // a null one, so the next one-click tap rebuilds it.
                                        if (studyDialog != null) {
                                            studyDialog.dismiss();
                                            studyDialog = null;
                                        }
                                        if (json != null) {
                                            StudyInfoBean ib = new StudyInfoBean();
                                            // Before handing on, the result is marked with status
                                            // 1 and given the label from the submitted form, then
                                            // wrapped as the last study of a StudyInfoBean.
                                            json.setStudyStatus(1);
                                            //这里记录一下我们设置的学习标签
                                            json.setLabel((String) formData.get("label"));
                                            ib.setLastStudy(json);
                                            // Room type 1 opens StudyConcentrationActivity and any
                                            // other type the F variant; both are told the source
                                            // is store.
                                            if (json.getRoomType()== 1) {
                                                StudyConcentrationActivity.startStudy(StudyStreetActivity.this, ib,"store");
                                            } else {
                                                StudyConcentrationFActivity.launch(StudyStreetActivity.this, ib,"store");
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Pairs stores into rows of two. The row count is size/2 rounded up, and the last row takes
     * what is left: 5 stores give 3 rows, [0,2), [2,4) and [4,5). Rows hold subList views backed
     * by the incoming list.
     */
    @Override
    public void showStoreList(boolean isRefresh, List<StreetStoreBean> list) {
        List<StreetListBean> streetLists = new ArrayList<>() ;
        if (list != null && list.size() > 0){
            int listNum ;
            if (list.size() % 2 == 0){
                listNum = list.size() / 2;
            } else {
                listNum = list.size() / 2 + 1 ;
            }
            for (int i = 0 ; i < listNum ; i ++){
                if (i == (listNum - 1)){
                    streetLists.add(new StreetListBean(list.subList(i * 2,list.size())));
                } else {
                    streetLists.add(new StreetListBean(list.subList(i * 2,(i + 1) * 2)));
                }
            }
        }
        // A refresh replaces the list even when it is empty. On load-more, an empty page ends
        // paging by disabling load-more, and a non-empty page is appended.
        if (isRefresh){
            rvListView.setData(streetLists);
        } else {
            if ( streetLists.size() == 0) {
                //没有更多数据
                rvListView.finishRefreshAndDisableLoadMore();
                return ;
            } else {
                rvListView.appendData(streetLists);
            }
        }

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger builds the page component from the app component and this view, then injects the
        // presenter.
        DaggerStudyStreetComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_study_street;
    }

    @Override
    public void closePage() {
        finish() ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The back button plays a sound and finishes through closePage.
     */
    @OnClick(R.id.title_back) //点击事件
    public void onClick() {
        getSoundTwo();
        closePage();
    }
    /**
     * Entry point; passes the city as the cityBean extra that initData reads.
     */
    public static void start(Context context, CityBean bean) {
        Intent intent = new Intent(context, StudyStreetActivity.class);
        intent.putExtra("cityBean",bean);
        context.startActivity(intent);
    }
}
