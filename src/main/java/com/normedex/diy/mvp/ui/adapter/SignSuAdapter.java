/*
 * Binds sign-in reward entries into 75dp tiles, each showing a static image or an animated GIF, a
 * caption and an owned badge. onBindViewHolder chooses the icon by the bean's type code: codes 0
 * and 1 are handled inline, and every other code goes through loadDecor. loadDecor picks the GIF
 * or static view from the path's suffix and writes the caption. The caption passes through the
 * shared displayText field, so the switch must run before the name view is set. Any Exception or
 * OutOfMemoryError during binding is printed and swallowed.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.SignGiftBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

import pl.droidsonroids.gif.GifImageView;

/**
 * @描述: 签到奖励展示列表
 */
public class SignSuAdapter extends BaseAdapter<SignSuAdapter.SignSuViewHolder, SignGiftBean.DataBean> {

    /**
     * Caption scratch shared by onBindViewHolder and loadDecor: each type branch writes it and the
     * end of the bind reads it. An empty image path sets it to "", so that row shows no caption
     * unless the reward is owned.
     */
    private String displayText = "";

    @NonNull
    @Override
    public SignSuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cached from the parent for the dp conversion and image loads done while binding.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_popup_item_view, parent, false);
        return new SignSuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SignSuViewHolder holder, int position) {
        SignGiftBean.DataBean bean = getData().get(position);
        // Null entries are not bound at all.
        if (bean == null) {
            return;
        }
        try {
            // Inherited size fields set to a 75dp square; both the type 1 load and loadDecor use
            // them as the target size.
            mWidth = mHeight = DensityUtils.dp2px(mContext, 75);
            // Reset to the static view before the switch, because a recycled holder may last have
            // shown a GIF; loadDecor may flip it back.
            holder.getImageView().setVisibility(View.VISIBLE);
            holder.getGifView().setVisibility(View.GONE);
            switch (bean.getType()) {
                case 0: // 喵爪
                    holder.getImageView().setImageResource(R.drawable.sign_mz_icon);
                    // The count joins getConvertNum() and getAmount() with +, so the shown value
                    // follows whatever + does for their types.
                    displayText = "喵爪*" + (bean.getConvertNum() + bean.getAmount());
                    break;
                case 1: // 家具
                    // With no image path, no load is issued and the caption is blank.
                    if (StringUtils.isEmpty(bean.getImage())) {
                        displayText = "";
                        break;
                    }
                    // Uses buildAssetUrl, unlike loadDecor which uses buildUrl, and relies on the
                    // image view having been made visible before the switch.
                    ImageLoader.getInstance().loadImage(mContext, ImageLoader.getImageUrl(bean.getImage()), holder.getImageView(), mWidth, mHeight);
                    displayText = "家具*" + bean.getCount();
                    break;
                case 2: // 贴纸
                    // Types 2 to 9, and any unknown code through the default branch, differ only
                    // in the label passed to loadDecor.
                    loadDecor(holder.getImageView(), holder.getGifView(), "贴纸", bean.getCount(), bean.getImage());
                    break;
                case 3: // 背景
                    loadDecor(holder.getImageView(), holder.getGifView(), "背景", bean.getCount(), bean.getImage());
                    break;
                case 4: // 字体
                    loadDecor(holder.getImageView(), holder.getGifView(), "字体", bean.getCount(), bean.getImage());
                    break;
                case 5: // 画笔
                    loadDecor(holder.getImageView(), holder.getGifView(), "画笔", bean.getCount(), bean.getImage());
                    break;
                case 6: // 头像框
                    loadDecor(holder.getImageView(), holder.getGifView(), "头像框", bean.getCount(), bean.getImage());
                    break;
                case 7: // 空间背景
                    loadDecor(holder.getImageView(), holder.getGifView(), "空间背景", bean.getCount(), bean.getImage());
                    break;
                case 8: // 人物装扮
                    loadDecor(holder.getImageView(), holder.getGifView(), "人物装扮", bean.getCount(), bean.getImage());
                    break;
                case 9: // 宠物装扮
                    loadDecor(holder.getImageView(), holder.getGifView(), "宠物装扮", bean.getCount(), bean.getImage());
                    break;
                default: // 其他
                    loadDecor(holder.getImageView(), holder.getGifView(), "其他", bean.getCount(), bean.getImage());
                    break;
            }
            // Only the value 1 shows the owned badge; any other value hides it.
            holder.getOwnedLayout().setVisibility(bean.getOwned() == 1 ? View.VISIBLE : View.GONE);
            if (bean.getOwned() == 1) {
                // An owned reward replaces the type caption with a conversion line built from
                // getConvertNum().
                holder.getNameView().setText("折算" + bean.getConvertNum() + "喵爪");
            } else {
                holder.getNameView().setText(displayText);
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public long getItemId(int position) {
        // Each item's id is simply its adapter position.
        return position;
    }

    /**
     * Shows a decor reward and sets displayText to type + "*" + name, where name is the count
     * passed by the caller; for example "贴纸" and "3" give "贴纸*3". A path ending in ".gif"
     * (case-sensitive) hides the static view and loads the GIF; any other path loads a static
     * image at mWidth by mHeight. Both cases go through ImageLoader.buildUrl. An empty path blanks
     * the caption and keeps the visibility set by the caller.
     */
    private void loadDecor(ImageView imageView, GifImageView gifView, String type, String name, String path) {
        try {
            if (StringUtils.isEmpty(path)) {
                displayText = "";
                return;
            }
            if (path.endsWith(".gif")) {
                imageView.setVisibility(View.GONE);
                gifView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadGif(mContext, ImageLoader.buildUrl(path), gifView);
            } else {
                imageView.setVisibility(View.VISIBLE);
                gifView.setVisibility(View.GONE);
                ImageLoader.getInstance().loadImage(mContext, ImageLoader.buildUrl(path), imageView, mWidth, mHeight);
            }
            displayText = type + "*" + name;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the four child views once per inflated item so binding does not repeat
     * findViewById.
     */
    public static class SignSuViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private GifImageView gifView;
        private TextView nameView;
        private RelativeLayout ownedLayout;

        public SignSuViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_image);
            gifView = itemView.findViewById(R.id.item_image_gif);
            nameView = itemView.findViewById(R.id.item_name);
            ownedLayout = itemView.findViewById(R.id.item_owned);
        }

        ImageView getImageView() {
            return imageView;
        }

        GifImageView getGifView() {
            return gifView;
        }

        TextView getNameView() {
            return nameView;
        }

        RelativeLayout getOwnedLayout() {
            return ownedLayout;
        }
    }
}
