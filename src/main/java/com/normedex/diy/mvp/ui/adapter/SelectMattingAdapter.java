/*
 * Shows a grid of cut-out image tiles from SelectMattingBean entries, four per row. Each bind
 * hides the background layout, shows the overlay layout, and sizes it from the screen width. It
 * then loads the entry's image and wires a tap and a long press to SelectMattingListener. Each
 * step runs in its own try, so one failing step does not stop the later ones. clearItems empties
 * the list, and a recycled holder's Glide request is cancelled.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.SelectMattingBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 抠图
 */
public class SelectMattingAdapter extends BaseAdapter<SelectMattingAdapter.SelectMattingHolder, SelectMattingBean> {

    /**
     * Notified of tile taps and long presses; while null, both are ignored, though the long press
     * is still consumed.
     */
    private SelectMattingListener listener = null;
    /**
     * Replaced on every bind; it only holds the params of the most recently sized tile.
     */
    private LinearLayout.LayoutParams layoutParams = null;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onViewRecycled(@NonNull SelectMattingHolder holder) {
        super.onViewRecycled(holder);
        // Cancels the pending load through mContext, which onCreateViewHolder sets, so a reused
        // holder does not get the old tile's image.
        if (holder.stickerView != null) {
            try {
                Glide.with(mContext).clear(holder.stickerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface SelectMattingListener {
        void onItemClick(SelectMattingBean item, int position);

        /**
         * @param view itemView
         */
        void onItemLongClick(SelectMattingBean item, int position, View view);
    }

    public void setListener(SelectMattingListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the backing list itself and redraws everything, so getItemCount becomes 0.
     */
    public void clearItems() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectMattingHolder holder, final int position) {
        final SelectMattingBean item = getData().get(position);
        if (item == null) return;
        try {
            // Every tile shows the overlay layout and hides the background one.
            holder.bgLayout.setVisibility(View.GONE);
            holder.overlayLayout.setVisibility(View.VISIBLE);
            try {
                // Takes the screen width less five 10 dp gaps and an 18 dp margin, split four
                // ways. For example, at 1080 px with 1 dp equal to 3 px, (1080 - 150 - 54) / 4 =
                // 219, and 219 / 1.0779221 truncates to a height of 203.
                mWidth = (getScreenWidth() - DensityUtils.dp2px(mContext, 10) * 5 - DensityUtils.dp2px(mContext, 18)) / 4;
                mHeight = (int) (mWidth / 1.0779221F);
                layoutParams = new LinearLayout.LayoutParams(
                        mWidth,
                        mHeight);
                holder.overlayLayout.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The image value goes to the loader as given, without ImageLoader.buildUrl.
                ImageLoader.getInstance().loadImage(mContext,
                        item.getImage(),
                        holder.stickerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) {
                        try {
                            // Exceptions thrown by the listener are printed here, so a failing
                            // handler does not end the app.
                            listener.onItemClick(item, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null)
                        try {
                            // The whole item view is passed, so the listener can anchor to the
                            // tile.
                            listener.onItemLongClick(item, position, holder.itemView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @NonNull
    @Override
    public SelectMattingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_select_item, parent, false);
        return new SelectMattingHolder(view);
    }

    public static class SelectMattingHolder extends RecyclerView.ViewHolder {
        LinearLayout bgLayout;
        LinearLayout overlayLayout;
        ImageView stickerView;

        public SelectMattingHolder(@NonNull View itemView) {
            super(itemView);
            bgLayout = itemView.findViewById(R.id.iv_bg_ll);
            overlayLayout = itemView.findViewById(R.id.iv_tz_ll);
            stickerView = itemView.findViewById(R.id.iv_sticker);
        }
    }
}
