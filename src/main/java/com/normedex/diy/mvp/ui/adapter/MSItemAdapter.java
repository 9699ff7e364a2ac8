/*
 * Shows MSItemBean items in one of four layouts chosen by a single view type set through setVType:
 * 1 background, 2 font, 3 brush, and any other value sticker, with 4 as the default. Every
 * position reports that same type, so the whole list uses one layout at a time. Binding loads each
 * cover through GlideUtils without the memory cache, sizes sticker and background images from the
 * screen width, and shows the owned state from is_ext. A click passes the position, the current
 * view type and the item to the listener.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.MSItemBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class MSItemAdapter extends BaseAdapter<RecyclerView.ViewHolder, MSItemBean> {

    /**
     * Applies to every position; 1, 2 and 3 pick the background, font and brush layouts, and
     * anything else the sticker layout.
     */
    private int VIEW_TYPE = 4;
    private onItemClickListener itemClickListener;

    /**
     * Changes the layout for all rows but does not refresh the list itself, so rows already on
     * screen keep their old layout until the list is redrawn.
     */
    public void setVType(int VT) {
        this.VIEW_TYPE = VT;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which needs it for the screen width and the image loads.
        mContext = parent.getContext();
        if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ms_bg_view, parent, false);
            return new BGViewHolder(view);
        }
        if (3 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ms_brush_view, parent, false);
            return new BrushViewHolder(view);
        }
        if (2 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ms_font_view, parent, false);
            return new FontViewHolder(view);
        }
        // Fallback for every view type other than 1, 2 and 3, the default 4 included.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ms_stic_view, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MSItemBean data = getData().get(position);
        if (null == data)
            return;

        // Dispatches on the holder class rather than on VIEW_TYPE, so each holder is bound the way
        // its layout was built.
        if (holder instanceof StickerViewHolder) {
            StickerViewHolder viewHolder = (StickerViewHolder) holder;

            try {
                // Two columns with three 10 dp gaps: on a 1080 px screen where 10 dp is 30 px,
                // (1080 - 90) / 2 gives 495 px. If this throws, mWidth keeps the value it held
                // before.
                mWidth = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(10f) * 3) / 2;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Height follows from the width; for example, 495 / 0.87628865 is about 564.9,
                // which the int cast truncates to 564.
                mHeight = (int) (mWidth / 0.87628865f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
                viewHolder.ivImage.setLayoutParams(layoutParams);
                // The radius is 6 dp, already converted to pixels by dp2px.
                viewHolder.ivImage.setCornerRadius(DensityUtils.dp2px(6f));
                GlideUtils.getInstance().glideLoadNoMemoryCache(mContext,
                        GlideUtils.getHttpUrl(data.getCover()),
                        viewHolder.ivImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.tvName.setText(data.getName());
            viewHolder.tvNum.setText("共" + data.getNum() + "张");
            // An is_ext of 0 shows the not-obtained text and any other value the obtained text,
            // while the icon below is selected only for exactly 1.
            viewHolder.tvOwn.setText(data.getIs_ext() == 0 ? "未获取" : "已获取");
            viewHolder.ivOwn.setSelected(data.getIs_ext() == 1 ? true : false);

            viewHolder.itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (null != itemClickListener) {
                        // VIEW_TYPE is read at click time, so after a later setVType the listener
                        // gets the new value even for a row bound earlier.
                        itemClickListener.onItemClick(position, VIEW_TYPE, data);
                    }
                }
            });
        } else if (holder instanceof BGViewHolder) {
            BGViewHolder viewHolder = (BGViewHolder) holder;

            try {
                // Three columns with four 10 dp gaps, divided as a float and rounded: on a 1080 px
                // screen with 10 dp as 30 px, (1080 - 120) / 3.0 gives 320 px.
                mWidth = Math.round((DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(10f) * 4) / 3.0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Height is the width divided by handRatio, rounded to the nearest pixel.
                mHeight = Math.round(mWidth / handRatio);
                GlideUtils.getInstance().glideLoadNoMemoryCache(mContext,
                        GlideUtils.getHttpUrl(data.getCover()), viewHolder.ivImage);
                // The new layout params replace any earlier ones, so a recycled holder gets its
                // size set again on each bind.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
                viewHolder.ivImage.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Here the owned mark is a view whose selected state is set only when is_ext is
            // exactly 1.
            viewHolder.tvOwn.setSelected(data.getIs_ext() == 1 ? true : false);

            viewHolder.itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(position, VIEW_TYPE, data);
                    }
                }
            });
        } else if (holder instanceof BrushViewHolder) {
            BrushViewHolder viewHolder = (BrushViewHolder) holder;

            try {
                // Brush and font rows keep the image size from their layouts; only the image and
                // the owned mark are set.
                GlideUtils.getInstance().glideLoadNoMemoryCache(mContext,
                        GlideUtils.getHttpUrl(data.getCover()), viewHolder.ivImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.tvOwn.setSelected(data.getIs_ext() == 1 ? true : false);
            viewHolder.itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(position, VIEW_TYPE, data);
                    }
                }
            });
        } else if (holder instanceof FontViewHolder) {
            FontViewHolder viewHolder = (FontViewHolder) holder;

            try {
                GlideUtils.getInstance().glideLoadNoMemoryCache(mContext,
                        GlideUtils.getHttpUrl(data.getCover()), viewHolder.ivImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.tvOwn.setSelected(data.getIs_ext() == 1 ? true : false);
            viewHolder.itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(position, VIEW_TYPE, data);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // 定义接口
    public interface onItemClickListener {
        void onItemClick(int position, int viewType, MSItemBean data);
    }

    /**
     * Sticker rows carry the most fields: the image, a name, a count text, an owned text and an
     * owned icon.
     */
    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public RoundishImageView ivImage;
        public TextView tvName, tvNum;
        public TextView tvOwn;
        private ImageView ivOwn;

        public StickerViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.item_sticker_iv);
            tvName = view.findViewById(R.id.item_name_tv);
            tvOwn = view.findViewById(R.id.item_own_tv);
            ivOwn = view.findViewById(R.id.item_own_iv);
            tvNum = view.findViewById(R.id.item_num_tv);
        }
    }

    public static class BGViewHolder extends RecyclerView.ViewHolder {
        public RoundishImageView ivImage;
        public ImageView tvOwn;

        public BGViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.item_bg_iv);
            tvOwn = view.findViewById(R.id.item_own_tv);
        }
    }

    public static class BrushViewHolder extends RecyclerView.ViewHolder {
        public RoundishImageView ivImage;
        public ImageView tvOwn;

        public BrushViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.item_brush_iv);
            tvOwn = view.findViewById(R.id.item_own_tv);
        }
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImage;
        public ImageView tvOwn;

        public FontViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.item_font_iv);
            tvOwn = view.findViewById(R.id.item_own_tv);
        }
    }
}
