/*
 * Displays LabelBean themes as selectable tiles with a name and rounded image, tracking one
 * selected index. A tap first moves the selection, which rebinds every tile so only the tapped one
 * appears selected, then reports the theme and its position to an optional ThemeSelectListener.
 * mContext is filled in onCreateViewHolder and used for image loading.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.LabelBean;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;


public class HandShareThemeAdapter extends BaseAdapter<HandShareThemeAdapter.EleViewHolder, LabelBean> {

    /**
     * Index of the highlighted tile; it starts at 0, so the first theme is selected before any
     * tap, and it is not checked against the list size.
     */
    private int selectedPosition = 0;

    /**
     * A full rebind is needed because both the old and the new tile change state, e.g. moving from
     * 0 to 3 clears tile 0 and marks tile 3.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public interface ThemeSelectListener{
        void onThemeSelected(LabelBean label,int position);
    }

    private ThemeSelectListener listener = null;

    /**
     * Static accessor used from the anonymous click listener inside onBindViewHolder.
     */
    static ThemeSelectListener getListener(HandShareThemeAdapter handShareThemeAdapter) {
        return handShareThemeAdapter.listener;
    }

    public void setListener(ThemeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * Empties the backing list and logs rather than rethrows any exception; it does not notify
     * RecyclerView, so callers refresh the view themselves.
     */
    public void clearItems(){
        try{
            getData().clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EleViewHolder holder, final int position) {
        final LabelBean theme = getData().get(position);
        if (theme != null) {
            // Selected state is set on every bind, so a recycled tile drops a highlight left from
            // its previous position.
            EleViewHolder.getLayout(holder).setSelected(this.selectedPosition == position);
            EleViewHolder.getName(holder).setText(theme.getName());
            ImageLoader.getInstance().loadImageRound(
                    mContext,
                    ImageLoader.getFullUrl(theme.getImageUrl()),
                    EleViewHolder.getImage(holder)
            );


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection moves before the listener runs, so the listener already sees the
                    // adapter pointing at the new position.
                    setSelectedPosition(position);
                    // Without a listener a tap only changes the highlight.
                    if (getListener(HandShareThemeAdapter.this) != null) {
                        getListener(HandShareThemeAdapter.this).onThemeSelected(theme, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public EleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View holder = LayoutInflater.from(mContext).inflate(R.layout.item_book_theme_view, viewGroup, false);
        return new EleViewHolder(holder);
    }

    /**
     * Caches the tile's container, image and name views for binding.
     */
    public static class EleViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        private RoundishImageView image;
        private TextView name;
        private ImageView select;

        public EleViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.item_layout);
            image = itemView.findViewById(R.id.item_image);
            name = itemView.findViewById(R.id.item_name);
            select = itemView.findViewById(R.id.item_select);
        }

        static RoundishImageView getImage(EleViewHolder eleViewHolder) {
            return eleViewHolder.image;
        }

        static RelativeLayout getLayout(EleViewHolder eleViewHolder) {
            return eleViewHolder.layout;
        }

        static TextView getName(EleViewHolder eleViewHolder) {
            return eleViewHolder.name;
        }
    }




}
