package com.pridarix.yyqsynchttp.das;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pridarix.yyqsynchttp.cache.SSCache;
import com.pridarix.yyqsynchttp.cache.SSCacheHandler;

/**
 * Turns a response body, from the network or the cache, into the entity class and answers the
 * caller's handler on the main thread. A good network body is stored in the cache under its URL.
 */
public class SSDasHandler extends SSHandler implements SSCacheHandler {
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SSHandler handler;
    private Class<?> entityClass;

    public SSDasHandler(SSHandler handler, Class<?> entityClass) {
        this.handler = handler;
        this.entityClass = entityClass;
    }

    /**
     * Network body, as a String entity.
     */
    @Override
    public void onSuccess(SResp sResp) {
        String body = (String) sResp.getEntity();
        if (deliver(sResp.getUrl(), body, SSDasError.ERROR_RESPONSE)) {
            SSCache.getInstance().put(sResp.getUrl(), body);
        }
    }

    @Override
    public void onFailed(final EResp eResp) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.onFailed(eResp);
            }
        });
    }

    @Override
    public void onSCache(SCache sCache) {
        deliver(sCache.getUrl(), sCache.getResult(), SSDasError.ERROR_CACHE);
    }

    @Override
    public void onECache(ECache eCache) {
        onFailed(new EResp(eCache.getUrl(), SSDasError.ERROR_CACHE, eCache.getMsg()));
    }

    /**
     * @return whether the body parsed into the entity class
     */
    private boolean deliver(String url, String body, int errCode) {
        final Object entity;
        try {
            entity = GSON.fromJson(body, entityClass);
        } catch (Exception e) {
            onFailed(new EResp(url, errCode, e.getMessage()));
            return false;
        }
        if (entity == null) {
            onFailed(new EResp(url, errCode, "empty response"));
            return false;
        }
        final SResp sResp = new SResp(url, entity);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.onSuccess(sResp);
            }
        });
        return true;
    }
}
