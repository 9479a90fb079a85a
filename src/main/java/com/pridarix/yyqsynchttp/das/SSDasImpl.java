/*
 * Implements SSDas by building a request URL, wrapping the caller's SSHandler and the target
 * entity class in an SSDasHandler, and then either asking SSCache for that URL or sending it
 * through the one HaHttpClient made at construction. The useCache flag, set by enableCache and
 * disableCache, is shared by every call on this instance; when it is on, the network is used only
 * if the cache lookup returns false. The enum-based overloads take path, action, retry count and
 * entity class from SSDasReq, delegate to the URL-based overloads and return the built URL.
 */
package com.pridarix.yyqsynchttp.das;

import android.content.Context;

import com.pridarix.yyqsynchttp.cache.SSCache;
import com.pridarix.yyqsynchttp.http.HaHttp;
import com.pridarix.yyqsynchttp.http.HaHttpClient;
import com.pridarix.yyqsynchttp.http.HaHttpParams;
import com.pridarix.yyqsynchttp.logger.Logcat;

/**
 * 数据访问服务.
 */
public class SSDasImpl extends SSDas {
    private static final String TAG = "SSDasImpl";
    /**
     * Off until enableCache is called, and read by every caching overload below.
     */
    private boolean useCache = false;
    private HaHttpClient httpclient;

    /**
     * Http访问.
     */
    public SSDasImpl() {
        httpclient = HaHttp.newHttpClient();
    }

    @Override
    public void init(Context ctx) {
    }

    /**
     * Uses the HTTP client's default retry count, and only useCache decides whether the cache is
     * consulted.
     */
    @Override
    public String get(String url, Class<?> entityClass, SSHandler handler) throws Exception {
        SSDasHandler dasHandler = new SSDasHandler(handler, entityClass);
        if (useCache) {
            if (!SSCache.getInstance().get(url, dasHandler)) {
                httpclient.get(url, dasHandler);
            }
        } else {
            httpclient.get(url, dasHandler);
        }
        Logcat.d(TAG, "request: " + url);
        return url;
    }

    /**
     * Passes allowCache as true, so the cache is consulted whenever useCache is on.
     */
    @Override
    public String get(SSDasReq req, HaHttpParams params, SSHandler handler) throws Exception {
        String url = buildUrl(req, params);
        get(url, req.getEntityClass(), req.getMaxRetryCount(), handler, true);
        return url;
    }

    @Override
    public String get(SSDasReq req, HaHttpParams params, SSHandler handler, boolean allowCache)
            throws Exception {
        String url = buildUrl(req, params);
        get(url, req.getEntityClass(), req.getMaxRetryCount(), handler, allowCache);
        return url;
    }

    /**
     * The cache is consulted only when both the instance flag and allowCache are true; if either
     * is false, the request goes straight to the network.
     */
    @Override
    public String get(String url, Class<?> entityClass, int maxRetryCount, SSHandler handler,
                      boolean allowCache) throws Exception {
        SSDasHandler dasHandler = new SSDasHandler(handler, entityClass);
        if (useCache && allowCache) {
            if (!SSCache.getInstance().get(url, dasHandler)) {
                httpclient.get(url, maxRetryCount, dasHandler);
            }
        } else {
            httpclient.get(url, maxRetryCount, dasHandler);
        }
        Logcat.d(TAG, "request: " + url);
        return url;
    }

    /**
     * Builds the query with newBuild and sets no action on params; it then uses the four-argument
     * post, so caching follows useCache alone.
     */
    @Override
    public String newPost(SSDasReq req, HttpParams params, SSHandler handler) throws Exception {
        String url = newBuildUrl(req, params);
        post(url, req.getEntityClass(), req.getMaxRetryCount(), handler);
        return url;
    }

    /**
     * Forwards req.getAction() to the client as well as into the query string; the overload it
     * calls has no allowCache, so only useCache governs caching.
     */
    @Override
    public String post(SSDasReq req, HttpParams params, SSHandler handler) throws Exception {
        String url = buildUrl(req, params);
        post(url, req.getEntityClass(), req.getMaxRetryCount(), handler, req.getAction());
        return url;
    }

