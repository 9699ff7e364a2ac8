/*
 * Shows VipBean offers in one of two row layouts, chosen for the whole list by setType rather than
 * per item. mType 1 (PVIP) gives membership rows with a name, the current price, a struck-through
 * price and a discount badge. Any other value gives recharge rows with an amount, a bonus amount
 * and a price. Each row's selected state comes from the bean's isSelect flag. Row clicks are wired
 * once per holder and report the bean at the holder's current adapter position to
 * VipAdapterCallBack.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.VipBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class VipAdapter extends BaseAdapter<RecyclerView.ViewHolder, VipBean> {
    /**
     * View type codes; PVIP is also the mType value that selects membership rows.
     */
    private int PVIP = 1, OVIP = 2;
    private VipAdapterCallBack callBack;
    /**
     * View types are read from this during layout, so it should be set before the list shows data.
     * Rows already laid out keep their layout until they are rebound.
     */
    private int mType = 1;

    public void setType(int type) {
        this.mType = type;
    }

    public void setCallBack(VipAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == PVIP) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_vip_view, parent, false);
            return new VViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_vip_recharge_view, parent, false);
            return new RViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VipBean data = getData().get(position);
        if (holder instanceof VViewHolder) {
            VViewHolder holder1 = (VViewHolder) holder;
            if (data != null) {
                holder1.itemName.setText(data.getVip_name());
                // Both prices use the same vip_item_price format: android_price is the price shown
                // plainly, and price is the one drawn struck through.
                holder1.itemPrice.setText(String.format(mContext.getResources().getString(R.string.vip_item_price),
                        data.getAndroid_price() + ""));
                holder1.itemDPrice.setText(String.format(mContext.getResources().getString(R.string.vip_item_price),
                        data.getPrice() + ""));
                // A rebate of 0 hides the badge; any other value is shown followed by a fixed
                // suffix.
                if (data.getRebate() == 0) {
                    holder1.itemStatus.setVisibility(View.GONE);
                } else {
                    holder1.itemStatus.setVisibility(View.VISIBLE);
                    holder1.itemStatus.setText(data.getRebate() + "折");
                }
                // Selection comes only from the bean, so changing the chosen offer means updating
                // the beans and rebinding the rows.
                holder1.itemLayout.setSelected(data.isSelect());
            }
        } else {
            RViewHolder holder1 = (RViewHolder) holder;
            if (data != null) {
                holder1.itemNum.setText(data.getNum() + "");
                holder1.itemSNum.setText(data.getGive_num() + "");
                holder1.itemPrice.setText(String.format(mContext.getResources().getString(R.string.vip_item_price),
                        data.getAndroid_price() + ""));
                holder1.itemLayout.setSelected(data.isSelect());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so the list never mixes the two layouts.
        if (mType == PVIP) {
            return PVIP;
        } else {
            return OVIP;
        }
    }

    public class VViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private TextView itemStatus, itemName, itemPrice, itemDPrice;

        public VViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.vip_layout);
            itemStatus = view.findViewById(R.id.item_vip_status);
            itemName = view.findViewById(R.id.vip_item_name);
            itemPrice = view.findViewById(R.id.vip_item_price);
            itemDPrice = view.findViewById(R.id.vip_item_d_price);
            // Adds the strike-through flag while keeping the existing paint flags.
            itemDPrice.setPaintFlags(itemDPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                        // The position is read when the row is clicked, not when it was bound, so
                        // it stays correct after inserts or removals. A negative value means the
                        // holder has no position, for example while it is being removed, and the
                        // click is ignored.
                        int position = getAdapterPosition();
                        if (position < 0) return;
                        callBack.onItemClick(getData().get(position));
                    }
                }
            });
        }
    }

    public class RViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private TextView itemNum, itemPrice, itemSNum;

        public RViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.vip_r_layout);
            itemNum = view.findViewById(R.id.vip_item_num);
            itemPrice = view.findViewById(R.id.vip_item_price);
            itemSNum = view.findViewById(R.id.vip_item_s_num);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                        int position = getAdapterPosition();
                        if (position < 0) return;
                        callBack.onItemClick(getData().get(position));
                    }
                }
            });
        }
    }

    public interface VipAdapterCallBack {
        void onItemClick(VipBean vipBean);
    }

}
