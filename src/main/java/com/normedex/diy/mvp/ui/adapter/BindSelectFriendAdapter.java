/*
 * Fills rows of friends that can be picked for binding. Each row shows the avatar with its
 * pendant, the nickname, an invitation icon picked from the relation status, an optional status
 * tag, and a horizontal nested list of relation labels. Tapping the invitation icon passes the
 * bean and its position to the listener set through setOnFriendClickListener, unless the status is
 * 1 or 2. Tapping the avatar opens that user's home page. mContext is assigned in
 * onCreateViewHolder and is later read by the binding code and by the click handlers.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.BindSelectFriendBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class BindSelectFriendAdapter extends BaseAdapter<BindSelectFriendAdapter.BindSelectFriendHolder, BindSelectFriendBean> {

    /**
     * Reassigned on every bind, so it only holds the label adapter of the row bound most recently;
     * each row's nested list keeps its own instance.
     */
    BindSelectLabelAdapter labelAdapter;
    public OnFriendClickListener friendClickListener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindSelectFriendHolder friendHolder, int position) {
        // onFriendClick receives the position captured here at bind time, not the row's position
        // when the tap happens.
        final int finalPosition = position;
        final BindSelectFriendBean bindSelectFriendBean = getData().get(position);
        if (bindSelectFriendBean != null) {
            // Kept in its own try so that a failure while drawing the avatar still lets the
            // nickname, icons and labels below be bound.
            try {
                friendHolder.headLayout.bindData(bindSelectFriendBean.getAvatar(), bindSelectFriendBean.getAvatarPendant(), friendHolder.headLayout, HeadPendantRelativeLayout.ViewType.linearLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                friendHolder.nicknameView.setText(bindSelectFriendBean.getNickname());
                // Status -1 or 0 shows the invite icon and 2 shows the invited icon. Status 1
                // depends on who sent the invite. Any other value sets no drawable, so the icon
                // left from the row this view last showed stays.
                if (bindSelectFriendBean.getRelationStatus() == -1
                        || bindSelectFriendBean.getRelationStatus() == 0) {
                    friendHolder.invitationImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bind_select_invitation));
                }
                if (bindSelectFriendBean.getRelationStatus() == 2) {
                    friendHolder.invitationImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bind_select_invited));
                }
                if (bindSelectFriendBean.getRelationStatus() == 1) {
                    // With status 1, the wait-for-agreement icon shows when the invite came from
                    // another account. When the current account sent it, the invited icon shows.
                    if (bindSelectFriendBean.getInviteUser() != UserPrefs.getInstance().getAccountId()) {
                        friendHolder.invitationImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bind_relation_wait_agree));
                    } else {
                        friendHolder.invitationImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bind_select_invited));
                    }
                }
                // The tag is hidden when it is missing or when both its icon and its name are
                // empty. Otherwise it is shown and the icon is loaded even if only the name is
                // set.
                if (bindSelectFriendBean.getStatusTab() == null) {
                    friendHolder.statusLayout.setVisibility(View.GONE);
                } else if (StringUtils.isEmpty(bindSelectFriendBean.getStatusTab().getIcon())
                        && StringUtils.isEmpty(bindSelectFriendBean.getStatusTab().getName())) {
                    friendHolder.statusLayout.setVisibility(View.GONE);
                } else {
                    friendHolder.statusLayout.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(mContext, ImageLoader.getFullUrl(bindSelectFriendBean.getStatusTab().getIcon()), friendHolder.statusImage);
                    friendHolder.statusText.setText(bindSelectFriendBean.getStatusTab().getName());
                }
                friendHolder.invitationImage.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // Rows whose status is 1 or 2 ignore taps, so only rows in the invite
                        // state (-1, 0 or others) reach the listener.
                        if (bindSelectFriendBean.getRelationStatus() == 2
                                || bindSelectFriendBean.getRelationStatus() == 1) {
                            return;
                        }
                        if (friendClickListener != null) {
                            friendClickListener.onFriendClick(bindSelectFriendBean, finalPosition);
                        }
                    }
                });
                // A new label adapter and layout manager are attached on each bind. This replaces
                // whatever the recycled nested list held before.
                labelAdapter = new BindSelectLabelAdapter();
                LinearLayoutManager labelLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
                friendHolder.listView.setLayoutManager(labelLayoutManager);
                labelAdapter.setData2(bindSelectFriendBean.getRelationList());
                friendHolder.listView.setAdapter(labelAdapter);
                friendHolder.headLayout.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // An id number of 0 is treated as a cancelled account: a toast is shown
                        // and the home page is not opened.
                        if(bindSelectFriendBean.getIdNum() == 0) {
                            ToastUtils.show("用户已注销");
                            return;
                        }
                        UserHomePageActivity.startWithIdNum(mContext, bindSelectFriendBean.getUser(), bindSelectFriendBean.getIdNum());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public BindSelectFriendHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Kept from the parent so that getResources, image loading and starting the activity all
        // have a context during binding.
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bind_select_friend, viewGroup, false);
        return new BindSelectFriendHolder(view);
    }

    public void setOnFriendClickListener(OnFriendClickListener friendClickListener) {
        this.friendClickListener = friendClickListener;
    }

    /**
     * Callback for taps on a row's invite icon, carrying the row's bean and the position it was
     * bound at.
     */
    public interface OnFriendClickListener {
        void onFriendClick(BindSelectFriendBean bean, int position);
    }

    /**
     * Looks up each row's child views once, so binding only sets their content.
     */
    public static class BindSelectFriendHolder extends RecyclerView.ViewHolder {

        private HeadPendantRelativeLayout headLayout;

        private TextView nicknameView;

        private ImageView invitationImage;

        private RecyclerView listView;

        private LinearLayout statusLayout;
        private ImageView statusImage;
        private TextView statusText;

        public BindSelectFriendHolder(@NonNull View itemView) {
            super(itemView);
            headLayout = itemView.findViewById(R.id.item_head);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            invitationImage = itemView.findViewById(R.id.img_bind_select_invitation);
            listView = itemView.findViewById(R.id.rv_list);
            statusLayout = itemView.findViewById(R.id.item_status_layout);
            statusImage = itemView.findViewById(R.id.item_status_iv);
            statusText = itemView.findViewById(R.id.item_status_tv);
        }
    }
}
