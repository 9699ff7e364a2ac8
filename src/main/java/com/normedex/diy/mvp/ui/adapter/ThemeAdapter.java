/*
 * Shows ThemeBean items from item_theme_view in one of two modes chosen with setType. In mode 0 it
 * marks the theme in use and offers a change button on the others, and only that button forwards
 * clicks. In any other mode it shows each theme's price and the whole row forwards clicks. Clicks
 * go through OnMultiClickListener to the single onItemClickListener with the bind-time position
 * and bean.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.ThemeBean;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class ThemeAdapter extends BaseAdapter<ThemeAdapter.ThemeViewHolder, ThemeBean> {
    /**
     * Display mode: 0 is the in-use/change mode, and any other value is the price mode.
     */
    private int vType = 0;

    public void setType(int type) {
        this.vType = type;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_theme_view, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, final int position) {
        final ThemeBean data = getData().get(position);
        if (data != null){
            try {
                // A failed cover load is printed and binding continues, so the name and badges are
                // still filled.
                GlideUtils.getInstance().glideLoadNoMemoryCache(mContext, GlideUtils.getHttpUrl(data.getCover()),
                        holder.itemImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.itemName.setText(data.getName());
            if (vType == 0) {
                holder.itemNum.setVisibility(View.GONE);
                // is_use 1 shows the in-use badge and is_use 0 shows the change button; any other
                // value hides both.
                holder.itemInUse.setVisibility(data.getIs_use() == 1 ? View.VISIBLE : View.GONE);
                holder.itemChangeTheme.setVisibility(data.getIs_use() == 0 ? View.VISIBLE : View.GONE);
                // In this mode only the change button reacts, so a theme in use, whose button is
                // hidden, offers nothing to tap.
                holder.itemChangeTheme.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (itemClickListener != null){
                            itemClickListener.onItemClick(position, data);
                        }
                    }
                });
            } else {
                holder.itemInUse.setVisibility(View.GONE);
                holder.itemChangeTheme.setVisibility(View.GONE);
                holder.itemNum.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns the price value into text for the
                // TextView.
                holder.itemNum.setText("" + data.getPrice());
                // In price mode the whole row is the click target.
                holder.itemView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (itemClickListener != null){
                            itemClickListener.onItemClick(position, data);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage, itemInUse;
        public TextView itemName, itemChangeTheme, itemNum;

        public ThemeViewHolder(View view) {
            super(view);
            itemImage = view.findViewById(R.id.item_theme_iv);
            itemName = view.findViewById(R.id.item_name_tv);
            itemInUse = view.findViewById(R.id.item_in_use);
            itemChangeTheme = view.findViewById(R.id.item_change_theme);
            itemNum = view.findViewById(R.id.item_num_tv);
        }
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Single receiver for clicks; while it is null, clicks do nothing.
     */
    private onItemClickListener itemClickListener;

    public interface onItemClickListener {
        void onItemClick(int pos, ThemeBean data);
    }
}
