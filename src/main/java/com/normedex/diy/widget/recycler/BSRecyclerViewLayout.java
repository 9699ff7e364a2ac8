/*
 * Wraps a SmartRefreshLayout, a BRecyclerView and a message TextView inflated from one layout, and
 * drives them from paged list results. Callers set an adapter and a refresh/load-more listener,
 * then pass each page in: setData replaces the list, refreshData prepends and appendData appends,
 * each also ending the matching refresh or load-more animation. An empty result hides the list and
 * shows the message view. showEmpty also turns load-more off and raises a flag, so the next
 * non-empty setData or appendData turns it back on. getDestroy drops the adapter, list and
 * refresh-layout references.
 */
package com.normedex.diy.widget.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * T is the adapter's view holder type and D the item type taken by setData, appendData,
 * refreshData and updateData.
 */
public class BSRecyclerViewLayout<T extends RecyclerView.ViewHolder, D> extends LinearLayout {
    private BRecyclerView recyclerView;
    private BaseAdapter<T, D> adapter;
    private TextView emptyIv;
    private SmartRefreshLayout refreshLayout;
    private CClassicsHeader headerView;
    private CClassicsFooter footerView;
    /**
     * Raised by showEmpty after it disables load-more; the next non-empty setData or appendData
     * re-enables load-more once and lowers it.
     */
    private boolean isEnableLoadMore = false;


    public BSRecyclerViewLayout(Context context) {
        // Does not call initView, so every view field stays null until initView is called.
        super(context);
    }

    public BSRecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Scrolls so that the item at the given position ends up at the top when it is already laid out,
     * otherwise scrolls it into view.
     */
    private void scrollToPosition(RecyclerView recyclerView, int n) {
        // Layout positions of the first and last attached children bound the range whose pixel
        // offsets can be read directly.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        // Targets outside the attached range have no child to measure, so smoothScrollToPosition
        // only brings them into view and does not force them to the top.
        if (n < firstItem) {
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // Child index of the target. Example: items 10 to 19 attached and n = 14 gives index
            // 4, and scrolling by that child's top offset moves item 14 to the top edge.
            int top = n - firstItem;
            if (top >= 0 && top < recyclerView.getChildCount()) {
                int top2 = recyclerView.getChildAt(top).getTop();
                recyclerView.smoothScrollBy(0, top2);
            }
        } else {
            recyclerView.smoothScrollToPosition(n);
        }
    }

