/*
 * Lays out dress-up items in a three-column grid where each cell shows a cover image, a name, and
 * either a price or an owned label. Items come from the inherited data list, and every bind
 * recomputes the cell size from the screen width and applies it to the cell's RelativeLayout. Taps
 * go through the nested onItemClickListener, which receives the position and the item itself. Each
 * position gets its own view type, so a holder is reused only for the position it was created for.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.MSItemBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class DressUpItemAdapter extends BaseAdapter<DressUpItemAdapter.DressUpViewHolder, MSItemBean> {
    private onItemClickListener itemClickListener;
    /**
     * Rebuilt on every bind and used only inside onBindViewHolder.
     */
    private LinearLayout.LayoutParams params;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public DressUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dress_up_view, parent, false);
        return new DressUpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DressUpViewHolder holder, final int position) {
        final MSItemBean bean = getData().get(position);
        if (null != bean) {
            try {
                try {
                    // Three columns with four 10dp gaps. On a 1080px screen where dp2px(10) gives
                    // 30, the width is (1080 - 120) / 3 = 320.
                    mWidth = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(10) * 4) / 3;
                    // Height is derived from the width with a fixed ratio, so 320 / 0.7044025 ≈
                    // 454.28, which the cast truncates to 454.
                    mHeight = (int) (mWidth / 0.7044025F);
                    // The cell is 3px smaller in each direction than the computed size, so it
                    // becomes 317 by 451.
                    params = new LinearLayout.LayoutParams(mWidth - 3, mHeight - 3);
                    holder.itemLayout.setLayoutParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Sits outside the inner try, so the cover still loads when sizing throws.
                GlideUtils.getInstance().glideLoadNoMemoryCache(mContext, GlideUtils.getHttpUrl(bean.getCover()), holder.ivImage);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
            holder.tvName.setText(bean.getName());
            try {
                // Shows the price as a whole number, dropping any fraction. If that throws, the
                // raw value is shown instead.
                holder.tvNum.setText("" + (int) bean.getPrice());
            } catch (Exception e) {
                e.printStackTrace();
                holder.tvNum.setText("" + bean.getPrice());
            }
            // is_ext of 0 shows the price and hides the owned label, and any other value does the
            // reverse. INVISIBLE keeps the hidden view's space, so the cell layout does not shift.
            holder.tvNum.setVisibility(bean.getIs_ext() == 0 ? View.VISIBLE : View.INVISIBLE);
            holder.tvOwn.setVisibility(bean.getIs_ext() == 0 ? View.INVISIBLE : View.VISIBLE);

            holder.itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (null != itemClickListener) {
                        // Hands back the bean captured at bind time, so the receiver does not need
                        // to look it up by position.
                        itemClickListener.onItemClick(position, bean);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Implemented by the screen that hosts the grid and registered through setOnItemClickListener.
     */
    public interface onItemClickListener {
        void onItemClick(int position, MSItemBean bean);
    }

    public class DressUpViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvNum;
        public TextView tvOwn;
        public ImageView ivImage;
        private RelativeLayout itemLayout;

        public DressUpViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            ivImage = itemView.findViewById(R.id.item_iv);
            tvName = itemView.findViewById(R.id.item_name_tv);
            tvNum = itemView.findViewById(R.id.item_num_tv);
            tvOwn = itemView.findViewById(R.id.item_own_tv);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView pools holders by view type, so returning the position keeps each holder
        // tied to a single position.
        return position;
    }
}
