/*
 * Shows up to MAX tiles in a RecyclerView: one per PhotoBean, loaded from its file path with
 * Glide, followed by an add tile while fewer than MAX photos are listed. getItemCount and
 * getItemViewType together decide where the add tile sits, and onCreateViewHolder picks its layout
 * from that type. onBindViewHolder wires taps on the image, the v_selected view and the add icon
 * to the click, delete and add listeners, passing the bound position.
 */
package me.zyq.picturelib.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import me.zyq.picturelib.R;
import me.zyq.picturelib.entity.PhotoBean;
import me.zyq.picturelib.utils.AndroidLifecycleUtils;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_ADD = 1;
    static final int TYPE_PHOTO = 2;
    /**
     * MAX caps the number of tiles, the add tile included.
     */
    public static final int MAX = 5;
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<PhotoBean> photoPaths = new ArrayList<>();

    private OnItemDelListener onItemDelListener = null;
    private OnItemClickListener onItemClickListener = null;
    private OnItemAddListener onItemAddListener = null;

    /**
     * The list is held by reference; the caller edits it and then notifies the adapter.
     */
    public PhotoAdapter(Context mContext, ArrayList<PhotoBean> photoPaths) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ADD) {
            view = inflater.inflate(R.layout.item_add, parent, false);
            return new AddViewHolder(view);
        }
        view = inflater.inflate(R.layout.picker_item_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

                photoHolder.rlLayout.setSelected(photoPaths.get(position).isSelect());
                Uri uri = Uri.fromFile(new File(photoPaths.get(position).getPath()));

            // The Glide request is skipped when AndroidLifecycleUtils.canLoadImage rejects the
            // image view's context.
            if (AndroidLifecycleUtils.canLoadImage(photoHolder.ivPhoto.getContext())) {
                Glide.with(mContext).load(uri).into(photoHolder.ivPhoto);
            }

            // Both tap handlers capture position as bound, so they report the index from the last
            // bind of this holder.
            photoHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position);
                    }
                }
            });

            photoHolder.vSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemDelListener != null) {
                        onItemDelListener.onItemDel(position);
                    }
                }
            });
        } else {
            // Only TYPE_ADD rows create an AddViewHolder, so any holder that is not a
            // PhotoViewHolder is the add tile.
            AddViewHolder addHolder = (AddViewHolder) holder;


            addHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemAddListener != null) {
                        onItemAddListener.onAdd();
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 photos the count is 4, and position 3 equals the size, so it becomes the add
        // tile. With 5 photos the count is capped at 5, positions 0 to 4 are all photos, and no
        // add tile appears.
        if (position == photoPaths.size() && position != MAX) {
            return TYPE_ADD;
        }
        return TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        // The extra slot is for the add tile, capped at MAX: 0 photos give 1 tile, 4 give 5, and 5
        // or more give 5, so photos beyond the fifth are not shown.
        return photoPaths.size() + 1 > MAX ? MAX : photoPaths.size() + 1;
    }

    /**
     * Caches the container, image and delete-trigger views of one photo tile.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlLayout;
        private ImageView ivPhoto;
        private View vSelected;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            rlLayout = itemView.findViewById(R.id.rl_layout);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            vSelected = itemView.findViewById(R.id.v_selected);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivAdd;

        public AddViewHolder(View itemView) {
            super(itemView);
            ivAdd = itemView.findViewById(R.id.iv_add);
        }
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
}
