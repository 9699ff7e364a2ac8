/*
 * Shows a list of images, one per URL string, each stretched to the screen width with its height
 * following the image's proportions. onCreateViewHolder inflates a row and records the context
 * that onBindViewHolder later uses for Glide and the screen metrics, so a holder must exist before
 * binding, which RecyclerView already ensures. Each holder keeps the Glide target of its current
 * load, which lets the next bind of that row cancel it before starting another.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.OnItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normedex.diy.R;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

public class CourseDetailAdapter extends BaseAdapter<CourseDetailAdapter.CourseDetailHolder, String> {

    private OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull CourseDetailHolder holder, int position) {
        String url = getData().get(position);
        // Any earlier load for this row is cleared first. A null URL starts no load, so a reused
        // row is left empty.
        Glide.with(mContext).clear(holder.target);
        holder.target = null;
        if (url != null) {
            try {
                // The URL goes through ImageLoader.getUrl before loading, and the memory cache is
                // skipped, so each bind fetches the image again. The returned target is stored on
                // the holder so that the next bind of this row can clear it.
                holder.target = Glide.with(mContext).asDrawable().load(ImageLoader.getUrl(url)).skipMemoryCache(true).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        holder.image.setImageDrawable(resource);
                        // The cast requires the image's parent in the row layout to be a
                        // RelativeLayout; any other parent type throws ClassCastException here.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
                        params.width = DensityUtils.getScreenWidth(CourseDetailAdapter.this.mContext);
                        // The height follows the drawable's proportions at the new width. For a
                        // 1080-pixel screen and a drawable with minimum width 540 and intrinsic
                        // height 900, the ratio is 0.6 and the height becomes 1080 / 0.6 = 1800.
                        params.height = (int) ((float) params.width / ((float) resource.getMinimumWidth() / (resource.getIntrinsicHeight() * 1.0f)));
                        holder.image.setLayoutParams(params);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        holder.image.setImageDrawable(placeholder);
                    }
                });
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public CourseDetailHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course_detail, viewGroup, false);
        return new CourseDetailHolder(item);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class CourseDetailHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        CustomTarget<Drawable> target;

        public CourseDetailHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }


}
