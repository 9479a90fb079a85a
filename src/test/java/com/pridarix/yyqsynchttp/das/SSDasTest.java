/*
 * Drives the HTTP data layer SSDas against a LoopbackServer that replays queued status and body
 * pairs. The server records each request as a string array holding method, path, query, body,
 * content type and the user token it received. Setup stores a user token, switches the cache off
 * and queues one 200 answer with a JSON body. The tests cover GET query encoding, JSON and form
 * POST bodies, a raw body with its own MIME type, one retry after a server error, the network and
 * parse error codes, and cached answers served after the server stops.
 */
package com.pridarix.yyqsynchttp.das;

import com.pridarix.yyqsynchttp.LoopbackServer;
import com.pridarix.yyqsynchttp.bean.BaseBean;
import com.pridarix.yyqsynchttp.bean.UserBean;
import com.pridarix.yyqsynchttp.config.SSPreference;
import com.pridarix.yyqsynchttp.http.HaHttpParams;
import com.pridarix.yyqsynchttp.init.SSInit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.pridarix.yyqsynchttp.LoopbackServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SSDasTest {
    /**
     * Carries code "0", msg "ok" and token "t1". Tests read these back as BaseBean code or msg, or
     * as the UserBean token, depending on which entity the request parses into.
     */
    private static final String OK = "{\"code\":\"0\",\"msg\":\"ok\",\"token\":\"t1\"}";
    private LoopbackServer server;
    private final Recorder recorder = new Recorder();

    static class Recorder extends SSHandler {
        /**
         * Keeps the last success or failure; await polls until either one is set.
         */
        SResp sResp;
        EResp eResp;

        @Override
        public void onSuccess(SResp sResp) {
            this.sResp = sResp;
        }

        @Override
        public void onFailed(EResp eResp) {
            this.eResp = eResp;
        }

        void await() throws Exception {
            LoopbackServer.await(() -> sResp != null || eResp != null);
        }
    }

    @Before
    public void setUp() throws Exception {
        SSInit.init(RuntimeEnvironment.getApplication());
        SSPreference.getInstance().putString(SSPreference.PrefID.PREF_USER_TOKEN, "user-token");
        // With the cache off, each call reaches the server unless a test turns the cache on again.
        SSDas.getInstance().disableCache();
        // Queued answers are used in order, which the retry test relies on when it queues a 500
        // followed by a 200.
        server = new LoopbackServer().answer(200, OK);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getSendsQueryAndTokenAndParsesEntity() throws Exception {
        String url = SSDas.getInstance().get(SSDasReq.MINE_SCHEDULE,
                HaHttpParams.newParams().put("day", "1 2"), recorder);
        recorder.await();
        // The space in "1 2" is form-encoded as "+", and get returns the full URL it requested.
        assertEquals(server.url("/mobile/timeTable?day=1+2"), url);
        // For a GET the body slot is empty and the content-type slot is null.
        assertArrayEquals(new String[]{"GET", "/mobile/timeTable", "day=1+2", "", null, "user-token"},
                server.requests.get(0));
        assertEquals("ok", ((BaseBean) recorder.sResp.getEntity()).getMsg());
    }

    @Test
    public void postSendsJsonBody() throws Exception {
        SSDas.getInstance().post(SSDasReq.USER_LOGIN,
                SSHttpParams.newParams().put("username", "u").put("password", "p"), recorder);
        recorder.await();
        String[] request = server.requests.get(0);
        assertEquals("/stuLogin", request[1]);
        // post with SSHttpParams serialises the params as a JSON object in insertion order, sent
        // as application/json.
        assertEquals("{\"username\":\"u\",\"password\":\"p\"}", request[3]);
        assertTrue(request[4].startsWith("application/json"));
        assertEquals("t1", ((UserBean) recorder.sResp.getEntity()).getToken());
    }

    @Test
    public void newPostSendsFormBody() throws Exception {
        SSDas.getInstance().newPost(SSDasReq.MINE_RESET_PASSWORD,
                SSHttpParams.newParams().put("a", "1").put("b", "2"), recorder);
        recorder.await();
        // newPost sends the same kind of params as an urlencoded form instead of JSON.
        assertEquals("a=1&b=2", server.requests.get(0)[3]);
        assertTrue(server.requests.get(0)[4].startsWith("application/x-www-form-urlencoded"));
    }

    @Test
    public void postWithMimeSendsRawBodyAndParams() throws Exception {
        SSDas.getInstance().post(SSDasReq.MINE_HOMEWORK,
                HaHttpParams.newParams().put("k", "v"), "<x/>", "text/xml", recorder);
        recorder.await();
        // The params go into the query string while the raw string becomes the body. The charset
        // is appended to the given MIME type.
        assertArrayEquals(new String[]{"POST", "/mobile/jobs", "k=v", "<x/>", "text/xml; charset=UTF-8",
                "user-token"}, server.requests.get(0));
    }

    @Test
    public void failedTryIsRetriedOnce() throws Exception {
        server.stop();
        // The first attempt gets a 500 and the retry gets a 200, so two requests reach the server
        // and the handler receives the success.
        server = new LoopbackServer().answer(500, "").answer(200, OK);
        SSDas.getInstance().post(SSDasReq.TAB_HOME_PAGE.getPath(), BaseBean.class, recorder);
        recorder.await();
        assertEquals(2, server.requests.size());
        assertEquals("0", ((BaseBean) recorder.sResp.getEntity()).getCode());
    }

    @Test
    public void unreachableServerFailsWithNetworkCode() throws Exception {
        server.stop();
        // With the server stopped, the connection fails, and this is reported as ERROR_NETWORK.
        SSDas.getInstance().get(SSDasReq.TAB_HOME_PAGE.getPath(), BaseBean.class, recorder);
        recorder.await();
        assertEquals(SSDasError.ERROR_NETWORK, recorder.eResp.getErrCode());
    }

    @Test
    public void bodyThatDoesNotParseFailsWithResponseCode() throws Exception {
        server.stop();
        // A 200 status whose body is not JSON maps to ERROR_RESPONSE rather than a network error.
        server = new LoopbackServer().answer(200, "not json");
        SSDas.getInstance().post(SSDasReq.TAB_HOME_PAGE.getPath(), BaseBean.class, recorder);
        recorder.await();
        assertEquals(SSDasError.ERROR_RESPONSE, recorder.eResp.getErrCode());
    }

    @Test
    public void postWithCacheNotAllowedGoesToTheServer() throws Exception {
        SSDas.getInstance().enableCache();
        SSDas.getInstance().post(SSDasReq.USER_LOGIN, SSHttpParams.newParams().put("username", "u"), recorder);
        recorder.await();
        Recorder fresh = new Recorder();
        // The trailing false refuses a cached answer, so this second identical login still reaches
        // the server, making two requests in all.
        SSDas.getInstance().post(SSDasReq.USER_LOGIN, SSHttpParams.newParams().put("username", "u"), fresh, false);
        fresh.await();
        assertEquals(2, server.requests.size());
    }

    @Test
    public void cachedAnswerServesWithoutServer() throws Exception {
        HaHttpParams params = HaHttpParams.newParams().put("id", "cached");
        // Nothing is cached yet for this URL and params, so getCachedData returns false.
        assertFalse(SSDas.getInstance().getCachedData(SSDasReq.MINE_CLASS_LIST, params, recorder));
        SSDas.getInstance().enableCache();
        SSDas.getInstance().get(SSDasReq.MINE_CLASS_LIST, params, recorder);
        recorder.await();
        // Stopping the server shows that the next get is answered from the entry stored by the
        // first call.
        server.stop();

        Recorder cached = new Recorder();
        SSDas.getInstance().get(SSDasReq.MINE_CLASS_LIST, params, cached);
        cached.await();
        assertEquals("ok", ((BaseBean) cached.sResp.getEntity()).getMsg());
        // Still one request: the second get never reached the server.
        assertEquals(1, server.requests.size());
        Recorder direct = new Recorder();
        // When an entry exists, getCachedData returns true at once and delivers the entry through
        // the handler afterwards, hence the await.
        assertTrue(SSDas.getInstance().getCachedData(SSDasReq.MINE_CLASS_LIST, params, direct));
        direct.await();
        assertEquals("0", ((BaseBean) direct.sResp.getEntity()).getCode());
    }
}
