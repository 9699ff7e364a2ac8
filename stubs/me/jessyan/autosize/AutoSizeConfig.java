// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize.AutoSizeConfig): the design
// size in dp, read from the application's manifest meta-data "design_width_in_dp" and
// "design_height_in_dp". The stand-in does not rescale the screen; without the meta-data the
// design size is the screen's own size in dp, which means no scaling.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class AutoSizeConfig {
    private static AutoSizeConfig instance;
    private int designWidthInDp;
    private int designHeightInDp;

    public static synchronized AutoSizeConfig getInstance() {
        if (instance == null) {
            instance = new AutoSizeConfig();
            instance.read(currentApplication());
        }
        return instance;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public int getDesignHeightInDp() {
        return designHeightInDp;
    }

    private void read(Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        designWidthInDp = Math.round(metrics.widthPixels / metrics.density);
        designHeightInDp = Math.round(metrics.heightPixels / metrics.density);
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                designWidthInDp = metaData.getInt("design_width_in_dp", designWidthInDp);
                designHeightInDp = metaData.getInt("design_height_in_dp", designHeightInDp);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // Keeps the screen size.
        }
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
