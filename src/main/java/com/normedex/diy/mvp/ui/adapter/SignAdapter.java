/*
 * Binds sign-in calendar entries (SignInBean) into a RecyclerView grid of fixed-size cells. Each
 * cell is sized from the screen width, gets its reward picture and label from the item's type, and
 * is marked as today, a past day or a future day. A past day that was not received either offers a
 * make-up sign-in or is drawn in grayscale. Taps go to a SignItemListener: today's cell calls
 * onSign, an eligible past cell calls onReSign, and a future cell shakes. Image loading and
 * animations use the context stored in onCreateViewHolder, so binding relies on a holder having
 * been created first.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.SignInBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import pl.droidsonroids.gif.GifImageView;

/**
 * 签到领喵爪
 */

public class SignAdapter extends BaseAdapter<SignAdapter.SignViewHolder, SignInBean> {

    /**
     * Receives sign and make-up sign taps. When it is null, taps do nothing at all, including the
     * future-day shake.
     */
    private SignItemListener listener;

    /**
     * Layout params are taken from the holder being bound and changed in place. These fields only
     * hold the values of the most recently bound holder.
     */
    private RelativeLayout.LayoutParams itemLayoutParams;
    private RelativeLayout.LayoutParams imageLayoutParams;

    /**
     * Callbacks for a tapped cell. The position is the one the cell was bound at, not one re-read
     * at tap time.
     */
    public interface SignItemListener {
        void onSign(SignInBean item, int position);

        void onReSign(SignInBean item, int position);
    }

