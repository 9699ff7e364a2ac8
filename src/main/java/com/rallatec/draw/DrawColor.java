package com.rallatec.draw;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;

import com.rallatec.draw.core.IDrawColor;
import com.rallatec.draw.core.IDrawItem;

/**
 * 涂鸦颜色：纯色（int 或 "#RRGGBB" 字符串）或位图纹理。
 * 位图不参与序列化，模板加载时按画笔的 pathUrl 重新取回。
 */
public class DrawColor implements IDrawColor {

    public enum Type {
        COLOR, // 纯色
        BITMAP // 位图纹理
    }

    private Type type;
    private int color;
    private String hexColor = "";
    private transient Bitmap bitmap;

    public DrawColor(int color) {
        this.type = Type.COLOR;
        this.color = color;
    }

    /**
     * An empty string leaves the int colour at 0, which callers read as "no colour set".
     */
    public DrawColor(String hexColor) {
        this.type = Type.COLOR;
        this.hexColor = hexColor == null ? "" : hexColor;
        if (!TextUtils.isEmpty(this.hexColor)) {
            try {
                this.color = Color.parseColor(this.hexColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public DrawColor(Bitmap bitmap) {
        this.type = Type.BITMAP;
        this.bitmap = bitmap;
    }

    public Type getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getHEXColor() {
        return hexColor;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Plain colours set the paint colour (the hex string wins when set). A bitmap becomes a
     * repeating shader placed by the given matrix.
     */
    @Override
    public void config(IDrawItem item, Matrix matrix, Paint paint) {
        if (type == Type.BITMAP) {
            if (bitmap != null && !bitmap.isRecycled()) {
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                if (matrix != null) {
                    shader.setLocalMatrix(matrix);
                }
                paint.setShader(shader);
            }
        } else {
            int c = color;
            if (!TextUtils.isEmpty(hexColor)) {
                try {
                    c = Color.parseColor(hexColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            paint.setShader(null);
            paint.setColor(c);
        }
    }

    /**
     * The bitmap reference is shared with the copy.
     */
    @Override
    public DrawColor copy() {
        DrawColor c = new DrawColor(color);
        c.type = type;
        c.hexColor = hexColor;
        c.bitmap = bitmap;
        return c;
    }

    @Override
    public DrawColor getDColor() {
        return this;
    }
}
