/*
 * Binds HomeInRankBean entries into ranking rows showing a rank number, an avatar with pendant, a
 * name, a VIP badge and the value from getNum. Rank labels are the adapter position offset by
 * four, and tapping a row opens that user's home page with the user and id captured at bind time.
 */
package com.normedex.diy.mvp.ui.homein.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.homein.entity.HomeInRankBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class RankListAdapter extends BaseAdapter<RankListAdapter.RankViewHolder, HomeInRankBean> {
    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    @NonNull
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_in_rank_view, parent, false);
        return new RankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        HomeInRankBean rankBean = getData().get(position);
        // A null entry stops the bind before any view is touched.
        if (rankBean == null)
            return;
        // Position 0 is labeled 4, position 1 is labeled 5, and so on.
        holder.rank.setText((position + 4) + "");
        holder.avatar.bindData(rankBean.getAvatar(),rankBean.getAvatar_pendant(),holder.avatar, HeadPendantRelativeLayout.ViewType.constraintLayout);
        holder.name.setText(rankBean.getDisplayName());
        holder.vipIcon.setVisibility(UserPrefs.getInstance().isVip(rankBean.getVip_time()) ? View.VISIBLE : View.GONE);
        // Concatenating with "" makes setText receive a string.
        holder.charmNum.setText(rankBean.getNum() + "");

        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Opens the page with the user and id values captured when this row was bound.
                UserHomePageActivity.startWithIdNum(mContext, rankBean.getUser(), rankBean.getId_num());
            }
        });
    }

    //定义一个ViewHolder
    public static class RankViewHolder extends RecyclerView.ViewHolder{
        public HeadPendantRelativeLayout avatar;
        public TextView rank;
        public TextView name;
        public ImageView vipIcon;
        public TextView charmNum;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_head);
            rank = itemView.findViewById(R.id.item_rank);
            name = itemView.findViewById(R.id.item_name);
            charmNum = itemView.findViewById(R.id.item_charm_num);
            vipIcon = itemView.findViewById(R.id.item_vip);
        }
    }
}
