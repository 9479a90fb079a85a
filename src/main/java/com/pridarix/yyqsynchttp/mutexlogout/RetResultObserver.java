/*
 * Callback that receives the message passed to RequestRet.notifyObservers.
 */
package com.pridarix.yyqsynchttp.mutexlogout;

public interface RetResultObserver {
    void onLoginChanged(String ret);
}
