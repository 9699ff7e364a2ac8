package me.zyq.picturelib.utils;

import android.Manifest;

/**
 * 权限组。
 */
public class PermissionsConstant {

    /** 读写外部存储 */
    public static final String[] PERMISSIONS_EXTERNAL = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
