/*
 * Base for the table DAOs: wraps one SQLiteDatabase given by the subclass constructor and offers
 * thin pass-throughs for raw SQL, cursor queries, ContentValues insert, update and delete, and
 * transaction control. Subclasses build their SQL and call these; nothing here closes the
 * database.
 */
package com.pridarix.yyqsynchttp.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base class of the DAOs, wrapping a SQLiteDatabase
 */
public abstract class Dao {

    private SQLiteDatabase db;

    public Dao(SQLiteDatabase db) {
        this.db = db;
    }

    protected void execute(String sql) {
        db.execSQL(sql);
    }

    /**
     * Values in params bind to the ? placeholders in order.
     */
    protected void execute(String sql, Object[] params) {
        db.execSQL(sql, params);
    }

    protected Cursor query(String sql) {
        return db.rawQuery(sql, null);
    }

    protected Cursor query(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    protected String quote(String str) {
        return "'" + str + "'";
    }

    /**
     * Returns the new row id, or -1 if SQLiteDatabase.insert fails.
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    /**
     * groupBy and having are passed as null, so this runs only filtered, ordered selects.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
            String orderBy){
        return db.query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    /**
     * Each call must be paired with endTransaction, with setTransactionSuccessful between them to
     * commit.
     */
    protected void beginTransaction() {
        db.beginTransaction();
    }

    protected void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    protected void endTransaction() {
        db.endTransaction();
    }

    /**
     * DAOs enum
     */
    public enum DaoType {
        /**
         * DbImpl.open maps ALARM to AlarmDao and NEWS_READ_RECORD to NewsRecordDao.
         */
        ALARM, NEWS_READ_RECORD
    }

}
