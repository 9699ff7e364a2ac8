package com.rallatec.draw.core;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.rallatec.draw.DoodlePaintAttrs;
import com.rallatec.draw.DrawColor;
import com.rallatec.draw.DrawPen;
import com.rallatec.draw.DrawShape;
import com.rallatec.draw.entity.ItemDoodleData;

/**
 * An element on the drawing surface: text, bitmap or path. It keeps its data in an
 * ItemDoodleData, is placed by a location, turned about a pivot and scaled.
 */
public interface IDrawItem {

    void setDoodle(IDraw doodle);

    IDraw getDoodle();

    ItemDoodleData getItemData();

    void setItemData(ItemDoodleData itemData);

    void setPivotX(float pivotX);

    float getPivotX();

    void setPivotY(float pivotY);

    float getPivotY();

    void setItemRotate(float itemRotate);

    float getItemRotate();

    void setLocation(float x, float y);

    /**
     * Same as setLocation, without a redraw.
     */
    void setTemplateLocation(float x, float y);

    PointF getLocation();

    DoodlePaintAttrs getPaintAttrs();

    void setPaintAttrs(DoodlePaintAttrs attrs);

    IDrawPen getPen();

    void setPen(DrawPen pen);

    DrawShape getShape();

    void setShape(DrawShape shape);

    float getPenSize();

    void setPenSize(float size);

    float getSize();

    void setSize(float size);

    DrawColor getColor();

    void setColor(DrawColor color);

    void draw(Canvas canvas);

    /**
     * Drawn after every item's draw, so what is drawn here sits above all items.
     */
    void drawAtTheTop(Canvas canvas);

    boolean isNeedClipOutside();

    void setNeedClipOutside(boolean clipOutside);

    void onAdd();

    void onRemove();

    void refresh();

    boolean isDoodleEditable();

    void setScale(float scale);

    float getScale();

    void addItemListener(IDrawItemListener listener);

    void removeItemListener(IDrawItemListener listener);

    void setAlpha(int alpha);

    int getAlpha();
}
