/*
 * Reads and writes rows of the alarm table through the Dao base helpers, returning rows as
 * AlarmEntity objects. Each method builds its SQL and runs it on the shared database, and most
 * turn any failure into a RuntimeException that carries only the original message. record_id is
 * assigned by the table and used by one delete overload; the other lookups match on alarm_id.
 */
package com.pridarix.yyqsynchttp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Dao class for AlarmEntity
 */
public class AlarmDao extends Dao {

    public AlarmDao(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Insert an AlarmEntity
     */
    public void insert(AlarmEntity entity) {
        // alarm_id is bound to the ? placeholder while alarm_time is concatenated in as a number
        // literal; record_id is left out so the autoincrement key fills it.
        String sql = "insert into alarm("
                + "alarm_id,"
                + "alarm_time"
                + ")" + " values(?,"
                + entity.getAlarmTime()
                + ");";
        // String.valueOf turns a null id into the text "null", which satisfies the not null
        // column.
        super.execute(sql, new Object[]{String.valueOf(entity.getAlarmID())});
    }

    /**
     * Return all alarms
     */
    public List<AlarmEntity> select() {
        return select(null);
    }

    /**
     * Select AlarmEntity with specific alarmID
     */
    public List<AlarmEntity> select(String alarmID) {
        Cursor cursor = null;
        try {
            List<AlarmEntity> list = new ArrayList<AlarmEntity>();
            String sql;
            String[] args = null;
            // A null alarmID returns every row; otherwise all rows with that alarm_id, which may
            // be several since the column is not unique.
            if(alarmID != null){
                sql = "select * from alarm where alarm_id=?;";
                args = new String[]{alarmID};
            }else{
                sql = "select * from alarm;";
            }
            cursor = super.query(sql, args);

            // moveToFirst returns false on an empty result, so the loop never runs and an empty
            // list is returned.
            for(boolean hasNext = cursor.moveToFirst(); hasNext; hasNext = cursor.moveToNext()){
                AlarmEntity entity = new AlarmEntity();
                entity.setRecordID(cursor.getInt(cursor.getColumnIndex("record_id")));
                entity.setAlarmID(cursor.getString(cursor.getColumnIndex("alarm_id")));
                entity.setAlarmTime(cursor.getLong(cursor.getColumnIndex("alarm_time")));
                list.add(entity);
            }
            return list;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            // Closing in finally releases the cursor on both the return and the rethrow path; a
            // failing close is ignored so it cannot replace the result.
            if(cursor != null){
                try{cursor.close();}catch (Exception ignore){}
            }
        }
    }

    /**
     * Whether this alarmID is exist
     */
    public boolean exist(String alarmID) {
        Cursor cursor = null;
        try {
            String sql = "select alarm_id from alarm where alarm_id=?;";
            cursor = super.query(sql, new String[]{String.valueOf(alarmID)});
            // Only the row count is used; a null id is looked up as the text "null".
            if(cursor.getCount() != 0){
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            throw new RuntimeException(e.getMessage());
        }finally {
            if(cursor != null){
                try{cursor.close();}catch (Exception ignore){}
            }
        }
    }

    /**
     * Delete alarm with record id
     */
    public void delete(int recordID) {
        try {
            // An id with no matching row deletes nothing and raises no error.
            String sql = "delete from alarm where record_id=" + recordID + ";";
            super.execute(sql);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Delete alarm with alarm id
     */
    public void delete(String alarmID) {
        try {
            String sql = "delete from alarm where alarm_id=?;";
            super.execute(sql, new Object[]{alarmID});
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Delete all rows from this table
     */
    public void deleteAll() {
        try {
            // endTransaction in finally commits only if setTransactionSuccessful was reached;
            // otherwise the delete is rolled back.
            super.beginTransaction();
            String sql = "delete from " + "alarm";
            super.execute(sql);
            super.setTransactionSuccessful();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            super.endTransaction();
        }
    }

}
