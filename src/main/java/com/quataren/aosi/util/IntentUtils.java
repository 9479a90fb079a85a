/*
 * Starts the app's screens from a given context: each starter builds an explicit Intent for one
 * activity class and calls startActivity at once. The class also holds string constants for extra
 * names and values. Three starters attach extras: the login reason, the web page's url and title,
 * and the PDF url and title. The rest send an intent with no extras. No starter adds
 * FLAG_ACTIVITY_NEW_TASK, so the context passed in should be an Activity.
 */
package com.quataren.aosi.util;

import android.content.Context;
import android.content.Intent;

import com.quataren.aosi.activity.AboutActivity;
import com.quataren.aosi.activity.ClassListActivity;
import com.quataren.aosi.activity.GuideActivity;
import com.quataren.aosi.activity.HomeworkActivity;
import com.quataren.aosi.activity.LoginActivity;
import com.quataren.aosi.activity.PDFDetailActivity;
import com.quataren.aosi.activity.ScheduleActivity;
import com.quataren.aosi.activity.SchoolAddressActivity;
import com.quataren.aosi.activity.UserCenterActivity;
import com.quataren.aosi.activity.UserModifyPasswordActivity;
import com.quataren.aosi.activity.WebViewActivity;
import com.pridarix.yyqsynchttp.bean.HomeworkListBean;

public class IntentUtils {

    /**
     * reason is stored under the "reason" extra as given, null included.
     */
    public static void startLoginActivity(Context context, String reason) {

        Intent intent = new Intent(context, LoginActivity.class);

        intent.putExtra("reason", reason);

        context.startActivity(intent);

    }

    public static void startUserCenterActivity(Context context) {

        context.startActivity(new Intent(context, UserCenterActivity.class));

    }

    public static void startUserModifyPasswordActivity(Context context) {

        context.startActivity(new Intent(context, UserModifyPasswordActivity.class));

    }

    public static void startAboutActivity(Context context) {

        context.startActivity(new Intent(context, AboutActivity.class));

    }

    public static void startHomeworkActivity(Context context) {
        context.startActivity(new Intent(context, HomeworkActivity.class));
    }

    public static void startGuideActivity(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    public static void startClassActivity(Context context) {
        context.startActivity(new Intent(context, ClassListActivity.class));
    }

    public static void startSchoolAddressActivity(Context context) {
        context.startActivity(new Intent(context, SchoolAddressActivity.class));
    }

    public static void startScheduleActivity(Context context) {
        context.startActivity(new Intent(context, ScheduleActivity.class));
    }

    /**
     * bean must be non-null; its url and title are read at call time into "aosi_url" and
     * "aosi_title", so later changes to the bean do not reach the opened screen.
     */
    public static void startWebViewActivity(Context context, HomeworkListBean.HomeworkBean bean) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("aosi_url", bean.getUrl());
        intent.putExtra("aosi_title", bean.getTitle());
        context.startActivity(intent);
    }

    /**
     * Opens PDFDetailActivity, with url and title under "pdf_url" and "pdf_title".
     */
    public static void startPDFDetailActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, PDFDetailActivity.class);
        intent.putExtra("pdf_url", url);
        intent.putExtra("pdf_title",title);
        context.startActivity(intent);
    }

    /**
     * Coupon extra names and values. COUPONS_SZ and PAY_SZ are both "fans", and COUPONS_TQ and
     * PAY_TQ are both "diamond", so a value set with one constant matches a check against its
     * twin.
     */
    public static final String COUPONS_PRODUCTIDS = "coupons_productIds";

    public static final String COUPONS_MATCHID = "coupons_matchId";

    public static final String COUPONS_TYPE = "coupons_type";

    public static final String COUPONS_PRICE = "coupons_price";

    public static final String COUPONS_ALL = "userUsableList";

    public static final String COUPONS_SZ = "fans";

    public static final String COUPONS_TQ = "diamond";

    public static final String COUPONS_MATCH_G = "match_g";
    public static final String COUPONS_MATCH_B = "match_b";

    public static final String REGISTER_NORMAL = "normal";
    public static final String REGISTER_TRYSEE = "trySee";


    /**
     * Payment extra names; note that PAY_SZ and PAY_TQ repeat the coupon strings above rather than
     * having their own.
     */
    public static final String PAY_PRODUCTIDS = "pay_productids";
    public static final String PAY_TYPE = "pay_type";
    public static final String PAY_MATCH_TYPE = "pay_match_type";
    public static final String PAY_SZ = "fans";
    public static final String PAY_TQ = "diamond";
    public static final String PAY_MATCH_ID = "pay_match_id";
    public static final String PAY_MATCH_TITLE = "pay_match_title";
    public static final String PAY_MATCH_PRICE = "pay_match_price";
    public static final String SELECT_COUPONS = "select_coupons";
}
