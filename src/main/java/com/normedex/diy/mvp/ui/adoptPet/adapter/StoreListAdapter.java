/*
 * Binds StoreBean goods to rows from item_adopt_pet_store_view, each showing a picture, a name,
 * the satiety gain and a price tag. The food type decides whether weight and eating time are
 * shown. The obtain type decides whether the price tag reads as a gold amount with an icon or as
 * free, and a free tag's selected state comes from isTodayReceive. Taps go to the
 * ItemClickListener set through setListener, together with the holder's adapter position.
 */
package com.normedex.diy.mvp.ui.adoptPet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.adoptPet.entity.StoreBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import com.normedex.diy.mvp.ui.listener.ItemClickListener;

public class StoreListAdapter extends BaseAdapter<StoreListAdapter.StoreViewHolder, StoreBean> {

    private ItemClickListener<StoreBean> listener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
        StoreBean item = getData().get(position);
        if (item == null) {
            return;
        }
        ImageLoader.getInstance().loadImage(
                mContext,
                ImageLoader.formatUrl(item.getImage()),
                holder.image,
                R.drawable.ic_item_fang_def
        );

        // Type 1 appends the weight and a gram suffix to the name, so name Bone with weight 50
        // shows Bone50g, and it reveals the eating-time row; every other type hides that row with
        // GONE so it takes no space.
        if (1 == item.getFoodType()) {
            holder.name.setText(item.getName() + item.getFoodWeight() + "g");
            holder.num.setText("饱腹值+" + item.getSatiety());
            holder.time.setText("使用时长" + item.getEatMinute() + "分钟");
            holder.time.setVisibility(View.VISIBLE);
        } else {
            holder.num.setText("饱腹值+" + item.getSatiety());
            holder.name.setText(item.getName());
            holder.time.setVisibility(View.GONE);
        }
        //1/2:免费/收费
        if (item.getObtainType() == 2) {
            holder.goldNum.setText(item.getGold() + "");
            // The icon, its padding and the selected flag are set in both branches because holders
            // are recycled and would otherwise keep the previous item's price styling.
            holder.goldNum.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.ic_farm_pet_store_gold), null, null, null);
            // dp2px converts the 8 dp gap into pixels for the current screen density.
            holder.goldNum.setCompoundDrawablePadding(DensityUtils.dp2px(8.0f));
            holder.goldLayout.setSelected(false);
        } else {
            holder.goldNum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.goldNum.setCompoundDrawablePadding(DensityUtils.dp2px(0.0f));
            holder.goldNum.setText("免费");
            // Paid items are never selected; a free item is selected when isTodayReceive is true.
            holder.goldLayout.setSelected(item.isTodayReceive());
        }
        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read when the tap happens, so the reported position is
                    // the item's current place in the adapter, not its place at bind time.
                    listener.onItemClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is stored here because onBindViewHolder needs it for the image load and for the
        // gold icon drawable.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adopt_pet_store_view, parent, false);
        return new StoreViewHolder(view);
    }

    public void setListener(ItemClickListener<StoreBean> listener) {
        this.listener = listener;
    }

    static class StoreViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView num;
        public TextView time;
        public TextView goldNum;
        public LinearLayout goldLayout;

        public StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            goldLayout = itemView.findViewById(R.id.item_gold_ll);
            goldNum = itemView.findViewById(R.id.item_gold_num);
            image = itemView.findViewById(R.id.item_image);
            name = itemView.findViewById(R.id.item_name);
            num = itemView.findViewById(R.id.item_num);
            time = itemView.findViewById(R.id.item_time);
        }
    }
}
