/*
 * Binds ReferralsBean rows into cards that show the journal cover, its author and the tools it
 * uses. Recommend and cancel buttons change their icons, dates and click actions with tabType and
 * the bean's status. Each bind sizes the card from the screen width, fills or clears the author
 * and tool views, and wires clicks that hand the bean and the holder's current position to the
 * ReferralsCallback. Attaching to and detaching from the window start and stop particles on the
 * card's particle layout, and recycling clears the cover load. Icons are chosen at bind time,
 * while clicks read tabType and the callback when tapped.
 */
package com.normedex.diy.mvp.ui.referrals.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.referrals.entity.ReferralsBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.LogUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ReferralsCallback;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.List;

public class ReferralsListAdapter extends BaseAdapter<ReferralsListAdapter.ReferralsViewHolder, ReferralsBean> {

    /**
     * Receives cover taps and button presses; while it is null, taps on the cover and on both
     * buttons do nothing.
     */
    private ReferralsCallback callback;
    /**
     * 100 is the default. On it both buttons always act and the creation time is shown. Any other
     * value shows a processed state taken from the bean's status, and the value 0 also controls
     * the recommend signet.
     */
    private int tabType = 100;

    public void setCallback(ReferralsCallback callback) {
        this.callback = callback;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReferralsViewHolder holder, int position) {
        ReferralsBean bean = getData().get(position);
        if (bean != null) {
            try {
                // Two cards share a row: the screen width minus four 10dp gaps, halved. At 1080px
                // and 3x density that is (1080 - 120) / 2 = 480; if this throws, the previous
                // mWidth stays in use.
                mWidth = (getScreenWidth() - DensityUtils.dp2px(mContext, 10.0F) * 4) / 2;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Height keeps the fixed card ratio: 480 / 0.56393445 gives 851 after truncation.
            mHeight = (int) ((float) mWidth / 0.56393445f);
            // The particle layout is 4dp smaller on each axis, matching the 2dp margins around the
            // cover set below: 468 x 839 at 3x density.
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) holder.particleLayout.getLayoutParams();
            rlp.width = mWidth - DensityUtils.dp2px(mContext, 4.0F);
            rlp.height = mHeight - DensityUtils.dp2px(mContext, 4.0F);
            holder.particleLayout.setLayoutParams(rlp);
            // The card's share of the screen width, about 0.444 for 480 of 1080.
            parRatio = (float) mWidth / (getScreenWidth() * 1.0f);
            // A new params object on each bind gives the cover the full card size with 2dp margins
            // on all four sides.
            RelativeLayout.LayoutParams handParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
            handParams.topMargin = DensityUtils.dp2px(mContext, 2.0F);
            handParams.leftMargin = DensityUtils.dp2px(mContext, 2.0F);
            handParams.rightMargin = DensityUtils.dp2px(mContext, 2.0F);
            handParams.bottomMargin = DensityUtils.dp2px(mContext, 2.0F);
            holder.getHandImage().setLayoutParams(handParams);
            if (bean.getJournal() != null) {
                try {
                    // No load starts for an empty cover, so the image view keeps what it holds,
                    // which is the placeholder after onViewRecycled.
                    if (!StringUtils.isEmpty(bean.getJournal().getCover())) {
                        ImageLoader.getInstance().loadImage(mContext, ImageLoader.getImageUrl(bean.getJournal().getCover()),
                                holder.getHandImage(), mWidth, mHeight);
                    }
                    if (bean.getJournal().getUser() != null) {
                        holder.haveMaster.setVisibility(bean.getJournal().getUser().isRecommend() ? View.VISIBLE : View.GONE);
                        holder.name.setText(bean.getJournal().getUser().getDisplayName());
                        holder.idNum.setText("暖号：" + bean.getJournal().getUser().getIdNum());
                        holder.getUserHead().bindData(bean.getJournal().getUser().getAvatar(), bean.getJournal().getUser().getAvatarPendant(), holder.getUserHead(), HeadPendantRelativeLayout.ViewType.constraintLayout);
                        // The level icon is loaded when there is a level and cleared otherwise;
                        // clearing through Glide also cancels a pending load, so an old icon
                        // cannot arrive later.
                        if (bean.getJournal().getUser().getLevel() != null) {
                            ImageLoader.getInstance().loadImage(mContext, ImageLoader.getImageUrl(bean.getJournal().getUser().getLevel().getIcon()), holder.levelImage);
                        } else {
                            Glide.with(mContext).clear(holder.levelImage);
                            holder.levelImage.setImageDrawable(null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // recommendCount, title and the tool icons come from the journal; without one they
                // are cleared below.
                holder.haveRecommend.setVisibility(bean.getJournalRecommendCount() > 0 ? View.VISIBLE : View.GONE);
                holder.title.setText("标题：" + bean.getJournal().getName());
                LogUtils.debug(bean.getJournal().getName() + ":" + bean.getJournal().getElements());
                // All six tool icons are deselected first, so a reused row shows only the tools of
                // this journal.
                holder.imageTv.setSelected(false);
                holder.bgTv.setSelected(false);
                holder.decalTv.setSelected(false);
                holder.textTv.setSelected(false);
                holder.brushTv.setSelected(false);
                holder.mattingTv.setSelected(false);
                if (!StringUtils.isEmpty(bean.getJournal().getElements())) {
                    try {
                        // Entries are "<tool>-<count>"; a positive count highlights that tool's icon
                        String[] jours = bean.getJournal().getElements().split(",");
                        // For "1-2,3-0,6-5" the image and matting icons are selected, while decal
                        // stays clear because its count is 0. Keys outside 1-6 are ignored. An
                        // entry that fails to parse ends the loop, and the icons selected before
                        // it stay selected.
                        for (String s : jours) {
                            if (!StringUtils.isEmpty(s)) {
                                String[] key = s.split("-");
                                switch (key[0]) {
                                    case "1":
                                        if (Integer.parseInt(key[1]) > 0) {
                                            holder.imageTv.setSelected(true);
                                        }
                                        break;
                                    case "2":
                                        if (Integer.parseInt(key[1]) > 0) {
                                            holder.bgTv.setSelected(true);
                                        }
                                        break;
                                    case "3":
                                        if (Integer.parseInt(key[1]) > 0) {
                                            holder.decalTv.setSelected(true);
                                        }
                                        break;
                                    case "4":
                                        if (Integer.parseInt(key[1]) > 0) {
                                            holder.textTv.setSelected(true);
                                        }
                                        break;
                                    case "5":
                                        if (Integer.parseInt(key[1]) > 0) {
                                            holder.brushTv.setSelected(true);
                                        }
                                        break;
                                    case "6":
                                        if (Integer.parseInt(key[1]) > 0) {
                                            holder.mattingTv.setSelected(true);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } else {
                // Without a journal, every author, title, level and tool view is cleared, while
                // the recommend badge still follows the bean's own count.
                holder.haveRecommend.setVisibility(bean.getJournalRecommendCount() > 0 ? View.VISIBLE : View.GONE);
                holder.haveMaster.setVisibility(View.GONE);
                holder.title.setText("");
                holder.name.setText("");
                holder.idNum.setText("");
                Glide.with(mContext).clear(holder.levelImage);
                holder.levelImage.setImageDrawable(null);
                holder.imageTv.setSelected(false);
                holder.bgTv.setSelected(false);
                holder.decalTv.setSelected(false);
                holder.textTv.setSelected(false);
                holder.brushTv.setSelected(false);
                holder.mattingTv.setSelected(false);
            }
                // These three views are hidden on every bind and shown again only in the non-100
                // branch, so a reused row never keeps an operator, a day count or an expiry date
                // from an earlier bind.
                holder.operate.setVisibility(View.GONE);
                holder.recommendDay.setVisibility(View.GONE);
                holder.time1.setVisibility(View.GONE);
                // Icons and time text are chosen from tabType and status at bind time; the click
                // handlers below repeat the same tests when tapped.
                if (100 == tabType) {
                    holder.leftBtn.setImageResource(R.drawable.ic_referrals_recommend_no);
                    holder.rightBtn.setImageResource(R.drawable.ic_referrals_recommend);
                    holder.time.setText(TimeUtils.formatDate(bean.getCreatedAt() * 1000L));
                } else {
                    // Status 1 shows the recommend_cancel and recommend_yes icons with the
                    // recommend date; any other status shows the declined and recommend_set icons
                    // with the handled date.
                    if (1 == bean.getStatus()) {
                        holder.leftBtn.setImageResource(R.drawable.ic_referrals_recommend_cancel);
                        holder.rightBtn.setImageResource(R.drawable.ic_referrals_recommend_yes);
                        holder.time.setText("推荐日：" + TimeUtils.formatDate(bean.getUpdatedAt() * 1000L));
                        if (bean.getDays() > 0) {
                            holder.recommendDay.setVisibility(View.VISIBLE);
                            holder.recommendDay.setText(bean.getDays() + "天");
                            holder.time1.setVisibility(View.VISIBLE);
                            // Expiry is the updated time plus days × 86400 seconds, then
                            // multiplied by 1000: an update at 1000 with 3 days gives 1000 +
                            // 259200 = 260200 s, formatted from 260200000 ms.
                            holder.time1.setText("到期日：" + TimeUtils.formatDate((bean.getUpdatedAt() + bean.getDays() * 86400) * 1000L));
                        }
                    } else {
                        holder.leftBtn.setImageResource(R.drawable.ic_examine_declined);
                        holder.rightBtn.setImageResource(R.drawable.ic_referrals_recommend_set);
                        holder.time.setText("处理日：" + TimeUtils.formatDate(bean.getUpdatedAt() * 1000L));
                    }
                    // The operator line appears only when the bean has an operate user, written as
                    // the id followed by the display name in brackets.
                    if (bean.getOperateUser() != null) {
                        holder.operate.setVisibility(View.VISIBLE);
                        holder.operate.setText("处理人：" + bean.getOperateUser().getIdNum() + "[" + bean.getOperateUser().getDisplayName() + "]");
                    }
                    // Only tab 0 sets the signet, making it visible exactly when status is 1; on
                    // other tabs this bind leaves its visibility unchanged.
                    if (tabType == 0) {
                        holder.recommendSignet.setVisibility(1 == bean.getStatus() ? View.VISIBLE : View.GONE);
                    }
                }
            // A cover tap passes the whole data list and the holder's layout position at tap time,
            // not the position it was bound at.
            holder.getHandImage().setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (callback != null) {
                        callback.onItemClick(getData(), holder.getLayoutPosition());
                    }
                }
            });
            // The avatar opens the author's home page and reads the bean when tapped; if there is
            // no journal or no author, nothing happens.
            holder.getUserHead().setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (bean.getJournal() != null && bean.getJournal().getUser() != null) {
                        UserHomePageActivity.startWithIdNum(mContext, bean.getJournal().getUser().getId(), bean.getJournal().getUser().getIdNum());
                    }
                }
            });
            // The left button cancels: always on tab 100, and on other tabs only for status 1, the
            // case that shows the cancel icon.
            holder.leftBtn.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (callback != null) {
                        if (100 == tabType) {
                            callback.onCancelClick(bean, holder.getLayoutPosition());
                        } else {
                            if (1 == bean.getStatus()) {
                                callback.onCancelClick(bean, holder.getLayoutPosition());
                            }
                        }
                    }
                }
            });
            // The right button recommends: always on tab 100, and on other tabs only for status 0,
            // so taps on any other status are ignored.
            holder.rightBtn.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (callback != null) {
                        if (100 == tabType) {
                            callback.onRecommendClick(bean, holder.getLayoutPosition());
                        } else {
                            if (bean.getStatus() == 0) {
                                callback.onRecommendClick(bean, holder.getLayoutPosition());
                            }
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ReferralsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is set here and used by every bind; creation always comes before binding.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_referrals_view, parent, false);
        return new ReferralsViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ReferralsViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.particleLayout != null) {
            try {
                // The bean is looked up by adapter position when the card appears. A journal with
                // floating data starts particles on the particle layout, placed by the four centre
                // marker views. Any exception is printed and the card shows no particles.
                ReferralsBean referralsBean = getData().get(holder.getAdapterPosition());
                if (referralsBean.getJournal().getFloating() != null) {
                    playParticlesWhenLaidOut(holder.particleLayout, holder.getLeftCenter(), holder.getRightCenter(),
                            holder.getTopCenter(), holder.getBottomCenter(),
                            referralsBean.getJournal().getParsedFloating());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ReferralsViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.particleLayout != null) {
            try {
                // When the card leaves the window, the list kept in the particle layout's tag is
                // passed to cancelAndClear, the counterpart to starting particles on attach.
                cancelAndClear((List) holder.particleLayout.getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull ReferralsViewHolder holder) {
        if (holder.getHandImage() != null) {
            try {
                // Cancels the pending cover load and shows the placeholder before the holder is
                // reused.
                Glide.with(mContext).clear(holder.getHandImage());
                holder.getHandImage().setImageResource(R.drawable.item_bg_def);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onViewRecycled(holder);
    }

    /**
     * Holds every view of a card. The constructor hides the optional labels and badges, so a new
     * card starts with them GONE until a bind shows them.
     */
    static class ReferralsViewHolder extends RecyclerView.ViewHolder {

        private RoundishImageView handImage;
        private HeadPendantRelativeLayout userHead;
        public TextView title, name, idNum, time, time1, recommendDay, operate;
        public ImageView levelImage, leftBtn, rightBtn, recommendSignet, haveRecommend, haveMaster,
                imageTv, bgTv, decalTv, textTv, brushTv, mattingTv;
        public RelativeLayout particleLayout;
        private View leftCenter, rightCenter, topCenter, bottomCenter;

        public ReferralsViewHolder(@NonNull View itemView) {
            super(itemView);
            handImage = itemView.findViewById(R.id.item_hand_image);
            userHead = itemView.findViewById(R.id.item_user_head);
            title = itemView.findViewById(R.id.item_title);
            name = itemView.findViewById(R.id.item_name);
            idNum = itemView.findViewById(R.id.item_id_num);
            time = itemView.findViewById(R.id.item_time);
            time1 = itemView.findViewById(R.id.item_time_1);
            recommendDay = itemView.findViewById(R.id.item_recommend_day);
            operate = itemView.findViewById(R.id.item_operate);
            recommendDay.setVisibility(View.GONE);
            time1.setVisibility(View.GONE);
            levelImage = itemView.findViewById(R.id.image_level);
            leftBtn = itemView.findViewById(R.id.item_left_btn);
            rightBtn = itemView.findViewById(R.id.item_right_btn);
            recommendSignet = itemView.findViewById(R.id.item_recommend_signet);
            haveRecommend = itemView.findViewById(R.id.item_have_recommend);
            haveMaster = itemView.findViewById(R.id.item_have_master);
            recommendSignet.setVisibility(View.GONE);
            haveRecommend.setVisibility(View.GONE);
            haveMaster.setVisibility(View.GONE);

            imageTv = itemView.findViewById(R.id.referrals_item_image_tv);
            bgTv = itemView.findViewById(R.id.referrals_item_bg_tv);
            decalTv = itemView.findViewById(R.id.referrals_item_decal_tv);
            textTv = itemView.findViewById(R.id.referrals_item_text_tv);
            brushTv = itemView.findViewById(R.id.referrals_item_brush_tv);
            mattingTv = itemView.findViewById(R.id.referrals_item_matting_tv);

            particleLayout = itemView.findViewById(R.id.item_particle_layout);
            // The four centre markers are passed to the particle call as its reference points.
            leftCenter = itemView.findViewById(R.id.item_left_center);
            rightCenter = itemView.findViewById(R.id.item_right_center);
            topCenter = itemView.findViewById(R.id.item_top_center);
            bottomCenter = itemView.findViewById(R.id.item_bottom_center);
        }

        public HeadPendantRelativeLayout getUserHead() {
            return userHead;
        }

        public RoundishImageView getHandImage() {
            return handImage;
        }

        public View getLeftCenter() {
            return leftCenter;
        }

        public View getRightCenter() {
            return rightCenter;
        }

        public View getTopCenter() {
            return topCenter;
        }

        public View getBottomCenter() {
            return bottomCenter;
        }
    }
}
