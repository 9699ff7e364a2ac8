/*
 * Item that can be hit-tested at a point, selected or deselected, and reports integer Rect bounds.
 */
package com.rallatec.draw.core;

import android.graphics.Rect;

public interface IDrawSelectableItem extends IDrawItem {

    boolean contains(float x, float y);

    boolean isSelected();

    void setSelected(boolean selected);

    Rect getBounds();

}
