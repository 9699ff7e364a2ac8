/*
 * Drives drag-to-reorder for StickerSortAdapter through ItemTouchHelper. getMovementFlags allows
 * no movement while dragging is disabled or for position 0. onSelectedChanged records where a drag
 * starts and tints the dragged row. onMove moves the entry in the adapter's backing list and
 * notifies each step. clearView removes the tint, reports the start and end positions once to the
 * OnItemMoveListener, then resets the start marker.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.OnItemMoveListener;

import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;

import java.util.Collections;

/**
 * @描述: 拖拽排序接口实现类
 */
public class StickerSortTouchCallback extends ItemTouchHelper.Callback {

    private StickerSortAdapter adapter;
    private Context context;

    /**
     * Drag start position; NO_POSITION means no drag is in progress, which keeps clearView from
     * reporting anything.
     */
    private int fromPosition = RecyclerView.NO_POSITION;
    /**
     * Final position of the dropped item, read from its holder in clearView.
     */
    private int toPosition = 0;

    private OnItemMoveListener listener;
    private boolean dragDisabled = false;

    public StickerSortTouchCallback(StickerSortAdapter adapter, OnItemMoveListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * 拖拽方向控制
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;

        if (dragDisabled) {
            return 0;
        }
        // 排除变色元素
        if (viewHolder.getAdapterPosition() == 0) {
            ToastUtils.show("变色贴纸不参与排序");
            return 0;
        }
        // 网格布局可四向拖拽，其他布局上下拖拽并可左右滑动
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 拖拽选中时设置背景色
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (dragDisabled) {
            return;
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Taken once when the drag begins; the onMove steps do not change it, so clearView can
            // report the whole move.
            fromPosition = viewHolder.getAdapterPosition();
            if (fromPosition == 0) {
                return;
            }
            try {
                // 设置背景颜色变化
                viewHolder.itemView.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.white_80));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否禁止拖拽，默认为false
     *
     * @param disabled boolean
     */
    public void setDragDisabled(boolean disabled) {
        dragDisabled = disabled;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // These locals shadow the fields: they describe one step, while the fields span the whole
        // drag.
        final int fromPosition = viewHolder.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        // 变色位置
        if (fromPosition == 0 || toPosition == 0) {
            return false;
        }
        // Adjacent swaps shift the item one slot at a time. From 2 to 5, the swaps are (2,3),
        // (3,4) and (4,5), so the item lands at 5 and the old items 3 to 5 move up one, matching
        // notifyItemMoved.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.getData(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.getData(), i, i - 1);
            }
        }
        RecyclerView.Adapter recyclerViewAdapter = recyclerView.getAdapter();
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    /**
     * 放下ItemView时清除背景色并通知移动结果
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // After the drop, the holder's adapter position is where the item ended. A drag from 2 to
        // 5 over several onMove steps is reported once as (2, 5).
        toPosition = viewHolder.getAdapterPosition();
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        if (listener != null && fromPosition != RecyclerView.NO_POSITION) {
            listener.onItemMove(fromPosition, toPosition);
        }
        // Reset so a clearView without a recorded drag start reports nothing.
        fromPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }


}
