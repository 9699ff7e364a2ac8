/*
 * Binds privilege beans into icon-and-name rows, one row per bean. The bean's image value is
 * passed to setImageResource, so it must be a drawable resource id, not a URL.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.VipPrivilegeBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class VipPrivilegeAdapter extends BaseAdapter<VipPrivilegeAdapter.VipPViewHolder, VipPrivilegeBean> {

    @Override
    public int getItemCount() {
        // Unlike the looping purchase list, the count here is simply the data size, so an empty
        // list shows no rows.
        return getData().size();
    }

    @NonNull
    @Override
    public VipPViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_privilege, parent, false);
        return new VipPViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VipPViewHolder holder, int position) {
        VipPrivilegeBean vipPrivilegeBean = getData().get(position);

        // A null bean leaves the recycled row showing whatever the previous bean bound, because
        // neither view is reset here.
        if (null != vipPrivilegeBean) {
            holder.iconView.setImageResource(vipPrivilegeBean.getImageUrl());
            holder.nameView.setText(vipPrivilegeBean.getName());
        }
    }

    public static class VipPViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;

        public TextView nameView;

        /**
         * Views are looked up once per holder and reused for every later bind.
         */
        public VipPViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_image);
            nameView = itemView.findViewById(R.id.item_name);
        }
    }
}
