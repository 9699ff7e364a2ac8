/*
 * Adapts a list of TemplateBean records to a RecyclerView using one of three row layouts, and one
 * setting picks the layout for the whole list: 0 gives a WorldListHolder card, 1 gives a
 * UserHandHolder card, and any other value gives an AgreeHolder card. onCreateViewHolder inflates
 * the layout and stores the parent context in the inherited mContext. onBindViewHolder then uses
 * that context to size each card from the screen width, load the cover, fill the text and wire
 * taps to the three listener fields. World cards show the avatar, pendant and nickname set on the
 * adapter, while Agree cards take these from each bean. The attach, detach and recycle callbacks
 * start and stop the particle effect and reset the cover image.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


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

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.List;

/**
 * 我的手帐
 */
public class UserPageAdapter extends BaseAdapter<RecyclerView.ViewHolder, TemplateBean> {
    /**
     * Applied to every position at once by getItemViewType, so one adapter never mixes layouts;
     * onCreateViewHolder maps 0, 1 and any other value to the three holders.
     */
    private int viewType = 0;
    /**
     * Read only by World cards: when it is 0 the user-name view shows the fixed text 用户已注销 instead
     * of nickname, and the default -1 shows nickname.
     */
    private int status = -1;
    /**
     * avatarUrl, pendantUrl and nickname describe one user and are bound alike into every World
     * card; they start as empty strings, not null.
     */
    private String avatarUrl = "";
    private String nickname = "";
    private String pendantUrl = "";

    //收藏点击事件
    private com.normedex.diy.mvp.ui.listener.ItemClickListener collectClickListener;
    //条目点击事件
    private ItemClickListener itemClickListener;
    //点赞点击事件
    private com.normedex.diy.mvp.ui.listener.ItemClickListener likeClickListener;

    /**
     * These setters only store values and request no refresh, so rows already on screen pick up a
     * change only on their next bind.
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setPendantUrl(String pendantUrl) {
        this.pendantUrl = pendantUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The collect and like callbacks use the listener interface from the listener package, while
     * the row tap uses the nested ItemClickListener; all of them receive the bean and the position
     * it was bound at.
     */
    public void setCollectClickListener(com.normedex.diy.mvp.ui.listener.ItemClickListener collectClickListener) {
        this.collectClickListener = collectClickListener;
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setLikeClickListener(com.normedex.diy.mvp.ui.listener.ItemClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }


    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Counts straight from the inherited data list, which must therefore be non-null whenever the
     * RecyclerView asks.
     */
    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * The id is just the position, so it marks a slot in the list rather than a particular bean.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The same type for every row means the RecyclerView can reuse any holder for any position.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }


    public String getNickname() {
        return nickname;
    }

