/*
 * Callback receiving one of seven int property codes, 1 to 7, when an item property changes.
 */
package com.rallatec.draw.core;

public interface IDrawItemListener {

    int PROPERTY_SCALE = 1;

    int PROPERTY_ROTATE = 2;

    int PROPERTY_PIVOT_X = 3;

    int PROPERTY_PIVOT_Y = 4;

    int PROPERTY_SIZE = 5;

    int PROPERTY_COLOR = 6;
    int PROPERTY_LOCATION = 7;

    void onPropertyChanged(int property);

}
