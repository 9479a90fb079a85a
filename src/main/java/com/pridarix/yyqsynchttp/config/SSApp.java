/*
 * Holds client and device details as one shared instance, created on the first getInstance call.
 * Until init runs, the fields keep their built-in defaults. init then overwrites them from
 * SSDevice and SSAppInfo lookups, and the getters return those stored values. Network type and
 * user token are not stored here but looked up again on each call.
 */
package com.pridarix.yyqsynchttp.config;

import android.content.Context;

import com.pridarix.yyqsynchttp.utils.SSAppInfo;
import com.pridarix.yyqsynchttp.utils.SSDevice;

/**
 * 应用程序配置
 */
public final class SSApp {
	/**
	 * 缓存上下文
	 */
	private Context context = null;
	/**
	 * 平台类型
	 */
	private String type = "aphone";
	/**
	 * 客户端版本号
	 */
	private String version = "0.0.0.0";
	/**
	 * toke键值
	 */
	private String userToken = "";
	/**
	 * 系统标识
	 */
	private String sid = "200000";
	/**
	 * 系统版号
	 */
	private String sVerison = "";
	/**
	 * 设备ID
	 */
	private String deviceID = "";
	/**
	 * 媒体渠道
	 */
	private String channelID = "";
	/**
	 * 分辩率
	 */
	private String resolution = "";
	/**
	 * mac
	 */
	private String mac = "";
	/**
	 * 宽高比
	 */
	private String whRatio = "";

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getWhRatio() {
		return whRatio;
	}

	/**
	 * Stays null until getInstance first runs, and every later call returns that same object.
	 */
	private static SSApp instance = null;

	public static SSApp getInstance() {
		if (instance == null) {
			instance = new SSApp();
		}
		return instance;
	}

	/**
	 * 系统初使化
	 * @param context 应用程序上下文
	 */
	public void init(Context context) {
		// The context is kept for getNetType, so init must run before the network type is asked
		// for.
		this.context = context;
		// Replaces the default "aphone" with the device model string.
		type = SSDevice.OS.getModel();
		version = SSAppInfo.getVersionName(context);
		sVerison = SSDevice.OS.getVersion();
		deviceID = SSDevice.Dev.getDeviceId(context);
		whRatio = SSDevice.Dev.getScreenRatio(context);
		channelID = SSDevice.Dev.getChannelID(context);
		resolution = SSDevice.Dev.getResolution(context);
		mac = SSDevice.Wifi.getRawMacAddress(context);
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Reads the token from SSPreference on every call instead of returning the userToken field.
	 */
	public String getUserToken() {
		return SSPreference.getInstance().getString(
				SSPreference.PrefID.PREF_USER_TOKEN);
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getsVerison() {
		return sVerison;
	}

	public void setsVerison(String sVerison) {
		this.sVerison = sVerison;
	}

	public String getDeviceID() {
		return deviceID;
	}

	/**
	 * Queried on each call, so the result follows the current network rather than the state at
	 * init time.
	 */
	public String getNetType() {
		return SSDevice.Network.getTypeName(context);
	}

	public String getChannelID() {
		return channelID;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}
}
