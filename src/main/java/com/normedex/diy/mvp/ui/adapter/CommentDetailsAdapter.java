/*
 * Shows the replies of one comment, one reply per row, by giving each row's ReplyView a one-entry
 * list and refreshing it. Item click, long-click and template listeners are stored in fields
 * through their setters.
 */
package com.normedex.diy.mvp.ui.adapter;

import java.util.ArrayList;
import java.util.Collections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.mvp.ui.listener.ItemClickListener;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.entity.CommentBean;
import com.normedex.diy.mvp.ui.entity.TemplateBean;
import com.normedex.diy.widget.ReplyView;
import com.normedex.diy.widget.recycler.BaseAdapter;

/**
 * 评论详情列表
 */
public class CommentDetailsAdapter extends BaseAdapter<CommentDetailsAdapter.CommentDetailsHolder, CommentBean.ReplyBean.ListBean> {
    private ItemClickListener itemListener;
    private ItemClickListener itemLongClickListener;
    private ReplyTemplateClickListener templateClickListener;

    public void setTemplateClickListener(ReplyTemplateClickListener templateClickListener) {
        this.templateClickListener = templateClickListener;
    }

    public void setItemLongClickListener(ItemClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentDetailsHolder holder, int position) {
        CommentBean.ReplyBean.ListBean bean = getData().get(position);
        if (bean != null) {
            try {
                // Each row hands only its own entry to its ReplyView, so every row renders its own reply.
                holder.replyView.setList(new ArrayList<>(Collections.singletonList(bean)));
                // The redraw uses the list that was just set. Any exception is logged so that a
                // single bad row does not stop the binding of the list.
                holder.replyView.refreshViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @NonNull
    @Override
    public CommentDetailsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_details, parent, false);
        return new CommentDetailsHolder(itemView);
    }

    @Override
    public void onViewRecycled(@NonNull CommentDetailsHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ReplyTemplateClickListener {
        /**
         * Reports the tapped TemplateBean and its index.
         */
        void onTemplateClick(TemplateBean template, int index);
    }

    public static class CommentDetailsHolder extends RecyclerView.ViewHolder {
        public ReplyView replyView;

        public CommentDetailsHolder(@NonNull View itemView) {
            super(itemView);
            replyView = itemView.findViewById(R.id.item_reply);
        }
    }
}
