/*
 * File-backed cache. init points SSCacheFiles at an sscache folder under the app cache dir. put
 * writes a body and logs any failure instead of throwing. get checks that the file exists and how
 * old it is, then hands the read to SSCacheReadTask on SSExecutor.
 */
package com.pridarix.yyqsynchttp.cache;

import android.content.Context;

import com.pridarix.yyqsynchttp.logger.Logcat;
import com.pridarix.yyqsynchttp.task.SSExecutor;

import java.io.File;

/**
 * 文件缓存
 */
public class SSCacheImpl extends SSCache {
    private static final String TAG = "SSCacheImpl";
    /**
     * A cached answer older than this is handed on with the expired flag set.
     */
    private static final long EXPIRE_MILLIS = 24 * 60 * 60 * 1000L;

    @Override
    public void init(Context context) {
        SSCacheFiles.getInstance().init(new File(context.getCacheDir(), "sscache"));
    }

    @Override
    public void put(String url, String result) {
        try {
            SSCacheFiles.getInstance().write(url, result);
        } catch (Exception e) {
            Logcat.e(TAG, e);
        }
    }

    @Override
    public boolean get(String url, SSCacheHandler cacheHandler) {
        File file = SSCacheFiles.getInstance().file(url);
        if (!file.isFile()) {
            return false;
        }
        // lastModified is the time of the last put, so an entry written 25 hours ago gives a
        // difference above 86,400,000 ms and expired is true.
        boolean expired = System.currentTimeMillis() - file.lastModified() > EXPIRE_MILLIS;
        SSExecutor.getInstance().submit(new SSCacheReadTask(url, cacheHandler, expired));
        return true;
    }
}
