/*
 * Shows the owned-items tab strip, where each tab has a name and a background image that is
 * visible only on the selected tab. Tapping a tab selects it inside the adapter, which rebinds all
 * rows, and then passes the position to OnTabClickListener. Because of this, hosts need not call
 * setSelectedIndex for taps.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.ChangeTabBean;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * 我的拥有tab
 */
public class ChangeMyHaveTabAdapter extends BaseAdapter<ChangeMyHaveTabAdapter.ChangeMyHaveTabHolder, ChangeTabBean> {

    /**
     * This defaults to 0, so the first tab is highlighted before any tap.
     */
    private int selectedIndex = 0;

    public OnTabClickListener listener;

    public void setListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }
    @Override
    public void onBindViewHolder(@NonNull ChangeMyHaveTabHolder holder, int position) {
        try {
            ChangeTabBean tabBean = getData().get(position);
            // A name that StringUtils.isEmpty rejects is shown as an empty string.
            holder.nameView.setText(StringUtils.isEmpty(tabBean.getName()) ? "" : tabBean.getName());
            // Using INVISIBLE rather than GONE keeps the background's space reserved whether the
            // tab is selected or not.
            holder.tabBg.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is set outside the try, so the tab stays tappable even if binding its text
        // threw.
        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // selectedIndex is already updated when the listener runs, so the listener can
                // read the new selection.
                setSelectedIndex(position);
                if(listener != null){
                    listener.onTabClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ChangeMyHaveTabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_my_have_tab, parent, false);
        return new ChangeMyHaveTabHolder(view);
    }

    static class ChangeMyHaveTabHolder extends RecyclerView.ViewHolder{

        ImageView tabBg;
        TextView nameView;

        public ChangeMyHaveTabHolder(@NonNull View itemView) {
            super(itemView);
            tabBg = itemView.findViewById(R.id.image_tab_bg);
            nameView = itemView.findViewById(R.id.tv_tab_name);
        }
    }

    public interface OnTabClickListener{
        void onTabClick(int position);
    }

}
