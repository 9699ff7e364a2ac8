/*
 * Binds a list of CityBean entries into square city tiles, each showing a name, a study count and
 * a background that comes either from a local drawable resource or from a logo image loaded with
 * Glide. The host sets the tile size, the background source and a click listener.
 * onCreateViewHolder records the context that onBindViewHolder later passes to Glide, so views are
 * created before they are bound. Each holder keeps its pending Glide target, so a recycled tile
 * can cancel the previous load before starting a new one.
 */
package com.normedex.diy.mvp.ui.study.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.entity.CityBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ItemClickListener;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class CityAdapter extends BaseAdapter<CityAdapter.CityViewHolder, CityBean> {

    /**
     * Receives the tapped CityBean and its bind-time position; taps are ignored while it is null.
     */
    private ItemClickListener<CityBean> listener;
    /**
     * Side length used for both the width and the height of each tile; with the default 0 each
     * tile is laid out at zero size until setItemSize is called.
     */
    private int itemSize = 0;

    public CityAdapter() {
    }

    public void setListener(ItemClickListener<CityBean> listener) {
        this.listener = listener;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder viewHolder, int i) {
        final CityBean cityBean = getData().get(i);

        if (cityBean != null) {
            RelativeLayout rlMenuLayout = viewHolder.menuLayout;

            // Relies on the tile's parent being a RelativeLayout; the params object is edited in
            // place, so each bind resizes the tile to the current itemSize, e.g. itemSize 300
            // gives a 300 by 300 tile.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlMenuLayout.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;

            try {
                viewHolder.addressView.setText(cityBean.getName());

                // Clears the load started when this holder was last bound; without it a slow image
                // for an earlier city could arrive after recycling and replace this city's
                // background.
                if (viewHolder.logoTarget != null) {
                    Glide.with(mContext).clear(viewHolder.logoTarget);
                    viewHolder.logoTarget = null;
                }

                // Local mode takes the count from getNum and the background from getResourceId;
                // remote mode takes the count from getNowStudyNumber and the background from the
                // logo URL. Both append the same fixed text to the number.
                if (useLocalBackground) {
                    viewHolder.studyNumView.setText(cityBean.getNum() + "\u4eba\u6b63\u5728\u5b66\u4e60");
                    viewHolder.menuLayout.setBackgroundResource(cityBean.getResourceId());
                } else {
                    viewHolder.studyNumView.setText(cityBean.getNowStudyNumber() + "\u4eba\u6b63\u5728\u5b66\u4e60");

                    try{
                        // The returned target is stored on the holder so the next bind can clear
                        // it. skipMemoryCache keeps the decoded logo out of Glide's memory cache,
                        // and OutOfMemoryError is caught along with exceptions, so a failed load
                        // leaves the tile without a new background instead of crashing.
                        viewHolder.logoTarget = Glide.with(mContext).
                                load(ImageLoader.getImageUrl(cityBean.getLogo()))
                                .skipMemoryCache(true)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        try{
                                            // The drawable is applied only when it arrives, so the
                                            // tile keeps whatever background it had until then.
                                            viewHolder.menuLayout.setBackground(resource);
                                        }catch (OutOfMemoryError | Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }catch (OutOfMemoryError | Exception e){
                        e.printStackTrace();
                    }

                }

                // Captures the bind-time index i, so the position reported is the one from the
                // last bind; the listener field is read at click time, so setting it later still
                // takes effect.
                viewHolder.menuLayout.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(cityBean, i);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup bv, int i) {
        // onBindViewHolder passes this context to Glide.with.
        mContext = bv.getContext();
        View itemView = LayoutInflater.from(bv.getContext()).inflate(R.layout.item_study_city, bv, false);
        return new CityViewHolder(itemView);
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView addressView;
        private TextView studyNumView;
        private TextView moreView;

        private RelativeLayout menuLayout;

        private SimpleTarget<Drawable> logoTarget;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);

            addressView = itemView.findViewById(R.id.tv_address);
            studyNumView = itemView.findViewById(R.id.tv_study_num);
            moreView = itemView.findViewById(R.id.tv_more);
            menuLayout = itemView.findViewById(R.id.rl_menu);

            addressView.setVisibility(View.VISIBLE);
            studyNumView.setVisibility(View.VISIBLE);
            // The third text view is hidden on every city tile; only the name and the count are
            // shown.
            moreView.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the branch in onBindViewHolder; changing it does not notify, so existing tiles
     * switch only when they are next bound.
     */
    private boolean useLocalBackground = false;

    public void setUseLocalBackground(boolean useLocalBackground) {
        this.useLocalBackground = useLocalBackground;
    }
}
