// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize.internal): an activity that
// names its own design size. The stand-in does not rescale, so the values are only reported.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
