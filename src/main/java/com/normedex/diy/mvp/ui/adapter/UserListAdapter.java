/*
 * Turns a list of UserHandBean items into one of three RecyclerView layouts, chosen by viewMode.
 * Mode 0 is a two-column grid with a trailing add tile. Mode 1 is cards that show the signed-in
 * user as author. Mode 2 is cards that show each item's own author. getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder all branch on the same viewMode, so the mode has to be
 * set before rows are made: holders created under one mode fail the instanceof checks of another
 * and are skipped. Clicks go to listeners set from outside, along with the bean or the bound
 * position. For the card modes, attaching and detaching a row starts and stops its particle
 * animation, and recycling clears the cover's Glide request.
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

import com.normedex.diy.mvp.ui.listener.OnItemClickListener;

import com.bumptech.glide.Glide;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.UserHandBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.StatusTextUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.List;

/**
 * getData, mContext, mWidth, mHeight, parRatio, getScreenWidth, playParticlesWhenLaidOut and
 * cancelAndClear are not declared here, so they come from BaseAdapter. mWidth, mHeight and
 * parRatio are shared fields rewritten on every bind, so they hold the sizes of the last bound
 * row, not per-row values.
 */
public class UserListAdapter extends BaseAdapter<RecyclerView.ViewHolder, UserHandBean> {

    /**
     * View type of the trailing add tile in mode 0. Both constants differ from 1 and 2, which
     * getItemViewType returns as the view types of the other modes.
     */
    public static final int ADD_VIEW_TYPE = 111;
    public static final int HAND_VIEW_TYPE = 222;
    /**
     * Receives every mode 0 click, with the bound position: the add tile, its add and sort
     * buttons, the card and its settings icon. The clicked View tells these apart, and the card
     * views also carry their bean as a tag.
     */
    private OnItemClickListener settingClickListener;
    /**
     * Whole-card click callback for modes 1 and 2, given the bean and the bound position. It is
     * typed as the nested interface at the end of this class, which is why the next two fields
     * spell out the package to reach the other interface with the same simple name.
     */
    private ItemClickListener itemClickListener;
    /**
     * Only read in mode 2, from the agree icon's click; while it is null, taps on that icon do
     * nothing.
     */
    private com.normedex.diy.mvp.ui.listener.ItemClickListener agreeClickListener;//点赞点击
    private com.normedex.diy.mvp.ui.listener.ItemClickListener avatarClickListener;

    public void setAvatarClickListener(com.normedex.diy.mvp.ui.listener.ItemClickListener listener) {
        this.avatarClickListener = listener;
    }

