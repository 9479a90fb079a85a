// Plain stand-in for the Umeng in-app message service, an outside ad-type service that is not rebuilt here.
package com.umeng.message.inapp;

public interface IUmengInAppMsgCloseCallback {
    void onColse();
}
