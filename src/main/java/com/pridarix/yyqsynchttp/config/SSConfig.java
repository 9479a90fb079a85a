package com.pridarix.yyqsynchttp.config;

/**
 * 应用程序配置
 */
public class SSConfig {
	/**
	 * 主机域名地址
	 */
	public static String HOST = "http://www.service-host.example:8080";
	/**
	 * 主机域名地址
	 */
	public static String HOST_AOSI = "http://www.service-host.example";
	/**
	 * 用户验证码
	 */
	public static String USER_CAPTCHA = HOST + "/getValiImage";	
	
}
