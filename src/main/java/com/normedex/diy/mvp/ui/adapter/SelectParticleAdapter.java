/*
 * Shows particle-effect tiles from ParticleBean entries, three to a row. Each tile gets a
 * background color from the entry and a size derived from the screen width. Attach and detach run
 * the inherited particle playback on each tile's particle layout. On attach the playback starts
 * through playParticlesWhenLaidOut, using four edge-center anchor views, and on detach
 * cancelAndClear receives the list held in the layout's tag. A tap reports the entry and its
 * position through ParticleClickListener.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.ParticleBean;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.List;

public class SelectParticleAdapter extends BaseAdapter<SelectParticleAdapter.SelectParticleViewHolder, ParticleBean> {
    /**
     * Tile taps are dropped while this is null.
     */
    private ParticleClickListener listener = null;

    @Override
    public void onViewDetachedFromWindow(@NonNull SelectParticleViewHolder holder) {
        // The particle layout's tag is cast to List for cancelAndClear. Whatever that throws,
        // including on a missing or mismatched tag, is printed.
        super.onViewDetachedFromWindow(holder);
        if (holder.particleLayout != null) {
            try {
                cancelAndClear((List) holder.particleLayout.getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface ParticleClickListener {
        void onParticleClick(ParticleBean item, int position);
    }

    public void setListener(ParticleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectParticleViewHolder holder, final int position) {
        final ParticleBean item = getData().get(position);
        if (item == null) return;
        try {
            // Takes the screen width less 100 dp and four 10 dp gaps, split three ways. For
            // example, at 1080 px with 3 px per dp, (1080 - 300 - 120) / 3 = 220, and 220 /
            // 0.55401665 truncates to 397.
            mWidth = (getScreenWidth() - DensityUtils.dp2px(mContext, 100) - DensityUtils.dp2px(mContext, 10) * 4) / 3;
            mHeight = (int) (mWidth / 0.55401665F);
            // The container's existing params are changed in place rather than replaced.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.particleContainer.getLayoutParams();
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;

            // Sets the inner particle area 4 dp narrower and shorter than the container, e.g. 208
            // by 385 px in the example above.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.particleLayout.getLayoutParams();
            layoutParams1.width = mWidth - DensityUtils.dpToPx(4);
            layoutParams1.height = mHeight - DensityUtils.dpToPx(4);
            holder.particleLayout.setLayoutParams(layoutParams1);

            // Gives the inherited parRatio the tile width as a share of the screen less 30 dp,
            // e.g. 220 / (1080 - 90) which is about 0.222.
            parRatio = (float) mWidth /
                    (float) (getScreenWidth() - (DensityUtils.dpToPx(30) * 1f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Paints the entry's color on the mutated background, so only this tile changes.
        holder.particleBackground.setColor(Color.parseColor(item.getBgcolor()));
        holder.itemView.setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onParticleClick(item, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public SelectParticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.edit_select_particle_item, parent, false);
        return new SelectParticleViewHolder(view);
    }


    @Override
    public void onViewAttachedToWindow(@NonNull SelectParticleViewHolder holder) {
        // Looks up the entry by the holder's current adapter position. When it is -1, the get
        // throws and the catch skips playback for this attach.
        super.onViewAttachedToWindow(holder);
        if (holder.particleLayout != null) {
            try {
                playParticlesWhenLaidOut(holder.particleLayout,
                        holder.leftCenterView, holder.rightCenterView,
                        holder.topCenterView, holder.bottomCenterView,
                        getData().get(holder.getAdapterPosition()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class SelectParticleViewHolder extends RecyclerView.ViewHolder {
        private GradientDrawable particleBackground;
        private RelativeLayout particleContainer;
        private RelativeLayout particleLayout;
        private View leftCenterView;
        private View rightCenterView;
        private View topCenterView;
        private View bottomCenterView;

        public SelectParticleViewHolder(View itemView) {
            super(itemView);
            // mutate() gives this holder its own copy of the drawable, so setting one tile's color
            // does not affect tiles that share the same background resource.
            particleBackground = (GradientDrawable) itemView.findViewById(R.id.iv_particle).getBackground().mutate();
            particleContainer = itemView.findViewById(R.id.iv_particle_ll);
            particleLayout = itemView.findViewById(R.id.item_particle_layout);
            leftCenterView = itemView.findViewById(R.id.item_left_center);
            rightCenterView = itemView.findViewById(R.id.item_right_center);
            topCenterView = itemView.findViewById(R.id.item_top_center);
            bottomCenterView = itemView.findViewById(R.id.item_bottom_center);
        }
    }
}
