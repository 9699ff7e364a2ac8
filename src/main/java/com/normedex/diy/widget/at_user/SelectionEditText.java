/*
 * Edit text that reports each selection or caret change to an optional single listener and to a
 * list of listeners. It also forces the app-wide typeface whenever a typeface is set. The single
 * listener is replaced through its setter. List listeners are added, removed or cleared on their
 * own, and both kinds get the same start and end offsets.
 */
package com.normedex.diy.widget.at_user;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.normedex.diy.base.BaseApp;

import java.util.ArrayList;
import java.util.List;

public class SelectionEditText extends AppCompatEditText {
    /**
     * Holds at most one listener; setting a new one drops the old one. Passing null disables it,
     * and it does not affect the list.
     */
    private OnSelectionChangeListener onSelectionChangeListener;

    public interface OnSelectionChangeListener {
        void onSelectionChange(int selStart, int selEnd);
    }


    /**
     * Stays null until the first add, so remove and clear do nothing before then.
     */
    private List<OnSelectionChangeListener> onSelectionChangeListeners;

    public SelectionEditText(Context context) {
        super(context);
    }

    public SelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnSelectionChangeListener(OnSelectionChangeListener changeListener) {
        if (onSelectionChangeListeners == null) {
            onSelectionChangeListeners = new ArrayList<>();
        }
        // No duplicate check: adding the same listener twice makes it fire twice per change, and
        // one remove call drops only one entry.
        onSelectionChangeListeners.add(changeListener);
    }

    public void clearOnSelectionChangeListeners() {
        if (onSelectionChangeListeners != null) {
            onSelectionChangeListeners.clear();
        }
    }

    public void removeOnSelectionChangeListener(OnSelectionChangeListener changeListener) {
        if (onSelectionChangeListeners != null) {
            onSelectionChangeListeners.remove(changeListener);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The null checks let this run even when no listener is registered. The single listener
        // always fires before the list, which fires in insertion order.
        if (onSelectionChangeListener != null) {
            onSelectionChangeListener.onSelectionChange(selStart, selEnd);
        }
        if (onSelectionChangeListeners != null) {
            for (int i = 0; i < onSelectionChangeListeners.size(); i++) {
                onSelectionChangeListeners.get(i).onSelectionChange(selStart, selEnd);
            }
        }
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) {
        this.onSelectionChangeListener = onSelectionChangeListener;
    }


    @Override
    public void setTypeface(@Nullable Typeface tf) {
        // Applying tf first means the view still has the caller's typeface if the second call
        // throws.
        super.setTypeface(tf);
        try {
            // Prefer the app-wide typeface; fall back to the requested one if it can't be loaded
            super.setTypeface(BaseApp.typeface);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            super.setTypeface(tf);
        }
    }
}
