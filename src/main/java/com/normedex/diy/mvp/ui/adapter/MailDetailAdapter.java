/*
 * Shows the rewards attached to a mail, one row per reward, each with an image, a label and an
 * owned marker. Rewards with isExt equal to 1 show the owned marker and a label with their gold
 * value. Other rewards choose their image and label by rewardType 1 to 6: gold and VIP use
 * built-in drawables, and the remaining types load their cover URL. The context used for resources
 * and image loading is captured in onCreateViewHolder, so it is set before any row binds.
 * Exceptions during binding are printed and swallowed.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.UserMailDetailBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class MailDetailAdapter extends BaseAdapter<MailDetailAdapter.MailDetailHolder, UserMailDetailBean.RewardBean> {
    /**
     * Set from the parent in onCreateViewHolder, then used by onBindViewHolder for resources and
     * ImageLoader calls.
     */
    private Context context;


    private MailDetailAdapter.RewardClickListener listener = null;


    @Override
    public void onBindViewHolder(@NonNull MailDetailHolder holder, int position) {
        try {
            UserMailDetailBean.RewardBean reward = getData().get(position);
            try {
                // The marker is set on every bind, so a recycled row does not keep a stale owned
                // state.
                MailDetailHolder.getOwnedImage(holder).setVisibility(reward.getIsExt() == 1 ? View.VISIBLE : View.GONE);
                if (reward.getIsExt() == 1) {
                    MailDetailHolder.getNameText(holder).setText("折合成" + reward.getGold() + "喵爪");
                    // The avatar drawable is shown as a placeholder while the cover loads.
                    ImageLoader.getInstance().loadImageWithPlaceholder(context, ImageLoader.getImageUrl(reward.getCover()), MailDetailHolder.getRewardImage(holder), R.drawable.avatar);
                } else {
                    // A rewardType outside 1 to 6 matches no case, so the image and label stay as
                    // the recycled row last had them.
                    switch (reward.getRewardType()) {
                        case 1:
                            ImageLoader.getInstance().loadImageWithPlaceholder(context, ImageLoader.getImageUrl(reward.getCover()), MailDetailHolder.getRewardImage(holder), R.drawable.avatar);
                            MailDetailHolder.getNameText(holder).setText("贴纸");
                            break;

                        case 2:
                            ImageLoader.getInstance().loadImageWithPlaceholder(context, ImageLoader.getImageUrl(reward.getCover()), MailDetailHolder.getRewardImage(holder), R.drawable.avatar);
                            MailDetailHolder.getNameText(holder).setText("家具");
                            break;

                        case 3:
                            ImageLoader.getInstance().loadImageWithPlaceholder(context, ImageLoader.getImageUrl(reward.getCover()), MailDetailHolder.getRewardImage(holder), R.drawable.avatar);
                            MailDetailHolder.getNameText(holder).setText("头像框");
                            break;

                        case 4:
                            // Gold rewards show their amount next to the built-in gold icon.
                            MailDetailHolder.getNameText(holder).setText("喵爪*" + reward.getAmount());
                            MailDetailHolder.getRewardImage(holder).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gold));
                            break;

                        case 5:
                            MailDetailHolder.getRewardImage(holder).setImageDrawable(context.getResources().getDrawable(R.drawable.user_vip_s_icon));

                            // VIP duration in days, months or years; -1 means permanent
                            String vip = "";

                            // Traced values: -1 gives the permanent label, 7 gives 7 days, 60
                            // gives 2 months, 45 gives 45 days, and 200 gives 200 days because 200
                            // is not a multiple of 30.
                            if (reward.getAmount() < 30) {
                                if (reward.getAmount() == -1) {
                                    vip = "永久";
                                } else {
                                    vip = reward.getAmount() + "天";
                                }
                            } else if (reward.getAmount() >= 30 && reward.getAmount() < 180 || reward.getAmount() > 180 && reward.getAmount() < 365) {
                                if (reward.getAmount() % 30 == 0) {
                                    vip = Math.abs(reward.getAmount() / 30) + "月";
                                } else {
                                    vip = reward.getAmount() + "天";
                                }
                            } else if (reward.getAmount() == 180) {
                                vip = "半年";
                            } else if (reward.getAmount() >= 365) {
                                // Traced values: 365 gives 1 year, 395 gives 1 year 1 month
                                // because the remainder 30 is a whole month, and 400 gives 1 year
                                // 35 days.
                                if (reward.getAmount() % 365 == 0) {
                                    vip = Math.abs(reward.getAmount() / 365) + "年";
                                } else {
                                    if ((reward.getAmount() % 365) % 30 == 0) {

                                        vip = Math.abs(reward.getAmount() / 365) + "年" + Math.abs(reward.getAmount() % 365 / 30) + "月";
                                    } else {
                                        vip = Math.abs(reward.getAmount() / 365) + "年" + (reward.getAmount() % 365) + "天";
                                    }
                                }
                            }
                            // The label is VIP* followed by the duration text built above.
                            MailDetailHolder.getNameText(holder).setText("VIP*" + vip);
                            break;

                        case 6:
                            // Unlike types 1 to 3, this load passes no placeholder.
                            ImageLoader.getInstance().loadImage(context, ImageLoader.getImageUrl(reward.getCover()), MailDetailHolder.getRewardImage(holder));
                            MailDetailHolder.getNameText(holder).setText("装扮");
                            break;
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public MailDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail_detail, parent, false);

        return new MailDetailHolder(view);
    }

    /**
     * Holds one row's views, reached through static accessors.
     */
    public static class MailDetailHolder extends RecyclerView.ViewHolder {
        private ImageView ownedImage;
        private ImageView rewardImage;
        private TextView nameText;

        public MailDetailHolder(View view) {
            super(view);
            rewardImage = view.findViewById(R.id.image_reword);
            ownedImage = view.findViewById(R.id.image_owned);
            nameText = view.findViewById(R.id.tv_name);
        }

        static ImageView getOwnedImage(MailDetailHolder holder) {
            return holder.ownedImage;
        }

        static ImageView getRewardImage(MailDetailHolder holder) {
            return holder.rewardImage;
        }

        static TextView getNameText(MailDetailHolder holder) {
            return holder.nameText;
        }
    }

    public void setListener(MailDetailAdapter.RewardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped reward and its position.
     */
    public interface RewardClickListener {
        void onRewardClick(UserMailDetailBean.RewardBean reward, int position);
    }

}
