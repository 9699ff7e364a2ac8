package com.normedex.diy.widget.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Adds spacing between the items of a list or grid. All sizes are in pixels.
 */
public class ReDecorationUtils {

    /** Vertical list: space below every item. */
    public static void setItemDecoration(RecyclerView recyclerView, int space) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = space;
            }
        });
    }

    /** Horizontal list: space after every item but the last. */
    public static void setHItemDecoration(RecyclerView recyclerView, int space) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                outRect.right = position == state.getItemCount() - 1 ? 0 : space;
            }
        });
    }

    /** Grid: half the space on each side of every item, so neighbours are a whole space apart. */
    public static void setGridItemDecoration(RecyclerView recyclerView, int space) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(space / 2, space / 2, space / 2, space / 2);
            }
        });
    }

    /** Vertical list: space above every item. */
    public static void addSpaceDecoration(RecyclerView recyclerView, int space) {
        addSpaceDecoration(recyclerView, space, true);
    }

    /**
     * Vertical list: space between items; with includeFirst the first item gets it above too.
     */
    public static void addSpaceDecoration(RecyclerView recyclerView, int space, boolean includeFirst) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                outRect.top = position == 0 && !includeFirst ? 0 : space;
            }
        });
    }

    /** Grid or list: space above every item. */
    public static void addGridTopSpacing(RecyclerView recyclerView, int space) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = space;
            }
        });
    }

    /** Grid or list: space below every item. */
    public static void addGridBottomSpacing(RecyclerView recyclerView, int space) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = space;
            }
        });
    }

    /** Grid with the layout manager's span count: equal space between columns and rows. */
    public static void addGridSpace(RecyclerView recyclerView, int space) {
        addGridSpacing(recyclerView, space, 0, false);
    }

    /** Grid of spanCount columns: equal space between columns and rows, none at the edges. */
    public static void addGridSpacing(RecyclerView recyclerView, int space, int spanCount) {
        addGridSpacing(recyclerView, space, spanCount, false);
    }

    /**
     * Grid of spanCount columns (0: the layout manager's): equal space between columns and rows;
     * with includeEdge also around the outside.
     */
    public static void addGridSpacing(RecyclerView recyclerView, int space, int spanCount, boolean includeEdge) {
        recyclerView.addItemDecoration(new GridSpacing(space, spanCount, includeEdge));
    }

    /** Same as {@link #addGridSpacing(RecyclerView, int, int, boolean)}. */
    public static void addGridEdgeSpacing(RecyclerView recyclerView, int space, int spanCount, boolean includeEdge) {
        addGridSpacing(recyclerView, space, spanCount, includeEdge);
    }

    private static class GridSpacing extends RecyclerView.ItemDecoration {
        private final int space;
        private final int spanCount;
        private final boolean includeEdge;

        GridSpacing(int space, int spanCount, boolean includeEdge) {
            this.space = space;
            this.spanCount = spanCount;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position < 0) return;
            int spans = spanCount;
            if (spans <= 0) {
                RecyclerView.LayoutManager lm = parent.getLayoutManager();
                if (lm instanceof GridLayoutManager) spans = ((GridLayoutManager) lm).getSpanCount();
                else if (lm instanceof StaggeredGridLayoutManager) spans = ((StaggeredGridLayoutManager) lm).getSpanCount();
                else spans = 1;
            }
            int column = position % spans;
            if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                if (spanIndex >= 0) column = spanIndex;
            }
            if (includeEdge) {
                outRect.left = space - column * space / spans;
                outRect.right = (column + 1) * space / spans;
                if (position < spans) outRect.top = space;
                outRect.bottom = space;
            } else {
                outRect.left = column * space / spans;
                outRect.right = space - (column + 1) * space / spans;
                if (position >= spans) outRect.top = space;
            }
        }
    }
}
