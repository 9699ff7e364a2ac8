/*
 * Shows a paged two-column grid of journal entries under review and lets the operator pass or
 * refuse them, read their risk notes, or open a details screen. typePosition, read from the
 * fragment arguments, picks the data source: 100 goes through the presenter, while 0, 1 and 2 call
 * the API service directly with state -1, 1 and 0. Both routes end in showData, which fills or
 * appends the list and advances pageNum, the shared page cursor that a refresh resets to 1. A
 * review is checked against the operator's identity and a 20-minute edit window, confirmed in a
 * popup unless the tab is 100, submitted, and then reflected locally by updating or removing the
 * item; an event-bus tag also removes entries reviewed elsewhere.
 */
package com.normedex.diy.mvp.ui.examine;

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
import com.normedex.diy.di.component.DaggerExamineListComponent;
import com.normedex.diy.mvp.api.service.ExamineApiService;
import com.normedex.diy.mvp.presenter.ExamineListPresenter;
import com.normedex.diy.mvp.ui.examine.adapter.ExamineListAdapter;
import com.normedex.diy.mvp.ui.examine.entity.ExamineBean;
import com.normedex.diy.mvp.ui.examine.entity.SearchBean;
import com.normedex.diy.mvp.ui.examine.popup.ExReferralsPopup;
import com.normedex.diy.mvp.ui.popup.InviteRulePopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import com.normedex.diy.mvp.contract.ExamineListContract;

import com.normedex.diy.mvp.ui.listener.ExamineItemListener;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.simple.eventbus.Subscriber;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 审核列表
 */
public class ExamineListFragment extends LBaseFragment<ExamineListPresenter> implements ExamineListContract.View {
    /**
     * Assigned when the layout is bound and set back to null on unbind; some callbacks check it
     * for null before use.
     */
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    /**
     * Tab selector that decides both the data source in refreshList and the review rules. 100 uses
     * the presenter and submits reviews directly, 0 keeps a reviewed item in the list, and any
     * other tab removes it.
     */
    private int typePosition = 0;
    /**
     * Next page to request. It starts at 1 and advances by one only when a page comes back
     * non-empty.
     */
    private int pageNum = 1;
    /**
     * Sent with every list request; setStatusFilter and setData replace it.
     */
    private int statusFilter = 0;
    private int opIdNum = 0;
    /**
     * Placeholder range that initData replaces with today's date, and that setData replaces again.
     */
    private String startTime = "2023-1-1 00:00:00";
    private String endTime = "2023-1-1 59:59:59";

    private ExamineListAdapter adapter;

    /**
     * Each call creates a new service instance and shows the loading dialog only when asked. The
     * callback hides the dialog and passes the list to showData, which treats a null list as a
     * failed load.
     */
    private void requestList(boolean loadLoading, int state) {
        if (loadLoading) {
            showDialog();
        }
        ExamineApiService examineApiService = new ExamineApiService();
        examineApiService.getExamineList(state, opIdNum, statusFilter, startTime, endTime, pageNum, new ResultCallback<List<ExamineBean>>() {
            @Override
            public void onResult(List<ExamineBean> data) {
                if (loadLoading) {
                    hideDialog();
                }
                showData(data);
            }
        });
    }

