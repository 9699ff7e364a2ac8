/*
 * Renders a list of PointsBean entries as rows showing a gold amount and a points value, and
 * highlights every row whose points are at or below the current selected count. Taps on the points
 * view go to an optional OnPointsClickListener, together with the item and its position at bind
 * time.
 */
package com.normedex.diy.mvp.ui.study.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.entity.PointsBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class PointsAdapter extends BaseAdapter<PointsAdapter.PointsViewHolder, PointsBean> {

    private OnPointsClickListener itemClickListener;
    /**
     * Threshold compared against each item's points. It starts at 0, so at first only items with
     * points of 0 or less are highlighted.
     */
    private int selectedCount = 0;

    /**
     * This only stores the value. Rows already on screen keep their old highlight until the caller
     * triggers a rebind, such as notifyDataSetChanged.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override
    public int getItemCount() {
        return this.getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull PointsViewHolder holder, final int position) {
        final PointsBean point = this.getData().get(position);
        if (point != null) {
            try {
                holder.numView.setText("" + point.getGoldNum());
                holder.pointsView.setText("" + point.getPoints());
                // A row is selected when the count reaches the item's points: with a count of 30,
                // an item of 20 is highlighted and an item of 50 is not.
                holder.pointsView.setSelected(selectedCount >= point.getPoints());

                holder.pointsView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        if (itemClickListener != null) {
                            // position is the value captured when the row was bound, not read
                            // again at tap time.
                            itemClickListener.onPointsClick(point, position);
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception while filling the row is printed, and the rest of this row's setup
                // is skipped.
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public PointsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_points_view, parent, false);
        return new PointsViewHolder(view);
    }

    public static class PointsViewHolder extends RecyclerView.ViewHolder {

        private TextView numView;
        private TextView pointsView;

        public PointsViewHolder(@NonNull View itemView) {
            super(itemView);

            numView = itemView.findViewById(R.id.item_num);
            pointsView = itemView.findViewById(R.id.item_points);
        }
    }

    public void setItemClickListener(OnPointsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnPointsClickListener {

        void onPointsClick(PointsBean item, int position);
    }

}
