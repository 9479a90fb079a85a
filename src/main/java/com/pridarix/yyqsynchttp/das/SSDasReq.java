/*
 * Lists the server endpoints as enum constants, each carrying a full URL path, a retry count, a
 * response entity class and, for GET_APP_CONFIG only, an action. SSDasImpl reads these through the
 * getters to build and send requests. SUCCESS_CODE is different: it holds only a code string,
 * leaving path, action and entity class null and the retry count 0.
 */
package com.pridarix.yyqsynchttp.das;

import com.pridarix.yyqsynchttp.bean.BaseBean;
import com.pridarix.yyqsynchttp.bean.ClassCountBean;
import com.pridarix.yyqsynchttp.bean.ClassListBean;
import com.pridarix.yyqsynchttp.bean.CoupContentBean;
import com.pridarix.yyqsynchttp.bean.HomeworkListBean;
import com.pridarix.yyqsynchttp.bean.MainContentBean;
import com.pridarix.yyqsynchttp.bean.ScheduleListBean;
import com.pridarix.yyqsynchttp.bean.SchoolIntroduction;
import com.pridarix.yyqsynchttp.bean.UserBean;
import com.pridarix.yyqsynchttp.config.SSConfig;

/**
 * 数据准备请求地址.
 */
public enum SSDasReq {
    /**
     * The success code.
     */
    SUCCESS_CODE("0"),

    /**
     * 获取配置项
     */
    GET_APP_CONFIG(String.format("%s/ssports_app/app/baseAction",
            SSConfig.HOST), "/app/config/getAppConfig", 1, BaseBean.class),

    /**
     * The user login.
     */
    USER_LOGIN(SSConfig.HOST + "/stuLogin", 1, UserBean.class),

    /**
     * 首页
     */
    TAB_HOME_PAGE(SSConfig.HOST + "/mobile/index", 1, MainContentBean.class),

    /**
     * 优惠券
     */
    TAB_COUP_PAGE(SSConfig.HOST + "/mobile/preferential", 1, CoupContentBean.class),

    /**
     * 学校介绍
     */
    SCHOOL_ADDRESS(SSConfig.HOST + "/mobile/schoolIntroduction", 1, SchoolIntroduction.class),

    /**
     * 我的-我的作业
     */
    MINE_HOMEWORK(SSConfig.HOST + "/mobile/jobs", 1, HomeworkListBean.class),

    /**
     * 我的-我的课表
     */
    MINE_SCHEDULE(SSConfig.HOST + "/mobile/timeTable", 1, ScheduleListBean.class),

    /**
     * 我的-重置密码
     */
    MINE_RESET_PASSWORD(SSConfig.HOST + "/mobile/resetPwd", 1, BaseBean.class),

    /**
     * 我的-课程列表
     */
    MINE_CLASS_LIST(SSConfig.HOST + "/mobile/periods", 1, ClassListBean.class),

    /**
     * 我的-课程详情
     */
    MINE_CLASS_COUNT(SSConfig.HOST + "/mobile/periodsInfo", 1, ClassCountBean.class);

    /**
     * Set only by the four-argument constructor; it is null for every other constant, and
     * SSDasImpl still passes that null to setAction.
     */
    private String action;
    /**
     * Set only for SUCCESS_CODE; it stays null for the request constants unless setCode is called.
     */
    private String code;
    private String path;
    private int maxRetryCount;
    private Class<?> entityClass;

    /**
     * Used only by SUCCESS_CODE, which leaves the request fields at their defaults.
     */
    private SSDasReq(String code) {
        this.code = code;
    }

    /**
     * Every request constant except GET_APP_CONFIG uses this, and each passes a retry count of 1.
     */
    private SSDasReq(String path, int maxRetryCount, Class<?> entityClass) {
        this.path = path;
        this.maxRetryCount = maxRetryCount;
        this.entityClass = entityClass;
    }

    private SSDasReq(String path, String action,
                     int maxRetryCount, Class<?> entityClass) {
        this.path = path;
        this.action = action;
        this.maxRetryCount = maxRetryCount;
        this.entityClass = entityClass;
    }

    /**
     * 返回Enum对应的Code.
     *
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置code.
     *
     * @param code the code to set
     */
    public void setCode(final String code) {
        // Enum constants are single instances, so this change is seen by every caller for the rest
        // of the process.
        this.code = code;
    }

    /**
     * 返回Enum对应的Path.
     *
     * @return the path
     */
    public String getPath() {
        return path;
    }

    /**
     * 设置path.
     *
     * @param path the path to set
     */
    public void setPath(final String path) {
        // Like setCode, this changes the shared constant, so every later buildUrl for it uses the
        // new path.
        this.path = path;
    }

    /**
     * 获取接口说明
     */
    public String getAction() {
        return action;
    }

    /**
     * 获取重试机制
     *
     * @return the max retry count
     */
    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    /**
     * 获取Model类
     *
     * @return the entity class
     */
    public Class<?> getEntityClass() {
        return entityClass;
    }
}
