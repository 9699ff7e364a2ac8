/*
 * Fills a list of blocked users, each shown with avatar, pendant and nickname. Tapping a row's
 * block icon passes the UserBean and the row's current position to the UserItemListener set
 * through setOnBlackListClickListener. With no listener set, taps do nothing.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.UserItemListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class BlackListAdapter extends BaseAdapter<BlackListAdapter.BlackListViewHolder, UserBean> {

    private UserItemListener blackListClickListener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull BlackListViewHolder viewHolder, int position) {
        final UserBean userBean = getData().get(position);
        if (userBean != null) {
            // The relativeLayout view type tells the head widget how its container lays out its
            // children.
            viewHolder.head.bindData(userBean.getAvatar(), userBean.getAvatarPendant(), viewHolder.head, HeadPendantRelativeLayout.ViewType.relativeLayout);
            viewHolder.name.setText(userBean.getNickname());
            viewHolder.blackImage.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if(blackListClickListener != null){
                        // getLayoutPosition is read when the tap happens, not at bind time. The
                        // reported index therefore follows the row if items are inserted or
                        // removed before it without a rebind.
                        blackListClickListener.onItemClick(userBean, viewHolder.getLayoutPosition());
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public BlackListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The context is captured for later use by the shared base adapter.
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_black_list_view, viewGroup, false);
        return new BlackListViewHolder(view);
    }

    /**
     * Replaces any earlier listener; passing null turns off the tap callback.
     */
    public void setOnBlackListClickListener(UserItemListener blackListClickListener){
        this.blackListClickListener = blackListClickListener;
    }

    public static class BlackListViewHolder extends RecyclerView.ViewHolder{
        public HeadPendantRelativeLayout head;
        public TextView name;
        public ImageView blackImage;

        public BlackListViewHolder(@NonNull View view) {
            super(view);
            head = view.findViewById(R.id.item_head);
            name = view.findViewById(R.id.item_name);
            blackImage = view.findViewById(R.id.item_black);
        }
    }

}
