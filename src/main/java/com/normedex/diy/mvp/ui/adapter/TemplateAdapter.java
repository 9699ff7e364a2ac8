/*
 * Binds TemplateBean items into a grid of cards built from item_template_view, sizing each cover
 * from half the screen width. onBindViewHolder picks one of three layouts by position. Position 0
 * is a highlighted first card that shows either a fixed default image (when setLabel was given 0)
 * or the loaded cover. Position 1 is a shorter placeholder card with its name row hidden. Every
 * later position loads its cover with rounded corners. Taps go through OnMultiClickListener to the
 * single OnItemClickListener registered with setOnItemClickListener.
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
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class TemplateAdapter extends BaseAdapter<TemplateAdapter.TemplateViewHolder, TemplateBean> {
    static final int TYPE_AD = 1;
    static final int TYPE_TM = 2;
    static final int TYPE_BANNER = 3;
    private LinearLayout.LayoutParams params;
    /**
     * Label index set through setLabel, with -1 meaning none is set. Only the value 0 changes
     * binding: it makes position 0 show the default drawable instead of a downloaded cover.
     */
    private int labelPos = -1;

    public void setLabel(int label) {
        this.labelPos = label;
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_template_view, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder, final int position) {
        final TemplateBean data = getData().get(position);
        if (data != null){
            try {
                // Two columns with three 10dp gaps (left, middle, right): on a 1080px screen with
                // dp2px(10) = 30, width is (1080 - 90) / 2 = 495. If this throws, the previous
                // width stays in use.
                mWidth = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(10) * 3) / 2;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Aspect ratio for normal cards: a width of 495 gives 495 / 0.60211265, about 822
                // px tall.
                mHeight = (int) (mWidth / 0.60211265f);
                // Reset to visible here because the position-1 branch hides it and holders are
                // recycled across positions.
                holder.itemLayout.setVisibility(View.VISIBLE);
                if (position == 0) {
                    holder.itemALayout.setBackgroundResource(R.drawable.template_item_bg);
                    if (labelPos == 0) {
                        params = new LinearLayout.LayoutParams(mWidth, mHeight);
                        holder.itemImage.setImageResource(R.drawable.ic_templet_def_bg);
                    } else {
                        params = new LinearLayout.LayoutParams(mWidth, mHeight);
                        holder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        holder.itemImage.setCornerRadius(DensityUtils.dp2px(6));
                        GlideUtils.getInstance().glideLoadNoMemoryCache(mContext, GlideUtils.getHttpUrl(data.getCover()), holder.itemImage);
                    }
                } else if (position == 1) {
                    // Position 1 uses a shorter card: 495 / 1.2097902 gives about 409 px.
                    mHeight = (int) (mWidth / 1.2097902f);
                    params = new LinearLayout.LayoutParams(mWidth, mHeight);
                    holder.itemLayout.setVisibility(View.GONE);
                    holder.itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder.itemImage.setImageResource(R.drawable.ic_seize_seat);
                    holder.itemALayout.setBackgroundResource(R.color.transparent);
                } else {
                    holder.itemALayout.setBackgroundResource(R.drawable.template_item_bg);
                    params = new LinearLayout.LayoutParams(mWidth, mHeight);
                    holder.itemImage.setCornerRadius(DensityUtils.dp2px(6));
                    holder.itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtils.getInstance().glideLoadNoMemoryCache(mContext, GlideUtils.getHttpUrl(data.getCover()), holder.itemImage);
                }
                // Every branch assigns params, so this applies the size chosen for this position.
                holder.itemImage.setLayoutParams(params);
                holder.itemName.setText(data.getName());
                // A new listener is made on each bind and captures this item's data and bind-time
                // position. An exception thrown by the callback is printed rather than passed on.
                holder.itemView.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (listener != null){
                            try {
                                listener.onItemClick(data, position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public RoundishImageView itemImage;
        public TextView itemName;
        public LinearLayout itemALayout, itemLayout;

        public TemplateViewHolder(View view) {
            super(view);
            itemALayout = view.findViewById(R.id.item_template_layout);
            itemLayout = view.findViewById(R.id.item_template_ll);
            itemImage = view.findViewById(R.id.item_template_image);
            itemName = view.findViewById(R.id.item_name_tv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Single receiver for card taps; while it is null, taps do nothing.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(TemplateBean data, int position);
    }
}
