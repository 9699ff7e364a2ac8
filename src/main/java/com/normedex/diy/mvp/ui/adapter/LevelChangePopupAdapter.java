/*
 * Renders a list of LevelChangePopupBean items as selectable icons. Each icon is loaded from the
 * bean's font field, and its background's selected state mirrors the bean's select flag. A tap
 * sets the select flag on every bean so that only the tapped index is true, redraws the whole
 * list, and then reports the tap to the listener set through setItemClickListener. The selection
 * is stored in the beans themselves, so the caller sees the new choice in the shared data list.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.OnItemClickListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.LevelChangePopupBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class LevelChangePopupAdapter extends BaseAdapter<LevelChangePopupAdapter.LevelChangePopupsViewHolder, LevelChangePopupBean> {
    /**
     * Receives the tapped view and position. It has to be set before the first tap, because the
     * click handler calls it directly.
     */
    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull final LevelChangePopupsViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The bean is read outside the try, so the position must be within the data list's bounds.
        final LevelChangePopupBean bean = getData().get(position);
        try {
            if (bean != null) {
                holder.background.setSelected(bean.isSelect());
                try {
                    // A failed image load is caught on its own, so the click handler below is
                    // still attached to the row.
                    ImageLoader.getInstance().loadImage(mContext, ImageLoader.getImageUrl(bean.getFont()), holder.icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        // Only the clicked item stays selected
                        for (int i = 0; i < getData().size(); i++) {
                            if (i == position) {
                                getData().get(i).setSelect(true);
                            } else {
                                getData().get(i).setSelect(false);
                            }
                        }
                        // Rebinding every row updates both the old and the new selected
                        // backgrounds, and gives each handler its current position again.
                        notifyDataSetChanged();
                        itemClickListener.onClick(view, position);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public LevelChangePopupsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level_change_popup, parent, false);
        return new LevelChangePopupsViewHolder(view);
    }

    public static class LevelChangePopupsViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        LinearLayout background;

        public LevelChangePopupsViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image_text);
            background = itemView.findViewById(R.id.ll_bg);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
