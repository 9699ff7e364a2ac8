/*
 * Contract for a doodle surface. It holds a bitmap, an ordered list of drawn items and undo/redo
 * stacks. It also exposes the view transform (translation, scale with a minimum and maximum,
 * rotation) and the bitmaps used for item controls. Callers add, reorder and remove IDrawItem
 * objects and record operations with saveDoStack. They configure drawing through the pen and the
 * paint attributes.
 */
package com.rallatec.draw.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;

import com.rallatec.draw.DoodlePaintAttrs;
import com.rallatec.draw.entity.ItemDoodleData;

import java.util.List;
import java.util.Map;

public interface IDraw {

    void setShowOriginal(boolean showOriginal);

    boolean isShowOriginal();

    void setIsDrawableOutside(boolean isDrawableOutside);

    boolean isDrawableOutside();

    void setPaintAttrs(DoodlePaintAttrs paintAttrs);

    DoodlePaintAttrs getPaintAttrs();

    Context getContext();

    Bitmap getBitmap();

    void setBitmap(Bitmap bitmap);
    void templateSetBitmap(Bitmap bitmap);

    float getUnitSize();

    int getItemCount();

    List<IDrawItem> getAllItem();

    int getRedoItemCount();

    /**
     * Stores item data under an operation type for undo and redo. getAllRedoItem returns the
     * stored entries as maps from Integer to ItemDoodleData.
     */
    void saveDoStack(int type, ItemDoodleData data);

    /**
     * Takes a number of steps and returns a boolean; isHaveRedo and isHaveUndo report whether
     * either stack has anything to apply.
     */
    boolean redo(int count);

    boolean undo(int count);

    boolean undo();

    boolean isHaveRedo();

    boolean isHaveUndo();

    List<Map<Integer, ItemDoodleData>> getAllRedoItem();

    void addItem(IDrawItem item);
    void templateAddItem(IDrawItem item);

    /**
     * Four layer-order operations follow, each taking the item to move and returning nothing.
     */
    void upItem(IDrawItem item);

    void downItem(IDrawItem item);

    void topItem(IDrawItem item);

    void bottomItem(IDrawItem item);

    void removeItem(IDrawItem item);

    void clear();

    void refresh();

    IDrawPen getPen();

    void setPen(IDrawPen pen);

    void save();


    /**
     * Seven icon getters follow, each returning a Bitmap.
     */
    Bitmap getCopyIcon();

    Bitmap getDeleteIcon();

    Bitmap getMirrorIcon();

    Bitmap getZoomIcon();

    Bitmap getZoomLRIcon();

    Bitmap getZoomTBIcon();

    Bitmap getRotateIcon();

    boolean isEditMode();

    float[] getMatrixValues();

    float getDoodleTranslationX();

    float getDoodleTranslationY();

    float getDoodleScale();

    /**
     * Rotation is exchanged as an int, while translation and scale use floats.
     */
    int getDoodleRotation();

    Bitmap getDoodleBitmap();

    int getDoodleWidth();

    int getDoodleHeight();

    void setDoodleMinScale(float scale);

    float getDoodleMinScale();

    void setDoodleMaxScale(float scale);

    float getDoodleMaxScale();

    void setDoodleScale(float scale, float centerX, float centerY);

    void setDoodleRotation(int rotate);

    void setDoodleTranslation(float x, float y);

    void setDoodleTranslationX(float x);

    void setDoodleTranslationY(float y);

    Matrix getMMatrix();

    /**
     * Looks up a Typeface by a path string.
     */
    Typeface getTypeface(String path);

}
