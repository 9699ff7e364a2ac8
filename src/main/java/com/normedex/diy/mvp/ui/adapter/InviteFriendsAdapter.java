/*
 * Lists users as rows that show an avatar with pendant, a nickname and a formatted creation date,
 * and opens a user's home page when the avatar is tapped. onCreateViewHolder saves the parent's
 * context in mContext, which the click handler later uses. A null entry leaves its holder as it
 * was.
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
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class InviteFriendsAdapter extends BaseAdapter<InviteFriendsAdapter.InviteFriendsViewHolder, UserBean> {
    public InviteFriendsAdapter() {
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull InviteFriendsViewHolder holder, int i) {
        UserBean user = getData().get(i);
        if (user != null) {
            //头像
            holder.avatarView.bindData(user.getAvatar(), user.getAvatarPendant(), holder.avatarView, HeadPendantRelativeLayout.ViewType.constraintLayout);
            //昵称
            holder.nameText.setText(user.getNickname());
            // 时间
            try {
                // getCreateTime is multiplied by 1000L, so it is treated as seconds. The multiply
                // is done in long so large values do not overflow an int. For example, 1 becomes
                // 1000 ms. If formatting throws, the time text is blanked.
                holder.timeText.setText(TimeUtils.formatDate(user.getCreateTime()*1000L));
            } catch (Exception e) {
                e.printStackTrace();
                holder.timeText.setText("");
            }

            // A new listener is attached on every bind, so a recycled holder always opens the user
            // bound last.
            holder.avatarView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Uses mContext saved when holders were created, together with the user's id
                    // and id number captured at bind time.
                    UserHomePageActivity.startWithIdNum(mContext, user.getUserId(), user.getIdNum());
                }
            });
        }
    }


    @NonNull
    @Override
    public InviteFriendsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Saved in the shared mContext, which the avatar click later uses to start the home page.
        mContext = viewGroup.getContext();
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_invite_friends, viewGroup, false);
        return new InviteFriendsViewHolder(itemView);
    }

    public static class InviteFriendsViewHolder extends RecyclerView.ViewHolder {
        public HeadPendantRelativeLayout avatarView;
        public TextView nameText;
        public TextView timeText;

        public InviteFriendsViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.item_head);
            nameText = itemView.findViewById(R.id.item_name);
            timeText = itemView.findViewById(R.id.item_time);
        }
    }
}
