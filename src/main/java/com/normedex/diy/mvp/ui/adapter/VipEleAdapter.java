/*
 * Shows MSItemBean entries as sticker, background or brush cells, with one layout type shared by
 * every position. getItemViewType returns the viewType field, onCreateViewHolder maps it to a
 * holder class, and onBindViewHolder dispatches on that class to load the rounded icon. Only
 * sticker cells also show a name and a count. setViewType does not notify the adapter, so it
 * should be called before items are laid out or followed by a refresh.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.MSItemBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class VipEleAdapter extends BaseAdapter<RecyclerView.ViewHolder, MSItemBean> {

    /**
     * The default of 4 matches neither 1 nor 3, so it produces sticker cells.
     */
    private int viewType = 4;

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public RoundishImageView image;
        public TextView nameView;
        public TextView countView;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_sticker_iv);
            nameView = itemView.findViewById(R.id.item_name_tv);
            countView = itemView.findViewById(R.id.item_num_tv);
        }
    }

    public static class BGViewHolder extends RecyclerView.ViewHolder {
        public RoundishImageView image;

        public BGViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_bg_iv);
        }
    }

    public static class BrushViewHolder extends RecyclerView.ViewHolder {
        public RoundishImageView image;

        public BrushViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_brush_iv);
        }
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so a single list never mixes layouts.
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MSItemBean bean = getData().get(position);

        // A null entry returns early, leaving the recycled holder's previous image and text in
        // place.
        if (null == bean) {
            return;
        }

        // The branch depends on the holder class created from viewType; any other holder class
        // would be left unbound.
        if (holder instanceof StickerViewHolder) {
            StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
            try {
                // Only exceptions are caught here. The background and brush branches also catch
                // OutOfMemoryError while loading.
                ImageLoader.getInstance().loadImageRound(mContext, ImageLoader.toImageUrl(bean.getIcon()), stickerViewHolder.image);
            } catch (Exception e) {
                e.printStackTrace();
            }
            stickerViewHolder.nameView.setText(bean.getName());
            // The count is embedded in a fixed literal string rather than a string resource.
            stickerViewHolder.countView.setText("共" + bean.getCount() + "张");
        } else if (holder instanceof BGViewHolder) {

            BGViewHolder bgViewHolder = (BGViewHolder) holder;
            try {
                ImageLoader.getInstance().loadImageRound(mContext, ImageLoader.toImageUrl(bean.getIcon()), bgViewHolder.image);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }

        } else if (holder instanceof BrushViewHolder) {

            BrushViewHolder brushViewHolder = (BrushViewHolder) holder;
            try {
                ImageLoader.getInstance().loadImageRound(mContext, ImageLoader.toImageUrl(bean.getIcon()), brushViewHolder.image);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // 1 selects the background layout and 3 the brush layout. Any other value, including the
        // default 4, selects the sticker layout.
        if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_bg_view, parent, false);
            return new BGViewHolder(view);
        } else if (3 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_brush_view, parent, false);
            return new BrushViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_stic_view, parent, false);
            return new StickerViewHolder(view);
        }
    }

    /**
     * Changes only the type reported for later layout passes; holders already on screen are not
     * rebuilt by this call.
     */
    public void setViewType(int type) {
        viewType = type;
    }


}
