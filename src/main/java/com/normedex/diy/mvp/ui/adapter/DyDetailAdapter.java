/*
 * Lists ShareMessageBean entries, showing each one's avatar with its pendant frame, a title
 * rendered from HTML markup and a formatted creation time. Tapping a row opens that user's home
 * page, unless the entry's id number is 0, in which case a toast is shown instead. The activity is
 * started with the context recorded in onCreateViewHolder.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.ShareMessageBean;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class DyDetailAdapter extends BaseAdapter<DyDetailAdapter.DyDetailViewHolder, ShareMessageBean> {

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull DyDetailViewHolder holder, int position) {
        ShareMessageBean bean = getData().get(position);
        if (bean != null) {
            holder.avatar.bindData(bean.getAvatar(), bean.getAvatarPendant(), holder.avatar, HeadPendantRelativeLayout.ViewType.linearLayout);
            // The title is parsed as HTML, so tags in it become styled text and are not shown
            // literally.
            holder.name.setText(Html.fromHtml(bean.getTitle()));
            // createdAt is in seconds and is scaled to milliseconds for TimeUtils, so 90 becomes
            // 90000. The long literal makes the product a long, so large second counts cannot
            // overflow int.
            holder.time.setText(TimeUtils.formatTime(bean.getCreatedAt() * 1000L, true));
            holder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // An entry with id number 0 gets a fixed toast and opens nothing.
                    if (bean.getIdNum() == 0) {
                        showToast("用户已注销");
                        return;
                    }
                    UserHomePageActivity.startWithIdNum(DyDetailAdapter.this.mContext, bean.getUser(), bean.getIdNum());
                }
            });
        }
    }

    @NonNull
    @Override
    public DyDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dy_detail_view, viewGroup, false);
        return new DyDetailViewHolder(item);
    }

    public static class DyDetailViewHolder extends RecyclerView.ViewHolder {

        public HeadPendantRelativeLayout avatar;
        public TextView name;
        public TextView time;

        public DyDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_head);
            name = itemView.findViewById(R.id.item_name);
            time = itemView.findViewById(R.id.item_time);
        }
    }


}
