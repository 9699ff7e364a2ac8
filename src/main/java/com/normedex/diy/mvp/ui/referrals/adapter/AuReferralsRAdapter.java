/*
 * Binds a ranked list of AuReferralsRBean entries. Each row shows a rank, a count, a timestamp and
 * a user, and a tap opens a screen for that user. The int mode set through setMode chooses both
 * the count label and which activity a tap opens, so it should be set before rows bind. mContext
 * is taken from the parent in onCreateViewHolder and is used later by the click handler.
 */
package com.normedex.diy.mvp.ui.referrals.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.examine.ExamineActivity;
import com.normedex.diy.mvp.ui.referrals.ReferralsActivity;
import com.normedex.diy.mvp.ui.referrals.entity.AuReferralsRBean;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class AuReferralsRAdapter extends BaseAdapter<AuReferralsRAdapter.AuReferralsRViewHolder, AuReferralsRBean> {

    /**
     * 0 selects the review-count label and ExamineActivity; any other value selects the
     * submissions-handled label and ReferralsActivity. setMode only stores the value, so rows
     * already bound keep their old label until they are bound again.
     */
    private int mode = 0;

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull AuReferralsRViewHolder holder, int position) {
        AuReferralsRBean bean = getData().get(position);
        if (bean != null) {
            try {
                // Rank is one-based and comes from the adapter position, not from the bean, so
                // position 0 shows "1" and the ranks follow list order.
                holder.rankView.setText(String.valueOf(position + 1));
                if (mode == 0) {
                    holder.numView.setText("审核数量：" + bean.getNumber());
                } else {
                    holder.numView.setText("处理投稿数：" + bean.getNumber());
                }
                // Times are stored in seconds and multiplied by 1000 for formatting, so 1700
                // becomes 1700000 ms. The last time is used when it is positive; otherwise the
                // updated time is shown.
                if (bean.getLastTime() > 0) {
                    holder.timeView.setText(TimeUtils.formatDate(bean.getLastTime() * 1000L));
                } else {
                    holder.timeView.setText(TimeUtils.formatDate(bean.getUpdatedAt() * 1000L));
                }
                // With no user the name is cleared and the avatar is hidden.
                if (bean.getUser() != null) {
                    holder.nameView.setText(bean.getUser().getDisplayName());
                    holder.headView.setVisibility(View.VISIBLE);
                    holder.headView.bindData(bean.getUser().getAvatar(), bean.getUser().getAvatarPendant(), holder.headView, HeadPendantRelativeLayout.ViewType.linearLayout);
                } else {
                    holder.nameView.setText("");
                    holder.headView.setVisibility(View.INVISIBLE);
                }
                // A new listener is set on every bind, so each click reads this row's bean. It
                // checks login first, does nothing when the bean has no user, and titles the
                // opened screen with the user's display name plus a suffix.
                holder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (!checkLogin()) return;
                        if (bean.getUser() != null) {
                            if (mode == 0) {
                                ExamineActivity.launch(mContext, bean.getUser().getDisplayName() + "的处理", bean.getUser().getIdNum());
                            } else {
                                ReferralsActivity.launch(mContext, bean.getUser().getDisplayName() + "的处理", bean.getUser().getIdNum());
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public AuReferralsRViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept because the click handler needs a context; RecyclerView always creates a holder
        // before binding it, so mContext is set by the time any row binds.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_au_referrals_r_list, parent, false);
        return new AuReferralsRViewHolder(view);
    }

    public static class AuReferralsRViewHolder extends RecyclerView.ViewHolder {
        private TextView rankView;
        private TextView nameView;
        private TextView numView;
        private HeadPendantRelativeLayout headView;
        private TextView timeView;

        public AuReferralsRViewHolder(@NonNull View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.item_rank);
            nameView = itemView.findViewById(R.id.item_name);
            numView = itemView.findViewById(R.id.item_num);
            headView = itemView.findViewById(R.id.item_head);
            timeView = itemView.findViewById(R.id.item_time);
        }
    }
}
