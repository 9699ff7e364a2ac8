/*
 * Shows one ranking board whose type and scope come from the fragment arguments. loadRankData
 * chooses the presenter request, and all five presenter result callbacks end in handleRankResult.
 * That method refills the list for the current scope, hands it to the adapter, shows the current
 * user's place and fills the top-three podium through bindTopThree. clickPosition is shared with
 * RankItemClickListener and the adapter callbacks, so a follow value received over the event bus
 * updates the last clicked row. The event-bus tags refresh_rank_status and refresh_follow_state
 * link this board with other components.
 */
package com.normedex.diy.mvp.ui.fragment;

import com.normedex.diy.utils.ToastUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.utils.LoginChecker;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerRankListComponent;
import com.normedex.diy.mvp.presenter.RankListPresenter;
import com.normedex.diy.mvp.ui.activity.UserHomeActivity;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.adapter.RankListAdapter;
import com.normedex.diy.mvp.ui.entity.RankCheckBean;
import com.normedex.diy.mvp.ui.entity.RankingBean;
import com.normedex.diy.mvp.ui.popup.BaseViewPopup;
import com.normedex.diy.mvp.ui.sharedp.ClothingPrefs;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.normedex.diy.mvp.contract.RankListContract;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class RankListFragment extends LBaseFragment<RankListPresenter> implements RankListContract.View {

    @BindView(R.id.rv_list_view)
    RecyclerView rvListView;

    @BindView(R.id.rank_user_role_1)
    FrameLayout rankUserRole1;

    @BindView(R.id.rank_user_role_2)
    FrameLayout rankUserRole2;

    @BindView(R.id.rank_user_role_3)
    FrameLayout rankUserRole3;

    @BindView(R.id.rank_user_head_1)
    HeadPendantRelativeLayout rankUserHead1;

    @BindView(R.id.rank_user_head_2)
    HeadPendantRelativeLayout rankUserHead2;

    @BindView(R.id.rank_user_head_3)
    HeadPendantRelativeLayout rankUserHead3;

    @BindView(R.id.rank_user_name_1)
    TextView rankUserName1;

    @BindView(R.id.rank_user_name_2)
    TextView rankUserName2;

    @BindView(R.id.rank_user_name_3)
    TextView rankUserName3;

    @BindView(R.id.rank_user_num_1)
    TextView rankUserNum1;

    @BindView(R.id.rank_user_num_2)
    TextView rankUserNum2;

    @BindView(R.id.rank_user_num_3)
    TextView rankUserNum3;

    @BindView(R.id.tv_my_ranking)
    TextView tvMyRanking;

    @BindView(R.id.tv_data)
    TextView tvData;

    @BindView(R.id.list_no_data)
    TextView tvNoData;

    @BindView(R.id.tv_type_title)
    TextView tvTypeTitle;

    @BindView(R.id.user_bar_top_bg)
    ImageView userBarTopBg;

    @BindView(R.id.tv_my_ranking_number)
    TextView tvMyRankingNumber;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;

    @BindView(R.id.rank_user_1_layout)
    LinearLayout rankUser1Layout;

    @BindView(R.id.rank_user_2_layout)
    LinearLayout rankUser2Layout;

    @BindView(R.id.rank_user_3_layout)
    LinearLayout rankUser3Layout;

    /**
     * Created in initData and null before that, which is why the event handlers check it.
     */
    private RankListAdapter rankAdapter;

    /**
     * Read from the "type" argument. It selects the presenter call in loadRankData (0 daily, 1
     * weekly, 2 monthly, 3 by scope via requestRankByScope, 4 overall) and also decides score
     * formatting, the date label and the role-frame click path.
     */
    private int rankType;
    /**
     * Paging cursor sent with every request. Both values start at 0 and are replaced in setData by
     * a RankingBean's start and end times before a reload.
     */
    private int cursorId = 0;
    private int cursorValue = 0;
    /**
     * Read from the "typePos" argument. It picks which of dayList, weekList or monthList receives
     * a result and which date label format is used, and it is passed to the presenter for every
     * request.
     */
    private int rankScope = 0;

    /**
     * Per-scope copies of the last result. Only the list matching rankScope is refilled, and the
     * adapter receives that list object itself.
     */
    private List<RankingBean> dayList = new ArrayList<>();
    private List<RankingBean> weekList = new ArrayList<>();
    private List<RankingBean> monthList = new ArrayList<>();
    /**
     * Index of the last clicked podium slot (0-2) or list row. The adapter's focus-button path
     * does not change it.
     */
    private int clickPosition = 0;

    /**
     * These package-level static accessors let the separate listener classes read and write this
     * fragment's private state.
     */
    static int getClickPosition(RankListFragment fragment) {
        return fragment.clickPosition;
    }

    static int getRankType(RankListFragment fragment) {
        return fragment.rankType;
    }

    static void setClickPosition(RankListFragment fragment, int position) {
        fragment.clickPosition = position;
    }


    // 设置 AppBarLayout 是否支持滚动
    private void setAppBarScrollable(boolean isScrollable) {
        // The flags go on the first child of the AppBarLayout. With scroll and
        // exit-until-collapsed set, the header collapses as content scrolls, while flags of 0 keep
        // it fixed.
        View child = appbarLayout.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) child.getLayoutParams();

        if (isScrollable) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            layoutParams.setScrollFlags(0); // 关闭滚动效果
        }

        // Reassigning the params requests a new layout with the changed flags.
        child.setLayoutParams(layoutParams);
    }

    /**
     * Applies a follow value from the event bus to the entry at clickPosition. Nothing happens if
     * the adapter does not exist yet or the data has no entry at that index. Exceptions are
     * printed and swallowed.
     */
    @Subscriber(tag = "refresh_follow_state")
    public void toFollow(int fllow) {
        if (rankAdapter != null && rankAdapter.getData().size() > clickPosition) {
            try {
                rankAdapter.getData().get(clickPosition).setIsFollow(fllow);
                // Indexes 0-2 are drawn by the podium, so they are rebound there. Later indexes
                // are refreshed as single adapter rows.
                if (clickPosition > 2) {
                    rankAdapter.notifyItemChanged(clickPosition);
                } else {
                    bindTopThree(rankAdapter.getData());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscriber(tag = "refresh_rank_status")
    public void refreshStatus(RankCheckBean rankCheckBean) {
        if (rankCheckBean != null) {
            // Both type and typePos must match, so boards of another type or scope ignore the
            // event. The presenter must also already be injected.
            if (mPresenter != null && rankType == rankCheckBean.getType() && rankCheckBean.getTypePos() == rankScope) {
                loadRankData();
            }
        } else {
            // A null bean is answered by posting false on the same tag instead of reloading.
            EventBus.getDefault().post(false, "refresh_rank_status");
        }
    }


    /**
     * Finds the current user by comparing the stored user id with each entry's idNum, and the
     * first match wins. With no match, the "not ranked" text shows and the number view is hidden.
     * The podium is rebound in every case.
     */
    private void updateMyRank(List<RankingBean> dataList) {
        //判断是否在排名内
        int rankPos = -1;
        int rankNum = 0;
        for (int i = 0; i < dataList.size(); i++) {
            RankingBean rankingBean = dataList.get(i);
            if (UserPrefs.getUserId() == rankingBean.getIdNum()) {
                rankPos = i;
                rankNum = rankingBean.getNum();
                break;
            }
        }
        if (rankPos == -1) {
            tvMyRanking.setText("我的排名：未上榜");
            tvMyRankingNumber.setVisibility(View.GONE);
        } else {
            // The expression is evaluated left to right, so the addition happens before the string
            // conversion: a match at index 4 shows "5", not "41".
            tvMyRanking.setText(rankPos + 1 + "");
            tvMyRankingNumber.setVisibility(View.VISIBLE);
            tvMyRankingNumber.setText(rankNum + "");
        }
        bindTopThree(dataList);
    }


    /**
     * Does nothing before the presenter is injected. Types 0, 1, 2 and 4 map the scope to 1 or 2.
     * Type 3 passes the scope through requestRankByScope. Any other type sends no request.
     */
    private void loadRankData() {
        if (mPresenter != null) {
            switch (rankType) {
                case 0:
                    // Scope 0 sends 1 and any other scope sends 2, so scopes 1 and 2 both request
                    // 2.
                    mPresenter.loadRankingDaily(rankScope == 0 ? 1 : 2, cursorId, cursorValue);
                    break;
                case 1:
                    mPresenter.loadRankingWeekly(rankScope == 0 ? 1 : 2, cursorId, cursorValue);
                    break;
                case 2:
                    mPresenter.loadRankingMonthly(rankScope == 0 ? 1 : 2, cursorId, cursorValue);
                    break;
                case 3:
                    requestRankByScope();
                    break;
                case 4:
                    mPresenter.loadRankingOverall(rankScope == 0 ? 1 : 2, cursorId, cursorValue);
                    break;
            }
        }
    }

    // 本周最后一天
    private String getWeekEndDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.now());
        // Moves forward by 7 minus TimeUtils.getDayOfWeek(). For example, a value of 3 on the 10th
        // gives the 14th. Calendar is lenient by default, so a day past the month's end rolls into
        // the next month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + (7 - TimeUtils.getDayOfWeek()));
        // Uses the same yyyy/MM/dd pattern as the server-time labels in updateDateText, so both
        // label paths look alike.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        Date thisWeekSunday = calendar.getTime();
        return dateFormat.format(thisWeekSunday);
    }

    // 本周第一天
    private String getWeekStartDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.now());
        // Steps back by getDayOfWeek() minus 1 days. For example, 3 on the 10th gives the 8th. A
        // result below 1 rolls back into the previous month because Calendar is lenient.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - (TimeUtils.getDayOfWeek() - 1));
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        Date thisWeekMonday = calendar.getTime();
        return dateFormat.format(thisWeekMonday);
    }

    /**
     * Only used for rank type 3. Scopes 0, 1 and 2 are sent unchanged as the first argument, and
     * any other scope sends no request.
     */
    private void requestRankByScope() {
        if (mPresenter == null) return;
        switch (rankScope) {
            case 0:
                mPresenter.loadRankingTotal(0, cursorId, cursorValue);
                break;
            case 1:
                mPresenter.loadRankingTotal(1, cursorId, cursorValue);
                break;
            case 2:
                mPresenter.loadRankingTotal(2, cursorId, cursorValue);
                break;
        }
    }

    /**
     * The stored type becomes rankType and typePos becomes rankScope when initData reads the
     * arguments.
     */
    public static RankListFragment newInstance(int type, int typePos) {
        RankListFragment fragment = new RankListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("typePos", typePos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Common end point for all five presenter result callbacks. The date label is set first. Then
     * the list for the current scope is replaced and given to the adapter, and the user's rank and
     * the podium are refreshed. A scope outside 0-2 leaves the adapter unchanged.
     */
    private void handleRankResult(List<RankingBean> rankings, int startTime, int endTime) {
        try {

            updateDateText(startTime, endTime);
            // A null rankings list is cleared out of the scope list and then throws in addAll. The
            // exception is caught here, so only the event below is posted.
            switch (rankScope) {
                case 0:
                    dayList.clear();
                    dayList.addAll(rankings);
                    rankAdapter.setData2(dayList);
                    updateMyRank(dayList);
                    break;
                case 1:
                    weekList.clear();
                    weekList.addAll(rankings);
                    rankAdapter.setData2(weekList);
                    updateMyRank(weekList);
                    break;
                case 2:
                    monthList.clear();
                    monthList.addAll(rankings);
                    rankAdapter.setData2(monthList);
                    updateMyRank(monthList);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted after the try block, so it is sent whether or not binding succeeded.
        EventBus.getDefault().post(false, "refresh_rank_status");
    }


    /**
     * Fills podium slots 0, 1 and 2 from the first three entries. A slot with no entry is made
     * INVISIBLE, which keeps its layout space. Avatar and role-view errors are caught per slot, so
     * the name, score and click handlers are still bound.
     */
    private void bindTopThree(List<RankingBean> rankings) {
        if (rankings.size() > 0) {
            rankUserRole1.setVisibility(View.VISIBLE);
            rankUserHead1.setVisibility(View.VISIBLE);
            rankUserName1.setVisibility(View.VISIBLE);
            rankUserNum1.setVisibility(View.VISIBLE);
            try {
                rankUserHead1.bindData(rankings.get(0).getAvatar(), rankings.get(0).getAvatarPendant(), rankUserHead1, HeadPendantRelativeLayout.ViewType.linearLayout);
                // The old role view is removed first so that repeated binds do not stack views in
                // the frame.
                rankUserRole1.removeAllViews();
                // The role scale is 77 dp in pixels divided by 334. At density 3, for example,
                // that is 231 / 334, about 0.69.
                rankUserRole1.addView(new ClothingPrefs().createRoleView(mContext, DensityUtils.dp2px(mContext, 77f) / 334f,
                        rankings.get(0).getRole()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            rankUserName1.setText(rankings.get(0).getDisplayName());
            bindScore(rankUserNum1, rankings.get(0).getNum());
            // Slot indexes 0-2 are passed as positions, matching the podium range that toFollow
            // and onFollowStateChanged rebind here.
            bindUserClick(rankUser1Layout, rankings.get(0).getUser(), rankings.get(0).getIdNum(), 0);
            bindRoleClick(rankUserRole1, rankings.get(0), 0);
        } else {
            rankUserRole1.setVisibility(View.INVISIBLE);
            rankUserHead1.setVisibility(View.INVISIBLE);
            rankUserName1.setVisibility(View.INVISIBLE);
            rankUserNum1.setVisibility(View.INVISIBLE);
        }
        if (rankings.size() > 1) {
            rankUserRole2.setVisibility(View.VISIBLE);
            rankUserHead2.setVisibility(View.VISIBLE);
            rankUserName2.setVisibility(View.VISIBLE);
            rankUserNum2.setVisibility(View.VISIBLE);
            try {
                rankUserHead2.bindData(rankings.get(1).getAvatar(), rankings.get(1).getAvatarPendant(), rankUserHead2, HeadPendantRelativeLayout.ViewType.linearLayout);
                rankUserRole2.removeAllViews();
                rankUserRole2.addView(new ClothingPrefs().createRoleView(mContext, DensityUtils.dp2px(mContext, 77f) / 334f,
                        rankings.get(1).getRole()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            rankUserName2.setText(rankings.get(1).getDisplayName());
            bindScore(rankUserNum2, rankings.get(1).getNum());
            bindUserClick(rankUser2Layout, rankings.get(1).getUser(), rankings.get(1).getIdNum(), 1);
            bindRoleClick(rankUserRole2, rankings.get(1), 1);
        } else {
            rankUserRole2.setVisibility(View.INVISIBLE);
            rankUserHead2.setVisibility(View.INVISIBLE);
            rankUserName2.setVisibility(View.INVISIBLE);
            rankUserNum2.setVisibility(View.INVISIBLE);
        }
        if (rankings.size() > 2) {
            rankUserRole3.setVisibility(View.VISIBLE);
            rankUserHead3.setVisibility(View.VISIBLE);
            rankUserName3.setVisibility(View.VISIBLE);
            rankUserNum3.setVisibility(View.VISIBLE);
            try {
                rankUserHead3.bindData(rankings.get(2).getAvatar(), rankings.get(2).getAvatarPendant(), rankUserHead3, HeadPendantRelativeLayout.ViewType.linearLayout);
                rankUserRole3.removeAllViews();
                rankUserRole3.addView(new ClothingPrefs().createRoleView(mContext, DensityUtils.dp2px(mContext, 77f) / 334f,
                        rankings.get(2).getRole()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            rankUserName3.setText(rankings.get(2).getDisplayName());
            bindScore(rankUserNum3, rankings.get(2).getNum());
            bindUserClick(rankUser3Layout, rankings.get(2).getUser(), rankings.get(2).getIdNum(), 2);
            bindRoleClick(rankUserRole3, rankings.get(2), 2);
        } else {
            rankUserRole3.setVisibility(View.INVISIBLE);
            rankUserHead3.setVisibility(View.INVISIBLE);
            rankUserName3.setVisibility(View.INVISIBLE);
            rankUserNum3.setVisibility(View.INVISIBLE);
        }
        // With three entries or fewer, the no-data label shows and the header stops scrolling.
        // Exactly 3 entries therefore fill the podium and still show the label.
        if (rankings.size() > 3) {
            tvNoData.setVisibility(View.GONE);
            setAppBarScrollable(true);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            setAppBarScrollable(false);
        }
    }

    /**
     * Type 4 formats the score with TimeUtils.formatDuration. Types 0-3 each choose a prefix and
     * then append StringUtils.format(score), and any other type gets only the formatted number.
     * Errors are printed and the view keeps its old text.
     */
    private void bindScore(TextView scoreView, int score) {
        try {
            String scoreText = "";
            if (4 == rankType) {
                scoreText = TimeUtils.formatDuration(score) + "";
            } else {
                switch (rankType) {
                    case 0:
                        scoreText = "";
                        break;
                    case 1:
                        scoreText = "";
                        break;
                    case 2:
                        scoreText = "";
                        break;
                    case 3:
                        scoreText = "";
                        break;
                }
                scoreText += StringUtils.format(score);
            }
            scoreView.setText(scoreText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The times are seconds and are formatted as yyyy/MM/dd. Scope 0 shows a single date, which is
     * today when startTime is 0. Other scopes show start~end.
     */
    private void updateDateText(int startTime, int endTime) {
        if (rankScope == 0) {
            if (startTime == 0) {
                tvData.setText(TimeUtils.formatNow("yyyy/MM/dd") + "");
            } else {
                // The multiplication by 1000L is done in long. For example, 3,000,000 seconds
                // times 1000 exceeds the int range but not the long range.
                tvData.setText(TimeUtils.formatTime(startTime * 1000L, "yyyy/MM/dd") + "");
            }
        } else if (rankScope == 2 && rankType == 3) {
            // Type 3 at scope 2 hides the label instead of showing a range, and nothing in this
            // class makes it visible again.
            tvData.setVisibility(View.INVISIBLE);
            return;
        } else {
            // If either time is 0, the label falls back to the current week computed on the
            // device.
            if (startTime == 0 || endTime == 0) {
                tvData.setText(getWeekStartDate() + "~" + getWeekEndDate());
            } else {
                String startDate = TimeUtils.formatTime(startTime * 1000L, "yyyy/MM/dd");
                String endDate = TimeUtils.formatTime(endTime * 1000L, "yyyy/MM/dd");
                tvData.setText(startDate + "~" + endDate);
            }
        }
    }

    /**
     * Click handler for a podium name and avatar area. It ignores fast repeats and shows a toast
     * for idNum 0. Otherwise it records the slot as clickPosition and opens the profile page. Each
     * rebind replaces the previous listener with values captured at bind time.
     */
    private void bindUserClick(LinearLayout userLayout, int user, int idNum, int pos) {
        userLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (isFastClick())
                    return;
                if (idNum == 0) {
                    ToastUtils.showToast("");
                    return;
                }
                clickPosition = pos;
                UserHomePageActivity.startWithIdNum(mContext, user, idNum);
            }
        });
    }

    private void bindRoleClick(FrameLayout roleLayout, RankingBean bean, int pos) {
        // The role frame uses RankItemClickListener, whose path depends on the rank type and the
        // entry's follow state.
        roleLayout.setOnClickListener(new RankItemClickListener(RankListFragment.this, bean, pos));
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent is rejected by Preconditions.checkNotNull before any activity is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String msg) {
        Preconditions.checkNotNull(msg);
        ArmsUtils.snackbarText(msg);
    }

    @Override
    public void setData(@Nullable Object data) {
        // Expects a RankingBean. Any other type fails this cast with a ClassCastException. A null
        // bean is ignored. Otherwise the bean's start and end times become the cursor and the
        // board reloads.
        RankingBean rankingBean = (RankingBean) data;
        if (rankingBean != null) {
            cursorId = rankingBean.getStartTime();
            cursorValue = rankingBean.getEndTime();
            loadRankData();
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Missing arguments default both the type and the scope to 0.
        rankType = getArguments() != null ? getArguments().getInt("type") : 0;
        rankScope = getArguments() != null ? getArguments().getInt("typePos") : 0;
        if (1 == rankType || 3 == rankType || 4 == rankType) {
            tvTypeTitle.setText("");
        } else {
            tvTypeTitle.setText("");
        }
        // Reports header state on the event bus on every offset change.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Posts true while the header is fully expanded (offset 0) and false once it
                // collapses at all; an offset of -40, for example, posts false.
                EventBus.getDefault().post(verticalOffset >= 0, "is_refresh_rank");
            }
        });

        // The adapter must exist before loadRankData runs, because handleRankResult passes data to
        // it.
        rankAdapter = new RankListAdapter();
        rankAdapter.setDisplayMode(rankType);
        rvListView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvListView.setAdapter(rankAdapter);
        rankAdapter.setListener(new RankListAdapter.OnRankingActionListener() {
            @Override
            public void onItemClick(RankingBean item, int position) {
                if (item != null) {
                    // A row click records its position before opening the user home screen, so a
                    // later follow event updates this row.
                    clickPosition = position;
                    UserHomeActivity.launchWithCharm(mContext, item.getUser(), item.getIdNum(), 0,
                            item.getAvatar(), item.getDisplayName(), item.getAvatarPendant(), 0);
                }
            }

            @Override
            public void onAvatarClick(RankingBean item, int position) {
                if (item != null) {
                    clickPosition = position;
                    UserHomePageActivity.startWithIdNum(mContext, item.getUser(), item.getIdNum());
                }
            }

            @Override
            public void onFocusClick(RankingBean item, int position) {
                if (item != null) {
                    // If the login check intercepts, the click ends before any popup appears.
                    if (LoginChecker.getInstance().intercept(getActivity(), 0)) return;
                    // Only isFollow values -1 and 0 open the confirm popup. Values 1 and 2, which
                    // onFollowStateChanged produces from them, do nothing here.
                    if (item.getIsFollow() == -1 || item.getIsFollow() == 0) {
                        new XPopup.Builder(mContext)
                                .asCustom(new BaseViewPopup(mContext,
                                        "是否关注该用户？", "", "", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Uses the position from the adapter callback;
                                        // clickPosition is left unchanged on this path.
                                        mPresenter.followRankingUser(item, position);
                                    }
                                }, null))
                                .show();
                    }
                }
            }
        });

        afterInitData();
        // First request for this board. Later reloads come from refreshStatus and setData.
        loadRankData();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Dagger injection supplies mPresenter. Until it runs, loadRankData and refreshStatus do
        // nothing.
        DaggerRankListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    /**
     * All five result callbacks share handleRankResult. The stored scope, not the callback,
     * decides which list is filled.
     */
    @Override
    public void onWeeklyRankLoaded(List<RankingBean> data, int startTime, int endTime) {
        handleRankResult(data, startTime, endTime);
    }

    @Override
    public void onMonthlyRankLoaded(List<RankingBean> data, int startTime, int endTime) {
        handleRankResult(data, startTime, endTime);
    }

    @Override
    public void onDailyRankLoaded(List<RankingBean> data, int startTime, int endTime) {
        handleRankResult(data, startTime, endTime);
    }

    @Override
    public void onTotalRankLoaded(List<RankingBean> data, int startTime, int endTime) {
        handleRankResult(data, startTime, endTime);
    }

    @Override
    public void onOverallRankLoaded(List<RankingBean> data, int startTime, int endTime) {
        handleRankResult(data, startTime, endTime);
    }

    /**
     * Switches the follow state in pairs: -1 and 1 swap, and 0 and 2 swap. For example, 0 becomes
     * 2 and 2 returns to 0. Any other value stays as it is.
     */
    @Override
    public void onFollowStateChanged(RankingBean item, int position) {
        if (item != null) {
            try {
                switch (item.getIsFollow()) {
                    case -1:
                        item.setIsFollow(1);
                        break;
                    case 0:
                        item.setIsFollow(2);
                        break;
                    case 1:
                        item.setIsFollow(-1);
                        break;
                    case 2:
                        item.setIsFollow(0);
                        break;
                }
                // The item is written back only when the position is still inside the data. It is
                // refreshed the same way as in toFollow: rows above 2 are updated alone, and 0-2
                // rebind the podium.
                if (rankAdapter != null && rankAdapter.getData().size() > position) {
                    rankAdapter.getData().set(position, item);
                    if (position > 2) {
                        rankAdapter.notifyItemChanged(position);
                    } else {
                        bindTopThree(rankAdapter.getData());
                    }
                }
                // Posted for every non-null item, even when the position was out of range.
                EventBus.getDefault().post(true, "refresh_follow_state");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
