package com.rallatec.draw;

/**
 * 纯色画笔的线条样式，顺序与画笔面板中内置笔刷的顺序一致。
 */
public enum DrawColorShape {
    RECTANGULAR, // 方头实线
    SOLID,       // 圆头实线
    DASHED,      // 虚线
    RECTANGLE,   // 空心矩形
    POOR,        // 圆点
    WAVY,        // 波浪线
    DhLINE,      // 点划线
    SQUARE,      // 实心方块
    STARS,       // 星星
    ADD,         // 加号
    LOVE,        // 爱心
    ERASER       // 橡皮擦
}
