/*
 * Tracks read news items in news_read_record and prunes old ones. insert stamps update_tm with the
 * current time in milliseconds, and deleteBefore7Days deletes rows whose update_tm is more than
 * seven days older than now, so both use the same unit. Each method turns failures into a
 * RuntimeException that carries only the original message.
 */
package com.pridarix.yyqsynchttp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO class for table news_read_record
 */
public class NewsRecordDao extends Dao {

    /**
     * 7*24*60*60*1000 = 604,800,000 ms; it is computed in int arithmetic but is below
     * Integer.MAX_VALUE (2,147,483,647), so it does not overflow.
     */
    private static final long SEVEN_DAYS = 7 * 24 * 60 * 60 * 1000;

    public NewsRecordDao(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Insert a NewsRecordEntity
     */
    public void insert(NewsRecordEntity entity) {
        // update_tm comes from the clock at insert time, ignoring the entity's updateTM; create_tm
        // is copied from the entity unchanged.
        String sql = "insert into news_read_record("
                + "news_id,"
                + "update_tm,"
                + "create_tm"
                + ")" + " values(?,"
                + System.currentTimeMillis() + ","
                + entity.getCreateTM()
                + ");";
        // String.valueOf stores a null newsID as the text "null", which the not null column
        // accepts.
        super.execute(sql, new Object[]{String.valueOf(entity.getNewsID())});
    }

    /**
     * Return all records
     */
    public List<NewsRecordEntity> select() {
        return select(null);
    }

    /**
     * Select NewsRecordEntity with specific newsID
     */
    public List<NewsRecordEntity> select(String newsID) {
        Cursor cursor = null;
        try {
            List<NewsRecordEntity> list = new ArrayList<NewsRecordEntity>();
            String sql;
            String[] args = null;
            // A null newsID returns every row; otherwise all rows with that news_id, which may be
            // several.
            if (newsID != null) {
                sql = "select * from news_read_record where news_id=?;";
                args = new String[]{newsID};
            } else {
                sql = "select * from news_read_record;";
            }
            cursor = super.query(sql, args);

            // An empty result makes moveToFirst return false, so an empty list is returned.
            for (boolean hasNext = cursor.moveToFirst(); hasNext; hasNext = cursor.moveToNext()) {
                NewsRecordEntity entity = new NewsRecordEntity();
                entity.setRecordID(cursor.getInt(cursor.getColumnIndex("record_id")));
                entity.setNewsID(cursor.getString(cursor.getColumnIndex("news_id")));
                entity.setUpdateTM(cursor.getLong(cursor.getColumnIndex("update_tm")));
                entity.setCreateTM(cursor.getLong(cursor.getColumnIndex("create_tm")));
                list.add(entity);
            }
            return list;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            // Closing in finally frees the cursor on both the return and the rethrow path; a
            // failing close is ignored.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Whether this newsID is exist
     */
    public boolean exist(String newsID) {
        Cursor cursor = null;
        try {
            String sql = "select news_id from news_read_record where news_id=?;";
            // Only the row count is checked; a null newsID is looked up as the text "null".
            cursor = super.query(sql, new String[]{String.valueOf(newsID)});
            if (cursor.getCount() != 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Delete record with record id
     */
    public void delete(int recordID) {
        try {
            // A record id with no matching row deletes nothing and raises no error.
            String sql = "delete from news_read_record where record_id=" + recordID + ";";
            super.execute(sql);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Delete record with news id
     */
    public void delete(String newsID) {
        try {
            String sql = "delete from news_read_record where news_id=?;";
            super.execute(sql, new Object[]{newsID});
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Delete all rows from this table
     */
    public void deleteAll() {
        try {
            // endTransaction in finally commits only if setTransactionSuccessful ran; otherwise
            // the delete is rolled back.
            super.beginTransaction();
            String sql = "delete from " + "news_read_record";
            super.execute(sql);
            super.setTransactionSuccessful();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            super.endTransaction();
        }
    }

    public void deleteBefore7Days() {
        try {
            super.beginTransaction();
            // With now = 1,000,000,000,000 ms the cutoff is 999,395,200,000, so a row with
            // update_tm 999,000,000,000 is deleted and one with 999,500,000,000 is kept.
            String sql = "delete from " + "news_read_record where " + "update_tm < "
                    + (System.currentTimeMillis() - SEVEN_DAYS) + ";";
            super.execute(sql);
            super.setTransactionSuccessful();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            super.endTransaction();
        }
    }

}
