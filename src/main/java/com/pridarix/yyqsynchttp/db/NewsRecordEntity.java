/*
 * Holds one news_read_record row; a new instance takes its update and create times from the clock
 * in seconds, and recordID stays 0 until NewsRecordDao fills it in from a read.
 */
package com.pridarix.yyqsynchttp.db;

/**
 * Class that can be stored into sqlite database
 */
public class NewsRecordEntity {

    private int recordID;
    private String newsID;
    /**
     * Dividing milliseconds by 1000 truncates to seconds: a reading of 5,432,100 ms becomes 5,432.
     */
    private long updateTM = System.currentTimeMillis() / 1000;
    private long createTM = System.currentTimeMillis() / 1000;

    public NewsRecordEntity() {
    }

    public NewsRecordEntity(String newsID) {
        this.newsID = newsID;
    }

    public int getRecordID() {
        return recordID;
    }

    public void setRecordID(int recordID) {
        this.recordID = recordID;
    }

    public String getNewsID() {
        return newsID;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }

    public long getUpdateTM() {
        return updateTM;
    }

    public void setUpdateTM(long updateTM) {
        this.updateTM = updateTM;
    }

    public long getCreateTM() {
        return createTM;
    }

    public void setCreateTM(long createTM) {
        this.createTM = createTM;
    }
}