    public void appendData(List<D> models) {
        // An empty page is taken as the end of the data, so the footer switches to its
        // no-more-data state instead of finishing normally.
        if (models.size() > 0) {
            if (isEnableLoadMore) {
                setEnableLoadMore(true);
                isEnableLoadMore = false;
            }
            recyclerView.setVisibility(VISIBLE);
            emptyIv.setVisibility(GONE);
            adapter.appendData(models);
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void refreshData(List<D> models) {
        // An empty result hides the whole refresh layout rather than just the list, and only a
        // later non-empty refreshData makes it visible again.
        if (models.size() > 0) {
            refreshLayout.setVisibility(VISIBLE);
            adapter.prependData(models);
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.setVisibility(GONE);
            refreshLayout.finishRefresh();
            emptyIv.setVisibility(VISIBLE);
        }
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    public void finishRefreshAndDisableLoadMore() {
        refreshLayout.finishLoadMoreWithNoMoreData();
        // Keeps the footer shown below the content while in the no-more-data state.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();//完成刷新
    }


    public void initView() {
        // Inflates into this view, so the ids looked up below must exist in that layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_base_refresh, this);
        recyclerView = findViewById(R.id.rv_list);
        emptyIv = findViewById(R.id.list_error);
        refreshLayout = findViewById(R.id.srl_layout);
        headerView = findViewById(R.id.header_view);
        footerView = findViewById(R.id.footer_view);
        // Default linear manager. A caller can replace it through setLayoutManager, but
        // restoreRecyclerState only has an effect with a staggered grid manager.
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void refreshItem(int position) {
        // Chooses between list and message by the adapter's whole data size; the position itself
        // is passed on unchecked.
        if (adapter.getData().size() > 0) {
            recyclerView.setVisibility(VISIBLE);
            emptyIv.setVisibility(GONE);
            adapter.notifyItemChanged(position);
        } else {
            recyclerView.setVisibility(GONE);
            emptyIv.setVisibility(VISIBLE);
        }
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * Clears only these three references; the message view, header and footer are kept, and later
     * calls that use a cleared field throw NullPointerException.
     */
    public void getDestroy() {
        adapter = null;
        refreshLayout = null;
        recyclerView = null;
    }

    public CClassicsFooter getFooterView() {
        return footerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return this.refreshLayout;
    }

    public void updateData(List<D> models) {
        // An empty list is ignored and the current items stay, unlike setData, which shows the
        // empty view.
        if (models.size() > 0) {
            adapter.setData2(models);
        }
    }

    public void removeDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.removeItemDecoration(decoration);
    }

    public void restoreRecyclerState() {
        recyclerView.restoreState();
    }

    public void scrollTo(int position) {
        scrollToPosition(this.recyclerView, position);
    }

    public void showEmpty() {
        recyclerView.setVisibility(GONE);
        emptyIv.setVisibility(VISIBLE);
        emptyIv.setText("暂无数据");
        this.isEnableLoadMore = true;
        // Raised flag above lets the next non-empty setData or appendData undo this disable.
        setEnableLoadMore(false);
    }

    public void clearFooterText() {
        footerView.setNoMoreDataText("");
    }

    public void setFooterMessage(String str, int textColor) {
        footerView.setNoMoreDataText(str);
        footerView.setTitleTextColor(textColor);
    }

    public void resetFooterTextSize() {
        this.footerView.setTitleTextSize(10.0f);
    }

    public void setHeaderColors(int primaryColor, int accentColor) {
        if (this.headerView != null) {
            this.headerView.setTextColors(primaryColor, accentColor);
        }
    }

    public void showNetworkError() {
        this.recyclerView.setVisibility(GONE);
        this.emptyIv.setVisibility(VISIBLE);
        this.emptyIv.setText("网络出错了,请重新加载");
    }

    /**
     * Unlike showEmpty, the list visibility is left as is and the flag is not raised, so load-more
     * and refresh stay off until they are re-enabled explicitly.
     */
    public void showEmptyWithoutRefresh() {
        emptyIv.setVisibility(VISIBLE);
        emptyIv.setText("暂无数据");
        setEnableRefresh(false);
        setEnableLoadMore(false);
    }

    public void showEmptyView() {
        try {
            recyclerView.setVisibility(GONE);
            emptyIv.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw BaseAdapter is stored unchecked into the generic field, so its item type must match D
     * for setData and appendData to work.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setArrowViewColor(int color) {
        if (this.headerView != null) {
            this.headerView.setArrowAndProgressColor(color);
        }
    }

    public void setData(List<D> models) {
        // Clears any earlier no-more-data state so a fresh first page can load more pages again.
        this.refreshLayout.setNoMoreData(false);
        if (models.size() > 0) {
            if (isEnableLoadMore) {
                setEnableLoadMore(true);
                this.isEnableLoadMore = false;
            }
            this.recyclerView.setVisibility(VISIBLE);
            this.emptyIv.setVisibility(GONE);
            this.adapter.setData2(models);
        } else {
            showEmpty();
        }
        // The refresh animation is ended in both branches, including the empty one.
        refreshLayout.finishRefresh();//完成刷新
    }

    public void setEmpty(String msg) {
        try {
            recyclerView.setVisibility(GONE);
            emptyIv.setVisibility(VISIBLE);
            emptyIv.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEmptyImage(Drawable top) {
        if (emptyIv != null) {
            emptyIv.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        }
    }

    public void setEmptyIvTopMargin(int top) {
        // New RelativeLayout params replace any existing ones, with width forced to MATCH_PARENT
        // and height to WRAP_CONTENT.
        RelativeLayout.LayoutParams lpreview = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpreview.topMargin = top;
        emptyIv.setLayoutParams(lpreview);
    }

    public void setEnableLoadMore(boolean isEnable) {
        refreshLayout.setEnableLoadMore(isEnable);
    }

    public void setEnableOverScrollBounce(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableOverScrollBounce(enable);
        }
    }

    public void setEnableRefresh(boolean isEnable) {
        refreshLayout.setEnableRefresh(isEnable);
    }

    public void setFooterBottom(int bottomMargin) {
        if (footerView != null) {
            try {
                // If the footer's params are not SmartRefreshLayout params, the cast throws, the
                // exception is printed and the footer keeps its old margin.
                SmartRefreshLayout.LayoutParams lp = (SmartRefreshLayout.LayoutParams) footerView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.bottomMargin = bottomMargin;
                footerView.setLayoutParams(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setFooterTextSize(int size) {
        footerView.setTitleTextSize(size);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    public void setNoMoreData(boolean noMoreData) {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(noMoreData);
        }
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        // Only one listener is held through this call, and it handles both pull-to-refresh and
        // load-more.
        refreshLayout.setOnRefreshLoadMoreListener(listener);//设置刷新监听器
    }

    public void showRecyclerView() {
        try {
            recyclerView.setVisibility(VISIBLE);
            emptyIv.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
