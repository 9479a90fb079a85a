package com.quataren.aosi.util;

import android.net.Uri;
import android.text.TextUtils;

public class UriUtil {

    /**
     * A null or empty string gives null, which a SimpleDraweeView takes as "no image".
     */
    public static Uri parse(String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return null;
        }
        return Uri.parse(uriString);
    }
}
