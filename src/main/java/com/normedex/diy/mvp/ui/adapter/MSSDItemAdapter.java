/*
 * Shows only the cover image of each MSItemBean in a list and loads it through GlideUtils without
 * the memory cache. There is no click handling and no selection.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.MSItemBean;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.widget.RoundishImageView;

import java.util.ArrayList;
import java.util.List;

public class MSSDItemAdapter extends RecyclerView.Adapter<MSSDItemAdapter.ViewHolder> {

    private List<MSItemBean> fWares = new ArrayList<>();
    private Context mContext;

    public void setFWares(List<MSItemBean> fWares) {
        // Keeps the caller's list itself rather than a copy, so later changes to it appear after
        // the next refresh; the list must not be null, since getItemCount calls size on it.
        this.fWares = fWares;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved for the image load in onBindViewHolder.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paste_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MSItemBean data = fWares.get(position);
        // Load errors, OutOfMemoryError included, are printed and skipped so that binding goes on.
        try {
            GlideUtils.getInstance().glideLoadNoMemoryCache(mContext,
                    GlideUtils.getHttpUrl(data.getCover()), holder.ivItem);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Follows the list last passed to setFWares, or the empty starting list if none was
        // passed.
        return fWares.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundishImageView ivItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivItem = itemView.findViewById(R.id.iv_item);
        }
    }
}
