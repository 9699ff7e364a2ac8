/*
 * Shows a strip of HSUserBean avatars with pendants; tapping one opens that user's home page
 * unless the account id number is 0, in which case a toast is shown instead. mContext is stored
 * when a holder is created and used by the click handler to start UserHomePageActivity.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.HSUserBean;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;


public class HandShareHeadAdapter extends BaseAdapter<HandShareHeadAdapter.HandShareHeadViewHolder, HSUserBean> {

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull HandShareHeadViewHolder holder, int position) {
        HSUserBean user = getData().get(position);
        // A null user hides the avatar and clears the click handler of a recycled view.
        if (user != null) {
            // Visibility is restored explicitly because a recycled view may have been made
            // INVISIBLE by a null entry earlier.
            holder.head.setVisibility(View.VISIBLE);
            holder.head.bindData(user.getAvatar(),user.getAvatarPendant(),holder.head, HeadPendantRelativeLayout.ViewType.linearLayout);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看用户信息
                    if (user.getIdNum() == 0) {
                        ToastUtils.show("用户已注销");
                        return;
                    }
                    UserHomePageActivity.startWithIdNum(mContext, user.getUser(), user.getIdNum());
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the slot's space, so neighbouring avatars do not
            // shift.
            holder.head.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public HandShareHeadViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View holder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hand_share_head_view, viewGroup, false);
        return new HandShareHeadViewHolder(holder);
    }

    /**
     * Holds only the avatar view; the whole itemView serves as the tap target.
     */
    public static class HandShareHeadViewHolder extends RecyclerView.ViewHolder {
        public HeadPendantRelativeLayout head;

        public HandShareHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.item_head);
        }
    }

}
