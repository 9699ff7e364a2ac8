/*
 * Feeds a RecyclerView with the picked report photos followed by one add tile, showing at most
 * MAX_COUNT cells. getItemCount and getItemViewType decide the layout, and the add tile is present
 * only while fewer than MAX_COUNT photos exist. onCreateViewHolder inflates a layout per view type
 * and stores the parent's context in mContext, which onBindViewHolder later hands to Glide. Taps
 * go to three optional listeners that callers set, and each is null-checked, so an unset listener
 * makes the tap do nothing.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BaseAdapter;

import java.io.File;

import me.zyq.picturelib.entity.PhotoBean;
import me.zyq.picturelib.utils.ContextUtils;

/**
 * Both view types share RecyclerView.ViewHolder as the holder type, and onBindViewHolder tells
 * them apart with instanceof.
 */
public class ReportImageAdapter extends BaseAdapter<RecyclerView.ViewHolder, PhotoBean> {
    static final int TYPE_ADD = 1;
    static final int TYPE_IMAGE = 2;
    public static final int MAX_COUNT = 4;

    private OnItemSelectListener selectListener = null;
    private OnItemClickListener itemClickListener = null;
    private OnAddListener addListener = null;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setAddListener(OnAddListener addListener) {
        this.addListener = addListener;
    }

    @Override
    public int getItemCount() {
        // one extra slot for the add button, capped at MAX_COUNT
        int count = getData().size() + 1;
        // For example, 2 photos give 3 cells (two images and the add tile), while 4 photos give 5,
        // capped to 4, so the add tile is dropped.
        return count > MAX_COUNT ? MAX_COUNT : count;
    }

    @Override
    public int getItemViewType(int position) {
        // The add type goes only to the index just past the last photo, so with MAX_COUNT photos
        // that index falls outside getItemCount and every cell is an image.
        if (position == getData().size() && position != MAX_COUNT) {
            return TYPE_ADD;
        }
        return TYPE_IMAGE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
       // Image holders are only bound at indexes below the photo count, so the get below stays in
       // range.
       if (holder instanceof ImageViewHolder){
            PhotoBean photoBean = getData().get(position);
            if(photoBean != null) {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // The stored path is turned into a file Uri for Glide to load.
                Uri uri = Uri.fromFile(new File(photoBean.getPath()));
                // The Glide load is skipped unless ContextUtils accepts mContext, which is set in
                // onCreateViewHolder.
                if (ContextUtils.isValid(mContext)) {
                    Glide.with(mContext)
                            .load(uri)
                            .into(imageViewHolder.imageView);
                }
                // The click reports the position captured when this holder was bound.
                imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null){
                            itemClickListener.onItemClick(v, position);
                        }
                    }
                });
                // A tap on the selection overlay is reported separately from a tap on the photo
                // itself.
                imageViewHolder.selectedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectListener != null){
                            selectListener.onItemSelect(position);
                        }
                    }
                });
            }
        }else {
            AddViewHolder addViewHolder = (AddViewHolder)holder;
            // Shows the photo count against the limit, for example "2/4" with two photos.
            addViewHolder.numText.setText(getData().size() + "/" + MAX_COUNT);
            addViewHolder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addListener != null){
                        addListener.onAdd();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept in the field because onBindViewHolder needs a context for Glide.
        mContext = parent.getContext();
        if (viewType == TYPE_ADD){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_report_image_add, parent, false);
            return new AddViewHolder(view);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_report_image, parent, false);
            return new ImageViewHolder(view);
        }
    }

    /**
     * Holds the photo view and the overlay view whose taps are routed to the item and select
     * listeners.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View selectedView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.v_selected);
        }
    }

    /**
     * Holds the tappable add area and the text that shows the count.
     */
    public static class AddViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout addLayout;
        private TextView numText;

        public AddViewHolder(View itemView) {
            super(itemView);
            addLayout = itemView.findViewById(R.id.iv_report_add);
            numText = itemView.findViewById(R.id.iv_report_add_num);
        }
    }

    /**
     * Receives the tapped view and its adapter position when a photo is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Called when the add tile is tapped, with no position.
     */
    public interface OnAddListener {
        void onAdd();
    }

    /**
     * Receives the adapter position when a photo's selection overlay is tapped.
     */
    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }
}
