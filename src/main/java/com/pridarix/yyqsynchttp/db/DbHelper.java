/*
 * Names the database file and version, defines the alarm and news_read_record schemas, and creates
 * both tables in onCreate, which SQLiteOpenHelper calls only when the database file does not exist
 * yet.
 */
package com.pridarix.yyqsynchttp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pridarix.yyqsynchttp.logger.Logcat;

/**
 * DB helper class
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String TAG = "DbHelper";

    private Context context;

    private static final String DB_NAME = "ssports.db";

    private static final int DB_VERSION = 1;

    /**
     * alarm_id has no unique constraint, so one id can be stored more than once; alarm_time
     * defaults to 0.
     */
    private static final String SQL_CREATE_TABLE_ALARM = "create table if not exists alarm("
            + "record_id            integer primary key autoincrement,"
            + "alarm_id             text not null,"
            + "alarm_time           bigint not null default 0);";

    /**
     * update_tm is the column NewsRecordDao.deleteBefore7Days filters on; both times default to 0.
     */
    private static final String SQL_CREATE_TABLE_NEWS_READ_RECORD = "create table if not exists news_read_record("
            + "record_id            integer primary key autoincrement,"
            + "news_id              text not null,"
            + "update_tm            bigint not null default 0,"
            + "create_tm            bigint not null default 0);";

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * Create tables
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // "if not exists" makes a repeated create harmless; any exception is only logged, so
        // opening the database still succeeds.
        try {
            db.execSQL(SQL_CREATE_TABLE_ALARM);
            db.execSQL(SQL_CREATE_TABLE_NEWS_READ_RECORD);
        } catch (Exception e) {
            Logcat.e(TAG, "Error in onCreate !");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
