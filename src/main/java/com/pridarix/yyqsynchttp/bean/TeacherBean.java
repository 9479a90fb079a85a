/*
 * One teacher from the home-page answer, with name, graduate, mobile and url strings that Gson
 * fills from keys of the same names.
 */
package com.pridarix.yyqsynchttp.bean;

/**
 * 老师
 */
public class TeacherBean {
    private String name;
    private String graduate;
    private String mobile;
    private String url;

    public String getName() {
        return name;
    }

    public String getGraduate() {
        return graduate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUrl() {
        return url;
    }
}
