/*
 * Binds a list of TemplateBean rows into one of four row layouts: user search results, two-column
 * artwork cards, official accounts, and recommended users with a horizontal strip of their works.
 * The layout is chosen by a single adapter-wide viewType that setViewType sets and getItemViewType
 * returns. onCreateViewHolder maps that number to a holder class, and onBindViewHolder picks the
 * binding branch by checking the holder's class. Artwork cards also get lifecycle handling:
 * particles start when the card is attached, stop when it is detached, and its image load is
 * cleared when it is recycled. User actions either go to the SearchItemListener or open a
 * world-details or user-home screen directly.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.SearchItemListener;

import com.bumptech.glide.Glide;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.activity.WorldDetailsActivity;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.OfficialBadgeHelper;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;


import java.util.List;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class SearchAdapter extends BaseAdapter<RecyclerView.ViewHolder, TemplateBean> {
    /**
     * Receives focus, item, collect and like clicks; it may be null, and every call site checks
     * for null before using it.
     */
    private SearchItemListener listener;

    /**
     * Applies to every row at once, so a single list never mixes layouts. Values used: 0 for the
     * search row, 1 for the artwork card, 100 for the official row, and any other value for the
     * recommend row.
     */
    private int viewType = 0;

    public void setListener(SearchItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * Call this before the RecyclerView creates holders. Holders already built keep their old
     * layout until they are created again.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored, so the RecyclerView sees one view type for the whole list.
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // A null element is skipped and its row keeps whatever a recycled holder last showed.
        final TemplateBean bean = getData().get(position);
        if (bean == null) return;
        if (holder instanceof SearchViewHolder) {
            SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
            searchViewHolder.head.bindData(bean.getAvatar(),
                    bean.getPendant(),
                    searchViewHolder.head,
                    HeadPendantRelativeLayout.ViewType.relativeLayout);
            // Statuses -1 and 0 show the plain follow label unselected, while 1 and 2 show their
            // own labels with the selected state.
            switch (bean.getFocusStatus()) {
                case -1:
                case 0:
                    searchViewHolder.focus.setText(R.string.square_focus);
                    searchViewHolder.focus.setSelected(false);
                    break;
                case 1:
                    searchViewHolder.focus.setText(R.string.square_focus_s);
                    searchViewHolder.focus.setSelected(true);
                    break;
                case 2:
                    searchViewHolder.focus.setText(R.string.square_focus_a);
                    searchViewHolder.focus.setSelected(true);
                    break;
            }
            searchViewHolder.name.setText(bean.getNickname());
            searchViewHolder.ids.setText("暖暖号: " + bean.getIdNum());
            searchViewHolder.fansNum.setText("粉丝：" + StringUtils.format(bean.getFansNum()));
            // The current user's own row hides the follow button with GONE, so the row reflows
            // without it.
            searchViewHolder.focus.setVisibility(UserPrefs.getUserId() == bean.getIdNum() ? View.GONE : View.VISIBLE);
            new OfficialBadgeHelper().bindBadge(mContext, searchViewHolder.official, bean.getBadgeType(), bean.getBadgeStatus(), bean.getBadgeIcon());
            // A failure to load the level icon is logged and does not stop the rest of the row
            // from binding.
            try {
                ImageLoader.getInstance().load(mContext, ImageLoader.getImageUrl(bean.getLevelIcon()), searchViewHolder.levelImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both listeners capture the bean and the position from this bind. They run only when
            // checkLogin allows it and a listener is set.
            searchViewHolder.focus.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (!checkLogin()) return;
                    if (listener != null)
                        listener.onFocusClick(bean, position);
                }
            });
            holder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (!checkLogin()) return;
                    if (listener != null)
                        listener.onItemClick(bean, position);
                }
            });
        } else if (holder instanceof HandViewHolder) {
            HandViewHolder handViewHolder = (HandViewHolder) holder;
            try {
                // Fits two cards per row after taking off four 10dp gaps. Example: a 1080px screen
                // at density 3 gives 10dp = 30px, so (1080 - 120) / 2 = 480px.
                mWidth = (getScreenWidth() - (DensityUtils.dpToPx(mContext, 10.0f) * 4)) / 2;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // card height follows the fixed width-to-height ratio
                mHeight = (int) (mWidth / 0.5606557f);
                // Card width as a fraction of the screen, for example 480 / 1080 ≈ 0.444. It is
                // stored in the inherited field and is not read again in this adapter.
                parRatio = mWidth / (getScreenWidth() * 1.0f);
                // Makes the particle layout 4dp narrower and shorter than the card, so it fits
                // inside the image's 2dp margins.
                RelativeLayout.LayoutParams tagParam = (RelativeLayout.LayoutParams) HandViewHolder.getParticleLayout(handViewHolder).getLayoutParams();
                tagParam.width = mWidth - DensityUtils.dpToPx(mContext, 4.0f);
                tagParam.height = mHeight - DensityUtils.dpToPx(mContext, 4.0f);
                HandViewHolder.getParticleLayout(handViewHolder).setLayoutParams(tagParam);
                // The image gets the full card size plus 2dp margins on every side, which replaces
                // any layout params from inflation.
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(mWidth, mHeight);
                param.topMargin = DensityUtils.dpToPx(mContext, 2.0f);
                param.leftMargin = DensityUtils.dpToPx(mContext, 2.0f);
                param.rightMargin = DensityUtils.dpToPx(mContext, 2.0f);
                param.bottomMargin = DensityUtils.dpToPx(mContext, 2.0f);
                HandViewHolder.getImage(handViewHolder).setLayoutParams(param);
                try {
                    // The cover is requested at the computed card size. If it or the avatar
                    // binding throws, the error is logged and the text fields below are still
                    // filled.
                    ImageLoader
                            .getInstance()
                            .loadImage(mContext, ImageLoader.getImageUrl(bean.getCover()), HandViewHolder.getImage(handViewHolder), mWidth, mHeight);
                    HandViewHolder.getHead(handViewHolder).bindData(bean.getAvatar(), bean.getPendant(), HandViewHolder.getHead(handViewHolder),
                            HeadPendantRelativeLayout.ViewType.linearLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HandViewHolder.getUserName(handViewHolder).setText(bean.getNickname());
                HandViewHolder.getNameText(handViewHolder).setText(bean.getName());
                // Like and collect use the selected state only when the flag is exactly 1; any
                // other value shows them unselected.
                HandViewHolder.getLikeIv(handViewHolder).setSelected(bean.getIsLike() == 1);
                HandViewHolder.getCollIv(handViewHolder).setSelected(bean.getIsCollect() == 1);
                HandViewHolder.getLikeIv(handViewHolder).setText(StringUtils.format(bean.getLikeNum()));
                HandViewHolder.getCollIv(handViewHolder).setText(StringUtils.format(bean.getCollectNum()));
                // INVISIBLE rather than GONE keeps the tag's space, so cards with and without a
                // tag line up the same way.
                if (1 == bean.getShowTag()) {
                    HandViewHolder.getTag(handViewHolder).setVisibility(View.VISIBLE);
                } else {
                    HandViewHolder.getTag(handViewHolder).setVisibility(View.INVISIBLE);
                }
                // Only an isTemplate value of 0 hides the icon; every other value shows it.
                HandViewHolder.getTemplate(handViewHolder).setVisibility(bean.getIsTemplate() == 0 ? View.GONE : View.VISIBLE);
                handViewHolder.itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        if (!checkLogin()) return;
                        WorldDetailsActivity.start(mContext, bean.getWorldId());
                    }
                });
                // An idNum of 0 shows a toast instead of opening the profile. Otherwise the home
                // page opens with both the uid and the idNum.
                HandViewHolder.getUserRl(handViewHolder).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        if (!checkLogin()) return;
                        if (bean.getIdNum() == 0) {
                            ToastUtils.showToast("用户已注销");
                        } else {
                            UserHomePageActivity.startWithIdNum(mContext, bean.getUid(), bean.getIdNum());
                        }
                    }
                });
                // The collect and like views use plain OnClickListener instead of
                // ViewClickListener, but they still check login and the listener before calling
                // back.
                HandViewHolder.getCollIv(handViewHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLogin()) return;
                        if (listener != null)
                            listener.onCollectClick(bean, position);
                    }
                });
                HandViewHolder.getLikeIv(handViewHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLogin()) return;
                        if (listener != null)
                            listener.onAgreeClick(bean, position);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof OfViewHolder) {
            OfViewHolder officialViewHolder = (OfViewHolder) holder;
            officialViewHolder.head.bindData(bean.getAvatar(),
                    bean.getPendant(),
                    officialViewHolder.head,
                    HeadPendantRelativeLayout.ViewType.linearLayout);
            // Same focus-status mapping as the search row.
            switch (bean.getFocusStatus()) {
                case -1:
                case 0:
                    officialViewHolder.focus.setText(R.string.square_focus);
                    officialViewHolder.focus.setSelected(false);
                    break;
                case 1:
                    officialViewHolder.focus.setText(R.string.square_focus_s);
                    officialViewHolder.focus.setSelected(true);
                    break;
                case 2:
                    officialViewHolder.focus.setText(R.string.square_focus_a);
                    officialViewHolder.focus.setSelected(true);
                    break;
            }
            officialViewHolder.name.setText(bean.getNickname());
            // Official rows hide the follow button with INVISIBLE, so the layout keeps its space,
            // unlike the search row's GONE.
            officialViewHolder.focus.setVisibility(UserPrefs.getUserId() == bean.getIdNum() ? View.INVISIBLE : View.VISIBLE);
            // Clicks on the follow button, avatar and name in official rows call the listener
            // without a checkLogin step.
            officialViewHolder.focus.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (listener != null)
                        listener.onFocusClick(bean, position);
                }
            });
            officialViewHolder.head.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (listener != null)
                        listener.onItemClick(bean, position);
                }
            });
            officialViewHolder.name.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (listener != null)
                        listener.onItemClick(bean, position);
                }
            });
        } else {
            // Reached for every holder that is not one of the first three types, which is the
            // recommend layout created for any viewType other than 0, 1 or 100.
            RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
            recommendViewHolder.head.bindData(bean.getAvatar(),
                    bean.getPendant(),
                    recommendViewHolder.head,
                    HeadPendantRelativeLayout.ViewType.relativeLayout);
            switch (bean.getFocusStatus()) {
                case -1:
                case 0:
                    recommendViewHolder.focus.setText(R.string.square_focus);
                    recommendViewHolder.focus.setSelected(false);
                    break;
                case 1:
                    recommendViewHolder.focus.setText(R.string.square_focus_s);
                    recommendViewHolder.focus.setSelected(true);
                    break;
                case 2:
                    recommendViewHolder.focus.setText(R.string.square_focus_a);
                    recommendViewHolder.focus.setSelected(true);
                    break;
            }
            recommendViewHolder.name.setText(bean.getNickname());
            // Puts fans and combined likes-plus-collections on one line, with both numbers
            // formatted through StringUtils.format.
            recommendViewHolder.num.setText("粉丝：" + StringUtils.format(bean.getFansNum()) + "   获赞和收藏：" + StringUtils.format(bean.getLikeCollectNum()));
            recommendViewHolder.focus.setVisibility(UserPrefs.getUserId() == bean.getIdNum() ? View.INVISIBLE : View.VISIBLE);
            // A null list hides both the no-data hint and the list view.
            if (bean.getWorkList() != null) {
                // An empty list shows the no-data hint in place of the horizontal strip.
                if (bean.getWorkList().size() > 0) {
                    RecommendViewHolder.getListNoData(recommendViewHolder).setVisibility(View.GONE);
                    RecommendViewHolder.getListView(recommendViewHolder).setVisibility(View.VISIBLE);
                    // Each bind builds a new nested adapter and horizontal layout manager, so the
                    // strip never shows works left over from a user bound earlier to this holder.
                    SearchRecAdapter adapter = new SearchRecAdapter();
                    RecommendViewHolder.getListView(recommendViewHolder).setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    RecommendViewHolder.getListView(recommendViewHolder).setAdapter(adapter);
                    adapter.setData2(bean.getWorkList());
                } else {
                    RecommendViewHolder.getListNoData(recommendViewHolder).setVisibility(View.VISIBLE);
                    RecommendViewHolder.getListView(recommendViewHolder).setVisibility(View.GONE);
                }
            } else {
                RecommendViewHolder.getListNoData(recommendViewHolder).setVisibility(View.GONE);
                RecommendViewHolder.getListView(recommendViewHolder).setVisibility(View.GONE);
            }
            // Hides the divider under the last row only. INVISIBLE keeps the row's height the same
            // as the others.
            if (position == getData().size() - 1) {
                RecommendViewHolder.getLine(recommendViewHolder).setVisibility(View.INVISIBLE);
            } else {
                RecommendViewHolder.getLine(recommendViewHolder).setVisibility(View.VISIBLE);
            }
            recommendViewHolder.focus.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (!checkLogin()) return;
                    if (listener != null)
                        listener.onFocusClick(bean, position);
                }
            });
            // The avatar and the name both open the user's home page through the same idNum check
            // as the artwork card's user area.
            recommendViewHolder.head.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (!checkLogin()) return;
                    if (bean.getIdNum() == 0) {
                        ToastUtils.showToast("用户已注销");
                    } else {
                        UserHomePageActivity.startWithIdNum(mContext, bean.getUid(), bean.getIdNum());
                    }
                }
            });
            recommendViewHolder.name.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (!checkLogin()) return;
                    if (bean.getIdNum() == 0) {
                        ToastUtils.showToast("用户已注销");
                    } else {
                        UserHomePageActivity.startWithIdNum(mContext, bean.getUid(), bean.getIdNum());
                    }
                }
            });
        }
    }

    /**
     * Starts particles only for artwork cards that have a particle layout, using the four anchor
     * views and the bean's particle data.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (!(holder instanceof HandViewHolder)) return;
        HandViewHolder handViewHolder = (HandViewHolder) holder;
        try {
            if (HandViewHolder.getParticleLayout(handViewHolder) != null) {
                // If the holder has no adapter position yet, getAdapterPosition returns -1 and get
                // throws. The catch below logs that error and no particles play.
                TemplateBean bean = getData().get(holder.getAdapterPosition());
                playParticlesWhenLaidOut(HandViewHolder.getParticleLayout(handViewHolder), HandViewHolder.getLeftCenter(handViewHolder), HandViewHolder.getRightCenter(handViewHolder),
                        HandViewHolder.getTopCenter(handViewHolder), HandViewHolder.getBottomCenter(handViewHolder), bean.getParticle());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Pairs with attach: particles for a card are stopped once it leaves the window, so the
     * animations do not keep running off screen.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (!(holder instanceof HandViewHolder)) return;
        HandViewHolder handViewHolder = (HandViewHolder) holder;
        if (HandViewHolder.getParticleLayout(handViewHolder) != null) {
            try {
                // The particle layout's tag is read as the list of running animators. A tag of
                // another type throws ClassCastException, which is logged.
                List animators = (List) HandViewHolder.getParticleLayout(handViewHolder).getTag();
                cancelAndClear(animators);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Only artwork cards are touched here. Other row types need nothing extra when they are
     * recycled.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof HandViewHolder) {
            if (HandViewHolder.getImage(((HandViewHolder) holder)) != null) {
                try {
                    // Clearing the Glide request stops a late cover load from landing in a reused
                    // card. The default background then stops the old cover from showing while the
                    // new one loads.
                    Glide.with(mContext).clear(HandViewHolder.getImage(((HandViewHolder) holder)));
                    HandViewHolder.getImage(((HandViewHolder) holder)).setImageResource(R.drawable.item_bg_def);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saves the context that binding, click handlers and Glide use later, so a holder must be
        // created before any bind runs.
        mContext = parent.getContext();
        // This receives the value from getItemViewType, which is the adapter-wide viewType field.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_user_view, parent, false);
            return new SearchViewHolder(itemView);
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_world_hand_view, parent, false);
            return new HandViewHolder(itemView);
        } else if (viewType == 100) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_office_item, parent, false);
            return new OfViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recommend, parent, false);
            return new RecommendViewHolder(itemView);
        }
    }

    /**
     * Holder for the user search row. Its fields are public and bound directly in
     * onBindViewHolder.
     */
    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        public HeadPendantRelativeLayout head;
        public TextView name;
        public TextView ids;
        public TextView fansNum;
        public TextView focus;
        public ImageView levelImage;
        public ImageView official;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.item_head);
            name = itemView.findViewById(R.id.item_name);
            ids = itemView.findViewById(R.id.item_ids);
            fansNum = itemView.findViewById(R.id.item_fans_num);
            focus = itemView.findViewById(R.id.item_focus);
            levelImage = itemView.findViewById(R.id.image_level);
            official = itemView.findViewById(R.id.item_official);
        }
    }

    /**
     * Holder for the official-account row, which has only an avatar, a name and a follow button.
     */
    public static class OfViewHolder extends RecyclerView.ViewHolder {
        public HeadPendantRelativeLayout head;
        public TextView name;
        public TextView focus;

        public OfViewHolder(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.item_head);
            name = itemView.findViewById(R.id.item_name);
            focus = itemView.findViewById(R.id.item_focus);
        }
    }

    /**
     * Holder for the artwork card. Its views are private and read through the static accessors
     * below.
     */
    public static class HandViewHolder extends RecyclerView.ViewHolder {
        private RoundishImageView image;
        private TextView nameText;
        private ImageView template;
        private HeadPendantRelativeLayout head;
        private TextView userName;
        private TextView likeIv;
        private TextView collIv;
        private TextView tag;
        private LinearLayout userRl;
        private RelativeLayout particleLayout;
        /**
         * The four anchor views are passed, with the particle layout, to the particle player when
         * the card is attached.
         */
        private View leftCenter;
        private View rightCenter;
        private View topCenter;
        private View bottomCenter;

        public HandViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_hand_image);
            nameText = itemView.findViewById(R.id.item_name_tv);
            head = itemView.findViewById(R.id.item_user_head);
            userName = itemView.findViewById(R.id.item_user_name);
            likeIv = itemView.findViewById(R.id.item_like_iv);
            collIv = itemView.findViewById(R.id.item_coll_iv);
            tag = itemView.findViewById(R.id.item_tag);
            userRl = itemView.findViewById(R.id.item_user_rl);
            particleLayout = itemView.findViewById(R.id.item_particle_layout);
            leftCenter = itemView.findViewById(R.id.item_left_center);
            rightCenter = itemView.findViewById(R.id.item_right_center);
            topCenter = itemView.findViewById(R.id.item_top_center);
            bottomCenter = itemView.findViewById(R.id.item_bottom_center);
            template = itemView.findViewById(R.id.item_template);
            // The template icon starts hidden; binding shows it only when the bean's isTemplate is
            // not 0.
            template.setVisibility(View.GONE);
        }

        /**
         * Each static accessor returns one private view of the given holder unchanged.
         */
        static TextView getTag(HandViewHolder handViewHolder) {
            return handViewHolder.tag;
        }

        static HeadPendantRelativeLayout getHead(HandViewHolder handViewHolder) {
            return handViewHolder.head;
        }

        static TextView getLikeIv(HandViewHolder handViewHolder) {
            return handViewHolder.likeIv;
        }

        static TextView getCollIv(HandViewHolder handViewHolder) {
            return handViewHolder.collIv;
        }

        static TextView getUserName(HandViewHolder handViewHolder) {
            return handViewHolder.userName;
        }

        static RoundishImageView getImage(HandViewHolder handViewHolder) {
            return handViewHolder.image;
        }

        static TextView getNameText(HandViewHolder handViewHolder) {
            return handViewHolder.nameText;
        }

        static LinearLayout getUserRl(HandViewHolder handViewHolder) {
            return handViewHolder.userRl;
        }


        static RelativeLayout getParticleLayout(HandViewHolder handViewHolder) {
            return handViewHolder.particleLayout;
        }

        static View getLeftCenter(HandViewHolder handViewHolder) {
            return handViewHolder.leftCenter;
        }

        static View getRightCenter(HandViewHolder handViewHolder) {
            return handViewHolder.rightCenter;
        }

        static View getTopCenter(HandViewHolder handViewHolder) {
            return handViewHolder.topCenter;
        }

        static View getBottomCenter(HandViewHolder handViewHolder) {
            return handViewHolder.bottomCenter;
        }

        static ImageView getTemplate(HandViewHolder handViewHolder) {
            return handViewHolder.template;
        }

    }

    /**
     * Holder for the recommend row. Its header views are public, and the list area and divider are
     * reached through static accessors.
     */
    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        private TextView noData;
        private RecyclerView listView;
        public HeadPendantRelativeLayout head;
        public TextView name;
        public TextView num;
        public TextView focus;
        private ImageView line;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.item_head);
            name = itemView.findViewById(R.id.item_name);
            num = itemView.findViewById(R.id.item_num);
            focus = itemView.findViewById(R.id.item_focus);
            // The no-data hint and the nested list are shown one at a time, or both hidden when
            // the bean's work list is null.
            noData = itemView.findViewById(R.id.list_no_data);
            listView = itemView.findViewById(R.id.rv_list_view);
            line = itemView.findViewById(R.id.item_line);
        }

        /**
         * These accessors return the private no-data hint, nested list and divider for use in
         * onBindViewHolder.
         */
        static TextView getListNoData(
                @NonNull RecommendViewHolder recommendViewHolder) {
            return recommendViewHolder.noData;
        }

        static RecyclerView getListView(
                @NonNull RecommendViewHolder recommendViewHolder) {
            return recommendViewHolder.listView;
        }

        static ImageView getLine(
                @NonNull RecommendViewHolder recommendViewHolder) {
            return recommendViewHolder.line;
        }
    }
}
