/*
 * Holds one alarm table row: the database-assigned record id, the alarm id and the alarm time, and
 * is Serializable.
 */
package com.pridarix.yyqsynchttp.db;

import java.io.Serializable;

/**
 * A class that store an alarm information
 */
public class AlarmEntity implements Serializable {

    private int recordID;
    private String alarmID;
    private long alarmTime;

    public AlarmEntity(){

    }

    /**
     * recordID stays 0 here; AlarmDao sets it only when it reads a row back.
     */
    public AlarmEntity(long alarmTime, String alarmID){
        this.alarmTime = alarmTime;
        this.alarmID = alarmID;
    }

    public int getRecordID() {
        return recordID;
    }
    public void setRecordID(int recordID) {
        this.recordID = recordID;
    }

    public String getAlarmID() {
        return alarmID;
    }
    public void setAlarmID(String alarmID) {
        this.alarmID = alarmID;
    }

    public long getAlarmTime() {
        return alarmTime;
    }
    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }
}
