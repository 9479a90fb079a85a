package com.pridarix.yyqsynchttp.bean;

/**
 * Fields every answer of the server carries: code "0" is success, msg the server's message.
 */
public class BaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
