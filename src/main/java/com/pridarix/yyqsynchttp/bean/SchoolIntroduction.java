/*
 * Holds the school-introduction answer: the base code and msg, and a Data object whose
 * schoolIntroductionList holds School entries with a name, site name, phone number and address.
 */
package com.pridarix.yyqsynchttp.bean;

import java.util.List;

/**
 * 学校介绍
 */
public class SchoolIntroduction extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<School> schoolIntroductionList;

        public List<School> getSchoolIntroductionList() {
            return schoolIntroductionList;
        }
    }

    public static class School {
        private String name;
        /**
         * Spelled like its JSON key so that Gson fills it by field name.
         */
        private String school_site_name;
        private String mobile;
        private String address;

        public String getName() {
            return name;
        }

        public String getSchool_site_name() {
            return school_site_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }
    }
}
