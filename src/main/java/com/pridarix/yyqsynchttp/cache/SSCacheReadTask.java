/*
 * Runs as a task that reads the cached text for one URL through SSCacheFiles and hands the outcome
 * to the given handler. It reports either a success carrying the URL, the time taken, the expired
 * flag and the content, or a failure carrying the exception message.
 */
package com.pridarix.yyqsynchttp.cache;

import com.pridarix.yyqsynchttp.logger.Logcat;

/**
 * 缓存读取任务
 */
public class SSCacheReadTask implements Runnable {
	private static final String TAG = "SSCacheReadTask";
	/**
	 * 缓存Key
	 */
	private String url = null;
	/**
	 * 回调接口
	 */
	private SSCacheHandler handler = null;
	/**
	 * 是否过期
	 */
	private boolean expired;

	/**
	 * 构造函数
	 * @param url 请求 URL
	 * @param handler 缓存回调接口
	 * @param expired 是否过期标志
	 */
	public SSCacheReadTask(String url, SSCacheHandler handler, boolean expired) {
		this.url = url;
		this.handler = handler;
		this.expired = expired;
	}

	@Override
	public void run() {
		// Timing starts here, so the reported duration covers only the file read.
		long start = System.currentTimeMillis();
		try {
			String result = SSCacheFiles.getInstance().read(url);
			long end = System.currentTimeMillis();
			handler.onSCache(new SSCacheHandler.SCache(url, end - start, expired, result));
		} catch (Exception e) {
			long end = System.currentTimeMillis();
			// Any exception from the read is reported with the same fixed code 401.
			handler.onECache(new SSCacheHandler.ECache(url, end - start, 401, e.getMessage()));
			Logcat.d(TAG, e.getMessage());
		}
	}

}
