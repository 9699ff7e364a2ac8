/*
 * Lists noise tracks (GoodsBean) with a cover, a name and either a play button or an unpurchased
 * label. Rows alternate between a left and a right layout, and the first entry of the separately
 * set goods list marks the one track shown with a pause icon. Taps go to NoiseListener: playable
 * tracks (getIsExt() == 1) are reported as selected, and the rest as unpurchased along with their
 * position.
 */
package com.normedex.diy.mvp.ui.study.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.entity.GoodsBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class NoiseAdapter extends BaseAdapter<RecyclerView.ViewHolder, GoodsBean> {

    private NoiseListener listener;
    /**
     * Tracks treated as currently playing; only the first entry is compared. This adapter never
     * changes it itself.
     */
    private List<GoodsBean> goods = new ArrayList<>();

    public NoiseAdapter(NoiseListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions give type 1 (left layout) and odd positions give type 0 (right layout),
        // e.g. positions 0, 1, 2 map to left, right, left.
        return position % 2 == 0 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Every view type builds a NoiseViewHolder, so this cast holds for all rows.
        NoiseViewHolder holder = (NoiseViewHolder) viewHolder;

        final GoodsBean goodsBean = getData().get(i);

        if (goodsBean != null) {
            ImageLoader.getInstance().loadImage(mContext,
                    ImageLoader.getImageUrl(goodsBean.getCover()),
                    holder.picImage,
                    R.drawable.study_icon_noise);
            holder.nameText.setText(goodsBean.getName());

            // Only getIsExt() == 1 counts as playable; any other value shows the unpurchased label
            // instead of the play icon.
            if (goodsBean.getIsExt() == 1) {
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.unpurchasedText.setVisibility(View.GONE);
            } else {
                holder.playIcon.setVisibility(View.GONE);
                holder.unpurchasedText.setVisibility(View.VISIBLE);
            }

            try {
                // Compares ids, not objects. For example, if goods starts with the track of id 7,
                // the row with id 7 shows pause and every other row shows play. An empty list
                // shows play everywhere, and a null list throws, after which the catch sets play.
                if (goods.size() > 0) {
                    if (goods.get(0).getId() == goodsBean.getId()) {
                        holder.playIcon.setImageResource(R.drawable.study_ic_notice_pause);
                    } else {
                        holder.playIcon.setImageResource(R.drawable.study_ic_notice_play);
                    }
                } else {
                    holder.playIcon.setImageResource(R.drawable.study_ic_notice_play);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.playIcon.setImageResource(R.drawable.study_ic_notice_play);
            }

            // The play icon reports selection without checking purchase; for unpurchased tracks it
            // is hidden.
            holder.playIcon.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) {
                        listener.onGoodsSelected(goodsBean);
                    }
                }
            });
            holder.unpurchasedText.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) {
                        // Passes the bind-time position i, which is the one from the last bind.
                        listener.onGoodsUnpurchased(goodsBean, i);
                    }
                }
            });

            // A tap anywhere else on the row is routed by the same purchase check that decides
            // which control is shown.
            holder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (goodsBean.getIsExt() == 1) {
                        //可以直接播放
                        if (listener != null) {
                            listener.onGoodsSelected(goodsBean);
                        }
                    } else {
                        if (listener != null) {
                            listener.onGoodsUnpurchased(goodsBean, i);
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup bv, int i) {
        // Stored in the inherited field; onBindViewHolder passes it to ImageLoader.
        mContext = bv.getContext();

        View rightInflate = LayoutInflater.from(mContext)
                .inflate(R.layout.item_study_noise_right_layout, bv, false);

        // The right layout is the default for type 0 and any other type; only type 1 switches to
        // the left layout.
        View inflate = rightInflate;
        if (i == 1){
            inflate = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_study_noise_left_layout, bv, false);
        }

        return new NoiseViewHolder(inflate);
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Does not notify; call notifyDataSetChanged afterwards so the play and pause icons update.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    private class NoiseViewHolder extends RecyclerView.ViewHolder {

        private ImageView picImage;
        private ImageView playIcon;
        private TextView nameText;
        private TextView unpurchasedText;
        private TextView vipText;

        public NoiseViewHolder(@NonNull View itemView) {
            super(itemView);

            picImage = itemView.findViewById(R.id.iv_noise_pic);
            playIcon = itemView.findViewById(R.id.iv_noise_play);
            nameText = itemView.findViewById(R.id.tv_noise_name);
            unpurchasedText = itemView.findViewById(R.id.tv_unpurchased);
            vipText = itemView.findViewById(R.id.tv_vip_goods);
        }
    }

    public interface NoiseListener {
        void onGoodsSelected(GoodsBean goods);

        void onGoodsUnpurchased(GoodsBean goods, int position);
    }
}
