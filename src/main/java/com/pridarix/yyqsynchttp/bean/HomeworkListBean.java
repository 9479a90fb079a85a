/*
 * Holds the homework answer in two levels: Data.timeList has one TimeList per date, and each has a
 * jobsList of HomeworkBean entries carrying time, title, name, url and a status number.
 */
package com.pridarix.yyqsynchttp.bean;

import java.util.List;

/**
 * 我的作业, grouped by date
 */
public class HomeworkListBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<TimeList> timeList;

        public List<TimeList> getTimeList() {
            return timeList;
        }
    }

    public static class TimeList {
        /**
         * Upper case to match the JSON key TIME, which Gson matches by field name; getTIME keeps
         * the same spelling.
         */
        private String TIME;
        private List<HomeworkBean> jobsList;

        public String getTIME() {
            return TIME;
        }

        public List<HomeworkBean> getJobsList() {
            return jobsList;
        }
    }

    public static class HomeworkBean {
        private String time;
        /**
         * 1 批改完成
         */
        private int status;
        private String title;
        private String name;
        private String url;

        public String getTime() {
            return time;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
