/*
 * Holds the home-page answer: the base code and msg, and a Data object of four lists, which are
 * carousel picture URLs, school description texts, TeacherBean teachers and StudentBean students.
 * Gson leaves a list null when its key is absent from the JSON.
 */
package com.pridarix.yyqsynchttp.bean;

import java.util.List;

/**
 * 首页
 */
public class MainContentBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Each list field is named after the JSON key that Gson fills it from.
         */
        private List<SysPicList> sysPicList;
        private List<SchoolContent> schoolContentList;
        private List<TeacherBean> teacherList;
        private List<StudentBean> studentList;

        public List<SysPicList> getSysPicList() {
            return sysPicList;
        }

        public List<SchoolContent> getSchoolContentList() {
            return schoolContentList;
        }

        public List<TeacherBean> getTeacherList() {
            return teacherList;
        }

        public List<StudentBean> getStudentList() {
            return studentList;
        }
    }

    /**
     * 轮播图
     */
    public static class SysPicList {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * 学校描述
     */
    public static class SchoolContent {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
