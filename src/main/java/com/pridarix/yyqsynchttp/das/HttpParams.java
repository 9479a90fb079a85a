/*
 * Collects request parameters as ordered key/value lists for subclasses to serialize. setAction,
 * put and putExt each return this, so calls chain; SSDasImpl sets the action from the request enum
 * before calling build, while newPost calls newBuild without setting one.
 */
package com.pridarix.yyqsynchttp.das;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpParams {
    /**
     * 接口功能说明
     */
    protected String action;
    /**
     * 请求参数
     */
    protected List<Param> params = new ArrayList<Param>();
    /**
     * 扩展字段
     */
    protected List<Param> extParams = new ArrayList<Param>();
    /**
     * JSONObject
     */
    protected JSONObject jb = new JSONObject();

    public HttpParams setAction(String action) {
        this.action = action;
        return this;
    }
    /**
     * A null key is dropped silently, and a null value is stored as an empty string. Repeated keys
     * are appended, not replaced, so put("a","1") then put("a","2") leaves two entries in
     * insertion order.
     */
    public HttpParams put(String key, String value) {
        if (null != key) {
            if (null == value) {
                params.add(new Param(key, ""));
            } else {
                params.add(new Param(key, value));
            }
        }
        return this;
    }
    /**
     * Same null and duplicate handling as put, but entries go to extParams, which is kept apart
     * from params.
     */
    public HttpParams putExt(String key, String value) {
        if (null != key) {
            if (null == value) {
                extParams.add(new Param(key, ""));
            } else {
                extParams.add(new Param(key, value));
            }
        }
        return this;
    }

    /**
     * 构造JSON string
     *
     * @return JSON string
     * @throws JSONException
     */
    public abstract String build() throws JSONException;

    /**
     * New构造请求URL
     *
     * @return JSON string
     * @throws JSONException
     */
    public abstract String newBuild() throws JSONException;

    /**
     * URL参数键值
     *
     */
    protected static final class Param {
        /**
         * Key
         */
        public String key;
        /**
         * Value
         */
        public String value;
        /**
         * Constructor
         *
         * @param key   key
         * @param value value
         */
        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
