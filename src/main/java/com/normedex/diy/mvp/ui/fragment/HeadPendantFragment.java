/*
 * Shows a three-column grid of head pendants for one label, loaded through the presenter either
 * from the user's owned set or from the full set, depending on the isMy argument. Only one item is
 * selected at a time: its index is kept in selectedPosition (-1 for none), and each change is
 * reported through SelectCallback. The presenter returns pages through showBeans or
 * showBeansRefreshed, which reset the selection on a refresh. EventBus subscribers on three tags
 * let other screens push an updated pendant, move the selection, or force a reload.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerHeadPendantComponent;
import com.normedex.diy.mvp.presenter.HeadPendantPresenter;
import com.normedex.diy.mvp.ui.adapter.HeadPendantAdapter;
import com.normedex.diy.mvp.ui.entity.HeadPendantBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.normedex.diy.mvp.contract.HeadPendantContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

//头像挂饰 -- fragment
public class HeadPendantFragment extends LBaseFragment<HeadPendantPresenter> implements HeadPendantContract.View {

    //是否是我的装扮
    private boolean isMy;

    /**
     * Filled by HeadPendantFragment_ViewBinding and set back to null on unbind, which is why the
     * layout listener below null-checks it.
     */
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    HeadPendantAdapter adapter;

    /**
     * Category id passed to every presenter load and to the callback; the default is overwritten
     * from the arguments in initData.
     */
    private int label = 1;
    //当前选种的下标
    private int selectedPosition;

    /**
     * Stays null until setCallback is called; the click handler and both show methods call it
     * without a check, so it must be set before data arrives or an item is tapped.
     */
    private HeadPendantFragment.SelectCallback callback = null;

    public void setCallback(HeadPendantFragment.SelectCallback callback) {
        this.callback = callback;
    }

    /**
     * initData reads label and isMy from getArguments() without a null check, so the fragment has
     * to be built here rather than with the bare constructor.
     */
    public static HeadPendantFragment newInstance(int label, boolean isMy) {
        HeadPendantFragment fragment = new HeadPendantFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("label", label);
        bundle.putBoolean("isMy", isMy);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerHeadPendantComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       return inflater.inflate(R.layout.fragment_head_pendant, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        label = getArguments().getInt("label");
        isMy = getArguments().getBoolean("isMy");
        // -1 means no item is selected; the click handler and the subscribers all test for this
        // value.
        selectedPosition = -1;

        adapter = new HeadPendantAdapter();
        adapter.setOwnedMode(isMy);

        // The width is zero until the first layout pass, so the adapter gets it here; the listener
        // removes itself first so the width is pushed only once.
        rvListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rvListView != null) {
                    try {
                        rvListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        adapter.setScreenWidth(rvListView.getWidth());
                    } catch (Exception e)  {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The span count of 3 must match the 3 given to the 13dp edge spacing, or the gaps will be
        // computed for the wrong column count.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        ReDecorationUtils.addGridEdgeSpacing(rvListView.getRecyclerView(), DensityUtils.dp2px(mContext,
                13f), 3, true);

        rvListView.setLayoutManager(layoutManager);
        rvListView.setAdapter(adapter);

        // Refresh asks for the first page (true) and load-more for the next page (false); isMy
        // chooses the owned or the full list, as in the initial load.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isMy) {
                    mPresenter.loadOwnedPendants(false, label);
                } else {
                    mPresenter.loadPendants(false, label);
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isMy) {
                    mPresenter.loadOwnedPendants(true, label);
                } else {
                    mPresenter.loadPendants(true, label);
                }
            }
        });

        // Selection rules. With nothing selected, tapping 2 selects it. Tapping 2 again toggles it
        // off and resets to -1. With 2 selected, tapping 5 clears 2, selects 5 and redraws both
        // rows. The callback fires in every case, even when the tapped bean ends up deselected.
        adapter.setPendantClickListener(new HeadPendantAdapter.PendantClickListener() {
            @Override
            public void onPendantClick(HeadPendantBean bean, int position) {

                if (selectedPosition == -1) {
                    selectedPosition = position;
                    bean.setSelect(true);
                    adapter.notifyItemChanged(position);
                } else {
                    if (selectedPosition == position) {
                        bean.setSelect(!bean.isSelect());
                        adapter.notifyItemChanged(position);
                        selectedPosition = -1;
                    } else {
                        // The old index is still valid here because every refresh resets
                        // selectedPosition to -1 before the list is replaced.
                        HeadPendantBean bean1 = adapter.getData().get(selectedPosition);
                        bean1.setSelect(false);
                        bean.setSelect(true);
                        adapter.notifyItemChanged(selectedPosition);
                        adapter.notifyItemChanged(position);
                        selectedPosition = position;

                    }
                }
                callback.onSelect(bean, label, position);

            }
        });

        // Initial first-page load; its result arrives in showBeans or showBeansRefreshed with
        // isRefresh true.
        if (isMy) {
            mPresenter.loadOwnedPendants(true, label);
        } else {
            mPresenter.loadPendants(true, label);
        }

    }

    /**
     * Finds the item that matches the incoming bean, by pendant when isMy and by content
     * otherwise, and replaces it. The selection moves to that item if the bean is selected. Every
     * non-matching item gets isUse 0. Example: with [A,B,C], index 0 selected and a selected bean
     * matching C, A is deselected, C is replaced, selectedPosition becomes 2, and A and B get
     * isUse 0.
     */
    @Subscriber(tag = "head_pendant_refresh")
    public void headPendantRefresh(HeadPendantBean bean) {
        try {
            if (bean != null) {

                if (adapter != null) {
                    for (int i = 0 ; i < adapter.getData().size();i ++) {
                        if ((isMy ? bean.getPendant() : bean.getContent())
                                == (isMy ? adapter.getData().get(i).getPendant()
                                : adapter.getData().get(i).getContent())) {
                            // The old selection is cleared only when it is a different row,
                            // because the matched row is being replaced anyway.
                            if (selectedPosition != -1 && selectedPosition != i) {
                                adapter.getData().get(selectedPosition).setSelect(false);
                            }
                            adapter.getData().set(i, bean);
                            selectedPosition = bean.isSelect() ? i : -1;
                        } else {
                            adapter.getData().get(i).setIsUse(0);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every selection, then selects bean.getIndex() only in the fragment whose label equals
     * the bean's label, so the other label fragments end with nothing selected. A null bean just
     * clears everything.
     */
    @Subscriber(tag = "head_pendant_bottom_change")
    public void bottomChange(HeadPendantBean bean) {
        try {
            if (adapter != null) {
                for (int i = 0 ; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(false);
                }
                selectedPosition = -1;
                if (bean != null) {
                    if (label == bean.getLabel()) {
                        adapter.getData().get(bean.getIndex()).setSelect(true);
                        selectedPosition = bean.getIndex();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads only on true; the refresh paths below post false on this same tag, so their own
     * posts do not start another reload.
     */
    @Subscriber(tag = "refresh_load_exclusive_dress")
    public void loadRefresh(boolean b) {
        if (b) {
            try {
                if (isMy) {
                    mPresenter.loadOwnedPendants(true, label);
                } else {
                    mPresenter.loadPendants(true, label);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * On refresh it resets the selection, reports an empty bean with position -1, replaces the
     * list and posts false on refresh_load_exclusive_dress. On load-more, an empty page ends
     * paging and turns load-more off; otherwise the page is appended.
     */
    @Override
    public void showBeans(List<HeadPendantBean> beans, boolean isRefresh) {

        if (isRefresh) {
            selectedPosition = -1;
            callback.onSelect(new HeadPendantBean(), label, -1);
            rvListView.setData(beans);
            EventBus.getDefault().post(false, "refresh_load_exclusive_dress");
        } else {
            if (beans.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            rvListView.appendData(beans);
        }
    }

    /**
     * Same handling as showBeans; the presenter can deliver results through either method.
     */
    @Override
    public void showBeansRefreshed(List<HeadPendantBean> beanList, boolean isRefresh) {
        if (isRefresh) {
            selectedPosition = -1;
            callback.onSelect(new HeadPendantBean(), label, -1);
            rvListView.setData(beanList);
            EventBus.getDefault().post(false, "refresh_load_exclusive_dress");
        } else {
            if (beanList.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            rvListView.appendData(beanList);
        }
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

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setData(@Nullable Object t) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Receives the tapped bean, this fragment's label and the position; after a refresh it
     * receives a new empty bean and -1.
     */
    public interface SelectCallback {
        void onSelect(HeadPendantBean bean, int label, int selPosition);
    }

}
