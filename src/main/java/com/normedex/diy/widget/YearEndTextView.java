/*
 * Text view whose two- and three-argument constructors set the typeface held in the application
 * class's static field, so views inflated from layout XML pick it up.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.normedex.diy.base.BaseApp;

public class YearEndTextView extends AppCompatTextView {
    public YearEndTextView(@NonNull Context context) {
        super(context);
    }

    public YearEndTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only the typeface is replaced; any style already applied from attributes keeps whatever
        // the new typeface allows.
        setTypeface(BaseApp.typeface);
    }

    public YearEndTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This and the two-argument constructor apply the app typeface; the one-argument constructor
        // keeps the default.
        setTypeface(BaseApp.typeface);
    }

}
