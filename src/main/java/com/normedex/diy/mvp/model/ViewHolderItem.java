package com.normedex.diy.mvp.model;

/**
 * An item of a multi-type list, bound by a {@link BaseMulViewHolder}.
 */
public interface ViewHolderItem {
}
