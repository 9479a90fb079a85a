/*
 * Brings up the library's shared singletons in a fixed sequence: the executor pools first, then
 * preference, app, cache and das, each of the last four given the caller's Context.
 */
package com.pridarix.yyqsynchttp.init;

import android.content.Context;

import com.pridarix.yyqsynchttp.cache.SSCache;
import com.pridarix.yyqsynchttp.config.SSApp;
import com.pridarix.yyqsynchttp.config.SSPreference;
import com.pridarix.yyqsynchttp.das.SSDas;
import com.pridarix.yyqsynchttp.task.SSExecutor;

public final class SSInit {
    public static void init(Context context){
        //executor init
        SSExecutor.getInstance().init();
        //preference init
        SSPreference.getInstance().init(context);
        //app init
        SSApp.getInstance().init(context);
        //cache init
        SSCache.getInstance().init(context);
        //das init
        SSDas.getInstance().init(context);
    }
}
