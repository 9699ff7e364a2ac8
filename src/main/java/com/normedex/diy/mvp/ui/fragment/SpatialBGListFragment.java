/*
 * Shows one label's HeadPendantBean items in a two-column grid that loads page by page, and keeps
 * at most one item selected. initData reads the label and isMy values that newInstance stored,
 * builds the adapter and grid, and starts the first clearing load. On every load path, isMy picks
 * loadHeadPendantsByTab over loadHeadPendants. The presenter replies through showList, which
 * replaces or appends rows and resets the selection when it replaces them. Taps change the
 * selection through selectedPos and report it to the SelectListener. EventBus subscribers on
 * several tags clear the selection, swap in an updated item, or reload the list.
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
import com.normedex.diy.di.component.DaggerSpatialBGListComponent;
import com.normedex.diy.mvp.presenter.SpatialBGListPresenter;
import com.normedex.diy.mvp.ui.adapter.SpatialBGAdapter;
import com.normedex.diy.mvp.ui.entity.HeadPendantBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.normedex.diy.mvp.contract.SpatialBGListContract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Serves as the view side of SpatialBGListContract, and its presenter is injected in
 * setupFragmentComponent.
 */
public class SpatialBGListFragment extends LBaseFragment<SpatialBGListPresenter> implements SpatialBGListContract.View {

    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    private SpatialBGAdapter adapter;
    /**
     * Holds the adapter index of the selected item, or -1 when no item is selected.
     */
    private int selectedPos; // 当前选中位置
    /**
     * initData overwrites this default with the argument. The value goes with every load request
     * and every onSelect call, and bottomChange compares it with bean.getLabel().
     */
    private int label = 1;
    private boolean isMy;
    /**
     * Stays null until setListener is called.
     */
    private SelectListener listener = null;

