/*
 * Binds GiftBean entries into square grid cells, four per screen width, each with an image, a
 * name, an optional corner mark and a price label. Position 0 is special: it shows a free label
 * whose counter text depends on freeMode, it is never drawn as selected, and a tap on it clears
 * the selection and reports the click at once. Any other cell needs two taps: the first only
 * selects it through setSelectedPosition, and the second reports it to the GiftItemClickListener.
 * selectedPosition is the one piece of shared selection state.
 */
package com.normedex.diy.mvp.ui.homein.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.homein.entity.GiftBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class GiftListAdapter extends BaseAdapter<GiftListAdapter.GiftViewHolder, GiftBean> {
    /**
     * Receives reported clicks; while it is null, taps only change the selection.
     */
    private GiftItemClickListener itemListener; //Item点击监听器
    /**
     * Picks the counter text for position 0; the new value shows when that row is next bound.
     */
    private boolean freeMode = false;
    /**
     * Adapter position of the highlighted cell, or -1 for none; position 0 is never drawn as
     * selected, even if this is 0.
     */
    private int selectedPosition = -1;

    //设置监听器对象的方法
    public void setItemListener(GiftItemClickListener itemListener){
        this.itemListener = itemListener;
    }

    /**
     * Rebinds every row so that the old cell loses its highlight and the new one gains it; -1
     * clears the highlight everywhere.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    @NonNull
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_in_gift,parent,false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        GiftBean gift = getData().get(position);
        if (gift == null){
            return;
        }
        // Cell side is the screen width minus 72dp, split four ways; on a 1080px screen at density
        // 3 this is (1080 - 216) / 4 = 216px.
        mWidth = (getScreenWidth() - DensityUtils.dp2px(mContext, 72.0F)) / 4;
        // The cast requires itemLayout's parent to be a ConstraintLayout; the same value for width
        // and height keeps the cell square.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.itemLayout.getLayoutParams();
        lp.width = mWidth;
        lp.height = mWidth;
        holder.itemLayout.setLayoutParams(lp);
        holder.itemLayout.setPadding(0, 0, 0, 0);

        ImageLoader.getInstance().loadImage(mContext, ImageLoader.getImageUrl(gift.getLogo()), holder.image);
        holder.name.setText(gift.getName());

        // INVISIBLE rather than GONE keeps the corner-mark group's layout space when there is no
        // mark.
        if (StringUtils.isEmpty(gift.getCornerMark())){
            holder.maskGroup.setVisibility(View.INVISIBLE);
        } else{
            holder.maskGroup.setVisibility(View.VISIBLE);
            holder.mask.setText(gift.getCornerMark());
        }

        if (position == 0){
            setPriceText(holder.price, freeMode ? "免费 1/1" : "免费 0/1", null);
            holder.name.setVisibility(View.VISIBLE);
            holder.itemLayout.setSelected(false);
        } else{
            // The selected cell is drawn in its selected state and hides its name.
            holder.itemLayout.setSelected(position == selectedPosition);
            holder.name.setVisibility(position == selectedPosition? View.INVISIBLE : View.VISIBLE);
            try {
                // The price string is parsed: a positive value is rounded and shown with the gold
                // icon ("12.6" shows 13), and zero or negative shows the free label. A null or
                // unparsable value throws, lands in the catch and also shows the free label.
                if (Double.parseDouble(gift.getPrice()) > 0.0d) {
                    setPriceText(holder.price, String.valueOf(Math.round(Double.parseDouble(gift.getPrice()))), mContext.getResources().getDrawable(R.drawable.ic_gold));
                } else{
                    setPriceText(holder.price, "免费", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setPriceText(holder.price, "免费", null);
            }
        }

        // Captures the bind-time position and holder; each tap checks the holder's current
        // selected state.
        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (position == 0){
                    //重置选中状态
                    setSelectedPosition(-1);
                    if (itemListener != null)
                        itemListener.onItemClick(holder.image, position, gift);
                } else if (!holder.itemLayout.isSelected()){
                    setSelectedPosition(position);
                } else{
                    if (itemListener != null)
                        itemListener.onItemClick(holder.image, position, gift);
                }
            }
        });
    }

    /**
     * Sets the text. An empty drawable clears the left icon and its padding. Otherwise the gold
     * icon resource goes on the left with 5px padding.
     */
    private void setPriceText(TextView textView, String text, Drawable drawable){
        textView.setText(text);
        if (StringUtils.isEmpty(drawable)){
            textView.setCompoundDrawablePadding(0);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else{
            textView.setCompoundDrawablePadding(5);
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_gold), null, null, null);
        }
    }

    //定义一个ViewHolder
    public static class GiftViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout itemLayout;
        public ImageView image;
        public TextView name;
        public TextView price;
        public Group maskGroup;
        public TextView mask;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_prop_layout);
            image = itemView.findViewById(R.id.item_prop_image);
            name = itemView.findViewById(R.id.item_prop_name);
            price = itemView.findViewById(R.id.item_prop_price);
            maskGroup = itemView.findViewById(R.id.item_prop_mask_group);
            mask = itemView.findViewById(R.id.item_prop_mask);
        }
    }

    //定义一个全局的Item监听器接口
    public interface GiftItemClickListener{
        /**
         * view is the gift's image view, index the adapter position and gift the bound entry.
         */
        void onItemClick(View view, int index, GiftBean gift);
    }

    public void setFreeMode(boolean freeMode) {
        this.freeMode = freeMode;
    }
}
