package com.normedex.diy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the screens' tests: intents, and the lists on a screen. */
public abstract class ScreenTest extends AppTest {

    protected static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    protected static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = recycler(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The item count of the list in this view (-1 while it has none). */
    protected static int count(View list) {
        RecyclerView r = recycler(list);
        return r == null || r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }
}