    /**
     * initData reads this bundle back under the same "label" and "isMy" keys.
     */
    public static SpatialBGListFragment newInstance(int label, boolean isMy) {
        SpatialBGListFragment fragment = new SpatialBGListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("label", label);
        bundle.putBoolean("isMy", isMy);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setData(@Nullable Object data) {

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
    public void showLoading() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Expects the arguments bundle that newInstance creates.
        label = getArguments().getInt("label");
        isMy = getArguments().getBoolean("isMy");
        selectedPos = -1;
        adapter = new SpatialBGAdapter();
        adapter.setOnlyOwned(isMy);
        // The list width is known only after the first layout pass. The listener removes itself,
        // so the adapter gets the width once.
        rvListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The bound view field is cleared on unbind, and the callback can arrive after
                // that.
                if (rvListView == null) {
                    return;
                }
                try {
                    rvListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    adapter.setScreenWidth(rvListView.getWidth());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Adds 13dp spacing to the two-column grid, and the span count passed to the helper
        // matches the layout manager.
        ReDecorationUtils.addGridEdgeSpacing(rvListView.getRecyclerView(), DensityUtils.dp2px(mContext, 13.0F), 2, true);
        rvListView.setLayoutManager(gridLayoutManager);
        rvListView.setAdapter(adapter);
        // Pull-to-refresh is off, so this listener only fires for load-more, and full reloads come
        // from initData and the EventBus subscribers.
        rvListView.setEnableRefresh(false);
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isMy) {
                    // Passing false asks for the next page, which showList then appends.
                    mPresenter.loadHeadPendantsByTab(false, label);
                } else {
                    mPresenter.loadHeadPendants(false, label);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isMy) {
                    mPresenter.loadHeadPendantsByTab(true, label);
                } else {
                    mPresenter.loadHeadPendants(true, label);
                }
            }
        });
        adapter.setItemClickListener(new SpatialBGAdapter.SpatialItemClickListener() {
            @Override
            public void onItemClick(HeadPendantBean bean, int position) {
                // Example: with nothing selected, tapping 3 sets selectedPos to 3. Tapping 3 again
                // clears it back to -1. Tapping 5 while 3 is selected unselects 3, selects 5, and
                // redraws both rows.
                if (selectedPos == -1) {
                    // 还未选中过，则设置为选中
                    selectedPos = position;
                    bean.setSelect(true);
                    adapter.notifyItemChanged(position);
                } else if (selectedPos == position) {
                    // 点击的为当前已选中的位置，则切换选中状态
                    bean.setSelect(!bean.isSelect());
                    adapter.notifyItemChanged(position);
                    selectedPos = -1;
                } else {
                    // Reads the old row by index, so selectedPos must still point into the current
                    // data; showList and the subscribers reset it whenever they replace rows.
                    adapter.getData().get(selectedPos).setSelect(false);
                    bean.setSelect(true);
                    adapter.notifyItemChanged(selectedPos);
                    adapter.notifyItemChanged(position);
                    selectedPos = position;
                }
                // Also fires when a tap deselects, and then the bean's select flag is false.
                listener.onSelect(bean, label,position);
            }
        });
        // The first load clears the list before any paging.
        if (isMy) {
            mPresenter.loadHeadPendantsByTab(true, label);
        } else {
            mPresenter.loadHeadPendants(true, label);
        }
    }

    @Override
    public void showList(List<HeadPendantBean> list, boolean clearFlag) {
        // A null list means no data came back, so this branch only stops the matching refresh or
        // load-more indicator.
        if (list == null) {
            if (clearFlag) {
                rvListView.finishRefresh();
                // In this class, loadRefresh ignores false, so this post does not start another
                // load here.
                EventBus.getDefault().post(false, "refresh_load_exclusive_dress");
            } else {
                rvListView.finishLoadMore();
            }
            return;
        }
        if (clearFlag) {
            EventBus.getDefault().post(false, "refresh_load_exclusive_dress");
            if (listener != null) {
                // Reports a blank bean with index -1, which matches selectedPos being reset just
                // below, because the new rows carry no selection yet.
                listener.onSelect(new HeadPendantBean(), label, -1);
            }
            selectedPos = -1;
            rvListView.setData(list);
        } else {
            // An empty page during load-more ends paging.
            if (list.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
            } else {
                rvListView.appendData(list);
            }
        }
    }

    // 刷新底部未选中状态
    @Subscriber(tag = "spatial_bottom_change")
    public void bottomChange(HeadPendantBean bean) {
        // Clears every flag first, then reselects only if the bean belongs to this label. Example:
        // in the label 2 fragment, a bean with label 2 and index 4 selects row 4 and sets
        // selectedPos to 4. A bean with label 3 leaves everything cleared at -1, and so does a
        // null bean.
        try {
            if (adapter == null) {
                return;
            }
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setSelect(false);
            }
            selectedPos = -1;
            if (bean != null) {
                if (label == bean.getLabel()) {
                    adapter.getData().get(bean.getIndex()).setSelect(true);
                    selectedPos = bean.getIndex();
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be set before the first tap, because onItemClick calls it without a null check.
     */
    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter that initData and the load callbacks reach through mPresenter.
        DaggerSpatialBGListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Subscriber(tag = "spatial_list_refresh")
    public void headPendantRefresh(HeadPendantBean bean) {
        // Finds rows whose getBg() matches the bean and replaces them with the bean. Every other
        // row gets isUse 0. selectedPos follows the bean's select flag for the matched row.
        try {
            if (bean == null || adapter == null) {
                return;
            }
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (bean.getBg() == adapter.getData().get(i).getBg()) {
                    adapter.getData().set(i, bean);
                    selectedPos = bean.isSelect() ? i : -1;
                } else {
                    adapter.getData().get(i).setIsUse(0);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "refresh_load_exclusive_dress")
    public void loadRefresh(boolean refresh) {
        // Only true reloads, so the false posts from showList do nothing here.
        if (refresh) {
            try {
                if (isMy) {
                    mPresenter.loadHeadPendantsByTab(true, label);
                } else {
                    mPresenter.loadHeadPendants(true, label);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscriber(tag = "home_ui_refresh")
    public void loginRefresh(boolean refresh) {
        // Reloads the first page whatever value is posted.
        try {
            if (isMy) {
                mPresenter.loadHeadPendantsByTab(true, label);
            } else {
                mPresenter.loadHeadPendants(true, label);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_spatial_bg_list, container, false);
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Gets the tapped bean, this fragment's label, and its position, or a blank bean with -1 after
     * a clearing load.
     */
    public interface SelectListener {
        void onSelect(HeadPendantBean bean, int label, int index);
    }

}
