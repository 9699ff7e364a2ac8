/*
 * Fills a notice detail list whose rows are chosen by each bean's type: a top area that stacks
 * images loaded one after another, static divider and title rows, a message-board title with the
 * comment count, and message rows with avatar, text, time, area, like and delete controls plus a
 * nested reply list. onCreateViewHolder picks the layout from getItemViewType, and
 * onBindViewHolder fills it according to the holder class. The image chain shares imageIndex,
 * needReloadImages and loadingPopup across loadCoverImage and loadNextImages, so a bind must reset
 * imageIndex before it starts the chain. Likes and deletes are not handled here; they go to
 * listeners set by the caller, along with the row position and bean.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.entity.HomeNoticeDetailsBean;
import com.normedex.diy.mvp.ui.popup.LoadingPopup;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.math.BigDecimal;
import java.util.List;

import org.simple.eventbus.EventBus;

public class HomeNoticeDetailsAdapter extends BaseAdapter<RecyclerView.ViewHolder, HomeNoticeDetailsBean> {

    /**
     * Replaced with a fresh adapter each time a message row that is not the user's own is bound,
     * so it only refers to the reply list of the most recently bound row.
     */
    HomeNoticeOfficialCommentAdapter officialCommentAdapter;

    private OnDeleteListener deleteListener;

    private OnLikeListener likeListener;

    /**
     * Total shown in the message-board title row; when set from outside, it takes effect on that
     * row's next bind.
     */
    private int commentCount = 0;//留言评论条数

    /**
     * Stays true until the first image arrives while the loading popup is showing. After that,
     * rebinding the top row returns early, so images are not fetched and appended again. It is
     * never set back to true, and a failed first load leaves it true, so the next bind retries.
     */
    private boolean needReloadImages = true;
    /**
     * Created lazily on the first bind, once onCreateViewHolder has set mContext.
     */
    private LoadingPopup loadingPopup;

    /**
     * Next position in the picture list for the sequential load chain; it is reset to 0 before
     * each chain.
     */
    private int imageIndex = 0;

    /**
     * Loads one image asynchronously and appends it to topImageLayout as a full-width ImageView.
     * When loadNext is true, both the success and the failure callbacks continue the chain, so a
     * broken image is skipped rather than ending it. Because each next load starts only from a
     * callback, images are appended in list order.
     */
    private void loadCoverImage(String coverUrl, List<String> pictureBeanList, LinearLayout topImageLayout, boolean loadNext) {
        try {
            Log.e("coverUrl", coverUrl);
            Glide.with(mContext)
                    .asDrawable()
                    .load(coverUrl)
                    .skipMemoryCache(true)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Only the first result after the popup is shown dismisses it; later
                            // images in the chain find it already dismissed.
                            if (loadingPopup != null && loadingPopup.isShowing()) {
                                if (needReloadImages) {
                                    needReloadImages = false;
                                    System.out.println("重新加载图片");
                                    // Posted at most once per adapter, in the same step that
                                    // clears needReloadImages.
                                    EventBus.getDefault().post(1, "home_notice_scroll");
                                }
                                loadingPopup.dismiss();
                            }
                            ImageView imageView = new ImageView(mContext);
                            imageView.setImageDrawable(resource);
                            mWidth = getScreenWidth();
                            // The height keeps the drawable's aspect ratio at screen width: a
                            // 540x720 drawable on a screen 1080 wide gives 1080 / (540 / 720) =
                            // 1080 / 0.75 = 1440.
                            mHeight = (int) (mWidth / ((resource.getMinimumWidth() * 1.0f) / (resource.getIntrinsicHeight() * 1.0f)));
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(mWidth, mHeight));
                            topImageLayout.addView(imageView);
                            if (loadNext) {
                                loadNextImages(pictureBeanList, topImageLayout);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (loadingPopup != null && loadingPopup.isShowing()) {
                                loadingPopup.dismiss();
                            }
                            if (loadNext) {
                                loadNextImages(pictureBeanList, topImageLayout);
                            }
                        }
                    });
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the load for the picture at imageIndex and advances the index at once, before the
     * asynchronous result arrives, so the callback's next call picks the following picture. With
     * three pictures the index goes 0, 1, 2; the fourth call then finds 3 not below the size,
     * loads nothing and ends the chain.
     */
    private void loadNextImages(List<String> pictureBeanList, LinearLayout topImageLayout) {
        try {
            if (imageIndex < pictureBeanList.size()) {
                loadCoverImage(ImageLoader.getImageUrl(pictureBeanList.get(imageIndex)), pictureBeanList, topImageLayout, true);
            }
            imageIndex++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type doubles as the view type that onCreateViewHolder switches on.
        return getData().get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HomeNoticeDetailsBean item = getData().get(position);
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopup(mContext);
        }
        if (item != null) {
            if (holder instanceof TopImageHolder) {
                try {
                    // The top row has already been filled once; returning keeps the existing image
                    // views instead of clearing and refetching them.
                    if (!needReloadImages) {
                        return;
                    }
                    loadingPopup.show();
                    ((TopImageHolder) holder).topImageLayout.removeAllViews();
                    // The views were cleared just above, so a retry after a failed first load does
                    // not stack images on top of a partial earlier attempt.
                    if (item.getPictures() != null && item.getPictures().size() > 0) {
                        // The shared index must be reset before the chain starts, or the chain
                        // would continue from where the previous one ended.
                        imageIndex = 0;
                        loadNextImages(item.getPictures(), ((TopImageHolder) holder).topImageLayout);
                    } else {
                        // Without pictures, the avatar is shown as the single top image; because
                        // loadNext is false, the null or empty picture list is never read.
                        String coverUrl = ImageLoader.getImageUrl(item.getAvatar());
                        loadCoverImage(coverUrl, item.getPictures(), ((TopImageHolder) holder).topImageLayout, false);
                    }
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                }
            }

            if (holder instanceof LeaveTitleHolder) {
                // Counts above 9999 are shown in units of ten thousand, truncated to one decimal:
                // 12,345 / 10,000 = 1.2345, which is shown as 1.2.
                if (commentCount > 9999) {
                    BigDecimal decimal = new BigDecimal(commentCount).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                    ((LeaveTitleHolder) holder).leaveTitleView.setText("留言板:共(" + decimal.doubleValue() + "万)条");
                } else {
                    ((LeaveTitleHolder) holder).leaveTitleView.setText("留言板:共(" + commentCount + ")条");
                }
            }

            if (holder instanceof DetailsHolder) {
                final DetailsHolder detailsHolder = (DetailsHolder) holder;
                try {
                    detailsHolder.contentView.setText(item.getContent());
                    detailsHolder.headView.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            // The checks run in order: login first; then own messages and the
                            // signed-in user's own id are ignored; then an id of 0 is treated as a
                            // closed account. Only after all three is that user's home page
                            // opened.
                            if (!UserPrefs.getInstance().isLogin()) {
                                EventBus.getDefault().post(mContext, "login_popup_visible");
                                return;
                            }
                            if (item.getType() == 4 || item.getIdNum() == UserPrefs.getUserId()) {//自己
                                return;
                            }
                            if (item.getIdNum() == 0) {
                                ToastUtils.showToast("用户已注销");
                                return;
                            }
                            UserHomePageActivity.startWithIdNum(mContext, item.getUser(), item.getIdNum());
                        }
                    });
                    // Own message rows show the signed-in user's nickname and avatar from
                    // UserPrefs rather than the bean's. They hide likes and replies but show the
                    // featured status and the delete control.
                    if (item.getType() == 4) {//自己的留言
                        detailsHolder.deleteView.setVisibility(View.VISIBLE);
                        detailsHolder.lineView.setVisibility(View.VISIBLE);
                        detailsHolder.selectView.setVisibility(View.VISIBLE);
                        detailsHolder.essenceView.setVisibility(View.GONE);
                        // The time is multiplied by 1000L so the product is computed as a long,
                        // turning seconds into milliseconds; an empty area shows a placeholder
                        // instead.
                        detailsHolder.ipView.setText(TimeUtils.formatTime(item.getTime() * 1000L) + "·IP：" + (StringUtils.isEmpty(item.getArea()) ? "未知" : item.getArea()));
                        detailsHolder.nameView.setText(UserPrefs.getInstance().getNickname());
                        detailsHolder.headView.bindData(UserPrefs.getInstance().getAvatar(), UserPrefs.getHeadPendant(), detailsHolder.headView, HeadPendantRelativeLayout.ViewType.linearLayout);
                        // An isSelect of 0 means not featured; any other value is shown as
                        // featured.
                        if (item.getIsSelect() == 0) {
                            detailsHolder.selectView.setText("未精选");
                            detailsHolder.selectView.setTextColor(mContext.getResources().getColor(R.color.gray));
                        } else {
                            detailsHolder.selectView.setText("精选");
                            detailsHolder.selectView.setTextColor(mContext.getResources().getColor(R.color.text_AA7245));
                        }
                        detailsHolder.replyList.setVisibility(View.GONE);
                        detailsHolder.likeView.setVisibility(View.GONE);
                    } else {
                        detailsHolder.headView.bindData(item.getAvatar(), item.getAvatarPendant(), detailsHolder.headView, HeadPendantRelativeLayout.ViewType.linearLayout);
                        detailsHolder.ipView.setText(TimeUtils.formatTime(item.getTime() * 1000L) + "·IP：" + (StringUtils.isEmpty(item.getArea()) ? "未知" : item.getArea()));
                        // On other rows, only an isSelect of exactly 1 shows the featured badge.
                        detailsHolder.essenceView.setVisibility(item.getIsSelect() == 1 ? View.VISIBLE : View.GONE);
                        detailsHolder.deleteView.setVisibility(View.GONE);
                        detailsHolder.lineView.setVisibility(View.GONE);
                        detailsHolder.selectView.setVisibility(View.GONE);
                        detailsHolder.replyList.setVisibility(View.VISIBLE);
                        detailsHolder.nameView.setText(item.getNickname());
                        // A new nested adapter and layout manager are made on every bind, so a
                        // recycled holder never keeps the previous row's replies.
                        officialCommentAdapter = new HomeNoticeOfficialCommentAdapter();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        officialCommentAdapter.setData2(item.getReply());
                        detailsHolder.replyList.setLayoutManager(layoutManager);
                        detailsHolder.replyList.setAdapter(officialCommentAdapter);
                        detailsHolder.likeView.setText(String.valueOf(item.getAgree()));
                        // An isAgree of 1 marks the like as already given; the count and state are
                        // not changed here, only reported through likeListener.
                        detailsHolder.likeView.setSelected(item.getIsAgree() == 1);
                        detailsHolder.likeView.setOnClickListener(new ViewClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                if (likeListener != null) {
                                    // The position reported is the one captured at bind time.
                                    likeListener.onLike(position, item);
                                }
                            }
                        });
                    }
                    // Set on every details row, though the delete control is visible only on own
                    // messages.
                    detailsHolder.deleteView.setOnClickListener(new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (deleteListener != null) {
                                deleteListener.onDelete(position, item);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saves the context used by the bind methods and by the image loads.
        mContext = parent.getContext();
        // Types 0 to 3 map to fixed layouts, while 4 and any other value fall through to the
        // message row. Type 2 reuses LineHolder because its title row has nothing to bind.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_notice_details_top_img, parent, false);
            return new TopImageHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_notice_details_line, parent, false);
            return new LineHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_notice_details_my_leave_message_title, parent, false);
            return new LineHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_notice_details_select_title, parent, false);
            return new LeaveTitleHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_notice_details, parent, false);
            return new DetailsHolder(view);
        }
    }

    /**
     * Holds the container that the image chain appends ImageViews into.
     */
    public static class TopImageHolder extends RecyclerView.ViewHolder {

        public ImageView topImage;

        private LinearLayout topImageLayout;

        public TopImageHolder(@NonNull View itemView) {
            super(itemView);
            topImage = itemView.findViewById(R.id.top_image);
            topImageLayout = itemView.findViewById(R.id.top_image_layout);
        }
    }

    /**
     * Used for rows with no bound data; onBindViewHolder has no branch for it.
     */
    public static class LineHolder extends RecyclerView.ViewHolder {

        public LineHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the text view that shows the comment-count title.
     */
    public static class LeaveTitleHolder extends RecyclerView.ViewHolder {
        private TextView leaveTitleView;

        public LeaveTitleHolder(@NonNull View itemView) {
            super(itemView);
            leaveTitleView = itemView.findViewById(R.id.tv_leave_message);
        }
    }

    /**
     * Holds the views of one message row; which of them are visible depends on whether the row is
     * type 4.
     */
    public static class DetailsHolder extends RecyclerView.ViewHolder {
        HeadPendantRelativeLayout headView;
        TextView nameView;
        TextView essenceView;
        TextView contentView;
        TextView deleteView;
        TextView selectView;
        ImageView lineView;
        TextView likeView;
        RecyclerView replyList;
        TextView ipView;

        public DetailsHolder(@NonNull View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.civ_head);
            nameView = itemView.findViewById(R.id.tv_name);
            essenceView = itemView.findViewById(R.id.tv_essence);
            contentView = itemView.findViewById(R.id.tv_content);
            deleteView = itemView.findViewById(R.id.tv_delete);
            selectView = itemView.findViewById(R.id.tv_select);
            lineView = itemView.findViewById(R.id.img_line);
            likeView = itemView.findViewById(R.id.tv_comment_like);
            replyList = itemView.findViewById(R.id.rl_reply);
            ipView = itemView.findViewById(R.id.tv_ip);
        }
    }

    /**
     * Called with the bind-time position and bean when the delete control is tapped; removing the
     * row is left to the listener.
     */
    public interface OnDeleteListener {
        void onDelete(int position, HomeNoticeDetailsBean item);
    }

    /**
     * Called when the like control is tapped; updating the count and the selected state is left to
     * the listener.
     */
    public interface OnLikeListener {
        void onLike(int position, HomeNoticeDetailsBean item);
    }
}
