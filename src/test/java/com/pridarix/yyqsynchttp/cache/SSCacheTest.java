/*
 * Checks the response cache through its singleton. A body put under a URL key is later answered to
 * a handler as an SCache. An entry whose file is two days old comes back flagged expired. A
 * missing key makes get return false, and a read task then reports an ECache with code 401. Each
 * test first initialises SSInit with the Robolectric application, and the shared recorder keeps
 * the last callback values, which the tests poll for.
 */
package com.pridarix.yyqsynchttp.cache;

import com.pridarix.yyqsynchttp.LoopbackServer;
import com.pridarix.yyqsynchttp.init.SSInit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SSCacheTest {
    private SCacheRecorder recorder = new SCacheRecorder();

    static class SCacheRecorder implements SSCacheHandler {
        /**
         * volatile because the callbacks may run on another thread while the test thread polls
         * these fields through LoopbackServer.await.
         */
        volatile SCache sCache;
        volatile ECache eCache;

        @Override
        public void onSCache(SCache sCache) {
            this.sCache = sCache;
        }

        @Override
        public void onECache(ECache eCache) {
            this.eCache = eCache;
        }
    }

    @Before
    public void setUp() {
        SSInit.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void putThenGetAnswersTheStoredBody() throws Exception {
        SSCache.getInstance().put("http://a/b?x=1", "body");
        assertTrue(SSCache.getInstance().get("http://a/b?x=1", recorder));
        LoopbackServer.await(() -> recorder.sCache != null);
        assertEquals("body", recorder.sCache.getResult());
        assertFalse(recorder.sCache.isExpired());
    }

    @Test
    public void oldEntryIsFlaggedExpired() throws Exception {
        SSCache.getInstance().put("http://a/old", "stale");
        // Backdates the cache file by 2 * 24 * 3600 * 1000 ms, which is 172,800,000 ms or two
        // days, so the entry is old enough for get to report it as expired.
        SSCacheFiles.getInstance().file("http://a/old").setLastModified(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        assertTrue(SSCache.getInstance().get("http://a/old", recorder));
        LoopbackServer.await(() -> recorder.sCache != null);
        assertTrue(recorder.sCache.isExpired());
    }

    @Test
    public void missReturnsFalseAndReadTaskReportsIt() throws Exception {
        assertFalse(SSCache.getInstance().get("http://a/none", recorder));
        // Runs the read task directly on the test thread, so eCache is already set when the next
        // line reads it and no await is needed.
        new SSCacheReadTask("http://a/none", recorder, false).run();
        assertEquals(401, recorder.eCache.getCode());
    }
}
