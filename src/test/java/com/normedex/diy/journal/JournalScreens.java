package com.normedex.diy.journal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.ScreenTest;

/** Shared steps of the journal screens' tests: a signed-in user, and the lists inside the pull-to-refresh layouts. */
public abstract class JournalScreens extends ScreenTest {

    /** The first shown RecyclerView inside the view with this id, topmost window first. */
    protected static RecyclerView list(int id) {
        View v = find(id);
        return v == null ? null : recycler(v);
    }

    protected static int count(int id) {
        RecyclerView r = list(id);
        return r == null || r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /** Taps the list's row at this position, as a user would. */
    protected static void tapRow(int id, int position) {
        waitFor(() -> list(id).getAdapter() != null && list(id).getAdapter().getItemCount() > position, 10000);
        RecyclerView r = list(id);
        r.scrollToPosition(position);
        idle();
        r.measure(View.MeasureSpec.makeMeasureSpec(r.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(r.getHeight(), 2000), View.MeasureSpec.EXACTLY));
        r.layout(r.getLeft(), r.getTop(), r.getRight(), r.getTop() + Math.max(r.getHeight(), 2000));
        idleFor(1000);
        r.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
