/*
 * Holds the lesson-list answer: the base code and msg, and a Data object whose periodsList carries
 * one ClassInfoBean per lesson, with every field kept as the string the JSON gives.
 */
package com.pridarix.yyqsynchttp.bean;

import java.util.List;

/**
 * 课程列表
 */
public class ClassListBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ClassInfoBean> periodsList;

        public List<ClassInfoBean> getPeriodsList() {
            return periodsList;
        }
    }

    /**
     * One lesson; the snake_case names match the JSON keys, since Gson fills fields by name, so
     * renaming them would leave them unset.
     */
    public static class ClassInfoBean {
        private String subject;
        private String nums;
        private String name;
        private String time;
        private String start_time;
        private String end_time;

        public String getSubject() {
            return subject;
        }

        public String getNums() {
            return nums;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
