/*
 * Drives single screens of the app under Robolectric: each test starts the main screen and reaches
 * the others by clicks or the app's intent helpers. Only the home tab test gets a fixed server
 * answer. The login and password tests send requests that nothing answers, so they check the field
 * rules first and then the failure toast. The web screens get their WebView clients and key
 * listener called by hand, since Robolectric loads no pages, and the last test checks which action
 * each dialog button runs.
 */
package com.quataren.aosi;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.pridarix.yyqsynchttp.bean.HomeworkListBean;
import com.pridarix.yyqsynchttp.config.SSConfig;
import com.pridarix.yyqsynchttp.config.SSPreference;
import com.pridarix.yyqsynchttp.LoopbackServer;
import com.quataren.aosi.activity.AboutActivity;
import com.quataren.aosi.activity.GuideActivity;
import com.quataren.aosi.activity.LoginActivity;
import com.quataren.aosi.activity.MainActivity;
import com.quataren.aosi.activity.PDFDetailActivity;
import com.quataren.aosi.activity.UserModifyPasswordActivity;
import com.quataren.aosi.activity.WebViewActivity;
import com.quataren.aosi.fragment.MainFragment;
import com.quataren.aosi.util.DialogUtil;
import com.quataren.aosi.util.IntentUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens and their local rules, with no server or only a fixed answer. */
public class ScreensTest extends AppTest {

    @Test
    public void homeTabWithoutSchoolTextStillShowsItsRows() throws Exception {
        // Every list the home tab reads comes back empty and there is no school text, so the blank
        // first row and the star heading checked below are the tab's own.
        LoopbackServer server = new LoopbackServer().answer(200, "{\"code\":\"0\",\"data\":{\"sysPicList\":[],"
                + "\"schoolContentList\":[],\"teacherList\":[],\"studentList\":[],\"preferentialList\":[]}}");
        try {
            RecyclerView home = rows(tab(startMain(), MainFragment.class), 3);
            assertEquals("", text(row(home, 0), R.id.tab_main_aosi_tv));
            assertEquals(home.getContext().getString(R.string.aosi_star), text(row(home, 2), R.id.item_fragment_main_list_top_tv));
        } finally {
            server.stop();
        }
    }

    @Test
    public void loginChecksFieldsThenToastsTheNetworkFailure() throws Exception {
        LoginActivity login = click(startMain(), R.id.user_login_ll);
        assertEquals(login.getString(R.string.login), text(login, R.id.title_bar_center_textview));
        // The phone number is checked first, so with both fields empty only its toast appears.
        login.findViewById(R.id.login_button).performClick();
        assertEquals("手机号码不能为空!", toast());
        type(login, R.id.login_account, "13800000001");
        login.findViewById(R.id.login_button).performClick();
        assertEquals("密码不能为空!", toast());
        type(login, R.id.login_password, "123456");
        login.findViewById(R.id.login_button).performClick();
        // With both fields filled the request goes out, and a loading dialog shows while it runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No server answers here, so the test waits until the toast reports an exception from the
        // failed request.
        LoopbackServer.await(() -> toast().contains("Exception"));
        // A failed login must close the loading dialog and leave the screen open for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordChangeChecksThenToastsTheFailure() throws Exception {
        // Sets the stored logged-in flag before the main screen starts, so the screens below run
        // as they would for a logged-in user.
        SSPreference.getInstance().putBoolean(SSPreference.PrefID.PREF_USER_IS_LOGIN, true);
        Activity center = click(startMain(), R.id.mine_user_center);
        UserModifyPasswordActivity modify = click(center, R.id.user_center_modify_password);
        // The rules run in order: old password empty, then new password empty, then the two new
        // entries differing.
        modify.findViewById(R.id.user_modify_password_new_complete).performClick();
        assertEquals("原密码不能为空!", toast());
        type(modify, R.id.user_modify_password_old, "old");
        modify.findViewById(R.id.user_modify_password_new_complete).performClick();
        assertEquals("新密码不能为空!", toast());
        type(modify, R.id.user_modify_password_new, "a");
        // Different new and repeated entries reach the mismatch rule, since both are now filled.
        type(modify, R.id.user_modify_password_new_again, "b");
        modify.findViewById(R.id.user_modify_password_new_complete).performClick();
        assertEquals("两次输入的新密码不一致!", toast());
        type(modify, R.id.user_modify_password_new_again, "a");
        modify.findViewById(R.id.user_modify_password_new_complete).performClick();
        // Matching entries pass every local rule, so the request is sent; with no server it ends
        // in the server-error toast.
        LoopbackServer.await(() -> "服务器异常，请重试！".equals(toast()));
        assertFalse(modify.isFinishing());
    }

