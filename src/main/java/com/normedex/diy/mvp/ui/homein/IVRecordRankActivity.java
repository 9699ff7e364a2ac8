/*
 * Drives a visitor screen for one user: a top-three summary, a paged list of visit records, and an
 * overlay ranking list that is hidden at first. The user id arrives in the launch intent. initData
 * reads it, hides the summary slots, asks NoticeApiService for the top entries, sets up both lists
 * and plays the enter animation. Records are paged through the presenter, which reports back in
 * onRecordsLoaded. The ranking overlay is fetched directly, the first time the rank button opens
 * it. The shared isRankListShown flag and the overlay's visibility decide whether a close tap
 * hides the overlay or closes the whole screen.
 */
package com.normedex.diy.mvp.ui.homein;

import android.app.Activity;
import com.normedex.diy.utils.ToastUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerIVRecordRankComponent;
import com.normedex.diy.mvp.api.service.NoticeApiService;
import com.normedex.diy.mvp.presenter.IVRecordRankPresenter;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.homein.adapter.RankListAdapter;
import com.normedex.diy.mvp.ui.homein.adapter.RecordListAdapter;
import com.normedex.diy.mvp.ui.homein.entity.HomeInRankBean;
import com.normedex.diy.mvp.ui.homein.entity.HomeInRecordBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.AnimationUtils2;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.contract.RecordRankContract;

