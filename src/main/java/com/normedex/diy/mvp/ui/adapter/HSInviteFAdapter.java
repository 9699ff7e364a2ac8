/*
 * Lists HSUserBean users with an avatar, a display name and an invite button. A tap on the invite
 * button goes to an optional OnInviteUserClickListener, together with the user and the holder's
 * layout position read at tap time. The nested holder has the same simple name as HSGroupAdapter's
 * holder, but it is a separate class bound to a different row layout.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.HSUserBean;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class HSInviteFAdapter extends BaseAdapter<HSInviteFAdapter.HSGroupViewHolder, HSUserBean> {

    private OnInviteUserClickListener listener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull HSGroupViewHolder holder, int position) {
        HSUserBean user = getData().get(position);
        // A null entry leaves a recycled row showing its previous user, and the row keeps that
        // user's invite handler.
        if (user != null) {
            holder.avatar.bindData(user.getAvatar(), user.getAvatarPendant(), holder.avatar, HeadPendantRelativeLayout.ViewType.relativeLayout);
            holder.name.setText(user.getDisplayName());
            holder.invite.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // If no listener is set, invite taps are ignored.
                    if (listener != null) {
                        listener.onUserClick(user, holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public HSGroupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hs_invite_view, viewGroup, false);
        return new HSGroupViewHolder(item);
    }

    public void setListener(OnInviteUserClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position is the holder's layout position when the button is tapped, which can differ
     * from the index at bind time after items move.
     */
    public interface OnInviteUserClickListener {
        void onUserClick(HSUserBean bean, int position);
    }

    public static class HSGroupViewHolder extends RecyclerView.ViewHolder {

        public HeadPendantRelativeLayout avatar;
        public TextView name;
        public TextView invite;

        public HSGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_head);
            name = itemView.findViewById(R.id.item_name);
            invite = itemView.findViewById(R.id.item_invite);
        }
    }


}
