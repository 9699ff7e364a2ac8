/*
 * Shows a looping list of recent membership purchases, where each data item is a list of at least
 * three strings: a buyer name, a membership label and a seconds value. Names longer than five
 * characters are cut to their first four, and the seconds value is parsed as a double and
 * truncated, so "12.7" shows as 12. Non-numeric text throws NumberFormatException.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BaseAdapter;

import java.util.List;

public class VipHistoryOpenAdapter extends BaseAdapter<RecyclerView.ViewHolder, List<String>> {

    // 数据循环展示，条目数不设上限
    @Override
    public int getItemCount() {
        // Returning 0 for empty data also keeps onBindViewHolder from taking a modulo by zero.
        if (getData().isEmpty()) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_history_view, parent, false);

        return new VipHistoryOpenHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // With size 3 and position 7, 7 % 3 = 1, so the second item is shown.
        List<String> strings = getData().get(position % getData().size());

        ((VipHistoryOpenHolder) holder).nameView.setText((strings.get(0).length() > 5 ? strings.get(0).substring(0, 4) : strings.get(0)) + "购买【" + strings.get(1) + "会员】");
        ((VipHistoryOpenHolder) holder).timeView.setText((int) Double.parseDouble(strings.get(2)) + "s之前");
    }

    public class VipHistoryOpenHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        private TextView timeView;

        public VipHistoryOpenHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
