/*
 * Runs the real screens against a SchoolServer, started for each test on the port of the aosi.host
 * system property and serving data from stubs/server/data. The device's ANDROID_ID is fixed before
 * the app starts, so the server's captcha can be looked up for that device. Tests check the home
 * and coupon lists, including that they refill after the tab's view is rebuilt. They also cover
 * login with the drawn captcha, the user center, password change, the schedule, address, class and
 * homework screens, and the message shown when a stored token is rejected.
 */
package com.quataren.aosi;

import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridarix.yyqsynchttp.LoopbackServer;
import com.pridarix.yyqsynchttp.config.SSApp;
import com.pridarix.yyqsynchttp.config.SSConfig;
import com.pridarix.yyqsynchttp.config.SSPreference;
import com.quataren.aosi.activity.LoginActivity;
import com.quataren.aosi.activity.MainActivity;
import com.quataren.aosi.activity.PDFDetailActivity;
import com.quataren.aosi.activity.UserModifyPasswordActivity;
import com.quataren.aosi.activity.WebViewActivity;
import com.quataren.aosi.fragment.CoupFragment;
import com.quataren.aosi.fragment.MainFragment;
import com.quataren.aosi.server.SchoolServer;
import com.quataren.aosi.widget.HeadCycleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.nio.file.Paths;

import android.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data screens through the replacement of the school's backend (stubs/server). */
public class BackendTest extends AppTest {
    /**
     * The fixed ANDROID_ID under which server.captchaFor looks up the code the server drew.
     */
    private static final String DEVICE = "5f3a9c0e7b21d846";
    private SchoolServer server;

    /** The device gets an id of its own before the app starts. */
    @Before
    @Override
    public void startHost() {
        // Written before super.startHost forces the lazy application, so the app sees this id from
        // its start.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, DEVICE);
        super.startHost();
    }

