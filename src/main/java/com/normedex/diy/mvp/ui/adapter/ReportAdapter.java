/*
 * Shows report reasons as a single-choice list: the row at selectedPosition is drawn selected, and
 * a tap moves the selection there and passes that row's bean to the listener.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.ReportBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class ReportAdapter extends BaseAdapter<ReportAdapter.ReportViewHolder, ReportBean> {

    private ReportItemClickListener listener;

    /**
     * -1 matches no row, so nothing is selected until a tap or a setSelectedPosition call picks
     * one.
     */
    private int selectedPosition = -1;  // No selection initially

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh is used so the old row loses its selected state while the new one gains
        // it.
        notifyDataSetChanged();  // Refresh the item list to highlight the selected item
    }

    public void setListener(ReportItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        ReportBean bean = getData().get(position);
        if (bean != null) {
            holder.nameView.setText(bean.getReason());

            // Set selected state for the TextView
            holder.nameView.setSelected(selectedPosition == position);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, a tap neither changes the selection nor reports
                    // anything.
                    if (listener != null) {
                        // position is the bind-time index; the refresh rebinds every row, giving
                        // each a new click handler with its current position.
                        setSelectedPosition(position);  // Highlight the clicked item
                        listener.onReportSelected(bean);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No context is stored here, since binding only touches the holder's own view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_view, parent, false);
        return new ReportViewHolder(view);
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_name);
        }
    }

    public interface ReportItemClickListener {
        void onReportSelected(ReportBean bean);
    }
}
