/*
 * Holds one set of brush attributes, and every getter and setter reads or writes a single field.
 * create copies all the fields and gives the copy a copy of the colour object, so later colour
 * changes on either side do not touch the other. serializeCreate starts from create and then
 * replaces a bitmap colour with an empty bitmap colour of the same type.
 */
package com.rallatec.draw;

import android.graphics.Bitmap;
import android.graphics.PathDashPathEffect;

import com.rallatec.draw.core.IDrawPen;

/**
 * 画笔属性：画笔、形状、粗细、颜色、透明度、线条样式和纹理地址。
 * 设置方法返回自身，便于链式调用。
 */
public class DoodlePaintAttrs {

    private DrawPen pen;
    private DrawShape shape;
    private float size;
    private DrawColor color;
    /**
     * Starts fully opaque.
     */
    private int alpha = 255;
    private DrawColorShape colorShape;
    /**
     * Default style for path dash effects until setPathStyle changes it.
     */
    private PathDashPathEffect.Style pathStyle = PathDashPathEffect.Style.ROTATE;
    private String pathUrl;

    public DrawPen pen() {
        return pen;
    }

    public DoodlePaintAttrs pen(IDrawPen pen) {
        // Stores the pen's DrawPen form; a null pen clears it.
        this.pen = pen == null ? null : pen.getDPen();
        return this;
    }

    public DrawShape shape() {
        return shape;
    }

    public DoodlePaintAttrs shape(DrawShape shape) {
        this.shape = shape;
        return this;
    }

    public float size() {
        return size;
    }

    public DoodlePaintAttrs size(float size) {
        this.size = size;
        return this;
    }

    public DrawColor color() {
        return color;
    }

    public DoodlePaintAttrs color(DrawColor color) {
        this.color = color;
        return this;
    }

    public int alpha() {
        return alpha;
    }

    /**
     * 0 (transparent) to 255 (opaque); a fraction is dropped.
     */
    public DoodlePaintAttrs alpha(float alpha) {
        // The cast drops the fraction, so 127.9 becomes 127; no clamping is done, so values
        // outside 0 to 255 are stored as given.
        this.alpha = (int) alpha;
        return this;
    }

    public DrawColorShape colorShape() {
        return colorShape;
    }

    public DoodlePaintAttrs colorShape(DrawColorShape colorShape) {
        this.colorShape = colorShape;
        return this;
    }

    public PathDashPathEffect.Style getPathStyle() {
        return pathStyle;
    }

    public DoodlePaintAttrs setPathStyle(PathDashPathEffect.Style pathStyle) {
        this.pathStyle = pathStyle;
        return this;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public DoodlePaintAttrs setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
        return this;
    }

    /**
     * Copy for an item or an undo record. The colour is copied and keeps its bitmap.
     */
    public static DoodlePaintAttrs create(DoodlePaintAttrs attrs) {
        // Every field is assigned directly except the colour, so pen, shape, colour shape, style
        // and URL refer to the same objects as in the source.
        DoodlePaintAttrs copy = new DoodlePaintAttrs();
        copy.pen = attrs.pen;
        copy.shape = attrs.shape;
        copy.size = attrs.size;
        // DrawColor.copy gives a new colour object that shares the bitmap, so setColor on the copy
        // leaves the source unchanged.
        copy.color = attrs.color == null ? null : attrs.color.copy();
        copy.alpha = attrs.alpha;
        copy.colorShape = attrs.colorShape;
        copy.pathStyle = attrs.pathStyle;
        copy.pathUrl = attrs.pathUrl;
        return copy;
    }

    /**
     * Copy for serialization: as create, but a bitmap colour keeps only its type, so no bitmap is
     * held by the saved data. The texture is found again through pathUrl.
     */
    public static DoodlePaintAttrs serializeCreate(DoodlePaintAttrs attrs) {
        DoodlePaintAttrs copy = create(attrs);
        if (attrs.color != null && attrs.color.getType() == DrawColor.Type.BITMAP) {
            // The new colour keeps type BITMAP but has int colour 0 and an empty hex string;
            // config reads neither for a bitmap colour.
            copy.color = new DrawColor((Bitmap) null);
        }
        return copy;
    }
}
