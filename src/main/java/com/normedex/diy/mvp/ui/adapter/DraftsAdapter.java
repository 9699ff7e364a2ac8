/*
 * Shows saved drafts as a two-column grid of cards, each with a cover image, its update date, a
 * delete icon and a clickable body. Rows come from the inherited list through getData(). Every
 * bind overwrites the inherited context, width and height fields. The delete icon and the card
 * body both report to the one OnItemClickListener with the bound position, so the receiver tells
 * them apart by the clicked view's id.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.listener.OnItemClickListener;
import com.normedex.diy.utils.DateUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class DraftsAdapter extends BaseAdapter<DraftsAdapter.DraftViewHolder, HandAccountBean> {

    /**
     * Null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public DraftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored so that onBindViewHolder can measure the screen and start image loads with the
        // parent's context.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draft_view, parent, false);
        return new DraftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DraftViewHolder holder, final int position) {
        final HandAccountBean entity = getData().get(position);
        if (null != entity) {
            try {
                try {
                    // Splits the screen into two columns after three 10dp gaps. If dp2px(10) gives
                    // 30 on a 1080px screen, the width is (1080 - 90) / 2 = 495. If measuring
                    // throws, the previous mWidth is kept.
                    mWidth = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(10) * 3) / 2;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Height comes from the inherited handRatio, read as width over height. A width of
                // 495 with a ratio of 0.75 would give 660.
                mHeight = (int) (mWidth / handRatio);
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(mWidth, mHeight);
                holder.itemImageLL.setLayoutParams(mParams);
                // The OutOfMemoryError catch below keeps a failed image load from aborting the
                // bind, so the date and the listeners are still set.
                GlideUtils.getInstance().glideLoadNoMemoryCache(mContext, GlideUtils.getHttpUrl(entity.getCover()), holder.itemImage);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
            // updated_at is treated as seconds and turned into milliseconds before formatting. For
            // example, 1500000000 becomes 1500000000000.
            holder.itemTime.setText(DateUtils.millis2String(entity.getUpdated_at() * 1000L, "yyyy-MM-dd"));
            holder.itemDel.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (onItemClickListener != null) {
                        // position is the value captured when this row was bound.
                        onItemClickListener.onClick(v, position);
                    }
                }
            });
            // Tagging the view with the entity lets a click handler read the draft straight from
            // the clicked view.
            holder.itemLayout.setTag(entity);
            holder.itemLayout.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * Looks up the card's child views once per inflated row of item_draft_view, so binding does
     * not search the tree again.
     */
    public class DraftViewHolder extends RecyclerView.ViewHolder {

        public TextView itemTime;
        public LinearLayout itemLayout;
        public LinearLayout itemImageLL;
        public RoundishImageView itemImage;
        public ImageView itemDel;

        public DraftViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_draft_layout);
            itemImageLL = itemView.findViewById(R.id.item_draft_ll);
            itemImage = itemView.findViewById(R.id.item_draft_iv);
            itemTime = itemView.findViewById(R.id.item_time);
            itemDel = itemView.findViewById(R.id.item_draft_del);
        }
    }
}
