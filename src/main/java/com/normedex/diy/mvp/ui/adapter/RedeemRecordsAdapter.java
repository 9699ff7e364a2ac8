/*
 * Binds a list of redeemed VIP records into rows, each showing a name built from the record's day
 * count, the gold amount and the creation time. Rows are plain text with no click handling. The
 * context used for string formatting is captured when a holder is created.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.RedeemVipBean;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class RedeemRecordsAdapter extends BaseAdapter<RedeemRecordsAdapter.RedeemVipViewHolder, RedeemVipBean> {

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RedeemVipViewHolder holder, int position) {
        RedeemVipBean bean = getData().get(position);
        if (bean != null) {
            holder.nameView.setText(mContext.getString(R.string.redeem_vip_name, bean.getDays()));
            // Gold is shown with a leading "x", so 30 gold reads "x30".
            holder.numView.setText("x" + bean.getGold());
            // the record time is stored in seconds
            holder.timeView.setText(TimeUtils.formatTime(bean.getCreatedAt() * 1000L, "yyyy-MM-dd HH:mm"));
        }
    }

    @NonNull
    @Override
    public RedeemVipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // onCreateViewHolder runs before any holder is bound, so mContext is set by the time
        // onBindViewHolder reads it.
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redeem_records_view, parent, false);
        return new RedeemVipViewHolder(v);
    }

    public static class RedeemVipViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView numView;
        public TextView timeView;

        public RedeemVipViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.item_name);
            timeView = view.findViewById(R.id.item_time);
            numView = view.findViewById(R.id.item_num);
        }
    }
}
