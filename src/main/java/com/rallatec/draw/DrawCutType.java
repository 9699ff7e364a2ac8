/*
 * Integer constants naming the cut modes a draw element can use, from no cut to shape, frame and
 * matting.
 */
package com.rallatec.draw;

public interface DrawCutType {
    /**
     * 不裁剪
     */
    int NO = 0;

    /**
     * 矩形
     */
    int COMMON = 1;

    /**
     * 形状裁剪
     */
    int SHAPE = 2;

    /**
     * 边框
     */
    int FRAME = 3;

    int MATTING = 4;
}
