/*
 * Shows users in a RecyclerView, one row per UserBean in the base adapter's data, with an avatar,
 * a nickname and an ID line. Row taps are passed to a UserItemListener supplied through
 * setListener. onCreateViewHolder stores the parent's context in mContext, and onBindViewHolder
 * relies on that context for image loading.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.UserItemListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.CircleImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class ATUserAdapter extends BaseAdapter<ATUserAdapter.ATUserViewHolder, UserBean> {

    private UserItemListener listener;

    @NonNull
    @Override
    public ATUserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // mContext must be set before any bind, because onBindViewHolder passes it to ImageLoader.
        mContext = viewGroup.getContext();
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_at_user_view, viewGroup, false);
        return new ATUserViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ATUserViewHolder holder, int position) {
        // A null entry skips all binding, so a recycled holder keeps showing the previous row's
        // content.
        UserBean userBean = getData().get(position);
        if (userBean != null) {
            // The avatar URL goes through ImageLoader.getImageUrl, and R.drawable.avatar is passed
            // as the placeholder drawable.
            ImageLoader.getInstance().loadImageWithPlaceholder(mContext, ImageLoader.getImageUrl(userBean.getAvatar()), holder.headImage, R.drawable.avatar);
            holder.nameText.setText(userBean.getNickname());
            holder.idText.setText("ID："+userBean.getIdNum());
            // A fresh listener replaces the one from the holder's previous row on every bind. The
            // position is read with getAdapterPosition at tap time, so it reflects moves made
            // after binding.
            holder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    // The listener is checked at tap time, so setListener may be called before or
                    // after rows are bound.
                    if (listener != null) {
                        listener.onItemClick(userBean, holder.getAdapterPosition());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    public static class ATUserViewHolder extends RecyclerView.ViewHolder{

        public CircleImageView headImage;
        public TextView nameText;
        public TextView idText;

        public ATUserViewHolder(@NonNull View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.item_head);
            nameText = itemView.findViewById(R.id.item_name);
            idText = itemView.findViewById(R.id.item_id_num);
        }
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setListener(UserItemListener listener) {
        this.listener = listener;
    }

}
