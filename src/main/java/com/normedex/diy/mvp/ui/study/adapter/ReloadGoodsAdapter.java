/*
 * Binds ReloadGoodsBean items into fixed-width cards with a cover image, a name, a status or price
 * label and an optional close icon. The width given to a constructor is applied to each card's
 * root layout on every bind. Card taps go to OnGoodsClickListener with the item. Close-icon taps
 * go to OnGoodsPositionClickListener with the item and the card's current layout position.
 */
package com.normedex.diy.mvp.ui.study.adapter;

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
import com.normedex.diy.mvp.ui.study.entity.ReloadGoodsBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class ReloadGoodsAdapter extends BaseAdapter<ReloadGoodsAdapter.GoodsViewHolder, ReloadGoodsBean> {

    private OnGoodsClickListener goodsListener;
    private OnGoodsPositionClickListener positionListener;
    /**
     * When true, each bound card shows its close icon; otherwise the icon is set to GONE and takes
     * no space.
     */
    private boolean showClose = false;

    /**
     * Stores the card width in the inherited mWidth and leaves the close icon hidden.
     */
    public ReloadGoodsAdapter(int width) {
        this.mWidth = width;
    }

    public ReloadGoodsAdapter(int width, boolean isShowClose) {
        this.mWidth = width;
        this.showClose = isShowClose;
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new GoodsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_reload_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        // The root layout must carry LinearLayout.LayoutParams or this cast throws. The width is
        // written into the existing params object on every bind.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rootLayout.getLayoutParams();
        layoutParams.width = mWidth;

        final ReloadGoodsBean goods = this.getData().get(position);
        if (goods != null) {
            // The cover path goes through ImageLoader.formatUrl before it is loaded into the
            // picture view.
            ImageLoader.getInstance().loadImage(mContext,
                    ImageLoader.formatUrl(goods.getCover()),
                    holder.picView);
            holder.nameView.setText(goods.getName());

            // isExt of 1 takes precedence over price. The label then shows one of two fixed texts,
            // chosen by whether isUse is 1, and no icon.
            if (goods.getIsExt() == 1) {
                holder.goldView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                if (goods.getIsUse() == 1) {
                    holder.goldView.setText("已装扮");
                } else {
                    holder.goldView.setText("已拥有");
                }
            } else {
                // Only obtainType 3 shows a price. For example, a price of 120 shows the gold icon
                // with "120", while a price of 0 or below shows the fixed free text without an
                // icon.
                if (goods.getObtainType() == 3) {
                    if (goods.getPrice() > 0) {
                        holder.goldView.setCompoundDrawablesWithIntrinsicBounds(
                                mContext.getDrawable(R.drawable.ic_gold), null, null, null);
                        holder.goldView.setText(String.valueOf(goods.getPrice()));
                    } else {
                        holder.goldView.setText("免费");
                        holder.goldView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                } else {
                    // Any other obtainType leaves the label empty. Each branch sets both text and
                    // drawables because holders are recycled, and a card last bound to a priced
                    // item would otherwise keep its gold icon.
                    holder.goldView.setText("");
                    holder.goldView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }

            holder.closeView.setVisibility(showClose ? View.VISIBLE : View.GONE);
            holder.closeView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (positionListener != null) {
                        // getLayoutPosition is read at click time, so the reported position
                        // follows the card's current place in the layout rather than the position
                        // at bind time.
                        positionListener.onGoodsPositionClick(goods, holder.getLayoutPosition());
                    }
                }
            });
        }

        // The card tap passes only the item, which is the one captured during this bind.
        holder.rootLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (goodsListener != null) {
                    goodsListener.onGoodsClick(goods);
                }
            }
        });
    }

    public void setGoodsListener(OnGoodsClickListener goodsListener) {
        this.goodsListener = goodsListener;
    }

    public void setPositionListener(OnGoodsPositionClickListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Looks up each child view by id once per inflated card, so later binds reuse these
     * references.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private ImageView picView;
        private LinearLayout goodsLayout;
        private LinearLayout priceLayout;
        private TextView nameView;
        private TextView descView;
        private ImageView closeView;
        private TextView goldView;
        private TextView diamondView;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_reloading_item);
            picView = itemView.findViewById(R.id.iv_goods_pic);
            goodsLayout = itemView.findViewById(R.id.ll_goods);
            priceLayout = itemView.findViewById(R.id.ll_price);
            nameView = itemView.findViewById(R.id.tv_goods_name);
            descView = itemView.findViewById(R.id.tv_desc);
            closeView = itemView.findViewById(R.id.iv_close);
            goldView = itemView.findViewById(R.id.tv_gold);
            diamondView = itemView.findViewById(R.id.tv_diamond);
        }
    }

    public interface OnGoodsClickListener {

        void onGoodsClick(ReloadGoodsBean goods);
    }

    public interface OnGoodsPositionClickListener {

        void onGoodsPositionClick(ReloadGoodsBean goods, int position);
    }
}
