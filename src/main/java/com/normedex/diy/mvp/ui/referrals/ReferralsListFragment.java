/*
 * Shows one tab of referral entries in a two-column paged list, lets a recommender recommend or
 * cancel each entry, and keeps the list in step with the server. loadData picks the request from
 * typePosition, and every reply goes to showReferralList, which reads and advances the shared
 * pageNum. Item buttons go through handleItemClick, which checks level, ownership, journal status
 * and a time limit, then opens a popup or calls recommendReferral directly. A successful reply
 * changes or removes the row in updateItemState. Refreshes, searches and button handling all rely
 * on the tab, operator id, dates and adapter that initData sets up.
 */
package com.normedex.diy.mvp.ui.referrals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.normedex.diy.mvp.ui.listener.ResultCallback;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerReferralsListComponent;
import com.normedex.diy.mvp.api.service.ExamineApiService;
import com.normedex.diy.mvp.presenter.ReferralsListPresenter;
import com.normedex.diy.mvp.ui.examine.entity.ExamineBean;
import com.normedex.diy.mvp.ui.examine.entity.SearchBean;
import com.normedex.diy.mvp.ui.examine.popup.ExReferralsPopup;
import com.normedex.diy.mvp.ui.referrals.adapter.ReferralsListAdapter;
import com.normedex.diy.mvp.ui.referrals.entity.ReferralsBean;
import com.normedex.diy.mvp.ui.referrals.popup.ReferralsDayPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import com.normedex.diy.mvp.contract.ReferralsListContract;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.List;

import com.normedex.diy.mvp.ui.listener.DaySelectListener;
import com.normedex.diy.mvp.ui.listener.ReferralsCallback;

