package com.normedex.diy.social;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.AppTest;

/** Finds list rows by the text they show. */
final class Rows extends AppTest {
    private Rows() {
    }

    /** The list row (child of a RecyclerView) that shows this text in a window. */
    static View row(String text) {
        for (View root : windows()) {
            View v = rowIn(root, text);
            if (v != null) return v;
        }
        return null;
    }

    private static View rowIn(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View r = v;
            while (r.getParent() instanceof View && !(r.getParent() instanceof RecyclerView)) r = (View) r.getParent();
            return r.getParent() instanceof RecyclerView ? r : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = rowIn(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

}
