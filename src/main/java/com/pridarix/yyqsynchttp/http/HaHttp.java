/*
 * Returns a new HaHttpClient on each call; clients hold no per-instance state.
 */
package com.pridarix.yyqsynchttp.http;

/**
 * Http客户端工厂
 */
public final class HaHttp {

    public static HaHttpClient newHttpClient() {
        return new HaHttpClient();
    }
}
