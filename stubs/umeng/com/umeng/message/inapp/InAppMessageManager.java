// Plain stand-in for the Umeng in-app message service, an outside ad-type service that is not rebuilt here.
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

/**
 * Shows nothing and contacts nothing.
 */
public class InAppMessageManager {
    private static InAppMessageManager instance;

    private InAppMessageManager() {
    }

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new InAppMessageManager();
        }
        return instance;
    }

    public void showCardMessage(Activity activity, String label, IUmengInAppMsgCloseCallback callback) {
    }
}
