package com.pridarix.yyqsynchttp.das;

import android.content.Context;

import com.pridarix.yyqsynchttp.http.HaHttpParams;

/**
 * 数据访问服务.
 */
public abstract class SSDas {

    /**
     * mInstance
     */
    private static SSDas mInstance;

    /**
     * 获得SSDas实例.
     *
     * @return the single instance of SSDas
     */
    public static SSDas getInstance() {
        // Created lazily and always as SSDasImpl; later calls return that same object. Each get
        // and post returns the full request URL. In SSDasImpl that URL is also the cache key, so
        // requests with the same path and encoded params share one cache entry.
        if (mInstance == null) {
            mInstance = new SSDasImpl();
        }
        return mInstance;
    }

    /**
     * 初始化.
     *
     * @param context the context
     */
    public abstract void init(Context context);

    /**
     * 启用缓存.
     */
    public abstract void enableCache();

    /**
     * 禁用缓存.
     */
    public abstract void disableCache();

    /**
     * 提交GET请求，使用默认重试次数
     *
     * @param req 请求枚举
     * @param handler 回调
     * @return 请求URL
     * @throws Exception the exception
     */
    public abstract String get(SSDasReq req, HaHttpParams haParams, SSHandler handler)
            throws Exception;

    /**
     * 提交GET请求
     *
     * @param req the req
     * @param haParams the params
     * @param handler 回调
     * @param allowCache 是否允许缓存
     * @return 请求URL
     * @throws Exception the exception
     */
    public abstract String get(SSDasReq req,  HaHttpParams haParams, SSHandler handler,
                               boolean allowCache) throws Exception;

    /**
     * 提交GET请求
     *
     * @param url            请求URL
     * @param entityClass            数据实体类
     * @param handler        回调
     * @return 请求URL
     * @throws Exception the exception
     */
    public abstract String get(String url, Class<?> entityClass, SSHandler handler)
            throws Exception;

    /**
     * 提交GET请求
     *
     * @param url            请求URL
     * @param entityClass            数据实体类
     * @param maxRetryCount  重试次数
     * @param handler        回调
     * @param allowCache 是否允许缓存
     * @return 请求URL
     * @throws Exception the exception
     */
    public abstract String get(String url, Class<?> entityClass, int maxRetryCount,
                               SSHandler handler, boolean allowCache) throws Exception;

    /**
     * 发出POST请求
     *
     * @param req the req
     * @param params the params
     * @param handler 回调
     * @return 请求URL
     * @throws Exception the exception
     */
    public abstract String newPost(SSDasReq req, HttpParams params, SSHandler handler)
            throws Exception;

    /**
     * 发出POST请求
     *
     * @param req 地址
     * @param handler 回调
     * @return 请求URL
     * @throws Exception the exception
     */
    public abstract String post(SSDasReq req, HttpParams params, SSHandler handler)
            throws Exception;

    /**
     * 发出POST请求
     *
     * @param req 地址
     * @param params 参数
     * @param handler 回调
     * @param allowCache 是否允许缓存
     * @return 请求URL
     */
    public abstract String post(SSDasReq req, HttpParams params, SSHandler handler, boolean allowCache)
            throws Exception;

    /**
     * 发出POST请求
     *
     * @param url 地址
     * @param entityClass 数据实体类
     * @param handler 回调
     * @return 请求URL
     * @throws Exception the exception
     */
    public abstract String post(String url, Class<?> entityClass, SSHandler handler) throws Exception;

    /**
     * 发出POST请求
     *
     * @param url 地址
     * @param entityClass 数据实体类
     * @param maxRetryCount 重试次数
     * @param handler 回调
     * @return 请求URL
     * @throws Exception the exception
     */
    public abstract String post(String url, Class<?> entityClass, int maxRetryCount, SSHandler handler) throws Exception;

    /**
     * 发出POST请求
     *
     * @param url 地址
     * @param entityClass 数据实体类
     * @param maxRetryCount 重试次数
     * @param handler 回调
     * @param action 接口说明
     * @return 请求URL
     * @throws Exception the exception
     */
    public abstract String post(String url, Class<?> entityClass, int maxRetryCount, SSHandler handler, String action) throws Exception;

    /**
     * 发出POST请求
     *
     * @param url 地址
     * @param entityClass 数据实体类
     * @param maxRetryCount 重试次数
     * @param handler 回调
     * @param allowCache 是否允许缓存
     * @return 请求URL
     * @throws Exception the exception
     */
    public abstract String post(String url, Class<?> entityClass, int maxRetryCount,
                                SSHandler handler, boolean allowCache) throws Exception;

    /**
     * 提交POST请求
     *
     * @param req 请求枚举
     * @param params 参数
     * @param bodyJSON post json data
     * @param mime mime type
     * @param handler 回调
     * @throws Exception the exception
     */
    public abstract void post(SSDasReq req, HaHttpParams params, String bodyJSON, String mime,
                              SSHandler handler) throws Exception;

    /**
     * 获取对应请求的缓存
     *
     * @param req 请求枚举
     * @param haParams 参数
     * @param handler 缓存对应的回调
     * @return 是否成功
     */
    public abstract boolean getCachedData(SSDasReq req, HaHttpParams haParams, SSHandler handler)
            throws Exception;
}
