/*
 * Shows ReloadTypeBean names as a single-selection list in which the row at selectedIndex is
 * marked selected. A tap first makes the tapped row the selection and refreshes all rows. It then
 * reports the type and its position to an optional ItemClickListener.
 */
package com.normedex.diy.mvp.ui.study.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.entity.ReloadTypeBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ItemClickListener;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class ReloadTypeAdapter extends BaseAdapter<ReloadTypeAdapter.ReloadTypeViewHolder, ReloadTypeBean> {

    private ItemClickListener<ReloadTypeBean> listener;
    /**
     * Starts at 0, so the first row is selected before any tap; an index outside the data range
     * selects no row.
     */
    private int selectedIndex = 0;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full refresh rebinds both the previously selected row and the new one, so their
        // selected states switch together.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReloadTypeViewHolder holder, final int position) {
        final ReloadTypeBean type = this.getData().get(position);
        if (type != null) {
            try {
                holder.nameView.setText(type.getName());
                holder.nameView.setSelected(position == selectedIndex);
                holder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        // The selection is updated before the listener runs, so the listener sees
                        // the tapped row already marked as selected. position is the value
                        // captured at bind time.
                        setSelectedIndex(position);
                        if (listener != null) {
                            listener.onItemClick(type, position);
                        }
                    }
                });
            } catch (Exception e) {
                // Binding errors are printed, and the rest of this row's setup is skipped.
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public ReloadTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_relod_type, parent, false);
        return new ReloadTypeViewHolder(view);
    }

    public static class ReloadTypeViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public ReloadTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_type);
        }
    }

    public void setListener(ItemClickListener<ReloadTypeBean> listener) {
        this.listener = listener;
    }
}
