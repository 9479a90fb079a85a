// Plain stand-in for the Umeng in-app message service, an outside ad-type service that is not rebuilt here.
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

/**
 * Shows nothing and contacts nothing; it only keeps the label of the last card request.
 */
public class InAppMessageManager {
    private static InAppMessageManager instance;

    private String lastLabel;

    private InAppMessageManager() {
    }

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new InAppMessageManager();
        }
        return instance;
    }

    public void showCardMessage(Activity activity, String label, IUmengInAppMsgCloseCallback callback) {
        lastLabel = label;
    }

    public String lastLabel() {
        return lastLabel;
    }
}
