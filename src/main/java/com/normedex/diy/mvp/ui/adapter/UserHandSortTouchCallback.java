/*
 * Supports drag-to-reorder for a user-hand list. While an item is dragged, onMove shifts the
 * adapter's data list one swap at a time and tells the RecyclerView the item moved.
 * onSelectedChanged records where the drag started and highlights the row. clearView runs when the
 * gesture ends: it clears the highlight and reports the overall start and end to the listener
 * once. Grids can drag in four directions with no swipe; other layouts drag vertically and allow
 * horizontal swipes, which onSwiped ignores.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.res.Resources;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.OnItemMoveListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.UserHandBean;

import java.util.Collections;
import java.util.List;

public class UserHandSortTouchCallback extends ItemTouchHelper.Callback {

    private UserHandAdapter adapter;
    private OnItemMoveListener listener;
    /**
     * Set only when a drag starts and reset after each report; NO_POSITION means no drag is
     * pending, so clearView sends no callback.
     */
    private int fromPosition=RecyclerView.NO_POSITION;//移动的item位置
    private int toPosition=0;//目标位置
    public UserHandSortTouchCallback(UserHandAdapter adapter,OnItemMoveListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The adapter position is read after the drop, so it already reflects every
        // notifyItemMoved, making it the final slot; dragging from 1 past two items reports
        // onItemMove(1, 3).
        toPosition =viewHolder.getAdapterPosition();
        // This undoes the highlight set when the drag began.
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        if (null!=listener && fromPosition!=RecyclerView.NO_POSITION){
            listener.onItemMove(fromPosition, toPosition);
        }
        fromPosition=RecyclerView.NO_POSITION;

    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int flags, swipeFlags;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager){
            flags= ItemTouchHelper.LEFT| ItemTouchHelper.UP| ItemTouchHelper.DOWN| ItemTouchHelper.RIGHT;
            swipeFlags= 0;
        }else {
            flags= ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags= ItemTouchHelper.START | ItemTouchHelper.END;
        }
        return makeMovementFlags(flags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // The add tile (the last position, past the end of the data) takes no part in a move.
        if (fromPosition >= adapter.getData().size() || toPosition >= adapter.getData().size()) return false;
        // Adjacent swaps shift each item between the two positions by one, instead of exchanging
        // only the ends. Moving 0 to 2 on [A,B,C] gives [B,C,A], which matches what
        // notifyItemMoved animates.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                List<UserHandBean> data = adapter.getData();
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                List<UserHandBean> data = adapter.getData();
                Collections.swap(data, i, i - 1);
            }
        }
        if (null!=recyclerView.getAdapter()){
            recyclerView.getAdapter().notifyItemMoved(fromPosition,toPosition);
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag records fromPosition and highlights the row; other action
        // states, including the idle state at release, leave both alone.
        if (actionState==ItemTouchHelper.ACTION_STATE_DRAG){
            fromPosition=viewHolder.getAdapterPosition();
            try {
                // If the color resource is missing, the error is logged and the drag still goes
                // ahead, just without the highlight.
                viewHolder.itemView.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.white_80));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
