package com.normedex.diy.mvp.ui.entity;

/**
 * Answer of saving a hand account: how many the user has, whether it is the first, the gold got.
 */
public class EditSaveBean extends BaseBean {

    private int count;
    private int first;
    private int journal;

    public int getCount() {
        return count;
    }

    public int getFirst() {
        return first;
    }

    public int getJournal() {
        return journal;
    }
}
