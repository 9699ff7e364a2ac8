/*
 * A RecyclerView that remembers where a staggered grid was scrolled. When the view is detached
 * from the window, it saves the StaggeredGridLayoutManager state into a field. restoreState then
 * feeds that snapshot back to the current layout manager, but only if that manager is still a
 * staggered grid.
 */
package com.normedex.diy.widget.recycler;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class BRecyclerView extends RecyclerView {

    /**
     * Snapshot written only in onDetachedFromWindow and not cleared after a restore, so each
     * restoreState call reapplies the same snapshot until the next detach replaces it.
     */
    private Parcelable saveStates;

    private int mLastY;
    private int mLastX;

    public BRecyclerView(@NonNull Context context) {
        super(context);
    }

    public BRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Restores the staggered grid state saved when the view was detached.
     */
    public void restoreState(){
        if(saveStates == null){
            return;
        }

    // isInstance is false for a null layout manager, so a view without one skips the restore.
    if(StaggeredGridLayoutManager.class.isInstance(getLayoutManager())){
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) getLayoutManager();

            if(saveStates!=null)
            manager.onRestoreInstanceState(saveStates);

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        LayoutManager manager = getLayoutManager();
        try {
            if(StaggeredGridLayoutManager.class.isInstance(manager)){
                // Saved before calling super, and inside the try, so an exception while saving is
                // printed and the detach still completes.
                saveStates = ((StaggeredGridLayoutManager)manager).onSaveInstanceState();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }
}