    /**
     * Binds one row by testing which holder type it received. Each of the three branches catches
     * its own exceptions, so a bad bean leaves the row half-filled instead of crashing the list.
     * The click callbacks capture bean and position as they were at this bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final TemplateBean bean = getData().get(position);
        // A null entry returns early, so the holder keeps showing whatever it last bound.
        if (null == bean) {
            return;
        }
        //世界 手帐列表
        if (viewHolder instanceof WorldListHolder) {
            WorldListHolder holder = ((WorldListHolder) viewHolder);
            try {
                // Two columns with four 10dp gaps: with a 1080 px screen and dp2px(10) = 30, the
                // width is (1080 - 120) / 2 = 480 px, stored in the inherited mWidth shared by all
                // rows.
                mWidth = (getScreenWidth() - DensityUtils.dp2px(mContext, 10) * 4) / 2;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The height follows from a fixed ratio: 480 / 0.5606557 truncates to 856 px.
                mHeight = (int) (mWidth / 0.5606557f); //高度
                // parRatio is the card width as a fraction of the screen, 480 / 1080 ≈ 0.444 in
                // the example; this method stores it and does not read it.
                parRatio = (mWidth * 1f) / (getScreenWidth() * 1f);
                // The particle layout is made 5dp smaller than the card in both directions, e.g.
                // 480 - 15 = 465 px wide; the cast requires its parent to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WorldListHolder.getParticleLayout(holder).getLayoutParams();
                params.width = mWidth - DensityUtils.dp2px(mContext, 5);
                params.height = mHeight - DensityUtils.dp2px(mContext, 5);
                WorldListHolder.getParticleLayout(holder).setLayoutParams(params);
                //设置 图片高度
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(mWidth, mHeight);
                //加载图片
                try {
                    // The cover is requested at the computed card size. A failure here or in the
                    // head view is caught on its own, so the text fields below are still filled.
                    ImageLoader.getInstance().loadImageWithSize(mContext, ImageLoader.formatUrl(bean.getCover()), WorldListHolder.getImageView(holder), mWidth, mHeight);
                    // World cards use the avatar and pendant set on the adapter, not the bean's
                    // own.
                    WorldListHolder.getHeadView(holder).bindData(avatarUrl, pendantUrl, WorldListHolder.getHeadView(holder), HeadPendantRelativeLayout.ViewType.linearLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //用户昵称
                WorldListHolder.getUserNameView(holder).setText(status == 0 ? "用户已注销" : nickname);

                // A 2.5dp margin goes on every side of the cover; params1 reaches the image only
                // after the load call above.
                params1.topMargin = DensityUtils.dp2px(mContext, 2.5f);
                params1.leftMargin = DensityUtils.dp2px(mContext, 2.5f);
                params1.rightMargin = DensityUtils.dp2px(mContext, 2.5f);
                params1.bottomMargin = DensityUtils.dp2px(mContext, 2.5f);
                WorldListHolder.getImageView(holder).setLayoutParams(params1);
                WorldListHolder.getNameView(holder).setText(bean.getName());
                // The like and collect views are selected only when their flag is exactly 1; their
                // counts go through StringUtils.format.
                WorldListHolder.getLikeView(holder).setSelected(bean.getIsLike() == 1);
                WorldListHolder.getCollectView(holder).setSelected(bean.getIsCollect() == 1);
                WorldListHolder.getLikeView(holder).setText(StringUtils.format(bean.getLikeNum()));
                WorldListHolder.getCollectView(holder).setText(StringUtils.format(bean.getCollectNum()));
                //标签
                if (1 == bean.getTagType() || bean.getTagType() == 2) {
                    // Tag type 1 shows the normal badge, 2 shows the grey one, and any other value
                    // hides the tag.
                    WorldListHolder.getTagView(holder).setVisibility(View.VISIBLE);

                    if (bean.getTagType() == 2) {
                        WorldListHolder.getTagView(holder).setBackground(mContext.getResources().getDrawable(R.drawable.ic_world_tui_icon_grey));
                    } else {
                        WorldListHolder.getTagView(holder).setBackground(mContext.getResources().getDrawable(R.drawable.ic_world_tui_icon));
                    }

                } else {
                    WorldListHolder.getTagView(holder).setVisibility(View.GONE);
                }
                // The template badge shows for any isTemplate other than 0; the holder constructor
                // hides it first.
                WorldListHolder.getTemplateView(holder).setVisibility(bean.getIsTemplate() == 0 ? View.GONE : View.VISIBLE);
                //点击手帐打开
                holder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // With no listener set the tap does nothing; exceptions thrown by the
                        // listener are printed, not passed on.
                        if (null != itemClickListener) {
                            try {
                                itemClickListener.onItemClick(bean, position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
                //收藏
                WorldListHolder.getCollectView(holder).setOnClickListener(new View.OnClickListener() {
                    // Unlike the row tap, the collect and like callbacks are not wrapped in try,
                    // so an exception from them propagates out of onClick.
                    @Override
                    public void onClick(View view) {
                        if (null != collectClickListener) {
                            collectClickListener.onItemClick(bean, position);
                        }
                    }
                });
                //点赞
                WorldListHolder.getLikeView(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != likeClickListener) {
                            likeClickListener.onItemClick(bean, position);
                        }
                    }
                });
                // Any nonzero isTop shows the top marker.
                WorldListHolder.getTopView(holder).setVisibility(bean.getIsTop() != 0 ? View.VISIBLE : View.GONE);
            } catch (Exception ee) {
                ee.printStackTrace();
            }

        }

        //点赞 和 收藏视图
        if (viewHolder instanceof AgreeHolder) {

            AgreeHolder holder = ((AgreeHolder) viewHolder);
            try {
                mWidth = (getScreenWidth() - DensityUtils.dp2px(mContext, 10) * 4) / 2;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The sizing matches World cards but uses another ratio: 480 / 0.60211265
                // truncates to 797 px in the example.
                mHeight = (int) (mWidth / 0.60211265f); //高度
                parRatio = (mWidth * 1f) / (getScreenWidth() * 1f);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) AgreeHolder.getParticleLayout(holder).getLayoutParams();
                params.width = mWidth - DensityUtils.dp2px(mContext, 5);
                params.height = mHeight - DensityUtils.dp2px(mContext, 5);
                AgreeHolder.getParticleLayout(holder).setLayoutParams(params);
                //设置 图片高度
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(mWidth, mHeight);
                // Here the margins are set before the cover loads, but the params still reach the
                // image only after the load call.
                params1.topMargin = DensityUtils.dp2px(mContext, 2.5f);
                params1.leftMargin = DensityUtils.dp2px(mContext, 2.5f);
                params1.rightMargin = DensityUtils.dp2px(mContext, 2.5f);
                params1.bottomMargin = DensityUtils.dp2px(mContext, 2.5f);

                //加载图片
                try {
                    ImageLoader.getInstance().loadImageWithSize(mContext, ImageLoader.formatUrl(bean.getCover()), AgreeHolder.getImageView(holder), mWidth, mHeight);
                    // Agree cards take the avatar, pendant and nickname from each bean, so
                    // different rows can show different users.
                    AgreeHolder.getHeadView(holder).bindData(bean.getAvatar(), bean.getPendant(), AgreeHolder.getHeadView(holder), HeadPendantRelativeLayout.ViewType.relativeLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //用户昵称
                AgreeHolder.getUserNameView(holder).setText(bean.getNickname());

                AgreeHolder.getImageView(holder).setLayoutParams(params1);
                AgreeHolder.getNameView(holder).setText(bean.getName());
                // Only the like state is shown; this layout has no collect view, so
                // collectClickListener is never called for it.
                AgreeHolder.getAgreeView(holder).setSelected(bean.getIsLike() == 1);

                //点击手帐打开
                holder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (null != itemClickListener) {
                            try {
                                itemClickListener.onItemClick(bean, position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
                //点赞
                AgreeHolder.getAgreeView(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Like taps on Agree cards go to the same likeClickListener that World
                        // cards use.
                        if (null != likeClickListener) {
                            likeClickListener.onItemClick(bean, position);
                        }
                    }
                });
                // A tap on the user area opens that user's home page, unless the guard below stops
                // it.
                AgreeHolder.getUserRlLayout(holder).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {

                        // A userNum of 0 is treated as a cancelled account: a short toast shows
                        // 用户已注销 and no page opens.
                        if(bean.getUserNum() == 0){
                            ToastUtils.showShort("用户已注销");
                            return;
                        }

                        // Otherwise both the user id and the user number are passed on.
                        UserHomePageActivity.startWithIdNum(mContext, bean.getUserId(), bean.getUserNum());

                    }
                });

            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        // User hand cards size the whole card layout, not an inner image: 480 / 0.79545456
        // truncates to 603 px in the example.
        if (viewHolder instanceof UserHandHolder) { //手帐视图
            UserHandHolder holder = (UserHandHolder) viewHolder;
            try {
                mWidth = (getScreenWidth() - DensityUtils.dp2px(mContext, 10) * 4) / 2;
                mHeight = (int) (mWidth / 0.79545456f);
                // LinearLayout params require the card layout's parent to be a LinearLayout; no
                // margins are set.
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(mWidth, mHeight);
                UserHandHolder.getLayout(holder).setLayoutParams(layoutParams1);
                // Here only the card layout takes the tap, not itemView.
                UserHandHolder.getLayout(holder).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (itemClickListener != null) {
                            try {
                                itemClickListener.onItemClick(bean, position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
                UserHandHolder.getNameView(holder).setText(bean.getName());
                // The count text fills the add_hand_num string resource with handNum converted to
                // a string.
                UserHandHolder.getNumView(holder).setText(String.format(mContext.getResources().getString(R.string.add_hand_num), bean.getHandNum() + ""));
                // The type label is always the public string, whatever the bean holds.
                UserHandHolder.getTypeView(holder).setText(R.string.add_hand_public);
                // The cover loads without a target size, unlike the other two layouts.
                ImageLoader.getInstance().loadImage(mContext, ImageLoader.formatUrl(bean.getCover()), UserHandHolder.getBgImage(holder));
            } catch (OutOfMemoryError | Exception e) {
                // OutOfMemoryError is caught along with exceptions, so a failed bind leaves the
                // card partly filled.
                e.printStackTrace();
            }

        }
    }


    /**
     * Receives the type returned by getItemViewType: 0 and 1 are matched, and everything else
     * falls to AgreeHolder. Each layout is inflated without attaching it to the parent, because
     * the RecyclerView adds it itself.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // The parent context kept here is what the bind, Glide and activity-start calls use later.
        mContext = parent.getContext();
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_world_hand_view, parent, false);
            return new WorldListHolder(itemView);
        } else if (1 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_page_hand, parent, false);
            return new UserHandHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_agree_view, parent, false);
            return new AgreeHolder(itemView);
        }
    }


    /**
     * 视图进入屏幕可见时，触发
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // This runs outside onBindViewHolder, so the bean is looked up again from
        // getAdapterPosition. Its particle data, the particle layout and the four centre anchor
        // views go to the inherited playParticlesWhenLaidOut.
        super.onViewAttachedToWindow(holder);
        if (holder instanceof WorldListHolder) {
            WorldListHolder viewHolder = (WorldListHolder) holder;
            try {
                // A layout without the particle view skips the effect; errors from the lookup or
                // the playback call are printed and swallowed.
                if (null != WorldListHolder.getParticleLayout(viewHolder)) {
                    final TemplateBean bean = getData().get(viewHolder.getAdapterPosition());
                    playParticlesWhenLaidOut(WorldListHolder.getParticleLayout(viewHolder), WorldListHolder.getLeftCenter(viewHolder),
                            WorldListHolder.getRightCenter(viewHolder), WorldListHolder.getTopCenter(viewHolder),
                            WorldListHolder.getBottomCenter(viewHolder), bean.getParticle());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // Agree cards get the same treatment from their own holder; User hand cards have no
        // particle layout and are skipped.
        if (holder instanceof AgreeHolder) {
            AgreeHolder viewHolder = (AgreeHolder) holder;
            try {
                if (null != AgreeHolder.getParticleLayout(viewHolder)) {
                    final TemplateBean bean = getData().get(viewHolder.getAdapterPosition());
                    playParticlesWhenLaidOut(AgreeHolder.getParticleLayout(viewHolder), AgreeHolder.getLeftCenter(viewHolder),
                            AgreeHolder.getRightCenter(viewHolder), AgreeHolder.getTopCenter(viewHolder),
                            AgreeHolder.getBottomCenter(viewHolder), bean.getParticle());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * 视图滑出屏幕不可见时，触发
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Pairs with onViewAttachedToWindow: each time a World or Agree row leaves the window, the
        // particle layout's tag is handed to cancelAndClear.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof WorldListHolder) {
            WorldListHolder viewHolder = (WorldListHolder) holder;
            if (null != WorldListHolder.getParticleLayout(viewHolder)) {
                try {
                    // A tag that is not a List makes the cast throw, and the catch handles it; a
                    // null tag passes through the cast unchanged.
                    List particleTags = (List) WorldListHolder.getParticleLayout(viewHolder).getTag();
                    cancelAndClear(particleTags);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (holder instanceof AgreeHolder) {
            AgreeHolder viewHolder = (AgreeHolder) holder;
            if (null != AgreeHolder.getParticleLayout(viewHolder)) {
                try {
                    List particleTags = (List) AgreeHolder.getParticleLayout(viewHolder).getTag();
                    cancelAndClear(particleTags);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * holder在回收条目时，触发
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Only World and Agree holders are reset; a User hand holder keeps its last cover until it
        // is bound again.
        super.onViewRecycled(holder);
        if (holder instanceof WorldListHolder) {
            WorldListHolder viewHolder = (WorldListHolder) holder;
            if (null != WorldListHolder.getImageView(viewHolder)) {
                try {
                    // Glide's clear cancels any pending load for the view, so a slow request
                    // cannot paint an old cover into the reused row; the default background then
                    // shows until the next bind.
                    Glide.with(mContext).clear(WorldListHolder.getImageView(viewHolder));
                    WorldListHolder.getImageView(viewHolder).setImageResource(R.drawable.item_bg_def);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (holder instanceof AgreeHolder) {
            AgreeHolder viewHolder = (AgreeHolder) holder;
            if (null != AgreeHolder.getImageView(viewHolder)) {
                try {
                    Glide.with(mContext).clear(AgreeHolder.getImageView(viewHolder));
                    AgreeHolder.getImageView(viewHolder).setImageResource(R.drawable.item_bg_def);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 视图点击事件
     */
    public interface ItemClickListener {
        /**
         * Row-tap callback that receives the tapped bean and the position it was bound at.
         */
        void onItemClick(TemplateBean tappedView, int position);
    }


