/*
 * Shows redeemable VIP packages, each with a name and a day label built from the package's day
 * count and its gold amount, and reports taps to a listener. A fullWidth flag switches between
 * full-width rows and wrap-content tiles spaced by a right margin, as suits a horizontal strip.
 * The listener and the flag are plain fields read during binding and clicks, so changes apply only
 * to rows bound or tapped afterwards.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.RedeemVipBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.SingleClickListener;

public class RedeemVipAdapter extends BaseAdapter<RedeemVipAdapter.RedeemVipViewHolder, RedeemVipBean> {

    private RedeemVipItemClickListener listener;
    /**
     * Defaults to full-width rows; setFullWidth does not refresh the list, so a change shows only
     * on items bound after it.
     */
    private boolean fullWidth = true;

    public void setOnItemClickListener(RedeemVipItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RedeemVipViewHolder viewHolder, int position) {
        RedeemVipBean bean = getData().get(position);
        if (bean != null) {
            // The cast needs the layout returned by getLayout to be the item's root view, whose
            // params come from the RecyclerView; the params are edited in place on every bind.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) viewHolder.getLayout().getLayoutParams();
            // Both branches set width and margin explicitly because holders are recycled and would
            // otherwise keep the previous item's values.
            if (fullWidth) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.rightMargin = 0;
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                // every item except the last one keeps a gap to its right neighbour
                if (position < getItemCount() - 1) {
                    params.rightMargin = DensityUtils.dp2px(mContext, 18.0F);
                } else {
                    params.rightMargin = 0;
                }
            }
            viewHolder.name.setText(mContext.getString(R.string.redeem_vip_name, bean.getDays()));
            viewHolder.vipNum.setText(mContext.getString(R.string.redeem_vip_days, bean.getDays()));
            viewHolder.goldNum.setText(String.valueOf(bean.getGold()));

            viewHolder.itemView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition is read at tap time, so the reported index reflects
                        // later insertions or removals rather than the bind-time position.
                        listener.onItemClick(bean, viewHolder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RedeemVipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redeem_vip_view, parent, false);
        return new RedeemVipViewHolder(v);
    }

    public static class RedeemVipViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        public TextView name;
        public TextView goldNum;
        public TextView vipNum;

        public RedeemVipViewHolder(@NonNull View view) {
            super(view);
            layout = view.findViewById(R.id.item_redeem_vip_layout);
            name = view.findViewById(R.id.item_name);
            vipNum = view.findViewById(R.id.item_vip_num);
            goldNum = view.findViewById(R.id.item_gold_num);
        }

        RelativeLayout getLayout() {
            return layout;
        }
    }

    public interface RedeemVipItemClickListener {
        void onItemClick(RedeemVipBean bean, int position);
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }
}