    public void setSettingClickListener(OnItemClickListener settingClickListener) {
        this.settingClickListener = settingClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAgreeClickListener(com.normedex.diy.mvp.ui.listener.ItemClickListener agreeClickListener) {
        this.agreeClickListener = agreeClickListener;
    }

    private RecyclerView recyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /*
        0:普通手帐列表
        1:世界列表
        2:点赞列表
     */
    private int viewMode = 0;

    /**
     * Nothing is redrawn here. The new mode takes effect on the next count, view-type and bind
     * queries, so the adapter has to be refreshed for visible rows to switch.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public int getItemCount() {
        // Mode 0 adds one slot for the add tile. Three beans give a count of 4, and an empty list
        // still shows a single tile.
        if (viewMode == 0) {
            return getData().size() + 1;
        }
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (viewMode == 0) {
            // With no data the only position is 0, and that slot is the add tile.
            if (getData().size() == 0) {
                return ADD_VIEW_TYPE;
            }
            // The last slot is always the add tile. With 3 beans, position 3 gets ADD_VIEW_TYPE
            // and positions 0 to 2 get HAND_VIEW_TYPE.
            if (position == (getItemCount() - 1)) {
                return ADD_VIEW_TYPE;
            } else {
                return HAND_VIEW_TYPE;
            }
        }
        // Modes 1 and 2 each have one row type, and the mode number itself serves as that type.
        return viewMode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (viewMode == 0) {
            // Two columns with four 10dp gaps. On a 1080px screen at 3x density (10dp = 30px),
            // mWidth = (1080 - 120) / 2 = 480, and mHeight = (int)(480 / 0.79545456) = 603.
            mWidth = (getScreenWidth() - DensityUtils.dp2px(mContext, 10) * 4) / 2;
            mHeight = (int) (mWidth / 0.79545456f);
            // One LayoutParams object built from these sizes goes to either the add tile or the
            // card, so both kinds of tile share the same size.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidth, mHeight);
            if (holder instanceof AddHolder) {
                AddHolder addHolder = (AddHolder) holder;
                addHolder.addItemLayout.setLayoutParams(layoutParams);
                // When logged out, or with fewer than two items, the whole tile is tappable and
                // shows the add and logged-out views. Otherwise the tile itself is inert, and
                // separate add and sort buttons take the taps.
                if (!UserPrefs.getInstance().isLogin() || getData().size() < 2) {
                    addHolder.addButton.setVisibility(View.VISIBLE);
                    addHolder.noLoginLayout.setVisibility(View.VISIBLE);
                    addHolder.sortButton.setVisibility(View.INVISIBLE);
                    addHolder.addItemLayout.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (settingClickListener != null) {
                                settingClickListener.onClick(v, position);
                            }
                        }
                    });
                } else {
                    addHolder.addButton.setVisibility(View.INVISIBLE);
                    addHolder.noLoginLayout.setVisibility(View.INVISIBLE);
                    addHolder.sortButton.setVisibility(View.VISIBLE);
                    // Clearing the tile's listener matters because holders are reused. A holder
                    // first bound in the other branch would otherwise keep its whole-tile click.
                    addHolder.addItemLayout.setOnClickListener(null);
                    addHolder.addLinearLayout.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (settingClickListener != null) {
                                settingClickListener.onClick(v, position);
                            }
                        }
                    });
                    addHolder.sortLinearLayout.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (settingClickListener != null) {
                                settingClickListener.onClick(v, position);
                            }
                        }
                    });
                }
            } else if (holder instanceof HandHolder) {
                // Cards always come before the add tile, so the position indexes straight into the
                // data list.
                UserHandBean bean = getData().get(position);
                if (bean == null) {
                    return;
                }
                HandHolder handHolder = (HandHolder) holder;
                // OutOfMemoryError is caught along with Exception, so a failure partway through,
                // such as while loading the cover, leaves the card partly filled instead of ending
                // the app.
                try {
                    handHolder.handLayout.setLayoutParams(layoutParams);
                    // The bean is stored as the tag of both clickable views, so the settings
                    // listener, which gets only the View and the position, can read it back with
                    // getTag.
                    handHolder.settingIcon.setTag(bean);
                    handHolder.settingIcon.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (settingClickListener != null) {
                                settingClickListener.onClick(v, position);
                            }
                        }
                    });
                    handHolder.handLayout.setTag(bean);
                    handHolder.handLayout.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (settingClickListener != null) {
                                settingClickListener.onClick(v, position);
                            }
                        }
                    });
                    handHolder.nameText.setText(bean.getName());
                    // The item count is turned into text and formatted into the add_hand_num
                    // string resource.
                    handHolder.numText.setText(String.format(mContext.getResources().
                            getString(R.string.add_hand_num), bean.getNum() + ""));
                    // Type 1 shows the public label and icon; every other value, including 0,
                    // shows the private ones.
                    if (bean.getType() == 1) {
                        handHolder.typeText.setText(R.string.add_hand_public);
                        handHolder.typeIcon.setImageResource(R.drawable.hand_item_public);
                    } else {
                        handHolder.typeText.setText(R.string.add_hand_private);
                        handHolder.typeIcon.setImageResource(R.drawable.hand_item_private);
                    }
                    ImageLoader.getInstance().loadImage(mContext, ImageLoader.getImageUrl(bean.getCover()), handHolder.background);
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (1 == viewMode) {
            if (holder instanceof WorldListHolder) {
                UserHandBean bean = getData().get(position);
                if (bean == null) {
                    return;
                }
                WorldListHolder handHolder = (WorldListHolder) holder;
                try {
                    try {
                        // Same two-column width as mode 0. With the 480px width from that example,
                        // this card's ratio gives mHeight = (int)(480 / 0.56393445) = 851.
                        mWidth = (getScreenWidth() - DensityUtils.dp2px(mContext, 10) * 4) / 2;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mHeight = (int) (mWidth / 0.56393445f);
                    // parRatio is the card width as a share of screen width: 480 / 1080, about
                    // 0.444, in the same example.
                    parRatio = mWidth / (getScreenWidth() * 1.0f);
                    // The particle layer keeps the LayoutParams type it was inflated with and is
                    // made 5dp smaller on each axis. That is 465 x 836 px in the example.
                    RelativeLayout.LayoutParams lastLayoutParams = (RelativeLayout.LayoutParams) handHolder.particleLayout.getLayoutParams();
                    lastLayoutParams.width = mWidth - DensityUtils.dp2px(mContext, 5);
                    lastLayoutParams.height = mHeight - DensityUtils.dp2px(mContext, 5);
                    handHolder.particleLayout.setLayoutParams(lastLayoutParams);
                    // The cover gets fresh params at the full card size, with a 2.5dp margin on
                    // every side.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
                    layoutParams.topMargin = DensityUtils.dp2px(mContext, 2.5f);
                    layoutParams.leftMargin = DensityUtils.dp2px(mContext, 2.5f);
                    layoutParams.rightMargin = DensityUtils.dp2px(mContext, 2.5f);
                    layoutParams.bottomMargin = DensityUtils.dp2px(mContext, 2.5f);
                    handHolder.handImage.setLayoutParams(layoutParams);
                    try {
                        // The cover loads at exactly the card size. Failures here or in the avatar
                        // binding have their own catch, so the texts below are still set.
                        ImageLoader.getInstance().loadImageWithSize(mContext, ImageLoader.getImageUrl(bean.getCover()), handHolder.handImage, mWidth, mHeight);
                        // Avatar and pendant come from the signed-in user's prefs, not from the
                        // bean, so every card in this mode shows the current user. The nickname
                        // set below follows the same rule.
                        handHolder.headLayout.bindData(UserPrefs.getInstance().getAvatar(), UserPrefs.getHeadPendant(),
                                handHolder.headLayout, HeadPendantRelativeLayout.ViewType.linearLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ((WorldListHolder) holder).mantleView.setText(StatusTextUtils.getStatusText(bean.getStatus()));
                    // Statuses 1, -1 and -2 hide the overlay. Any other status shows it with the
                    // text from StatusTextUtils, sized to the card width and 2.5dp taller than the
                    // image.
                    if (bean.getStatus() == 1 || bean.getStatus() == -1 || bean.getStatus() == -2) {
                        ((WorldListHolder) holder).mantleView.setVisibility(View.GONE);
                    } else {
                        ((WorldListHolder) holder).mantleView.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ((WorldListHolder) holder).mantleView.getLayoutParams();
                        layoutParams1.width = mWidth;
                        layoutParams1.height = mHeight + DensityUtils.dp2px(mContext, 2.5f);
                        ((WorldListHolder) holder).mantleView.setLayoutParams(layoutParams1);
                    }

                    handHolder.userNameText.setText(UserPrefs.getInstance().getNickname());
                    handHolder.nameText.setText(bean.getName());
                    // A flag of 1 puts the like or collect icon in its selected state. The counts
                    // go through StringUtils.format before display.
                    handHolder.likeIcon.setSelected(bean.getIsLike() == 1);
                    handHolder.collectIcon.setSelected(bean.getIsCollect() == 1);
                    handHolder.likeIcon.setText(StringUtils.format(bean.getLikeNum()));
                    handHolder.collectIcon.setText(StringUtils.format(bean.getCollectNum()));
                    // Recommend type 1 shows the tag with the normal background, type 2 with the
                    // grey one, and any other value hides it. Each branch sets visibility
                    // explicitly because holders are reused.
                    if (bean.getRecommendType() == 1 || bean.getRecommendType() == 2) {
                        handHolder.tagText.setVisibility(View.VISIBLE);
                        if (bean.getRecommendType() == 2) {
                            handHolder.tagText.setBackground(mContext.getResources().getDrawable(R.drawable.ic_world_tui_icon_grey));
                        } else {
                            handHolder.tagText.setBackground(mContext.getResources().getDrawable(R.drawable.ic_world_tui_icon));
                        }
                    } else {
                        handHolder.tagText.setVisibility(View.GONE);
                    }
                    // The template and top markers show for any nonzero flag. The constructor
                    // hides the template icon, but this line decides its visibility again on every
                    // bind.
                    handHolder.templateIcon.setVisibility(bean.getIsTemplate() == 0 ? View.GONE : View.VISIBLE);

                    // The listener captures the bean and the position from this bind. Exceptions
                    // thrown by the callback are caught and printed here.
                    handHolder.itemView.setOnClickListener(new ViewClickListener() {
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

                    handHolder.topIcon.setVisibility(bean.getIsTop() == 0 ? View.GONE : View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (2 == viewMode) {
            if (holder instanceof AgreeHolder) {
                UserHandBean bean = getData().get(position);
                if (bean == null) {
                    return;
                }
                AgreeHolder handHolder = (AgreeHolder) holder;
                try {
                    try {
                        // Same width formula as the other modes. For a 480px card, this layout's
                        // ratio gives mHeight = (int)(480 / 0.60211265) = 797.
                        mWidth = (getScreenWidth() - DensityUtils.dp2px(mContext, 10) * 4) / 2;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mHeight = (int) (mWidth / 0.60211265f);
                    parRatio = mWidth / (getScreenWidth() * 1.0f);
                    RelativeLayout.LayoutParams lastLayoutParams = (RelativeLayout.LayoutParams) handHolder.particleLayout.getLayoutParams();
                    lastLayoutParams.width = mWidth - DensityUtils.dp2px(mContext, 5);
                    lastLayoutParams.height = mHeight - DensityUtils.dp2px(mContext, 5);
                    handHolder.particleLayout.setLayoutParams(lastLayoutParams);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
                    layoutParams.topMargin = DensityUtils.dp2px(mContext, 2.5f);
                    layoutParams.leftMargin = DensityUtils.dp2px(mContext, 2.5f);
                    layoutParams.rightMargin = DensityUtils.dp2px(mContext, 2.5f);
                    layoutParams.bottomMargin = DensityUtils.dp2px(mContext, 2.5f);
                    try {
                        ImageLoader.getInstance().loadImageWithSize(mContext, ImageLoader.getImageUrl(bean.getCover()), handHolder.handImage, mWidth, mHeight);
                        // Unlike mode 1, the avatar, pendant and nickname come from the bean,
                        // since each liked item can belong to a different user.
                        handHolder.headLayout.bindData(bean.getAvatar(), bean.getHeadPendant(), handHolder.headLayout, HeadPendantRelativeLayout.ViewType.relativeLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    handHolder.userNameText.setText(bean.getNickname());
                    handHolder.handImage.setLayoutParams(layoutParams);
                    handHolder.nameText.setText(bean.getName());
                    handHolder.agreeIcon.setSelected(bean.getIsLike() == 1);

                    handHolder.itemView.setOnClickListener(new ViewClickListener() {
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

                    // This one uses a plain View.OnClickListener rather than ViewClickListener,
                    // and passes the bean and bound position to agreeClickListener.
                    handHolder.agreeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (agreeClickListener != null) {
                                agreeClickListener.onItemClick(bean, position);
                            }
                        }
                    });

                    handHolder.userLayout.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            // A userId of 0 marks an account that no longer exists. In that case a
                            // toast says the user has deregistered and no page opens; otherwise
                            // the author's home page opens with both uid and userId.
                            if (bean.getUserId() == 0) {
                                ToastUtils.showToast("用户已注销");
                                return;
                            }
                            UserHomePageActivity.startWithIdNum(mContext, bean.getUid(), bean.getUserId());
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is refreshed from the parent each time a holder is created. The bind methods
        // and the Glide calls in this class read it.
        mContext = parent.getContext();
        if (viewMode == 0) {
            if (viewType == ADD_VIEW_TYPE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_hand_add, parent, false);
                return new AddHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_hand, parent, false);
                return new HandHolder(view);
            }
        } else if (1 == viewMode) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_world_hand_view, parent, false);
            return new WorldListHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_agree_view, parent, false);
            return new AgreeHolder(view);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Particles start when a card comes on screen, using the bean at the holder's current
        // adapter position. If that position is NO_POSITION (-1), the list lookup throws and the
        // catch skips the animation.
        if (holder instanceof WorldListHolder) {
            WorldListHolder agreeHolder = (WorldListHolder) holder;
            try {
                if (agreeHolder.particleLayout != null) {
                    int position = agreeHolder.getAdapterPosition();
                    UserHandBean bean = getData().get(position);
                    // The four anchor views and the bean's particle value are passed to the
                    // inherited playParticlesWhenLaidOut.
                    playParticlesWhenLaidOut(agreeHolder.particleLayout, agreeHolder.leftCenter,
                            agreeHolder.rightCenter, agreeHolder.topCenter,
                            agreeHolder.bottomCenter, bean.getParticle());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Same start-up as for world cards, since agree cards hold the same particle layer and
        // anchors.
        if (holder instanceof AgreeHolder) {
            AgreeHolder agreeHolder = (AgreeHolder) holder;
            try {
                if (agreeHolder.particleLayout != null) {
                    int position = agreeHolder.getAdapterPosition();
                    UserHandBean bean = getData().get(position);
                    playParticlesWhenLaidOut(agreeHolder.particleLayout, agreeHolder.leftCenter,
                            agreeHolder.rightCenter, agreeHolder.topCenter,
                            agreeHolder.bottomCenter, bean.getParticle());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof WorldListHolder) {
            WorldListHolder agreeHolder = (WorldListHolder) holder;
            if (agreeHolder.particleLayout != null) {
                try {
                    // When the card leaves the screen, the particle layout's tag is read as a List
                    // and passed to the inherited cancelAndClear. A tag that is not a List throws
                    // ClassCastException, which is caught.
                    List animators = (List) agreeHolder.particleLayout.getTag();
                    cancelAndClear(animators);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (holder instanceof AgreeHolder) {
            AgreeHolder agreeHolder = (AgreeHolder) holder;
            if (agreeHolder.particleLayout != null) {
                try {
                    // Same teardown for agree cards, which use the same particle layout and tag.
                    List animators = (List) agreeHolder.particleLayout.getTag();
                    cancelAndClear(animators);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof WorldListHolder) {
            WorldListHolder agreeHolder = (WorldListHolder) holder;
            if (agreeHolder.handImage != null) {
                try {
                    // Recycling cancels any pending Glide load for the cover and puts the default
                    // background back, so a reused card does not briefly show the previous item's
                    // image.
                    Glide.with(mContext).clear(agreeHolder.handImage);
                    agreeHolder.handImage.setImageResource(R.drawable.item_bg_def);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (holder instanceof AgreeHolder) {
            AgreeHolder agreeHolder = (AgreeHolder) holder;
            if (agreeHolder.handImage != null) {
                try {
                    // Same clearing for agree cards, which load their cover the same way.
                    Glide.with(mContext).clear(agreeHolder.handImage);
                    agreeHolder.handImage.setImageResource(R.drawable.item_bg_def);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holder for the add tile. Its views are looked up once here; binding only changes their size,
     * visibility and listeners.
     */
    private static class AddHolder extends RecyclerView.ViewHolder {

        private RelativeLayout addItemLayout;
        private RelativeLayout noLoginLayout;
        private LinearLayout addButton;
        private LinearLayout sortButton;
        private LinearLayout addLinearLayout;
        private LinearLayout sortLinearLayout;

        public AddHolder(View v) {
            super(v);
            addItemLayout = v.findViewById(R.id.user_hand_add_item_layout);
            noLoginLayout = v.findViewById(R.id.item_add_no_login);
            addButton = v.findViewById(R.id.item_hand_add);
            sortButton = v.findViewById(R.id.item_hand_add_sort);
            addLinearLayout = v.findViewById(R.id.item_hand_add_ll);
            sortLinearLayout = v.findViewById(R.id.item_hand_sort);
        }
    }

    /**
     * Holder for a mode 0 card. Binding sizes handLayout, fills the texts and type icon, and loads
     * the cover into background.
     */
    private static class HandHolder extends RecyclerView.ViewHolder {

        private RoundishImageView background;
        private ImageView settingIcon;
        private TextView nameText;
        private TextView numText;
        private TextView typeText;
        private RelativeLayout handLayout;
        private ImageView typeIcon;

        public HandHolder(@NonNull View v) {
            super(v);
            handLayout = v.findViewById(R.id.user_hand_item_layout);
            background = v.findViewById(R.id.user_hand_item_bg);
            settingIcon = v.findViewById(R.id.user_hand_item_setting);
            nameText = v.findViewById(R.id.user_hand_item_name);
            numText = v.findViewById(R.id.user_hand_item_num);
            typeText = v.findViewById(R.id.user_hand_item_type);
            typeIcon = v.findViewById(R.id.item_hand_type);
        }
    }

    /**
     * Holder for a mode 1 card. It looks up the cover, texts, markers, overlay and the particle
     * layer with its four anchor views once, and starts with the tag and template views hidden
     * until bind decides them.
     */
    public static class WorldListHolder extends RecyclerView.ViewHolder {
        private RoundishImageView handImage;
        private TextView nameText;
        private HeadPendantRelativeLayout headLayout;
        private TextView userNameText;
        private TextView likeIcon;
        private TextView collectIcon;
        private TextView tagText;
        private TextView mantleView;
        private ImageView topIcon;
        private RelativeLayout particleLayout;
        private View leftCenter;
        private View rightCenter;
        private View topCenter;
        private View bottomCenter;
        private ImageView templateIcon;


        public WorldListHolder(@NonNull View v) {
            super(v);
            handImage = v.findViewById(R.id.item_hand_image);
            nameText = v.findViewById(R.id.item_name_tv);
            headLayout = v.findViewById(R.id.item_user_head);
            userNameText = v.findViewById(R.id.item_user_name);
            likeIcon = v.findViewById(R.id.item_like_iv);
            collectIcon = v.findViewById(R.id.item_coll_iv);
            tagText = v.findViewById(R.id.item_tag);
            mantleView = v.findViewById(R.id.view_mantle);
            tagText.setVisibility(View.GONE);
            topIcon = v.findViewById(R.id.item_top);

            particleLayout = v.findViewById(R.id.item_particle_layout);
            leftCenter = v.findViewById(R.id.item_left_center);
            rightCenter = v.findViewById(R.id.item_right_center);
            topCenter = v.findViewById(R.id.item_top_center);
            bottomCenter = v.findViewById(R.id.item_bottom_center);

            templateIcon = v.findViewById(R.id.item_template);
            templateIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for a mode 2 card. It has the same cover and particle anchors as WorldListHolder,
     * plus the agree icon and the user area that opens the author's page.
     */
    public static class AgreeHolder extends RecyclerView.ViewHolder {
        private RoundishImageView handImage;
        private TextView nameText;
        private HeadPendantRelativeLayout headLayout;
        private TextView userNameText;
        private ImageView agreeIcon;
        private RelativeLayout userLayout;
        private RelativeLayout particleLayout;
        private View leftCenter;
        private View rightCenter;
        private View topCenter;
        private View bottomCenter;

        public AgreeHolder(@NonNull View v) {
            super(v);
            handImage = v.findViewById(R.id.item_hand_image);
            nameText = v.findViewById(R.id.item_name_tv);
            headLayout = v.findViewById(R.id.item_user_head);
            userNameText = v.findViewById(R.id.item_user_name);
            agreeIcon = v.findViewById(R.id.item_agree_iv);
            userLayout = v.findViewById(R.id.item_user_rl);
            particleLayout = v.findViewById(R.id.item_particle_layout);
            leftCenter = v.findViewById(R.id.item_left_center);
            rightCenter = v.findViewById(R.id.item_right_center);
            topCenter = v.findViewById(R.id.item_top_center);
            bottomCenter = v.findViewById(R.id.item_bottom_center);
        }
    }

    /**
     * Callback for whole-card clicks in modes 1 and 2. It receives the bean and the position
     * captured when the card was bound.
     */
    public interface ItemClickListener {
        void onItemClick(UserHandBean item, int position);
    }
}
