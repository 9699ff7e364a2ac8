/*
 * Lists stages as single text rows and forwards taps to an OnItemClickListener. Weekly entries
 * show only their subtitle, while other entries join title and subtitle with no separator. Each
 * row keeps its bean as the view tag, so the receiver can read the bean from the tapped view as
 * well as from the position.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.OnItemClickListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.RankStageBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class RankStageAdapter extends BaseAdapter<RankStageAdapter.ItemViewHolder, RankStageBean> {

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemLayout;
        private TextView nameText;

        public ItemViewHolder(@NonNull View v) {
            super(v);
            itemLayout = v.findViewById(R.id.item_layout);
            nameText = v.findViewById(R.id.item_name);


        }
    }

    private OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    //点击监听
    public void setListener(OnItemClickListener mListener) {
        this.listener = mListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        RankStageBean bean = getData().get(position);
        if (null != bean) {
            //设置赛季数据
            if (bean.isWeek()) {
                // For a non-weekly entry with title "A" and subtitle "B", the row shows "AB".
                holder.nameText.setText(bean.getSubTitle());
            } else {
                holder.nameText.setText(bean.getTitle() + bean.getSubTitle());
            }

            // Stores the bean on the view so a click handler can read it with getTag.
            holder.itemView.setTag(bean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is the one captured when the row was bound.
                        listener.onClick(v, position);
                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is assigned here, before inflating, so it holds the parent's context.
        mContext = parent.getContext();
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rank_stage_view, parent, false));
    }
}
