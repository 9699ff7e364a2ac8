/*
 * Integer constants tagging the kind of draw element, such as image, sticker, text, brush stroke
 * or matting; other draw code reads these as type codes.
 */
package com.rallatec.draw;

public interface DrawElement {
    /**
     * 无元素
     */
    int NO = 0;

    /**
     * 图片
     */
    int IMAGE = 1;

    int BG = 2;
    /**
     * 贴图
     */
    int STICKER = 3;

    /**
     * 文字
     */
    int TEXT = 4;

    /**
     * 画笔涂抹
     */
    int BRUSH = 5;

    /**
     * 抠图
     */
    int MATTING = 6;
}
