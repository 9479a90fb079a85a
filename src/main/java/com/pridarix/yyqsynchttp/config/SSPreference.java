package com.pridarix.yyqsynchttp.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.pridarix.yyqsynchttp.bean.UserBean;

/**
 * Typed access to the single preference file "SS". Keys and defaults come from PrefID. init must
 * run before any get or put, since sp stays null until then.
 */
public class SSPreference {
    private static final String PREF_SS = "SS";
    private static SSPreference instance = null;

    private SharedPreferences sp;

    /**
     * 获得实例.
     *
     * @return the single instance of SSPreference
     */
    public static SSPreference getInstance() {
        // Created lazily; the instance holds no file until init is called.
        if (instance == null) {
            instance = new SSPreference();
        }
        return instance;
    }

    /**
     * 初始化.
     *
     * @param context the context
     */
    public void init(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app. Calling init again rebinds sp to
        // the same named file.
        sp = context.getSharedPreferences(PREF_SS, Context.MODE_PRIVATE);
    }

    /**
     * Get SharedPreferences int value by key.
     *
     * @param id key of the value
     * @return value with the key
     */
    public int getInt(PrefID id) {
        // The default is parsed on every call, so use this only with a PrefID whose default is an
        // integer string; "" makes Integer.parseInt throw NumberFormatException. For NTF_POP_INTER
        // the default is 3*24*60 = "4320", three days in minutes.
        return sp.getInt(id.getKey(), Integer.parseInt(id.getDefaultValue()));
    }

    /**
     * Get SharedPreferences long value by key.
     *
     * @param id key of the value
     * @return value with the key
     */
    public long getLong(PrefID id) {
        // Same rule as getInt: the default must parse as a long, e.g. "0" for
        // PREF_CACHE_RULES_LAST_UPDATE_TIME gives 0L. If the key was written with another type,
        // SharedPreferences throws ClassCastException.
        return sp.getLong(id.getKey(), Long.parseLong(id.getDefaultValue()));
    }

    /**
     * Get SharedPreferences float value by key.
     *
     * @param id key of the value
     * @return value with the key
     */
    public float getFloat(PrefID id) {
        // Float.parseFloat also throws on "", so the PrefID needs a numeric default.
        return sp.getFloat(id.getKey(), Float.parseFloat(id.getDefaultValue()));
    }

    /**
     * Get SharedPreferences string value by key.
     *
     * @param id key of the value
     * @return value with the key
     */
    public String getString(PrefID id) {
        // No parsing, so any PrefID works here. A key never written returns its default, often "".
        return sp.getString(id.getKey(), id.getDefaultValue());
    }

    /**
     * Get SharedPreferences boolean value by key.
     *
     * @param id key of the value
     * @return value with the key
     */
    public boolean getBoolean(PrefID id) {
        // Boolean.parseBoolean never throws: only "true" (any case) gives true, so "" and "false"
        // both read as false. FRIST_START defaults to true.
        return sp.getBoolean(id.getKey(), Boolean.parseBoolean(id.getDefaultValue()));
    }

    /**
     * Put int value into SharedPreferences with the key.
     *
     * @param id  the key
     * @param val the value
     */
    @SuppressLint("CommitPrefEdits")
    public void putInt(PrefID id, int val) {
        // apply updates the in-memory values at once and writes to disk in the background,
        // reporting no failure. Every put method below follows the same pattern.
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(id.getKey(), val);
        editor.apply();
    }

