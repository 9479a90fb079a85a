/*
 * Holds the login answer: the base code and msg plus the user's token, user_id, sex, name, mobile
 * and url, each a string that Gson fills from the key of the same name.
 */
package com.pridarix.yyqsynchttp.bean;

/**
 * 登录返回的用户信息
 */
public class UserBean extends BaseBean {
    private String token;
    private String user_id;
    private String sex;
    private String name;
    private String mobile;
    private String url;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getSex() {
        return sex;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUrl() {
        return url;
    }
}
