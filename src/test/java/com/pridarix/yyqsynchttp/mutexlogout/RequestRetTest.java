/*
 * Checks that RequestRet passes each notified message to the registered observers in registration
 * order, and that a deregistered observer stops receiving. init is called before registering. The
 * expected list shows first and second both getting "logout", and only second getting "again".
 */
package com.pridarix.yyqsynchttp.mutexlogout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class RequestRetTest {

    @Test
    public void registeredObserversGetTheMessage() {
        List<String> got = new ArrayList<>();
        RetResultObserver first = ret -> got.add("1:" + ret);
        RetResultObserver second = ret -> got.add("2:" + ret);
        RequestRet ret = RequestRet.getInstance();
        ret.init();
        ret.registerDownloadObserver(first);
        ret.registerDownloadObserver(second);
        ret.notifyObservers("logout");
        ret.deregisterDownloadObserver(first);
        ret.notifyObservers("again");
        assertEquals(List.of("1:logout", "2:logout", "2:again"), got);
    }
}
