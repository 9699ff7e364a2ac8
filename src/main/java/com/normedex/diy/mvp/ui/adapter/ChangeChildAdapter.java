/*
 * Binds a grid of dress-up items, showing each item's image, its name, and either an owned/dressed
 * label or a price. Each cell's size is derived from the row width, with four cells per row. The
 * host supplies the width, the selected position and the edit mode through setters, and receives
 * taps through ItemClickListener. The adapter never changes the selection itself, so the host must
 * call setSelectedPosition to move the highlight, which rebinds every row.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.ChangeChildBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

/**
 * 换装单品列表
 */
public class ChangeChildAdapter extends BaseAdapter<ChangeChildAdapter.ChangeChildHolder, ChangeChildBean> {

    /**
     * -1 means no cell is highlighted; any value that matches no bound position behaves the same
     * way.
     */
    private int selectedPosition = -1;
    /**
     * When true, each bean is marked as owned during binding, before its state is shown.
     */
    private boolean editable = false;

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    private ItemClickListener clickListener = null;

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * isCancel is true when the tapped position differs from the current selectedPosition, and
     * false when the already selected cell is tapped again.
     */
    public interface ItemClickListener{
        void onItemClick(ChangeChildBean childBean, int position, boolean isCancel);
    }

    /**
     * Every row is rebound, because both the old and the new cell must update their selected
     * state.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * This is the pixel width of a whole row of four cells, gaps included; a value of zero or less
     * is replaced by a default at bind time.
     */
    public void setWidth(int width) {
        this.mWidth = width;
    }

    @Override
    public void onBindViewHolder(@NonNull ChangeChildHolder holder, int position) {
        try {
            ChangeChildBean childBean = getData().get(position);
            //重置宽度和高度
            if(mWidth <= 0){
                //如果是0，使用本地默认宽度
                mWidth = DensityUtils.dp2px(mContext, 81f) * 4 + DensityUtils.dp2px(mContext, 8f)*5;
            }
            int minSpace = DensityUtils.dp2px(mContext, 8f);
            // Five 8dp gaps are removed and the rest is split four ways. At 3x density the default
            // width is 243*4 + 24*5 = 1092 px, giving (1092 - 120) / 4 = 243 px, so the default
            // yields exactly 81dp per cell. The default assigned above stays in mWidth for later
            // binds.
            int viewWidth = (mWidth - minSpace * 5) / 4;
            LinearLayout.LayoutParams bgParams = (LinearLayout.LayoutParams) holder.bgLayout.getLayoutParams();
            bgParams.width = viewWidth;
            //宽高比 81:89
            int viewHeight = viewWidth * 89 / 81;
            // Multiplying before dividing keeps the 81:89 ratio in integer arithmetic, rounded
            // down; for example, 243 * 89 / 81 = 267.
            bgParams.height = viewHeight;
            holder.bgLayout.setLayoutParams(bgParams);

            // The highlight is set from selectedPosition on every bind, so a recycled view never
            // keeps another row's highlight.
            holder.bgLayout.setSelected(selectedPosition == position);
            // An image load failure is caught here, so the name and price below are still bound.
            try {
                String clothingIcon = ImageLoader.getImageUrl(childBean.getResource());
                ImageLoader.getInstance().loadImage(mContext, clothingIcon, holder.clothingIcon);
            }catch (Exception e){
                e.printStackTrace();
            }

            // The label is hidden first, so a recycled view never shows a previous item's label.
            holder.labelView.setVisibility(View.GONE);
            holder.nameView.setText(childBean.getName());
            if(editable) {
                // This writes into the bean itself, so the item keeps isExt 1 in later binds even
                // after editing is switched off.
                childBean.setIsExt(1);
            }
            if (childBean.getIsExt() == 1){
                //已购买
                if(childBean.getIsUse() == 1) {
                    //是否佩戴中
                    holder.labelView.setText("已装扮");
                    holder.labelView.setVisibility(View.VISIBLE);
                }
                holder.contentView.setText("已拥有");
                holder.moneyIcon.setVisibility(View.GONE);
            }else {
                //未购买
                holder.contentView.setText("");
                // Unowned items start with empty text and no money icon; only obtain type 3 fills
                // them in.
                holder.moneyIcon.setVisibility(View.GONE);
                if(childBean.getObtainType() == 3) {
                    //收费
                    holder.moneyIcon.setVisibility(View.VISIBLE);
                    // A positive price shows the number beside the money icon. A price of zero or
                    // below hides the icon and shows the free text instead.
                    if(childBean.getPrice() > 0){
                        //价格大于0
                        holder.moneyIcon.setVisibility(View.VISIBLE);
                        holder.contentView.setText(String.valueOf(childBean.getPrice()));
                    }else {
                        //免费
                        holder.moneyIcon.setVisibility(View.GONE);
                        holder.contentView.setText("免费");
                    }
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, and setSelectedPosition rebinds all
                    // rows so the comparison uses the latest selection.
                    clickListener.onItemClick(childBean, position, position != selectedPosition);
                }
            });
        } catch (Exception e) {
            // Any failure aborts the rest of the bind, which can leave the row partly filled with
            // its previous item's content.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ChangeChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is cached here for the dp conversions and image loading in onBindViewHolder,
        // so a holder must be created before any bind uses it.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_change_child, parent, false);
        return new ChangeChildHolder(view);
    }

    public static class ChangeChildHolder extends RecyclerView.ViewHolder{

        private RelativeLayout bgLayout;
        private TextView labelView;
        private TextView contentView;

        private ImageView moneyIcon;
        private ImageView clothingIcon;
        private TextView nameView;
        public ChangeChildHolder(View itemView) {
            super(itemView);
            bgLayout = itemView.findViewById(R.id.rv_bg);
            labelView = itemView.findViewById(R.id.tv_label);
            contentView = itemView.findViewById(R.id.tv_content);
            moneyIcon = itemView.findViewById(R.id.image_money);
            clothingIcon = itemView.findViewById(R.id.image_clothing);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }


}
