package com.pridarix.yyqsynchttp.config;

/**
 * 应用程序配置. The system properties aosi.host and aosi.host.web point the hosts elsewhere, e.g. at
 * the replacement server of stubs/server on this machine.
 */
public class SSConfig {
	/**
	 * 主机域名地址
	 */
	public static String HOST = System.getProperty("aosi.host", "http://www.service-host.example:8080");
	/**
	 * 主机域名地址
	 */
	public static String HOST_AOSI = System.getProperty("aosi.host.web", "http://www.service-host.example");
	/**
	 * 用户验证码
	 */
	public static String USER_CAPTCHA = HOST + "/getValiImage";	
	
}
