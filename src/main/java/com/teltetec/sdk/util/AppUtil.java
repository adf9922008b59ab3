/*
 * Answers by asking the package manager for the package's info: a returned info gives true,
 * NameNotFoundException gives false, and any other exception propagates.
 */
package com.teltetec.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    // Whether the package is installed on this device.
    public static boolean checkPackage(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
