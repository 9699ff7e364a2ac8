/*
 * Binds SignRewardBean milestones into a RecyclerView row of reward cells. A cell's state depends
 * on its receive flag and on a signed-day count supplied through setSignedDays. Position 0 is a
 * fixed starting cell. Every other cell is claimable, received or locked, and a claimable cell
 * gets a pulsing background and a rocking image. Taps on any cell except the first go to the
 * SignRewardListener. setSignedDays only changes cells bound after it is called.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.SignRewardBean;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class SignRewardAdapter extends BaseAdapter<SignRewardAdapter.SignRewardViewHolder, SignRewardBean> {

    /**
     * Number of days signed. A cell becomes claimable once this reaches the cell's day count, and
     * a count of zero never makes a cell claimable.
     */
    private int signedDays = 0;
    /**
     * A single rotation shared by every rocking image and created on first use, so all of them
     * share its timing.
     */
    private RotateAnimation rotateAnimation = null;
    private SignRewardListener listener;

    private LinearLayout.LayoutParams itemLayoutParams, dayLayoutParams;

    public void setSignedDays(int days) {
        this.signedDays = days;
    }

    public interface SignRewardListener {
        void onRewardClick(SignRewardBean item, int position);
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 开始旋转
     */
    private void startRotation(ImageView image) {
        try {
            if (rotateAnimation == null) {
                rotateAnimation = new RotateAnimation(-5, 5,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(500);//设置动画持续时间
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setRepeatMode(Animation.REVERSE);
            }
            image.setAnimation(rotateAnimation);
            rotateAnimation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pulses the view between the start and end scale around its center, reversing without end.
     * Unlike the shared rotation, each call creates a new animation.
     */
    private void startScale(ImageView imageView, float start, float end, int time) {
        try {
            Animation mAnimation = new ScaleAnimation(start, end, start, end,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            mAnimation.setDuration(time);
            mAnimation.setRepeatCount(Animation.INFINITE);
            mAnimation.setRepeatMode(Animation.REVERSE);
            imageView.setAnimation(mAnimation);
            mAnimation.start();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final SignRewardViewHolder holder, final int i) {
        final SignRewardBean item = getData().get(i);
        if (item != null) {
            try {
                holder.getOpenIcon().setVisibility(View.GONE);
                holder.getOpenBg().setVisibility(View.GONE);
                holder.getDaysLayout().setVisibility(View.GONE);
                // Removes any animation left from a recycled holder before deciding whether this
                // cell needs one.
                holder.getImage().setAnimation(null);
                // The first cell is the fixed zero-day start. Its day label is hidden below and
                // taps on it are ignored.
                if (i == 0) {
                    holder.getImage().setVisibility(View.VISIBLE);
                    holder.getImage().setImageResource(R.drawable.ic_sign_reward_0);
                    holder.getDayNum().setText("0天");
                } else {
                    holder.getDayNum().setText(item.getDays() + "天");
                    // A cell is claimable when it has not been received and enough days are
                    // signed. For example, with 7 signed days a 7-day cell is claimable, while a
                    // 14-day cell shows the closed image.
                    if (item.getIsReceive() == 0 && signedDays >= item.getDays() && signedDays != 0) {
                        holder.getImage().setVisibility(View.VISIBLE);
                        holder.getOpenBg().setVisibility(View.VISIBLE);
                        holder.getImage().setImageResource(R.drawable.ic_sign_reward_s);
                        // The background grows from 50% to 110% over 800 ms and back while the
                        // image rocks.
                        startScale(holder.getOpenBg(), 0.5f, 1.1f, 800);
                        startRotation(holder.getImage());
                    } else if (item.getIsReceive() == 1) {
                        // A received reward hides the image and shows the opened icon in its
                        // place.
                        holder.getImage().setVisibility(View.GONE);
                        holder.getOpenIcon().setVisibility(View.VISIBLE);
                    } else {
                        holder.getImage().setVisibility(View.VISIBLE);
                        holder.getImage().setImageResource(R.drawable.ic_sign_reward_s);
                    }
                }
                holder.getDayNum().setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
                //点击事件
                holder.getItemLayout().setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // Claimable, received and locked cells all report the tap; the listener
                        // tells them apart.
                        if (i != 0 && listener != null) {
                            listener.onRewardClick(item, i);
                        }
                    }
                });

            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public SignRewardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Stores the parent's context in the adapter's shared context field.
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sign_reward_view, viewGroup, false);
        return new SignRewardViewHolder(view);
    }

    public void setListener(SignRewardListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's child views once per inflated row.
     */
    public static class SignRewardViewHolder extends RecyclerView.ViewHolder {

        private ImageView image, openIcon, openBg;
        private TextView dayNum;

        private TextView signDays;
        private LinearLayout itemLayout, daysLayout;

        public SignRewardViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
            openIcon = itemView.findViewById(R.id.item_image_open);
            openBg = itemView.findViewById(R.id.item_image_open_bg);
            dayNum = itemView.findViewById(R.id.item_day_num);
            itemLayout = itemView.findViewById(R.id.item_layout);
            daysLayout = itemView.findViewById(R.id.item_days_layout);
            signDays = itemView.findViewById(R.id.item_sign_days);
        }

        public TextView getDayNum() {
            return dayNum;
        }

        public ImageView getImage() {
            return image;
        }

        public ImageView getOpenIcon() {
            return openIcon;
        }

        public ImageView getOpenBg() {
            return openBg;
        }

        public LinearLayout getItemLayout() {
            return itemLayout;
        }

        public LinearLayout getDaysLayout() {
            return daysLayout;
        }
    }
}
