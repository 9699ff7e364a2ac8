/*
 * Shows each ReferralsBean's journal cover as a full-width image whose height follows the
 * picture's aspect ratio. Binding starts a Glide load, and its listener resizes the ImageView's
 * layout params once the drawable is ready. onViewRecycled cancels that load and restores a
 * placeholder, so reused rows start blank. Rows whose bean or journal is null are not bound.
 */
package com.normedex.diy.mvp.ui.referrals.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.referrals.entity.ReferralsBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class ReferralsDetailsAdapter extends BaseAdapter<ReferralsDetailsAdapter.ImageViewHolder, ReferralsBean> {


    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        ReferralsBean bean = getData().get(position);
        if (bean != null && bean.getJournal() != null) {
            try {
                // The memory cache is skipped and the original size is requested, so the intrinsic
                // size the listener measures is that of the full picture.
                Glide.with(mContext).asDrawable()
                        .load(ImageLoader.getImageUrl(bean.getJournal().getCover()))
                        .skipMemoryCache(true)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                try {
                                    // Fit the image to the full width and keep its aspect ratio
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
                                    // A zero width from the base adapter falls back to the device
                                    // screen width. Height is width divided by the width-to-height
                                    // ratio: a 1080-wide screen and a 600x400 image give a ratio
                                    // of 1.5 and a height of 720.
                                    int width = getScreenWidth() == 0 ? DensityUtils.getScreenWidth(mContext) : getScreenWidth();
                                    params.width = width;
                                    params.height =
                                            (int) (width / (resource.getIntrinsicWidth() / (resource.getIntrinsicHeight() * 1.0F)));
                                } catch (OutOfMemoryError | Exception e) {
                                    e.printStackTrace();
                                }
                                // Returning false lets Glide go on to set the drawable into the
                                // ImageView itself, and the new params are already in place when
                                // that happens.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false leaves the failure to Glide's normal handling
                                // for the target view.
                                return false;
                            }
                        })
                        .into(holder.imageView);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for the Glide calls in binding and recycling; a holder is always created before it
        // is bound or recycled.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_referrals_details, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull ImageViewHolder holder) {
        // Clearing cancels any pending load for this view, so an old request cannot finish into a
        // reused row; the placeholder then hides the previous cover.
        if (holder.imageView != null) {
            try {
                Glide.with(mContext).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.item_bg_def);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onViewRecycled(holder);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_journal_image);
        }
    }
}
