/*
 * Abstract observer hub reached through a lazily created RequestRetImpl singleton. release clears
 * the held instance, so the next getInstance builds a fresh one.
 */
package com.pridarix.yyqsynchttp.mutexlogout;

public abstract class RequestRet {
    private static RequestRet instance;
    public abstract void destroy();
    public abstract void init();
    public abstract void registerDownloadObserver(RetResultObserver observer);
    public abstract void deregisterDownloadObserver(RetResultObserver observer);
    public abstract void notifyObservers(String msg);
    public static RequestRet getInstance() {
        if(instance == null) {
            // getInstance does not call init; the caller must do that before registering
            // observers.
            instance = new RequestRetImpl();
        }
        return instance;
    }


    protected void release() {
        instance = null;
    }
}
