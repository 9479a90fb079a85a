/*
 * Static readers of device facts from Android's APIs, grouped by OS build, device identity and
 * screen, Wi-Fi, and network state. Where the source can be missing, each one returns an empty
 * string instead of null.
 */
package com.pridarix.yyqsynchttp.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * 设备信息, read from Android's own APIs.
 */
public final class SSDevice {

    public static final class OS {
        public static String getModel() {
            return Build.MODEL;
        }

        public static String getVersion() {
            return Build.VERSION.RELEASE;
        }
    }

    public static final class Dev {
        public static String getDeviceId(Context context) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }

        /**
         * @return width:height of the screen in lowest terms, e.g. "9:16"
         */
        public static String getScreenRatio(Context context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Divides both sides by their greatest common divisor: 1080 by 1920 has gcd 120 and
            // gives "9:16". gcd is 0 only when both sides are 0, and then "" is returned to avoid
            // dividing by zero.
            int gcd = gcd(dm.widthPixels, dm.heightPixels);
            return gcd == 0 ? "" : dm.widthPixels / gcd + ":" + dm.heightPixels / gcd;
        }

        /**
         * @return the UMENG_CHANNEL meta-data of the application, "" without it
         */
        public static String getChannelID(Context context) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // Both checks are needed: metaData is null when the manifest declares none, and
                // get returns null for an absent key.
                if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                    // String.valueOf also turns a non-string value, such as a channel stored as an
                    // Integer, into text.
                    return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
                }
            } catch (PackageManager.NameNotFoundException ignore) {
            }
            // Reached when the key is absent or the package lookup throws NameNotFoundException.
            return "";
        }

        /**
         * @return "widthxheight" in pixels
         */
        public static String getResolution(Context context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Raw pixel counts such as 1080x1920, not reduced the way getScreenRatio reduces them.
            return dm.widthPixels + "x" + dm.heightPixels;
        }

        private static int gcd(int a, int b) {
            // Euclid's algorithm: gcd(1080, 1920) goes to gcd(1920, 1080), gcd(1080, 840),
            // gcd(840, 240), gcd(240, 120), then gcd(120, 0) = 120.
            return b == 0 ? a : gcd(b, a % b);
        }
    }

    public static final class Wifi {
        /**
         * @return the Wi-Fi MAC address as the system reports it, "" without Wi-Fi
         */
        public static String getRawMacAddress(Context context) {
            // WIFI_SERVICE is fetched through the application context. A null at any step
            // (manager, connection info or address) gives an empty string.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        }
    }

    public static final class Network {
        /**
         * @return the active network's type name (e.g. "WIFI", "MOBILE"), "" when offline
         */
        public static String getTypeName(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, and that gives an empty
            // string.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info == null ? "" : info.getTypeName();
        }
    }
}
