/*
 * Tests the two DAOs that Db opens by type after init with the Robolectric application. Alarm rows
 * are inserted, selected all or by key, checked for existence, and deleted by record id, by key or
 * all at once. News read records are also pruned by age. The age test backdates one row's
 * update_tm column to eight days ago through a raw update, after which deleteBefore7Days removes
 * it and keeps the fresh row.
 */
package com.pridarix.yyqsynchttp.db;

import android.content.ContentValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DbTest {

    @Before
    public void setUp() {
        Db.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void alarmInsertSelectExistDelete() {
        AlarmDao dao = (AlarmDao) Db.getInstance().open(Dao.DaoType.ALARM);
        dao.insert(new AlarmEntity(1000L, "a1"));
        dao.insert(new AlarmEntity(2000L, "a2"));
        assertEquals(2, dao.select().size());
        AlarmEntity a2 = dao.select("a2").get(0);
        assertEquals(2000L, a2.getAlarmTime());
        assertTrue(dao.exist("a1"));

        // Deletes by the generated record id; the delete that follows uses the string key instead.
        dao.delete(a2.getRecordID());
        assertFalse(dao.exist("a2"));
        dao.delete("a1");
        assertFalse(dao.exist("a1"));
        dao.insert(new AlarmEntity(3000L, "a3"));
        dao.deleteAll();
        assertEquals(0, dao.select().size());
    }

    @Test
    public void newsRecordsOlderThanSevenDaysAreDeleted() {
        NewsRecordDao dao = (NewsRecordDao) Db.getInstance().open(Dao.DaoType.NEWS_READ_RECORD);
        dao.insert(new NewsRecordEntity("n1"));
        dao.insert(new NewsRecordEntity("n2"));
        assertTrue(dao.exist("n1"));
        ContentValues old = new ContentValues();
        // 8L * 24 * 3600 * 1000 is 691,200,000 ms, eight days, one day past the seven-day cut.
        old.put("update_tm", System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
        dao.update("news_read_record", old, "news_id=?", new String[]{"n1"});

        dao.deleteBefore7Days();
        assertFalse(dao.exist("n1"));
        // Only n2 remains, since its update_tm was left at insert time.
        assertEquals(1, dao.select().size());
        dao.delete("n2");
        assertEquals(0, dao.select("n2").size());
        dao.insert(new NewsRecordEntity("n3"));
        dao.deleteAll();
        assertEquals(0, dao.select().size());
    }
}
