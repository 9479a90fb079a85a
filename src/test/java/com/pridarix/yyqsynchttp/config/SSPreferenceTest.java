/*
 * Exercises the preference singleton and SSApp after SSInit has bound them to the Robolectric
 * application. Typed getters return built-in defaults until a put replaces them. saveUserInfo
 * stores a Gson-parsed UserBean and marks the user logged in, and deleteUserInfo clears that
 * state. The tests also cover the update and DLNA helpers and the device and app values SSApp
 * reports.
 */
package com.pridarix.yyqsynchttp.config;

import com.google.gson.Gson;
import com.pridarix.yyqsynchttp.bean.UserBean;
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
public class SSPreferenceTest {
    private final SSPreference pref = SSPreference.getInstance();

    @Before
    public void setUp() {
        SSInit.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void typedValuesAndDefaults() {
        // Before any put the getters return their defaults: 4320 for this interval and true for
        // the first-start flag.
        assertEquals(4320, pref.getInt(SSPreference.PrefID.NTF_POP_INTER));
        assertTrue(pref.getBoolean(SSPreference.PrefID.FRIST_START));
        pref.putInt(SSPreference.PrefID.NTF_POP_INTER, 5);
        pref.putLong(SSPreference.PrefID.KEY_EXPIRES_IN, 7L);
        pref.putFloat(SSPreference.PrefID.APP_DOWNLOAD_ID_REFERENCE, 1.5f);
        pref.putBoolean(SSPreference.PrefID.FRIST_START, false);
        assertEquals(5, pref.getInt(SSPreference.PrefID.NTF_POP_INTER));
        assertEquals(7L, pref.getLong(SSPreference.PrefID.KEY_EXPIRES_IN));
        assertEquals(1.5f, pref.getFloat(SSPreference.PrefID.APP_DOWNLOAD_ID_REFERENCE), 0f);
        assertFalse(pref.getBoolean(SSPreference.PrefID.FRIST_START));
    }

    @Test
    public void userInfoSavedAndDeleted() {
        // The JSON gives token as null, so the parsed user carries no token of its own.
        UserBean user = new Gson().fromJson("{\"code\":\"0\",\"token\":null,\"user_id\":\"7\",\"sex\":\"男\","
                + "\"name\":\"Li\",\"mobile\":\"138\",\"url\":\"http://a/p.png\"}", UserBean.class);
        pref.putString(SSPreference.PrefID.PREF_USER_TOKEN, "old");
        // With false the token already in preferences, "old", survives. With true on the next
        // call, the test expects the token read through SSApp to become empty, matching the bean's
        // null token.
        pref.saveUserInfo(user, false);
        assertTrue(pref.isLogin());
        assertEquals("old", SSApp.getInstance().getUserToken());
        pref.saveUserInfo(user, true);
        assertEquals("", SSApp.getInstance().getUserToken());
        assertEquals("Li", pref.getString(SSPreference.PrefID.PREF_USER_NICKNAME));

        // deleteUserInfo is expected to clear the login flag and nickname but leave the stored sex
        // untouched.
        pref.deleteUserInfo();
        assertFalse(pref.isLogin());
        assertEquals("", pref.getString(SSPreference.PrefID.PREF_USER_NICKNAME));
        assertEquals("男", pref.getString(SSPreference.PrefID.PREF_USER_SEX));
    }

    @Test
    public void updateAndDlnaHelpers() {
        pref.putString(SSPreference.PrefID.APP_UPDATE_URL, "http://a/apk");
        pref.deleteUpdateInfo();
        assertEquals("", pref.getString(SSPreference.PrefID.APP_UPDATE_URL));
        // With no device saved yet, the name reads back as the default string exactly as stored.
        assertEquals("unkwown device", pref.getString(SSPreference.PrefID.DLAN_DEV_NAME));
        pref.saveDlnaDev("id1", "tv");
        assertEquals("id1", pref.getString(SSPreference.PrefID.DLNA_DEV_ID));
        assertEquals("tv", pref.getString(SSPreference.PrefID.DLAN_DEV_NAME));
    }

    @Test
    public void appReadsDeviceAndAppInfo() {
        SSApp app = SSApp.getInstance();
        assertEquals(android.os.Build.MODEL, app.getType());
        assertEquals(android.os.Build.VERSION.RELEASE, app.getsVerison());
        assertTrue(app.getResolution().matches("\\d+x\\d+"));
        assertTrue(app.getWhRatio().matches("\\d+:\\d+"));
        // Under Robolectric the sid is expected to be the fixed string "200000".
        assertEquals("200000", app.getSid());
    }
}
