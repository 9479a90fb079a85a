package com.pridarix.yyqsynchttp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public final class SSAppInfo {

    /**
     * @return the versionName of this package, "" when the package manager does not know it
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
