/*
 * Keeps one DbImpl, created on the first getInstance call; callers init it with a Context before
 * open and call destroy to close it.
 */
package com.pridarix.yyqsynchttp.db;

import android.content.Context;

/**
 * DB base class
 */
public abstract class Db {

    private static Db instance;

    public static Db getInstance() {
        if (instance == null) {
            instance = new DbImpl();
        }
        return instance;
    }

    public abstract void init(Context context);

    public abstract Dao open(Dao.DaoType type);

    public abstract void destroy();

}
