/*
 * Callback contract for a data request. onSuccess receives an SResp with the URL and a result
 * object; onFailed receives an EResp with the URL, an error code and a message. Both holders are
 * set once in their constructors.
 */
package com.pridarix.yyqsynchttp.das;

/**
 * 数据访问回调
 */
public abstract class SSHandler {

    public abstract void onSuccess(SResp sResp);

    public abstract void onFailed(EResp eResp);

    /**
     * 成功结果: the entity, or the raw body where no entity class applies.
     */
    public static class SResp {
        private String url;
        /**
         * Typed as Object because it is either the raw String body from HaHttpClient or a parsed
         * entity; the receiver casts it.
         */
        private Object entity;

        public SResp(String url, Object entity) {
            this.url = url;
            this.entity = entity;
        }

        public String getUrl() {
            return url;
        }

        public Object getEntity() {
            return entity;
        }
    }

    /**
     * 失败结果, errCode one of SSDasError's codes.
     */
    public static class EResp {
        private String url;
        private int errCode;
        private String errMsg;

        public EResp(String url, int errCode, String errMsg) {
            this.url = url;
            this.errCode = errCode;
            this.errMsg = errMsg;
        }

        public String getUrl() {
            return url;
        }

        public int getErrCode() {
            return errCode;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }
}
