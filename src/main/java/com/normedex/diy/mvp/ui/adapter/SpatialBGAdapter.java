/*
 * Shows decorative backgrounds as cards in two columns sized from the screen width, each with an
 * image, a name, a corner label and a price tag. In onlyOwned mode only the in-use label can
 * appear. Otherwise, owned items get an in-use or owned label, and unowned items get a tag chosen
 * by obtainType: VIP, coin price or free, or video. The listener set with setItemClickListener
 * receives the bean and position on click; it is called without a null check, so it must be set
 * before any item is tapped.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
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
import com.normedex.diy.mvp.ui.entity.HeadPendantBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

/**
 * @描述: 空间背景Adapter
 */
public class SpatialBGAdapter extends BaseAdapter<SpatialBGAdapter.SpatialHolder, HeadPendantBean> {

    /**
     * Taken from the parent in onCreateViewHolder and used for the dp conversion and image
     * loading.
     */
    private Context context;
    private boolean onlyOwned = false; // 为true时只显示装扮状态，不显示拥有状态和价格
    private SpatialItemClickListener itemClickListener = null;

    @NonNull
    @Override
    public SpatialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_spatial_bg, parent, false);
        return new SpatialHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpatialHolder holder, int position) {
        try {
            HeadPendantBean bean = getData().get(position);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getItemImage().getLayoutParams();
            // Two columns with three 13dp gaps. On a 1080px screen at density 3, 13dp is 39px, so
            // the width is (1080 − 117) / 2 = 481 and the height is 481 / 1.5337423 ≈ 313 after
            // the int cast.
            params.width = (getScreenWidth() - DensityUtils.dp2px(context, 13) * 3) / 2;
            params.height = (int) (params.width / 1.5337423f);
            holder.getItemImage().setLayoutParams(params);
            // The bean's select flag drives the root layout's selected state, which its background
            // can reflect.
            holder.getRootLayout().setSelected(bean.isSelect());
            ImageLoader.getInstance().load(context, ImageLoader.buildUrl(bean.getResource()), holder.getItemImage());
            // Label, price layout and coin icon are reset before the branches, so a recycled card
            // never keeps the previous item's tags.
            holder.getLabelView().setVisibility(View.INVISIBLE);
            holder.getMoneyLayout().setVisibility(View.GONE);
            holder.getMoneyIcon().setVisibility(View.GONE);
            holder.getContentView().setText(bean.getName());
            if (onlyOwned) {
                if (bean.getIsUse() == 1) {
                    holder.getLabelView().setVisibility(View.VISIBLE);
                    holder.getLabelView().setText("已装扮");
                }
            } else {
                // When getIsExt() is 1, the label shows 已装扮 if getIsUse() is 1, otherwise 已拥有.
                if (bean.getIsExt() == 1) {
                    holder.getLabelView().setVisibility(View.VISIBLE);
                    if (bean.getIsUse() == 1) {
                        holder.getLabelView().setText("已装扮");
                    } else {
                        holder.getLabelView().setText("已拥有");
                    }
                } else {
                    // The three obtainType checks compare against distinct values, so at most one
                    // tag applies; any other value shows no price.
                    if (bean.getObtainType() == 5) {
                        holder.getMoneyLayout().setVisibility(View.VISIBLE);
                        holder.getMoneyText().setText("VIP");
                    }
                    if (bean.getObtainType() == 3) {
                        holder.getMoneyLayout().setVisibility(View.VISIBLE);
                        // A price of 12.6 shows "13" through Math.round, and 0 or less shows 免费. A
                        // non-numeric price throws and ends the bind in the catch below.
                        double price = Double.valueOf(bean.getPrice());
                        if (price > 0) {
                            holder.getMoneyIcon().setVisibility(View.VISIBLE);
                            holder.getMoneyIcon().setImageResource(R.drawable.task_money);
                            holder.getMoneyText().setText(String.valueOf(Math.round(Double.parseDouble(bean.getPrice()))));
                        } else {
                            holder.getMoneyText().setText("免费");
                        }
                    }
                    if (bean.getObtainType() == 2) {
                        holder.getMoneyLayout().setVisibility(View.VISIBLE);
                        // The free tag needs both the VIP flag and the free-trial flag; otherwise
                        // the tag reads 视频.
                        if (UserPrefs.getInstance().isVip() && UserPrefs.getInstance().isFreeTrial()) {
                            holder.getMoneyText().setText("免费");
                        } else {
                            holder.getMoneyText().setText("视频");
                        }
                    }
                }
            }
            // The bean and position are captured at bind time, so the listener gets the values
            // from the last bind of this row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(bean, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItemClickListener(SpatialItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The mode takes effect on the next bind; this setter does not notify the adapter itself.
     */
    public void setOnlyOwned(boolean onlyOwned) {
        this.onlyOwned = onlyOwned;
    }

    /**
     * Caches the card's child views, looked up once per inflated item.
     */
    public static class SpatialHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private RoundishImageView itemImage;
        private TextView labelView;
        private TextView contentView;

        private LinearLayout moneyLayout;
        private ImageView moneyIcon;
        private TextView moneyText;

        public SpatialHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rv_bg);
            itemImage = itemView.findViewById(R.id.item_image);
            labelView = itemView.findViewById(R.id.tv_label);
            contentView = itemView.findViewById(R.id.tv_content);
            moneyLayout = itemView.findViewById(R.id.ll_money);
            moneyIcon = itemView.findViewById(R.id.image_money);
            moneyText = itemView.findViewById(R.id.tv_money);
        }

        RoundishImageView getItemImage() {
            return itemImage;
        }

        TextView getLabelView() {
            return labelView;
        }

        LinearLayout getMoneyLayout() {
            return moneyLayout;
        }

        ImageView getMoneyIcon() {
            return moneyIcon;
        }

        TextView getMoneyText() {
            return moneyText;
        }

        RelativeLayout getRootLayout() {
            return rootLayout;
        }

        public TextView getContentView() {
            return contentView;
        }
    }

    public interface SpatialItemClickListener {

        /**
         * 点击事件
         *
         * @param bean     数据bean
         * @param position 序号
         */
        void onItemClick(HeadPendantBean bean, int position);
    }
}
