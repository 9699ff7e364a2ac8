package com.normedex.diy.dress;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.normedex.diy.ScreenTest;

/** Shared steps of the dress-up screens' tests: the filled lists. */
abstract class DressScreenTest extends ScreenTest {

    /** The shown list with at least one item under v (the first such, depth first; a pager's own list is passed through). */
    protected static RecyclerView filled(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0
                && !(v.getParent() instanceof ViewPager2)) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = filled(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
