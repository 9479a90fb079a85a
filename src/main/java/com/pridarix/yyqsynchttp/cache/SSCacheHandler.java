/*
 * Callback pair for a cache read. onSCache gets an SCache with the URL, a time, whether the entry
 * is past its age limit, and the stored text. onECache gets an ECache with the URL, a time, an int
 * code and a message.
 */
package com.pridarix.yyqsynchttp.cache;

/**
 * 缓存读取回调
 */
public interface SSCacheHandler {

    void onSCache(SCache sCache);

    void onECache(ECache eCache);

    /**
     * 缓存命中
     */
    class SCache {
        private String url;
        private long time;
        /**
         * The result is still carried when this is set; whoever receives it decides what to do
         * with stale text.
         */
        private boolean expired;
        private String result;

        public SCache(String url, long time, boolean expired, String result) {
            this.url = url;
            this.time = time;
            this.expired = expired;
            this.result = result;
        }

        public String getUrl() {
            return url;
        }

        public boolean isExpired() {
            return expired;
        }

        public String getResult() {
            return result;
        }
    }

    /**
     * 缓存读取失败
     */
    class ECache {
        private String url;
        private long time;
        private int code;
        private String msg;

        public ECache(String url, long time, int code, String msg) {
            this.url = url;
            this.time = time;
            this.code = code;
            this.msg = msg;
        }

        public String getUrl() {
            return url;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
