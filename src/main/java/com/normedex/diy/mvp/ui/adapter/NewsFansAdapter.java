/*
 * Lists follower notices. Each row shows the follower's avatar with its pendant, the display name,
 * a follow button whose text and selected state come from isFollow, and a relative time built from
 * createdAt. Tapping the button passes the notice and its position to FollowClickListener. Tapping
 * the row opens the follower's home page, except when idNum is 0, where a deactivated-account
 * toast is shown instead. Avatar binding has its own try, so a failure there still lets the name,
 * button, handlers and time bind.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.ItemClickListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.NewsFansNoticeBean;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class NewsFansAdapter extends BaseAdapter<NewsFansAdapter.NewsFansHolder, NewsFansNoticeBean> {

    private ItemClickListener imageHelper;
    /**
     * Receives follow-button taps. It has to be set before a tap, because the handler calls it
     * directly.
     */
    private FollowClickListener followListener;

    public void setFollowListener(FollowClickListener followListener) {
        this.followListener = followListener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull NewsFansHolder holder, final int position) {
        final NewsFansNoticeBean notice = (NewsFansNoticeBean) getData().get(position);
        if (notice != null) {
            try {
                holder.getAvatar().bindData(notice.getAvatar(), notice.getAvatarPendant(), holder.getAvatar(), HeadPendantRelativeLayout.ViewType.constraintLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                holder.getNicknameText().setText(notice.getDisplayName());

                // isFollow -1 and 0 show the follow-back text, unselected. 1 and 2 show the
                // followed text, selected. Any other value leaves the button as the recycled row
                // had it.
                switch (notice.getIsFollow()) {
                    case -1:
                    case 0: {
                        holder.getFlowerText().setText(R.string.square_focus_back);
                        holder.getFlowerText().setSelected(false);
                        break;
                    }
                    case 1:
                    case 2: {
                        holder.getFlowerText().setText(R.string.square_focus_a);
                        holder.getFlowerText().setSelected(true);
                        break;
                    }
                }
                holder.getFlowerText().setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        followListener.onFollowClick(notice, position);
                    }
                });
                holder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        // An idNum of 0 marks a deactivated account, so the home page is not
                        // opened for that row.
                        if (notice.getIdNum() == 0) {
                            ToastUtils.showToast("用户已注销");
                            return;
                        }
                        UserHomePageActivity.startWithIdNum(mContext, notice.getUser(), notice.getIdNum());
                    }
                });
                // Multiplying by 1000L turns seconds into milliseconds in long arithmetic, so
                // 1,700,000,000 seconds becomes 1,700,000,000,000 without overflowing an int.
                holder.getTimeText().setText(TimeUtils.formatTime(notice.getCreatedAt() * 1000L));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public NewsFansHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_fans, parent, false);
        return new NewsFansHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull NewsFansHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Holds one notice row's views. Only the four with getters are filled in by onBindViewHolder.
     */
    public static class NewsFansHolder extends RecyclerView.ViewHolder {
        private HeadPendantRelativeLayout avatar;
        private TextView nicknameText;
        private TextView timeText;
        private TextView contentText;
        private TextView flowerText;

        public NewsFansHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.civ_news_fans_avatar);
            nicknameText = itemView.findViewById(R.id.tv_news_fans_nickname);
            timeText = itemView.findViewById(R.id.tv_news_fans_time);
            contentText = itemView.findViewById(R.id.tv_news_fans_content);
            flowerText = itemView.findViewById(R.id.tv_news_fans_flower);
        }

        public TextView getFlowerText() {
            return flowerText;
        }

        public HeadPendantRelativeLayout getAvatar() {
            return avatar;
        }

        public TextView getNicknameText() {
            return nicknameText;
        }

        public TextView getTimeText() {
            return timeText;
        }
    }

    /**
     * Receives the notice whose follow button was tapped, together with its position.
     */
    public interface FollowClickListener {
        void onFollowClick(NewsFansNoticeBean notice, int position);
    }

    /**
     * Receives a template and its position. The listener is stored through setTemplateListener.
     */
    public interface TemplateClickListener {
        void onTemplateClick(TemplateBean template, int position);
    }

    private TemplateClickListener templateListener;

    public void setTemplateListener(TemplateClickListener templateListener) {
        this.templateListener = templateListener;
    }
}
