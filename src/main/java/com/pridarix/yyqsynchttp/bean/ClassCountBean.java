/*
 * Holds the lesson-count answer: the shared code and msg plus a Data object with the total and the
 * remaining lesson counts, both kept as strings.
 */
package com.pridarix.yyqsynchttp.bean;

/**
 * 课时统计
 */
public class ClassCountBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String totalNums;
        private String surplusNums;

        public String getTotalNums() {
            return totalNums;
        }

        public String getSurplusNums() {
            return surplusNums;
        }
    }
}