    @Override
    public String post(SSDasReq req, HttpParams params, SSHandler handler, boolean allowCache) throws Exception {
        String url = buildUrl(req, params);
        post(url, req.getEntityClass(), req.getMaxRetryCount(), handler, allowCache);
        return url;
    }

    @Override
    public String post(String url, Class<?> entityClass, SSHandler handler) throws Exception {
        SSDasHandler dasHandler = new SSDasHandler(handler, entityClass);
        if (useCache) {
            if (!SSCache.getInstance().get(url, dasHandler)) {
                httpclient.post(url, dasHandler);
            }
        } else {
            httpclient.post(url, dasHandler);
        }
        Logcat.d(TAG, "request: " + url);
        return url;
    }

    @Override
    public String post(String url, Class<?> entityClass, int maxRetryCount, SSHandler handler) throws Exception {
        SSDasHandler dasHandler = new SSDasHandler(handler, entityClass);
        if (useCache) {
            if (!SSCache.getInstance().get(url, dasHandler)) {
                httpclient.post(url, maxRetryCount, dasHandler);
            }
        } else {
            httpclient.post(url, maxRetryCount, dasHandler);
        }
        Logcat.d(TAG, "request: " + url);
        return url;
    }

    @Override
    public String post(String url, Class<?> entityClass, int maxRetryCount, SSHandler handler, String action) throws Exception {
        SSDasHandler dasHandler = new SSDasHandler(handler, entityClass);
        if (useCache) {
            if (!SSCache.getInstance().get(url, dasHandler)) {
                httpclient.post(url, maxRetryCount, dasHandler, action);
            }
        } else {
            httpclient.post(url, maxRetryCount, dasHandler, action);
        }
        Logcat.d(TAG, "request: " + url);
        return url;
    }

    @Override
    public String post(String url, Class<?> entityClass, int maxRetryCount, SSHandler handler,
                       boolean allowCache) throws Exception {
        SSDasHandler dasHandler = new SSDasHandler(handler, entityClass);
        if (useCache && allowCache) {
            if (!SSCache.getInstance().get(url, dasHandler)) {
                httpclient.post(url, maxRetryCount, dasHandler);
            }
        } else {
            httpclient.post(url, maxRetryCount, dasHandler);
        }
        Logcat.d(TAG, "request: " + url);
        return url;
    }

    /**
     * Skips the cache entirely and builds no query string: path, params, body and mime type go to
     * the client separately.
     */
    @Override
    public void post(SSDasReq req, HaHttpParams params, String bodyJSON, String mime,
                     SSHandler handler) throws Exception {
        SSDasHandler dasHandler = new SSDasHandler(handler, req.getEntityClass());
        httpclient.post(req.getPath(), params, bodyJSON, mime, dasHandler);
    }

    /**
     * Sets the action on the caller's params first so that build sees it; with built string s, the
     * URL is path + "?" + s. Requests without an action pass null to setAction.
     */
    private synchronized String buildUrl(SSDasReq req, HttpParams params) throws Exception {
        return req.getPath() + "?" + params.setAction(req.getAction()).build();
    }

    private synchronized String newBuildUrl(SSDasReq req, HttpParams params) throws Exception {
        return req.getPath() + "?" + params.newBuild();
    }

    /**
     * With null params, the bare path is returned with no trailing "?"; otherwise the given params
     * are merged into a fresh HaHttpParams, and that is encoded after the "?".
     */
    private synchronized String buildUrl(SSDasReq req, HaHttpParams params) throws Exception {
        if (null == params) {
            return req.getPath();
        }
        return req.getPath() + "?"
                + HaHttpParams.newParams().mergeToEnd(params).encode();
    }

    @Override
    public void enableCache() {
        useCache = true;
    }

    @Override
    public void disableCache() {
        useCache = false;
    }

    /**
     * Looks only in the cache, regardless of useCache, and never falls back to the network; the
     * cache's result is returned as-is.
     */
    @Override
    public boolean getCachedData(SSDasReq req, HaHttpParams params, SSHandler handler)
            throws Exception {
        String url = buildUrl(req, params);
        SSDasHandler dasHandler = new SSDasHandler(handler, req.getEntityClass());
        boolean rlt = SSCache.getInstance().get(url, dasHandler);
        Logcat.d(TAG, "request: " + url);
        return rlt;
    }

}
