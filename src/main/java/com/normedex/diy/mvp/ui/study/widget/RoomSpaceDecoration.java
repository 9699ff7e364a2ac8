/*
 * Adds left spacing to items in a three-column grid based on adapter position. Only the left edge
 * is set; top, right and bottom stay zero.
 */
package com.normedex.diy.mvp.ui.study.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RoomSpaceDecoration extends RecyclerView.ItemDecoration {

    int firstColumnOffset;
    int secondColumnOffset;

    public RoomSpaceDecoration(int firstColumnOffset,int secondColumnOffset) {
        super();
        this.firstColumnOffset = firstColumnOffset;
        this.secondColumnOffset = secondColumnOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        // Positions 0, 3, 6 get no left gap, 1, 4, 7 get firstColumnOffset and 2, 5, 8 get
        // secondColumnOffset. A view without a position yields -1, and -1 % 3 is -1 in Java, so it
        // matches neither branch.
        int index = recyclerView.getChildAdapterPosition(view);
        if(index%3==2){
            rect.left = secondColumnOffset;
        }else if(index%3 == 1){
            rect.left = firstColumnOffset;
        }
    }

}
