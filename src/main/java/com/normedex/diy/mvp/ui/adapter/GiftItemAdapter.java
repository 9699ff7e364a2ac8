/*
 * Shows the gifts in a sign-in reward as a list of cover images with names. The reward type is
 * fixed at construction and decides the prefix added to each name. The gift list passed in is the
 * one the adapter reads from.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.SignGiftBean;
import com.normedex.diy.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private int reward_type;//1家具 2贴纸
    private LayoutInflater layoutInflater;
    private List<SignGiftBean.DataBean> gifts = new ArrayList<>();

    public GiftItemAdapter(Context context, List<SignGiftBean.DataBean> gifts, int reward_type) {
        this.gifts = gifts;
        this.context = context;
        this.reward_type = reward_type;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_gift_view, parent, false);
        return new GiftItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SignGiftBean.DataBean dataBean = gifts.get(position);
        // A null entry returns without touching the holder.
        if (dataBean == null) {
            return;
        }
        GiftItemViewHolder myViewHolder = (GiftItemViewHolder) holder;
        if (dataBean != null) {
            // A reward_type of 0 shows the bare name and 1 adds the 家具· prefix. Any other value,
            // not only 2, adds the 贴纸· prefix.
            if (reward_type == 0) {
                myViewHolder.txt.setText(dataBean.getName());
            } else {
                myViewHolder.txt.setText(reward_type == 1 ? ("家具·" + dataBean.getName()) : ("贴纸·" + dataBean.getName()));
            }
            // The cover URL is built from the gift's cover field and loaded into the row's image.
            GlideUtils.getInstance().glideLoadNoMemoryCache(context, GlideUtils.getHttpUrl(dataBean.getCover()), myViewHolder.img);
        }
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * Private because only this adapter creates and casts these holders.
     */
    private class GiftItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView txt;

        public GiftItemViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.gift_item_img);
            txt = itemView.findViewById(R.id.gift_item_name);
        }
    }
}
