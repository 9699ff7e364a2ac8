/*
 * Shows a grid of element covers from ElementBean items in one of two modes fixed at construction:
 * mode 0 lays each cell out as a background tile, and any other value lays it out as a sticker
 * tile. setData and clear replace the adapter's own list and redraw it. onBindViewHolder sizes
 * each cell from the screen width, loads the cover through GlideUtils and attaches a click
 * handler. A click loads the cover again as a Bitmap with Glide, and only then passes the cover
 * text, the bitmap, the is_exp flag and the position to the OnItemClickListener. onViewRecycled
 * cancels the Glide request on whichever image view the mode uses. mContext is taken from the
 * parent in onCreateViewHolder, so binding and recycling rely on a holder having been created
 * first.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.ElementBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.widget.RoundishImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectViewHolder> {
    /**
     * Receives the tapped item's cover text, its decoded bitmap, whether it counts as is_exp
     * (always false in background mode) and its adapter position.
     */
    public interface OnItemClickListener {
        void onClick(String url, Bitmap bitmap, boolean isExp, int position);
    }

    public interface OnItemAddListener {
        void onAdd();
    }

    private Context mContext;
    /**
     * Owned by the adapter: setData copies elements in rather than keeping the caller's list, so
     * later changes to that list are not shown until setData is called again.
     */
    private List<ElementBean> selectData = new ArrayList<>();

    private LinearLayout.LayoutParams params;//根据配置设置布局的参数
    static final int TYPE_PHOTO = 2;
    private int mType = 0;
    /**
     * Last computed cell size in pixels, overwritten on every bind, so it holds the mode's size
     * only after at least one row has been bound.
     */
    public int mWidth = 0;
    public int mHeight = 0;

    private OnItemClickListener onItemClickListener = null;//点击图片监听

    private OnItemAddListener onItemAddListener = null;//新增自定义图片监听

    /**
     * Holds both the background and the sticker containers from one layout; binding shows one and
     * sets the other to GONE.
     */
    public static class SelectViewHolder extends RecyclerView.ViewHolder {
        private RoundishImageView ivBg;//背景图
        private ImageView ivSticker;//贴纸图

        private LinearLayout ivLayout;
        private LinearLayout ivTzLayout;

        public SelectViewHolder(View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.iv_bg);
            ivSticker = itemView.findViewById(R.id.iv_sticker);

            ivLayout = itemView.findViewById(R.id.iv_bg_ll);
            ivTzLayout = itemView.findViewById(R.id.iv_tz_ll);
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        private TextView ivAdd;//新增图片布局

        public AddViewHolder(View itemView) {
            super(itemView);
            ivAdd = itemView.findViewById(R.id.iv_add);
        }
    }

    /**
     * The type has no setter, so the mode stays the same for the adapter's whole life.
     */
    public SelectAdapter(int type) {
        this.mType = type;//0：背景图 1：贴纸图
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the bind, click and recycle callbacks, which have no parent to read a context
        // from.
        mContext = parent.getContext();
        SelectViewHolder elementViewHolder;
        View view = LayoutInflater.from(mContext).inflate(R.layout.edit_select_item, parent, false);
        elementViewHolder = new SelectViewHolder(view);
        return elementViewHolder;
    }

    // 对数据的取值和view进行赋值的地方
    @Override
    public void onBindViewHolder(@NonNull SelectViewHolder holder, int position) {
        if (holder instanceof SelectViewHolder) {
            //根据类型设置样式
            if (mType == 0) { //背景
                try {
                    // Three columns with four 10dp gaps: with a 1080px screen and dp2px(10) = 30,
                    // width = 1080 - 120 = 960, mWidth = 320 and mHeight = (int)(320 / 0.75167786)
                    // = 425.
                    int width = DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(10) * 4;
                    mWidth = width / 3;
                    mHeight = (int) (mWidth / 0.75167786f);
                    params = new LinearLayout.LayoutParams(mWidth, mHeight);
                    holder.ivLayout.setLayoutParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Both containers live in the same item layout, so the one this mode does not use
                // is hidden.
                holder.ivLayout.setVisibility(View.VISIBLE);
                holder.ivTzLayout.setVisibility(View.GONE);

                //根据类型设置图片
                GlideUtils.getInstance().glideLoadNoMemoryCache(mContext, GlideUtils.getHttpUrl(selectData.get(position).getCover()), holder.ivBg);

                //点击监听
                holder.ivBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured at bind time, so the size check guards
                        // against a list that has shrunk since; when the check fails or a step
                        // below throws, notifyDataSetChanged rebinds every row so the positions
                        // are fresh.
                        if (onItemClickListener != null) {
                            if (selectData.size() > position) {
                                try {
                                    // The cover is fetched again as a Bitmap instead of being read
                                    // from the ImageView, and the listener fires only once Glide
                                    // delivers it; if the load fails, onResourceReady is not
                                    // called and the tap has no effect.
                                    Glide.with(mContext)
                                            .asBitmap()
                                            .load(GlideUtils.getHttpUrl(selectData.get(position).getCover()))
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                                    try {
                                                        // The item is read again at delivery time, which can
                                                        // come well after the tap; an index error here is
                                                        // caught and triggers a full redraw. isExp is always
                                                        // false for backgrounds.
                                                        onItemClickListener.onClick("" + selectData.get(position).getCover(), resource, false, position);
                                                    } catch (Exception E) {
                                                        E.printStackTrace();
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                } catch (OutOfMemoryError | Exception E) {
                                    E.printStackTrace();
                                    notifyDataSetChanged();
                                }
                            } else {
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
            } else { //贴纸
                try {
                    // Four columns with five 10dp gaps: with a 1080px screen and dp2px(10) = 30,
                    // width = 930, mWidth = 232 and mHeight = (int)(232 / 1.07792208) = 215.
                    int width = DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(10) * 5;
                    mWidth = width / 4;
                    mHeight = (int) (mWidth / 1.07792208f);
                    params = new LinearLayout.LayoutParams(mWidth, mHeight);
                    holder.ivTzLayout.setLayoutParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.ivLayout.setVisibility(View.GONE);
                holder.ivTzLayout.setVisibility(View.VISIBLE);

                //根据类型设置图片
                GlideUtils.getInstance().glideLoadNoMemoryCache(mContext, GlideUtils.getHttpUrl(selectData.get(position).getCover()), holder.ivSticker);

                //点击监听
                holder.ivSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            if (selectData.size() > position) {
                                try {
                                    Glide.with(mContext)
                                            .asBitmap()
                                            .load(GlideUtils.getHttpUrl(selectData.get(position).getCover()))
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                                    try {
                                                        // Unlike the background branch, isExp comes from the
                                                        // item and is true only when getIs_exp() equals 1.
                                                        onItemClickListener.onClick("" + selectData.get(position).getCover(), resource,
                                                                selectData.get(position).getIs_exp() == 1, position);
                                                    } catch (Exception E) {
                                                        E.printStackTrace();
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                } catch (OutOfMemoryError | Exception E) {
                                    E.printStackTrace();
                                    notifyDataSetChanged();
                                }
                            } else {
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull SelectViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears only the image view that this mode loads into. This cancels any pending request
        // and releases the image, so a reused holder does not flash an old cover.
        if (mType == 0) {
            if (holder.ivBg != null) {
                try {
                    Glide.with(mContext).clear(holder.ivBg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (holder.ivSticker != null) {
                try {
                    Glide.with(mContext).clear(holder.ivSticker);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return selectData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener){
        this.onItemAddListener = onItemAddListener;
    }

    /**
     * Replaces every item and redraws all rows; passing null makes addAll throw a
     * NullPointerException after the old items are already cleared.
     */
    public void setData(List<ElementBean> selectData){
        this.selectData.clear();
        this.selectData.addAll(selectData);
        notifyDataSetChanged();
    }

    public void clear() {
        selectData.clear();
        notifyDataSetChanged();
    }
}