import com.normedex.diy.mvp.ui.listener.AnimationEndListener;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class IVRecordRankActivity extends LBaseActivity<IVRecordRankPresenter> implements RecordRankContract.View {


    /**
     * Puts the id under the "idNum" key that initData reads back. The transition is turned off
     * because the screen plays its own enter animation on recordRankCL.
     */
    public static void start(Activity activity, int userId) {
        Intent intent = new Intent(activity, IVRecordRankActivity.class);
        intent.putExtra("idNum", userId);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * These fields are filled when ButterKnife.bind runs in onCreate. They stay null until then,
     * and again after the bindings are cleared.
     */
    @BindView(R.id.needOffsetView)
    View needOffsetView;
    @BindView(R.id.record_rank_cl)
    ConstraintLayout recordRankCL;
    @BindView(R.id.record_rank_title)
    TextView recordRankTitle;
    @BindView(R.id.record_rank_head_1)
    HeadPendantRelativeLayout recordRankHead1;
    @BindView(R.id.record_rank_name_1)
    TextView recordRankName1;
    @BindView(R.id.record_rank_num_1)
    TextView recordRankNum1;

    @BindView(R.id.record_rank_head_2)
    HeadPendantRelativeLayout recordRankHead2;
    @BindView(R.id.record_rank_name_2)
    TextView recordRankName2;
    @BindView(R.id.record_rank_num_2)
    TextView recordRankNum2;

    @BindView(R.id.record_rank_head_3)
    HeadPendantRelativeLayout recordRankHead3;
    @BindView(R.id.record_rank_name_3)
    TextView recordRankName3;
    @BindView(R.id.record_rank_num_3)
    TextView recordRankNum3;

    @BindView(R.id.record_rank_btn)
    ImageView recordRankBtn;
    @BindView(R.id.record_rank_group_1)
    Group recordRankGroup1;
    @BindView(R.id.record_rank_group_2)
    Group recordRankGroup2;
    @BindView(R.id.record_rank_group_3)
    Group recordRankGroup3;
    @BindView(R.id.record_rank_no_data_group)
    Group recordRankNoDataGroup;
    @BindView(R.id.record_rank_group)
    Group recordRankGroup;
    @BindView(R.id.record_list_view)
    BSRecyclerViewLayout recordListView;

    /**
     * Container of the ranking overlay. It is shown and hidden by onClick, and its visibility is
     * one of the two conditions that decide what a close tap does.
     */
    @BindView(R.id.rank_list_ll)
    LinearLayout rankListLL;
    @BindView(R.id.rank_head_1)
    HeadPendantRelativeLayout rankHead1;
    @BindView(R.id.rank_name_1)
    TextView rankName1;
    @BindView(R.id.rank_num_1)
    TextView rankNum1;
    @BindView(R.id.rank_head_2)
    HeadPendantRelativeLayout rankHead2;
    @BindView(R.id.rank_name_2)
    TextView rankName2;
    @BindView(R.id.rank_num_2)
    TextView rankNum2;
    @BindView(R.id.rank_head_3)
    HeadPendantRelativeLayout rankHead3;
    @BindView(R.id.rank_name_3)
    TextView rankName3;
    @BindView(R.id.rank_num_3)
    TextView rankNum3;
    @BindView(R.id.rank_list_view)
    BSRecyclerViewLayout rankListView;

    private RankListAdapter rankListAdapter;
    private RecordListAdapter recordListAdapter;

    /**
     * Stays 0 if the intent carries no "idNum" extra. Every request and the own-versus-other
     * checks use this value.
     */
    private int userId = 0;
    /**
     * Set when the overlay is opened and cleared when it starts its exit animation. rankListLL
     * only becomes GONE once that animation ends, so for a short time this flag and the visibility
     * can disagree.
     */
    private boolean isRankListShown = false;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        try {
            userId = getIntent().getIntExtra("idNum", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Compares the logged-in user with the shown user to pick one of two titles. The same
        // check is repeated when the overlay closes, to restore this title.
        recordRankTitle.setText(UserPrefs.getUserId() == userId ? "我的访客" : "Ta的访客");
        // Every summary slot starts hidden, so nothing stale shows before loadRecordTop's callback
        // decides what is visible.
        recordRankGroup1.setVisibility(View.INVISIBLE);
        recordRankGroup2.setVisibility(View.INVISIBLE);
        recordRankGroup3.setVisibility(View.INVISIBLE);
        recordRankNoDataGroup.setVisibility(View.INVISIBLE);
        recordRankBtn.setVisibility(View.GONE);
        // userId has to be read before these calls, because all three use it. initRecordList also
        // needs mPresenter, which setupActivityComponent has already injected.
        loadRecordTop();
        initRecordList();
        initRankList();
        new AnimationUtils2(this).playEnterAnimation(recordRankCL);
    }

    /**
     * Asks for page 1 with 20 entries. Entries 0 to 2 are drawn into the three fixed overlay
     * heads, and the rest go to rankListView. For example, 20 entries give 3 heads and 17 list
     * rows. A null response only stops the pull-to-refresh spinner.
     */
    private void loadRankList() {
        new NoticeApiService().getRankList(userId, 1, 20, new ResultCallback<List<HomeInRankBean>>() {
            @Override
            public void onResult(List<HomeInRankBean> homeInRankBeans) {
                try {
                    if (homeInRankBeans == null) {
                        rankListView.finishRefresh();
                        return;
                    }
                    List<HomeInRankBean> items = new ArrayList<>();
                    for (int i = 0; i < homeInRankBeans.size(); i++) {
                        HomeInRankBean item = homeInRankBeans.get(i);
                        // Indices 3 and above are list rows. A null bean among the first three
                        // leaves that head's previous contents in place.
                        if (i > 2) {
                            items.add(item);
                        } else {
                            if (item != null) {
                                switch (i) {
                                    case 0:
                                        bindRankEntry(item, rankHead1, rankName1, rankNum1);
                                        break;
                                    case 1:
                                        bindRankEntry(item, rankHead2, rankName2, rankNum2);
                                        break;
                                    case 2:
                                        bindRankEntry(item, rankHead3, rankName3, rankNum3);
                                        break;
                                }
                            }
                            // Each listener reads the head's tag when it is clicked, not now. A
                            // head that was never bound has no tag, so clicking it shows the "user
                            // does not exist" toast.
                            setRankHeadClick(rankHead1);
                            setRankHeadClick(rankHead2);
                            setRankHeadClick(rankHead3);
                        }
                    }
                    rankListView.setData(items);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Load-more is off, so this list only ever holds the first 20 entries. Its data arrives on a
     * pull-to-refresh, or on the first open from onClick while the adapter is still empty.
     */
    private void initRankList() {
        rankListAdapter = new RankListAdapter();
        rankListView.setAdapter(rankListAdapter);
        rankListView.setEnableLoadMore(false);
        rankListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRankList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * Charm mode is on only when the shown user is the logged-in user. A refresh reloads the top
     * summary and the first record page, using cursor 0 with isRefresh true.
     */
    private void initRecordList() {
        recordListAdapter = new RecordListAdapter();
        recordListAdapter.setCharmMode(UserPrefs.getUserId() == userId);
        recordListView.setAdapter(recordListAdapter);
        recordListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRecordTop();
                mPresenter.loadRecords(userId, 0, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                try {
                    if (recordListAdapter != null && recordListAdapter.getData().size() > 0) {
                        // The id of the last loaded record is the cursor for the next page. For
                        // example, if the last item has id 57, the call is loadRecords(userId, 57,
                        // false). With an empty adapter nothing is requested.
                        mPresenter.loadRecords(userId, recordListAdapter.getData().get(recordListAdapter.getItemCount() - 1).getId(), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the cursor cannot be read, the load-more spinner is still stopped here,
                    // so the list does not stay stuck loading.
                    recordListView.finishLoadMore();
                }
            }
        });
        mPresenter.loadRecords(userId, 0, true);
    }

    /**
     * Asks for 4 entries but only 3 slots show people. A 4th entry only reveals recordRankBtn,
     * which opens the full ranking. For example, 2 entries show slots 1 and 2 with no button,
     * while 4 entries show all three slots plus the button.
     */
    private void loadRecordTop() {
        new NoticeApiService().getRankList(userId, 1, 4, new ResultCallback<List<HomeInRankBean>>() {
            @Override
            public void onResult(List<HomeInRankBean> homeInRankBeans) {
                if (homeInRankBeans == null || homeInRankBeans.size() <= 0) {
                    // The views can be null again once the bindings are cleared. This guard stops
                    // a late callback from touching them.
                    if (recordRankNoDataGroup != null) {
                        recordRankGroup1.setVisibility(View.INVISIBLE);
                        recordRankGroup2.setVisibility(View.INVISIBLE);
                        recordRankGroup3.setVisibility(View.INVISIBLE);
                        recordRankBtn.setVisibility(View.GONE);
                        recordRankNoDataGroup.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                try {
                    // Every slot is reset before the new entries are applied. Otherwise a refresh
                    // that returns fewer people than before would keep old slots visible.
                    recordRankNoDataGroup.setVisibility(View.INVISIBLE);
                    recordRankGroup1.setVisibility(View.INVISIBLE);
                    recordRankGroup2.setVisibility(View.INVISIBLE);
                    recordRankGroup3.setVisibility(View.INVISIBLE);
                    recordRankBtn.setVisibility(View.GONE);
                    for (int i = 0; i < homeInRankBeans.size(); i++) {
                        HomeInRankBean entry = homeInRankBeans.get(i);
                        if (entry != null) {
                            switch (i) {
                                case 0:
                                    recordRankGroup1.setVisibility(View.VISIBLE);
                                    bindRankEntry(entry, recordRankHead1, recordRankName1, recordRankNum1);
                                    break;
                                case 1:
                                    recordRankGroup2.setVisibility(View.VISIBLE);
                                    bindRankEntry(entry, recordRankHead2, recordRankName2, recordRankNum2);
                                    break;
                                case 2:
                                    recordRankGroup3.setVisibility(View.VISIBLE);
                                    bindRankEntry(entry, recordRankHead3, recordRankName3, recordRankNum3);
                                    break;
                                case 3:
                                    recordRankBtn.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }
                    setRecordHeadClick(recordRankHead1);
                    setRecordHeadClick(recordRankHead2);
                    setRecordHeadClick(recordRankHead3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null page is ignored. A refresh replaces the list. An empty load-more page means there is
     * no more data, so load-more is turned off. Any other page is appended after the current rows.
     */
    @Override
    public void onRecordsLoaded(boolean isRefresh, List<HomeInRecordBean> data) {
        if (data == null) {
            return;
        }
        if (isRefresh) {
            recordListView.setData(data);
        } else if (data.size() == 0) {
            recordListView.finishRefreshAndDisableLoadMore();
        } else {
            recordListView.appendData(data);
        }
    }

    /**
     * The head's tag is read at click time, so re-binding a slot changes where the click goes
     * without attaching a new listener. A missing tag or an id_num of 0 shows a toast instead of
     * opening a profile.
     */
    private void setRecordHeadClick(HeadPendantRelativeLayout headView) {
        headView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                HomeInRankBean data = (HomeInRankBean) headView.getTag();
                if (data == null || data.getId_num() == 0) {
                    ToastUtils.show("用户不存在");
                    return;
                }
                UserHomePageActivity.startWithIdNum(IVRecordRankActivity.this, data.getUser(), data.getId_num());
            }
        });
    }

    /**
     * Same rule as setRecordHeadClick, but for the three overlay heads bound in loadRankList.
     */
    private void setRankHeadClick(HeadPendantRelativeLayout headView) {
        headView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                HomeInRankBean data = (HomeInRankBean) headView.getTag();
                if (data == null || data.getId_num() == 0) {
                    ToastUtils.show("用户不存在");
                    return;
                }
                UserHomePageActivity.startWithIdNum(IVRecordRankActivity.this, data.getUser(), data.getId_num());
            }
        });
    }

    /**
     * Saves the bean as the view's tag for the click listeners, then draws the avatar, pendant,
     * name and the count formatted by StringUtils.format. Errors are caught here, so one bad entry
     * does not stop the other slots from binding.
     */
    private void bindRankEntry(HomeInRankBean entry, HeadPendantRelativeLayout headView, TextView nameView, TextView valueView) {
        try {
            headView.setTag(entry);
            headView.bindData(entry.getAvatar(), entry.getAvatar_pendant(),
                    headView, HeadPendantRelativeLayout.ViewType.constraintLayout);
            nameView.setText(entry.getDisplayName());
            valueView.setText(StringUtils.format(entry.getNum()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Injection fills mPresenter with this activity as its view. initRecordList calls the
     * presenter right away.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerIVRecordRankComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_iv_record_rank;
    }

    /**
     * The rank button opens the overlay, and fetches its data only while the adapter is still
     * empty. It also swaps the title and plays the enter animation. A tap on the close button or
     * on needOffsetView closes the whole screen only when the overlay is hidden and the flag is
     * clear. Otherwise it dismisses the overlay first.
     */
    @OnClick({R.id.needOffsetView, R.id.record_rank_btn, R.id.record_rank_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_rank_btn:
                getSoundOne();
                // Opens the overlay if it is not visible, or if it is still visible but already
                // closing. A repeated tap while it is open does nothing.
                if (rankListLL.getVisibility() != View.VISIBLE || !isRankListShown) {
                    isRankListShown = true;
                    rankListLL.setVisibility(View.VISIBLE);
                    recordRankTitle.setText("访客排行");
                    if (rankListAdapter != null && rankListAdapter.getItemCount() == 0) {
                        loadRankList();
                    }
                    new AnimationUtils2(this).playEnterAnimation(rankListLL);
                }
                return;
            case R.id.record_rank_close:
            case R.id.needOffsetView:
                if (rankListLL.getVisibility() != View.VISIBLE && !isRankListShown) {
                    getSoundTwo();
                    closeWithAnimation();
                } else {
                    isRankListShown = false;
                    recordRankTitle.setText(UserPrefs.getUserId() == userId ? "我的访客" : "Ta的访客");
                    new AnimationUtils2(this).playExitAnimation(rankListLL, new AnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            // The overlay becomes GONE only after the exit animation ends, so the
                            // animation stays visible while it runs.
                            rankListLL.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and connects the three click targets to onClick.
        ButterKnife.bind(this);
    }

    /**
     * The back key always closes the whole screen, even while the overlay is open. It returns
     * false without calling the superclass, so the screen is finished by the exit animation's
     * callback rather than by the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnimation();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void closeWithAnimation() {
        new AnimationUtils2(this).playExitAnimation(recordRankCL, new AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }
}
