/*
 * Binds HomeInRecordBean records in one of two layouts chosen by charmMode. In charm mode a row
 * shows a time and a charm number. Otherwise it shows a time, a multiplier and the product of
 * price and multiplier. Name and avatar taps open the user's home page, and the salute icon calls
 * UserHomeActivity.launchWithCharm with the record's user data. setCharmMode only stores the flag,
 * so rows take the new mode when next bound.
 */
package com.normedex.diy.mvp.ui.homein.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomeActivity;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.homein.entity.HomeInRecordBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class RecordListAdapter extends BaseAdapter<RecordListAdapter.RecordViewHolder, HomeInRecordBean> {
    /**
     * false selects the multiplier layout, true the charm layout.
     */
    private boolean charmMode = false;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    @NonNull
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_in_record_view,parent,false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        HomeInRecordBean record = getData().get(position);
        // Groups are switched before the null check, so even a null record leaves its row with the
        // current mode's visibility.
        holder.timesGroup.setVisibility(charmMode ? View.GONE : View.VISIBLE);
        holder.charmGroup.setVisibility(charmMode ? View.VISIBLE : View.GONE);
        holder.charmTime.setVisibility(charmMode ? View.VISIBLE: View.GONE);
        if (record == null)
            return;
        holder.avatar.bindData(record.getAvatar(),record.getAvatar_pendant(),holder.avatar, HeadPendantRelativeLayout.ViewType.constraintLayout);
        holder.name.setText(record.getDisplayName());
        holder.vipIcon.setVisibility(UserPrefs.getInstance().isVip(record.getVip_time()) ? View.VISIBLE : View.GONE);
        if (charmMode){
            // Seconds are widened to long milliseconds, then formatted as month/day hour:minute in
            // the charm-mode time view.
            holder.charmTime.setText(TimeUtils.formatDate(record.getCreatedAt() * 1000l, "MM/dd HH:mm"));
            holder.charmNum.setText(record.getCharmNum() + "");
        } else{
            // The multiplier layout uses its own time view, separate from charmTime.
            holder.time.setText(TimeUtils.formatDate(record.getCreatedAt() * 1000l, "MM/dd HH:mm"));
            // A multiple of 3 shows "3" followed by the multiplier suffix.
            holder.times.setText(record.getMultiple() + "倍");
            try {
                // Shows a plus sign before price times multiple; with integer values 10 and 3 the
                // text is "+30".
                holder.num.setText("+" + record.getPrice() * record.getMultiple());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Name and avatar taps both open the same home page for the record's user and id.
        holder.name.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                UserHomePageActivity.startWithIdNum(mContext, record.getUser(), record.getId_num());
            }
        });
        holder.avatar.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                UserHomePageActivity.startWithIdNum(mContext, record.getUser(), record.getId_num());
            }
        });
        holder.saluteIcon.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Passes the record's user, id, avatar, nickname and pendant to launchWithCharm.
                UserHomeActivity.launchWithCharm(mContext, record.getUser(), record.getId_num(), 0, record.getAvatar(), record.getNickname(), record.getAvatar_pendant(), 0);
            }
        });
    }

    //定义一个ViewHolder
    public static class RecordViewHolder extends RecyclerView.ViewHolder{
        public HeadPendantRelativeLayout avatar;
        public TextView name;
        public ImageView vipIcon;
        public TextView time;
        public TextView charmTime;
        public TextView times;
        public TextView num;
        public TextView charmNum;
        public Group timesGroup;
        public Group charmGroup;
        public ImageView saluteIcon;

        /**
         * time and charmTime are separate views, each shown in a different mode.
         */
        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_head);
            name = itemView.findViewById(R.id.item_name);
            time = itemView.findViewById(R.id.item_time);
            charmTime = itemView.findViewById(R.id.item_time_1);
            times = itemView.findViewById(R.id.item_times);
            num = itemView.findViewById(R.id.item_num);
            charmNum = itemView.findViewById(R.id.item_charm_num);
            vipIcon = itemView.findViewById(R.id.item_vip);
            timesGroup =itemView.findViewById(R.id.item_times_group);
            charmGroup = itemView.findViewById(R.id.item_charm_group);
            saluteIcon = itemView.findViewById(R.id.item_salute);
        }
    }

    public void setCharmMode(boolean charmMode) {
        this.charmMode = charmMode;
    }
}
