/*
 * Shows template cards in a two-column grid, each card sized from the screen width, with a cover
 * image, author avatar and name, like and collect counters, tag and template badges, and a
 * particle layer. Each bind of a non-null bean recomputes the inherited mWidth, mHeight and
 * parRatio. Attach hands the bean's particle configuration to an inherited playback helper, detach
 * cancels through the particle layout's tag, and recycling clears the cover. Avatar, name, like,
 * collect and card taps each pass a login check before opening the author's page or calling one of
 * the three optional listeners.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.ItemClickListener;

import com.bumptech.glide.Glide;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

import java.util.List;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class WorldListAdapter extends BaseAdapter<WorldListAdapter.WorldListHolder, TemplateBean> {

    /**
     * Like and collect taps reach these listeners only after the login check, and a null listener
     * makes the tap do nothing.
     */
    private ItemClickListener<TemplateBean> likeListener;
    private ItemClickListener<TemplateBean> collectListener;
    /**
     * Receives whole-card taps. Exceptions thrown by the callback are caught and printed, so the
     * tap does not propagate the failure.
     */
    private OnWorldItemClickListener itemClickListener;

    private boolean interactive;


    public WorldListAdapter() {
        interactive = false;
    }

    @NonNull
    @Override
    public WorldListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_world_hand_view, parent, false);
        return new WorldListHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull WorldListHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (null != holder.particleLayout) {
            try {

                // getAdapterPosition returns -1 when the holder has no position, so this get
                // throws and the catch below skips the effect for that attach.
                TemplateBean bean = getData().get(holder.getAdapterPosition());

                // The four edge-center marker views go to the inherited playback helper together
                // with the bean's particle configuration.
                playParticlesWhenLaidOut(holder.particleLayout,
                        holder.leftCenterView, holder.rightCenterView,
                        holder.topCenterView, holder.bottomCenterView, bean.getParticleConfig());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull WorldListHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (null != holder.particleLayout) {
            try {
                // The particle layout's tag is read as a raw List and handed to the inherited
                // cancel helper when the card leaves the window. A tag of another type or any
                // other failure is caught and printed.
                cancelAndClear((List) holder.particleLayout.getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull WorldListHolder holder) {

        if (null != holder.coverImage) {
            // Glide's clear cancels a cover request still in flight, so a late result cannot land
            // in the reused view. The default drawable is restored because binding loads a cover
            // only for a non-empty URL, and without the reset a card with no cover would show the
            // previous card's image.
            try {
                // 清除图片
                Glide.with(mContext).clear(holder.coverImage);
                // 恢复默认图片
                holder.coverImage.setImageResource(R.drawable.item_bg_def);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onViewRecycled(holder);
    }

    public void setCollectListener(ItemClickListener<TemplateBean> collectListener) {
        this.collectListener = collectListener;
    }

    public void setItemClickListener(OnWorldItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLikeListener(ItemClickListener<TemplateBean> likeListener) {
        this.likeListener = likeListener;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public long getItemId(int position) {
        // Each item's id is its position, so ids change whenever items are inserted, removed or
        // reordered.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull WorldListHolder holder, final int position) {

        TemplateBean bean = getData().get(position);

        // A null bean leaves the recycled card with its previous content and listeners.
        if (null != bean) {
            try {
                try {
                    // The card width is the screen width minus four 10 dp gaps, split over two
                    // columns. On a 1080 px screen at density 3, that is (1080 − 4·30) / 2 = 480
                    // px. If this throws, mWidth keeps its previous value.
                    mWidth = (getScreenWidth() - DensityUtils.dp2px(mContext, 10) * 4) / 2;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 固定宽高比
                mHeight = (int) (mWidth / 0.56393445f);

                // With a width of 480, the height is (int)(480 / 0.56393445) = 851. The particle
                // layer is 4 dp smaller in each dimension, which gives 468 × 839 px at density 3.
                RelativeLayout.LayoutParams particleLP = ((RelativeLayout.LayoutParams) holder.particleLayout.getLayoutParams());
                particleLP.width = mWidth - DensityUtils.dp2px(mContext, 4);
                particleLP.height = mHeight - DensityUtils.dp2px(mContext, 4);
                holder.particleLayout.setLayoutParams(particleLP);

                // 条目宽度相对屏幕宽度的比例
                parRatio = mWidth / (getScreenWidth() * 1.0f);

                // In that example parRatio is 480 / 1080 ≈ 0.444. The cover gets the full card
                // size plus a 2 dp margin on every side, replacing the layout params it had
                // before.
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(mWidth, mHeight);
                rlp.topMargin = DensityUtils.dp2px(mContext, 2);
                rlp.leftMargin = DensityUtils.dp2px(mContext, 2);
                rlp.rightMargin = DensityUtils.dp2px(mContext, 2);
                rlp.bottomMargin = DensityUtils.dp2px(mContext, 2);
                holder.coverImage.setLayoutParams(rlp);

                try {
                    // 加载封面图
                    if (!StringUtils.isEmpty(bean.getCoverUrl())) {
                        // The card size is passed to the loader along with the URL. An empty URL
                        // skips the load and leaves the placeholder restored on recycle.
                        ImageLoader.getInstance().loadImage(mContext, ImageLoader.buildUrl(bean.getCoverUrl()), holder.coverImage, mWidth, mHeight);
                    }

                    holder.avatarView.bindData(bean.getAvatar(), bean.getAvatarPendant(),
                            holder.avatarView, HeadPendantRelativeLayout.ViewType.linearLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.userNameView.setText(bean.getNickname());

                holder.nameText.setText(bean.getName());

                holder.likeView.setSelected(bean.getLikeStatus() == 1);

                holder.collectView.setSelected(bean.getCollectStatus() == 1);

                // 赋值点赞数量
                if (bean.getLikeStatus() == 1 && bean.getLikeCount() == 0) {
                    // A liked card whose count is still 0 shows "1", so a selected like never
                    // reads zero; otherwise the count is passed through StringUtils.format.
                    holder.likeView.setText("1");
                } else {
                    holder.likeView.setText(StringUtils.format(bean.getLikeCount()));
                }
                // 赋值收藏数量
                if (bean.getCollectStatus() == 1 && bean.getCollectCount() == 0) {
                    // The same rule applies to collect: a collected card with a count of 0 shows
                    // "1".
                    holder.collectView.setText("1");
                } else {
                    holder.collectView.setText(StringUtils.format(bean.getCollectCount()));
                }

                // 赋值标签
                if (1 == bean.getTagStatus()) {
                    holder.tagView.setVisibility(View.VISIBLE);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                }

                // Template status 0 hides the template badge and any other value shows it,
                // overriding the hidden default set in the holder.
                holder.templateImageView.setVisibility(bean.getTemplateStatus() == 0 ? View.GONE : View.VISIBLE);

                // Avatar and user-name taps share one path: the login check, then a toast for a
                // closed account (id number 0), otherwise the author's home page.
                holder.avatarView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {

                        if (!checkLogin()) return;

                        if (bean.getIdNum() == 0) {
                            ToastUtils.show("用户已注销");
                            return;
                        }

                        UserHomePageActivity.startWithIdNum(mContext, bean.getUser(), bean.getIdNum());
                    }
                });

                holder.userNameView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {

                        if (!checkLogin()) return;

                        if (bean.getIdNum() == 0) {
                            ToastUtils.show("用户已注销");
                            return;
                        }

                        UserHomePageActivity.startWithIdNum(mContext, bean.getUser(), bean.getIdNum());
                    }
                });

                // Collect and like callbacks receive the position captured at bind time, not the
                // holder's current adapter position, so it can be stale if items shift without a
                // rebind.
                holder.collectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLogin()) return;
                        if (collectListener != null)
                            collectListener.onItemClick(bean, position);
                    }
                });
                holder.likeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLogin()) return;
                        if (likeListener != null)
                            likeListener.onItemClick(bean, position);
                    }
                });

                holder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // A bean whose template id is -10000 ignores card taps entirely, even
                        // before the login check.
                        if (-10000 == bean.getTemplateId()) return;
                        if (!checkLogin()) return;
                        if (itemClickListener != null) {
                            try {
                                itemClickListener.onItemClick(bean, position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // One outer catch covers the whole bind, so an exception partway through leaves
                // the rest of the card unbound and its earlier listeners in place.
                e.printStackTrace();
            }
        }
    }

    public static class WorldListHolder extends RecyclerView.ViewHolder {

        private HeadPendantRelativeLayout avatarView;
        private TextView collectView;
        private RoundishImageView coverImage;
        private TextView likeView;
        private TextView nameText;
        private ImageView templateImageView;
        private TextView tagView;
        private TextView userNameView;
        private View leftCenterView;
        private View rightCenterView;
        private View topCenterView;
        private View bottomCenterView;

        public RelativeLayout listLayout;

        public RelativeLayout adLayout;

        public FrameLayout adExpressLayout;

        /**
         * Besides the sizing in onBindViewHolder, the attach and detach callbacks read this
         * layout, and its tag carries the list handed to the cancel helper.
         */
        public RelativeLayout particleLayout;

        public WorldListHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_hand_image);
            nameText = itemView.findViewById(R.id.item_name_tv);
            avatarView = itemView.findViewById(R.id.item_user_head);
            userNameView = itemView.findViewById(R.id.item_user_name);
            likeView = itemView.findViewById(R.id.item_like_iv);
            collectView = itemView.findViewById(R.id.item_coll_iv);
            tagView = itemView.findViewById(R.id.item_tag);
            listLayout = itemView.findViewById(R.id.item_list_layout);
            adLayout = itemView.findViewById(R.id.item_ad_layout);
            adExpressLayout = itemView.findViewById(R.id.item_ad_express);
            particleLayout = itemView.findViewById(R.id.item_particle_layout);
            leftCenterView = itemView.findViewById(R.id.item_left_center);
            rightCenterView = itemView.findViewById(R.id.item_right_center);
            topCenterView = itemView.findViewById(R.id.item_top_center);
            bottomCenterView = itemView.findViewById(R.id.item_bottom_center);

            // 模板标记控件
            templateImageView = itemView.findViewById(R.id.item_template);

            // 默认隐藏
            templateImageView.setVisibility(View.GONE);
        }
    }

    public interface OnWorldItemClickListener {

        void onItemClick(TemplateBean bean, int position);
    }
}