    @Before
    public void startServer() throws Exception {
        // Uses only the port of the URI in the aosi.host property; the data directory is relative
        // to the working directory.
        server = new SchoolServer(URI.create(System.getProperty("aosi.host")).getPort(), Paths.get("stubs/server/data"));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Destroys and rebuilds the tab's view, as a pager does, and waits for the list its new request fills. */
    private static int rebuiltCount(MainActivity main, Class<?> type, RecyclerView list) throws Exception {
        // Keeps the adapter and count shown before the rebuild. The await below ends when a new
        // adapter is set or the old one's count changes, that is, once the rebuilt view's request
        // has updated the list.
        RecyclerView.Adapter shown = list.getAdapter();
        int count = shown.getItemCount();
        Fragment fragment = fragment(main, type);
        // Detaching and then attaching destroys and recreates the fragment's view; commitNow
        // applies each step synchronously.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        LoopbackServer.await(() -> list.getAdapter() != shown || shown.getItemCount() != count);
        return list.getAdapter().getItemCount();
    }

    private LoginActivity openLogin(MainActivity main) throws Exception {
        LoginActivity login = click(main, R.id.user_login_ll);
        // The captcha counts as loaded once the image view's background is a BitmapDrawable.
        LoopbackServer.await(() -> login.findViewById(R.id.login_yzm_iv).getBackground() instanceof BitmapDrawable);
        return login;
    }

    private MainActivity login() throws Exception {
        MainActivity main = startMain();
        LoginActivity login = openLogin(main);
        type(login, R.id.login_account, "13800000001");
        type(login, R.id.login_password, "123456");
        // Types the code the server currently holds for DEVICE, so the captcha check passes.
        type(login, R.id.login_yzm, server.captchaFor(DEVICE));
        login.findViewById(R.id.login_button).performClick();
        // The login screen finishes on success. A new MainActivity is then started so its mine tab
        // reads the saved login.
        LoopbackServer.await(login::isFinishing);
        return startMain();
    }

    @Test
    public void homeTabListsTeachersAndPaddedStudents() throws Exception {
        MainActivity main = startMain();
        RecyclerView home = rows(tab(main, MainFragment.class), 9);
        assertTrue(text(row(home, 0), R.id.tab_main_aosi_tv).startsWith("奥思培训学校创办于2010年"));
        HeadCycleView carousel = row(home, 0).findViewById(R.id.headFlowView);
        // The carousel adapter reports Integer.MAX_VALUE pages.
        assertEquals(Integer.MAX_VALUE, carousel.headerFlowViewPager.getAdapter().getCount());
        assertEquals("王老师", text(row(home, 2), R.id.item_teacher_name));
        assertEquals("陈小刚", text(row(home, 7), R.id.item_student_name));
        // Row 8 is a padding student with an empty name.
        assertEquals("", text(row(home, 8), R.id.item_student_name));

        // the placeholder bound to a cell that showed a student's picture clears it
        RecyclerView.ViewHolder student = home.findViewHolderForAdapterPosition(7);
        SimpleDraweeView icon = student.itemView.findViewById(R.id.item_student_icon);
        assertTrue(String.valueOf(icon.getController()).contains("avatar.png"));
        // Rebinding row 7's holder to position 8 checks that the empty placeholder replaces the
        // controller instead of leaving the previous avatar.
        home.getAdapter().onBindViewHolder(student, 8);
        assertFalse(String.valueOf(icon.getController()).contains("avatar.png"));

        // After the rebuild the list holds nine rows again, not eighteen from appending.
        assertEquals(9, rebuiltCount(main, MainFragment.class, home));
    }

    @Test
    public void couponRowsAlternateYellowAndGreen() throws Exception {
        MainActivity main = startMain();
        RecyclerView coupons = rows(tab(main, CoupFragment.class), 3);
        assertEquals("新生报名立减200元", text(row(coupons, 0), R.id.item_coup_title));
        for (int i = 0; i < 3; i++) {
            View background = row(coupons, i).findViewById(R.id.item_coup_ll);
            // Even positions use the yellow background and odd positions the green one: rows 0 and
            // 2 are yellow and row 1 is green.
            assertEquals(i % 2 == 0 ? R.drawable.coup_yellow_bg : R.drawable.coup_green_bg,
                    shadowOf(background.getBackground()).getCreatedFromResId());
        }
        assertEquals(3, rebuiltCount(main, CoupFragment.class, coupons));
    }

    @Test
    public void loginWithTheDrawnCodeSavesTheUserAndTheMineTabShowsIt() throws Exception {
        MainActivity main = login();
        SSPreference pref = SSPreference.getInstance();
        assertTrue(pref.isLogin());
        // The saved token is expected to be 32 characters long.
        assertEquals(32, SSApp.getInstance().getUserToken().length());
        assertEquals("13800000001", pref.getString(SSPreference.PrefID.PREF_LAST_LOGIN_NAME));
        // Waits until the mine tab shows the totals fetched from the server.
        LoopbackServer.await(() -> "总课时：48".equals(text(main, R.id.mine_user_total_class)));
        assertEquals("剩余课时：12", text(main, R.id.mine_user_surplus_class));
        assertEquals("张小明", text(main, R.id.mine_user_name));
        assertEquals(View.GONE, main.findViewById(R.id.user_login_ll).getVisibility());
        assertEquals(R.drawable.mine_boy,
                shadowOf(main.findViewById(R.id.mine_user_sex).getBackground()).getCreatedFromResId());
    }

    @Test
    public void wrongCodeToastsAndFetchesANewCaptcha() throws Exception {
        LoginActivity login = openLogin(startMain());
        String drawn = server.captchaFor(DEVICE);
        // The captcha bitmap is expected to be 100 px wide.
        assertEquals(100, ((BitmapDrawable) login.findViewById(R.id.login_yzm_iv).getBackground()).getBitmap().getWidth());
        type(login, R.id.login_account, "13800000001");
        type(login, R.id.login_password, "123456");
        // A code of 0000 is expected not to match the drawn one.
        type(login, R.id.login_yzm, "0000");
        login.findViewById(R.id.login_button).performClick();
        LoopbackServer.await(() -> "验证码错误".equals(toast()));
        // After the failure the server holds a different code for this device, which shows that a
        // new captcha was requested.
        LoopbackServer.await(() -> !drawn.equals(server.captchaFor(DEVICE)));
        assertFalse(login.isFinishing());
        assertFalse(SSPreference.getInstance().isLogin());
    }

    @Test
    public void userCenterShowsTheProfileAndLogOffClearsIt() throws Exception {
        Activity center = click(login(), R.id.mine_user_center);
        assertEquals("张小明", text(center, R.id.user_center_name));
        assertEquals("13800000001", text(center, R.id.user_center_phone));
        // The asserts follow without waiting, so logging off must finish the center and clear the
        // login flag and token synchronously.
        center.findViewById(R.id.logoff_button).performClick();
        assertTrue(center.isFinishing());
        assertFalse(SSPreference.getInstance().isLogin());
        assertEquals("", SSApp.getInstance().getUserToken());
    }

    @Test
    public void passwordChangeChecksTheOldPassword() throws Exception {
        UserModifyPasswordActivity modify = click(click(login(), R.id.mine_user_center), R.id.user_center_modify_password);
        // The first submit uses a wrong old password and the screen stays open. The second uses
        // 123456 from login, succeeds and finishes the screen.
        type(modify, R.id.user_modify_password_old, "wrong");
        type(modify, R.id.user_modify_password_new, "abc123");
        type(modify, R.id.user_modify_password_new_again, "abc123");
        modify.findViewById(R.id.user_modify_password_new_complete).performClick();
        LoopbackServer.await(() -> "原密码错误".equals(toast()));
        assertFalse(modify.isFinishing());
        type(modify, R.id.user_modify_password_old, "123456");
        modify.findViewById(R.id.user_modify_password_new_complete).performClick();
        LoopbackServer.await(() -> "密码修改成功".equals(toast()));
        assertTrue(modify.isFinishing());
    }

    @Test
    public void scheduleRowOpensThePdfScreen() throws Exception {
        Activity schedule = click(login(), R.id.mine_schedule_rl);
        // Two schedule rows are expected; clicking the first starts the PDF screen.
        row(rows(schedule, 2), 0).performClick();
        PDFDetailActivity pdf = next(schedule);
        assertEquals("2026年秋季班课表", text(pdf, R.id.title_bar_center_textview));
        // The PDF opens in the viewer page from the app's assets, with the file URL on
        // SSConfig.HOST_AOSI appended as the query.
        assertEquals("file:///android_asset/sspdfjs/index.html?" + SSConfig.HOST_AOSI + "/files/timetable-2026-autumn.pdf",
                shadowOf((WebView) pdf.findViewById(R.id.homework_webview)).getLastLoadedUrl());
    }

    @Test
    public void schoolAddressesAreListed() throws Exception {
        RecyclerView schools = rows(click(startMain(), R.id.mine_address_rl), 2);
        assertEquals("奥思培训学校-海淀校区", text(row(schools, 1), R.id.item_school_address_title));
        assertEquals("联系电话：010-62000002", text(row(schools, 1), R.id.item_school_address_time));
    }

    @Test
    public void classesAreListed() throws Exception {
        RecyclerView classes = rows(click(login(), R.id.mine_class_rl), 3);
        assertEquals("初二数学", text(row(classes, 0), R.id.item_class_name));
        // The class time joins the weekday and the date range with two spaces and " ~ ".
        assertEquals("周六  2026-09-05 ~ 2026-12-26", text(row(classes, 0), R.id.item_class_time));
    }

    @Test
    public void homeworkGroupExpandsAndAChildOpensTheDocumentViewer() throws Exception {
        Activity homework = click(login(), R.id.mine_homework_rl);
        RecyclerView list = rows(homework, 2);
        // Clicking the first group expands it and adds its single child, so the two rows become
        // three.
        row(list, 0).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("物理：自由落体实验报告", text(row(list, 1), R.id.homework_child_title));
        row(list, 1).performClick();
        WebViewActivity viewer = next(homework);
        // The viewer URL ends with a src parameter holding the file's URL on SSConfig.HOST.
        assertTrue(shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl()
                .endsWith("src=" + SSConfig.HOST + "/files/hw-physics-1205.pdf"));
    }

    @Test
    public void perUserScreenWithoutValidLoginShowsTheServerMessage() throws Exception {
        // Marks the user as logged in with a token the server does not accept.
        SSPreference.getInstance().putBoolean(SSPreference.PrefID.PREF_USER_IS_LOGIN, true);
        SSPreference.getInstance().putString(SSPreference.PrefID.PREF_USER_TOKEN, "stale");
        Activity classes = click(startMain(), R.id.mine_class_rl);
        LoopbackServer.await(() -> "请先登录".equals(toast()));
        // After the server's message the list stays empty.
        assertEquals(0, ((RecyclerView) classes.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
