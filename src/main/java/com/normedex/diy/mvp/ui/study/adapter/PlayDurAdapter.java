/*
 * Shows GoodsBean durations as a single-choice row of "N min" labels and marks the chosen one
 * through the view's selected state. A tap moves the selection, rebinds every item and reports the
 * item to ItemClickListener.
 */
package com.normedex.diy.mvp.ui.study.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.entity.GoodsBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ItemClickListener;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class PlayDurAdapter extends BaseAdapter<PlayDurAdapter.DurViewHolder, GoodsBean> {

    private ItemClickListener<GoodsBean> listener;
    /**
     * Starts at 0, so the first item appears selected before any tap; a value past the end leaves
     * every item unselected.
     */
    private int selectedPosition = 0;

    public PlayDurAdapter() {
    }

    /**
     * Rebinds all items so the previous label loses its selected state.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull DurViewHolder viewHolder, int i) {
        final GoodsBean goodsBean = getData().get(i);

        if (goodsBean != null){
            try {
                // E.g. a duration of 15 shows "15 min".
                viewHolder.durationText.setText(goodsBean.getDuration() + " min");
                viewHolder.durationText.setSelected(selectedPosition == i);

                viewHolder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // The selection moves only while a listener is set, so without one a tap
                        // changes nothing. It is updated before the listener runs, so the listener
                        // sees the new state.
                        if (listener != null) {
                            setSelectedPosition(i);

                            listener.onItemClick(goodsBean, i);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public DurViewHolder onCreateViewHolder(@NonNull ViewGroup bv, int i) {
        mContext = bv.getContext();
        View itemView = LayoutInflater.from(bv.getContext())
                .inflate(R.layout.item_study_dur_view, bv, false);
        return new DurViewHolder(itemView);
    }

    public void setListener(ItemClickListener<GoodsBean> listener) {
        this.listener = listener;
    }

    public static class DurViewHolder extends RecyclerView.ViewHolder {
        private TextView durationText;

        public DurViewHolder(@NonNull View itemView) {
            super(itemView);

            durationText = itemView.findViewById(R.id.item_name);
        }
    }
}
