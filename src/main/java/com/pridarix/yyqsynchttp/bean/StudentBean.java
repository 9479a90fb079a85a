package com.pridarix.yyqsynchttp.bean;

/**
 * 明星学员
 */
public class StudentBean {
    private String name;
    private String url;
    /**
     * Set by the app for the placeholder that pads an odd row; never read from JSON.
     */
    private transient boolean empty;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean getEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
