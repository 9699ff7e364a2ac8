package com.normedex.diy.mvp.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于多类型 RecyclerView 的各种 item 的 ViewHolder 的基类，
 * 规范了绑定数据的接口。
 */
public abstract class BaseMulViewHolder<T extends ViewHolderItem> extends RecyclerView.ViewHolder {

    public BaseMulViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called with the item for this holder's position. Each subclass fills its own views from it.
     */
    public abstract void bind(T item);
}
