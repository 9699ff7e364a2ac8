// Stand-in for OpenCV's Android loader (org.opencv.android.OpenCVLoader): loads the OpenCV natives
// of the OpenCV Java build on the class path (org.openpnp) for this machine.
package org.opencv.android;

import android.util.Log;

public class OpenCVLoader {
    private static Boolean loaded;

    public static synchronized boolean initDebug() {
        if (loaded == null) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable t) {
                Log.e("OpenCVLoader", "OpenCV natives could not be loaded", t);
                loaded = false;
            }
        }
        return loaded;
    }
}
