/*
 * Keeps registered observers in a list and passes each notified message to every one of them, in
 * registration order.
 */
package com.pridarix.yyqsynchttp.mutexlogout;

import java.util.ArrayList;

public class RequestRetImpl extends RequestRet {

    private ArrayList<RetResultObserver> mObservers;

    @Override
    public void init() {
        // Until this runs the list is null, so register, deregister and notify need init first; a
        // second init discards all registered observers.
        mObservers = new ArrayList<RetResultObserver>();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void registerDownloadObserver(RetResultObserver observer) {
        // Duplicates are kept, so an observer added twice is called twice.
        mObservers.add(observer);
    }

    @Override
    public void deregisterDownloadObserver(RetResultObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public void notifyObservers(String msg) {
        for (RetResultObserver observer : mObservers) {
            observer.onLoginChanged(msg);
        }
    }
}
