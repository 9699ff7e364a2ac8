package com.normedex.diy.widget.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A header laid over the top of a vertical RecyclerView (in the same parent) that scrolls away
 * with the list: the list leaves room for it above its first item and moves it as it scrolls.
 */
public class CRecyclerViewHeader extends RelativeLayout {
    private RecyclerView recyclerView;

    public CRecyclerViewHeader(Context context) {
        super(context);
    }

    public CRecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CRecyclerViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView || recyclerView == null) return;
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getHeight();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                follow();
            }
        });
        setVisibility(VISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && recyclerView != null) {
            // The room left above the first item follows the header's height.
            recyclerView.invalidateItemDecorations();
            follow();
        }
    }

    private void follow() {
        setTranslationY(-recyclerView.computeVerticalScrollOffset());
    }
}
