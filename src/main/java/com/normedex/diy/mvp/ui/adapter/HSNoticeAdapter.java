/*
 * Shows a list of ShareMessageBean notices, each row with title, display name and formatted
 * creation time, and opens HSNoticeDetailActivity for the tapped message. onCreateViewHolder
 * inflates the row and stores the parent's context in mContext, and the click handler set in
 * onBindViewHolder later uses it to start the detail screen.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.HSNoticeDetailActivity;
import com.normedex.diy.mvp.ui.entity.ShareMessageBean;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;


public class HSNoticeAdapter extends BaseAdapter<HSNoticeAdapter.HSNoticeViewHolder, ShareMessageBean> {

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull HSNoticeViewHolder holder, int position) {
        // A null entry is skipped entirely, so its row keeps whatever it was last bound with.
        ShareMessageBean message = getData().get(position);
        if (message != null) {
            holder.contentText.setText(message.getTitle());
            holder.nameText.setText(message.getDisplayName());
            // The L suffix makes the multiplication run in long arithmetic, so a seconds value
            // near 1,700,000,000 becomes 1,700,000,000,000 without overflowing an int.
            holder.timeText.setText(TimeUtils.formatTime(message.getCreatedAt()*1000L,true));

            //点击跳转详情
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's message, so a tap opens exactly the bean
                    // bound here.
                    HSNoticeDetailActivity.start(mContext,message);
                }
            });
        }
    }

    @NonNull
    @Override
    public HSNoticeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Set before any binding happens, so the click handlers always find a context.
        mContext = viewGroup.getContext();
        View holder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hs_notice_view, viewGroup, false);
        return new HSNoticeViewHolder(holder);
    }

    /**
     * Caches the three TextViews once per inflated row so binding does not search the layout
     * again.
     */
    public static class HSNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public TextView nameText;
        public TextView timeText;

        public HSNoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.item_content);
            nameText = itemView.findViewById(R.id.item_name);
            timeText = itemView.findViewById(R.id.item_time);
        }
    }

}
