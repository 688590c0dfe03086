package com.quarofen.app.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/** Runtime permissions: asks for those of a list that are not granted yet. */
public class AppPermissionsRunTime {
    public enum MyPermissionConstants {
        PERMISSION_READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
        PERMISSION_WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        PERMISSION_CAMERA(Manifest.permission.CAMERA),
        PERMISSION_ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
        PERMISSION_ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION);

        public final String permission;

        MyPermissionConstants(String permission) {
            this.permission = permission;
        }
    }

    /** True when all are granted; otherwise requests the missing ones with the request code and returns false. */
    public static boolean checkPermission(Activity activity, ArrayList<MyPermissionConstants> permissions, int requestCode) {
        ArrayList<String> missing = new ArrayList<>();
        for (MyPermissionConstants p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p.permission) != PackageManager.PERMISSION_GRANTED) missing.add(p.permission);
        }
        if (missing.isEmpty()) return true;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }
}
