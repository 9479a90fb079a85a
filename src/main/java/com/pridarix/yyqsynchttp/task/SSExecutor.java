/*
 * Singleton wrapper over two pools: a cached pool for immediate tasks and a scheduled pool with
 * two core threads for delayed ones. init must run before any submit call.
 */
package com.pridarix.yyqsynchttp.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 线程池封装类
 */

public final class SSExecutor {
    private static SSExecutor executor;
    // 缓存
    private ExecutorService es;
    // 延迟任务
    private ScheduledExecutorService ses;
    // 核心线程数
    private final int CORE_POOL_SIZE = 2;

    public static SSExecutor getInstance(){
        if (executor == null){
            executor = new SSExecutor();
        }
        return executor;
    }

    public void init(){
        es = Executors.newCachedThreadPool();
        ses = Executors.newScheduledThreadPool(CORE_POOL_SIZE);
    }

    public void submit(Runnable task){
        es.submit(task);
    }

    /**
     * The delay is in seconds: submit(r, 3) runs r after about three seconds.
     */
    public void submit(Runnable task,long seconds){
        ses.schedule(task,seconds, TimeUnit.SECONDS);
    }

    public void submitDelay(Runnable task,long delay){
        // The delay is in milliseconds: submitDelay(r, 3000) gives the same wait as submit(r, 3).
        ses.schedule(task,delay, TimeUnit.MILLISECONDS);
    }
}
