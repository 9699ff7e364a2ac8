package com.normedex.diy.dress;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.normedex.diy.AppTest;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the dress-up screens' tests: a user signed in on the backend and in the app. */
abstract class DressScreenTest extends AppTest {

    protected static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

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

    protected static int count(RecyclerView r) {
        return r == null || r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }
}
