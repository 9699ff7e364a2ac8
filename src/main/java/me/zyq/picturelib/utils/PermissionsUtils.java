/*
 * Checks runtime permissions and, when some are refused, leads the user to the app's page in the
 * system settings. judgePermission tests each permission through ContextCompat, and toAppSetting
 * shows a confirm dialog whose OK button fires the settings intent.
 */
package me.zyq.picturelib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * 权限检查，以及引导用户去系统设置里手动授权。
 */
public class PermissionsUtils {

    /**
     * True when every permission is granted.
     */
    public static boolean judgePermission(Context context, String... permissions) {
        for (String permission : permissions) {
            // Stops at the first permission not granted, so an empty list passes and returns true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Explains why with message and, when confirmed, opens the app's page in the system settings.
     */
    public static void toAppSetting(final Activity activity, String message) {
        // Showing a dialog on a finishing activity can fail with a window error, so the call is
        // dropped without a message.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" scheme with the app's own package name opens the settings
                        // screen on this app's detail page.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
