package com.normedex.diy.social;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.normedex.diy.AppTest;

import java.lang.reflect.Field;

/** Finds list rows by the text they show. */
public final class Rows extends AppTest {
    private Rows() {
    }

    /** The list row (child of a RecyclerView) that shows this text in a window. */
    public static View row(String text) {
        for (View root : windows()) {
            View v = rowIn(root, text);
            if (v != null) return v;
        }
        return null;
    }

    /** The list row under this view that shows this text. */
    public static View rowIn(View v, String text) {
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

    /** Drags the row at from onto the row at to, as the list's ItemTouchHelper reports a drag to its callback. */
    static void drag(RecyclerView list, int from, int to) throws ReflectiveOperationException {
        ItemTouchHelper.Callback callback = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
                f.setAccessible(true);
                callback = (ItemTouchHelper.Callback) f.get(list.getItemDecorationAt(i));
            }
        }
        RecyclerView.ViewHolder moved = list.findViewHolderForAdapterPosition(from);
        callback.onSelectedChanged(moved, ItemTouchHelper.ACTION_STATE_DRAG);
        callback.onMove(list, moved, list.findViewHolderForAdapterPosition(to));
        idle();
        callback.clearView(list, moved);
        idle();
    }
}
