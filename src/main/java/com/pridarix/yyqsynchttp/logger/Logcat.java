/*
 * Debug logging helpers that write through android.util.Log only while DEBUG is true. Every line
 * goes out under the single tag "SSports", and the caller's tag and the current thread name are
 * folded into the message text.
 */
package com.pridarix.yyqsynchttp.logger;

import android.util.Log;

/**
 * 代码日志工具  记录方法中出现的一些有用信息,便于debug
 */

public class Logcat {

    private static boolean DEBUG;

    /**
     * Shared by all levels, so the caller's own tag only appears inside the message.
     */
    private static final String TAG = "SSports";

    public static void i(String tag,String msg){
        if (DEBUG){
            Log.i(TAG,wrapMsg(tag,msg));
        }
    }

    public static void d(String tag,String msg){
        if (DEBUG){
            Log.d(TAG,wrapMsg(tag,msg));
        }
    }

    public static void w(String tag,String msg){
        if (DEBUG){
            Log.w(TAG,wrapMsg(tag,msg));
        }
    }

    public static void e(String tag,Throwable e){
        if (DEBUG){
            Log.e(TAG,wrapMsg(tag,""),e);
        }
    }

    public static void e(String tag,String msg){
        if (DEBUG){
            Log.e(TAG,wrapMsg(tag,msg));
        }
    }

    public static void e(String tag,String msg,Throwable e){
        if (DEBUG){
            Log.e(TAG,wrapMsg(tag,msg),e);
        }
    }

    private static String wrapMsg(String tag,String msg){
        // With thread "main", tag "NewsParser" and message "src:x", this returns
        // "{main}[NewsParser] src:x".
        return "{" + Thread.currentThread().getName() + "}[" + tag + "]" +" "+ msg ;
    }
}
