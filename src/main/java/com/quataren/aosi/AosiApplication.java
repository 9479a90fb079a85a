/*
 * Application start-up: initialises the SS library, stores the device ID that SSApp reports into
 * preferences, then initialises Fresco image loading.
 */
package com.quataren.aosi;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pridarix.yyqsynchttp.config.SSApp;
import com.pridarix.yyqsynchttp.config.SSPreference;
import com.pridarix.yyqsynchttp.init.SSInit;

public class AosiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Called first so that the library is set up before SSApp and SSPreference are used on the
        // next line.
        SSInit.init(this);
        SSPreference.getInstance().putString(SSPreference.PrefID.DEVICE_ID, SSApp.getInstance().getDeviceID());
        Fresco.initialize(this);
    }
}
