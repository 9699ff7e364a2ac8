package com.normedex.diy.study;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.normedex.diy.mvp.ui.study.entity.SeatBean;

import java.util.List;
import java.util.function.Predicate;

/** Finds the study screens' views: a shown text in any window, the row that takes its click, a drawn seat. */
final class StudyViews {
    private StudyViews() {
    }

    /** The topmost shown TextView with exactly this text, or null. */
    static TextView text(String text) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = first(roots.get(i), x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()));
            if (v != null) return (TextView) v;
        }
        return null;
    }

    /** Clicks the nearest view, v or an ancestor, that listens for clicks. */
    static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The seat view the room drew for seat id, or null. */
    static View seat(View root, int id) {
        return first(root, v -> v.getTag() instanceof SeatBean && ((SeatBean) v.getTag()).getId() == id);
    }

    private static View first(View v, Predicate<View> p) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = first(g.getChildAt(i), p);
                if (r != null) return r;
            }
        }
        return null;
    }
}