    @Test
    public void mineRowsOpenPagesAndLoginWhereNeeded() throws Exception {
        MainActivity main = startMain();
        AboutActivity about = click(main, R.id.mine_about_rl);
        assertEquals(about.getString(R.string.mine_item_about), text(about, R.id.title_bar_center_textview));
        GuideActivity guide = click(main, R.id.mine_guide_rl);
        assertEquals(guide.getString(R.string.mine_item_guide), text(guide, R.id.title_bar_center_textview));
        // Schedule and homework need a login, so while logged out they open the login screen
        // instead.
        assertTrue(click(main, R.id.mine_schedule_rl) instanceof LoginActivity);
        assertTrue(click(main, R.id.mine_homework_rl) instanceof LoginActivity);
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_login_ll).getVisibility());
    }

    @Test
    public void pdfScreenLoadsThePdfPageWithLoadingDialog() throws Exception {
        MainActivity main = startMain();
        // "/files/a.pdf" should become the bundled viewer page with HOST_AOSI plus the path as its
        // query.
        IntentUtils.startPDFDetailActivity(main, "/files/a.pdf", "课表");
        PDFDetailActivity pdf = next(main);
        assertEquals("课表", text(pdf, R.id.title_bar_center_textview));
        WebView webView = pdf.findViewById(R.id.homework_webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("file:///android_asset/sspdfjs/index.html?" + SSConfig.HOST_AOSI + "/files/a.pdf",
                shadow.getLastLoadedUrl());
        // Robolectric loads no page, so the screen's WebViewClient is called by hand: page start
        // must show the loading dialog and page finish must dismiss it.
        shadow.getWebViewClient().onPageStarted(webView, shadow.getLastLoadedUrl(), null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        assertFalse(loading.isShowing());
    }

    @Test
    public void documentViewerLoadsTitlesAlertsAndStepsBack() throws Exception {
        MainActivity main = startMain();
        HomeworkListBean.HomeworkBean homework = new Gson().fromJson(
                "{\"title\":\"作业\",\"url\":\"http://h/a.pdf\"}", HomeworkListBean.HomeworkBean.class);
        IntentUtils.startWebViewActivity(main, homework);
        WebViewActivity viewer = next(main);
        WebView webView = viewer.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        // A document url is not loaded directly: it becomes the src parameter of an online viewer
        // page, and the homework title heads the screen.
        assertEquals("http://view.officeapps.live.com/op/view.aspx?src=http://h/a.pdf", shadow.getLastLoadedUrl());
        assertEquals("作业", text(viewer, R.id.title_bar_center_textview));

        shadow.getWebChromeClient().onReceivedTitle(webView, "Page");
        // Idling the main looper runs whatever the title callback posted before the screen title
        // is read.
        shadowOf(viewer.getMainLooper()).idle();
        assertEquals("Page", viewer.getTitle().toString());
        // A JavaScript alert opens a dialog; a null result is enough because no button is pressed.
        shadow.getWebChromeClient().onJsAlert(webView, "u", "hello", null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the key listener the screen sets (Robolectric's WebView does not dispatch keys to it)
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"),
                "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history, back steps the page back once and keeps the screen open.
        shadow.setCanGoBack(true);
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(viewer.isFinishing());
        shadow.setCanGoBack(false);
        keys.onKey(webView, KeyEvent.KEYCODE_BACK, back);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void dialogsRunTheChosenAction() throws Exception {
        MainActivity main = startMain();
        List<String> ran = new ArrayList<>();
        // A null button text gives the default sure label checked below, and the cancel action
        // records "no".
        DialogUtil.confirm(main, "标题", "确认?", null, () -> ran.add("yes"), null, () -> ran.add("no"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定", text(confirm.getWindow().getDecorView(), R.id.dialog_sure_but));
        // A confirm asked for while another is showing is dropped: the latest dialog is still the
        // first, and "other" never reaches the list.
        DialogUtil.confirm(main, null, "dropped", null, () -> ran.add("other"), null, null);
        assertEquals(confirm, ShadowDialog.getLatestDialog());
        confirm.findViewById(R.id.dialog_cancel_but).performClick();
        DialogUtil.confirm(main, null, "again", "好", () -> ran.add("yes"), null, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_but).performClick();
        // An empty title hides the title view, and pressing ok runs the action and closes the
        // alert.
        DialogUtil.alert(main, "", "done", null, () -> ran.add("ok"));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, alert.findViewById(R.id.dialog_title_tv).getVisibility());
        alert.findViewById(R.id.dialog_ok_but).performClick();
        assertEquals(List.of("no", "yes", "ok"), ran);
        assertFalse(alert.isShowing());

        Dialog created = DialogUtil.create(main, new View(main), true);
        assertFalse(created.isShowing());
        // The screen's own loading dialog shows the given text and is closed by dismissDialog.
        main.showDialog("正在加载");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("正在加载", text(loading.getWindow().getDecorView(), R.id.loading_tv));
        main.dismissDialog();
        assertFalse(loading.isShowing());

        // a confirm left open by a destroyed screen does not block the next one
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
        DialogUtil.confirm(gone.get(), null, "left open", null, null, null, null);
        gone.destroy();
        DialogUtil.confirm(main, null, "after", null, null, null, null);
        // The new confirm shows with its message instead of being dropped as the second confirm
        // above was.
        assertEquals("after", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_message_tv));
    }
}