    /**
     * Holds the World card's views, looked up once in the constructor; the adapter reads them
     * through the static accessors, which take the holder as an argument.
     */
    public static class WorldListHolder extends RecyclerView.ViewHolder {
        private ImageView templateView;
        private RoundishImageView image;
        private HeadPendantRelativeLayout headView;
        private ImageView topView;
        private TextView nameView;
        private TextView userNameView;
        private TextView likeView;
        private TextView collectView;
        private TextView tagView;

        /**
         * particleLayout and the four centre views are the container and anchor points passed to
         * the particle effect.
         */
        private RelativeLayout particleLayout;
        private View leftCenter;
        private View rightCenter;
        private View topCenter;
        private View bottomCenter;

        public WorldListHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_hand_image);
            nameView = itemView.findViewById(R.id.item_name_tv);
            headView = itemView.findViewById(R.id.item_user_head);
            userNameView = itemView.findViewById(R.id.item_user_name);
            likeView = itemView.findViewById(R.id.item_like_iv);
            collectView = itemView.findViewById(R.id.item_coll_iv);
            tagView = itemView.findViewById(R.id.item_tag);
            topView = itemView.findViewById(R.id.item_top);
            particleLayout = itemView.findViewById(R.id.item_particle_layout);
            leftCenter = itemView.findViewById(R.id.item_left_center);
            rightCenter = itemView.findViewById(R.id.item_right_center);
            topCenter = itemView.findViewById(R.id.item_top_center);
            bottomCenter = itemView.findViewById(R.id.item_bottom_center);
            templateView = itemView.findViewById(R.id.item_template);
            // The template view starts hidden, and each bind sets its visibility again from
            // isTemplate.
            templateView.setVisibility(View.GONE);
        }

        static RoundishImageView getImageView(WorldListHolder owner) {
            return owner.image;
        }

        static TextView getNameView(WorldListHolder owner) {
            return owner.nameView;
        }

        static TextView getLikeView(WorldListHolder owner) {
            return owner.likeView;
        }

        static TextView getCollectView(WorldListHolder owner) {
            return owner.collectView;
        }

        static TextView getTagView(WorldListHolder owner) {
            return owner.tagView;
        }

        static RelativeLayout getParticleLayout(WorldListHolder owner) {
            return owner.particleLayout;
        }

        static View getLeftCenter(WorldListHolder owner) {
            return owner.leftCenter;
        }

        static View getRightCenter(WorldListHolder owner) {
            return owner.rightCenter;
        }

        static View getTopCenter(WorldListHolder owner) {
            return owner.topCenter;
        }

        static View getBottomCenter(WorldListHolder owner) {
            return owner.bottomCenter;
        }


        static ImageView getTemplateView(WorldListHolder owner) {
            return owner.templateView;
        }

        static ImageView getTopView(WorldListHolder owner) {
            return owner.topView;
        }

        static HeadPendantRelativeLayout getHeadView(WorldListHolder owner) {
            return owner.headView;
        }

        static TextView getUserNameView(WorldListHolder owner) {
            return owner.userNameView;
        }
    }


    /**
     * Holder for the user hand card, private to this adapter; its layout field is the part that
     * gets sized and made clickable.
     */
    private static class UserHandHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        private RoundishImageView bgImage;
        private TextView nameView;
        private TextView numView;
        private TextView typeView;


        public UserHandHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.user_hand_item_layout);
            bgImage = itemView.findViewById(R.id.user_hand_item_bg);
            nameView = itemView.findViewById(R.id.user_hand_item_name);
            numView = itemView.findViewById(R.id.user_hand_item_num);
            typeView = itemView.findViewById(R.id.user_hand_item_type);
        }

        static TextView getNameView(UserHandHolder owner) {
            return owner.nameView;
        }

        static TextView getNumView(UserHandHolder owner) {
            return owner.numView;
        }

        static TextView getTypeView(UserHandHolder owner) {
            return owner.typeView;
        }

        static RoundishImageView getBgImage(UserHandHolder owner) {
            return owner.bgImage;
        }

        static RelativeLayout getLayout(UserHandHolder owner) {
            return owner.layout;
        }
    }


    /**
     * Holds the Agree card's views: it shares the image, name, head, user-name and particle ids
     * with the World card but has a single like view and a clickable user area.
     */
    public static class AgreeHolder extends RecyclerView.ViewHolder {
        private RoundishImageView image;
        private TextView nameView;
        private HeadPendantRelativeLayout headView;
        private TextView userNameView;
        private ImageView agreeView;
        private RelativeLayout particleLayout;
        private RelativeLayout userRlLayout;
        private View leftCenter;
        private View rightCenter;
        private View topCenter;
        private View bottomCenter;


        public AgreeHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_hand_image);
            nameView = itemView.findViewById(R.id.item_name_tv);
            headView = itemView.findViewById(R.id.item_user_head);
            userNameView = itemView.findViewById(R.id.item_user_name);
            agreeView = itemView.findViewById(R.id.item_agree_iv);
            userRlLayout = itemView.findViewById(R.id.item_user_rl);
            particleLayout = itemView.findViewById(R.id.item_particle_layout);
            leftCenter = itemView.findViewById(R.id.item_left_center);
            rightCenter = itemView.findViewById(R.id.item_right_center);
            topCenter = itemView.findViewById(R.id.item_top_center);
            bottomCenter = itemView.findViewById(R.id.item_bottom_center);
        }

        static RoundishImageView getImageView(AgreeHolder owner) {
            return owner.image;
        }

        static TextView getNameView(AgreeHolder owner) {
            return owner.nameView;
        }

        static ImageView getAgreeView(AgreeHolder owner) {
            return owner.agreeView;
        }

        static RelativeLayout getParticleLayout(AgreeHolder owner) {
            return owner.particleLayout;
        }

        static View getLeftCenter(AgreeHolder owner) {
            return owner.leftCenter;
        }

        static View getRightCenter(AgreeHolder owner) {
            return owner.rightCenter;
        }

        static View getTopCenter(AgreeHolder owner) {
            return owner.topCenter;
        }

        static View getBottomCenter(AgreeHolder owner) {
            return owner.bottomCenter;
        }

        static HeadPendantRelativeLayout getHeadView(AgreeHolder owner) {
            return owner.headView;
        }

        static TextView getUserNameView(AgreeHolder owner) {
            return owner.userNameView;
        }

        static RelativeLayout getUserRlLayout(AgreeHolder owner) {
            return owner.userRlLayout;
        }
    }


}