    /**
     * Put long value into SharedPreferences with the key.
     *
     * @param id  the key
     * @param val the value
     */
    @SuppressLint("CommitPrefEdits")
    public void putLong(PrefID id, long val) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(id.getKey(), val);
        editor.apply();
    }

    /**
     * Put float value into SharedPreferences with the key.
     *
     * @param id  the key
     * @param val the value
     */
    @SuppressLint("CommitPrefEdits")
    public void putFloat(PrefID id, float val) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(id.getKey(), val);
        editor.apply();
    }

    /**
     * Put String value into SharedPreferences with the key.
     *
     * @param id  the key
     * @param val the value
     */
    @SuppressLint("CommitPrefEdits")
    public void putString(PrefID id, String val) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(id.getKey(), val);
        editor.apply();
    }

    /**
     * Put boolean value into SharedPreferences with the key.
     *
     * @param id  the key
     * @param val the value
     */
    @SuppressLint("CommitPrefEdits")
    public void putBoolean(PrefID id, boolean val) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(id.getKey(), val);
        editor.apply();
    }

    /**
     * Each constant pairs a stored key with a default kept as a string. The getter used must match
     * the type the key was written with. Renaming a key string leaves values saved under the old
     * key unread. DLNA_DEV_ID and DLAN_DEV_NAME store under "uuid" and "dev_name".
     */
    public enum PrefID {
        /**
         * APP_UPDATE_VERSION
         */
        APP_UPDATE_VERSION("app_update_version", ""),

        /**
         * APP_UPDATE_FORCED
         */
        APP_UPDATE_FORCED("app_update_forced", ""),

        /**
         * APP_UPDATE_DESCRIPTION
         */
        APP_UPDATE_DESCRIPTION("app_update_description", ""),

        /**
         * APP_UPDATE_URL
         */
        APP_UPDATE_URL("app_update_url", ""),

        /**
         * cookies
         */
        APP_COOKIES("app_cookies", ""),

        /**
         * uid
         */
        KEY_UID("uid", ""),

        /**
         * access_token
         */
        KEY_ACCESS_TOKEN("access_token", ""),

        /**
         * expires_in
         */
        KEY_EXPIRES_IN("expires_in", "0"),

        /**
         * refresh_token
         */
        KEY_REFRESH_TOKEN("refresh_token", ""),

        /**
         * user_is_login
         */
        PREF_USER_IS_LOGIN("user_is_login", "false"),

        /**
         * PREF_USER_TOKEN
         */
        PREF_USER_TOKEN("pref_user_token", ""),

        /**
         * PREF_USER_ID
         */
        PREF_USER_ID("pref_user_id", ""),

        /**
         * PREF_USER_SEX
         */
        PREF_USER_SEX("pref_user_sex", ""),

        /**
         * PREF_USER_TELEPHONE
         */
        PREF_USER_TELEPHONE("pref_user_telephone", ""),

        /**
         * PREF_USER_NICKNAME
         */
        PREF_USER_NICKNAME("pref_user_nickname", ""),

        /**
         * PREF_USER_PHOTOURL
         */
        PREF_USER_PHOTOURL("pref_user_photourl", ""),

        /**
         * PREF_USER_MEMBERSHIP
         */
        PREF_USER_MEMBERSHIP("pref_user_membership", ""),

        /**
         * PREF_LAST_LOGIN_NAME
         */
        PREF_LAST_LOGIN_NAME("pref_last_login_name", ""),

        /**
         * PREF_MAC
         */
        PREF_MAC("pref_mac", "000000000000"),

        /**
         * PREF_WORK_DIR 外卡设备跟目录
         */
        PREF_WORK_DIR("pref_work_dir", ""),

        /**
         * PREF_MEDIA_DIR 视频存储目录
         */
        PREF_MEDIA_DIR("pref_media_dir", ""),

        /**
         * 缓存规则上次更新时间
         */
        PREF_CACHE_RULES_LAST_UPDATE_TIME("pref_cache_rules_last_update_time", "0"),

        /**
         * 是否第一次启动
         */
        FRIST_START("frist_start", "true"),
        /**
         * 是否第一次打开点播
         */
        FRIST_OPEN_LIVE("frist_open_live", "false"),
        /**
         * 是否第一次打开多线直播
         */
        FRIST_MORE_LINE_LIVE("frist_more_line_live", "false"),
        /**
         * 设备token
         */
        DEVICE_TOKEN("device_token", ""),
        /**
         * 推送ID
         */
        DEVICE_ID("device_id", ""),

        /**
         * 升级视力表随机码
         */
        APP_SHOW_VISION_CODE("app_show_vision_code", ""),
        /**
         * 点播广告第一次进入时间
         */
        APP_DOWNLOAD_ID_REFERENCE("app_download_id_reference", "0"),
        /**
         * 直播广告第一次进入时间
         */
        APP_DOWNLOAD_LIVEAD_ID_REFERENCE("app_download_livead_id_reference", "0"),
        /**
         * 直播广告图片
         */
        APP_LIVE_AD("app_live_ad", ""),
        /**
         * DLNA DEV ID
         */
        DLNA_DEV_ID("uuid", ""),
        /**
         * DLNA DEV NAME
         */
        DLAN_DEV_NAME("dev_name", "unkwown device"),

        /**
         * 新闻详情的网页地址
         */
        NEWS_DETAIL_URL("news_detail_url","http://json.media.example/news/appArticleDetail_"),

        /**
         * 资讯详情网页地址
         */
        IMAGES_DETAIL_URL("images_detail_url","http://json.media.example/news/appArticleDetail_"),

        /**
         * 套餐列表地址
         */
        PAY_PACKAGE_LIST_URL("pay_package_list_url","http://json.media.example/matchData/appPackageList"),  // 套餐列表地址

        /**
         * 单场赛事列表地址
         */
        PAY_PRODUCT_LIST_URL("pay_product_list_url","http://json.media.example/matchData/appProductList_"),  // 单场赛事列表地址

        /**
         * 新弹窗消息提醒设置
         */
        NEW_POP_NOTIFY_SETTING("new_pop_notify_setting","0"),  // 0自动弹窗

        /**
         * 记录上次弹窗的时间
         */
        POP_NOTIFY_TIME("last_pop_time","0"),

        /**
         * 记录自动播放的选项
         */
        IS_AUTO_PLAY("IS_AUTO_PLAY","true"),

        /**
         * 记录弹窗的时间间隔Alarm
         */
        NTF_POP_INTER("ntf_pop_inter", "" + 3*24*60);  // 默认三天弹一次窗


        public String getKey() {
            return key;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        private String key;
        private String defaultValue;

        /**
         * 构造函数
         *
         * @param key          the key
         * @param defaultValue the default value
         */
        private PrefID(String key, String defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

    /**
     * 保存DLNA设备信息
     *
     * @param devId   DLNA设备id
     * @param devName DLNA设备名称
     */
    public void saveDlnaDev(String devId, String devName) {
        // Two separate apply calls, so the id and name are not written as one edit.
        putString(PrefID.DLNA_DEV_ID, devId);
        putString(PrefID.DLAN_DEV_NAME, devName);
    }

    /**
     * 删除升级信息.
     */
    public void deleteUpdateInfo() {
        // Overwrites with "" instead of removing the keys; getString then returns "", the same as
        // the defaults.
        putString(PrefID.APP_UPDATE_VERSION, "");
        putString(PrefID.APP_UPDATE_FORCED, "");
        putString(PrefID.APP_UPDATE_DESCRIPTION, "");
        putString(PrefID.APP_UPDATE_URL, "");
    }

    /**
     * 删除所有用户信息
     */
    public void deleteUserInfo() {
        // Resets the login flag and profile strings, and hands an empty token to SSApp.
        // PREF_USER_SEX and PREF_LAST_LOGIN_NAME are not touched here.
        putBoolean(PrefID.PREF_USER_IS_LOGIN, false);
        putString(PrefID.PREF_USER_TOKEN, "");
        putString(PrefID.PREF_USER_ID, "");
        putString(PrefID.PREF_USER_NICKNAME, "");
        putString(PrefID.PREF_USER_TELEPHONE, "");
        putString(PrefID.PREF_USER_PHOTOURL, "");
        putString(PrefID.PREF_USER_MEMBERSHIP, "");
        SSApp.getInstance().setUserToken("");
    }

    /**
     * 是否已经登陆.
     *
     * @return true, if is login
     */
    public boolean isLogin() {
        // False until saveUserInfo runs, because the default is "false".
        return getBoolean(PrefID.PREF_USER_IS_LOGIN);
    }

    /**
     * 保存所有用户信息
     *
     * @param userbean  用户信息实例
     * @param saveToken 是否保存用户token
     */
    public void saveUserInfo(UserBean userbean, boolean saveToken) {
        // The login flag is written before any profile field. With saveToken false, the token
        // stored earlier is kept.
        putBoolean(PrefID.PREF_USER_IS_LOGIN, true);
        if (saveToken) {
            String userToken = userbean.getToken();
            // A null token becomes "", so the stored token and the one given to SSApp are never
            // null.
            if (null == userToken) {
                userToken = "";
            }
            putString(PrefID.PREF_USER_TOKEN, userToken);
            SSApp.getInstance().setUserToken(userToken);
        }
        // Profile fields are stored exactly as userbean returns them. PREF_USER_MEMBERSHIP is not
        // written here.
        putString(PrefID.PREF_USER_ID, userbean.getUser_id());
        putString(PrefID.PREF_USER_SEX, userbean.getSex());
        putString(PrefID.PREF_USER_NICKNAME, userbean.getName());
        putString(PrefID.PREF_USER_TELEPHONE, userbean.getMobile());
        putString(PrefID.PREF_USER_PHOTOURL, userbean.getUrl());
    }
}
