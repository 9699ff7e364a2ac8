/*
 * Binds a caller-supplied list of PhotoBean entries into a RecyclerView, using one item layout for
 * every row. Position 0 is drawn as a label-only entry with no image, while every other position
 * shows the bean's drawable resource over a fixed background color. Each row's selected state
 * mirrors the bean's isSelect flag. A tap anywhere on a row goes to the registered click listener
 * with the row's current adapter position.
 */
package me.zyq.picturelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import me.zyq.picturelib.R;
import me.zyq.picturelib.entity.PhotoBean;

public class CropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_ADD = 1;
    static final int TYPE_PHOTO = 2;
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<PhotoBean> photoPaths = new ArrayList<>();

    private OnItemDelListener onItemDelListener = null;
    private OnItemClickListener onItemClickListener = null;
    private OnItemAddListener onItemAddListener = null;

    /**
     * The list is kept by reference, so the caller's later edits show up here but need a matching
     * notify call before RecyclerView redraws.
     */
    public CropAdapter(Context mContext, ArrayList<PhotoBean> photoPaths) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is ignored because getItemViewType reports TYPE_PHOTO for every row.
        view = inflater.inflate(R.layout.clip_item_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the position at click time, rather than using the bound position, keeps
                // it correct after rows move. NO_POSITION comes back while the row is being
                // removed or not yet laid out, and such clicks are dropped.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onClick(v, pos);
                }
            }
        });
        if (holder instanceof PhotoViewHolder) {
            if (position == 0){
                PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
                photoHolder.rlLayout.setSelected(photoPaths.get(0).isSelect());
                photoHolder.tvText.setVisibility(View.VISIBLE);
                // Clearing the image matters because a holder recycled from a later row would
                // still show that row's resource.
                photoHolder.ivPhoto.setImageBitmap(null);
            }else {
                PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
                // Hiding the label undoes the visibility set when this holder last showed position
                // 0.
                photoHolder.tvText.setVisibility(View.GONE);
                photoHolder.ivPhoto.setBackgroundColor(mContext.getResources().getColor(R.color.clip_item_tr));
                photoHolder.rlLayout.setSelected(photoPaths.get(position).isSelect());
                photoHolder.ivPhoto.setImageResource(photoPaths.get(position).getRid());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        return TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    public void setOnItemDelListener(OnItemDelListener onItemDelListener) {
        this.onItemDelListener = onItemDelListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    public interface OnItemDelListener {
        void onItemDel(int position);
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public interface OnItemAddListener {
        void onAdd();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlLayout;
        private ImageView ivPhoto;
        private TextView tvText;

        /**
         * Looks up the three child views once, so each bind reuses them instead of searching the
         * item view again.
         */
        public PhotoViewHolder(View itemView) {
            super(itemView);
            rlLayout = itemView.findViewById(R.id.rl_layout);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvText = itemView.findViewById(R.id.tv_text);
        }
    }
}