    public void setListener(SignItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * Uses the position as the item id, so ids follow positions rather than items.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Shows the GIF view when the URL ends in .gif and the plain image view otherwise, then loads
     * the picture into the visible view at the current cell size and sets the label. A null or
     * empty URL takes the plain image branch. Any exception is printed and swallowed, so the label
     * stays unset if loading throws first.
     */
    private void loadItemContent(String name, String url, ImageView image, GifImageView gifImageView, TextView imageName) {
        try {
            if (!StringUtils.isEmpty(url) && url.endsWith(".gif")) {
                image.setVisibility(View.GONE);
                gifImageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadGif(mContext, ImageLoader.getUrl(url), gifImageView);
            } else {
                image.setVisibility(View.VISIBLE);
                gifImageView.setVisibility(View.GONE);
                ImageLoader.getInstance().loadImage(mContext, ImageLoader.getUrl(url), image, mWidth, mHeight);
            }
            imageName.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SignViewHolder holder, int i) {
        final SignInBean item = getData().get(i);
        if (item != null) {
            try {
                try {
                    // Seven cells per row share the screen width minus 40dp and 25dp of horizontal
                    // space. For example, on a 1080 px screen where those come to 120 and 75 px,
                    // (1080 - 195) / 7 = 126 px by integer division. If this throws, the previous
                    // mWidth is kept.
                    mWidth = (DensityUtils.getScreenWidth(mContext) - (DensityUtils.dp2px(mContext, 40f) + DensityUtils.dp2px(mContext, 25f))) / 7;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Height follows from a fixed width-to-height ratio. A 126 px wide cell gives
                // about 144 px high after truncation to int.
                mHeight = (int) (mWidth / 0.87401575f);
                itemLayoutParams = (RelativeLayout.LayoutParams) holder.getImageLayout().getLayoutParams();
                itemLayoutParams.width = mWidth;
                itemLayoutParams.height = mHeight;
                holder.getImageLayout().setLayoutParams(itemLayoutParams);
                imageLayoutParams = (RelativeLayout.LayoutParams) holder.getImageContainer().getLayoutParams();
                // The picture container takes 70% of the cell width (126 px becomes 88 px) and the
                // full cell height.
                imageLayoutParams.width = (int) (mWidth * 0.7f);
                imageLayoutParams.height = mHeight;
                // Passing 0 removes any CENTER_IN_PARENT or ABOVE rule left over from a recycled
                // holder. Each type below can then add only its own positioning rule.
                imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                imageLayoutParams.addRule(RelativeLayout.ABOVE, 0);
                // Cells whose name is this placeholder string keep their space in the grid but are
                // not shown.
                if ("占位图".equals(item.getName())) {
                    holder.getItemLayout().setVisibility(View.INVISIBLE);
                } else {
                    holder.getItemLayout().setVisibility(View.VISIBLE);
                }
                // Type 0 shows the local paw icon with its count, centered, and type 1 loads a
                // static image. Types 2 to 8 and any other value go through loadItemContent with
                // their own label, while -100 only clears the label. The default branch is written
                // before case -100, but Java still matches -100 to its own case.
                switch (item.getType()) {
                    case 0:
                        holder.getImage().setVisibility(View.VISIBLE);
                        holder.getGifImage().setVisibility(View.GONE);
                        holder.getImage().setImageResource(R.drawable.sign_mz_icon);
                        holder.getImageName().setText("喵爪*" + item.getNum());
                        imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        break;
                    case 1:
                        holder.getImage().setVisibility(View.VISIBLE);
                        holder.getGifImage().setVisibility(View.GONE);
                        // Type 1 builds its URL with getImageUrl rather than getUrl and never
                        // takes the GIF path.
                        ImageLoader.getInstance().loadImage(mContext, ImageLoader.getImageUrl(item.getImagePath()), holder.getImage(), mWidth, mHeight);
                        holder.getImageName().setText("家具");
                        imageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.item_image_name);
                        break;
                    case 2:
                        imageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.item_image_name);
                        loadItemContent("贴纸", item.getImagePath(), holder.getImage(), holder.getGifImage(), holder.getImageName());
                        break;
                    case 3:
                        imageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.item_image_name);
                        loadItemContent("背景", item.getImagePath(), holder.getImage(), holder.getGifImage(), holder.getImageName());
                        break;
                    case 4:
                        imageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.item_image_name);
                        loadItemContent("字体", item.getImagePath(), holder.getImage(), holder.getGifImage(), holder.getImageName());
                        break;
                    case 5:
                        imageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.item_image_name);
                        loadItemContent("画笔", item.getImagePath(), holder.getImage(), holder.getGifImage(), holder.getImageName());
                        break;
                    case 6:
                        imageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.item_image_name);
                        loadItemContent("头像框", item.getImagePath(), holder.getImage(), holder.getGifImage(), holder.getImageName());
                        break;
                    case 7:
                        imageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.item_image_name);
                        loadItemContent("空间背景", item.getImagePath(), holder.getImage(), holder.getGifImage(), holder.getImageName());
                        break;
                    case 8:
                        imageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.item_image_name);
                        loadItemContent("人物装扮", item.getImagePath(), holder.getImage(), holder.getGifImage(), holder.getImageName());
                        break;
                    default:
                        imageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.item_image_name);
                        loadItemContent("其他", item.getImagePath(), holder.getImage(), holder.getGifImage(), holder.getImageName());
                        break;
                    case -100:
                        holder.getImageName().setText("");
                        break;
                }
                // Applies the rules chosen above; setLayoutParams also requests a new layout for
                // the container.
                holder.getImageContainer().setLayoutParams(imageLayoutParams);
                //清除默认效果
                if (holder.getImage().getVisibility() == View.VISIBLE) {
                    // Clears a grayscale filter that a recycled holder may still carry. The state
                    // checks below then decide whether to apply it again.
                    holder.getImage().setColorFilter(null);
                }
                if (holder.getGifImage().getVisibility() == View.VISIBLE) {
                    holder.getGifImage().setColorFilter(null);
                }
                // Item times are in seconds and are turned into milliseconds before formatting.
                // Today is found by comparing the formatted date string with TimeUtils.getToday(),
                // so both must use the yyyy-M-dd pattern.
                if (TimeUtils.getToday().equals(TimeUtils.formatTime(item.getTime() * 1000L, "yyyy-M-dd"))) {//当天
                    holder.getTodayText().setVisibility(View.VISIBLE);
                    holder.getDayText().setVisibility(View.INVISIBLE);
                    // Type -100 cells skip the today background and the receive marks.
                    if (item.getType() != -100) {
                        holder.getImageLayout().setBackgroundResource(R.drawable.ic_sign_item_gf_bg);
                        holder.getCountersign().setVisibility(View.INVISIBLE);
                        if (item.getIsReceive() != 0) {//已领取
                            holder.getSignIcon().setVisibility(View.VISIBLE);
                        } else {
                            holder.getSignIcon().setVisibility(View.GONE);
                        }
                    }
                } else {
                    // setBackgroundResource can apply the drawable's own padding to the view, so
                    // the padding is reset to zero afterwards.
                    holder.getImageLayout().setBackgroundResource(R.drawable.ic_sign_item_w_bg);
                    holder.getImageLayout().setPadding(0, 0, 0, 0);
                    holder.getTodayText().setVisibility(View.INVISIBLE);
                    holder.getDayText().setVisibility(View.VISIBLE);
                    // Days in the current month show only the day number (e.g. 5). Days in other
                    // months show month and day (e.g. 03.05).
                    if (TimeUtils.formatTime(System.currentTimeMillis(), "yyyy年MM月").equals(TimeUtils.formatTime(item.getTime() * 1000L, "yyyy年MM月"))) {
                        holder.getDayText().setText(TimeUtils.formatTime(item.getTime() * 1000L, "d"));
                    } else {
                        holder.getDayText().setText(TimeUtils.formatTime(item.getTime() * 1000L, "MM.dd"));
                    }
                    // The start of today in seconds comes from parsing today's date at midnight
                    // and dividing by 1000. This matches the unit stored in the item.
                    if (item.getTime() < TimeUtils.parseTime(TimeUtils.getToday() + " 00:00:00") / 1000L) {//今天之前
                        if (item.getIsReceive() == 1) {//已补签
                            holder.getSignIcon().setVisibility(View.VISIBLE);
                            holder.getCountersign().setVisibility(View.GONE);
                        } else {//未补签,查看是否为当月,当月为未签到
                            //是否为当前月份
                            if (item.getIsSuit() == 1 && TimeUtils.formatTime(System.currentTimeMillis(), "yyyy年MM月").equals(TimeUtils.formatTime(item.getTime() * 1000L, "yyyy年MM月"))) {
                                // Make-up signing is offered only when the item is flagged
                                // suitable and falls in the current calendar month. The click
                                // handler applies the same test.
                                holder.getSignIcon().setVisibility(View.GONE);
                                holder.getCountersign().setVisibility(View.VISIBLE);
                            } else {
                                holder.getSignIcon().setVisibility(View.GONE);
                                holder.getCountersign().setVisibility(View.GONE);
                                if (item.getType() != -100) {
                                    // A saturation of 0 turns the picture gray to mark a missed
                                    // day that cannot be made up. Type -100 cells are left
                                    // unfiltered.
                                    ColorMatrix matrix = new ColorMatrix();
                                    //设置饱和度
                                    matrix.setSaturation(0f);
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    if (holder.getImage().getVisibility() == View.VISIBLE) {
                                        holder.getImage().setColorFilter(filter);
                                    }
                                    if (holder.getGifImage().getVisibility() == View.VISIBLE) {
                                        holder.getGifImage().setColorFilter(filter);
                                    }
                                }
                            }
                        }
                    } else {
                        holder.getSignIcon().setVisibility(View.GONE);
                        holder.getCountersign().setVisibility(View.GONE);
                        // Future days are set to not received on the bound item itself. The click
                        // handler reads this flag, so a tap on a future day does not return early
                        // and reaches the shake branch.
                        item.setIsReceive(0);
                    }
                }
                // The handler reads the clock again at tap time instead of reusing the state
                // worked out during binding. A cell bound before midnight is therefore judged by
                // the date when it is tapped.
                holder.itemView.setOnClickListener(new ViewClickListener() {

                    @Override
                    public void onViewClick(View view) {
                        if (listener != null) {
                            if (item.getIsReceive() != 0) {//判断是否已领取状态
                                return;
                            }
                            if (TimeUtils.getToday().equals(TimeUtils.formatTime(item.getTime() * 1000L, "yyyy-M-dd"))) {//当天
                                listener.onSign(item, i);
                            } else if (item.getTime() < TimeUtils.parseTime(TimeUtils.getToday() + " 00:00:00") / 1000L) {//今天之前
                                // Unlike the binding code, this test also keeps type -100 cells
                                // from make-up signing.
                                if (item.getType() != -100 && item.getIsSuit() == 1 && TimeUtils.formatTime(System.currentTimeMillis(), "yyyy年MM月").equals(TimeUtils.formatTime(item.getTime() * 1000L, "yyyy年MM月"))) {
                                    listener.onReSign(item, i);
                                }
                            } else {
                                // Future days only shake the cell; no listener call is made.
                                final Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
                                holder.getImageLayout().startAnimation(shake);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError error) {
                // OutOfMemoryError from loading pictures is caught along with exceptions, so a
                // failed bind leaves the cell partly updated.
                error.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public SignViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Stores the parent's context in the adapter field that later bind calls use for loading
        // images and animations.
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sign_view, viewGroup, false);
        return new SignViewHolder(view);
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public static class SignViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout itemLayout, imageLayout;
        private ImageView image, countersign, signIcon;
        private GifImageView gifImage;
        private TextView todayText, dayText, imageName;
        private LinearLayout imageContainer;

        public SignViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_sign_rl);
            imageLayout = itemView.findViewById(R.id.item_image_layout);
            image = itemView.findViewById(R.id.item_image);
            gifImage = itemView.findViewById(R.id.item_image_gif);
            countersign = itemView.findViewById(R.id.item_countersign);
            signIcon = itemView.findViewById(R.id.item_sign);
            todayText = itemView.findViewById(R.id.item_today);
            dayText = itemView.findViewById(R.id.item_day);
            imageName = itemView.findViewById(R.id.item_image_name);
            imageContainer = itemView.findViewById(R.id.item_image_);
        }

        public ImageView getCountersign() {
            return countersign;
        }

        public ImageView getSignIcon() {
            return signIcon;
        }

        public TextView getDayText() {
            return dayText;
        }

        public GifImageView getGifImage() {
            return gifImage;
        }

        public ImageView getImage() {
            return image;
        }

        public LinearLayout getImageContainer() {
            return imageContainer;
        }

        public RelativeLayout getImageLayout() {
            return imageLayout;
        }

        public TextView getImageName() {
            return imageName;
        }

        public RelativeLayout getItemLayout() {
            return itemLayout;
        }

        public TextView getTodayText() {
            return todayText;
        }
    }
}
