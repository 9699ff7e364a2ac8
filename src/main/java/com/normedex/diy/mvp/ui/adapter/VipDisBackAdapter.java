/*
 * Shows a list of plain strings, one row each, with a name, a right arrow and a divider line. On
 * every bind it writes the text and sets fixed dp margins on all three views, overriding whatever
 * the layout declared. There is only one view type, so every row uses item_vip_back_view.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class VipDisBackAdapter extends BaseAdapter<RecyclerView.ViewHolder, String> {

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter instance.
     */
    public class VipDisBackHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView rightArrow;
        private ImageView lineView;

        public VipDisBackHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_name);
            rightArrow = itemView.findViewById(R.id.image_back_right);
            lineView = itemView.findViewById(R.id.image_line);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        String name = getData().get(position);

        // This cast always succeeds because onCreateViewHolder only ever returns VipDisBackHolder.
        VipDisBackHolder vipDisBackHolder = (VipDisBackHolder) holder;
        vipDisBackHolder.nameView.setText(name);
        // The casts require all three views to sit directly inside a LinearLayout.
        LinearLayout.LayoutParams layoutParamsName = (LinearLayout.LayoutParams) vipDisBackHolder.nameView.getLayoutParams();
        // The name gets a 36dp left margin, reset on every bind.
        layoutParamsName.leftMargin = DensityUtils.dpToPx(36);
        vipDisBackHolder.nameView.setLayoutParams(layoutParamsName);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vipDisBackHolder.rightArrow.getLayoutParams();
        // The arrow gets a 54dp right margin.
        layoutParams.rightMargin = DensityUtils.dpToPx(54);
        vipDisBackHolder.rightArrow.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParamsLine = (LinearLayout.LayoutParams) vipDisBackHolder.lineView.getLayoutParams();
        // The divider is inset 28dp on the left and 36dp on the right.
        layoutParamsLine.leftMargin = DensityUtils.dpToPx(28);
        layoutParamsLine.rightMargin = DensityUtils.dpToPx(36);
        vipDisBackHolder.lineView.setLayoutParams(layoutParamsLine);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_back_view, parent, false);
        return new VipDisBackHolder(view);
    }
}
