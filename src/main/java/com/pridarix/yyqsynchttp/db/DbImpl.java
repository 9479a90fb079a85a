/*
 * init creates the DbHelper, each open call wraps the helper's writable database in a new DAO, and
 * destroy closes the helper and its database.
 */
package com.pridarix.yyqsynchttp.db;

import android.content.Context;

/**
 * Impl class for Db
 */
public class DbImpl extends Db {

    private DbHelper dbHelper;

    @Override
    public void init(Context context) {
        dbHelper = new DbHelper(context);
    }

    @Override
    public Dao open(Dao.DaoType type) {

        Dao dao = null;

        switch (type) {

            case ALARM: {
                // The first getWritableDatabase creates the file and tables; calling open before
                // init throws NullPointerException because dbHelper is still null.
                dao = new AlarmDao(dbHelper.getWritableDatabase());
                break;
            }

            case NEWS_READ_RECORD: {
                dao = new NewsRecordDao(dbHelper.getWritableDatabase());
                break;
            }

        }
        return dao;
    }

    @Override
    public void destroy() {
        if (dbHelper != null) {
            dbHelper.close();
        }
    }
}
