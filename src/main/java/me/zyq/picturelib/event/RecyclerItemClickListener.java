/*
 * Turns single taps on a RecyclerView into item clicks. Each intercepted event is fed to a
 * GestureDetector, and only when it reports a tap and a child lies under the touch point is that
 * child's adapter position passed to the listener. onInterceptTouchEvent always returns false, so
 * the RecyclerView keeps handling every event itself.
 */
package me.zyq.picturelib.event;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的条目点击：单击落在某个条目上时回调该条目和它的位置。
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        // Only onSingleTapUp returns true, so the detector reports true essentially only for the
        // up event that completes a tap.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            int position = view.getChildAdapterPosition(child);
            // Children without a current adapter position give NO_POSITION and are ignored.
            if (position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(child, position);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
