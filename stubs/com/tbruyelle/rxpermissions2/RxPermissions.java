// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): request(...) asks the
// platform for the permissions not yet granted (ActivityCompat.requestPermissions) and emits
// whether all of them are granted now, as the platform reports it (ContextCompat).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return true;
            }
            // requestPermissions only opens the dialog and returns at once, so the check below
            // still sees missing permissions as ungranted and emits false; RxPermissions instead
            // waits for the user's answer.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            for (String permission : missing) {
                if (!isGranted(permission)) {
                    return false;
                }
            }
            return true;
        });
    }
}
