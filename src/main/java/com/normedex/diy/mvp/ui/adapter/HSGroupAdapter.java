/*
 * Lists HSUserBean users with an avatar, a display name and a line built from each user's day
 * count and journal count. A delete button, shown only when showDelete is set, reports the user
 * and its layout position to an optional OnGroupUserClickListener. A tap elsewhere on the row
 * opens that user's home page. showDelete is read on each bind, so a change reaches a row only
 * when that row is bound again.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.HSUserBean;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class HSGroupAdapter extends BaseAdapter<HSGroupAdapter.HSGroupViewHolder, HSUserBean> {

    private OnGroupUserClickListener listener;
    private boolean showDelete = false;

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull HSGroupViewHolder holder, int position) {
        HSUserBean user = getData().get(position);
        if (user != null) {
            holder.avatar.bindData(user.getAvatar(), user.getAvatarPendant(), holder.avatar, HeadPendantRelativeLayout.ViewType.relativeLayout);
            holder.name.setText(user.getDisplayName());
            // Both counts are turned into strings before formatting, so day 3 and journal 12 are
            // passed as "3" and "12" to the group_user_num format.
            holder.num.setText(mContext.getResources().getString(R.string.group_user_num, user.getDayNum() + "", user.getJournalNum() + ""));
            // GONE takes the button out of the layout when deletion is off. The listener is still
            // attached, so the button works once it is shown.
            holder.delete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            holder.delete.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time, not at bind time.
                        listener.onUserClick(user, holder.getLayoutPosition());
                    }
                }
            });
            holder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // An id number of 0 gives a fixed toast and opens nothing. Otherwise the home
                    // page is started with the context recorded in onCreateViewHolder.
                    if (user.getIdNum() == 0) {
                        ToastUtils.show("用户已注销");
                        return;
                    }
                    UserHomePageActivity.startWithIdNum(mContext, user.getUser(), user.getIdNum());
                }
            });
        }
    }

    @NonNull
    @Override
    public HSGroupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hs_group_view, viewGroup, false);
        return new HSGroupViewHolder(item);
    }

    public static class HSGroupViewHolder extends RecyclerView.ViewHolder {

        public HeadPendantRelativeLayout avatar;
        public TextView name;
        public TextView num;
        public TextView delete;

        public HSGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_head);
            name = itemView.findViewById(R.id.item_name);
            num = itemView.findViewById(R.id.item_num);
            delete = itemView.findViewById(R.id.item_del);
        }
    }

    public void setListener(OnGroupUserClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the delete button, which receives the user and its layout position at tap time.
     */
    public interface OnGroupUserClickListener {
        void onUserClick(HSUserBean bean, int position);
    }


}
