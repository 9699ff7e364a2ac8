/*
 * Returns a Typeface for a font file path by first looking it up in typefaceMap and otherwise
 * loading it with Typeface.createFromFile. A null or empty path, or a failed load, yields
 * defaultTypeface instead, which is null until setDefaultTypeface is called and again after clear.
 */
package com.rallatec.draw.util;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载字体
 * 使用Map缓存
 */
public class TypefaceManager {
    public Map<String,Typeface> typefaceMap = new HashMap<>();
    //默认字体
    public Typeface defaultTypeface;

    public void setDefaultTypeface(Typeface typeface){
        this.defaultTypeface = typeface;
    }

    public Typeface getTypeface(String filePath){
        if(filePath == null || "".equals(filePath)){
            return defaultTypeface;
        }
        if (typefaceMap.containsKey(filePath)){
            return typefaceMap.get(filePath);
        }else{
            Typeface typeface = createTypeface(filePath);
            // createTypeface returns null when loading throws, so an unreadable path falls back to
            // the default.
            return typeface == null ? defaultTypeface : typeface;
        }
    }

    public Typeface createTypeface(String filePath){
        Typeface typeface = null;
        if(filePath != null && ! "".equals(filePath)){
            try {
                typeface = Typeface.createFromFile(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return typeface;
    }

    public void clear() {
        this.typefaceMap.clear();
        defaultTypeface = null;
    }
}
