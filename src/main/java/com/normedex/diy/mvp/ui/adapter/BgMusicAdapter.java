/*
 * Lists background-music choices with a single selected entry, where item 0 is the "no music"
 * option and every other item shows its artwork. Tapping a different row moves the selection,
 * redraws the list and tells the MusicSelectListener. The host can also set the selection directly
 * through setSelectedPosition.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.BgMusicBean;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

public class BgMusicAdapter extends BaseAdapter<BgMusicAdapter.BgMusicHolder, BgMusicBean> {

    /**
     * Starts at 0, so the "no music" entry is selected until something else is chosen.
     */
    private int selectedPosition = 0;
    private BgMusicAdapter.MusicSelectListener musicListener = null;

    public interface MusicSelectListener {
        void onMusicSelected(BgMusicBean bean, int position);
    }

    public void setMusicListener(BgMusicAdapter.MusicSelectListener musicListener) {
        this.musicListener = musicListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because both the old row and the new row must redraw their
        // selected state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    public static class BgMusicHolder extends RecyclerView.ViewHolder {
        private RoundishImageView musicImage;
        private RelativeLayout noMusicLayout;
        private TextView titleView;
        private LinearLayout musicLayout;

        public BgMusicHolder(View view) {
            super(view);

            musicImage = view.findViewById(R.id.image_music);
            noMusicLayout = view.findViewById(R.id.rl_no_music);
            titleView = view.findViewById(R.id.tv_title);
            musicLayout = view.findViewById(R.id.ll_music);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BgMusicHolder holder, int position) {
        final BgMusicBean bean = getData().get(position);
        try {

            holder.titleView.setText(bean.getName());

            // the first item stands for "no music"
            holder.noMusicLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.musicLayout.setVisibility(position != 0 ? View.VISIBLE : View.GONE);

            holder.noMusicLayout.setSelected(position == selectedPosition);
            // Both layouts get the same selected flag, but only the one made visible above is
            // seen.
            holder.musicLayout.setSelected(position == selectedPosition);

            // getBgImage() is used as a drawable resource id, even for item 0, whose music layout
            // is hidden.
            holder.musicImage.setImageDrawable(mContext.getResources().getDrawable(bean.getBgImage()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The click handler is set outside the try, so a row whose binding threw still responds to
        // taps.
        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // A tap on the row that is already selected does nothing. With no listener set,
                // taps change nothing, not even the highlight.
                if (musicListener != null && selectedPosition != position) {
                    selectedPosition = position;
                    // Assigning the field first and then calling the setter stores the same value
                    // twice; the call is what triggers the redraw.
                    setSelectedPosition(selectedPosition);
                    musicListener.onMusicSelected(bean, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public BgMusicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_bg_music, parent, false);
        return new BgMusicHolder(view);
    }
}
