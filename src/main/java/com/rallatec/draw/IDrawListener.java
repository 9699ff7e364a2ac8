package com.rallatec.draw;

import android.graphics.Bitmap;

import com.rallatec.draw.core.IDraw;
import com.rallatec.draw.entity.TemplateData;

/**
 * 涂鸦控件的回调。
 */
public interface IDrawListener {

    /**
     * Called on the main thread after save() has drawn the picture. The view takes no new save
     * until callback has run.
     */
    void onSaved(IDraw doodle, Bitmap doodleBitmap, TemplateData template, Runnable callback);

    /**
     * Called once, when the view has its size and the canvas is set up.
     */
    void onReady(IDraw doodle);
}