    /**
     * Nothing loads until the presenter has been injected. For the other tabs, 0 requests state
     * -1, 1 requests state 1 and 2 requests state 0, and any value besides these and 100 loads
     * nothing.
     */
    private void refreshList(boolean loadLoading) {
        if (mPresenter != null) {
            if (100 == typePosition) {
                mPresenter.loadExamineList(loadLoading, statusFilter, startTime, endTime, pageNum);
            } else {
                switch (typePosition) {
                    case 0:
                        requestList(loadLoading, -1);
                        break;
                    case 1:
                        requestList(loadLoading, 1);
                        break;
                    case 2:
                        requestList(loadLoading, 0);
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 审核
     *
     * @param type     0拒绝  1通过
     * @param examine  data
     * @param position position
     */
    private void reviewJournal(int type, ExamineBean examine, int position) {
        //判断当前操作员不能审核自己发布的手帐
        if (1 == UserPrefs.getInstance().getUserType()) {
            // For user type 1, an entry whose author id equals the current account id is rejected
            // before any other check, including the direct-submit path below.
            if (examine.getUser() != null) {
                if (examine.getUser().getId() == UserPrefs.getInstance().getAccountId()) {
                    ToastUtils.showToast("您无法处理自己所发布的手帐" +
                            "\n请等待其他审核官处理该篇手帐");
                    return;
                }
            }
        }
        //100: submit directly, without the edit checks and the confirm popup
        if (100 == typePosition) {
            submitReview(type, examine, position);
            return;
        }
        // Only user type 1 is limited here: an entry handled by another operator can't be changed,
        // and a change is allowed only within 20 minutes of the operate time. Example: with an
        // operate time of 1000, a change at 2200 passes (2200 − 1200 = 1000, which is not
        // greater), while at 2201 it is refused.
        if (1 == UserPrefs.getInstance().getUserType()) {
            // With no operate user recorded, the ownership check is skipped, but the time check
            // below still applies.
            if (examine.getOperateUser() != null) {
                if (UserPrefs.getInstance().getAccountId() != examine.getOperateUser().getId()) {
                    ToastUtils.showToast("只能修改自己处理过的手帐");
                    return;
                }
            }
            if (TimeUtils.currentSeconds() - (20 * 60) > examine.getOperateTime()) {
                ToastUtils.showToast("该手帐处理已超20分钟" +
                        "\n不能再次修改其状态了" +
                        "\n请联系管理员进行修改");
                return;
            }
        }
        // The title, body text and button image follow the requested type. The review is sent only
        // from onConfirm, so dismissing the popup changes nothing.
        ExReferralsPopup popup = new ExReferralsPopup(mContext,
                0 == type ? "改为拒绝" : "改为通过",
                getString(0 == type ? R.string.refusal_text : R.string.pass_text),
                0,
                0 == type ? R.drawable.ic_definite_refusal_btn : R.drawable.ic_definite_pass_btn,
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        submitReview(type, examine, position);
                    }
                });
        new XPopup.Builder(mContext).asCustom(popup).show();
    }

    private void initRecyclerView() {
        adapter = new ExamineListAdapter();
        // The adapter receives the tab type so it can render items for that tab.
        adapter.setTabType(typePosition);
        rvListView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        ReDecorationUtils.addGridSpace(rvListView.getRecyclerView(), DensityUtils.dp2px(mContext, 10.0F));
        rvListView.setAdapter(adapter);
        // The grid's width is unknown until the first layout pass. The listener removes itself on
        // its first call, so the adapter receives the width once and then redraws.
        rvListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    rvListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    adapter.setScreenWidth(rvListView.getWidth());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Load-more keeps the current pageNum, which showData has already advanced. Refresh resets
        // it to 1 so that the result replaces the whole list.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                refreshList(false);
            }
        });
        adapter.setListener(new ExamineItemListener() {
            @Override
            public void onItemClick(List<ExamineBean> data, int position) {
                // Passes the current list, the tapped position and a SearchBean snapshot of the
                // tab, page, operator and filters to the details screen.
                ExamineDetailsActivity.start(mContext, data, position, new SearchBean(
                        typePosition, pageNum, opIdNum, statusFilter, startTime, endTime));
            }

            @Override
            public void onRefuseClick(ExamineBean examine, int position) {
                if (examine != null) {
                    reviewJournal(0, examine, position);
                }
            }

            @Override
            public void onPassClick(ExamineBean examine, int position) {
                if (examine != null) {
                    reviewJournal(1, examine, position);
                }
            }

            @Override
            public void onRiskClick(View view, ExamineBean examine) {
                // The risk popup opens only when the entry has a risk list.
                if (examine != null) {
                    if (examine.getRiskList() != null) {
                        showInviteRule(examine.getRiskList());
                    }
                }
            }
        });
    }

    /**
     * initData reads both arguments back; the position becomes typePosition.
     */
    public static ExamineListFragment newInstance(int opIdNum, int position) {
        ExamineListFragment fragment = new ExamineListFragment();
        Bundle args = new Bundle();
        args.putInt("opIdNum", opIdNum);
        args.putInt("typePosition", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 审核
     *
     * @param type     0拒绝  1通过
     * @param examine  data
     * @param position position
     */
    private void submitReview(int type, ExamineBean examine, int position) {
        // modelType is 1 for tab 100 and 2 for every other tab. The local update runs only on a
        // true result, and only while the position is still inside the adapter's list, since items
        // may be removed while the request is pending.
        showDialog();
        ExamineApiService examineApiService = new ExamineApiService();
        int modelType = (100 == typePosition ? 1 : 2);
        examineApiService.reviewExamine(modelType, type, examine.getId(), new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                hideDialog();
                if (data) {
                    if (adapter != null) {
                        if (adapter.getData() != null) {
                            if (adapter.getData().size() > position) {
                                updateItemState(type, position);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 风险提示
     *
     * @param risks risks
     */
    private void showInviteRule(List<String> risks) {
        // Skips the popup once the fragment has no context.
        if (mContext == null) {
            return;
        }
        new XPopup.Builder(mContext).asCustom(new InviteRulePopup(mContext,
                "风险提示", risks))
                .show();
    }

    /**
     * Tab 0 keeps the item and stamps it with the new status and the current account as operator;
     * every other tab removes it from the list.
     */
    private void updateItemState(int type, int position) {
        try {
            if (typePosition == 0) {
                adapter.getData().get(position).setStatus(type);
                ExamineBean.UseBean useBean = new ExamineBean.UseBean();
                useBean.setId(UserPrefs.getInstance().getAccountId());
                useBean.setIdNum(UserPrefs.getUserId());
                useBean.setNickname(UserPrefs.getInstance().getNickname());
                useBean.setAvatar(UserPrefs.getInstance().getAvatar());
                adapter.getData().get(position).setOperateUser(useBean);
                adapter.notifyItemChanged(position);
            } else {
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
                // An emptied list reloads from page 1. If later pages had been loaded, the empty
                // list is pushed to the view first.
                if (adapter.getData().size() == 0) {
                    if (rvListView != null) {
                        if (pageNum > 1) {
                            rvListView.setData(adapter.getData());
                        }
                        pageNum = 1;
                        refreshList(false);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_examine_list, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injection supplies mPresenter, and refreshList does nothing until this has run.
        DaggerExamineListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without arguments the fragment falls back to tab 0 and operator id 0.
        Bundle bundle = getArguments();
        typePosition = bundle != null ? bundle.getInt("typePosition") : 0;
        opIdNum = bundle != null ? bundle.getInt("opIdNum") : 0;
        // The default range covers today, from 00:00:00 to 23:59:59, with the date in yyyy-MM-dd
        // form.
        startTime = TimeUtils.formatTime(TimeUtils.now(), "yyyy-MM-dd") + " 00:00:00";
        endTime = TimeUtils.formatTime(TimeUtils.now(), "yyyy-MM-dd") + " 23:59:59";
        initRecyclerView();
        // No load starts here; the first request comes from setData or from pulling to refresh.
        pageNum = 1;
    }

    /**
     * Affects only the next request; nothing reloads here.
     */
    public void setStatusFilter(int statusFilter) {
        this.statusFilter = statusFilter;
    }

    /**
     * Page 1 replaces the list, a later empty page ends paging, and a later non-empty page is
     * appended. For example, page 1 with 10 items moves pageNum to 2, and an empty page 2 leaves
     * it at 2. A null list shows a network error on page 1 and only ends the load-more on later
     * pages.
     */
    @Override
    public void showData(List<ExamineBean> data) {
        if (data != null) {
            if (1 == pageNum) {
                rvListView.setData(data);
            } else {
                if (data.size() == 0) {
                    rvListView.finishRefreshAndDisableLoadMore();
                    return;
                }
                rvListView.appendData(data);
            }
            if (data.size() > 0) {
                pageNum = pageNum + 1;
            }
        } else {
            if (rvListView != null) {
                if (1 == pageNum) {
                    rvListView.showNetworkError();
                } else {
                    rvListView.finishLoadMore();
                }
            }
        }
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
     * Receives the id of an entry reviewed elsewhere and removes the first matching item. If that
     * empties the list, it reloads from page 1 the same way updateItemState does.
     */
    @Subscriber(tag = "examine_review_type")
    public void journalReviewResult(int id) {
        if (adapter != null) {
            if (adapter.getData() != null) {
                try {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (id == adapter.getData().get(i).getId()) {
                            adapter.getData().remove(i);
                            adapter.notifyItemRemoved(i);
                            if (adapter.getData().size() == 0) {
                                if (rvListView != null) {
                                    if (pageNum > 1) {
                                        rvListView.setData(adapter.getData());
                                    }
                                    pageNum = 1;
                                    refreshList(false);
                                }
                            }
                            break;
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * The start and end dates from the search are expanded to full-day bounds. With isR set, the
     * list reloads from page 1 with a dialog; otherwise it loads only while pageNum is still 1,
     * meaning no non-empty page has been loaded yet.
     */
    @Override
    public void setData(@Nullable Object searchBean) {
        SearchBean search = (SearchBean) searchBean;
        if (search != null) {
            statusFilter = search.getIdNum();
            startTime = search.getSTime() + " 00:00:00";
            endTime = search.getETime() + " 23:59:59";
            if (search.isR()) {   //是否需加载通用刷新
                pageNum = 1;
                refreshList(true);
            } else {
                if (1 == pageNum) {
                    refreshList(true);
                }
            }
        }
    }
}
