/*
 * Holds the timetable answer: the base code and msg, and a Data object whose timetableList holds
 * Schedule entries with a URL, remarks, and start and end times as strings.
 */
package com.pridarix.yyqsynchttp.bean;

import java.util.List;

/**
 * 我的课表
 */
public class ScheduleListBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Schedule> timetableList;

        public List<Schedule> getTimetableList() {
            return timetableList;
        }
    }

    public static class Schedule {
        private String url;
        private String remarks;
        /**
         * start_time and end_time keep the JSON keys' spelling so that Gson can fill them.
         */
        private String start_time;
        private String end_time;

        public String getUrl() {
            return url;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
