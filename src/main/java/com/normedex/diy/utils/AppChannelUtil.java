/*
 * Reads one <meta-data> entry from this app's manifest through PackageManager with GET_META_DATA.
 */
package com.normedex.diy.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppChannelUtil {

    /**
     * A <meta-data> value of the manifest's application element as text; "" when it is absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData holds typed values, so a number entry, for example the integer 5, comes
            // back as the text "5".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is logged and falls through to the same "" as a missing key.
            e.printStackTrace();
        }
        return "";
    }
}
