/*
 * Lists font choices for text editing. Position 0 is a store entry, position 1 is a built-in font
 * shown from a drawable, and every later position is a downloadable font. A later row shows a
 * download marker until a .ttf file named after its resource exists in the font folder. Clicks
 * report whether that file exists, its path and its resource name, so the listener can choose
 * between applying the font and downloading it.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.ElementBean;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.GlideUtils;
import com.normedex.diy.utils.listener.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    static final int TYPE_PHOTO = 2;
    private Context mContext;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener = null;
    /**
     * The constructor replaces this with the caller's list object, so the adapter reads that list
     * directly and does not keep its own copy.
     */
    private List<ElementBean> fontData = new ArrayList<>();

    public FontAdapter(Context context, List<ElementBean> list) {
        fontData = list;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same edit_text_font layout.
        View view = inflater.inflate(R.layout.edit_text_font, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FontViewHolder holder, final int position) {
        // Row 0 shows only the store icon and hides both the font frame and the download marker.
        if (position == 0) {
            holder.ivStore.setVisibility(View.VISIBLE);
            holder.rlLayout.setVisibility(View.GONE);
            holder.ivLoad.setVisibility(View.GONE);
        } else {
            holder.ivStore.setVisibility(View.GONE);
            holder.rlLayout.setVisibility(View.VISIBLE);
            holder.ivLoad.setVisibility(View.VISIBLE);
            // The selected font's frame is drawn in its selected state, read from isSelect on the
            // entry.
            holder.rlLayout.setSelected(fontData.get(position).isSelect());
            // Row 1 is bundled with the app, so it never shows a download marker and its cover is
            // a local drawable.
            if (position == 1) {
                holder.ivLoad.setVisibility(View.GONE);
                holder.ivFont.setImageResource(R.drawable.ic_font_laihu);
            } else {
                GlideUtils.getInstance().glideLoad(mContext, GlideUtils.getHttpUrl(fontData.get(position).getCover()), holder.ivFont);
                // The file name is the resource value plus .ttf, so a resource of 12 is looked up
                // as 12.ttf in the font folder. The marker stays visible while that file is
                // missing.
                if (FileUtils.isFileExists(FileUtils.getFontPath() + fontData.get(position).getResource() + ".ttf")) {
                    holder.ivLoad.setVisibility(View.GONE);
                } else {
                    holder.ivLoad.setVisibility(View.VISIBLE);
                }
            }
        }

        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (onItemClickListener != null) {
                    // Rows 0 and 1 always report as existing, with an empty path and an empty
                    // resource.
                    if (position == 0 || position == 1) {
                        onItemClickListener.onClick(true, "", "", position);
                    } else {
                        // The file check is repeated at click time, so a download that finishes
                        // after binding is already seen as present.
                        String path = FileUtils.getFontPath() + fontData.get(position).getResource() + ".ttf";
                        onItemClickListener.onClick(FileUtils.isFileExists(path), path, fontData.get(position).getResource() + "", position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontData.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    @Override
    public long getItemId(int i) {
        // The position itself is used as the item id.
        return i;
    }

    public interface OnItemClickListener {
        /**
         * isExists tells whether the .ttf file at path is on disk, resource is the entry's
         * resource as text, and position is the bound row.
         */
        void onClick(boolean isExists, String path, String resource, int position);
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivFont;// 封面图片
        private ImageView ivLoad;// 状态图片
        private ImageView ivStore;// 状态图片
        private RelativeLayout rlLayout;

        public FontViewHolder(View view) {
            super(view);
            rlLayout = view.findViewById(R.id.rl_font);
            ivFont = view.findViewById(R.id.iv_font);
            ivLoad = view.findViewById(R.id.iv_font_load);
            ivStore = view.findViewById(R.id.iv_font_store);
        }
    }
}
