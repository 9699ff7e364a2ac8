/*
 * Binds a list of like and collect notifications into RecyclerView rows. Each row shows the
 * sender's avatar with pendant, display name, an action label and a formatted time. The mode field
 * picks the layout: 0 shows the journal cover, and any other value hides the cover and shows a
 * visit icon that opens the sender's home. onCreateViewHolder stores the parent's context in
 * mContext, which binding, image loading and recycling all use, so a holder must be created before
 * any bind or recycle.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.ItemClickListener;

import com.bumptech.glide.Glide;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomeActivity;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.activity.WorldDetailsActivity;
import com.normedex.diy.mvp.ui.entity.LikeAndCollectBean;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;


public class PraiseAndCollectionAdapter extends BaseAdapter<PraiseAndCollectionAdapter.PraiseAndCollectionHolder, LikeAndCollectBean> {

    private ItemClickListener avatarListener;

    private PraiseClickListener praiseListener;

    private ItemClickListener agreeListener;

    /**
     * 0 selects the journal layout and any other value selects the homeland layout. It is read
     * when a row is bound and again when the row is clicked, so changing it later also changes
     * what taps on rows already on screen do.
     */
    private int mode = 0;

    public void setAvatarListener(ItemClickListener avatarListener) {
        this.avatarListener = avatarListener;
    }

    public void setPraiseListener(PraiseClickListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    public void setAgreeListener(ItemClickListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    /**
     * Rows already on screen keep their old layout until they are bound again.
     */
    public void setMode(int mode){
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull PraiseAndCollectionHolder holder, int position) {
        // A null entry is skipped, so the holder keeps whatever views its previous bind left.
        final LikeAndCollectBean praiseAndCollectionBean = getData().get(position);
        if(praiseAndCollectionBean != null){
            // Any exception ends the remaining steps for this row and is only printed, so views
            // after the failing step keep their previous content.
            try {
                // The 8dp corner radius is converted to pixels for the device density.
                holder.image.setCornerRadius(DensityUtils.dip2px(mContext, 8.0F));
                // This inner try keeps a failed avatar bind from skipping the label, name, clicks
                // and time below.
                try {
                    holder.avatar.bindData(praiseAndCollectionBean.getAvatar(), praiseAndCollectionBean.getAvatarPendant(), holder.avatar, HeadPendantRelativeLayout.ViewType.constraintLayout);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (mode == 0) {
                    holder.content.setText(praiseAndCollectionBean.getType() == 1 ? "赞了你的手帐" : "收藏了你的手帐");
                    // The cover URL is built from the display cover and loaded at 67dp square,
                    // converted to pixels, to match the row's image size.
                    ImageLoader.getInstance().load(mContext, ImageLoader.getImageUrl(praiseAndCollectionBean.getDisplayCover()), holder.image, DensityUtils.dip2px(mContext, 67.0F), DensityUtils.dip2px(mContext, 67.0F));
                }else {
                    holder.image.setVisibility(View.INVISIBLE);
                    holder.visitIcon.setVisibility(View.VISIBLE);
                    holder.content.setText("赞了你的家园");
                    // The listener captures this row's bean, and each rebind replaces it, so a
                    // recycled row opens the current sender's home.
                    holder.visitIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UserHomeActivity.launchWithCharm(mContext, praiseAndCollectionBean.getUser(), praiseAndCollectionBean.getIdNum(),
                                    praiseAndCollectionBean.getCharmValue(), praiseAndCollectionBean.getAvatar(), praiseAndCollectionBean.getDisplayName(),
                                    praiseAndCollectionBean.getAvatarPendant(), praiseAndCollectionBean.getIsBlacklist());
                        }
                    });
                }
                holder.nickname.setText(praiseAndCollectionBean.getDisplayName());
                // Only mode 0 opens the journal details for the entry. In other modes a tap on the
                // row body does nothing.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mode == 0){
                            WorldDetailsActivity.start(mContext, praiseAndCollectionBean.getJournalId());
                        }
                    }
                });
                holder.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An id number of 0 shows a toast and returns without opening the user
                        // page.
                        if (praiseAndCollectionBean.getIdNum() == 0) {
                            ToastUtils.showToast("用户已注销");
                            return;
                        }
                        UserHomePageActivity.startWithIdNum(mContext, praiseAndCollectionBean.getUser(), praiseAndCollectionBean.getIdNum());
                    }
                });
                // The nickname uses the same id-number check as the avatar, so both targets behave
                // the same.
                holder.nickname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (praiseAndCollectionBean.getIdNum() == 0) {
                            ToastUtils.showToast("用户已注销");
                            return;
                        }
                        UserHomePageActivity.startWithIdNum(mContext, praiseAndCollectionBean.getUser(), praiseAndCollectionBean.getIdNum());
                    }
                });
                // createdAt is in seconds. The 1000L factor converts it to milliseconds as a
                // long.
                holder.time.setText(TimeUtils.formatTime(praiseAndCollectionBean.getCreatedAt() * 1000L));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    @NonNull
    public PraiseAndCollectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The context is saved for later binds and for clearing images when rows are recycled.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_praise_and_collection, parent, false);
        return new PraiseAndCollectionHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull PraiseAndCollectionHolder holder) {
        super.onViewRecycled(holder);
        if(holder.image != null){
            try {
                // Clearing the Glide request cancels any pending load, so a reused row cannot
                // receive a stale cover.
                Glide.with(mContext).clear(holder.image);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up each child view once when the row is inflated, so binding only sets values and
     * listeners.
     */
    public static class PraiseAndCollectionHolder extends RecyclerView.ViewHolder{

        private HeadPendantRelativeLayout avatar;
        private RoundishImageView image;
        private TextView nickname, time, content;
        private ImageView visitIcon;

        public PraiseAndCollectionHolder(@NonNull View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.civ_praise_and_collection_avatar);
            this.image = itemView.findViewById(R.id.riv_praise_and_collection_image);
            this.nickname = itemView.findViewById(R.id.tv_praise_and_collection_nickname);
            this.time = itemView.findViewById(R.id.tv_praise_and_collection_time);
            this.content = itemView.findViewById(R.id.tv_praise_and_collection_content);
            this.visitIcon = itemView.findViewById(R.id.item_visit);
        }
    }

    /**
     * Callback that receives a template and its adapter position.
     */
    public interface PraiseClickListener{

        void onItemClick(TemplateBean templateInfo, int position);
    }

}
