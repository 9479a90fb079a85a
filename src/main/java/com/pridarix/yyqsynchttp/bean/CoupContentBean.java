/*
 * Holds the coupon answer: the base code and msg, and a Data object whose preferentialList lists
 * CoupBean entries, each with a title, an active time and content text.
 */
package com.pridarix.yyqsynchttp.bean;

import java.util.List;

/**
 * 优惠券
 */
public class CoupContentBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<CoupBean> preferentialList;

        public List<CoupBean> getPreferentialList() {
            return preferentialList;
        }
    }

    public static class CoupBean {
        private String title;
        /**
         * Spelled like its JSON key because Gson matches fields by name.
         */
        private String active_time;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getActive_time() {
            return active_time;
        }

        public String getContent() {
            return content;
        }
    }
}
