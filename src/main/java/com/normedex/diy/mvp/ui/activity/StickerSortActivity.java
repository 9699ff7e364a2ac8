/*
 * Shows the user's stickers in a four-column grid where they can be dragged to reorder, or picked
 * in a select mode and deleted. The presenter loads pages and reports back through
 * onStickerListLoaded, onItemMoved and onSelectedDeleted. A drag drop, and a refresh that meets
 * the condition in onStickerListLoaded, each build a StickerSortBean of sticker ids with one-based
 * positions; that bean is serialized with Gson, encrypted with AESCBCUtils and passed to
 * searchLabels. selectedBeans is shared by the adapter's select callback, the delete confirmation
 * and onSelectedDeleted. Select mode and dragging are toggled together: entering select mode
 * disables dragging, and leaving it enables dragging again.
 */
package com.normedex.diy.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.normedex.diy.R;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerStickerSortComponent;
import com.normedex.diy.mvp.presenter.StickerSortPresenter;
import com.normedex.diy.mvp.ui.adapter.StickerSortAdapter;
import com.normedex.diy.mvp.ui.adapter.StickerSortTouchCallback;
import com.normedex.diy.mvp.ui.entity.ElementLabelBean;
import com.normedex.diy.mvp.ui.entity.StickerSortBean;
import com.normedex.diy.mvp.ui.popup.BaseTextPopup;
import com.normedex.diy.utils.AESCBCUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import com.normedex.diy.mvp.ui.listener.OnItemMoveListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import com.normedex.diy.mvp.contract.StickerSortContract;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 我的贴纸排序
 */
public class StickerSortActivity extends LBaseActivity<StickerSortPresenter> implements StickerSortContract.View {

    /**
     * Status-bar spacer that initData passes to setStatusBar.
     */
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    /**
     * List wrapper with refresh and load-more handling; its inner RecyclerView is reached with
     * getRecyclerView for drag support.
     */
    @BindView(R.id.rv_list_view)
    BSRecyclerViewLayout rvListView;
    /**
     * Delete button, shown only in select mode; its selected state marks whether any sticker is
     * picked.
     */
    @BindView(R.id.sticker_del_btn)
    ImageView stickerDelBtn;

    @BindView(R.id.title_choose)
    TextView titleChoose;
    @BindView(R.id.title_del)
    ImageView titleDel;

