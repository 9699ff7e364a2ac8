/*
 * Draws the dress-up category tabs as icons. The tab whose type is -1 uses two bundled drawables,
 * while every other tab loads a highlighted or a dormant icon URL depending on whether it is
 * selected. Taps only report the position to OnTabSelectListener. The highlight moves only when
 * the host calls setSelectedIndex, which rebinds all tabs so both the old and the new icon swap.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.ChangeTabBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 换装tab
 */
public class ChangeTabAdapter extends BaseAdapter<ChangeTabAdapter.TabHolder, ChangeTabBean> {

    /**
     * This defaults to 0, so the first tab starts highlighted.
     */
    private int selectedIndex = 0;

    public OnTabSelectListener listener;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        try {
            ChangeTabBean tabBean = getData().get(position);
            // A tab of type -1 is drawn from bundled resources instead of a URL, picking the
            // selected or the unselected drawable.
            if(tabBean.getType() == -1){
                holder.iconView.setImageDrawable(mContext.getResources().getDrawable(selectedIndex == position ? R.drawable.change_tab_my_select : R.drawable.change_tab_my_no_select));
            }else {
                String iconUrl;
                // getHighlightIcon is used for the selected tab and getHibernateIcon for the rest;
                // both pass through ImageLoader.getImageUrl before loading.
                if (selectedIndex == position) {
                    iconUrl = ImageLoader.getImageUrl(tabBean.getHighlightIcon());
                } else {
                    iconUrl = ImageLoader.getImageUrl(tabBean.getHibernateIcon());
                }
                ImageLoader.getInstance().loadImage(mContext, iconUrl, holder.iconView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is attached to the icon view rather than itemView, so only taps on the icon
        // count. It is set outside the try, so a failed bind still leaves the tab tappable.
        holder.iconView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if(listener != null){
                    listener.onTabSelect(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is cached for the resource lookup and image loading in onBindViewHolder.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_tab, parent, false);
        return new TabHolder(view);
    }

    static class TabHolder extends RecyclerView.ViewHolder{
        ImageView iconView;
        public TabHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.image_tab_icon);
        }
    }

    public interface OnTabSelectListener{
        void onTabSelect(int position);
    }

}