import org.simple.eventbus.Subscriber;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class ReferralsListFragment extends LBaseFragment<ReferralsListPresenter> implements ReferralsListContract.View {

    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    private ReferralsListAdapter adapter;
    /**
     * Tab code read by loadData: 100 loads the full recommend list, while 1, 2 and 0 load reviewed
     * lists with refType 1, 0 and -1. Any other value loads nothing.
     */
    private int typePosition = 0; // 当前列表的类型
    /**
     * Next page to request. It starts at 1 and advances only after a non-empty page arrives.
     */
    private int pageNum = 1;
    private int filterId = 0;  //用户id
    private int opIdNum = 0;   //管理id
    /**
     * The date bounds are overwritten with today's bounds in initData and with the search range in
     * setData.
     */
    private String startTime = "2023-1-1 00:00:00";
    private String endTime = "2023-1-1 59:59:59";


    /**
     * A null result ends the refresh or load-more indicator and keeps the current rows. For
     * example, page 1 with 10 items replaces the list and pageNum becomes 2; if page 2 then comes
     * back empty, load-more is disabled and pageNum stays 2.
     */
    private void showReferralList(List<ReferralsBean> mList) {
        if (mList != null) {
            if (rvListView == null) {
                return;
            }
            // Page 1 always replaces the rows, even when empty, so a refresh that finds nothing
            // clears the list.
            if (1 == pageNum) {
                rvListView.setData(mList);
            } else {
                if (mList.size() == 0) {
                    rvListView.finishRefreshAndDisableLoadMore();
                } else {
                    rvListView.appendData(mList);
                }
            }
            // An empty page does not advance pageNum, so a later load asks for the same page
            // again.
            if (mList.size() > 0) {
                pageNum++;
            }
        } else {
            if (rvListView != null) {
                if (1 == pageNum) {
                    rvListView.finishRefresh();
                } else {
                    rvListView.finishLoadMore();
                }
            }

        }
    }

    private void loadData(boolean showLoading) {
        // The requests below use ExamineApiService, not the presenter, but nothing loads until the
        // presenter has been injected.
        if (null != mPresenter) {
            if (100 == typePosition) {
                loadAllList(showLoading);
            } else if (1 == typePosition) {
                loadListByType(showLoading, 1);
            } else if (2 == typePosition) {
                loadListByType(showLoading, 0);
            } else if (0 == typePosition) {
                loadListByType(showLoading, -1);
            }
        }
    }

    /**
     * 处理item点击事件
     *
     * @param type     1=推荐, 0=取消推荐
     * @param bean
     * @param position
     */
    private void handleItemClick(int type, ReferralsBean bean, int position) {
        // A level-1 recommender may not act on a journal they published; the user check guards
        // against a journal with no user.
        if (1 == UserPrefs.getInstance().getRecommendLevel() && bean.getJournal().getUser() != null &&
                bean.getJournal().getUser().getId() == UserPrefs.getInstance().getAccountId()) {
            ToastUtils.showToast("您无法处理自己所发布的手帐\n请等待其他推荐官处理该篇手帐");
            return;
        }
        // Only a journal whose status is 1 can be recommended or cancelled; any other status stops
        // here for every tab.
        if (bean.getJournal().getJournalStatus() != 1) {
            ToastUtils.showToast("该手帐因投稿后又进行了编辑\n新内容导致手帐存在违规可能\n需完成手帐审核后才能操作哦\n审核完成前暂不支持推荐设置");
            return;
        }

        // The level-1 ownership and time limits apply only outside the full-list tab (100).
        if (100 != typePosition) {
            if (1 == UserPrefs.getInstance().getRecommendLevel()) {
                //权限是小程序推荐官，只能修改自己操作过
                if (bean.getOperateUser() != null) {
                    // An entry with no operating user passes this check, so a level-1 recommender
                    // can act on unhandled entries.
                    if (UserPrefs.getInstance().getAccountId() != bean.getOperateUser().getId()) {
                        ToastUtils.showToast("只能修改自己处理过的手帐");
                        return;
                    }
                }
                //非管理员只能20分钟内进行修改
                if (TimeUtils.currentSeconds() - 20 * 60 > bean.getUpdatedAt()) {
                    ToastUtils.showToast("该手帐处理已超20分钟\n不能再次修改其状态了\n请联系管理员进行修改");
                    return;
                }
            }

            // Cancelling on a list tab asks for confirmation first, then sends refType 0 with a
            // day value of 1.
            if (type == 0) {
                //取消操作
                new XPopup.Builder(mContext)
                        .asCustom(new ExReferralsPopup(mContext,
                                "取消推荐", getString(R.string.referrals_cancel_text), R.drawable.ic_referrals_coutrols_cancel,
                                R.drawable.ic_referrals_coutrols_sure, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                recommendReferral(0, 1, bean.getJournal().getId(), position);
                            }
                        }))
                        .show();

            } else {
                //推荐
                showDayPopup(UserPrefs.getInstance().getRecommendLevel() <= 1 ? false : true, bean, position);
            }
        } else if (type == 0) {
            //全局：直接取消
            recommendReferral(type, 1, bean.getJournal().getId(), position);
        } else {
            //全局
            showDayPopup(UserPrefs.getInstance().getRecommendLevel() <= 1 ? false : true, bean, position);
        }
    }

    private void initRecyclerView() {
        adapter = new ReferralsListAdapter();
        adapter.setTabType(typePosition);
        // Two columns, laid out vertically and not reversed.
        rvListView.setLayoutManager(new GridLayoutManager(mContext,
                2, GridLayoutManager.VERTICAL,
                false));
        ReDecorationUtils.addGridBottomSpacing(rvListView.getRecyclerView(), DensityUtils.dp2px(mContext, 10f));
        rvListView.setAdapter(adapter);
        rvListView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            // The listener removes itself first, so the width is passed to the
                            // adapter once, after the first layout gives the list a real size.
                            rvListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            adapter.setScreenWidth(rvListView.getWidth());
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1; load-more keeps the current pageNum.
                pageNum = 1;
                loadData(false);
            }
        });
        adapter.setCallback(new ReferralsCallback() {
            @Override
            public void onItemClick(List<ReferralsBean> mAllData, int position) {
                // The details screen gets the loaded rows, the tapped position and a SearchBean
                // holding the current tab, page, operator id, user filter and date range.
                ReferralsDetailsActivity
                        .launch(mContext, mAllData, position,
                                new SearchBean(typePosition,
                                        pageNum, opIdNum,
                                        filterId, startTime, endTime));
            }

            @Override
            public void onRecommendClick(ReferralsBean bean, int position) {
                // Rows without a journal are ignored, since handleItemClick reads the journal
                // straight away.
                if (bean == null || bean.getJournal() == null) {
                    return;
                }
                handleItemClick(1, bean, position);
            }

            @Override
            public void onCancelClick(ReferralsBean bean, int position) {
                if (bean == null || bean.getJournal() == null) {
                    return;
                }
                handleItemClick(0, bean, position);
            }

        });
    }


    /**
     * These arguments are read back in initData; a missing bundle gives tab 0 and operator id 0.
     */
    public static ReferralsListFragment newInstance(int opIdNum, int typePosition) {
        ReferralsListFragment fragment = new ReferralsListFragment();
        Bundle args = new Bundle();
        args.putInt("opIdNum", opIdNum);
        args.putInt("typePosition", typePosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**********************************************接口请求**********************************************************/

    /**
     * 获取全部
     *
     * @param showLoading
     */
    private void loadAllList(boolean showLoading) {
        // The dialog is hidden in the callback only when it was shown here, so silent loads never
        // close a dialog opened elsewhere.
        if (showLoading) {
            showDialog();
        }

        //全部
        new ExamineApiService()
                .getRecommendList(filterId, startTime, endTime, pageNum,
                        new ResultCallback<List<ReferralsBean>>() {
                            @Override
                            public void onResult(List<ReferralsBean> result) {
                                if (showLoading) {
                                    hideDialog();
                                }
                                showReferralList(result);
                            }
                        });


    }

    /**
     * 按类型获取
     *
     * @param showLoading
     * @param refType
     */
    private void loadListByType(boolean showLoading, int refType) {
        if (showLoading) {
            showDialog();
        }
        // Reviewed lists also pass the operator id, with refType chosen by loadData from the tab.
        new ExamineApiService()
                .getReviewedList(refType, opIdNum, filterId, startTime, endTime,
                        pageNum,
                        new ResultCallback<List<ReferralsBean>>() {
                            @Override
                            public void onResult(List<ReferralsBean> result) {
                                if (showLoading) {
                                    hideDialog();
                                }
                                showReferralList(result);
                            }
                        });
    }

    private void recommendReferral(int refType, int day, int journalId, int position) {
        // refType 1 recommends and 0 cancels, and day is the recommend length. The second argument
        // is 1 on the full-list tab and 2 on the others.
        showDialog();
        //推荐
        new ExamineApiService()
                .setRecommend(day, 100 == typePosition ? 1 : 2, refType,
                        journalId,
                        new ResultCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean result) {
                                hideDialog();
                                if (result) {
                                    // Only a recommend shows a success toast; a successful cancel
                                    // updates the row without one.
                                    if (1 == refType) {
                                        ToastUtils.showToast("推荐成功");
                                    }

                                    // The position is checked again because the rows may have
                                    // changed while the request was in flight.
                                    if (adapter != null && adapter.getData() != null
                                            && adapter.getData().size() > position) {
                                        updateItemState(refType, day, position);
                                    }
                                }
                            }
                        });
    }


    private void showDayPopup(boolean showDayPermission, ReferralsBean bean, int position) {
        // With no context the popup cannot be built, so the click does nothing.
        if (mContext == null) {
            return;
        }
        //推荐
        new XPopup.Builder(mContext)
                .asCustom(new ReferralsDayPopup(mContext, showDayPermission,
                        new DaySelectListener() {
                            @Override
                            public void onDaySelected(boolean isCumsm, int selectDay) {
                                try {
                                    recommendReferral(1, selectDay,
                                            bean.getJournal().getId(),
                                            position);
                                } catch (Exception e) {

                                }
                            }
                        }))
                .show();
    }

    /**
     * 更新item状态
     *
     * @param type     0=取消， 1=推荐
     * @param day
     * @param position
     */
    private void updateItemState(int type, int day, int position) {
        // Tab 0 keeps the row and updates it in place. On every other tab the row is removed once
        // the action succeeds.
        int adapterType = typePosition;
        try {

            if (adapterType == 0) {
                // The current account is recorded as the operating user, so the level-1 ownership
                // and 20-minute checks then apply to this user's own change.
                ExamineBean.UseBean curUser = new ExamineBean.UseBean();
                curUser.setId(UserPrefs.getInstance().getAccountId());
                curUser.setIdNum(UserPrefs.getUserId());
                curUser.setNickname(UserPrefs.getInstance().getNickname());
                curUser.setAvatar(UserPrefs.getInstance().getAvatar());
                adapter.getData().get(position).setStatus(type);
                adapter.getData().get(position).setDays(day);
                // Stamping the current time restarts the 20-minute edit window for this row.
                adapter.getData().get(position).setUpdatedAt(TimeUtils.currentSeconds());
                adapter.getData().get(position).setOperateUser(curUser);
                adapter.notifyItemChanged(position);

            } else {
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
                // When the last loaded item goes, pageNum is reset to 1, so the refill request
                // starts again from the first page.
                if (adapter.getData().size() == 0) {
                    if (rvListView != null) {
                        // When later pages had been loaded, the empty list is pushed to the view
                        // before page 1 is requested again.
                        if (pageNum > 1) {
                            //自己手动截住请求一次
                            rvListView.setData(adapter.getData());
                        }
                        pageNum = 1;
                        loadData(false);
                    }
                }
            }

        } catch (Exception e) {

        }

    }


    @Override
    public void setData(@Nullable Object param) {
        SearchBean searchBean = (SearchBean) param;
        if (searchBean != null) {
            filterId = searchBean.getIdNum();
            startTime = searchBean.getSTime() + " 00:00:00";
            endTime = searchBean.getETime() + " 23:59:59";
            if (searchBean.isR()) {
                pageNum = 1;
                loadData(true);
            } else {
                if (1 == pageNum) {
                    loadData(true);
                }
            }
        }
    }

    @Override
    public void showMessage(@NonNull String s) {
        // The assertion runs before the snackbar, so a null message throws.
        Preconditions.checkNotNull(s);
        ArmsUtils.snackbarText(s);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The tab and operator id come from newInstance's arguments, with 0 when no bundle is
        // present.
        typePosition = getArguments() != null ? getArguments().getInt("typePosition") : 0;
        opIdNum = getArguments() != null ? getArguments().getInt("opIdNum") : 0;
        // Until a search arrives, the range is today from 00:00:00 to 23:59:59.
        startTime =TimeUtils.formatDate(TimeUtils.now(), "yyyy-MM-dd")+" 00:00:00";
        endTime =TimeUtils.formatDate(TimeUtils.now(), "yyyy-MM-dd")+" 23:59:59";
        initRecyclerView();
        // pageNum is set to 1 after the list is built, so the next load starts from the first
        // page.
        pageNum = 1;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Dagger builds the component with the app component and this view, then injects
        // mPresenter into this fragment.
        DaggerReferralsListComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // The layout is not attached to the parent here; the fragment system adds the returned
        // view itself.
        return layoutInflater.inflate(R.layout.fragment_referrals_list,
                viewGroup,
                false);
    }


    /**
     * 手帐审批结果
     *
     * @param journalId
     */
    @Subscriber(tag = "examine_review_type")
    public void journalReviewResult(int journalId) {
        if (adapter != null && adapter.getData() != null) {
            try {

                for (int i = 0; i < adapter.getData().size(); i++) {
                    // Rows or journals that are null are skipped, not matched.
                    if (adapter.getData().get(i) != null) {
                        if (adapter.getData().get(i).getJournal() != null) {
                            if (journalId == adapter.getData().get(i).getJournal().getId()) {
                                adapter.getData().remove(i);
                                adapter.notifyItemRemoved(i);
                                if (adapter.getData().size() == 0) {
                                    //如果本地数据全部清空了，就去重新加载
                                    if (rvListView != null) {
                                        if (pageNum > 1) {
                                            //自己手动截住请求一次
                                            rvListView.setData(adapter.getData());
                                        }
                                        pageNum = 1;
                                        loadData(false);
                                    }
                                }
                                // The loop stops after the first match, so an index shifted by the
                                // removal is never read.
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }


}
