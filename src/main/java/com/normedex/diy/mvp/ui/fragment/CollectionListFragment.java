/*
 * Shows a two-column grid of the templates the user has collected and lets the user open one or
 * remove it from the collection. The list is filtered by the title argument. initData wires the
 * adapter, the refresh and load-more callbacks and the click handlers, then asks the presenter for
 * the first page. The presenter answers through showCollectionList and onCancelCollectSuccess. The
 * title sets both the adapter filter and the first argument to loadCollectionList: 1 when it
 * equals the default literal, otherwise 0. Removal goes from a confirmation popup to the presenter
 * and back here, where the row is dropped and the new collect state is posted on the event bus.
 */
package com.normedex.diy.mvp.ui.fragment;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.LBaseFragment;
import com.normedex.diy.di.component.DaggerCollectionListComponent;
import com.normedex.diy.mvp.presenter.CollectionListPresenter;
import com.normedex.diy.mvp.ui.activity.WorldDetailsActivity;
import com.normedex.diy.mvp.ui.adapter.CollectionAdapter;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.popup.BaseTextPopup;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.widget.recycler.ReDecorationUtils;

import com.normedex.diy.mvp.contract.CollectionListContract;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.normedex.diy.mvp.ui.listener.ItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.simple.eventbus.EventBus;

public class CollectionListFragment extends LBaseFragment<CollectionListPresenter> implements CollectionListContract.View {
    /**
     * Defaults to the literal that selects 1 for loading. initData overwrites it from the
     * arguments, and Bundle.getString gives null when the key is absent, so the adapter filter
     * becomes null and every load then uses 0.
     */
    private String title = "官方";
    private CollectionAdapter adapter;
    @BindView(R.id.rv_list_layout)
    LinearLayout rvListLayout;
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;

    /**
     * Puts the title in the arguments bundle so it is kept when the system recreates the fragment;
     * initData reads it back.
     */
    public static CollectionListFragment newInstance(String title) {
        CollectionListFragment fragment = new CollectionListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        adapter = new CollectionAdapter();
        adapter.setFilter(title);
        adapter.setHasStableIds(true);
        // Waits for the first layout pass, because the container has no width before it is
        // measured. The listener removes itself, so the width is handed to the adapter once.
        rvListLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The bound field can be null by the time this runs if the views were already
                // unbound.
                if (rvListLayout != null) {
                    try {
                        rvListLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        adapter.setScreenWidth(rvListLayout.getWidth());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        rvListView.setLayoutManager(layoutManager);
        // Adds 10dp, converted to pixels for this screen, as bottom spacing under each grid item.
        ReDecorationUtils.addGridBottomSpacing(rvListView.getRecyclerView(), DensityUtils.dp2px(mContext, 10.0F));
        rvListView.setAdapter(adapter);
        // Load more passes isFirst false, so showCollectionList appends the result or stops
        // paging on an empty page. Refresh passes isFirst true, so its result replaces the list.
        // Only the second one cancels the adapter's particles first.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if ("官方".equals(title)) {
                    mPresenter.loadCollectionList(1, false);
                } else {
                    mPresenter.loadCollectionList(0, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (adapter != null) {
                    adapter.cancelParticles();
                }
                if ("官方".equals(title)) {
                    mPresenter.loadCollectionList(1, true);
                } else {
                    mPresenter.loadCollectionList(0, true);
                }
            }
        });
        // Tapping a card opens its details by template id; a null item is ignored.
        adapter.setItemClickListener(new CollectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TemplateBean templateBean, int pos) {
                if (templateBean != null) {
                    WorldDetailsActivity.start(mContext, templateBean.getTemplateId());
                }
            }
        });
        adapter.setChildClickListener(new ItemClickListener<TemplateBean>() {
            @Override
            public void onItemClick(TemplateBean templateBean, int pos) {
                if (templateBean != null) {
                    // Only the popup's confirm button reaches the presenter. The item and position
                    // are passed through unchanged so onCancelCollectSuccess can find the row
                    // again.
                    new XPopup.Builder(getActivity()).asCustom(new BaseTextPopup(getActivity(), "确定取消收藏吗?", "", "取消", "确定", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            mPresenter.collectTemplate(templateBean, pos);
                        }
                    }, null)).show();
                }
            }
        });
        // The initial load passes isFirst true, so its result replaces whatever the list holds.
        if ("官方".equals(this.title)) {
            mPresenter.loadCollectionList(1, true);
        } else {
            mPresenter.loadCollectionList(0, true);
        }
    }


    /**
     * Runs after the presenter reports the removal. pos is the adapter position captured at tap
     * time. A full notifyDataSetChanged is used because every later row shifts up by one. When the
     * last row is removed, the empty state is shown. The bean is then given its template id as id,
     * marked with collect state 0 and posted under refresh_coll_state so other subscribers can
     * update. Any exception is printed, and the remaining steps are skipped.
     */
    @Override
    public void onCancelCollectSuccess(TemplateBean templateBean, int pos) {
        try {
            ToastUtils.showToast("取消收藏成功");
            adapter.getData().remove(pos);
            adapter.notifyDataSetChanged();
            if (adapter.getData().size() == 0) {
                rvListView.showEmpty();
            }
            if (templateBean != null) {
                templateBean.setId(templateBean.getTemplateId());
                templateBean.setCollectState(0);
                EventBus.getDefault().post(templateBean, "refresh_coll_state");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isFirst is true for the initial load and for refresh, false for load more. A first page goes
     * to setData as it is, so an empty first page clears the list.
     */
    @Override
    public void showCollectionList(boolean isFirst, List<TemplateBean> list) {
        if (isFirst) {
            rvListView.setData(list);
        } else {
            if (list.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
            } else {
                rvListView.appendData(list);
            }
        }
    }

    /**
     * Builds the Dagger component from the app component and this view and injects this fragment;
     * the presenter used throughout comes from here.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCollectionListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection_list, container, false);
    }

    /**
     * Stops the adapter's particle effects on destroy. The null check covers a fragment destroyed
     * before initData created the adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.cancelParticles();
        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void hideLoading() {
        hideDialog();
    }
}
