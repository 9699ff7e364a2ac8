/*
 * Shows the reply beans under one message as a flat list of rows, each with an avatar, nickname
 * and text, using a single layout for every position. The parent adapter builds a new instance for
 * each message row and hands it the reply list through setData2.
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
import com.normedex.diy.mvp.ui.entity.HomeNoticeDetailsBean;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class HomeNoticeOfficialCommentAdapter extends BaseAdapter<RecyclerView.ViewHolder, HomeNoticeDetailsBean.ReplyBean> {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeNoticeDetailsBean.ReplyBean item = getData().get(position);
        if (item != null) {
            // The cast relies on onCreateViewHolder always creating this holder, since there is
            // only one view type.
            HomeNoticeOfficialCommentHolder commentHolder = (HomeNoticeOfficialCommentHolder) holder;
            try {
                commentHolder.headView.bindData(item.getAvatar(), item.getAvatarPendant(), commentHolder.headView, HeadPendantRelativeLayout.ViewType.linearLayout);
                commentHolder.nameView.setText(item.getNickname());
                commentHolder.contentView.setText(item.getContent());
                // Unlike the parent rows, there is no login check or own-id check here. An id of 0
                // shows a closed-account toast, and any other id opens that user's home page.
                commentHolder.headView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (item.getIdNum() == 0) {
                            ToastUtils.showToast("用户已注销");
                            return;
                        }
                        UserHomePageActivity.startWithIdNum(mContext, item.getUser(), item.getIdNum());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saves the context that the avatar click uses to start the home page.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_notice_official_comment, parent, false);
        return new HomeNoticeOfficialCommentHolder(view);
    }

    /**
     * Holds the avatar, nickname and text views of one reply row.
     */
    public static class HomeNoticeOfficialCommentHolder extends RecyclerView.ViewHolder {

        HeadPendantRelativeLayout headView;
        TextView nameView;
        TextView contentView;

        public HomeNoticeOfficialCommentHolder(@NonNull View itemView) {
            super(itemView);

            headView = itemView.findViewById(R.id.civ_reply_head);
            nameView = itemView.findViewById(R.id.tv_reply_name);
            contentView = itemView.findViewById(R.id.tv_reply_content);
        }
    }
}