    private StickerSortAdapter adapter;
    /**
     * Receives only pages added by load-more; a refresh goes straight to rvListView.setData and
     * leaves this list unchanged.
     */
    private List<ElementLabelBean> stickerList = new ArrayList<>();
    /**
     * Beans currently marked selected, kept in step by the adapter's select listener and handed to
     * the presenter when a delete is confirmed.
     */
    private List<ElementLabelBean> selectedBeans = new ArrayList<>();
    /**
     * Reused buffer of id-to-position entries, cleared before each payload is built so it holds
     * only the latest request.
     */
    private List<StickerSortBean.listSort> sortList = new ArrayList<>();
    /**
     * Held as a field so that select mode can switch dragging off and on.
     */
    private StickerSortTouchCallback touchCallback;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, StickerSortActivity.class));
    }

    /**
     * Receives the result of a reorder request. On failure a toast is shown and the adapter is
     * told of a move between the two given positions. On success with isUP false, the same
     * sticker_sort_del_success event that follows a delete is posted.
     */
    @Override
    public void onItemMoved(boolean canMove, boolean isUP, int fromPosition, int toPosition) {
        if (!canMove) {
            ToastUtils.showToast("移动失败");
            adapter.notifyItemMoved(fromPosition, toPosition);
        } else {
            if (!isUP) {
                EventBus.getDefault().post(true, "sticker_sort_del_success");
            }
        }
    }

    /**
     * Handles one loaded page; null data only stops the refresh or load-more indicator that is
     * running.
     */
    @Override
    public void onStickerListLoaded(boolean isRefresh, List<ElementLabelBean> data) {
        if (data == null) {
            if (isRefresh) {
                rvListView.finishRefresh();
            } else {
                rvListView.finishLoadMore();
            }
            return;
        }
        if (isRefresh) {
            // Runs when there are at least three stickers and the first one's sort is 0: every
            // item gets its index plus one. For example, ids a, b, c are sent as a→1, b→2, c→3
            // with type 0, the refresh flag true and both positions 0.
            if (data.size() > 2 && data.get(0).getSort() == 0) {
                sortList.clear();
                for (int i = 0; i < data.size(); i++) {
                    StickerSortBean.listSort temp = new StickerSortBean.listSort();
                    temp.setSti(data.get(i).getId());
                    temp.setSort(i + 1);
                    sortList.add(temp);
                }
                StickerSortBean sortBean = new StickerSortBean();
                sortBean.setType(0);
                sortBean.setData(sortList);
                mPresenter.searchLabels(AESCBCUtils.encrypt(new Gson().toJson(sortBean)), true, 0, 0);
            }
            // The grid shows the new data whether or not a sort request was sent.
            rvListView.setData(data);
        } else {
            // An empty load-more page ends paging, and nothing is appended.
            if (data.size() == 0) {
                rvListView.finishRefreshAndDisableLoadMore();
                return;
            }
            stickerList.addAll(data);
            rvListView.appendData(data);
        }
    }

    @Override
    public void onSelectedDeleted() {
        if (adapter != null) {
            // Selected beans must be removed from adapter.getData() before selectedBeans is cleared.
            // Clearing first would leave nothing to remove.
            for (int i = 0; i < selectedBeans.size(); i++) {
                adapter.getData().remove(selectedBeans.get(i));
            }
            selectedBeans.clear();
            adapter.setSelectMode(false);
            stickerDelBtn.setVisibility(View.GONE);
            stickerDelBtn.setSelected(false);
            adapter.notifyDataSetChanged();
            // Dragging is turned back on now that select mode is off.
            if (touchCallback != null) {
                touchCallback.setDragDisabled(false);
            }
            // Once every sticker is gone, the empty state is shown.
            if (adapter.getData().size() == 0) {
                rvListView.showEmpty();
            }
            ToastUtils.showToast("删除成功");
            EventBus.getDefault().post(true, "sticker_sort_del_success");
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_sticker_sort;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 状态栏偏移
        setStatusBar(viewNeedOffsetView);
        titleChoose.setText("贴纸排序");
        titleDel.setVisibility(View.VISIBLE);
        adapter = new StickerSortAdapter();
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rvListView.setLayoutManager(manager);
        rvListView.setAdapter(adapter);
        rvListView.setEnableLoadMore(false);

        // On each drop, every position from the lower to the higher index inclusive is sent with
        // its id and a one-based sort. For example, a move from 5 to 2 sends indices 2 to 5 as
        // sorts 3 to 6 with type 0, and a move from 2 to 5 sends the same span with type 1.
        touchCallback = new StickerSortTouchCallback(adapter, new OnItemMoveListener() {
            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                // A drop on the same cell changes nothing, so no request is made.
                if (fromPosition == toPosition) return;
                sortList.clear();
                for (int i = Math.min(fromPosition, toPosition); i < Math.max(fromPosition, toPosition) + 1; i++) {
                    // An index outside the adapter's data is skipped after its stack trace is
                    // printed, so the payload can hold fewer entries than the span.
                    try {
                        StickerSortBean.listSort temp = new StickerSortBean.listSort();
                        temp.setSti(adapter.getData().get(i).getId());
                        temp.setSort(i + 1);
                        sortList.add(temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                StickerSortBean sortBean = new StickerSortBean();
                sortBean.setType(fromPosition > toPosition ? 0 : 1);
                sortBean.setData(sortList);
                if (mPresenter != null) {
                    // toPosition is passed before fromPosition, with the refresh flag false.
                    mPresenter.searchLabels(AESCBCUtils.encrypt(new Gson().toJson(sortBean)), false, toPosition, fromPosition);
                }
            }
        }); // 意味着你的item可以拖动
        // Attached to the inner RecyclerView, because ItemTouchHelper works on a RecyclerView and
        // not on the wrapper.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(touchCallback);
        mItemTouchHelper.attachToRecyclerView(rvListView.getRecyclerView());

        // Pull-to-refresh reloads from the start and load-more asks for the next page; both go
        // through loadLabels with the matching flag.
        rvListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                mPresenter.loadLabels(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                mPresenter.loadLabels(false);
            }
        });
        // Mirrors each bean's selected flag into selectedBeans. The contains check keeps a bean
        // from being added twice, and the delete button shows as selected while at least one bean
        // is picked.
        adapter.setSelectListener(new StickerSortAdapter.ElementSelectListener() {
            @Override
            public void onElementSelected(ElementLabelBean data, int position) {
                if (data != null) {
                    if (data.isSelected()) {
                        if (!selectedBeans.contains(data)) {
                            selectedBeans.add(data);
                        }
                    } else {
                        selectedBeans.remove(data);
                    }
                    stickerDelBtn.setSelected(selectedBeans.size() > 0);
                }
            }
        });
        // With at least one sticker picked, a confirmation popup appears, and its confirm side
        // hands selectedBeans to saveSortOrder; the cancel side has no listener. With none picked,
        // a toast asks the user to pick stickers first.
        stickerDelBtn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (selectedBeans.size() > 0) {
                    new XPopup.Builder(StickerSortActivity.this).asCustom(new BaseTextPopup(
                            StickerSortActivity.this,
                            "确定删除已选中贴纸吗？",
                            "如果想重新使用，需到集市获取",
                            "不删除",
                            "删除",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    mPresenter.saveSortOrder(selectedBeans);
                                }
                            }, null)).show();
                } else {
                    ToastUtils.showToast("请选择删除的贴纸");
                }
            }
        });
        // The first load is a refresh, so onStickerListLoaded replaces the grid and may send an
        // initial order.
        mPresenter.loadLabels(true);
    }

    @OnClick({R.id.title_back, R.id.title_del})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.title_back) {
            getSoundTwo();
            killMyself();
        } else if (viewId == R.id.title_del) {
            getSoundOne();
            // Any exception during the toggle is printed, and the click otherwise does nothing.
            try {
                adapter.setSelectMode(adapter.isSelectMode() ? false : true);
                stickerDelBtn.setVisibility(adapter.isSelectMode() ? View.VISIBLE : View.GONE);
                touchCallback.setDragDisabled(adapter.isSelectMode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler through
        // StickerSortActivity_ViewBinding once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerStickerSortComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void killMyself() {
        finish();
    }
}
