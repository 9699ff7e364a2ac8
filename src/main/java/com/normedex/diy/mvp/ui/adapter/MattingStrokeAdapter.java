/*
 * Displays a row of stroke-style drawables and tracks one selected index in the adapter itself. A
 * tap stores the tapped position as selectedIndex, redraws every row so only that row's layout is
 * selected, and then notifies the optional StrokeClickListener. Callers can also move the
 * selection through setSelectedIndex.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class MattingStrokeAdapter extends BaseAdapter<MattingStrokeAdapter.MStrokeViewHolder, Drawable> {
    private StrokeClickListener listener = null;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * Starts at 0, so the first drawable shows as selected. An index outside the list leaves no
     * row selected.
     */
    private int selectedIndex = 0;

    /**
     * A full redraw is needed because both the previously selected row and the new one change.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MattingStrokeAdapter.MStrokeViewHolder holder, final int position) {
        Drawable cloth = getData().get(position);
        // A null drawable skips binding, so that row keeps its recycled look and gets no click
        // handler.
        if (cloth != null) {
            MStrokeViewHolder.getLayout(holder).setSelected(selectedIndex == position);
            MStrokeViewHolder.getBackground(holder).setImageDrawable(cloth);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(position);
                    // The listener is optional; the selection changes whether or not one is set.
                    if (listener != null) {
                        listener.onStrokeClick(position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public MattingStrokeAdapter.MStrokeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matting_stroke_view, parent, false);
        return new MattingStrokeAdapter.MStrokeViewHolder(view);
    }

    public static class MStrokeViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        private ImageView background;

        public MStrokeViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.rl_layout);
            background = itemView.findViewById(R.id.item_bg);
        }

        static ImageView getBackground(MattingStrokeAdapter.MStrokeViewHolder holder) {
            return holder.background;
        }

        static RelativeLayout getLayout(MattingStrokeAdapter.MStrokeViewHolder holder) {
            return holder.layout;
        }
    }

    public void setListener(StrokeClickListener listener) {
        this.listener = listener;
    }

    public interface StrokeClickListener {
        void onStrokeClick(int position);
    }
}
