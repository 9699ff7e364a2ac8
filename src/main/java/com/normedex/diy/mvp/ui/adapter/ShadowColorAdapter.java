/*
 * Shows shadow color swatches from ColorBean entries, with at most one marked selected. A swatch
 * tap sets selectedPosition, redraws the list, and reports the entry's color string and position
 * through ShadowColorListener. setSelectedPosition can also be called directly to preset or clear
 * the mark.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.ColorBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class ShadowColorAdapter extends BaseAdapter<ShadowColorAdapter.ColorViewHolder, ColorBean> {
    /**
     * -1 marks no swatch, since no position equals it.
     */
    private int selectedPosition = -1; // 当前选中的位置
    private ShadowColorListener listener = null;

    /**
     * Redraws every row, so the old swatch loses the mark and the new one gains it; passing -1
     * clears it.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        final ColorBean color = getData().get(position);
        if (null == color)
            return;

        // The row is selected only when its position matches, e.g. after tapping 3, only row 3
        // binds as selected.
        holder.colorLayout.setSelected(selectedPosition == position);
        holder.colorImage.setImageResource(color.getImageRes());

        holder.colorLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The selection moves only when a listener is set; without one, tapping does
                // nothing.
                if (listener != null) {
                    setSelectedPosition(position);
                    listener.onColorSelected(color.getColor(), position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_shadow_color_item, parent, false);
        return new ColorViewHolder(view);
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        private ImageView colorImage;
        private RelativeLayout colorLayout;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorImage = itemView.findViewById(R.id.shadow_color_image);
            colorLayout = itemView.findViewById(R.id.shadow_color_rl);
        }
    }

    public interface ShadowColorListener {
        void onColorSelected(String colorStr, int position);
    }

    public void setListener(ShadowColorListener listener) {
        this.listener = listener;
    }
}
