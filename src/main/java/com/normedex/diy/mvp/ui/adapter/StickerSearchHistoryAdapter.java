/*
 * Lists sticker search history strings, each row showing the text and a delete icon. A tap on the
 * row or on the icon is passed to one of two optional listeners, together with the string and the
 * row's position. Each listener is null-checked, and an exception it throws is printed rather than
 * propagated.
 */
package com.normedex.diy.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BaseAdapter;

import com.normedex.diy.mvp.ui.listener.ViewClickListener;

/**
 * @描述: 贴纸搜索历史Adapter
 */
public class StickerSearchHistoryAdapter extends BaseAdapter<StickerSearchHistoryAdapter.StickerSearchHistoryHolder, String> {

    /**
     * Both listeners are optional; while one is null, its taps are ignored.
     */
    private HistoryItemClickListener itemClickListener;
    private HistoryDeleteListener deleteListener;

    @NonNull
    @Override
    public StickerSearchHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_search_history, parent, false);
        return new StickerSearchHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerSearchHistoryHolder holder, int position) {
        String content = getData().get(position);
        // Null strings are not bound.
        if (content == null) {
            return;
        }
        try {
            holder.getContentView().setText(content);
            // The position passed on is the one from this bind, so callers that remove entries
            // should notify the adapter so the rows rebind with current positions.
            holder.getDeleteButton().setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (deleteListener != null) {
                        try {
                            deleteListener.onDeleteClick(content, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            holder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (itemClickListener != null) {
                        try {
                            itemClickListener.onItemClick(content, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    public void setItemClickListener(HistoryItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteListener(HistoryDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Holds the text and delete views, looked up once per inflated row.
     */
    public static class StickerSearchHistoryHolder extends RecyclerView.ViewHolder {

        private TextView contentView;
        private ImageView deleteButton;

        public StickerSearchHistoryHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
            deleteButton = itemView.findViewById(R.id.img_delete);
        }

        ImageView getDeleteButton() {
            return deleteButton;
        }

        TextView getContentView() {
            return contentView;
        }
    }

    public interface HistoryItemClickListener {

        /**
         * 选择监听
         *
         * @param content  内容
         * @param position 序号
         */
        void onItemClick(String content, int position);
    }

    public interface HistoryDeleteListener {

        /**
         * 删除监听
         *
         * @param content  内容
         * @param position 序号
         */
        void onDeleteClick(String content, int position);
    }
}
