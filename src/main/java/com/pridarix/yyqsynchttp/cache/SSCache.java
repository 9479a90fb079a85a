package com.pridarix.yyqsynchttp.cache;

import android.content.Context;

/**
 * 缓存接口
 */
public abstract class SSCache {
	private static SSCache cache = null;

	/**
	 * Creates the single SSCacheImpl on the first call; every later call returns that same object.
	 */
	public static SSCache getInstance() {
		if (cache == null) {
			cache = new SSCacheImpl();
		}
		return cache;
	}

	/**
	 * 初始化缓存
	 * @param context 应用程序上下文
	 */
	public abstract void init(Context context);

	/**
	 * 添加缓冲
	 * @param url 缓存Key URL
	 * @param result 缓存内容
	 */
	public abstract void put(String url, String result);

	/**
	 * 获取缓存
	 * @param url 缓存Key 仍然url
	 * @param cacheHandler 事件回调
	 * @return true 缓存存在 false 缓存不存在
	 */
	public abstract boolean get(String url, SSCacheHandler cacheHandler);
}
